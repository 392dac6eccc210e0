/*
 * Builds a charging screen, hands StartResultHandler a failed start result as JSON, and lets the
 * main looper run before checking the result. Code -999 must toast and finish that screen. Code
 * -998 under the prepaid mode must show a refund notice. Code 7 must show the failure with its
 * code in a dialog that uses a different text view id.
 */
package com.lorrenor.charge.user.service.tcpimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 25: a failed X01 start result on the charging screen: timeout, gun occupied, other codes. */
@RunWith(RobolectricTestRunner.class)
public class StartResultHandlerTest {

    /** The charging screen receives a failed start result with the code and start mode. */
    private static ChargeFragmentActivity fail(int code, String mode) {
        // Built before the message is handled, so the screen already exists when the result
        // arrives; the timeout test checks this same instance for finishing.
        ChargeFragmentActivity screen = Robolectric.buildActivity(ChargeFragmentActivity.class).setup().get();
        MessageContent m = new MessageContent();
        // For code 7 and mode 余额启动 this yields
        // {"result":false,"failCode":7,"startMode":"余额启动","orderId":"CD1"}.
        m.setContent("{\"result\":false,\"failCode\":" + code + ",\"startMode\":\"" + mode + "\",\"orderId\":\"CD1\"}");
        new StartResultHandler().onMessage(m);
        // Runs main-looper tasks due within two seconds of Robolectric time, so posted UI work
        // lands before the asserts.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return screen;
    }

    /**
     * Reads from whichever dialog Robolectric saw last; the cast fails if the id is not a
     * TextView.
     */
    private static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void timeoutToastsAndClosesChargingScreen() {
        ChargeFragmentActivity screen = fail(-999, "余额启动");
        assertEquals("启动超时", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void occupiedGunTellsPrepaidMoneyWentBack() {
        fail(-998, "先付后退");
        // The refund notice is read from content_text, while the generic failure below is read
        // from context_text.
        assertEquals("充电枪正在被占用，请您选择其它充电枪充电。您的充电金额已原路退回您的账户。", dialogText(R.id.content_text));
    }

    @Test
    public void otherCodeIsShown() {
        fail(7, "余额启动");
        assertEquals("启动失败,错误码：7", dialogText(R.id.context_text));
    }
}
