package com.lorrenor.charge.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import butterknife.internal.DebouncingOnClickListener;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.utils.ClickThrottle;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the job tests share: the stand-in backend, a user who registered and logged in as a user
 * does, and waiting for the app's answers, which come on other threads.
 */
public final class JobSupport {

    /** Starts the backend, registers tel with the SMS code it issued, and logs in on LoginActivity. */
    public static void logIn(String tel) throws Exception {
        // A device has an id, which the TCP login frame carries; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Backend.start();
        freshClicks();
        AccountApi account = ApiHelper.getInstance().getAPIService(AccountApi.class);
        Map<String, Object> sms = new HashMap<>();
        sms.put("userTel", tel);
        account.postUrl("user/account/register/send/sms", sms).blockingFirst();
        Map<String, String> register = new HashMap<>();
        register.put("userTel", tel);
        register.put("userPwd", "pw1234");
        register.put("smsCode", Backend.smsCode(tel));
        account.register(register).blockingFirst();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(tel);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pw1234");
        login.findViewById(R.id.select_icon_img).performClick();
        // ButterKnife drops a second click until the main looper has run its re-enable post.
        shadowOf(Looper.getMainLooper()).idle();
        // UserCache outlives a test: wait for a token other than the one an earlier test left.
        String old = UserCache.getInstance().getChargeUser().getToken();
        login.findViewById(R.id.login_btn).performClick();
        await(() -> !TextUtils.isEmpty(UserCache.getInstance().getChargeUser().getToken())
                && !UserCache.getInstance().getChargeUser().getToken().equals(old));
        // The MainActivity a login may start is no job's result.
        while (shadowOf(login).getNextStartedActivity() != null) ;
    }

    /** Click guards are statics that outlive a test, while Robolectric resets its clock and looper: start them fresh. */
    static void freshClicks() throws ReflectiveOperationException {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    /** Taps the middle of the view as drawn, after the app's one-second click guard, and gives the screen this opened. */
    public static Class<?> tap(Activity activity, int id) throws Exception {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        Thread.sleep(1001);
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
