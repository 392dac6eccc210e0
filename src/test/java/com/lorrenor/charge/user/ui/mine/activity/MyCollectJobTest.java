/*
 * Collects a station from the details screen built by DetailsJobTest. It then opens the favourites
 * list and checks the row's name and the bean extra the row passes on. Finally it uncollects and
 * checks that a newly built favourites screen shows its empty text.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.home.activity.DetailsFragmentActivity;
import com.lorrenor.charge.user.ui.home.activity.DetailsJobTest;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCollectJobTest {

    @After
    public void tearDown() {
        // Runs ButterKnife's re-enable post, which a test's end would drop.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
        // The login above fills the shared UserCache singleton, so it is cleared for the next
        // test.
        UserCache.getInstance().clearUser();
    }

    /** The collect toggle on the details page adds the station to the favourites, which open it again; a second tap removes it. */
    @Test
    public void collectedStationIsListedUntilUncollected() throws Exception {
        JobSupport.logIn("13900008004");
        DetailsFragmentActivity d = DetailsJobTest.details();
        // The toggle is found as child index 2 of the title bar, not by id, so a change in the
        // title bar's child order breaks this lookup.
        View collect = ((ViewGroup) d.findViewById(R.id.title_bar_view)).getChildAt(2);
        collect.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        MyCollectActivity fav = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) fav.findViewById(R.id.recycle_view);
        // Measure and layout create the row views that are read and clicked below.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("滨江星光充电站", ((TextView) rows.getChildAt(0).findViewById(R.id.name_item_text)).getText().toString());
        rows.getChildAt(0).performClick();
        // The row starts the next screen with the station as a Serializable "bean" extra; station
        // id 1 is the one collected above.
        StationBean.DataBean bean = (StationBean.DataBean) shadowOf(fav).getNextStartedActivity().getSerializableExtra("bean");
        assertEquals(1, bean.getStationId());

        // 2.5 s of looper time lets the re-enable post from the first tap run, so the second tap
        // on the toggle is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        collect.performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // A new activity is built instead of reusing fav, because fav's list was loaded before the
        // uncollect.
        fav = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        assertEquals(View.VISIBLE, fav.findViewById(R.id.empty_text).getVisibility());
    }
}
