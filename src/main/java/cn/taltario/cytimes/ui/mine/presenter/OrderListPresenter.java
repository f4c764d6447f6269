/*
 * Requests one page of orders filtered by status and passes the unwrapped OrderListBean to the
 * view's return_OrderList. Failures reach onErrorSuccess with true as the final flag, unlike
 * OrderInfoListPresenter, which passes false.
 */
package cn.taltario.cytimes.ui.mine.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.mine.contract.OrderListContract;
import cn.taltario.cytimes.ui.mine.entity.OrderListBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends OrderListContract.Presenter {

    @Override
    public void getOrderList(int page, int limit, int status) {
        Map<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        // status is sent as a decimal string next to page and limit; getOrderList(1, 20, 0) yields
        // page "1", limit "20" and status "0".
        params.put("status",String.valueOf(status));
        HttpManager.getInstance().getOkHttpUrlService().getTaskList(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<OrderListBean>>(this) {
                    @Override
                    public void _onNext(ResultEntity<OrderListBean> orderListBeanResultEntity) {
                        mView.return_OrderList(orderListBeanResultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,true);
                    }
                });
    }
}
