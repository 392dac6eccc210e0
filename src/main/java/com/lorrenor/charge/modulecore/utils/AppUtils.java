/*
 * Derives log tags from the application's label, so the tags follow the app name. For example, the
 * label "Charge" gives the HTTP tag "Charge-http". The version name comes from DeviceUtils.
 */
package com.lorrenor.charge.modulecore.utils;

import android.content.Context;

/**
 * Application name, log tags and version.
 */
public class AppUtils {

    public static String getLogTag(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getHttpLogTag(Context context) {
        return getLogTag(context) + "-http";
    }

    public static String getVersionName(Context context) {
        return DeviceUtils.getVersionName(context);
    }
}
