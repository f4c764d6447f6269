/*
 * Loads a paged list of tinder items for one task and submits review choices for them.
 * getTinderView sends the task id with page and limit, then passes the unwrapped TinderDataBean to
 * return_TinderList. selectTinderView passes the given TinderUploadData list straight to
 * tinderReview rather than building a string map, and on success only calls return_listCheck. Both
 * report failures through onErrorSuccess with true as the final flag.
 */
package cn.taltario.cytimes.ui.mine.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.mine.contract.OrderListTinderContract;
import cn.taltario.cytimes.ui.mine.entity.TinderDataBean;
import cn.taltario.cytimes.ui.mine.entity.TinderUploadData;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderTinderPresenter extends OrderListTinderContract.Presenter {

    @Override
    public void getTinderView(String taskId, int page, int limit) {
        Map<String,String> params = new HashMap<>();
        // taskId is put unconverted, so null stays a null value; page and limit become decimal
        // strings, so 3 and 15 give "3" and "15".
        params.put("task_id",taskId);
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        HttpManager.getInstance().getOkHttpUrlService().getTinderView(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<TinderDataBean>>(this) {
                    @Override
                    public void _onNext(ResultEntity<TinderDataBean> tinderListBeanResultEntity) {
                        mView.return_TinderList(tinderListBeanResultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,true);
                    }
                });
    }

    @Override
    public void selectTinderView(List<TinderUploadData> tinderUploadDataList) {
        // The list is passed as given; an empty list is sent without any check here.
        HttpManager.getInstance().getOkHttpUrlService().tinderReview(tinderUploadDataList)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this) {
                    @Override
                    public void _onNext(ResultEntity<Object> objectResultEntity) {
                        mView.return_listCheck();
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,true);
                    }
                });
    }
}
