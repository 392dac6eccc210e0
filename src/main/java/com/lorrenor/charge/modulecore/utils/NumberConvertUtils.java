/*
 * Wraps the platform parsers with trimming and a catch-all, so callers never see a parse
 * exception.
 */
package com.lorrenor.charge.modulecore.utils;

/**
 * Number conversions that give 0 for text that is not a number.
 */
public class NumberConvertUtils {

    public static float intToFloat(int value) {
        return (float) value;
    }

    public static double safeParseDouble(String s) {
        try {
            // Null input throws inside the try and also gives 0; " 2.5 " gives 2.5.
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double toDouble(String s) {
        return safeParseDouble(s);
    }

    public static int stringToInt(String s) {
        try {
            // Decimals and values past the int range fail to parse: "12.5" and "3000000000" both
            // give 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
