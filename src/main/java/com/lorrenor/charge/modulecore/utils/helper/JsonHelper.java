/*
 * Routes all JSON conversion through one Gson instance, which Gson allows to be shared across
 * threads.
 */
package com.lorrenor.charge.modulecore.utils.helper;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to objects and back, with one shared Gson.
 */
public class JsonHelper {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Use this overload for generic targets such as a list, whose element type a Class cannot
     * carry.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }
}
