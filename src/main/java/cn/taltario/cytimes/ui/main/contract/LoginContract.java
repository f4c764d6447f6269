/*
 * Defines the login screen's MVP pair: the view gets each server reply through one return_
 * callback, and the presenter has one abstract request method per action: login, registration, the
 * two SMS code requests and password reset by phone.
 */
package cn.taltario.cytimes.ui.main.contract;

import cn.taltario.cytimes.ui.main.entity.LoginBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

/**
 * @Description: 登录契约类
 */
public interface LoginContract {


    interface View extends BaseView {
        //用户信息接口
        void return_UserData(LoginBean bean);
        //注册信息接口
        void return_RegisterData(Object object);
        //注册短信信息接口
        void return_registerSMSData(Object object);
        //忘记密码短信信息接口
        void return_forgetSMSData(Object object);
        //忘记密码信息接口
        void return_forgetData(Object object);

    }

    /**
     * Each request method here has a matching View callback; only getLogin's reply is typed, as
     * LoginBean, while the others hand back a plain Object.
     */
    abstract class Presenter extends BasePresenter<View> {
        //登入接口
        public abstract void getLogin(String username, String password);
        //注册接口
        public abstract void getRegister(String phone, String password, String sms_code, String invite_code, String nickname);
        //获取忘记密码短信接口
        public abstract void forgetSms(String phone, String event);
        //获取注册短信接口
        public abstract void registerSms(String phone, String event);
        //据手机号忘记密码
        public abstract void forgetPhone(String phone, String password, String sms_code, String confirm_password);

    }

}
