/*
 * Answers a stop message with an XA5 ack that carries the incoming message id and the cached
 * token. The content is never read and nothing is posted on RxBus.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;
import com.lorrenor.charge.user.utils.ChannelHolder;
import com.lorrenor.charge.user.utils.ChannelUtils;
import com.lorrenor.charge.user.utils.TcpMessageFactory;

import tcp.MessageHandler;

public class StopAckHandler implements MessageHandler {
    /**
     * The ack is written on the channel held by ChannelHolder, the same channel the other handlers
     * use for their acks.
     */
    @Override
    public void onMessage(MessageContent messageContent) {
        //ACK
        ChannelUtils.writeAndFlush(ChannelHolder.getInstance().getChannel(), TcpMessageFactory.buildMessageWithoutContent(TelCmd.XA5, messageContent.getMessageId(), UserCache.getInstance().getToken()));
    }
}
