package com.lorrenor.charge.user.ui.home.activity;

import static org.junit.Assert.assertEquals;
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

    /** The located list comes nearest first; the next page adds nothing; a row opens the station's details. */
    @Test
    public void locatedListPagesAndOpensDetails() throws Exception {
        JobSupport.logIn("13900008002");
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setCity("杭州市");
        AMapLocationClient.setLocation(fix);
        StationListActivity list = Robolectric.buildActivity(StationListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_view);
        JobSupport.await(() -> rows.getAdapter().getItemCount() == 3);

        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.refreshLayout);
        refresh.measure(0, 0);
        refresh.layout(0, 0, 1000, 2000);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 100, 0));
        JobSupport.await(() -> !refresh.isLoading());
        assertEquals(3, rows.getAdapter().getItemCount());

        assertEquals("西湖文化广场充电站", ((TextView) rows.getChildAt(0).findViewById(R.id.name_item_text)).getText().toString());
        Thread.sleep(1001);
        rows.getChildAt(0).performClick();
        StationBean.DataBean bean = (StationBean.DataBean) shadowOf(list).getNextStartedActivity().getSerializableExtra("bean");
        assertEquals(2, bean.getStationId());
    }
}
