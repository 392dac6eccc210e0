/*
 * Two coupon tests share tearDown, which closes the SocketManager singleton and stops Backend. The
 * first reads the coupon tabs, using page to reach the unused and expired lists by fragment class
 * rather than by pager position. The second connects the socket and fakes BalanceCenterActivity as
 * the top task. It then has Backend grant a coupon, waits for the coupon dialog on that screen and
 * follows its button to UserCouponActivity.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.google.android.material.tabs.TabLayout;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.ui.mine.balance.activity.BalanceCenterActivity;
import com.lorrenor.charge.user.ui.mine.coupon.fragment.ExpiredCouponFragment;
import com.lorrenor.charge.user.ui.mine.coupon.fragment.NoUsedCouponFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserCouponJobTest {

    @After
    public void tearDown() {
        SocketManager.getInstance().close();
        Backend.stop();
    }

    private static View page(UserCouponActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first attached fragment of the class wins; null comes back when none is
            // attached, such as a page the ViewPager has not created yet.
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** Job 36: the unused tab lists the register gift coupon and reloads on a swipe down; the expired tab is empty. */
    @Test
    public void couponTabsListCouponsByState() throws Exception {
        JobSupport.logIn("13900011021");
        UserCouponActivity coupons = Robolectric.buildActivity(UserCouponActivity.class).setup().get();
        // Tab 2 is the expired tab; the setCurrentItem(2) below depends on that index.
        assertEquals("已过期", ((TabLayout) coupons.findViewById(R.id.tabLayout)).getTabAt(2).getText());
        RecyclerView unused = page(coupons, NoUsedCouponFragment.class).findViewById(R.id.recycle_view);
        JobSupport.await(() -> unused.getAdapter().getItemCount() == 1);
        // Idling after the count is reached lets the RecyclerView bind its rows before
        // findViewHolderForAdapterPosition is used.
        shadowOf(Looper.getMainLooper()).idle();
        View row = unused.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新用户抵用券", ((TextView) row.findViewById(R.id.price_content_text)).getText().toString());
        // A swipe down reloads the list; the refresh then ends.
        SmartRefreshLayout refresh = page(coupons, NoUsedCouponFragment.class).findViewById(R.id.refreshLayout);
        refresh.layout(0, 0, 1000, 2000);
        // DOWN at y 100 then UP at y 1500 drags down 1400 px, the reverse of a load-more drag,
        // which starts a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 1500, 0));
        assertTrue(refresh.isRefreshing());
        JobSupport.await(() -> !refresh.isRefreshing());

        ((ViewPager) coupons.findViewById(R.id.vp)).setCurrentItem(2);
        JobSupport.await(() -> page(coupons, ExpiredCouponFragment.class) != null
                && page(coupons, ExpiredCouponFragment.class).findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
    }

    /** Job 36: a coupon put into the account comes as an X09 notice and pops the coupon dialog over the screen in front; its button opens the coupons. */
    @Test
    public void couponNoticePopsDialogThatOpensCoupons() throws Exception {
        JobSupport.logIn("13900011022");
        // The socket is connected, and Backend is waited on until it sees the link, before the
        // coupon is granted, so the notice has a connection to arrive on.
        SocketManager.getInstance().connect();
        JobSupport.await(() -> Backend.linked("13900011022"));
        BalanceCenterActivity front = Robolectric.buildActivity(BalanceCenterActivity.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(front, BalanceCenterActivity.class);
        // The ActivityManager shadow is given one task whose top activity is
        // BalanceCenterActivity, so the app sees that screen as in front when the notice arrives.
        shadowOf((ActivityManager) front.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The 10 here is the amount that reappears in the dialog text checked below.
        Backend.grantCoupon("13900011022", 10, 50);
        // Each poll advances 200 ms of looper time, because waiting alone does not run delayed
        // posts on the paused main looper.
        JobSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the pop-up comes 100 ms after the notice
            return ShadowDialog.getLatestDialog().findViewById(R.id.coupon_remark_text) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1张10元充电抵用券已放入您的优惠券账户中", ((TextView) dialog.findViewById(R.id.coupon_remark_text)).getText().toString());
        // Only the start of the validity range is checked, as today in yyyy.MM.dd form followed by
        // a dash; the end date is not asserted.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertTrue(((TextView) dialog.findViewById(R.id.time_date_text)).getText().toString().startsWith("有效期:" + today + "-"));
        dialog.findViewById(R.id.join_coupon_btn).performClick();
        // The next started activity is read from the front screen, the one the dialog was shown
        // over.
        assertEquals(UserCouponActivity.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
    }
}
