/*
 * Round-trips a MessageContent with command 0xC0. MyEncode writes it into one ByteBuf, and that
 * buffer reaches a LengthFieldBasedFrameDecoder in two writes. The frame is then read by hand as a
 * header byte, a length and JSON, and the JSON is parsed back so each field can be compared.
 */
package com.lorrenor.charge.user.tcp.domain.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * A MessageContent framed by MyEncode comes back whole through the decoder SocketManager configures,
 * also when the frame arrives in two reads.
 */
public class FrameCodecTest {

    @Test
    public void encodedMessageIsDecodedBack() {
        MessageContent msg = new MessageContent();
        msg.setCmd((byte) 0xC0);
        msg.setMessageId("m1");
        msg.setUserCode("token");
        msg.setContent("{\"soc\":80,\"name\":\"充电桩\"}");
        EmbeddedChannel out = new EmbeddedChannel(new MyEncode());
        out.writeOutbound(msg);
        ByteBuf frame = out.readOutbound();

        // Netty's decoder reads a 2-byte length at offset 1, adds nothing and strips nothing, so a
        // frame is 1 header byte + 2 length bytes + N body bytes. For an N-byte JSON body it waits
        // for N + 3 bytes.
        EmbeddedChannel in = new EmbeddedChannel(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 1, 2, 0, 0, true));
        // copy(0, 10) leaves frame's reader index at 0. Ten bytes hold only the header, the length
        // and seven body bytes, so no frame is produced yet.
        assertFalse(in.writeInbound(frame.copy(0, 10)));
        // skipBytes(10) moves past the copied part and returns frame itself, so the remaining
        // bytes complete the frame and one message comes out.
        assertTrue(in.writeInbound(frame.skipBytes(10)));
        ByteBuf read = in.readInbound();
        assertEquals((byte) 0x8F, read.readByte());
        byte[] json = new byte[read.readUnsignedShort()];
        read.readBytes(json);
        // Nothing follows the JSON: the length field covers exactly the body MyEncode wrote.
        assertEquals(0, read.readableBytes());
        MessageContent back = JsonHelper.fromJson(new String(json, StandardCharsets.UTF_8), MessageContent.class);
        // The command byte comes back signed, and & 0xFF maps it to 0..255, e.g. (byte) 0xC0 is
        // -64 and becomes 192 for the TelCmd lookup.
        assertEquals(TelCmd.XC0, TelCmd.getInstance(back.getCmd() & 0xFF));
        assertEquals("m1", back.getMessageId());
        assertEquals("token", back.getUserCode());
        assertEquals(msg.getContent(), back.getContent());
    }
}
