/*
 * Formats the current time as text.
 */
package com.zenmerel.pastoralfair.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getStringDate() {
        // A new SimpleDateFormat is made on each call, because that class is not safe to share
        // between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getStringDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
