package com.zenmerel.pastoralfair.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.zenmerel.pastoralfair.R;

/**
 * The app's wait dialogs (one loading and one progress dialog at a time) and its bottom action
 * sheet.
 */
public class DialogUtils {
    private static Dialog loadingDlg;
    private static Dialog progressDlg;

    /** A "加载中..." dialog; touches outside leave it, the back key closes it. */
    public static void showLoadingDlg(Context context) {
        stopLoadingDlg();
        loadingDlg = waitDialog(context, "加载中...");
    }

    public static void stopLoadingDlg() {
        if (loadingDlg != null && loadingDlg.isShowing()) {
            loadingDlg.dismiss();
        }
        loadingDlg = null;
    }

    /** A wait dialog with msg, e.g. during an upload. */
    public static void showProgressDlg(Context context, String msg) {
        stopProgressDlg();
        progressDlg = waitDialog(context, msg);
    }

    public static void stopProgressDlg() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        progressDlg = null;
    }

    private static Dialog waitDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.tv_loading_msg)).setText(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /** Shows a bottom sheet with title and items; the caller sets what a tap on an item does. */
    public static ActionSheetDialog getBottomSheetDialog(Context context, String title, String[] items) {
        ActionSheetDialog dialog = new ActionSheetDialog(context, items, null);
        dialog.title(title);
        dialog.show();
        return dialog;
    }
}
