/*
 * Loads the message centre for a logged-in user and waits for one row. It then drags up on the
 * SmartRefreshLayout to trigger a load-more and checks the list still holds one row once loading
 * ends.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The first page of system messages is listed; swiping up asks for page 2, which adds nothing. */
    @Test
    public void listsFirstPage() throws Exception {
        JobSupport.logIn("13900012006");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rows = center.findViewById(R.id.recycle_view);
        JobSupport.await(() -> rows.getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = center.findViewById(R.id.refreshLayout);
        // The layout gets real bounds so the touch coordinates below fall inside it.
        refresh.layout(0, 0, 1000, 2000);
        // DOWN at y 1500 then UP at y 100 is an upward drag of 1400 px, which starts a load-more,
        // so isLoading is already true after the UP.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 100, 0));
        assertTrue(refresh.isLoading());
        JobSupport.await(() -> !refresh.isLoading());
        // The count is still one after page 2 returns, so no row was added.
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
