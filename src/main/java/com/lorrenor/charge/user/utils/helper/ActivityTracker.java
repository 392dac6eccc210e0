/*
 * Process-wide singleton that holds the class name of the last paused activity and a foreground
 * flag, which pause clears and resume sets.
 */
package com.lorrenor.charge.user.utils.helper;

import android.app.Activity;

/**
 * 记录页面前后台切换
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private String pausedActivity;
    private boolean foreground;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void recordPause(Activity activity) {
        pausedActivity = activity.getClass().getName();
        foreground = false;
    }

    public void recordResume() {
        foreground = true;
    }
}
