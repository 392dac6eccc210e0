/*
 * Static helpers that read facts about installed packages through PackageManager: manifest
 * meta-data, app label, signing certificates and version name, plus a lowercase hex MD5 used to
 * fingerprint the first signature.
 */
package com.lorrenor.charge.modulecore.utils.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageUtils {
    public static String getMetaData(Context context, String metaKey) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // String.valueOf turns a missing key into the text "null"; if the package lookup failed,
        // applicationInfo is still null here and the dereference throws, which getChannel catches.
        return String.valueOf(applicationInfo.metaData.get(metaKey));
    }

    public static String md5(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            byte messageDigest[] = digest.digest();
            // Two hex characters per byte, so a 16-byte digest gives a 32-character string.
            StringBuilder sb = new StringBuilder(messageDigest.length << 1);
            for (int i = 0; i < messageDigest.length; i++) {
                int res = messageDigest[i] & 0xFF;
                // Pads values below 16 because toHexString drops the leading zero; byte 0x0A
                // becomes "0a", not "a".
                if (res < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(res));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when MD5 is unavailable; the declared NoSuchAlgorithmException is caught
        // above and never leaves this method.
        return "";
    }

    public static String getAppName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Stays empty when the package is not installed.
        String appName = "";
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appName = packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appName;
    }

    /**
     * get packageName signature
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        // Returns null for a null or empty name, an unknown package, or a missing PackageInfo.
        if (packageName == null || packageName.length() == 0) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (packageInfo == null) {
            return null;
        }

        return packageInfo.signatures;
    }

    public static String getChannel(Context context) {
        // Used only if getMetaData throws; a manifest without the key returns "null" rather than
        // this default.
        String channel = "admin";
        try {
            channel = PackageUtils.getMetaData(context, "UMENG_CHANNEL");
        } catch (Exception e) {
        }
        return channel;
    }

    /**
     * get packageName signature md5 string
     */
    public static String getSignatureMd5(Context context, String packageName) throws NoSuchAlgorithmException {
        Signature[] signatures = getSignatures(context, packageName);
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        // Only the first signature is hashed.
        return md5(signatures[0].toByteArray());
    }

    public static String getVersionName(Context context, String packageName) throws
            Exception {
        // Flags 0 request no extra data; an unknown package throws NameNotFoundException to the
        // caller.
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo(packageName, 0);
        return packageInfo.versionName;
    }

}
