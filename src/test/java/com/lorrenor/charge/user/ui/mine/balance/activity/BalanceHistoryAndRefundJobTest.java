/*
 * Robolectric tests that drive the balance screens against Backend. Each test first logs in and
 * pays a 50 recharge through the same API services the app uses. It then builds the history,
 * balance centre, refund and refund history activities, clicks their views and reads their text.
 * JobSupport.await polls for results that arrive asynchronously, and row idles the main looper
 * before it looks up a list row. The ANDROID_ID is fixed before each test, and afterwards the
 * SocketManager singleton is closed and Backend is stopped.
 */
package com.lorrenor.charge.user.ui.mine.balance.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.PayApiService;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.ui.recharge.activity.RechargeJobTest;

import config.AgreementUrls;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BalanceHistoryAndRefundJobTest {

    @Before
    public void setUp() {
        // A fixed ANDROID_ID is written before any activity is built, so any code that reads the
        // device id sees the same value in every test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "11aa22bb33cc44ee");
    }

    @After
    public void tearDown() {
        // The socket singleton is closed and then Backend is stopped after every test, so one
        // test's connection and Backend state do not reach the next test.
        SocketManager.getInstance().close();
        Backend.stop();
    }

    /** Logs in and recharges 50 by the UnionPay order the recharge screen places; the test marks it paid. */
    private static void logInWith50(String tel) throws Exception {
        JobSupport.logIn(tel);
        // The token passed to both API services is whatever UserCache.getAvatar returns after
        // JobSupport.logIn.
        String token = UserCache.getInstance().getAvatar();
        Map<String, Object> p = new HashMap<>();
        // getPriceDegreeList is called with the still-empty map only to obtain a fresh sysOrderId.
        // The same map then carries merOrderId and totalAmount into the pay call.
        String id = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).getPriceDegreeList(token, p).blockingFirst().getData().getSysOrderId();
        p.put("merOrderId", id);
        p.put("totalAmount", 50);
        ApiHelper.getInstance().getAPIService(PayApiService.class).createUnionPayOrder(token, AgreementUrls.payBaseUrl + "apppay/order.do", p).blockingFirst();
        // The order is marked paid on Backend only after it has been created. The 50 that both
        // tests later see in the balance comes from this step.
        Backend.markPaid(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Idling first runs the pending layout work. Without it, findViewHolderForAdapterPosition
        // can return null and the itemView access throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Job 34: this year's recharges sit under their month header with its total; picking another year shows it empty. */
    @Test
    public void rechargeHistoryByMonthAndYear() throws Exception {
        logInWith50("13900011011");
        ChargePriceHistoryActivity history = Robolectric.buildActivity(ChargePriceHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycle_view);
        // One recharge yields two items: position 0 is the month header, which carries the month
        // total, and position 1 is the recharge itself.
        JobSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("充值金额￥50.00", text(row(list, 0), R.id.total_price_text));
        assertEquals("银联充值", text(row(list, 1), R.id.price_state_text));

        // onRightClick with a null view opens the year picker. Pressing its positive button
        // confirms the picked year, and the list must then drop to zero rows and show the empty
        // text.
        history.onRightClick(null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JobSupport.await(() -> list.getAdapter().getItemCount() == 0 && history.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
    }

    /** Job 35: a picked recharge is refunded, refund history shows it and the balance centre refreshes. */
    @Test
    public void refundPickedRechargeAndSeeItInHistory() throws Exception {
        logInWith50("13900011012");
        // link is called with the same number that logInWith50 used, before the balance centre is
        // built.
        RechargeJobTest.link("13900011012");
        BalanceCenterActivity centre = Robolectric.buildActivity(BalanceCenterActivity.class).setup().get();
        centre.findViewById(R.id.refund_btn).performClick();
        // The refund screen is built from the intent the centre started, so it receives exactly
        // the extras the centre put in.
        BalanceRefundActivity refund = Robolectric.buildActivity(BalanceRefundActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView list = refund.findViewById(R.id.recycle_view);
        JobSupport.await(() -> list.getAdapter().getItemCount() == 1);
        // The refundable total is looked up through the decor view, so it is found wherever
        // refund_price_text sits in the window.
        assertEquals("50.00", text(refund.getWindow().getDecorView(), R.id.refund_price_text));

        refund.findViewById(R.id.submit_refund_btn).performClick();
        // The first submit happens while no row is selected, and only the refusal toast is
        // checked.
        assertEquals("至少选择一项", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.item_layout).performClick();
        // Idling after the row click applies the selection before the second submit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        refund.findViewById(R.id.submit_refund_btn).performClick();
        JobSupport.await(() -> "申请提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(refund).getNextStartedActivity();
        RefundHistoryActivity refunds = Robolectric.buildActivity(RefundHistoryActivity.class, next).setup().get();
        RecyclerView done = refunds.findViewById(R.id.recycle_view);
        JobSupport.await(() -> done.getAdapter().getItemCount() == 1);
        assertEquals("退款成功", text(row(done, 0), R.id.refund_state_text));
        // The centre built at the start is still alive. Waiting for its peice_text to reach 0.00
        // checks that it refreshes after the refund without being rebuilt.
        JobSupport.await(() -> "0.00".equals(text(centre.getWindow().getDecorView(), R.id.peice_text)));
    }
}
