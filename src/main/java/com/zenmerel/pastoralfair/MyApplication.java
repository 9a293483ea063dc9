package com.zenmerel.pastoralfair;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

/**
 * Sets up the network client and keeps the application context that the utils (SPUtils,
 * ToastUtils, ...) use. The push stand-in needs no setup.
 */
public class MyApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        OkGo.getInstance().init(this);
    }

    public static Context getmContext() {
        return mContext;
    }
}
