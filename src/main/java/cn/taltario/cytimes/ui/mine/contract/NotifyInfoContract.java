/*
 * Declares the calls between the notification detail screen and its presenter. getNotifyInfo
 * fetches one notification by id for return_NotifyInfoData. sendNotifyRead marks it read, and
 * return_NotifyRead confirms this without a payload.
 */
package cn.taltario.cytimes.ui.mine.contract;

import cn.taltario.cytimes.ui.mine.entity.NotifyInfoBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

public interface NotifyInfoContract {
    interface View extends BaseView {
        void showLoading(boolean isShow);
        void return_NotifyInfoData(NotifyInfoBean result);//通知详情
        void return_NotifyRead();//标记已读
    }

    abstract class Presenter extends BasePresenter<View>  {
        public abstract void getNotifyInfo(String notify_id);//通知详情
        public abstract void sendNotifyRead(String notify_id);//消息已读
    }
}
