/*
 * Writes whole MyEncode frames straight into a DispatcherHandler on an embedded channel, with no
 * frame decoder in front. Meanwhile a user is cached and RxBus events are recorded. An unknown
 * command must leave the events and the login untouched. A B0 command must then log the user out
 * and show a dialog.
 */
package com.lorrenor.charge.user.tcp.hanlder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.MyEncode;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An unknown command is dropped; XB0 (logged in elsewhere) clears the user and asks to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatcherHandlerTest {

    /**
     * Encodes a message with only cmd set and "{}" as content; the byte cast keeps the low 8 bits,
     * so 0x7F and 0xB0 reach the handler unchanged.
     */
    private static ByteBuf frame(int cmd) {
        MessageContent msg = new MessageContent();
        msg.setCmd((byte) cmd);
        msg.setContent("{}");
        EmbeddedChannel encoder = new EmbeddedChannel(new MyEncode());
        encoder.writeOutbound(msg);
        return encoder.readOutbound();
    }

    @Test
    public void unknownCommandIsDroppedAndRemoteLoginClearsUser() {
        ChargeUserBean.DataBean user = new ChargeUserBean.DataBean();
        user.setUserId("10001");
        UserCache.getInstance().setChargeUser(user);
        Robolectric.buildActivity(Activity.class).setup();
        List<Object> events = new CopyOnWriteArrayList<>();
        RxBus.getInstance().ofType(Object.class).subscribe(events::add);
        EmbeddedChannel link = new EmbeddedChannel(new DispatcherHandler());

        // EmbeddedChannel runs the handler on this thread inside writeInbound, so the checks right
        // after see its effects without waiting.
        link.writeInbound(frame(0x7F));
        assertTrue(events.isEmpty());
        assertTrue(UserCache.getInstance().isLoggedIn());

        link.writeInbound(frame(0xB0));
        assertFalse(UserCache.getInstance().isLoggedIn());
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertTrue(relogin.isShowing());
        // The dialog is dismissed so it is not left showing.
        relogin.dismiss();
    }
}
