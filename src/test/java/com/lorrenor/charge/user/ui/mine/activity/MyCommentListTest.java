/*
 * Creates a charged order through OrderListTest and posts a comment with a picture url on it
 * through the API. It then opens the comment list and checks the text and the picture viewer added
 * on top of the content view. It also checks that Back closes that viewer and that the row's icon
 * leads to the order details screen. tearDown stops Backend.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import byc.imagewatcher.ImageWatcher;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.ui.order.activity.OrderItemDetailActivity;
import com.lorrenor.charge.user.ui.order.activity.OrderListTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCommentListTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A comment with a photo: its picture opens the viewer, Back closes it, and the row leads to its order. */
    @Test
    public void commentShowsPhotoAndLeadsToOrder() throws Exception {
        String orderId = OrderListTest.chargedOrder("13900010021");
        Map<String, Object> p = new HashMap<>();
        p.put("orderId", orderId);
        p.put("commentCode", 4);
        p.put("commentContent", "车位好找");
        p.put("urlStr", "http://127.0.0.1:18080/files/a.jpg");
        // blockingFirst waits until the comment is stored, so the list screen finds it when it
        // loads.
        ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).submitComment(UserCache.getInstance().getAvatar(), p).blockingFirst();

        MyCommentListActivity list = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
        View row = OrderListTest.row(list.findViewById(R.id.recycle_view), 0);
        assertEquals("车位好找", ((TextView) row.findViewById(R.id.comment_content_view)).getText().toString());
        ((ViewGroup) row.findViewById(R.id.l_pictures)).getChildAt(0).performClick();
        ViewGroup content = list.findViewById(android.R.id.content);
        // The viewer is taken as the last child of android.R.id.content, where the picture click
        // is expected to have added it.
        View viewer = content.getChildAt(content.getChildCount() - 1);
        assertEquals(ImageWatcher.class, viewer.getClass());
        assertEquals(View.VISIBLE, viewer.getVisibility());
        // Back only hides the viewer here; isFinishing staying false shows the activity used the
        // press instead of closing.
        list.onBackPressed();
        assertEquals(View.GONE, viewer.getVisibility());
        assertFalse(list.isFinishing());

        row.findViewById(R.id.order_detail_icon).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The started intent is replayed into a real OrderItemDetailActivity so the order id it
        // loads can be checked.
        OrderItemDetailActivity detail = Robolectric.buildActivity(OrderItemDetailActivity.class, next).setup().get();
        TextView shown = detail.findViewById(R.id.order_id_view);
        // The id text is filled after a request, so it is polled until it equals the commented
        // order's id.
        JobSupport.await(() -> orderId.equals(shown.getText().toString()));
    }
}
