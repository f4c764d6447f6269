package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for AHBottomNavigation's AHBottomNavigationItem: the title and icon resources of one
 * bottom tab.
 */
public class AHBottomNavigationItem {

    private final int titleRes;
    private final int drawableRes;

    /**
     * colorRes is the bar colour for this tab in the library's coloured mode, which the stand-in
     * does not have, so it is not used.
     */
    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    public Drawable getDrawable(Context context) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
