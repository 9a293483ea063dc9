package com.zenmerel.pastoralfair;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets up the network client and push service, and keeps the application context that the
 * utils (SPUtils, ToastUtils, ...) use.
 */
public class MyApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        OkGo.getInstance().init(this);
        JPushInterface.init(this);
    }

    public static Context getmContext() {
        return mContext;
    }
}
