/*
 * Handles the result of a stop-charging request. It acknowledges the message with XA6 using the
 * incoming message id and the token, then parses the JSON content into a StopInfo. A failed result
 * is posted on RxBus and shown in a failure dialog that includes the fail code; a successful
 * result gets nothing beyond the acknowledgement.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrenor.charge.user.tcp.domain.bean.StopInfo;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.utils.ChannelHolder;
import com.lorrenor.charge.user.utils.ChannelUtils;
import com.lorrenor.charge.user.utils.TcpMessageFactory;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.ActivityHolder;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.modulecore.widget.dialog.ChargingFailDialog;
import com.lorrenor.charge.modulecore.widget.dialog.DialogCallback;

import io.netty.channel.Channel;
import tcp.MessageHandler;

public class StopResultHandler implements MessageHandler {

    @Override
    public void onMessage(MessageContent messageContent) {

        Channel channel = ChannelHolder.getInstance().getChannel();
        // The acknowledgement is sent before the content is checked, so empty or unparseable
        // messages are still acknowledged.
        ChannelUtils.writeAndFlush(channel,
                TcpMessageFactory.buildMessageWithoutContent(TelCmd.XA6, messageContent.getMessageId(),
                        UserCache.getInstance().getToken()));
        String content = messageContent.getContent();
        if (TextUtils.isEmpty(content)) return;

        StopInfo stopInfo = JsonHelper.fromJson(content, StopInfo.class);
        if (stopInfo == null) return;


        // Only the failure branch does anything here; when isResult() is true the method simply
        // ends.
        if (!stopInfo.isResult()) {
            RxBus.getInstance().post(stopInfo);
            final Activity activity = ActivityHolder.getInstance().getActivity();
            // Without a held activity no dialog is shown, but subscribers have already received
            // the StopInfo from the post above.
            if (activity == null) return;
            // failCode is an Integer, so a message without a fail code produces the text ending in
            // "null", not a number.
            String fa = "停止失败,错误码：" + stopInfo.getFailCode();
            // The dialog is posted to the activity's UI thread through runOnUiThread, and both of
            // its callbacks are empty.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ChargingFailDialog.getInstance().show(activity, fa, new DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            });

        }
    }
}
