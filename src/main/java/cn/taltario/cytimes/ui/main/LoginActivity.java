/*
 * Runs a phone-number login screen with three panes in one activity: login, register and password
 * reset. Only one LinearLayout is visible at a time. TextWatchers copy each edit text into a
 * matching String field. onViewClicked checks those fields and passes them to LoginPresenter,
 * whose results come back through the return_* callbacks and onErrorSuccess. initView clears the
 * HTTP token and calls showLogin before initListener attaches the watchers, so that first clearAll
 * only resets the fields and fires no watcher.
 */
package cn.taltario.cytimes.ui.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.tools.AppTools;
import cn.taltario.cytimes.ui.main.contract.LoginContract;
import cn.taltario.cytimes.ui.main.entity.LoginBean;
import cn.taltario.cytimes.ui.main.presenter.LoginPresenter;

import com.dalbera.components.util.ActivityTManager;
import com.dalbera.components.util.CaptchaTime;
import com.dalbera.components.util.DataUtils;
import com.dalbera.components.util.KeyboardUtils;
import com.dalbera.components.util.ToastTool;
import com.dalbera.components.widget.ClearableEditText;
import com.dalbera.components.widget.KeyboardLayout;
import com.dalbera.components.widget.PasswordEditText;

/**
 * Works as the LoginContract.View for LoginPresenter. The presenter is reached through mPresenter,
 * and the request results arrive in the return_* methods.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {


    /**
     * Mirrors the agreement checkbox. Only the tv_login branch reads it; registering and resetting
     * a password do not require it.
     */
    private boolean isXyFlag = false;

    @BindView(R.id.login_root_iv)
    KeyboardLayout loginRootRv;

    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_register)
    LinearLayout ll_register;
    @BindView(R.id.ll_forget)
    LinearLayout ll_forget;
    //登录
    @BindView(R.id.login_mobile_et)
    ClearableEditText login_mobile_et;
    @BindView(R.id.login_password_et)
    PasswordEditText login_password_et;
    //注册
    @BindView(R.id.regist_mobile_et)
    ClearableEditText regist_mobile_et;
    @BindView(R.id.regist_password_et)
    PasswordEditText regist_password_et;
    @BindView(R.id.confirm_regist_password_et)
    PasswordEditText confirm_regist_password_et;
    @BindView(R.id.regist_invite_et)
    ClearableEditText regist_invite_et;
    @BindView(R.id.regist_verify_et)
    ClearableEditText regist_verify_et;
    //忘记
    @BindView(R.id.forget_mobile_et)
    ClearableEditText forget_mobile_et;
    @BindView(R.id.forget_password_et)
    PasswordEditText forget_password_et;
    @BindView(R.id.confirm_forget_password_et)
    PasswordEditText confirm_forget_password_et;
    @BindView(R.id.forget_verify_et)
    ClearableEditText forget_verify_et;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.tv_forget_send_code)
    TextView tv_forget_send_code;
    @BindView(R.id.agree_xy)
    AppCompatCheckBox agreeXy;

    /**
     * Holds the last CaptchaTime created by either send-code callback. A later SMS success
     * replaces the reference, whichever pane it came from.
     */
    private CaptchaTime timeCount;

    //登录
    private String loginPhone = "";
    /**
     * Each String field here mirrors one edit text. Only that field's TextWatcher and clearAll
     * write it. The fields start as "" so the check methods can run even before anything is typed.
     */
    private String loginPwd = "";

    //注册
    private String registerPhone = "";
    private String registerPwd = "";
    private String registerConfirmPwd = "";
    private String registerInviteCode = "";
    private String registerVerifyCode = "";

    //忘记
    private String forgetPhone = "";
    private String forgetPwd = "";
    private String forgetConfirmPwd = "";
    private String forgetVerifyCode = "";

    private boolean viewIsZoom = true;


    @Override
    public void initPresenter() {
        // Hands this activity to the presenter as its view, before any click can reach mPresenter.
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Clears any token left from an earlier session, so requests made from this screen carry
        // none until return_UserData sets a new one.
        HttpManager.getInstance().setToken("");
        swipeDragToClose();
        // Runs before initListener, so clearAll's setText calls here reach no watcher and only the
        // String resets take effect.
        showLogin();

        initInput();
        initListener();
    }

    /**
     * Checks only the phone before a register SMS is requested. It repeats the first two steps of
     * checkRegisterInfo, so a number accepted here also passes those steps at submit.
     */
    private boolean checkRegisterPhone(){
        if (DataUtils.isNullString(registerPhone)) {
            ToastTool.error("请输入手机号");
            return false;
        }
        if (!DataUtils.isMobile(registerPhone)) {
            ToastTool.error("请输入正确手机号");
            return false;
        }
        return true;
    }

    private boolean checkForgetPhone(){
        if (DataUtils.isNullString(forgetPhone)) {
            ToastTool.error("请输入手机号");
            return false;
        }
        if (!DataUtils.isMobile(forgetPhone)) {
            ToastTool.error("请输入正确手机号");
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order, and the first failure shows its one error toast and returns
     * false. For example, a valid phone with passwords "abc1" and "abc2" stops at the mismatch
     * check, and the invite code and verify code are not looked at.
     */
    private boolean checkRegisterInfo() {
        if (DataUtils.isNullString(registerPhone)) {
            ToastTool.error("请输入手机号");
            return false;
        }
        if (!DataUtils.isMobile(registerPhone)) {
            ToastTool.error("请输入正确手机号");
            return false;
        }
        if (DataUtils.isNullString(registerPwd)) {
            ToastTool.error("请输入密码");
            return false;
        }
        if (DataUtils.isNullString(registerConfirmPwd)) {
            ToastTool.error("请再次输入密码");
            return false;
        }
        // Both passwords have already passed the watcher filter and the non-empty checks, so this
        // compares two ASCII-alphanumeric strings exactly and is case-sensitive.
        if (!registerPwd.equals(registerConfirmPwd)) {
            ToastTool.error("两次密码输入不一致");
            return false;
        }
        // Unlike the login pane, registration requires a non-empty invite code.
        if (DataUtils.isNullString(registerInviteCode)) {
            ToastTool.error("请输入邀请码");
            return false;
        }
        if (DataUtils.isNullString(registerVerifyCode)) {
            ToastTool.error("请输入验证码");
            return false;
        }

        return true;
    }

    /**
     * Same order and early return as checkRegisterInfo, without the invite code. forgetConfirmPwd
     * has no character filter in its watcher, so this equality check is the only rule it must
     * meet.
     */
    private boolean checkForgetInfo() {
        if (DataUtils.isNullString(forgetPhone)) {
            ToastTool.error("请输入手机号");
            return false;
        }
        if (!DataUtils.isMobile(forgetPhone)) {
            ToastTool.error("请输入正确手机号");
            return false;
        }
        if (DataUtils.isNullString(forgetPwd)) {
            ToastTool.error("请输入密码");
            return false;
        }
        if (DataUtils.isNullString(forgetConfirmPwd)) {
            ToastTool.error("请再次输入密码");
            return false;
        }
        if (!forgetPwd.equals(forgetConfirmPwd)) {
            ToastTool.error("两次密码输入不一致");
            return false;
        }
        if (DataUtils.isNullString(forgetVerifyCode)) {
            ToastTool.error("请输入验证码");
            return false;
        }

        return true;
    }

    /**
     * Validates the login pane. The phone must be non-empty and pass DataUtils.isMobile, and the
     * password must be non-empty.
     */
    private boolean checkLoginInfo() {
        if (DataUtils.isNullString(loginPhone)) {
            ToastTool.error("请输入手机号");
            return false;
        }
        if (!DataUtils.isMobile(loginPhone)) {
            ToastTool.error("请输入正确手机号");
            return false;
        }
        if (DataUtils.isNullString(loginPwd)) {
            ToastTool.error("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * Wipes every pane, not just the visible one. Once the watchers are attached, each setText("")
     * also fires that field's watcher, which writes "" back into the same String field. For
     * password fields this goes through their empty branch.
     */
    private void clearAll() {
        //登录
        loginPhone = "";
        loginPwd = "";
        //注册
        registerPhone = "";
        registerPwd = "";
        registerConfirmPwd = "";
        registerInviteCode = "";
        registerVerifyCode = "";
        //忘记
        forgetPhone = "";
        forgetPwd = "";
        forgetConfirmPwd = "";
        forgetVerifyCode = "";

        login_mobile_et.setText("");
        login_password_et.setText("");
        regist_mobile_et.setText("");
        regist_password_et.setText("");
        confirm_regist_password_et.setText("");
        regist_invite_et.setText("");
        regist_verify_et.setText("");
        forget_mobile_et.setText("");
        forget_password_et.setText("");
        confirm_forget_password_et.setText("");
        forget_verify_et.setText("");
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_submit, R.id.tv_send_code,R.id.tv_forget_send_code,
            R.id.tv_go_login, R.id.tv_go_register,R.id.tv_forget,R.id.tv_go_login1,R.id.agreement_tv,R.id.privacy_tv})
    public void onViewClicked(View view) {
        // Hides the keyboard before the anti-shake check, so even a click that is dropped still
        // closes it.
        KeyboardUtils.hideSoftInput(context);
        // When antiShake.check reports true for this view id, the whole click is ignored.
        if (antiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:
                // The agreement flag is checked before the inputs, so with the box unchecked no
                // field error is shown.
                if(!isXyFlag){
                    ToastTool.error("请阅读并同意用户协议及隐私政策");
                    return;
                }
                if (checkLoginInfo()) {
                   mPresenter.getLogin(loginPhone,loginPwd);
                }
                break;
            case R.id.tv_send_code:
                if (checkRegisterPhone()) {
                    // The register pane asks for its code with the "register" type, and the reset
                    // pane below uses "resetpwd". Each sends its own pane's phone.
                    mPresenter.registerSms(registerPhone,"register");
                }

                break;

            case R.id.tv_forget_send_code:
                if (checkForgetPhone()) {
                    mPresenter.forgetSms(forgetPhone,"resetpwd");
                }
                break;

            case R.id.tv_register:
                if (checkRegisterInfo()) {
                    // registerPhone is passed both as the first and as the last argument.
                    mPresenter.getRegister(registerPhone, registerPwd, registerVerifyCode, registerInviteCode,registerPhone);
                }
                break;
            case R.id.tv_forget_submit:
                if (checkForgetInfo()) {

                    // The confirm password is passed as well. checkForgetInfo has already ensured
                    // it equals forgetPwd.
                    mPresenter.forgetPhone(forgetPhone, forgetPwd, forgetVerifyCode, forgetConfirmPwd);
                }
                break;
            case R.id.tv_go_login:
            case R.id.tv_go_login1:
                showLogin();
            break;
            case R.id.tv_go_register:
                // Switching panes clears all inputs first, so text typed on the login pane does
                // not carry over into the register form.
                clearAll();
                ll_login.setVisibility(View.GONE);
                ll_register.setVisibility(View.VISIBLE);
                ll_forget.setVisibility(View.GONE);
                break;
            case R.id.tv_forget:
                clearAll();
                ll_login.setVisibility(View.GONE);
                ll_forget.setVisibility(View.VISIBLE);
                ll_register.setVisibility(View.GONE);
                break;
            case R.id.agreement_tv:
                startActivity(WebViewActivity.class, WebViewActivity.startJumpNoObtain("https://h5.app.example/#"+ "/pages/xieyi/xieyi/?key=user","用户协议"));
                break;
            case R.id.privacy_tv:
                startActivity(WebViewActivity.class, WebViewActivity.startJumpNoObtain("https://h5.app.example/#"+ "/pages/xieyi/xieyi/?key=privacy_policy","隐私协议"));
                break;
        }
    }

    @Override
    public void return_RegisterData(Object data) {
        // After a successful registration the login pane is shown through showLogin, which clears
        // every field, so the new phone number is not filled in.
        ToastTool.showToast("注册成功");
        showLogin();
    }

    @Override
    public void return_UserData(LoginBean data) {
        // The IM token and account are stored before the HTTP token is set and the next activity
        // starts. getIm() is dereferenced directly, so this needs a response that includes the IM
        // object.
        AppTools.saveImToken(data.getIm().getToken());
        AppTools.saveImAccount(data.getIm().getAccount());
		HttpManager.getInstance().setToken(data.getToken());
        // Runs only after the token is set, so MainActivity's requests carry the new session.
        startActivityFinish(MainActivity.class);
    }

    @Override
    public void return_registerSMSData(Object data) {
        // Passes the register send-code view and 60L to CaptchaTime, then confirms with a toast.
        // The reset-pane callback does the same without a toast.
        timeCount = new CaptchaTime(tv_send_code, 60L);
        ToastTool.showToast("验证码已发送");
    }

    @Override
    public void onErrorSuccess(int code, String msg, boolean isRequestSuccess, boolean showToast) {
        // Messages are shown only for the call where showToast is true. isRequestSuccess chooses a
        // normal toast or an error toast.
        if (showToast) {
            if (isRequestSuccess) {
                ToastTool.normal(msg);
            } else {
                ToastTool.error(msg);
            }
        }
    }

    private void initListener() {

        agreeXy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Sets isXyFlag to the new checked state, so unchecking the box blocks
                        // login again.
                        if(isChecked){
                            isXyFlag = true;
                        }else{
                            isXyFlag = false;
                        }
            }
        });



        //登录
        login_mobile_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginPhone = s.toString();
            }
        });

        login_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field clears the stored password and skips the filter, because
                // "[A-Za-z0-9]+" needs at least one character.
                if (s.toString().isEmpty()) {
                    loginPwd = "";
                    return;
                }
                // matches() must cover the whole string, so one non-ASCII-alphanumeric character
                // anywhere fails.
                if (!s.toString().matches("[A-Za-z0-9]+")) {
                    String temp = s.toString();
                    ToastTool.error("请输入数字或字母");
                    // Only the last character is removed. Editing the Editable inside
                    // afterTextChanged runs this watcher again, so the loop repeats until the text
                    // passes. For example, "a#b" becomes "a#", fails again and becomes "a", so
                    // loginPwd ends as "a" after two error toasts.
                    s.delete(temp.length() - 1, temp.length());
                    login_password_et.setSelection(s.length());
                    return;
                }
                // Reached only when every character is an ASCII letter or digit. The register and
                // forget panes' password fields have the same filter.
                loginPwd = s.toString();
            }
        });

        //注册
        regist_mobile_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                registerPhone = s.toString();
            }
        });

        regist_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    registerPwd = "";
                    return;
                }
                if (!s.toString().matches("[A-Za-z0-9]+")) {
                    String temp = s.toString();
                    ToastTool.error("请输入数字或字母");
                    s.delete(temp.length() - 1, temp.length());
                    regist_password_et.setSelection(s.length());
                    return;
                }
                registerPwd = s.toString();
            }
        });

        confirm_regist_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    registerConfirmPwd = "";
                    return;
                }
                if (!s.toString().matches("[A-Za-z0-9]+")) {
                    String temp = s.toString();
                    ToastTool.error("请输入数字或字母");
                    s.delete(temp.length() - 1, temp.length());
                    confirm_regist_password_et.setSelection(s.length());
                    return;
                }
                registerConfirmPwd = s.toString();
            }
        });

        regist_invite_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                registerInviteCode = s.toString();
            }
        });

        regist_verify_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                registerVerifyCode = s.toString();
            }
        });

        //忘记
        forget_mobile_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                forgetPhone = s.toString();
            }
        });

        forget_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same filter as the login field, so a reset password can be typed there.
                if (!s.toString().isEmpty() && !s.toString().matches("[A-Za-z0-9]+")) {
                    ToastTool.error("请输入数字或字母");
                    // Uses s.length() directly, where the other password watchers use a copied
                    // string. It removes the last character the same way, and the re-fired watcher
                    // stores the result.
                    s.delete(s.length() - 1, s.length());
                    forget_password_et.setSelection(s.length());
                    return;
                }
                forgetPwd = s.toString();
            }
        });

        confirm_forget_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text exactly as typed, with no character check and no trimming.
                forgetConfirmPwd = s.toString();
            }
        });

        forget_verify_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                forgetVerifyCode = s.toString();
            }
        });

    }

    @Override
    public void return_forgetData(Object data) {
        ToastTool.showToast("账号密码重置成功..");
        showLogin();
    }

    /**
     * Shared by startup, both back-to-login buttons and the register and reset success callbacks.
     * Each of these clears all inputs before showing the login pane.
     */
    private void showLogin() {
        clearAll();
        ll_login.setVisibility(View.VISIBLE);
        ll_forget.setVisibility(View.GONE);
        ll_register.setVisibility(View.GONE);
    }

    private boolean isExit = false;

    @Override
    public void onBackPressed() {
        // The first press only warns. isExit is never set back to false in this class, so every
        // later press, at any time, calls AppExit.
        if (!isExit) {
            isExit = true;
            ToastTool.normal("再按一次退出程序");
        } else {
            ActivityTManager.get().AppExit(context, false);
        }
    }

    @Override
    public void return_forgetSMSData(Object data) {
        // Passes the reset pane's send-code view to CaptchaTime and stores it in the same
        // timeCount field used by the register pane.
        timeCount = new CaptchaTime(tv_forget_send_code, 60L);
    }


    @Override
    public int getLayoutId() {
        // Supplies the layout that holds the three panes and every view bound by @BindView.
        return R.layout.activity_login;
    }

    private void initInput() {

    }
}
