package com.lorrenor.charge.user.service.tcpimpl;

import android.app.Activity;

import com.lorrenor.charge.modulecore.utils.ActivityHolder;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.utils.AuthDialogUtils;

import tcp.MessageHandler;

/**
 * Ignores the message content. Shows the relogin dialog on the UI thread of the current top
 * activity; with none, only the cached user is cleared.
 */
public class LoginExpiredHandler implements MessageHandler {
    @Override
    public void onMessage(MessageContent messageContent) {
        final Activity activity=ActivityHolder.getInstance().getActivity();
        if (activity == null) {
            UserCache.getInstance().clearUser();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AuthDialogUtils.showReLoginDialog(activity,"登录失效,请重新登录");
            }
        });

    }
}
