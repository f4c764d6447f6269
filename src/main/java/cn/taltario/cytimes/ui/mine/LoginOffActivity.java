/*
 * Account-cancellation screen. The cancel button calls the presenter's clearUserInfo only while
 * the agreement checkbox is ticked. The checkbox state is mirrored into isXyFlag by a listener set
 * up in initView. Another link opens the cancellation agreement page in a WebView, with the IM
 * token in the query. The presenter reports back through return_LogoffData on success, which
 * toasts and opens LoginActivity, or through onErrorSuccess for messages.
 */
package cn.taltario.cytimes.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.tools.AppTools;
import cn.taltario.cytimes.ui.main.LoginActivity;
import cn.taltario.cytimes.ui.mine.contract.LogoffContract;
import cn.taltario.cytimes.ui.mine.presenter.LogoffPresenter;

import com.dalbera.components.util.ToastTool;
import com.dalbera.components.widget.TitleView;

public class LoginOffActivity extends BaseActivity<LogoffPresenter> implements LogoffContract.View {

    @BindView(R.id.toolbar_title_view)
    TitleView toolbar_title_view;
    @BindView(R.id.agree_xy)
    AppCompatCheckBox agreeXy;
    /**
     * Kept in step with the agreement checkbox by initListener. It starts false, so cancelling is
     * blocked until the box is ticked.
     */
    private boolean isXyFlag = false;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar_title_view.setTitle("注销");
        toolbar_title_view.setLeftDrawableColor(R.color.black);
        initListener();
    }

    @OnClick({R.id.tv_log_off, R.id.agreement_tv})
    public void onViewClicked(View view) {
        // Clicks are dropped whenever antiShake.check reports this view id. This check runs on top
        // of the debouncing listener installed by the binding class.
        if (antiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_log_off:
                // Without agreement the user only gets an error toast and no request is sent.
                if (!isXyFlag) {
                    ToastTool.error("请阅读并同意账号注销协议");
                    return;
                }
                mPresenter.clearUserInfo();
                break;
            case R.id.agreement_tv:
                HttpManager.getInstance();
                String xyadress = AppTools.getImToken();
                // The agreement page reads the IM token from the "token" query parameter; the
                // second argument is the page title.
                startActivity(WebViewActivity.class, WebViewActivity.startJumpNoObtain("https://h5.app.example/#/pages/xieyi/xieyi/?key=cancel&token=" + xyadress, "注销协议"));
                break;
        }
    }

    @Override
    public void return_LogoffData(Object bean) {
        ToastTool.showToast("注销成功");
        startActivityFinish(LoginActivity.class);
    }

    @Override
    public void onErrorSuccess(int code, String msg, boolean isSuccess, boolean showToas) {
        // Nothing is shown unless showToas is set. Success messages use the normal style and
        // failures use the error style.
        if (showToas) {
            if (isSuccess) {
                ToastTool.normal(msg);
            } else {
                ToastTool.error(msg);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_off;
    }

    private void initListener() {
        agreeXy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isXyFlag = true;
                } else {
                    isXyFlag = false;
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
