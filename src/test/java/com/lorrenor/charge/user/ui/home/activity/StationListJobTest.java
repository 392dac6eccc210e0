/*
 * Tests the paged, distance-sorted station list. The test reaches into the backend's static
 * STATIONS list by reflection and appends copies of a station until there are 25, sets a Hangzhou
 * location and opens StationListActivity. It checks the first page of 10 and that a row starts
 * details with the station as a serializable extra. It then drives SmartRefreshLayout's load-more
 * with synthetic swipes until all 25 are shown and a further swipe loads nothing. tearDown stops
 * the backend, clears the user and resets the location.
 */
package com.lorrenor.charge.user.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StationListJobTest {

    @After
    public void tearDown() {
        // Runs ButterKnife's re-enable post, which a test's end would drop.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
        UserCache.getInstance().clearUser();
        AMapLocationClient.setLocation(null);
    }

    /** 25 stations: the located list comes nearest first, 10 a page; a row opens the station's details; swipes up page to all 25, then there are no more. */
    @Test
    public void locatedListPagesAndOpensDetails() throws Exception {
        JobSupport.logIn("13900008002");
        // STATIONS is a static field on backend.Api; the test relies on the backend serving from
        // this list, so adding to it changes what the list screen receives.
        Field field = Class.forName("backend.Api").getDeclaredField("STATIONS");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> stations = (List<Map<String, Object>>) field.get(null);
        // Adds ids 4 through 25, 22 copies, which with the three existing stations makes 25.
        // Latitude is 31.0 + i/100, e.g. 31.04 for id 4 and 31.25 for id 25, all far north of the
        // 30.2741 location, so the copies sort after the original stations.
        for (int i = 4; i <= 25; i++) {
            // Copying into a new LinkedHashMap leaves the template station untouched; only id and
            // latitude differ.
            Map<String, Object> far = new LinkedHashMap<>(stations.get(2));
            far.put("stationId", i);
            far.put("lat", 31.0 + i / 100.0);
            stations.add(far);
        }
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setCity("杭州市");
        AMapLocationClient.setLocation(fix);
        StationListActivity list = Robolectric.buildActivity(StationListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_view);
        // The first page holds 10 rows, so a count of 10 shows the initial load has finished.
        JobSupport.await(() -> rows.getAdapter().getItemCount() == 10);

        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.refreshLayout);
        // The refresh layout must be measured and laid out before its RecyclerView binds visible
        // children.
        refresh.measure(0, 0);
        refresh.layout(0, 0, 1000, 2000);
        assertEquals("西湖文化广场充电站", ((TextView) rows.getChildAt(0).findViewById(R.id.name_item_text)).getText().toString());
        Thread.sleep(1001);
        rows.getChildAt(0).performClick();
        StationBean.DataBean bean = (StationBean.DataBean) shadowOf(list).getNextStartedActivity().getSerializableExtra("bean");
        // Station 2 is nearest to the location, so it heads the sorted list and its bean travels
        // in the "bean" extra.
        assertEquals(2, bean.getStationId());

        // Each pass is one load: 10 to 20, 20 to 25, then a third load that adds nothing, stays at
        // 25 and leaves no more data.
        for (int shown : new int[]{20, 25, 25}) {
            swipeUp(refresh, rows);
            // Checking isLoading right after the swipe proves the gesture triggered load-more
            // rather than being ignored.
            assertTrue(refresh.isLoading());
            JobSupport.await(() -> !refresh.isLoading());
            assertEquals(shown, rows.getAdapter().getItemCount());
        }
        // No more data: a further swipe asks for nothing.
        swipeUp(refresh, rows);
        assertFalse(refresh.isLoading());
    }

    /** A swipe up at the end of the list. */
    private static void swipeUp(SmartRefreshLayout refresh, RecyclerView rows) {
        refresh.measure(0, 0);
        refresh.layout(0, 0, 1000, 2000);
        // Scrolling far past the end leaves the list at its bottom, which load-more needs before
        // an upward drag counts.
        rows.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        // A down at y 1500 and an up at y 100 with the same timestamp make a 1400-pixel upward
        // drag in one step, with no move events in between.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 100, 0));
    }
}
