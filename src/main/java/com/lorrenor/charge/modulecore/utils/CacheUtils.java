/*
 * Measures and empties the internal and external cache directories by walking them recursively.
 * sizeOf sums file lengths, and clearDirectory deletes children depth first; the cache directories
 * themselves are kept.
 */
package com.lorrenor.charge.modulecore.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // 1048576 bytes make one MB. For example, 5242880 bytes gives "5.00MB"; Locale.US keeps
        // the dot as the decimal separator.
        return String.format(Locale.US, "%.2fMB", size / 1048576.0);
    }

    public static void clearCache(Context context) {
        clearDirectory(context.getCacheDir());
        clearDirectory(context.getExternalCacheDir());
    }

    public static void clearDirectory(String path) {
        clearDirectory(new File(path));
    }

    private static void clearDirectory(File dir) {
        // getExternalCacheDir can return null. A null directory, or a path whose listFiles is
        // null, is left alone.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // A directory's contents are cleared before the directory is deleted, so the
                // delete acts on an empty directory. Failed deletes are ignored.
                clearDirectory(f);
                f.delete();
            }
        }
    }

    private static long sizeOf(File file) {
        if (file == null) return 0;
        File[] files = file.listFiles();
        // listFiles is null for a plain file, so the file's length is counted. A directory's own
        // entry adds nothing.
        if (files == null) return file.length();
        long size = 0;
        for (File f : files) size += sizeOf(f);
        return size;
    }
}
