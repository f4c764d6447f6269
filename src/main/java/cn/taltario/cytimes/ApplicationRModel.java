/*
 * Starts the app's SDKs when the process starts. onCreate stores the Application in sContext, then
 * runs the VnUtils, crash-log and KSSdkInitUtil setup in order, and finally initDrama. initDrama
 * starts TTAdSdk asynchronously, and only its success callback goes on to start DJXSdk. The DJX
 * start result is then posted on Bus as a DJXStartEvent.
 */
package cn.taltario.cytimes;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import cn.taltario.cytimes.tools.CrashLogTools;
import cn.taltario.cytimes.ui.home.drama.base.Bus;
import cn.taltario.cytimes.ui.home.drama.base.bus.event.DJXStartEvent;
import cn.taltario.cytimes.ui.video.utils.KSSdkInitUtil;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dalbera.components.LogUtils;
import com.dalbera.components.VnUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public class ApplicationRModel extends MultiDexApplication {

    /**
     * Set in onCreate and read by both SDK init methods. It is null until onCreate has run.
     */
    public static Application sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initDrama, because TTAdSdk.init and DJXSdk.init both receive sContext.
        sContext = this;
        VnUtils.init(this, false, false, false, true, 2, 3, 4);
        CrashLogTools.init(this);
        KSSdkInitUtil.initSDK(this);
        // Runs last and returns at once; the SDK start-up carries on through callbacks.
        initDrama();
    }

    private void initDrama(){
        TTAdConfig config = new TTAdConfig.Builder()
                .build();

        config.setAppId("YOUR_TT_APP_ID");
        config.setAppName("畅游时代");
        config.setTitleBarTheme(1);
        config.setAllowShowNotify(true);
        config.setSupportMultiProcess(true);
        config.setDebug(false);
        TTAdSdk.init(sContext, config);
        // start is asynchronous. If it fails, the failure is only logged, DJXSdk is never started,
        // and no DJXStartEvent is sent.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                LogUtils.e("TAG", "TTAdSdk aysnc init success");
                initDJXSdk();
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.e("TAG", "TTAdSdk aysnc init fail, code = " + code + " msg = " + msg);
            }
        });
    }



    private void initDJXSdk(){
        DJXSdkConfig config = new DJXSdkConfig.Builder()
                .build();
        config.setDebug(false);
        // 启动SDK
        DJXSdk.init(sContext, "SDK_Setting_5666835.json", config);
        // The event carries isSuc for both outcomes, so Bus subscribers see a failed start as well
        // as a successful one.
        DJXSdk.start(new DJXSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuc, String msg, DJXError error) {
                LogUtils.d("TAG", "doInitTask: " + isSuc +"---message:" +msg);
                Bus.getInstance().sendEvent(new DJXStartEvent(isSuc));
            }
        });
    }

    /**
     * Static and driven by the caller's context instead of sContext. The init result is only
     * written to the log.
     */
    public static void initKSSDK(Context context){
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName("test-android-sdk") // 测试appName
                .showNotification(true) // 测试开关
                .debug(true) // 测试开关
                .setStartCallback(new KsInitCallback() { // KsInitCallback 初始化的结果回调
                    @Override
                    public void onSuccess() { // 初始化成功回调
                        LogUtils.i("TAG", "start success");
                    }

                    @Override
                    public void onFail(int code, String msg) { // 初始化失败回调
                        LogUtils.i("TAG", "start fail msg: " + msg);
                    }
                })
                .build());
    }
}
