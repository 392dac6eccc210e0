/*
 * Tests the pay-on-behalf login reached from the Mine tab. Two logIn calls set up a payer and then
 * the active user. The Mine menu item labelled 代付 starts PayForLoginActivity, where a wrong SMS
 * code is refused by toast and the payer's real code logs the payer in. Afterwards UserCache holds
 * a token in its pay-for data while the charge user is still the second number. tearDown stops the
 * backend and closes the SocketManager connection.
 */
package com.lorrenor.charge.user.ui.login.activity;

import static com.lorrenor.charge.user.ui.login.activity.RegisterTest.fill;
import static com.lorrenor.charge.user.ui.login.activity.RegisterTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayForLoginTest {

    @After
    public void tearDown() {
        Backend.stop();
        SocketManager.getInstance().close();
    }

    /** Mine tab, "代付": a wrong SMS code is refused; the payer's code logs the payer in beside the user. */
    @Test
    public void payerLogsInBySmsFromMineMenu() throws Exception {
        String payer = "13900007005";
        JobSupport.logIn(payer);
        // The second logIn leaves this number as the cached charge user; the payer only needs to
        // be known to the backend.
        JobSupport.logIn("13900007006");
        SocketManager.getInstance().close(); // the app starts afresh as this user; the payer's phone is another one
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.mine_linear);
        ArrayList<View> found = new ArrayList<>();
        // The menu row is found by its visible text, and the click goes to the parent of the
        // matching view, the row that opens the page.
        main.getWindow().getDecorView().findViewsWithText(found, "代付", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayForLoginActivity.class.getName(), next.getComponent().getClassName());

        PayForLoginActivity pay = Robolectric.buildActivity(PayForLoginActivity.class, next).setup().get();
        fill(pay, R.id.et_mobile, payer);
        tap(pay, R.id.code_btn);
        JobSupport.await(() -> Backend.smsCode(payer) != null);
        // 000000 does not match the issued code, which gives the refusal toast.
        fill(pay, R.id.et_code, "000000");
        tap(pay, R.id.pay_for_login);
        JobSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        fill(pay, R.id.et_code, Backend.smsCode(payer));
        tap(pay, R.id.pay_for_login);
        JobSupport.await(pay::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Together with the next check, this shows the payer's token is kept apart from the
        // logged-in user, who stays unchanged.
        assertNotNull(UserCache.getInstance().getPayForData().getToken());
        assertEquals("13900007006", UserCache.getInstance().getChargeUser().getUserTel());
    }
}
