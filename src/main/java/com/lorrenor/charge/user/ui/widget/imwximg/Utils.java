package com.lorrenor.charge.user.ui.widget.imwximg;

import android.content.Context;

/**
 * Helpers for the image viewer.
 */
public class Utils {

    /** Height of the status bar in px, 0 when the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
