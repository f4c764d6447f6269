/*
 * Links a view and presenter for the order-taking entries of a task. getTinderView pages through
 * them by task id and returns a TinderDataBean via return_TinderList. selectTinderView sends a
 * list of TinderUploadData, answered by return_listCheck with no payload.
 */
package cn.taltario.cytimes.ui.mine.contract;

import cn.taltario.cytimes.ui.mine.entity.TinderDataBean;
import cn.taltario.cytimes.ui.mine.entity.TinderUploadData;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

import java.util.List;

public interface OrderListTinderContract {
    interface View extends BaseView {
        void showLoading(boolean isShow);
        void return_TinderList(TinderDataBean result);//接单详情列表
        void return_listCheck();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTinderView(String taskId, int page, int limit);//接单列表
        public abstract void selectTinderView(List<TinderUploadData> taskData);

    }
}
