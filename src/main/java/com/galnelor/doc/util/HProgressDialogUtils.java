/*
 * Manages one horizontal progress dialog held in a static field: showDialog replaces any current
 * dialog, setProgress updates it, and cancel dismisses it and clears the field. All of these touch
 * UI, so they belong on the main thread.
 */
package com.galnelor.doc.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 水平进度对话框（同一时间只有一个）
 */
public class HProgressDialogUtils {

    /**
     * The static reference keeps the dialog, and through it its context, until cancel runs.
     */
    private static ProgressDialog mProgressDialog;

    private HProgressDialogUtils() {
    }

    /**
     * 显示进度对话框（进度 0-100）
     */
    @SuppressWarnings("deprecation")
    public static void showDialog(Context context, String msg, boolean cancelable) {
        // A finishing activity gets no dialog, and any dialog already shown is left as it is.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Dismisses the previous dialog first so that at most one exists.
        cancel();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
    }

    /**
     * 更新进度
     */
    public static void setProgress(int progress) {
        // Silently ignored when no dialog is showing, for example after cancel.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setProgress(progress);
        }
    }

    /**
     * 关闭对话框
     */
    public static void cancel() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                try {
                    mProgressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The window was already detached with its activity.
                }
            }
            // Cleared even when the dialog was not showing, so a later setProgress does nothing.
            mProgressDialog = null;
        }
    }
}
