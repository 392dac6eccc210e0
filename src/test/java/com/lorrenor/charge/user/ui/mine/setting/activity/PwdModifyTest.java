/*
 * Robolectric test of PwdModifyActivity. The submit helper fills in the old password and two equal
 * new passwords, then presses commit. A wrong old password must produce the server's refusal
 * toast. The right one must log the user out and start LoginActivity. Both submits go through the
 * same activity, because the refusal leaves the user logged in.
 */
package com.lorrenor.charge.user.ui.mine.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PwdModifyTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A wrong old password is refused by the server; the right one changes it and sends the user to log in again. */
    @Test
    public void changePasswordThenLogInAgain() throws Exception {
        JobSupport.logIn("13900012003");
        PwdModifyActivity edit = Robolectric.buildActivity(PwdModifyActivity.class).setup().get();
        // The new passwords match each other here, so only the old password decides the outcome.
        submit(edit, "wrong1");
        JobSupport.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        submit(edit, "pw1234");
        // The logout follows the asynchronous reply, so it is awaited before the started intent is
        // checked.
        JobSupport.await(() -> !UserCache.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The new-password fields always receive the same value, so every result comes from the old
     * password alone.
     */
    private static void submit(PwdModifyActivity edit, String old) {
        ((EditText) edit.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) edit.findViewById(R.id.new_pwd)).setText("newpw99");
        ((EditText) edit.findViewById(R.id.re_new_pwd)).setText("newpw99");
        edit.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
