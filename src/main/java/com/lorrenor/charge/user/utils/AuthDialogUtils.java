/*
 * Shows app-wide dialogs through ConfirmDialog: a re-login prompt after an authorization failure,
 * a notice for failed or expired orders, and a width and modality adjustment for plain
 * AlertDialogs. The re-login path clears the cached user first. On either button it then posts a
 * LogoutEvent on RxBus and trims the activity stack back to MainActivity, except when the current
 * activity has one of a few exempt simple class names. Every method is static and needs a live
 * Activity to attach the dialog to.
 */
package com.lorrenor.charge.user.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.ActivityHolder;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.dialog.ConfirmDialog;
import com.lorrenor.charge.modulecore.widget.dialog.DialogCallback;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;

import event.LogoutEvent;

/**
 * 类描述: 登录授权对话框
 */
public class AuthDialogUtils {


    /**
     * 检查401异常
     */
    public static void checkAuthError(final Activity activity, int errorCode, String errorMsg) {
        // Only errorCode 401 opens the re-login dialog, with a fixed message; any other code does
        // nothing.
        if (errorCode == 401) {
            showReLoginDialog(activity, "登录失效，请重新登录");
        }
    }

    /**
     * 显示去登录对话框
     */
    public static void showReLoginDialog(final Activity activity, String errorMsg) {
        // The user cache is cleared before the dialog appears, so the session is gone whichever
        // button is pressed or even if the dialog never shows.
        UserCache.getInstance().clearUser();
        ConfirmDialog.getInstance().show(activity, "", errorMsg,
                "", "重新登录", new DialogCallback() {

                    @Override
                    public void onConfirm() {
                        // Both buttons post the same LogoutEvent, so listeners react to the logout
                        // the same way whichever choice is made.
                        RxBus.getInstance().post(new LogoutEvent(0, "异地登录"));
                        ActivityNavigator.startActivity(activity, LoginActivity.class);
                        String activityName = activity.getClass().getSimpleName();
                        // The check uses the simple name of the activity that opened the dialog.
                        // For the three listed screens the stack is left as is; for any other it
                        // is cut back to MainActivity after LoginActivity has been started.
                        if (!activityName.equals("DetailsFragmentActivity")
                                && !activityName.equals("WebViewActivity")
                                && !activityName.equals("StationDetailsActivity")) {
                            ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                        }

                    }

                    @Override
                    public void cancel() {
                        RxBus.getInstance().post(new LogoutEvent(0, "异地登录"));
                        // Cancel reads the current activity from ActivityHolder rather than the
                        // activity passed in, and exempts only two names. A StationDetailsActivity
                        // on top is therefore trimmed here but not on confirm.
                        String activityName = ActivityHolder.getInstance().getActivity().getClass().getSimpleName();
                        if (!activityName.equals("DetailsFragmentActivity")
                                &&!activityName.equals("WebViewActivity")) {
                            ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                        }

                    }
                }
        );
    }

    public static void showOrderErrorDialog(final Activity activity, String errorType, String errorMsg) {

        // The dialog appears only if the given activity is the top of the stack, so an error
        // reported to a background screen shows nothing.
        boolean result = ActivityStack.isTopActivity(activity, activity.getClass().getName());
        if (result) {
            // Known error types replace the caller's message with fixed text, and an unknown type
            // keeps errorMsg as passed. A null errorType throws here.
            if (errorType.equals("TIME_OUT")) {
                errorMsg = "您的订单已超时，需要重新下单！";
            } else if (errorType.equals("INIT_FAIL")) {
                errorMsg = "您下单失败，需要重新下单！";
            } else if (errorType.equals("OTHER")) {
                errorMsg = "您的订单异常，需要重新下单！";
            }
            ConfirmDialog.getInstance().show(activity, "", errorMsg,
                    "取消", "确定",
                    new DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }
            );
        }
    }

    /**
     * 调整宽度
     */
    public static void adjustDialogWidth(Activity activity, AlertDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog takes 80% of the screen width, e.g. 864 of 1080 pixels, while its height
        // wraps the content.
        lp.width = (int) (displayMetrics.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
