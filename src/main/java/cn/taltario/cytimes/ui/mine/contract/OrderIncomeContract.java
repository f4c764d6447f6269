/*
 * Links a view and presenter for order income: getOrderIncome requests a page of the given size,
 * and the result comes back as an IncomeBean through return_OrderIncome.
 */
package cn.taltario.cytimes.ui.mine.contract;

import cn.taltario.cytimes.ui.mine.entity.IncomeBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

public interface OrderIncomeContract {
    interface View extends BaseView {
        void return_OrderIncome(IncomeBean result);//订单收益
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getOrderIncome(int page, int limit);//接单收益
    }
}
