/*
 * Shows one toast at a time with the application context. Calls from other threads are moved to
 * the main thread through a Handler on the main looper. sToast is only read and written on the
 * main thread.
 */
package com.zenmerel.pastoralfair.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenmerel.pastoralfair.MyApplication;

/**
 * Toasts with the application context, always shown on the main thread. A new toast replaces
 * the one still showing.
 */
public class ToastUtils {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The toast on screen, kept so the next call can cancel it.
     */
    private static Toast sToast;

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** Callable from any thread. */
    public static void showShortSafe(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // Off the main thread the call posts itself again; the repeated call then takes the
        // main-thread path below.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
            return;
        }
        if (sToast != null) {
            // Cancelling first makes a quick second message replace the first one instead of
            // queuing behind it.
            sToast.cancel();
        }
        sToast = Toast.makeText(MyApplication.getmContext(), text, duration);
        sToast.show();
    }
}
