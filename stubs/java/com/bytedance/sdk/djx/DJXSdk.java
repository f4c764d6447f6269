package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXError;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the short-drama SDK's entry point. It plays no dramas: init checks that the named
 * settings file is in the app's assets, start reports on the main thread whether it was, and the
 * factory's widgets show a placeholder fragment.
 */
public class DJXSdk {
    private static String sSettingsFile;
    private static boolean sSettingsFound;
    private static boolean sStartSuccess;
    private static final DJXWidgetFactory sFactory = new DJXWidgetFactory();

    /**
     * Begins a new start: isStartSuccess() is false again until start() has reported success.
     */
    public static void init(Context context, String settingsFile, DJXSdkConfig config) {
        sSettingsFile = settingsFile;
        sStartSuccess = false;
        try {
            InputStream in = context.getAssets().open(settingsFile);
            in.close();
            sSettingsFound = true;
        } catch (IOException e) {
            sSettingsFound = false;
        }
    }

    public static void start(final StartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sStartSuccess = sSettingsFound;
                if (sSettingsFound) {
                    listener.onStartComplete(true, "success", null);
                } else {
                    listener.onStartComplete(false, "settings file not found in assets: " + sSettingsFile, null);
                }
            }
        });
    }

    public static boolean isStartSuccess() {
        return sStartSuccess;
    }

    public static DJXWidgetFactory factory() {
        return sFactory;
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message, DJXError error);
    }
}
