/*
 * Reads and writes strings in one private preferences file, chosen by NAME.
 */
package com.lorrenor.charge.modulecore.utils.helper;

import android.content.Context;

/**
 * Strings kept in the app's shared preferences.
 */
public class PrefUtils {
    /**
     * Changing this name points both methods at a different file, and values stored under the old
     * name go unread.
     */
    private static final String NAME = "module_core_prefs";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
