/*
 * Acknowledges a refund-result message with XA8, using the incoming message id and the cached
 * token, then parses the body and posts the RefundResult on RxBus. The ack goes out before
 * parsing, so an empty or unparsable body is still acknowledged even though nothing is posted.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import android.text.TextUtils;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.domain.bean.RefundResult;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;
import com.lorrenor.charge.user.utils.ChannelHolder;
import com.lorrenor.charge.user.utils.ChannelUtils;
import com.lorrenor.charge.user.utils.TcpMessageFactory;

import tcp.MessageHandler;

public class RefundResultHandler implements MessageHandler {
    @Override
    public void onMessage(MessageContent messageContent) {
        //ACK
        ChannelUtils.writeAndFlush(ChannelHolder.getInstance().getChannel(), TcpMessageFactory.buildMessageWithoutContent(TelCmd.XA8, messageContent.getMessageId(), UserCache.getInstance().getToken()));
        String stringContent = messageContent.getContent();
        if (TextUtils.isEmpty(stringContent)) {
            return;
        }
        // An exception from parsing is not caught here. It reaches the dispatcher after the ack
        // has already been sent.
        RefundResult refundResult=(RefundResult) JsonHelper.fromJson(stringContent,RefundResult.class);
        if (refundResult == null) {
            return;
        }
        // Only a non-null parse result gets this far, so subscribers never receive null.
        RxBus.getInstance().post(refundResult);
    }
}
