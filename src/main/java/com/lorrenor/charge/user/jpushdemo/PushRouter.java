package com.lorrenor.charge.user.jpushdemo;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the screen a push notification's intent names, from the activity in front.
 */
public class PushRouter {
    private final Activity activity;

    private PushRouter(Activity activity) {
        this.activity = activity;
    }

    public static PushRouter getInstance(Activity activity) {
        return new PushRouter(activity);
    }

    public void handleIntent(Intent intent) {
        if (intent.getComponent() != null) {
            activity.startActivity(intent);
        }
    }
}
