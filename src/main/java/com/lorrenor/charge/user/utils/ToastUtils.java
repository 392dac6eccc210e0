/*
 * Shows toasts and keeps the last one in a static field so cancelToast can dismiss it. Each show
 * method creates a new Toast with makeText and replaces the field. If an earlier toast exists, it
 * first receives the new text but is not cancelled. The center variants also set Gravity.CENTER
 * with zero offsets.
 */
package com.lorrenor.charge.user.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Only the most recently shown toast is reachable here; earlier ones can no longer be
     * cancelled through this class.
     */
    private static Toast currentToast;

    public ToastUtils() {
    }

    /**
     * Does nothing when no toast has been shown yet.
     */
    public static void cancelToast() {
        if(currentToast != null) {
            currentToast.cancel();
        }

    }

    public static void showToastWithResId(Context context, int resId, int duration) {
        if(currentToast != null) {
            // resId must be a string resource ID, and duration takes Toast.LENGTH_SHORT or
            // Toast.LENGTH_LONG.
            currentToast.setText(resId);
        }

        currentToast = Toast.makeText(context, resId, duration);
        currentToast.show();
    }

    public static void showToastWithDuration(Context context, CharSequence cs, int duration) {
        if(currentToast != null) {
            currentToast.setText(cs);
        }

        currentToast = Toast.makeText(context, cs, duration);
        currentToast.show();
    }

    public static void showShortToast(Context context, CharSequence cs) {
        if(currentToast != null) {
            currentToast.setText(cs);
        }

        currentToast = Toast.makeText(context, cs, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public static void showCenterShortToast(Context context, String  cs) {
        if(currentToast == null){
            currentToast = Toast.makeText(context, cs, Toast.LENGTH_SHORT);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
        }else{
            // The calls on the old toast change only its text and position; gravity is then set
            // again on the new toast before it is shown.
            currentToast.setText(cs);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast = Toast.makeText(context, cs, Toast.LENGTH_SHORT);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
        }

        currentToast.show();
    }

    public static void showLongToast(Context context, CharSequence cs) {
        if(currentToast != null) {
            currentToast.setText(cs);
        }

        currentToast = Toast.makeText(context, cs, Toast.LENGTH_LONG);
        currentToast.show();
    }

    public static void showCenterLongToast(Context context, String  cs) {
        if(currentToast == null){
            currentToast = Toast.makeText(context, cs, Toast.LENGTH_LONG);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
        }else{
            currentToast.setText(cs);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast = Toast.makeText(context, cs, Toast.LENGTH_LONG);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
        }

        currentToast.show();
    }


}
