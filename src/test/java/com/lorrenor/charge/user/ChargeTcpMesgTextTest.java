/*
 * Logs a new user in against the backend, builds ChargeDetailActivity and then the TCP message
 * screen, and taps the last child of its title bar. With no order charging, the refusal toast
 * arrives later, so it is polled with JobSupport.await rather than read once.
 */
package com.lorrenor.charge.user;

import backend.Backend;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.ui.charging.activity.ChargeDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The TCP message screen's stop button asks the server to stop; with nothing charging it says so. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTcpMesgTextTest {

    @After
    public void tearDown() {
        // Runs after every test, even when the await timed out, so the backend never outlives the
        // test.
        Backend.stop();
    }

    @Test
    public void stopWithNothingChargingIsRefused() throws Exception {
        JobSupport.logIn("13900009051");
        Robolectric.buildActivity(ChargeDetailActivity.class).setup();
        ChargeTcpMesgTextActivity screen = Robolectric.buildActivity(ChargeTcpMesgTextActivity.class).setup().get();
        TitleBar bar = (TitleBar) screen.findViewById(R.id.title_bar_view);
        // No id is used; the title bar's last child is the view that gets the click.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        JobSupport.await(() -> "没有正在充电的订单".equals(ShadowToast.getTextOfLatestToast()));
    }
}
