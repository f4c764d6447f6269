/*
 * Links a view and presenter for one task's order entries. getOrderList pages through the entries
 * for a task id with a status filter and returns an OrderInfoListBean via return_OrderList.
 * appealTask files an appeal, and return_appeal reports it.
 */
package cn.taltario.cytimes.ui.mine.contract;

import cn.taltario.cytimes.ui.mine.entity.OrderInfoListBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

public interface OrderListInfoContracts {
    interface View extends BaseView {
        void return_OrderList(OrderInfoListBean result);//订单详情
        void return_appeal();//申诉成功
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getOrderList(int page, int limit, int status, String taskId);//任务详情
        public abstract void appealTask(String taskId, String id);//申诉任务
    }
}
