/*
 * Converts dp to pixels by density, rounding: 3 dp at 1.5 gives 5.
 */
package com.dalbera.components.util;

import android.content.Context;

public class ImageUtils {

    public static int dpToPx(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
