/*
 * A lazily created singleton around one private preferences file named "pastoralfair", opened with
 * the application context. Each write is saved with apply(), which returns at once and writes to
 * disk in the background.
 */
package com.zenmerel.pastoralfair.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmerel.pastoralfair.MyApplication;

/**
 * The app's one preferences file (user data and settings).
 */
public class SPUtils {
    /**
     * Created on the first getInstance() call; this needs MyApplication's context to be set by
     * then.
     */
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = MyApplication.getmContext().getSharedPreferences("pastoralfair", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads calling it at the same time cannot create two instances.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply() changes the in-memory values at once, so a get right after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** "" when the key is not set. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        // Removing a key that is not set does nothing.
        sp.edit().remove(key).apply();
    }
}
