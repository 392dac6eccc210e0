/*
 * Keeps one shared ProgressDialog for an app-update download and offers helpers to show it, feed
 * it progress and close it, plus a null-safe dismiss for a caller-owned LoadingDialog.
 * showProgress must run before the update methods, which do nothing while the field is null.
 * Progress given in bytes is counted in whole megabytes. Any update that brings progress to the
 * max dismisses the dialog and clears the field, so later updates are ignored until showProgress
 * runs again.
 */
package com.lorrenor.charge.user.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lorrenor.charge.modulecore.widget.LoadingDialog;

/**
 * 类描述: 加载对话框工具类
 */

public class LoadingDialogUtils {


    /**
     * The single dialog shared by all the static methods; null when none is open.
     */
    private static ProgressDialog progressDialog;

    private LoadingDialogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 关闭应用升级下载进度条对话框
     */
    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 关闭加载对话框
     */
    public static void dismissDialog(LoadingDialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 更新应用下载进度
     */
    public static void updateProgress(long contentLength, long currentBytes) {
        if (progressDialog == null) {
            return ;
        }

        if (currentBytes == 0) {
            // The max is set only on the callback where currentBytes is 0; e.g. 52,428,800 bytes
            // gives a max of 50.
            progressDialog.setMax((int) contentLength / (1024 * 1024));
        }

        progressDialog.setProgress((int) currentBytes / (1024 * 1024));
        // Reaching the max closes the dialog. A content length under 1 MB gives a max of 0, so the
        // first update closes it at once.
        if (progressDialog.getProgress() >= progressDialog.getMax()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 设置应用下载进度最大值
     */
    public static void setProgressMax(long contentLength) {
        if (progressDialog == null) {
            return;
        }
        progressDialog.setMax((int) contentLength / (1024 * 1024));
    }

    /**
     * 更新应用下载进度
     */
    public static void setProgressValue(int progress) {
        if (progressDialog == null) {
            return ;
        }

        // Progress is used as given, in whatever unit the max was set in.
        progressDialog.setProgress(progress);
        if (progressDialog.getProgress() >= progressDialog.getMax()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 更新应用下载进度
     */
    public static void setProgressBytes(long currentBytes) {
        if (progressDialog == null) {
            return ;
        }
        progressDialog.setProgress((int) currentBytes / (1024 * 1024));
        if (progressDialog.getProgress() >= progressDialog.getMax()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 显示应用下载进度条
     *
     * @param showMBProgress 是否以MB显示进度
     */
    @SuppressLint("NewApi")
    public static void showProgress(Activity activity, String message, boolean showMBProgress) {
        // A dialog that is showing is dismissed and cleared here. A dialog that exists but is not
        // showing is dropped too, so a new one is always built for the given activity.
        dismissProgress();
        progressDialog = null;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // FLAG_NOT_TOUCHABLE passes touches to the window behind, and with cancelling disabled
            // only code can close the dialog.
            progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            if (showMBProgress) {
                // Progress fills the first field, padded to two characters, and the max fills the
                // second, so 5 of 50 reads " 5MB/50MB".
                progressDialog.setProgressNumberFormat("%2dMB/%1dMB");
            }
        }
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }
}
