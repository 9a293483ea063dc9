package com.zenmerel.pastoralfair.utils;

import android.util.Log;

import com.zenmerel.pastoralfair.BuildConfig;

/**
 * Log under one tag; the arguments are joined with spaces (callers pass a label first).
 */
public class LogUtils {
    private static final String TAG = "pastoralfair";

    public static void d(Object... contents) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, join(contents));
        }
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    private static String join(Object[] contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        return sb.toString();
    }
}
