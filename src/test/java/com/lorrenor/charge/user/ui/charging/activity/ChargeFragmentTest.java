/*
 * Each test logs in a new phone number, connects the TCP link, and waits until the backend reports
 * it linked. It then funds the account, starts gun 1010-1 through StationDetailsTest's helpers and
 * builds the charging screen. Backend.step and Backend.steps are set per test before charge runs.
 * The tests follow the session to its summary, enter a plate in the parking dialog, confirm a
 * stop, or, under TYPE_3, leave a stop unanswered until the unlock screen opens.
 */
package com.lorrenor.charge.user.ui.charging.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.tcp.domain.bean.FinishInfo;
import com.lorrenor.charge.user.ui.order.activity.ChargingFinishActivity;
import com.lorrenor.charge.user.ui.order.activity.UnlockChargingFinishActivity;
import com.lorrenor.charge.user.ui.scan.activity.StationDetailsTest;
import com.lorrenor.charge.user.ui.widget.round.BatteryProgress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 21-23: the charging screen follows the session over the TCP link, stops on request and ends on the summary. */
@RunWith(RobolectricTestRunner.class)
public class ChargeFragmentTest {

    @After
    public void tearDown() {
        // The link is closed before the backend stops. step, steps and clientType are statics a
        // test may change, so they go back to 1000, 3 and TYPE_1.
        SocketManager.getInstance().close();
        Backend.stop();
        Backend.step = 1000;
        Backend.steps = 3;
        ChargeApplication.clientType = AppConstants.TYPE_1;
    }

    /** Logs in with the link up, starts gun 1010-1 from its page by balance and opens the charging screen. */
    private static ChargeFragmentActivity charge(String tel) throws Exception {
        UserCache.getInstance().setOrderNo(""); // no order id left by an earlier test's user
        JobSupport.logIn(tel);
        SocketManager.getInstance().connect();
        // The charge starts only after the backend reports a link for this user.
        JobSupport.await(() -> Backend.linked(tel));
        StationDetailsTest.fund();
        StationDetailsTest.start(StationDetailsTest.open("1010-1"));
        return Robolectric.buildActivity(ChargeFragmentActivity.class).setup().get();
    }

    /** Waits until the activity starts a screen of the given class. */
    private static Intent started(Activity a, Class<?> c) throws Exception {
        // A one-element array lets the lambda hand back the intent it matched, since a lambda may
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents for other classes are
        // consumed and skipped; only one for c ends the wait.
        JobSupport.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(c.getName()));
        return next[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void sessionShowsProgressThenSummary() throws Exception {
        // Set before charge so the session the backend runs uses it.
        Backend.step = 200;
        ChargeFragmentActivity screen = charge("13900009021");
        Intent finish = started(screen, ChargingFinishActivity.class);
        // After the finish the screen keeps its last readings: 1.5 shown as "1.50" and the battery
        // at 60.
        assertEquals("1.50", text(screen, R.id.fap_text));
        assertEquals(60, ((BatteryProgress) screen.findViewById(R.id.batter_progress)).getCurrentNum());
        assertEquals("减免停车费提示：", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText());
        // The FinishInfo passed under "finish_body" carries the same 1.5 meter reading.
        assertEquals(1.5, ((FinishInfo) finish.getSerializableExtra("finish_body")).getCountMeter(), 1e-9);
        ChargingFinishActivity summary = Robolectric.buildActivity(ChargingFinishActivity.class, finish).setup().get();
        // The summary built from that intent shows 1.5 with the unit appended, "1.50度", and gun
        // 1010-1's terminal name.
        assertEquals("1.50度", text(summary, R.id.fap_text));
        assertEquals("1号桩A枪", text(summary, R.id.terminal_name_text));
    }

    @Test
    public void plateEnteredInParkingDialogGetsFeeReduction() throws Exception {
        Backend.step = 200;
        // A hundred steps keep the session going while the dialog is answered and the plate
        // entered.
        Backend.steps = 100;
        ChargeFragmentActivity screen = charge("13900009024");
        JobSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the parking dialog starts ChargingAddCarActivity, whose intent is then built
        // into a screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        ChargingAddCarActivity plate = Robolectric.buildActivity(ChargingAddCarActivity.class,
                started(screen, ChargingAddCarActivity.class)).setup().get();
        EditText carNo = (EditText) plate.findViewById(R.id.car_num_edit);
        plate.findViewById(R.id.save).performClick();
        // An empty plate is refused with an error on the field itself.
        assertEquals("车辆牌号不能为空", carNo.getError().toString());
        // Lets ButterKnife's re-enable post run; without it, the second click on save would be
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        carNo.setText("浙A12345D");
        plate.findViewById(R.id.save).performClick();
        // plate finishes once the plate is accepted, and only then is the success toast read.
        JobSupport.await(plate::isFinishing);
        assertEquals("提交成功，已优惠部分停车费", ShadowToast.getTextOfLatestToast());
    }

    /** The gun's page shows the gun free again. */
    private static void gunFree() {
        assertEquals("充值充电", text(StationDetailsTest.open("1010-1"), R.id.start_pay_btn));
    }

    /** Taps stop and confirms it. */
    private static void stop(ChargeFragmentActivity screen) throws Exception {
        JobSupport.await(() -> screen.findViewById(R.id.stop_btn).isEnabled());
        screen.findViewById(R.id.stop_btn).performClick();
        // Tapping stop opens a confirmation, whose text is checked before sure_btn confirms the
        // stop.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定结束充电？", ((TextView) confirm.findViewById(R.id.context_text)).getText());
        confirm.findViewById(R.id.sure_btn).performClick();
    }

    @Test
    public void confirmedStopEndsOnSummary() throws Exception {
        Backend.step = 200;
        Backend.steps = 100;
        ChargeFragmentActivity screen = charge("13900009022");
        stop(screen);
        started(screen, ChargingFinishActivity.class);
        // Once the summary has started, the gun's page must show it free again.
        gunFree();
    }

    @Test
    public void stopUnansweredTwiceForcesUnlock() throws Exception {
        Backend.step = 30000;
        ChargeFragmentActivity screen = charge("13900009023");
        // clientType changes only after login and start, so a new screen is built to be created
        // under TYPE_3; the one from charge was made under TYPE_1.
        ChargeApplication.clientType = AppConstants.TYPE_3;
        screen = Robolectric.buildActivity(ChargeFragmentActivity.class).setup().get();
        stop(screen);
        // screen is reassigned above, so the lambda needs this effectively final copy.
        ChargeFragmentActivity s = screen;
        Intent[] next = new Intent[1];
        JobSupport.await(() -> {
            // Each poll moves the main looper's clock 10 s ahead, so delayed tasks the screen
            // posted run without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return (next[0] = shadowOf(s).getNextStartedActivity()) != null
                    && next[0].getComponent().getClassName().equals(UnlockChargingFinishActivity.class.getName());
        });
        // The unlock screen is set up from the matched intent before the gun is checked free.
        Robolectric.buildActivity(UnlockChargingFinishActivity.class, next[0]).setup();
        gunFree();
    }
}
