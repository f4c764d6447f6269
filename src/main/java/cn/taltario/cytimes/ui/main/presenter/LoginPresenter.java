/*
 * Carries out the login screen's requests: each method packs its arguments into a HashMap of
 * fields, calls the matching endpoint on the HttpManager service, composes RxSchedulers.io_main
 * and subscribes an RxSubscriber built with this presenter. A successful reply has its data taken
 * out of ResultEntity and handed to one View callback, and every error callback is forwarded to
 * mView.onErrorSuccess with its last flag set to true. The class keeps no fields of its own; the
 * callbacks read the inherited mView when the reply arrives.
 */
package cn.taltario.cytimes.ui.main.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.main.contract.LoginContract;
import cn.taltario.cytimes.ui.main.entity.LoginBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;

/**
 * @Description: 登录页具体功能实现类
 */
public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void getLogin(String username, String password) {
        // Keys name the request fields; HashMap accepts null values, so a null argument is stored
        // as-is rather than rejected here.
        HashMap<String, String> param = new HashMap<>();
        param.put("username", username);
        param.put("password", password);
        HttpManager.getInstance().getOkHttpUrlService()
                .getLogin(param)
                .compose(RxSchedulers.<ResultEntity<LoginBean>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<LoginBean>>(this, "正在登录中..") {

                    @Override
                    public void _onNext(ResultEntity<LoginBean> bean) {
                        // Only getData() of the ResultEntity is passed on to the view, typed as
                        // LoginBean.
                        mView.return_UserData(bean.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        // Server-reported failures are forwarded with the extra flag fixed to
                        // true; the same pattern repeats in every method of this class.
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    @Override
    public void getRegister(String phone, String password, String sms_code, String invite_code, String nickname) {
        // invite_code and nickname are always put into the map, even when empty or null.
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", phone);
        param.put("sms_code", sms_code);
        param.put("password", password);
        param.put("invite_code", invite_code);
        param.put("nickname", nickname);
        HttpManager.getInstance().getOkHttpUrlService()
                .registerUser(param)
                .compose(RxSchedulers.<ResultEntity<Object>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this, "正在注册..") {


                    @Override
                    public void _onNext(ResultEntity<Object> bean) {
                        mView.return_RegisterData(bean.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    @Override
    public void forgetSms(String phone, String event) {
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", phone);
        param.put("event", event);

        // Uses the same getRegisterSMS call as registerSms; only the event value and the view
        // callback, return_forgetSMSData, tell the two apart.
        HttpManager.getInstance().getOkHttpUrlService()
                .getRegisterSMS(param)
                .compose(RxSchedulers.<ResultEntity<Object>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this) {

                    @Override
                    public void _onNext(ResultEntity<Object> bean) {
                        mView.return_forgetSMSData(bean.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    @Override
    public void registerSms(String phone, String event) {
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", phone);
        param.put("event", event);

        // The event argument is passed through unchanged, so the caller decides which SMS purpose
        // the request names.
        HttpManager.getInstance().getOkHttpUrlService()
                .getRegisterSMS(param)
                .compose(RxSchedulers.<ResultEntity<Object>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this) {

                    @Override
                    public void _onNext(ResultEntity<Object> bean) {
                        mView.return_registerSMSData(bean.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    @Override
    public void forgetPhone(String phone, String password, String sms_code, String confirm_password) {
        // Both password and confirm_password go into the map without being compared here.
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", phone);
        param.put("sms_code", sms_code);
        param.put("password", password);
        param.put("confirm_password", confirm_password);

        HttpManager.getInstance().getOkHttpUrlService()
                .forgetPhone(param)
                .compose(RxSchedulers.<ResultEntity<Object>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this) {

                    @Override
                    public void _onNext(ResultEntity<Object> bean) {
                        mView.return_forgetData(bean.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }


}
