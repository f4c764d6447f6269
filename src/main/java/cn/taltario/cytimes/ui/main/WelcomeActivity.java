/*
 * Splash screen that waits two seconds, reveals the logo image and asks the presenter for the
 * server's version record. If that record carries a higher version number than the installed
 * build, it downloads the package once write permission is granted and shows progress in a dialog.
 * Every other outcome (no newer version, download error, request failure, permission denied,
 * update cancelled) sets chikcisok and calls isfirstin. That method routes to MainActivity when a
 * token exists, or otherwise to LoginActivity, showing a consent dialog first when consent has not
 * been stored.
 */
package cn.taltario.cytimes.ui.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.tools.AppTools;
import cn.taltario.cytimes.tools.SPUtils;
import cn.taltario.cytimes.ui.main.contract.WelcomeContract;
import cn.taltario.cytimes.ui.main.entity.CheckVersionBean;
import cn.taltario.cytimes.ui.main.presenter.WelcomePresenter;
import cn.taltario.cytimes.widget.DownLoadProgressDialog;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXError;
import com.dalbera.components.LogUtils;
import com.dalbera.components.util.ACache;
import com.dalbera.components.util.ActivityTManager;
import com.dalbera.components.util.DataUtils;
import com.dalbera.components.util.DeviceUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import listener.OnBtnClickListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View {
    @BindView(R.id.welcome_app_name)
    ImageView mAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Server version record saved by returnVersionData; update and getdownload read it, so they
     * rely on that call having happened first.
     */
    private CheckVersionBean versionBean;
    /**
     * Created in onStartDownload; stays null until then, so progress, completion and error
     * callbacks check it before use.
     */
    private DownLoadProgressDialog downLoadProgressDialog;
    /**
     * Gate for isfirstin: each path that gives up on updating sets it to true just before calling
     * isfirstin, which returns at once while it is false.
     */
    private boolean chikcisok = false;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeDragToClose();
        tvVersion.setText("v" + DeviceUtils.getAppVersionName(context));
        // Hands the stored token to the shared HTTP client before the version request in
        // CheckUpdate is sent.
        HttpManager.getInstance().setToken(AppTools.getToken());
        CheckUpdate();
    }

    private void CheckUpdate() {
        // The timer fires once after 2000 ms and is delivered on the main thread, so the view
        // change and presenter call are safe; adding it to mRxManager ties the subscription to
        // that manager.
        mRxManager.add(Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mAppName.setVisibility(View.VISIBLE);
                        mPresenter.checkVersion();
                    }
                })
        );
    }

    /**
     * Routing step that ends the splash: with no token it shows the consent dialog or opens
     * LoginActivity, and with a token it opens MainActivity.
     */
    private void isfirstin() {
        if (!chikcisok) {
            return;
        }
        if (DataUtils.isNullString(AppTools.getToken())) {
            String mCloseTime = ACache.get(context).getAsString("first_time");
            Boolean mFirstTime = (Boolean) SPUtils.get(context, "first_time", true);
            // Consent is kept in two stores, a string in ACache and a boolean in SPUtils. The
            // dialog appears when the cache string is empty or the boolean is still true, so
            // clearing either store brings it back.
            if (DataUtils.isNullString(mCloseTime) || mFirstTime) {
                // setCancelable(false) means the dialog closes only through its confirm or cancel
                // button.
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_authorize) {

                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvAuthorize = v.findViewById(R.id.tv_authorize);

                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        String userAgreement = "我已阅读并同意《用户服务协议》及《隐私政策》";
                        spannableStringBuilder.append(userAgreement);
                        // Offsets index the sentence above: characters 7 to 14 are 《用户服务协议》 (end
                        // 15 is exclusive) and 16 to 21 are 《隐私政策》 (end 22). If the text changes,
                        // these four numbers must change with it.
                        final SpannableStringBuilder spannableText = setSpannableText(spannableStringBuilder, 7, 15, 16, 22);
                        // Without LinkMovementMethod the TextView does not pass taps to the
                        // ClickableSpans, so the two links would not open.
                        tvAuthorize.setMovementMethod(new LinkMovementMethod());
                        tvAuthorize.setText(spannableText);
                        // A transparent highlight hides the background otherwise drawn over a
                        // tapped link.
                        tvAuthorize.setHighlightColor(getColor(R.color.transparent));
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming writes both stores, "true" to the cache and false to
                                // the flag, so the next launch skips the dialog and goes straight
                                // to LoginActivity.
                                ACache.get(context).put("first_time", "true");
                                SPUtils.put(context, "first_time", false);
                                startActivityFinish(LoginActivity.class);
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Declining resets both stores to the not-consented state and
                                // exits the app, so the dialog returns on the next launch.
                                ACache.get(context).put("first_time", "");
                                SPUtils.put(context, "first_time", true);
                                ActivityTManager.get().AppExit(context, false);
                            }
                        });
                    }
                }).setCancelable(false);
            } else {
                // 用户同意
                startActivityFinish(LoginActivity.class);
            }
        } else {
            startActivityFinish(MainActivity.class);
        }
    }


    @Override
    public void returnVersionData(CheckVersionBean data) {
        versionBean = data;
        // The update path is chosen only for a strictly newer number; for example a server value
        // of 12 against an installed 11 downloads, while 11 against 11 routes onward.
        if (!DataUtils.isEmpty(data.getVersion_number()) && data.getVersion_number() > DeviceUtils.getAppVersionNo(context)) {
            if (permissionTools.isEnabledwrite()) {
                getdownload();
            } else {
                // When permission is missing, the request result arrives in
                // onRequestPermissionsResult, which either starts the download or routes onward.
                permissionTools.chickWrite().initPermission();
            }
        } else {
            chikcisok = true;
            isfirstin();
        }
    }

    @Override
    public void onStartDownload(long size) {
        // Just re-emits the size on the main thread so the dialog is created and shown on the UI
        // thread; the size itself is not used.
        mRxManager.add(Observable.just(size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                downLoadProgressDialog = new DownLoadProgressDialog(context);
                downLoadProgressDialog.show();
            }
        }));
    }

    @Override
    public void onDownLoadProgress(int progressNum) {
        // progressNum is shown as a percentage, so 42 displays as "42%".
        String precentstring = progressNum + "%";
        if (downLoadProgressDialog != null) {
            downLoadProgressDialog.setProgress(progressNum);
            downLoadProgressDialog.setPrecentdes(precentstring);
        }
    }


    @Override
    public void onDownLoadCompleted(File file) {
        if (downLoadProgressDialog != null) {
            downLoadProgressDialog.dismiss();
        }
        // After handing the file to the installer the splash finishes without routing anywhere.
        AppTools.installApp(context, file);
        finish();
    }

    @Override
    public void onDownLoadError(String errorMessage) {
        if (downLoadProgressDialog != null) {
            downLoadProgressDialog.dismiss();
        }
        chikcisok = true;
        isfirstin();
    }

    @Override
    public void onErrorSuccess(int code, String msg, boolean success, boolean showToast) {
        if (!success) {
            chikcisok = true;
            isfirstin();
        }
    }


    @Override
    public void update(String url) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(false);//是否只在wifi下检查版本
        updateConfig.setDebug(false); //是否输出debug日志
        updateConfig.setNeedCheckMd5(true);//下载完成后MD5校验，确保文件一致性
        updateConfig.setAlwaysShowDownLoadDialog(true); //是否一直显示下载进度条弹窗
        //是否强制更新
        if (versionBean.getIs_force_update().equals("1")) {
            updateConfig.setForce(true);
        } else {
            updateConfig.setForce(false);
        }
        //自定义下载进度界面
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        UpdateAppUtils
                .getInstance()
                .apkUrl(url)
                .updateTitle("畅游时代")
                .updateConfig(updateConfig)
                .uiConfig(uiConfig)
                .setCancelBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public boolean onClick() {
                        // Cancelling the update dialog skips the update and continues with normal
                        // routing.
                        chikcisok = true;
                        isfirstin();
                        return false;
                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {
                        // The library hands the package to the installer: the splash closes without
                        // routing, as in onDownLoadCompleted.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A download error in the update dialog falls back to routing, as
                        // onDownLoadError does.
                        chikcisok = true;
                        isfirstin();
                    }
                })
                .update();
    }

    private void getdownload() {
        // The package address comes from the saved version record, so this must run after
        // returnVersionData.
        mPresenter.download(versionBean.getUpdate_file_url());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                //取消授权：请求被取消时结果为空，跳过更新继续路由
                if (grantResults.length <= 0) {
                    chikcisok = true;
                    isfirstin();
                    break;
                } else {
                    for (int i = 0; i < permissions.length; i++) {
                        // Only the write-storage entry decides the outcome; the index check keeps
                        // the lookup inside grantResults when the arrays differ in length.
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (i < grantResults.length) {
                                //同意读写权限
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    getdownload();
                                } else {
                                    chikcisok = true;
                                    isfirstin();
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    private void initDJXSdk() {
        // Builds a default config, turns on debug output, initialises the SDK with the bundled
        // settings file, then starts it; the start callback only logs its result.
        DJXSdkConfig config = new DJXSdkConfig.Builder().build();
        config.setDebug(true);
        DJXSdk.init(getApplication(), "SDK_Setting_5666835.json", config);
        DJXSdk.start(new DJXSdk.StartListener() {

            @Override
            public void onStartComplete(boolean success, String message, DJXError error) {

                LogUtils.d("TAG", "doInitTask: " + success + "---message:" + message);
            }
        });
    }


    /**
     * 设置文本超链接
     */
    private SpannableStringBuilder setSpannableText(SpannableStringBuilder spannable, int start1, int end1, int start2, int end2) {
        //点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            // Opens the user agreement page in WebViewActivity; the two spans differ only in the
            // key query value and the page title.
            @Override
            public void onClick(View view) {
                HttpManager.getInstance();
                String url = "https://h5.example/#" + "/pages/xieyi/xieyi/?key=user";
                startActivity(WebViewActivity.class, WebViewActivity.startJumpNoObtain(url, "用户协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 不显示下划线
                ds.setColor(getColor(R.color.color_refresh));// 文本颜色
            }
        };
        //点击事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                HttpManager.getInstance();
                String url = "https://h5.example/#" + "/pages/xieyi/xieyi/?key=privacy_policy";
                startActivity(WebViewActivity.class, WebViewActivity.startJumpNoObtain(url, "隐私协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 不显示下划线
                ds.setColor(getColor(R.color.color_refresh));// 文本颜色
            }
        };
        // 设置点击事件
        spannable.setSpan(clickableSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
