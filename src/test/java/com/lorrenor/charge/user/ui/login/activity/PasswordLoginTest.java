/*
 * Covers password login. JobSupport.logIn stores the user in UserCache and posts a ChangeEvent on
 * RxBus. LoginActivity prefills the last phone and password, and shows the server's refusal as a
 * toast. The agreement text's clickable span opens the privacy page with its URL in the smsUrl
 * extra. tearDown stops the backend after each test.
 */
package com.lorrenor.charge.user.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;

import config.AgreementUrls;

import event.ChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Logging in stores the server's user and token in UserCache and posts ChangeEvent(1) on RxBus. */
    @Test
    public void loginStoresUserAndPostsChangeEvent() throws Exception {
        List<ChangeEvent> events = new ArrayList<>();
        // The subscription is made before logIn so the event posted during login is collected into
        // the list.
        RxBus.getInstance().ofType(ChangeEvent.class).subscribe(events::add);

        JobSupport.logIn("13900000021");

        // Only the first collected event is checked; its type must be 1.
        assertEquals(1, events.get(0).getType());
        assertEquals("13900000021", UserCache.getInstance().getChargeUser().getUserTel());
    }

    /** The login screen offers the last phone and password; a wrong password gets the server's refusal. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        JobSupport.logIn("13900007001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText pwd = login.findViewById(R.id.et_pwd);
        assertEquals("13900007001", ((EditText) login.findViewById(R.id.et_mobile)).getText().toString());
        // The fields are prefilled from the earlier logIn, whose password for this number is
        // pw1234.
        assertEquals("pw1234", pwd.getText().toString());

        pwd.setText("pw9999");
        // The agreement box is ticked before login, and idling runs the click re-enable post so
        // the login tap is not dropped.
        login.findViewById(R.id.select_icon_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_btn).performClick();
        // The refusal text comes back from the backend asynchronously, so the test polls the
        // latest toast instead of checking once.
        JobSupport.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The agreement line's links open the pages that AgreementUrls names. */
    @Test
    public void agreementLinkOpensPolicyPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView agreement = login.findViewById(R.id.login_agreement_text);
        Spanned text = (Spanned) agreement.getText();
        // Takes the first clickable span from the start of the privacy-policy title to the end of
        // the text and invokes it as a tap would.
        text.getSpans(text.toString().indexOf("《隐私政策》"), text.length(), ClickableSpan.class)[0].onClick(agreement);
        // The started intent must carry the privacy URL in its smsUrl extra.
        assertEquals(AgreementUrls.PRIVACY_POLICY_URL, shadowOf(login).getNextStartedActivity().getStringExtra("smsUrl"));
    }
}
