package com.lorrenor.charge.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.bean.OrderListInfo;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.order.activity.OrderItemDetailActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Forced re-login: the user is cleared and a dialog leads back to LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginTest {

    @After
    public void tearDown() {
        Backend.stop();
        SocketManager.getInstance().close();
    }

    /** The same account logs in on another phone: the server forgets this token. */
    private static void logInElsewhere(String tel) {
        ApiHelper.getInstance().getAPIService(AccountApi.class).login(Map.<String, Object>of("userTel", tel, "userPwd", "pw1234")).blockingFirst();
    }

    /** The re-login dialog shown with message (another may follow it); the user is cleared. */
    private static Dialog reLoginDialog(String message) throws Exception {
        Dialog[] shown = new Dialog[1];
        JobSupport.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView text = d.findViewById(R.id.context_text);
                if (text != null && message.contentEquals(text.getText())) shown[0] = d;
            }
            return shown[0] != null;
        });
        assertFalse(UserCache.getInstance().isLoggedIn());
        return shown[0];
    }

    /** HTTP 401 on a screen's request (the order detail): "登录失效", and its button opens LoginActivity. */
    @Test
    public void http401AsksToLogInAgain() throws Exception {
        JobSupport.logIn("13900007007");
        logInElsewhere("13900007007");
        OrderListInfo.DataBean order = new OrderListInfo.DataBean();
        order.setOrderId("CD1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderItemDetailActivity.class).putExtra("info", order);
        OrderItemDetailActivity detail = Robolectric.buildActivity(OrderItemDetailActivity.class, intent).setup().get();

        reLoginDialog("登录失效，请重新登录").findViewById(R.id.sure_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** TCP XB0: the server tells the connected app that the account logged in elsewhere. */
    @Test
    public void remoteLoginOverTcpAsksToLogInAgain() throws Exception {
        JobSupport.logIn("13900007008");
        Robolectric.buildActivity(MainActivity.class).setup();
        JobSupport.await(() -> Backend.linked("13900007008"));
        logInElsewhere("13900007008");
        reLoginDialog("账号异地登录,请重新登录");
    }

    /** TCP XB1: the app connects with a token the server no longer knows. */
    @Test
    public void expiredTokenOverTcpAsksToLogInAgain() throws Exception {
        JobSupport.logIn("13900007009");
        logInElsewhere("13900007009");
        Robolectric.buildActivity(MainActivity.class).setup();
        reLoginDialog("登录失效,请重新登录");
    }
}
