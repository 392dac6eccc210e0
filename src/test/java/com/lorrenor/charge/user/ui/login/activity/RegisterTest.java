/*
 * Tests registration and the first car. fill and tap, also imported by the other login tests, set
 * an EditText's text and click a view, idling the main looper after each click. The registration
 * test starts the backend itself, sets ANDROID_ID and builds MainActivity first. RegisterActivity
 * then refuses a wrong SMS code, sends a real one, registers, logs in, shows the new-user coupon
 * dialog and moves on to RegisterAddCarActivity. The car test checks the local plate check and a
 * successful save.
 */
package com.lorrenor.charge.user.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The cast means id must name an EditText in a's layout, or a ClassCastException is thrown.
     */
    static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // ButterKnife drops a second click until the main looper has run its re-enable post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A wrong SMS code is refused; the right one registers, logs in, shows the new-user coupon and leads to adding a car. */
    @Test
    public void registerBySmsLogsInWithNewUserCoupon() throws Exception {
        // There is no logIn call here, so the backend is started directly.
        Backend.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Robolectric.buildActivity(MainActivity.class).setup();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(reg, R.id.et_mobile, "13900007002");
        fill(reg, R.id.et_pwd, "pw1234");
        // No code has been requested yet, so 000000 cannot match and registration must be refused.
        fill(reg, R.id.et_code, "000000");
        // The agreement box is ticked before registering.
        tap(reg, R.id.select_icon_img);
        tap(reg, R.id.register);
        JobSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        tap(reg, R.id.code_btn);
        JobSupport.await(() -> Backend.smsCode("13900007002") != null);
        fill(reg, R.id.et_code, Backend.smsCode("13900007002"));
        tap(reg, R.id.register);
        // peekNextStartedActivity does not remove the intent, so polling it leaves the start for
        // getNextStartedActivity to take below.
        JobSupport.await(() -> shadowOf(reg).peekNextStartedActivity() != null);

        assertEquals(RegisterAddCarActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900007002", UserCache.getInstance().getChargeUser().getUserTel());
        // The coupon dialog is the latest dialog shown and is read through its title view.
        TextView coupon = ShadowDialog.getLatestDialog().findViewById(R.id.coupon_title_view);
        assertEquals("新用户专享注册好礼", coupon.getText().toString());
    }

    /** After registering, a plate of the wrong length is refused before sending; a green plate is saved. */
    @Test
    public void firstCarIsAdded() throws Exception {
        JobSupport.logIn("13900007003");
        RegisterAddCarActivity add = Robolectric.buildActivity(RegisterAddCarActivity.class).setup().get();
        EditText plate = add.findViewById(R.id.car_num_edit);
        // A six-character plate is refused locally with a field error, so the activity stays open;
        // the eight-character plate below is accepted.
        plate.setText("浙A1234");
        tap(add, R.id.save);
        assertEquals("请绑定绿牌车", plate.getError().toString());
        assertFalse(add.isFinishing());

        plate.setText("浙AD12345");
        tap(add, R.id.save);
        JobSupport.await(() -> "添加车辆成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
    }
}
