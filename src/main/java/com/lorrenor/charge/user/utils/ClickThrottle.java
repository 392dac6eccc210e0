/*
 * Reports whether a click lands within 1000 ms of the last accepted click, using one static
 * timestamp shared by every caller.
 */
package com.lorrenor.charge.user.utils;

/**
 * 防止连续快速点击
 */

public class ClickThrottle {

    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        long t = now - lastClickTime;
        if (t >= 0 && t <= 1000) {
            return true;
        }
        // Only accepted clicks restart the window.
        lastClickTime = now;
        return false;
    }


}
