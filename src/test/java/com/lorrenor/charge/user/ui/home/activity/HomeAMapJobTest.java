/*
 * Drives the map screen against the in-process Backend. A logged-in user opens the map and the
 * test waits for station markers to appear as children of the map view. It then taps one marker to
 * fill the station card, opens details from the card and taps the map to hide the card. tearDown
 * idles the main looper before stopping the backend and clearing the cached user, so each test
 * starts logged out with no server running.
 */
package com.lorrenor.charge.user.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeAMapJobTest {

    @After
    public void tearDown() {
        // Runs ButterKnife's re-enable post, which a test's end would drop.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping the backend and clearing UserCache keep this test's login and server state out
        // of the next test.
        Backend.stop();
        UserCache.getInstance().clearUser();
    }

    /** Every station gets a marker; a tapped marker fills the card, the card opens details, a map tap hides it. */
    @Test
    public void markerTapShowsStationCard() throws Exception {
        JobSupport.logIn("13900008001");
        HomeAMapActivity map = Robolectric.buildActivity(HomeAMapActivity.class).setup().get();
        ViewGroup mapView = (ViewGroup) map.findViewById(R.id.m_map_view);
        // Markers are added asynchronously after setup, so the test polls the map view's child
        // count instead of asserting right away.
        JobSupport.await(() -> mapView.getChildCount() == 3);
        assertEquals(View.VISIBLE, map.findViewById(R.id.not_data_linear).getVisibility());
        assertEquals("2/2", ((TextView) mapView.getChildAt(0).findViewById(R.id.station_num_total)).getText().toString());

        mapView.getChildAt(0).performClick();
        // Sleeping just over one second lets the next tap pass the app's double-click guard.
        Thread.sleep(1001);
        assertEquals("西湖文化广场充电站", ((TextView) map.findViewById(R.id.station_name_text)).getText().toString());
        assertEquals("快充2/2", ((TextView) map.findViewById(R.id.quick_text)).getText().toString());
        assertEquals("1.20元/度", ((TextView) map.findViewById(R.id.price_text)).getText().toString());
        map.findViewById(R.id.item_linear_map).performClick();
        assertEquals(DetailsFragmentActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // Idling runs the pending click re-enable post so the following map tap is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        mapView.performClick();
        assertEquals(View.GONE, map.findViewById(R.id.map_data_dialog).getVisibility());
    }
}
