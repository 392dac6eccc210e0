/*
 * Starts a charge through the API before any main screen exists, then builds MainActivity. It
 * waits until the static client type becomes TYPE_3, then checks that the wave progress view is
 * visible and the cached pile id equals the returned order id. tearDown closes the socket, stops
 * Backend and puts back step and clientType, both of which this test changes.
 */
package com.lorrenor.charge.user.ui.main.presenter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import backend.Backend;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.scan.activity.StationDetailsTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 24: after login the link's XA0 says an order is running; the main screen loads it and shows the wave. */
@RunWith(RobolectricTestRunner.class)
public class ResumeOrderTest {

    @After
    public void tearDown() {
        SocketManager.getInstance().close();
        Backend.stop();
        Backend.step = 1000;
        ChargeApplication.clientType = AppConstants.TYPE_1;
    }

    @Test
    public void runningOrderIsResumedOnMainScreen() throws Exception {
        JobSupport.logIn("13900009041");
        StationDetailsTest.fund();
        // Raised to 30000 for this test only; tearDown sets it back to 1000.
        Backend.step = 30000;
        Map<String, Object> gun = new HashMap<>();
        gun.put("deviceCtrlAddress", "1010");
        gun.put("canIndex", "1");
        // blockingFirst waits for the start response, so the order already exists when
        // MainActivity is built and looks for a running order.
        String orderId = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .startChargingByQr(UserCache.getInstance().getAvatar(), "android", gun).blockingFirst().getData().getOrderId();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clientType turning to TYPE_3 is what the test takes as the order having been resumed;
        // the view and cache checks run only after it flips.
        JobSupport.await(() -> AppConstants.TYPE_3.equals(ChargeApplication.clientType));
        assertEquals(View.VISIBLE, main.findViewById(R.id.wave_progress_view).getVisibility());
        assertEquals(orderId, UserCache.getInstance().getPileId());
    }
}
