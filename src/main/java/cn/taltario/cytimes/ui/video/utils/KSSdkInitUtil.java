/*
 * Gathers the content SDK's entry points in one place: initialisation is handed to the application
 * class, and scene builders and the load manager come straight from KsAdSDK's own API.
 */
package cn.taltario.cytimes.ui.video.utils;

import android.content.Context;

import cn.taltario.cytimes.ApplicationRModel;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * 类描述：快手内容 SDK 的初始化和加载入口
 */
public class KSSdkInitUtil {

    /**
     * The SDK set-up itself lives in ApplicationRModel.initKSSDK.
     */
    public static void initSDK(Context context) {
        ApplicationRModel.initKSSDK(context);
    }

    public static KsScene.Builder createKSSceneBuilder(long posId) {
        return new KsScene.Builder(posId);
    }

    public static KsLoadManager getLoadManager() {
        return KsAdSDK.getLoadManager();
    }
}
