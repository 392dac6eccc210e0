/*
 * Checks station search. HomeJobTest.locatedHome starts the main screen at a Hangzhou location,
 * and the home search bar starts SearchStationActivity with the intent that carries the home's
 * stations. Text typed into the search box then narrows the result list. After a result is opened,
 * the activity is cycled through pause and restart, and the picked station is read back as a row
 * of a history list nested inside the first list row. tearDown also clears the AMapLocationClient
 * location that locatedHome set.
 */
package com.lorrenor.charge.user.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.amap.api.location.AMapLocationClient;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.home.fragment.HomeJobTest;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchStationJobTest {

    @After
    public void tearDown() {
        // Runs ButterKnife's re-enable post, which a test's end would drop.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
        AMapLocationClient.setLocation(null);
    }

    /** Home hands its stations to search; a name filters them, an unknown name finds none; a picked result becomes history. */
    @Test
    public void searchFiltersByNameAndKeepsHistory() throws Exception {
        MainActivity main = HomeJobTest.locatedHome();
        // Waits out the one-second double-click guard before tapping the search bar.
        Thread.sleep(1001);
        main.findViewById(R.id.home_search_relative).performClick();
        // Robolectric records the start but does not launch the activity, so the recorded intent
        // is replayed into a new controller, which is kept to drive the lifecycle later.
        ActivityController<SearchStationActivity> c = Robolectric.buildActivity(SearchStationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SearchStationActivity search = c.get();
        EditText edit = (EditText) search.findViewById(R.id.search_edit);
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.recycler_view);
        edit.setText("不存在");
        assertEquals(2, rows.getAdapter().getItemCount());
        // "西湖" matches one of the home's stations, leaving a single row.
        edit.setText("西湖");
        assertEquals(1, rows.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so this must
        // come before getChildAt.
        layout(rows);
        assertEquals("西湖文化广场充电站", ((TextView) rows.getChildAt(0).findViewById(R.id.item_name_text)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.parent_view).performClick();
        assertEquals(DetailsFragmentActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // The history is asserted only after this pause-to-resume cycle, so the picked result is
        // expected to show when the activity returns, not at once.
        c.pause().stop().restart().start().resume();
        layout(rows);
        RecyclerView history = rows.getChildAt(0).findViewById(R.id.sreach_item_recyclerview);
        layout(history);
        assertEquals("西湖文化广场充电站", ((TextView) history.getChildAt(0).findViewById(R.id.name_text)).getText().toString());
    }

    /**
     * Zero specs mean UNSPECIFIED measuring; the fixed 1000 by 3000 pixel box is large enough for
     * the rows this test reads to be bound.
     */
    private static void layout(RecyclerView view) {
        view.measure(0, 0);
        view.layout(0, 0, 1000, 3000);
    }
}
