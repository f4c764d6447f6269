/*
 * Links a view and presenter for the order list: getOrderList takes a page, a page size and a
 * status filter, and the matching OrderListBean is delivered through return_OrderList.
 */
package cn.taltario.cytimes.ui.mine.contract;

import cn.taltario.cytimes.ui.mine.entity.OrderListBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

public interface OrderListContract {
    interface View extends BaseView {
        void return_OrderList(OrderListBean result);//订单列表
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getOrderList(int page, int limit, int status);//订单列表
    }
}
