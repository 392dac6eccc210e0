/*
 * Stores app settings in one private preferences file: the agreement flag, the shop id and name,
 * Gson-serialized lists and whole objects. Typed reads and writes go through get and put, which
 * pick the SharedPreferences method from the runtime type of the default or the value. Every write
 * is flushed by EditorCommitter, which prefers asynchronous apply and falls back to commit. The
 * list and object helpers serialize to JSON strings and reuse put and get, and objects are keyed
 * by their class name.
 */
package com.lorrenor.charge.user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 利用SharedPreferences保存一些信息
 */
public class SharedPrefsStore {
    /**
     * Every method opens this one file through the application context in private mode.
     */
    public static final String PREFS_NAME = "cdz_user_agreement";
    public static final String KEY_BANNER_IMG_URL = "bann_img_url";
    public static final String KEY_BANNER_TITLE_URL = "bann_title_url";
    public static final String KEY_BANNER_INFO = "bann_info";


    /**
     * 清除所有的数据
     *
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Wipes every key in the file, including the agreement, shop and serialized entries.
        edit.clear();
        EditorCommitter.commit(edit);
    }

    // -------------------------------------------------- //


    /**
     * 是否保存了某个key
     *
     * @param context ApplicationContext
     * @param key     Key
     * @return Boolean
     */
    public static boolean contains2(Context context, String key) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        //contains返回：如果包含preference,则返回true；反之为false
        return sp.contains(key);
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param context       ApplicationContext
     * @param key           Key
     * @param defaultObject 默认值
     * @return Object
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // The default's runtime type picks the typed getter, e.g. get(ctx, "shop_id", 1) calls
        // getInt. A null default or another type such as Double returns null, and a stored value
        // of a different type makes the typed getter throw ClassCastException.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        if (sp != null) {
            if (defaultObject instanceof String) {
                //得到具体的存储数据，String的直接完写key即可
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
        }
        return null;
    }

    public static boolean hasAgreement(final Context context) {
        // True only after setAgreed; clearAgreement stores "" and an unset key yields the ""
        // default, and both give false.
        return !TextUtils.isEmpty((String) get(context, "agreement", ""));
    }

    /**
     * 得到所有的数据
     *
     * @param context ApplicationContext Context
     * @return Map
     */
    public static Map<String, ?> getAll2(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    public static List<BannerInfo> getBannerList(final Context context, final String key) {
        // A missing key gives "", which Gson parses to null, so the result is an empty list rather
        // than null; malformed JSON is not caught here.
        String json = (String) get(context, key, "");
        Gson gson = new Gson();
        Type list = new TypeToken<List<BannerInfo>>() {
        }.getType();
        List<BannerInfo> list1 = new ArrayList<>();
        if (gson.fromJson(json, list) != null) {
            list1.addAll(gson.fromJson(json, list));
        }
        return list1;
    }

    public static List<Object> getStringList(final Context context, final String key) {
        String json = (String) get(context, key, "");
        Gson gson = new Gson();
        // Parsed as List<String> but returned as List<Object>, matching the type putStringList
        // accepts.
        Type list = new TypeToken<List<String>>() {
        }.getType();
        List<Object> list1 = new ArrayList<>();
        if (gson.fromJson(json, list) != null) {
            list1.addAll(gson.fromJson(json, list));
        }
        return list1;
    }

    //---------------------------Object------------------------------------//

    public static String getKey(final Class<?> clazz) {
        // Fully qualified class name, so putObject, getObject and removeObject share one entry per
        // class, and a later object overwrites the earlier one.
        return clazz.getName();
    }

    public static <T> T getObject(final Context context, final Class<T> clazz) {
        final String json = (String) get(context, getKey(clazz), "");
        // An unset key or an empty stored string gives null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T result = null;
        try {
            // Any parse failure is swallowed, so null means the entry is either absent or
            // unreadable.
            result = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            // 解析失败时返回null
        }
        return result;
    }


    public static int getShopId(final Context context) {
        // Defaults to 1 when unset; the cast unboxes the Integer that getInt returns.
        return (int) get(context, "shop_id", 1);
    }

    public static String getShopName(final Context context) {
        return (String) get(context, "shop_name", "");
    }

    /**
     * 利用SharedPreferences保存数据
     *
     * @param context ApplicationContext
     * @param key     String
     * @param object  Object
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        // Values of other types, or null, write nothing, yet the editor is still flushed.
        if (object instanceof String) {
            //存入String类型数据
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }

        EditorCommitter.commit(editor);
    }

    public static void putBannerList(final Context context, final String key, final List<BannerInfo> object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        put(context, key, json);
    }

    public static void putStringList(final Context context, final String key, final List<Object> object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        put(context, key, json);
    }

    //object类型

    //-----------------------------------------------


    public static void putObject(final Context context, final Object object) {
        final Gson gson = new Gson();
        final String json = gson.toJson(object);
        // Keyed by the object's runtime class, so getObject must be given that same concrete
        // class; a null object throws NullPointerException here.
        put(context, getKey(object.getClass()), json);
    }

    public static void remove(final Context context, final String key) {
        final SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        final Editor editor = sp.edit();
        editor.remove(key);
        EditorCommitter.commit(editor);
    }

    //-----------------------------------------------

    //agreement:同意用户协议
    public static void clearAgreement(Context context) {
        // Stores "" instead of removing the key, so contains2 still reports the key while
        // hasAgreement returns false.
        put(context, "agreement", "");
    }

    public static void removeObject(final Context context, final Class<?> clazz) {
        remove(context, getKey(clazz));
    }

    public static void setAgreed(Context context) {
        put(context, "agreement", "同意用户协议");
    }

    /**
     * 记录已下载安装新版本
     */
    public static void markUpdated(Context context) {
        // Stored as a Boolean, so it must be read with a Boolean default.
        put(context, "updated", true);
    }

    public static void setShopId(Context context, int shopId) {
        put(context, "shop_id", shopId);
    }

    public static void setShopName(Context context, String shopName) {
        put(context, "shop_name", shopName);
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class EditorCommitter {
        /**
         * 反射查找apply的方法
         *
         * @return
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                // Looked up reflectively once, when the static applyMethod field is initialized;
                // the result is null if Editor has no apply.
                Class clz = Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        private static final Method applyMethod = findApplyMethod();

        /**
         * 优先使用apply，找不到或调用失败时使用commit
         */
        public static void commit(Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk in the background, returning
                    // immediately.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is absent or its reflective call fails; commit writes
            // synchronously, and its boolean result is ignored.
            editor.commit();
        }
    }
}
