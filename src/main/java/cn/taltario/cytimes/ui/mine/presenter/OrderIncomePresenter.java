/*
 * Requests one page of income records and hands the unwrapped IncomeBean to the view's
 * return_OrderIncome. Errors go to onErrorSuccess with false as the final flag, and no loading
 * state is touched here.
 */
package cn.taltario.cytimes.ui.mine.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.mine.contract.OrderIncomeContract;
import cn.taltario.cytimes.ui.mine.entity.IncomeBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class OrderIncomePresenter extends OrderIncomeContract.Presenter {

    @Override
    public void getOrderIncome(int page, int limit) {
        Map<String,String> params = new HashMap<>();
        // page and limit are sent as decimal strings; getOrderIncome(1, 10) yields page "1" and
        // limit "10". No range check is made, so zero or negative values are sent as given.
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        HttpManager.getInstance().getOkHttpUrlService().getIncome(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<IncomeBean>>(this) {
                    @Override
                    public void _onNext(ResultEntity<IncomeBean> orderIncomeBeanResultEntity) {
                        mView.return_OrderIncome(orderIncomeBeanResultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,false);
                    }
                });
    }
}
