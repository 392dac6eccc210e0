/*
 * Handles a pushed charge-finished message. It first acknowledges the message on the shared
 * channel, then parses the JSON content into a FinishInfo. It ignores the result unless its order
 * id equals the cached pile id; otherwise it switches the client type, opens the finish screen if
 * the charging screen is in front, and publishes the info on RxBus.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.tcp.domain.bean.FinishInfo;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.order.activity.ChargingFinishActivity;
import com.lorrenor.charge.user.utils.ChannelHolder;
import com.lorrenor.charge.user.utils.ChannelUtils;
import com.lorrenor.charge.user.utils.TcpMessageFactory;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.ActivityHolder;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;

import io.netty.channel.Channel;
import tcp.MessageHandler;

public class FinishChargeHandler implements MessageHandler {

    @Override
    public void onMessage(MessageContent messageContent) {
        Channel channel = ChannelHolder.getInstance().getChannel();
        // The XA4 acknowledgement, carrying the incoming message id and the user token, goes out
        // before any parsing. The server therefore gets it even when the content is empty or
        // cannot be parsed.
        ChannelUtils.writeAndFlush(channel,
                TcpMessageFactory.buildMessageWithoutContent(TelCmd.XA4, messageContent.getMessageId(),
                        UserCache.getInstance().getToken()));
        String content = messageContent.getContent();
        if (TextUtils.isEmpty(content)) return;
        FinishInfo finishInfo = JsonHelper.fromJson(content, FinishInfo.class);
        if (finishInfo == null) return;

        // Messages for any order other than the cached one end here, with no state change and no
        // RxBus post; the comparison is made against getPileId() as written.
        if (!finishInfo.getOrderId().equals(UserCache.getInstance().getPileId())) {
            return;
        }

        // The client type is switched only after the order check passes.
        ChargeApplication.clientType = AppConstants.TYPE_1;

        Activity activity = ActivityHolder.getInstance().getActivity();
        // Navigation needs the charging screen to be the current activity. The RxBus post below
        // runs either way, so subscribers receive the finish info even when no screen changes.
        if (activity != null && activity instanceof ChargeFragmentActivity) {

            Bundle extras = new Bundle();
            // FinishInfo travels to the finish screen through the Bundle under the key
            // "finish_body", which works because it implements Serializable.
            extras.putSerializable("finish_body", finishInfo);
            ActivityNavigator.navigate(activity, ChargingFinishActivity.class, extras);
        }

        RxBus.getInstance().post(finishInfo);

    }
}
