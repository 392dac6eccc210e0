/*
 * Robolectric tests of account deletion. Each test logs a number in, ticks the agreement icon and
 * presses delete on LoginAccountDelActivity. One test then follows the started intent into SMS
 * verification and the success screen; the other reads the refusal dialog. The click helper idles
 * the main looper after every click so that dialogs, toasts and started intents exist before they
 * are checked. Backend is stopped after each test.
 */
package com.lorrenor.charge.user.ui.mine.delaccount.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountDelTest {
    /**
     * The same number is used both for login and for looking up the SMS code on Backend, so the
     * two must match.
     */
    private static final String TEL = "13900012005";

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Agree, pass the level check, ask for a code; a wrong code is refused, the right one deletes the account. */
    @Test
    public void agreeVerifyBySmsAndDelete() throws Exception {
        JobSupport.logIn(TEL);
        LoginAccountDelActivity agree = Robolectric.buildActivity(LoginAccountDelActivity.class).setup().get();
        click(agree, R.id.select_icon_img);
        click(agree, R.id.login_del_btn);
        // The next screen starts only after an asynchronous check, so it is peeked at until it
        // appears and then consumed with getNextStartedActivity.
        JobSupport.await(() -> shadowOf(agree).peekNextStartedActivity() != null);
        Intent next = shadowOf(agree).getNextStartedActivity();
        assertEquals(LoginDelDetailEditActivity.class.getName(), next.getComponent().getClassName());

        LoginDelDetailEditActivity verify = Robolectric.buildActivity(LoginDelDetailEditActivity.class, next).setup().get();
        click(verify, R.id.code_btn);
        // Backend records the code it sent to TEL. The await covers the time while the code
        // request is still in flight.
        JobSupport.await(() -> Backend.smsCode(TEL) != null);
        String code = Backend.smsCode(TEL);
        EditText codeEdit = verify.findViewById(R.id.et_code);
        // Adding one modulo 1000000 always gives a different six-digit code. For example, 123456
        // becomes 123457, and 999999 wraps to 000000.
        codeEdit.setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(verify, R.id.next_btn);
        JobSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The same field is refilled with the real code, and this time the next started activity
        // must be the success screen.
        codeEdit.setText(code);
        click(verify, R.id.next_btn);
        JobSupport.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(AccountDelSuccessActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    /** An enterprise account (one with sub-accounts) is told to ask customer service. */
    @Test
    public void enterpriseAccountIsRefused() throws Exception {
        JobSupport.logIn("13900012011");
        // Adding a sub-account to this number is what makes the delete attempt below end in the
        // enterprise refusal dialog.
        Backend.subAccount("13900012011", "浙AD00002", 0);
        LoginAccountDelActivity agree = Robolectric.buildActivity(LoginAccountDelActivity.class).setup().get();
        click(agree, R.id.select_icon_img);
        click(agree, R.id.login_del_btn);
        // Both parts are needed, because a dialog can exist before its custom content_text view
        // can be found.
        JobSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.context_text) != null);
        TextView text = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.context_text);
        assertEquals("您的账号属于企业账号，如需注销，请联系充电通客服。", text.getText().toString());
    }

    private static void click(android.app.Activity a, int id) {
        // Every click is followed by an idle, so the work it posted has run before the next
        // assertion.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
