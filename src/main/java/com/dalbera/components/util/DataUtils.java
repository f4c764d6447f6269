package com.dalbera.components.util;

import android.text.TextUtils;

public class DataUtils {

    /**
     * True for null, "" and text of only white space.
     */
    public static boolean isNullString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 0 counts as empty.
     */
    public static boolean isEmpty(int value) {
        return value == 0;
    }
}
