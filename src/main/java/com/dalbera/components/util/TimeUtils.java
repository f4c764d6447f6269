package com.dalbera.components.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats a Unix time in seconds as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String formats(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(unixSeconds * 1000L));
    }
}
