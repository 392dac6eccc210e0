/*
 * Opens DetailsFragmentActivity for station 1, passing a StationBean.DataBean under "bean", and
 * finds the RecyclerViews inside its terminal and comment fragments. After login it waits for the
 * gun list, comment list and address to fill. It checks their counts and texts, and lays the lists
 * out so their rows exist. It then taps the first gun, which must start StationDetailsActivity
 * with a "qrBean" extra. A second test taps the title bar while logged out and expects
 * LoginActivity.
 */
package com.lorrenor.charge.user.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.home.fragment.CommentFragment;
import com.lorrenor.charge.user.ui.home.fragment.TerminalFragment;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.scan.activity.StationDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsJobTest {

    @After
    public void tearDown() {
        // Runs ButterKnife's re-enable post, which a test's end would drop.
        shadowOf(Looper.getMainLooper()).idle();
        // The backend stops first; clearUser then keeps this test's login from reaching the next
        // test through the shared UserCache.
        Backend.stop();
        UserCache.getInstance().clearUser();
    }

    /** Opens the details of station 1 as the station screens do. */
    public static DetailsFragmentActivity details() {
        // Only id, name and tags are set here, so the address awaited below is filled in by the
        // screen's own loading.
        StationBean.DataBean s = new StationBean.DataBean();
        s.setStationId(1);
        s.setStationName("滨江星光充电站");
        s.setTags("快充");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailsFragmentActivity.class).putExtra("bean", s);
        return Robolectric.buildActivity(DetailsFragmentActivity.class, i).setup().get();
    }

    /** The three tabs show the guns with their idle count, the station's details and its comments; a gun opens its charge page. */
    @Test
    public void tabsShowGunsDetailsAndCommentsAndAGunOpensItsPage() throws Exception {
        JobSupport.logIn("13900008003");
        DetailsFragmentActivity d = details();
        RecyclerView guns = list(d, TerminalFragment.class);
        RecyclerView comments = list(d, CommentFragment.class);
        TextView address = (TextView) d.findViewById(R.id.address_text);
        JobSupport.await(() -> guns.getAdapter().getItemCount() == 2 && comments.getAdapter().getItemCount() == 1
                && address.length() > 0);
        // "空闲1 / 共2" means one of the two guns is free.
        assertEquals("空闲1 / 共2", ((TextView) d.findViewById(R.id.fast_count)).getText().toString());
        assertEquals("江南大道 88 号", address.getText().toString());
        assertEquals("00:00-24:00", ((TextView) d.findViewById(R.id.time_view)).getText().toString());
        // A RecyclerView creates no row views until measured and laid out. measure(0, 0) passes
        // UNSPECIFIED specs and layout gives it 1000 x 2000 px, so getChildAt(0) is the first row.
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 2000);
        assertEquals("充电很快，车位充足", ((TextView) comments.getChildAt(0).findViewById(R.id.comment_content_view)).getText().toString());

        guns.measure(0, 0);
        guns.layout(0, 0, 1000, 2000);
        assertEquals("1号桩A枪", ((TextView) guns.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        // The started intent is polled rather than read once, since the click's result may come
        // after work on other threads.
        guns.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        JobSupport.await(() -> (next[0] = shadowOf(d).getNextStartedActivity()) != null);
        assertEquals(StationDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        // The extra must be present; its content is not checked.
        assertNotNull(next[0].getSerializableExtra("qrBean"));
    }

    /** Collecting needs a login. */
    @Test
    public void collectWhileLoggedOutOpensLogin() throws Exception {
        Backend.start();
        // Cleared after the backend starts, so the screen opens logged out even if an earlier test
        // left a user.
        UserCache.getInstance().clearUser();
        DetailsFragmentActivity d = details();
        ((ViewGroup) d.findViewById(R.id.title_bar_view)).getChildAt(2).performClick();
        // Read at once without waiting: the logged-out click starts LoginActivity during
        // performClick.
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns recycle_view of the first attached fragment of the given type, and throws
     * AssertionError if no such fragment is attached.
     */
    private static RecyclerView list(DetailsFragmentActivity d, Class<? extends Fragment> type) {
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recycle_view);
            }
        }
        throw new AssertionError("no " + type);
    }
}
