/*
 * Handles a charge-start result. It acknowledges with XA1, parses the body, then branches on the
 * result. On success it stores the order id, sets the client type to TYPE_3 and closes the scan,
 * station-details and home-map screens. On failure it sets TYPE_1 and, for fail code -999, shows
 * the start-timeout toast on the UI thread and closes the charging screen if that screen is on
 * top. Both branches then post the parsed result on RxBus.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.ActivityHolder;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.domain.bean.StartResultInfo;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.home.activity.HomeAMapActivity;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.ui.scan.activity.StationDetailsActivity;
import com.lorrenor.charge.user.utils.ChannelHolder;
import com.lorrenor.charge.user.utils.ChannelUtils;
import com.lorrenor.charge.user.utils.TcpMessageFactory;
import com.lorrenor.charge.user.utils.ToastUtils;

import tcp.MessageHandler;

public class StartResultHandler implements MessageHandler {
    @Override
    public void onMessage(MessageContent messageContent) {
        //ACK
        ChannelUtils.writeAndFlush(ChannelHolder.getInstance().getChannel(), TcpMessageFactory.buildMessageWithoutContent(TelCmd.XA1, messageContent.getMessageId(), UserCache.getInstance().getToken()));
        // The ack is sent before this check, so an empty or unparsable body is still acknowledged.
        String stringContent = messageContent.getContent();
        if (TextUtils.isEmpty(stringContent)) {
            return;
        }
        final StartResultInfo startResult=(StartResultInfo) JsonHelper.fromJson(stringContent,StartResultInfo.class);
        if (startResult == null) {
            return;
        }
        // clientType is shared static state. It is set before the post below, so subscribers
        // already see the new type.
        if (startResult.isResult()) {
            UserCache.getInstance().setOrderNo(startResult.getOrderId());
            ChargeApplication.clientType = AppConstants.TYPE_3;
            // These three screens are closed by class before the post, so subscribers react with
            // those screens already finishing.
            ActivityStack.getInstance().finishClass(ScanQrCaptureActivity.class);
            ActivityStack.getInstance().finishClass(StationDetailsActivity.class);
            ActivityStack.getInstance().finishClass(HomeAMapActivity.class);

        } else {
            ChargeApplication.clientType = AppConstants.TYPE_1;
            final Activity activity = ActivityHolder.getInstance().getActivity();
            // With no top activity, the failure is not shown to the user, but the type change and
            // the post still happen.
            if (activity != null) activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only fail code -999 triggers the toast. Any other fail code shows nothing
                    // here and is left to RxBus subscribers.
                    if (startResult.getFailCode() == -999) {
                        ToastUtils.showCenterLongToast(activity, "启动超时");
                        // The charging screen is finished only when it is the top activity.
                        // Otherwise the toast appears on whatever screen is on top and nothing is
                        // closed.
                        if (activity instanceof ChargeFragmentActivity) {
                            //finish充电页面
                            activity.finish();
                        }
                    }
                }
            });
        }
        // Posted in both branches, after the state changes but possibly before the UI-thread
        // Runnable has run.
        RxBus.getInstance().post(startResult);
    }
}
