/*
 * Turns a coupon message into a CouponEvent and posts it on RxBus. Empty content or a null parse
 * result posts nothing.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import android.text.TextUtils;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.tcp.domain.bean.CouponTcpInfo;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;

import event.CouponEvent;
import tcp.MessageHandler;

public class CouponHandler implements MessageHandler {
    @Override
    public void onMessage(MessageContent messageContent) {
        String stringContent = messageContent.getContent();
        if (TextUtils.isEmpty(stringContent)) {
            return;
        }
        CouponTcpInfo couponTcpInfo=(CouponTcpInfo) JsonHelper.fromJson(stringContent,CouponTcpInfo.class);
        if (couponTcpInfo==null){
            return;
        }

        // The event wraps the parsed coupon info together with the fixed value 1. Subscribers
        // receive this event, not the bare CouponTcpInfo.
        CouponEvent couponEvent=new CouponEvent(1,couponTcpInfo);
        RxBus.getInstance().post(couponEvent);
    }
}
