/*
 * Drives the prepaid amount screen under Robolectric against the in-process Backend, reached the
 * way a user reaches it: the gun page for code "1020-1" is opened and the Intent its start button
 * fires builds the screen. One test waits for the three amounts and checks that paying with the
 * default pay type ends in an install-prompt toast. The other links the socket, makes the bank app
 * look installed, pays with the second pay type and waits for the socket's start result. tearDown
 * undoes the static state both tests change: socket, Backend pacing and clientType.
 */
package com.lorrenor.charge.user.ui.recharge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.scan.activity.StationDetailsActivity;
import com.lorrenor.charge.user.ui.scan.activity.StationDetailsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 20: a prepaid gun's amounts load; paying asks for WeChat, which is not installed here, or opens the bank app, and the paid amount starts the gun. */
@RunWith(RobolectricTestRunner.class)
public class ChargingPriceChooseTest {

    @After
    public void tearDown() {
        // The socket manager is a singleton, so a link left open here would still be open in the
        // next test.
        SocketManager.getInstance().close();
        Backend.stop();
        // Backend.step is static and the second test lowers it to 200; 1000 is put back so later
        // classes run at the same pace.
        Backend.step = 1000;
        // clientType is static and the second test ends with it at TYPE_3; other tests, such as
        // the top-up test, expect TYPE_1.
        ChargeApplication.clientType = AppConstants.TYPE_1;
    }

    @Test
    public void amountsLoadAndPayNeedsWeChat() throws Exception {
        JobSupport.logIn("13900009031");
        ChargingPriceChooseActivity page = Robolectric.buildActivity(ChargingPriceChooseActivity.class,
                StationDetailsTest.start(StationDetailsTest.open("1020-1"))).setup().get();
        RecyclerView prices = page.findViewById(R.id.price_recycle);
        // The adapter is filled asynchronously from Backend; tapping pay before the three amounts
        // arrive would find nothing chosen.
        JobSupport.await(() -> prices.getAdapter().getItemCount() == 3);
        page.findViewById(R.id.pay_btn).performClick();
        // The toast is posted to the main looper; idling runs that queued work before the latest
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请安装\"微信\"  \n或选择其他支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPrepayStartsTheGun() throws Exception {
        Backend.step = 200;
        JobSupport.logIn("13900009032");
        SocketManager.getInstance().connect();
        // The gun's start result arrives over the socket, so paying must wait until Backend sees
        // this user linked.
        JobSupport.await(() -> Backend.linked("13900009032"));
        PackageInfo bank = new PackageInfo();
        bank.packageName = "com.android.bankabc";
        // Registering the package with the shadow PackageManager makes the app treat the bank app
        // as installed, so paying starts an Intent instead of a toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(bank);
        StationDetailsActivity gun = StationDetailsTest.open("1020-1");
        ChargingPriceChooseActivity page = Robolectric.buildActivity(ChargingPriceChooseActivity.class,
                StationDetailsTest.start(gun)).setup().get();
        RecyclerView types = page.findViewById(R.id.pay_type_recycler);
        JobSupport.await(() -> types.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is measured and laid out; without these
        // two calls getChildAt(1) returns null.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        types.getChildAt(1).findViewById(R.id.item_relative).performClick();
        page.findViewById(R.id.pay_btn).performClick();
        Intent[] bankApp = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the array keeps the first
        // non-null one the lambda sees.
        JobSupport.await(() -> (bankApp[0] = shadowOf(page).getNextStartedActivity()) != null);
        Backend.markPaid(bankApp[0].getData().getQueryParameter("TokenID")); // as the bank's notice of the payment would

        JobSupport.await(() -> AppConstants.TYPE_3.equals(ChargeApplication.clientType)); // the gun's start result
        // The charging screen is started from the gun page, not from the price page, so the gun
        // page's shadow is the one asked.
        Intent next = shadowOf(gun).getNextStartedActivity();
        assertEquals(ChargeFragmentActivity.class.getName(), next.getComponent().getClassName());
    }
}
