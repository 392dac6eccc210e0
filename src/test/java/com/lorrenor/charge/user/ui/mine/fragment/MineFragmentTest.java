/*
 * Robolectric test of the page that MainActivity opens from mine_linear. It logs in and sets an
 * unread message count of 2 in UserCache. It then checks the masked phone, the coupon count and
 * the badge, follows the row whose text is the settings label to SettingActivity, and taps the
 * first target in the share dialog. Views are reached by id, by text and by climbing parents, and
 * the looper is idled where a click posts a dialog or a toast.
 */
package com.lorrenor.charge.user.ui.mine.fragment;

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
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.mine.setting.activity.SettingActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The second tab shows the profile, coupon count and unread badge; its menu opens pages; sharing is offered. */
    @Test
    public void profileBadgeMenuAndShare() throws Exception {
        JobSupport.logIn("13900012010");
        // The count is set before MainActivity is built, so the badge is drawn from it.
        UserCache.getInstance().setMsgCenterCount(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_linear).performClick();
        TextView phone = main.findViewById(R.id.phone_text);
        // The phone text fills in after loading, so it is awaited. The expected value keeps the
        // first three and last four digits and puts four stars in between, so 13900012010 becomes
        // 139****2010.
        JobSupport.await(() -> "139****2010".equals(phone.getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.coupon_text)).getText().toString());
        // The badge has no id of its own; it is the second child of the message icon's parent.
        ViewGroup badged = (ViewGroup) main.findViewById(R.id.message_icon).getParent();
        assertEquals("2", ((TextView) badged.getChildAt(1)).getText().toString());

        View root = main.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // The first view matching the text may be a label inside the row. Parents are climbed
        // until one has a click listener, and that view is the row that gets clicked.
        root.findViewsWithText(found, "设置", View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.share_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog is read through its content frame. The first child of that frame's
        // first child is the first share target.
        ViewGroup share = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) share.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is the toast expected right after the first share target is tapped.
        assertEquals("WEIXIN 分享取消", ShadowToast.getTextOfLatestToast());
    }
}
