/*
 * Reads inbound frames, decodes their JSON into MessageContent, logs the message and reports it as
 * an analytics event, then hands it to the handler registered for its command. When the channel
 * goes inactive it reconnects through SocketManager, unless the app-state flag says the app was
 * exited or the user logged out. When the writer side has been idle it sends a heartbeat. The
 * frame layout it reads is the one MyEncode writes: header byte, unsigned two-byte length, UTF-8
 * JSON payload.
 */
package com.lorrenor.charge.user.tcp.hanlder;

import android.text.TextUtils;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;
import com.lorrenor.charge.user.utils.ChannelHolder;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.TcpHandlerRegistry;
import com.lorrenor.charge.user.utils.TcpMessageFactory;
import com.lorrenor.charge.user.utils.ChannelUtils;
import com.umeng.analytics.MobclickAgent;

import tcp.MessageHandler;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DispatcherHandler extends SimpleChannelInboundHandler<ByteBuf> {
    private final byte HEAD = (byte) 0x8f;

    @Override
    protected void messageReceived(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf) throws Exception {

        //读取头部标识
        byte head = byteBuf.readByte();

        // A frame with any other header byte is dropped without reading further.
        if (head != HEAD) {
            return;
        }

        //读取协议内容长度
        if (byteBuf.readableBytes() < 2) {
            return;
        }
        // The unsigned read gives 0 to 65535; a frame whose stated length is more than the bytes
        // present is dropped.
        int contentLength = byteBuf.readUnsignedShort();

        if (contentLength > byteBuf.readableBytes()) {
            return;
        }

        //读取协议内容
        byte[] contentBytes = new byte[contentLength];
        byteBuf.readBytes(contentBytes);

        String message = new String(contentBytes, StandardCharsets.UTF_8);

        if (TextUtils.isEmpty(message)) {
            return;
        }

        MessageContent messageContent = JsonHelper.fromJson(message, MessageContent.class);

        // Masking with 0xFF undoes sign extension: a cmd byte of -96 becomes 160, which is 0xA0
        // and resolves to XA0.
        TelCmd cmd = TelCmd.getInstance(messageContent.getCmd() & 0x000000FF);

        System.out.println("收到消息messageReceived：" + message + "、TelCmd:" + cmd);

        Map<String, Object> map = new HashMap<>();
        map.put("mqtt_message", message);
        map.put("mqtt_type", cmd);
        map.put("time", DateTimeUtils.nowDateTime());
        // Every decoded message is reported, including ones with an unknown command, because the
        // null check comes after this.
        MobclickAgent.onEventObject(BaseApplication.getContext(), "mqtt_msg", map);

        if (cmd == null) {
            return;
        }

        MessageHandler messageHandler = TcpHandlerRegistry.getInstance().getHandler(cmd);

        if (messageHandler == null) {
            return;
        }
        // Handler exceptions are caught and printed here, so they do not propagate up the
        // pipeline.
        try {
            ChannelHolder.getInstance().setChannel(channelHandlerContext.channel());
            messageHandler.onMessage(messageContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {

        Channel channel = ctx.channel();
        if (channel != null && !channel.isActive()) {
            ChannelUtils.closeChannel(channel);
        }

        // 未退出应用且未登出时重连
        if (!AppConstants.UNFINISHED_APP_KEY.equals("finish_app") && !AppConstants.UNFINISHED_APP_KEY.equals("login_out")) {
            // The connect counter is reset to 1 before a fresh connection attempt starts.
            SocketManager.connectTimeCount = 1;
            SocketManager.getInstance().connect();
        }
    }


    // 检测心跳
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {

            IdleState state = ((IdleStateEvent) evt).state();
            // A heartbeat goes out only on a writer-idle event and only while the channel is still
            // active; other idle events are consumed without being passed on.
            if (state == IdleState.WRITER_IDLE && ctx.channel().isActive()) {

                // 发送心跳
                FileLogger.info("发送心跳", "发送心跳");
                try {
                    MessageContent messageContent = TcpMessageFactory.buildHeartbeatMessage();
                    ChannelUtils.writeAndFlush(ctx.channel(), messageContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            // 不是心跳事件向后传播
            super.userEventTriggered(ctx, evt);
        }
    }
}
