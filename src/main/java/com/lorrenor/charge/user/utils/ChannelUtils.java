/*
 * Guards Netty channel close and write-and-flush so each runs only on a non-null, active channel,
 * handing back the resulting future.
 */
package com.lorrenor.charge.user.utils;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

/**
 * 连接操作工具类
 */
public class ChannelUtils {

    /**
     * 关闭连接
     */
    public static ChannelFuture closeChannel(Channel channel) {
        if (channel != null && channel.isActive()) {
            return channel.close();
        }
        // A null or inactive channel yields null, so callers must check the result before adding
        // listeners.
        return null;
    }

    /**
     * 连接接口发送消息
     */
    public static <T> ChannelFuture writeAndFlush(Channel channel, T msg) {
        if (channel != null && channel.isActive()) {
            return channel.writeAndFlush(msg);
        }
        return null;
    }
}
