package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Kuaishou content SDK's entry point. It serves no videos: init reports success
 * to the config's start callback on the main thread, and the load manager gives placeholder
 * content pages.
 */
public class KsAdSDK {
    private static final KsLoadManager sLoadManager = new KsLoadManager();

    public static void init(Context context, final SdkConfig config) {
        if (config.startCallback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                config.startCallback.onSuccess();
            }
        });
    }

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
