/*
 * Builds the MessageContent frames the app sends over TCP, all routed through buildMessage. The
 * convenience builders fill the user code field with the session token from UserCache and leave
 * the message ID empty. Login and heartbeat share command X00 and differ only in the body: login
 * carries JSON of the avatar and device ID, while heartbeat has none.
 */
package com.lorrenor.charge.user.utils;

import android.text.TextUtils;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.domain.bean.TcpLoginInfo;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;

public class TcpMessageFactory {

    /**
     * @param cmd      消息指令
     * @param msgId    消息ID
     * @param userCode 用户ID
     * @param body     消息体主要内容
     */
    public static MessageContent buildMessage(TelCmd cmd,
                                              String msgId,
                                              String userCode,
                                              String body) {

        MessageContent msg = new MessageContent();
        // The command ID is narrowed to a byte, so only its low eight bits reach the frame.
        msg.setCmd(cmd.getCmdId().byteValue());
        msg.setMessageId(msgId);
        msg.setUserCode(userCode);
        // A null or empty body becomes "", so the content field is never null.
        msg.setContent(
                TextUtils.isEmpty(body) ? "" : body
        );

        return msg;
    }

    /**
     * 构建不带消息体的消息
     */
    public static MessageContent buildMessageWithoutContent(TelCmd c,
                                                            String msgId,
                                                            String token) {
        return buildMessage(c, msgId, token, null);
    }

    public static MessageContent buildLogoutMessage() {
        return buildMessage(TelCmd.XC0,
                "",
                UserCache.getInstance().getToken(),
                null);
    }

    /**
     * 心跳消息: X00 without a body, so the server tells it from a login.
     */
    public static MessageContent buildHeartbeatMessage() {
        return buildMessageWithoutContent(TelCmd.X00, "", UserCache.getInstance().getToken());
    }

    /**
     * 登录消息
     */
    public static MessageContent buildLoginMessage() {
        // UserCache and the device ID are read at call time, so the token and avatar must be set
        // before this runs.
        TcpLoginInfo loginInfo = new TcpLoginInfo(
                UserCache.getInstance().getAvatar(),
                DeviceUtils.getDeviceId(BaseApplication.getAppContext()));

        return buildMessage(TelCmd.X00,
                "",
                UserCache.getInstance().getToken(),
                JsonHelper.toJson(loginInfo));
    }
}
