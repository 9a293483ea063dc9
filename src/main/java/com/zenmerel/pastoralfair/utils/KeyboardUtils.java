/*
 * Hides or shows the soft keyboard for the focused view of an activity, falling back to the decor
 * view.
 */
package com.zenmerel.pastoralfair.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard for the focused view of a screen.
 */
public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token for the hide call.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // showSoftInput needs a focused view, so the decor view is made focusable and given
            // focus first.
            view = activity.getWindow().getDecorView();
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm(activity).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The input method service is looked up on each call.
     */
    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
