package com.lorrenor.charge.modulecore.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.lorrenor.charge.modulecore.utils.helper.StatusBarHelper;

public class StatusBarUtils {

    /**
     * Dark mode means dark status bar text on a light bar.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        StatusBarHelper.setLightMode(dark, activity);
    }

    /**
     * Lays the content under a status bar of black at the given alpha, and moves the title bar
     * down by the status bar's height.
     */
    public static void setTranslucentStatus(Activity activity, View titleBar, float alpha) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        if (titleBar != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
