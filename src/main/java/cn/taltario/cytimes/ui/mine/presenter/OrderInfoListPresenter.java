/*
 * Lists orders under one task and files appeals against them. getOrderList sends page, limit and
 * status as strings plus the task id, and passes the unwrapped OrderInfoListBean to
 * return_OrderList. appealTask sends the task id with an order id and, on success, only calls
 * return_appeal without reading the response. Both report failures through onErrorSuccess with
 * false as the final flag.
 */
package cn.taltario.cytimes.ui.mine.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.mine.contract.OrderListInfoContracts;
import cn.taltario.cytimes.ui.mine.entity.OrderInfoListBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoListPresenter extends OrderListInfoContracts.Presenter {

    @Override
    public void getOrderList(int page, int limit, int status, String taskId) {
        Map<String,String> params = new HashMap<>();
        // For getOrderList(2, 10, 1, "7") the map holds page "2", limit "10", status "1" and
        // task_id "7".
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        params.put("status",String.valueOf(status));
        // taskId is put as-is under "task_id". A null taskId therefore stays a null map value, which
        // HashMap accepts, rather than becoming "null".
        params.put("task_id",taskId);
        // The request goes to getOrderListInfo, not to the getTaskList call used by
        // OrderListPresenter.
        HttpManager.getInstance().getOkHttpUrlService().getOrderListInfo(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<OrderInfoListBean>>(this) {
                    @Override
                    public void _onNext(ResultEntity<OrderInfoListBean> orderInfoListBeanResultEntity) {
                        mView.return_OrderList(orderInfoListBeanResultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,false);
                    }
                });
    }

    @Override
    public void appealTask(String taskId, String id) {
        Map<String,String> params = new HashMap<>();
        // Both ids are put as-is, so a null taskId or id stays a null value, as in getOrderList.
        params.put("task_id",taskId);
        params.put("id",id);
        HttpManager.getInstance().getOkHttpUrlService().appealTask(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this) {
                    @Override
                    public void _onNext(ResultEntity<Object> homeBeanResultEntity) {
                        mView.return_appeal();
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,false);
                    }
                });
    }
}
