/*
 * Checks the forgotten-password flow against the in-process backend. After a login for the number,
 * ForgetPwdActivity requests an SMS code and rejects mismatched passwords locally with an error on
 * the confirm field. It then resets the password and finishes. The last step calls the login API
 * directly through ApiHelper to prove the new password is accepted. It reuses RegisterTest's fill
 * and tap helpers.
 */
package com.lorrenor.charge.user.ui.login.activity;

import static com.lorrenor.charge.user.ui.login.activity.RegisterTest.fill;
import static com.lorrenor.charge.user.ui.login.activity.RegisterTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import backend.Backend;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.api.AccountApi;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Two different new passwords are refused; the SMS code resets the password, and the new one logs in. */
    @Test
    public void passwordIsResetBySms() throws Exception {
        String tel = "13900007004";
        // Logging in first makes sure the backend knows this number before the reset.
        JobSupport.logIn(tel);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        fill(forget, R.id.et_mobile, tel);
        tap(forget, R.id.code_btn);
        // Backend.smsCode stays null until the code request reaches the backend, so polling for a
        // non-null value waits for the send.
        JobSupport.await(() -> Backend.smsCode(tel) != null);
        fill(forget, R.id.et_code, Backend.smsCode(tel));
        fill(forget, R.id.et_pwd, "pw5678");
        fill(forget, R.id.verify_et_pwd, "pw5679");
        tap(forget, R.id.commit);
        assertEquals("两次密码输入不一致", ((EditText) forget.findViewById(R.id.verify_et_pwd)).getError().toString());
        // The screen stays open, which shows the mismatch is caught before any reset request.
        assertFalse(forget.isFinishing());

        fill(forget, R.id.verify_et_pwd, "pw5678");
        tap(forget, R.id.commit);
        JobSupport.await(forget::isFinishing);
        // blockingFirst waits for the login response, and code 200 marks success.
        assertEquals(200, ApiHelper.getInstance().getAPIService(AccountApi.class)
                .login(Map.<String, Object>of("userTel", tel, "userPwd", "pw5678")).blockingFirst().getCode());
    }
}
