/*
 * Covers top-up through the recharge list screen, the balance centre and the merchant cards, all
 * against Backend. link() closes and reopens the singleton socket, then waits until the server
 * sees the user. tap() idles the main looper so the rows are bound before a row's view is found by
 * adapter position. openRecharge() builds the screen and waits for its three amounts. setUp fixes
 * ANDROID_ID before each test, and tearDown clears the static payAmount, the socket and Backend.
 */
package com.lorrenor.charge.user.ui.recharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.ui.mine.balance.activity.BalanceCenterActivity;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    @Before
    public void setUp() {
        // Every test sees the same ANDROID_ID in Settings.Secure, so any code reading the device
        // id gets one fixed value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "11aa22bb33cc44dd");
    }

    @After
    public void tearDown() {
        // payAmount is static and outlives the activity; zeroing it keeps one test's chosen amount
        // out of the next.
        PriceReChargeListActivity.payAmount = 0;
        SocketManager.getInstance().close();
        Backend.stop();
    }

    /** Links as the logged-in user tel, as MainActivity does, after closing a link an earlier test left open; waits until the server has it. */
    public static void link(String tel) throws InterruptedException {
        SocketManager.getInstance().close();
        SocketManager.getInstance().connect();
        JobSupport.await(() -> Backend.linked(tel));
    }

    static void tap(Activity a, int list, int row, int view) {
        // findViewHolderForAdapterPosition returns null for a row not yet bound, and the chained
        // click would then throw NullPointerException.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(row).itemView.findViewById(view).performClick();
    }

    static PriceReChargeListActivity openRecharge(Intent intent) throws Exception {
        PriceReChargeListActivity recharge = Robolectric.buildActivity(PriceReChargeListActivity.class, intent).setup().get();
        // Callers tap amount rows 0 and 1, so the list must hold its three amounts first.
        JobSupport.await(() -> ((RecyclerView) recharge.findViewById(R.id.price_recycleView)).getAdapter().getItemCount() == 3);
        return recharge;
    }

    /** Jobs 31, 32: 50 yuan paid by UnionPay on the web page; once paid, X07 closes the screen and the balance centre shows 50. */
    @Test
    public void rechargePaidOnWebPageRefreshesBalanceCentre() throws Exception {
        JobSupport.logIn("13900011001");
        link("13900011001");
        BalanceCenterActivity centre = Robolectric.buildActivity(BalanceCenterActivity.class).setup().get();
        centre.findViewById(R.id.pay_recharge_btn).performClick();
        // The Intent from the balance centre's button builds the screen, so it gets whatever
        // extras the centre puts in.
        PriceReChargeListActivity recharge = openRecharge(shadowOf(centre).getNextStartedActivity());

        tap(recharge, R.id.price_recycleView, 0, R.id.money_linear_layout);
        // Pay-type row 2 is the one that opens the payment web page rather than a wallet app.
        tap(recharge, R.id.pay_type_recycler, 2, R.id.item_relative);
        recharge.findViewById(R.id.pay_btn).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The web screen is started through the application, so its shadow is polled. peek leaves
        // the Intent queued for the get that follows.
        JobSupport.await(() -> app.peekNextStartedActivity() != null);
        Intent web = app.getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        // The order token follows "TOKEN=" in the smsUrl extra; markPaid returns true here only if
        // Backend knows that token.
        assertTrue(Backend.markPaid(web.getStringExtra("smsUrl").split("TOKEN=")[1]));

        // Both conditions are awaited together: the recharge screen closes, and the centre's
        // balance text is refreshed to "50.00".
        JobSupport.await(() -> recharge.isFinishing()
                && "50.00".equals(((TextView) centre.findViewById(R.id.peice_text)).getText().toString()));
        assertEquals(AppConstants.TYPE_1, ChargeApplication.clientType); // a top-up starts no charge: the centre button still scans
    }

    /** Job 32: paying needs at least 1 yuan, and the WeChat stand-in answers not installed. */
    @Test
    public void payNeedsAnAmountAndAnInstalledWallet() throws Exception {
        JobSupport.logIn("13900011002");
        // An empty Intent opens the screen with no extras from a calling screen.
        PriceReChargeListActivity recharge = openRecharge(new Intent());
        recharge.findViewById(R.id.pay_btn).performClick();
        // Nothing is chosen yet, so pay stops at the minimum-amount toast.
        assertEquals("至少充值1元", ShadowToast.getTextOfLatestToast());
        tap(recharge, R.id.pay_type_recycler, 1, R.id.item_relative);
        // Pay-type row 1 and amount row 1 lead to the bank app, which is not installed here, so
        // the toast asks for it.
        tap(recharge, R.id.price_recycleView, 1, R.id.money_linear_layout);
        Thread.sleep(1100); // the pay button takes one tap a second
        recharge.findViewById(R.id.pay_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请安装\"农行掌上银行\""));
        tap(recharge, R.id.pay_type_recycler, 0, R.id.item_relative);
        Thread.sleep(1100);
        recharge.findViewById(R.id.pay_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请安装\"微信\""));
    }

    /** Job 33: the merchant cards show each shop's balance and stations; "more" expands them, a card opens its balance centre. */
    @Test
    public void merchantCardShowsBalanceAndOpensItsCentre() throws Exception {
        JobSupport.logIn("13900011003");
        MerchantChargeChooseActivity merchants = Robolectric.buildActivity(MerchantChargeChooseActivity.class).setup().get();
        // Backend holds one merchant for this user, so one card is expected.
        JobSupport.await(() -> ((RecyclerView) merchants.findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 1);
        // The cards get the room under the title bar.
        assertTrue(merchants.findViewById(R.id.refreshLayout).getHeight() > 0);
        // Tapping "more" expands the card; the count and button text checked next come from the
        // expanded state.
        tap(merchants, R.id.recycle_view, 0, R.id.more_layout);
        RecyclerView.ViewHolder card = ((RecyclerView) merchants.findViewById(R.id.recycle_view)).findViewHolderForAdapterPosition(0);
        assertEquals("(3个)", ((TextView) card.itemView.findViewById(R.id.number_text)).getText().toString());
        assertEquals("收起", ((TextView) card.itemView.findViewById(R.id.ecpandable_btn)).getText().toString());

        // The station-name area of the card starts the balance centre; its Intent builds that
        // screen directly.
        card.itemView.findViewById(R.id.station_name_layout).performClick();
        Intent next = shadowOf(merchants).getNextStartedActivity();
        BalanceCenterActivity centre = Robolectric.buildActivity(BalanceCenterActivity.class, next).setup().get();
        assertEquals("账户可用余额(元)", ((TextView) centre.findViewById(R.id.use_title_price_view)).getText().toString());
    }
}
