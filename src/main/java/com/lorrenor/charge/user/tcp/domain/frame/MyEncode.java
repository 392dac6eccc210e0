/*
 * Turns each outgoing MessageContent into one frame: a 0x8F header byte, a two-byte big-endian
 * payload length, then the message as UTF-8 JSON; DispatcherHandler reads the same layout back.
 */
package com.lorrenor.charge.user.tcp.domain.frame;

import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.nio.charset.StandardCharsets;

@ChannelHandler.Sharable
public class MyEncode extends MessageToByteEncoder<MessageContent> {

    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, MessageContent msg, ByteBuf out) throws Exception {
        String content = JsonHelper.toJson(msg);
        // The length counts UTF-8 bytes, not characters, matching what the reader consumes.
        byte[] contentB = content.getBytes(StandardCharsets.UTF_8);

        ByteBuf sb = PooledByteBufAllocator.DEFAULT.buffer();
        sb.writeByte((byte) 0x8F);//head
        sb.writeShort(contentB.length); //content length
        sb.writeBytes(contentB);

        out.writeBytes(sb);
        // Release hands the pooled scratch buffer back once its bytes are copied into out.
        sb.release();
    }


}
