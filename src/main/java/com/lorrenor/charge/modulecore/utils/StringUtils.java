/*
 * Null-tolerant string checks. isEmpty treats text of only whitespace as empty, so "  " counts.
 */
package com.lorrenor.charge.modulecore.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }
}
