/*
 * Null-safe regex checks. The email pattern needs at least one dotted domain part, and the mobile
 * pattern needs eleven digits starting with 1 followed by 3-9.
 */
package com.lorrenor.charge.user.utils;

import java.util.regex.Pattern;

/**
 * 邮箱、手机号校验
 */
public class ValidateUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
