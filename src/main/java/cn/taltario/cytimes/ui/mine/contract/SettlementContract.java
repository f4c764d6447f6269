/*
 * Links a view and presenter for settlement records: getSettlement takes a status filter, a page
 * and a page size, and the page of SettlementBean entries comes back wrapped in a ResultListEntity
 * through return_SettlementData.
 */
package cn.taltario.cytimes.ui.mine.contract;

import cn.taltario.cytimes.api.ResultListEntity;
import cn.taltario.cytimes.ui.mine.entity.SettlementBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

public interface SettlementContract {
    interface View extends BaseView {
        void showLoading(boolean isShow);
        void return_SettlementData(ResultListEntity<SettlementBean> result);//待结算列表
    }

    abstract class Presenter extends BasePresenter<View>  {
        public abstract void getSettlement(int status, int page,int limit);//待结算列表
    }
}
