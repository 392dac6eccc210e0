/*
 * Keeps one Netty Channel per thread behind a single shared holder: getInstance returns the one
 * ChannelHolder the enum builds on first use, and setChannel/getChannel use a FastThreadLocal, so
 * each thread reads only the channel it set, or null.
 */
package com.lorrenor.charge.user.utils;

import io.netty.channel.Channel;
import io.netty.util.concurrent.FastThreadLocal;

public class ChannelHolder {
    private FastThreadLocal<Channel> channel = new FastThreadLocal<>();

    public static ChannelHolder getInstance() {
        return ChannelHolder.SingletonHolder.INSTANCE.getSingleton();
    }

    public Channel getChannel() {
        return channel.get();
    }

    public void setChannel(Channel channel) {
        this.channel.set(channel);
    }

    private enum SingletonHolder {
        INSTANCE;
        private ChannelHolder singleton;

        SingletonHolder() {
            singleton = new ChannelHolder();
        }

        public ChannelHolder getSingleton() {
            return singleton;
        }
    }
}
