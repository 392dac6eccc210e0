/*
 * Gathers device and installation facts behind static calls. It delegates the version lookup to
 * PackageUtils, the device id to DuidUtils and the screen width to DisplayUtils; the rest comes
 * from Build, UUID and the clock.
 */
package com.lorrenor.charge.modulecore.utils;

import android.content.Context;
import android.os.Build;

import com.lorrenor.charge.modulecore.utils.helper.DuidUtils;
import com.lorrenor.charge.modulecore.utils.helper.PackageUtils;

import java.util.UUID;

/**
 * Facts about this device and this installation.
 */
public class DeviceUtils {

    public static String getVersionName(Context context) {
        try {
            return PackageUtils.getVersionName(context, context.getPackageName());
        } catch (Exception e) {
            // Any failure in the lookup gives an empty string instead of an exception.
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        return DuidUtils.getDuid(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceTag() {
        return Build.BRAND + "_" + Build.MODEL;
    }

    public static String generateUUID() {
        // Removing the four hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getFileName() {
        // Two calls in the same millisecond return the same name.
        return String.valueOf(System.currentTimeMillis());
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }
}
