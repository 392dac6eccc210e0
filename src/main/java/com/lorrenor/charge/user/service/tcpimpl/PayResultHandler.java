/*
 * onMessage acknowledges with an XA7 message that carries the incoming message id and the cached
 * token, then parses the body and passes a PayResult to handlePayResult. handlePayResult schedules
 * a session reset on the top activity's UI thread, but only for a successful result in one of two
 * start modes. It then issues the personal-info request, whose callbacks io_main delivers on the
 * main thread. handlePersonalInfo stores fresh data before posting. showPaymentNotification is a
 * separate static helper that builds a notification from the top activity.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.ActivityHolder;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.jpushdemo.PushRouter;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.UserApiRequests;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.tcp.domain.bean.PayResult;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;
import com.lorrenor.charge.user.utils.ChannelHolder;
import com.lorrenor.charge.user.utils.ChannelUtils;
import com.lorrenor.charge.user.utils.TcpMessageFactory;

import java.util.HashMap;
import java.util.Map;

import event.PayTypeEvent;
import tcp.MessageHandler;

/**
 * Handles pay-result pushes. It sends the ack first, may then reset session state, and refreshes
 * personal info. The result is posted once the refresh is answered, or when the refresh request fails.
 */
public class PayResultHandler implements MessageHandler {

    /**
     * The ack is written before the body is read, so the sender is acknowledged even when the
     * payload is empty or cannot be parsed.
     */
    @Override
    public void onMessage(final MessageContent messageContent) {
        //ACK
        ChannelUtils.writeAndFlush(ChannelHolder.getInstance().getChannel(), TcpMessageFactory.buildMessageWithoutContent(TelCmd.XA7, messageContent.getMessageId(), UserCache.getInstance().getToken()));

        String stringContent = messageContent.getContent();
        if (TextUtils.isEmpty(stringContent)) {
            return;
        }
        // A null parse result stops here, so no refresh is made and nothing is posted.
        PayResult payResult=(PayResult) JsonHelper.fromJson(stringContent,PayResult.class);
        if (payResult == null) {
            return;
        }

        handlePayResult(payResult);
    }

    private void handlePayResult(final PayResult payResult) {
        final UserCache userCache = UserCache.getInstance();
        boolean result;
        String startMode = payResult.getStartMode();
        // Only MODE_LABEL_2 and MODE_LABEL_1 can lead to the reset. Any other mode goes straight
        // to the refresh below.
        if (startMode.equals(AppConstants.MODE_LABEL_2) || startMode.equals(AppConstants.MODE_LABEL_1)) {
            result = payResult.getResult();
            if (result) {
                // DEFAULT_ID is shared static state. It is set to "0" on the handler's thread,
                // before the UI-thread work runs.
                AppConstants.DEFAULT_ID = "0";
                final Activity topActivity = ActivityHolder.getInstance().getActivity();
                // clearSession and the client-type switch may run after the refresh request below
                // has already been issued, because they are handed to the UI thread.
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userCache.clearSession();
                        // The PayTypeEvent is posted only when clientType actually changes to
                        // TYPE_2, so a second success in a row does not post it again.
                        if (!ChargeApplication.clientType.equals(AppConstants.TYPE_2)) {
                            ChargeApplication.clientType = AppConstants.TYPE_2;
                            PayTypeEvent baseEvent = new PayTypeEvent("otherpay");
                            RxBus.getInstance().post(baseEvent);
                        }
                    }
                });

            }
        }
        //刷新个人信息
        Map<String, Object> map = new HashMap<>();
        // Sends the cached phone number under the userId key.
        map.put("userId", userCache.getUserPhone());
        // The refresh runs for every start mode and result. If the refresh request fails, payResult
        // is still posted.
        UserApiRequests.addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).getPersonalInfo(userCache.getAvatar(), map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(bean -> handlePersonalInfo(userCache, payResult, bean), e -> {
                    // ignoreError drops the throwable, so a failed refresh still delivers
                    // payResult to subscribers, just without updated personal info.
                    ignoreError(e);
                    RxBus.getInstance().post(payResult);
                }));
    }

    /**
     * Stores the info for code 200 with non-null data, then posts payResult, so subscribers read
     * the fresh data.
     */
    private static void handlePersonalInfo(UserCache userCache, PayResult payResult, PersonalFmBean bean) throws Exception {
        // A code other than 200, or null data, leaves the cached personal info as it was, but
        // payResult is still posted.
        if (bean.getCode() == 200) {
            PersonalFmBean.DataBean data = bean.getData();
            if (data != null) {
                userCache.setPersonalInfo(data);
            }
        }
        RxBus.getInstance().post(payResult);
    }

    /**
     * Has an empty body, so the throwable passed in is discarded.
     */
    private static void ignoreError(Throwable e) throws Exception {
    }

    public static void showPaymentNotification(String remindMsg) {
        Activity topActivity = ActivityHolder.getInstance().getActivity();
        NotificationManager mNotificationManager = null;
        try {
            // Any exception is caught and printed, including the NullPointerException thrown when
            // there is no top activity. In that case no notification appears and the caller is not
            // told.
            mNotificationManager = (NotificationManager) topActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notifyBuilder = null;
            // From API 26 a notification needs a channel. Creating a channel with an id that
            // already exists keeps the existing channel, so repeated calls do not add channels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                /**O新特性通知渠道适配**/
                String channelId = "com.lorrenor.charge.user";
                String channelName = "com.lorrenor.charge.user";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setShowBadge(true);
                mNotificationManager.createNotificationChannel(channel);
                notifyBuilder = new NotificationCompat.Builder(topActivity, channel.getId());
            } else {
                // Below API 26 no channel id is passed.
                notifyBuilder = new NotificationCompat.Builder((Context) topActivity, (String) null);
            }
            Intent targetIntent = new Intent();
            PendingIntent pendingintent = PendingIntent.getActivity(topActivity, 0, targetIntent, 0);
            notifyBuilder.setContentTitle("充电通");
            notifyBuilder.setContentText(remindMsg);
            notifyBuilder.setAutoCancel(true);
            Notification pushNotification = null;
            // setDefaults(-1) equals Notification.DEFAULT_ALL, which turns on the default sound,
            // vibration and lights.
            pushNotification = notifyBuilder
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.logo)
                    .setDefaults(-1)
                    .setContentIntent(pendingintent)
                    .setAutoCancel(true)
                    .build();
            // The fixed id 1 means each call replaces the notification from the previous call
            // instead of adding another.
            mNotificationManager.notify(1, pushNotification);
            // The same empty intent used for the content intent is then handed to PushRouter.
            PushRouter.getInstance(topActivity).handleIntent(targetIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
