/*
 * Parses a BMS info message from JSON, stores its soc value as the charge status in UserCache, and
 * posts the parsed object on RxBus. Empty content or a null parse result ends the call with no
 * effect.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import android.text.TextUtils;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.domain.bean.BmsInfo;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;

import tcp.MessageHandler;

public class BmsInfoHandler implements MessageHandler {
    @Override
    public void onMessage(MessageContent messageContent) {
        String stringContent = messageContent.getContent();
        if (TextUtils.isEmpty(stringContent)) {
            return;
        }
        // Any exception from parsing, caching or posting is caught and printed, so it never
        // reaches the caller that dispatched the message.
        try {
            BmsInfo bmsInfo = (BmsInfo) JsonHelper.fromJson(stringContent,BmsInfo.class);
            if (bmsInfo == null) {
                return;
            }
            // The cache is written before the post, so subscribers that read UserCache see this
            // message's value.
            UserCache.getInstance().setChargeStatus(bmsInfo.getSoc());
            RxBus.getInstance().post(bmsInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
