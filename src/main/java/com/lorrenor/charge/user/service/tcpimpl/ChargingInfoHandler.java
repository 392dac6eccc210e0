/*
 * Parses a charging-info message from JSON, stores its fap value as power and its price as money
 * in UserCache, then posts the object on RxBus. Empty content or a null parse result is ignored.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import android.text.TextUtils;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.domain.bean.ChargingInfo;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;

import tcp.MessageHandler;

public class ChargingInfoHandler implements MessageHandler {
    @Override
    public void onMessage(MessageContent messageContent) {
        String stringContent = messageContent.getContent();
        if (TextUtils.isEmpty(stringContent)) {
            return;
        }
        // There is no try block here, so an exception from parsing goes on to whoever dispatched
        // the message.
        ChargingInfo chargingInfo=(ChargingInfo) JsonHelper.fromJson(stringContent,ChargingInfo.class);
        if (chargingInfo == null) {
            return;
        }
        // Both cache writes happen before the post, so subscribers that read UserCache see this
        // message's values.
        UserCache.getInstance().setPower(chargingInfo.getFap());
        UserCache.getInstance().setMoney(chargingInfo.getPrice());
        RxBus.getInstance().post(chargingInfo);
    }
}
