// Stands in for MMKV (com.tencent:mmkv): its native library can't load on a JVM, so the values live in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context context;
    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) {
        this.sp = sp;
    }

    /**
     * Only the context is kept; rootDir is returned but nothing is stored under it, unlike MMKV,
     * which keeps its files in that directory.
     */
    public static String initialize(Context ctx, String rootDir) {
        context = ctx;
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return sp.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return sp.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return sp.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return sp.edit().putLong(key, value).commit();
    }

    /**
     * SharedPreferences has no double type, so the raw long bits are stored, and decodeDouble
     * turns them back.
     */
    public boolean encode(String key, double value) {
        return encode(key, Double.doubleToRawLongBits(value));
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0);
    }

    public long decodeLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        return sp.contains(key) ? Double.longBitsToDouble(sp.getLong(key, 0)) : defaultValue;
    }

    public void remove(String key) {
        sp.edit().remove(key).commit();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
