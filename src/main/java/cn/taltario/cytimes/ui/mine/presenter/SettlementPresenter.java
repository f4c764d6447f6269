/*
 * Requests one page of settlement records filtered by status and passes the unwrapped
 * ResultListEntity of SettlementBean to return_SettlementData. On failure it forwards the error to
 * onErrorSuccess with false as the final flag and then turns the view's loading state off; the
 * success path does not call showLoading.
 */
package cn.taltario.cytimes.ui.mine.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.ResultListEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.mine.contract.SettlementContract;
import cn.taltario.cytimes.ui.mine.entity.SettlementBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class SettlementPresenter extends SettlementContract.Presenter {
    @Override
    public void getSettlement(int status, int page, int limit) {
        Map<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        // For example, status 2 gives "status":"2".
        params.put("status",String.valueOf(status));
        HttpManager.getInstance().getOkHttpUrlService().settleMent(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<ResultListEntity<SettlementBean>>>(this) {
                    @Override
                    public void _onNext(ResultEntity<ResultListEntity<SettlementBean>> resultListEntityResultEntity) {
                        mView.return_SettlementData(resultListEntityResultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,false);
                        mView.showLoading(false);
                    }
                });
    }
}
