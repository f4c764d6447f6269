/*
 * Runs the main screen's two server requests, user data and version check, through the HttpManager
 * service with the io_main transformer, and hands the data taken out of ResultEntity to the
 * matching View method. Errors from either request go to mView.onErrorSuccess with the last flag
 * true. The class keeps no fields of its own; both callbacks read the inherited mView when the
 * reply arrives.
 */
package cn.taltario.cytimes.ui.main.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.main.contract.MainContract;
import cn.taltario.cytimes.ui.main.entity.CheckVersionBean;
import cn.taltario.cytimes.ui.main.entity.UserBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;

/**
 * @Description: 首页具体功能实现类
 */
public class MainPresenter extends MainContract.Presenter {

    @Override
    public void getUserData() {
        // The map stays empty, so getUserData adds no parameters of its own.
        HashMap<String, String> param = new HashMap<>();

        HttpManager.getInstance().getOkHttpUrlService()
                .getUserData(param)
                .compose(RxSchedulers.<ResultEntity<UserBean>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<UserBean>>(this) {

                    @Override
                    public void _onNext(ResultEntity<UserBean> bean) {
                        mView.return_UserData(bean.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    @Override
    public void checkVersion(String version) {
        HashMap<String, String> param = new HashMap<>();
        // The version string is sent as given; no comparison with a newer version happens in this
        // class, and the result comes back as a CheckVersionBean.
        param.put("version", version);
        HttpManager.getInstance().getOkHttpUrlService()
                .checkVersion(param)
                .compose(RxSchedulers.<ResultEntity<CheckVersionBean>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<CheckVersionBean>>(this) {

                    @Override
                    public void _onNext(ResultEntity<CheckVersionBean> bean) {
                        mView.returnVersionData(bean.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }


}
