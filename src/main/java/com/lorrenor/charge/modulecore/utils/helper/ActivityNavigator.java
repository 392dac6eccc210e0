/*
 * Every public overload funnels into the three-argument startActivity, so changes in behaviour
 * belong there; the two-argument forms pass null extras.
 */
package com.lorrenor.charge.modulecore.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities, with an optional Bundle of extras.
 */
public class ActivityNavigator {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // Null extras leave the intent without any extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // When starting from a context that is not an activity, such as the application, the
        // platform requires a new task. From an activity, the target joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The target class must be declared in the manifest, or the platform throws here.
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void open(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void start(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startWithExtras(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startWithBundle(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void navigate(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }
}
