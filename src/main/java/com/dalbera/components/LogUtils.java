/*
 * Thin static wrappers over android.util.Log at error, debug and info levels. d(msg) uses the
 * fixed tag below; the others take the caller's tag.
 */
package com.dalbera.components;

import android.util.Log;

/**
 * Log helpers over android.util.Log. A null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Logs exactly as e(tag, msg) does.
     */
    public static void eTag(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
