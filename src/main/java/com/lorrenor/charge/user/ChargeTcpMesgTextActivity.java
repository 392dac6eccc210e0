/*
 * Shows each TCP message the screen receives as JSON and offers a stop-charging button. initViews
 * sets the title bar texts and loads the user cache into userCore. It wires the left button to
 * close the screen and the right button to requestStopCharging, the only caller shown. Incoming
 * MessageContent events are appended to messageLog and the whole log is displayed again; other
 * event types pass through untouched.
 */
package com.lorrenor.charge.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ChargeTcpMesgTextActivity extends ChargeBaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @BindView(R.id.msg_id)
    TextView messageText;

    /**
     * Grows by one JSON message plus a blank line per event and is never trimmed, so the view
     * holds every message since the screen opened.
     */
    private String messageLog = "";
    private UserCache userCore;

    /**
     * Shows the server message in a toast, whatever code the response carries.
     */
    private void handleSuccess(BaseJsonHeader response) throws Exception {
        response.getCode();
        ToastUtils.showCenterLongToast(context, response.getMessage());
    }

    /**
     * Turns the error into an ApiException and toasts its message.
     */
    private void handleFailure(Throwable throwable) throws Exception {
        ApiException e = ApiException.fromThrowable(throwable);
        ToastUtils.showCenterLongToast(context, e.getMessage());
    }

    /**
     * Returns without a request when the network check fails, and opens login instead when no user
     * is logged in.
     */
    private void requestStopCharging() {
        if (!checkNetworkAvailable())
            return;

        if (!userCore.isLoggedIn()) {
            ActivityNavigator.startActivity(context, LoginActivity.class);
            return;
        }

        // Request fields come from the cache: canIndex takes the order number, deviceCtrlAddress
        // the gun number and userId the phone. getAvatar is passed as the first argument of the
        // call.
        Map<String, Object> params = new HashMap<>();
        params.put("canIndex", userCore.getOrderNo());
        params.put("deviceCtrlAddress", userCore.getGunNo());
        params.put("userId", userCore.getUserPhone());

        // Registered through addDisposable; success and failure each end in a toast.
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .stopChargingByQr(userCore.getAvatar(), params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        response -> handleSuccess(response),
                        throwable -> handleFailure(throwable)));

    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_tcp_message_text_view;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("tcp数据");
        titleBar.setRightTitle("停止");
        userCore = UserCache.getInstance();
        titleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                ActivityStack.getInstance().finishClass(ChargeTcpMesgTextActivity.class);
            }

            @Override
            public void onRightClick(View v) {
                requestStopCharging();
            }
        });
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        if (event instanceof MessageContent) {
            MessageContent message = (MessageContent) event;
            if (message != null) {
                // Example: after two messages, the text is the first JSON, a blank line, the
                // second JSON and a blank line.
                messageLog += JsonHelper.toJson(message) + "\n\n";
                messageText.setText(messageLog);
            }
        }
    }
}
