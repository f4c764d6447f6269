/*
 * Loads the home screen's banner list, task completion list and task year list through three
 * independent requests on the shared HTTP service. Each method sends an empty parameter map,
 * applies the io_main transformer, and subscribes with an RxSubscriber built around this
 * presenter. Successful responses are unwrapped with getData() and handed to the matching return_
 * callback on mView, while failures go to mView.onErrorSuccess. The three calls share no state
 * besides mView and need no set order, so their results may reach the view in any order.
 */
package cn.taltario.cytimes.ui.home.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.home.contract.HomeContract;
import cn.taltario.cytimes.ui.home.entity.BannerBean;
import cn.taltario.cytimes.ui.home.entity.TaskCompletionListBean;
import cn.taltario.cytimes.ui.home.entity.TaskYearBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void getBannerData() {
        Map<String, String> params = new HashMap<>();
        // The generic type given to io_main must match the ResultEntity type that the service
        // returns and that the subscriber expects.
        HttpManager.getInstance().getOkHttpUrlService().getBannerData(params)
                .compose(RxSchedulers.<ResultEntity<List<BannerBean>>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<List<BannerBean>>>(this) {
                    // Failures go through the base view method; every request passes true as the last
                    // argument.
                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success,true);
                    }

                    @Override
                    public void _onNext(ResultEntity<List<BannerBean>> response) {
                        // Only the data part of the wrapper reaches the view.
                        mView.return_bannerData(response.getData());
                    }


                });
    }

    @Override
    public void getTaskCompletionList() {
        Map<String, String> params = new HashMap<>();
        // This follows the banner request's pattern and differs only in the service method, the
        // element type and the view callback.
        HttpManager.getInstance().getOkHttpUrlService().getTaskCompletionList(params)
                .compose(RxSchedulers.<ResultEntity<List<TaskCompletionListBean>>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<List<TaskCompletionListBean>>>(this) {
                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success,true);
                    }

                    @Override
                    public void _onNext(ResultEntity<List<TaskCompletionListBean>> response) {
                        mView.return_taskCompletionListData(response.getData());
                    }
                });

    }

    @Override
    public void getTaskYearList() {
        Map<String, String> params = new HashMap<>();
        // Each call builds a fresh map and a fresh subscription, so repeated calls each reach the
        // view separately.
        HttpManager.getInstance().getOkHttpUrlService().getTaskYearData(params)
                .compose(RxSchedulers.<ResultEntity<List<TaskYearBean>>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<List<TaskYearBean>>>(this) {
                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success,true);
                    }

                    @Override
                    public void _onNext(ResultEntity<List<TaskYearBean>> response) {
                        mView.return_taskYearListData(response.getData());
                    }
                });
    }
}
