/*
 * Parses the login reply from JSON and posts it on RxBus only when it reports an order in
 * progress. Empty content, a null parse result or a reply without an order posts nothing.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import android.text.TextUtils;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.tcp.domain.bean.TcpLoginBackInfo;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;

import tcp.MessageHandler;

public class LoginBackHandler implements MessageHandler {
    @Override
    public void onMessage(MessageContent messageContent) {
        String stringContent = messageContent.getContent();
        if (TextUtils.isEmpty(stringContent)) {
            return;
        }
        TcpLoginBackInfo tcpLoginBackInfo=(TcpLoginBackInfo) JsonHelper.fromJson(stringContent,TcpLoginBackInfo.class);
        if (tcpLoginBackInfo == null) {
            return;
        }
        // Subscribers therefore only ever receive replies where isHaveOrdering is true. A reply
        // without an ongoing order produces no event at all.
        if (tcpLoginBackInfo.isHaveOrdering()) {
            RxBus.getInstance().post(tcpLoginBackInfo);
        }
    }
}
