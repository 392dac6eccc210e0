/*
 * Runs on the main looper and, for any message, asks the charging activity to refresh its time
 * text. The activity is held weakly, so once it is collected, or if it is another type, messages
 * do nothing.
 */
package com.lorrenor.charge.user.utils.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;

import java.lang.ref.WeakReference;

/**
 * 在主线程刷新充电页的计时
 */
public class ChargeTimeHandler extends Handler {

    private final WeakReference<Activity> activity;

    public ChargeTimeHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity page = activity.get();
        if (page instanceof ChargeFragmentActivity) {
            ((ChargeFragmentActivity) page).updateTimeText();
        }
    }
}
