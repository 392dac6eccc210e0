/*
 * Tests of the order list and detail, plus shared helpers that other order tests call.
 * chargedOrder logs in and calls charge. charge tops up 50 and starts charging by QR on 1010-1,
 * polls until the order is FINISH, and returns its id. row waits for enough items, lays the list
 * out at 1080x1920 and returns the row view. The tests check that the list opens the detail screen
 * and that a pull up loads a second page.
 */
package com.lorrenor.charge.user.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Logs tel in and charges once; returns the finished order's id. */
    public static String chargedOrder(String tel) throws Exception {
        JobSupport.logIn(tel);
        return charge();
    }

    /** Tops up 50 and charges one short session at gun 1010-1; returns the finished order's id. */
    static String charge() throws Exception {
        // Backend.step and Backend.steps are static and shared by all tests. They are saved here,
        // set to 10 and 1 for this charge, and restored once the order finishes.
        long step = Backend.step;
        int steps = Backend.steps;
        Backend.step = 10;
        Backend.steps = 1;
        String token = UserCache.getInstance().getAvatar();
        ChargeServiceApi api = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class);
        // getPriceDegreeList is called only for a fresh sysOrderId to pay against.
        String pay = api.getPriceDegreeList(token, new HashMap<>()).blockingFirst().getData().getSysOrderId();
        Map<String, Object> p = new HashMap<>();
        p.put("orderNo", pay);
        p.put("orderAmount", 50);
        // The payment is posted through AccountApi.postUrl with a relative path and an amount of
        // 50.
        ApiHelper.getInstance().getAPIService(AccountApi.class).postUrl("order/charging/order/abc/order.do", p).blockingFirst();
        Backend.markPaid(pay);
        // The map is reused: it is cleared, filled with qrCode for the start call, and then also
        // given orderId for the detail polls.
        p.clear();
        p.put("qrCode", "1010-1");
        // orderId goes into the same map, so every getOrderDetail call below sends both qrCode and
        // orderId.
        p.put("orderId", api.startChargingByQr(token, "", p).blockingFirst().getData().getOrderId());
        // The detail is polled until its state is exactly FINISH; any other state keeps the wait
        // going.
        JobSupport.await(() -> "FINISH".equals(api.getOrderDetail(token, p).blockingFirst().getData().getOrderState()));
        Backend.step = step;
        Backend.steps = steps;
        // The id is read back from the map because the lambda above needed the map, not a local
        // variable.
        return (String) p.get("orderId");
    }

    /** The row view at position, once the list has rows (laid out as on a screen). */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        // The await requires more items than position, so position 9 waits for 10 items.
        JobSupport.await(() -> list.getAdapter().getItemCount() > position);
        // A manual measure and a 1080x1920 layout create the rows. Without them,
        // findViewByPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list shows the finished order; its row opens the detail, which copies the id and offers the evaluation. */
    @Test
    public void orderListOpensDetailWithEvaluateButton() throws Exception {
        String id = chargedOrder("13900010001");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        row(list.findViewById(R.id.recycle_view), 0).performClick();

        OrderItemDetailActivity detail = Robolectric.buildActivity(OrderItemDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView orderId = detail.findViewById(R.id.order_id_view);
        JobSupport.await(() -> id.equals(orderId.getText().toString()));
        // 0.60 is the total of the single session that charge runs.
        assertEquals("￥0.60", ((TextView) detail.findViewById(R.id.total_price)).getText().toString());
        detail.findViewById(R.id.copy_text).performClick();
        // The copy button must put exactly the order id on the primary clip.
        assertEquals(id, ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.comment_btn).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderEvaluateActivity.class.getName(), next.getComponent().getClassName());
        // The evaluate intent carries the id under order_id, which is the extra
        // OrderEvaluateActivity is opened with.
        assertEquals(id, next.getStringExtra("order_id"));
    }

    /** Eleven orders: the first page shows ten, a pull up at the end appends the eleventh. */
    @Test
    public void pullUpLoadsNextPage() throws Exception {
        JobSupport.logIn("13900010002");
        // Eleven charges produce eleven finished orders, one more than the first page holds.
        for (int i = 0; i < 11; i++) {
            charge();
        }
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        // Waiting for position 9 ensures that ten rows have loaded. The count must then be exactly
        // 10, so the eleventh is not on the first page.
        row(rows, 9);
        assertEquals(10, rows.getAdapter().getItemCount());
        View refresh = list.findViewById(R.id.refreshLayout);
        // Scrolling far past the end leaves the list at its bottom before the drag.
        rows.scrollBy(0, 100000);
        // A down at y 1000 followed by an up at y 0 is an upward drag of 1000 px on the refresh
        // layout, which starts the next page load.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
        // Waiting for position 10 passes only when the eleventh order has been appended.
        row(rows, 10);
    }
}
