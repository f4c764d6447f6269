package com.dalbera.components.util;

import android.content.Context;

public class ImageUtils {

    // Despite the name, callers pass a dp value and use the result as px, so this converts dp to px.
    public static int pxToDp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
