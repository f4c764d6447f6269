/*
 * Declares the calls between the notification list screen and its presenter. getNotify requests
 * one page of notifications of a given type, and getNotifyUnread requests the unread counts. The
 * answers arrive through return_NotifyData and return_NotifyInfoData, and showLoading toggles the
 * view's loading indicator.
 */
package cn.taltario.cytimes.ui.mine.contract;

import cn.taltario.cytimes.api.ResultListEntity;
import cn.taltario.cytimes.ui.mine.entity.NotifyBean;
import cn.taltario.cytimes.ui.mine.entity.NotifyUnreadBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

public interface NotifyContract {
    interface View extends BaseView {
        void showLoading(boolean isShow);
        void return_NotifyData(ResultListEntity<NotifyBean> result);//通知列表
        void return_NotifyInfoData(NotifyUnreadBean result);//未读数
    }

    abstract class Presenter extends BasePresenter<View>  {
        public abstract void getNotify(int type,int page, int limit);//通知列表
        public abstract void getNotifyUnread();
    }
}
