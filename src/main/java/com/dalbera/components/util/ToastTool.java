/*
 * Every public method, whatever its name, goes through show and makes the same short toast, so
 * error and success messages look no different from normal ones.
 */
package com.dalbera.components.util;

import android.widget.Toast;

import com.dalbera.components.VnUtils;

/**
 * Short toasts on the application Context. Call from the main thread.
 */
public class ToastTool {

    public static void normal(String msg) {
        show(msg);
    }

    public static void error(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(VnUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
