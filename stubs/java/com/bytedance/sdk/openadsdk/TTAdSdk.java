package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad SDK's entry point. It serves no ads: init does nothing and start
 * reports success to its callback on the main thread.
 */
public class TTAdSdk {
    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        });
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
