package com.lorrenor.charge.user.ui.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import backend.Backend;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.PayApiService;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.recharge.activity.ChargingPriceChooseActivity;
import com.lorrenor.charge.user.ui.recharge.activity.PriceReChargeListActivity;
import com.lorrenor.charge.user.ui.widget.round.ApplyCountDownView;

import config.AgreementUrls;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19: the gun's page shows its state and starts by balance, or leads a prepaid gun to the amount choice. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailsTest {

    @After
    public void tearDown() {
        Backend.stop();
        Backend.step = 1000;
        Backend.steps = 3;
    }

    /** Tops up the logged-in user's balance by 50, as a paid recharge does. */
    public static void fund() {
        String token = UserCache.getInstance().getAvatar();
        String payId = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getPriceDegreeList(token, new HashMap<>()).blockingFirst().getData().getSysOrderId();
        Map<String, Object> order = new HashMap<>();
        order.put("merOrderId", payId);
        order.put("totalAmount", 50);
        ApiHelper.getInstance().getAPIService(PayApiService.class)
                .createUnionPayOrder(token, AgreementUrls.payBaseUrl + "apppay/order.do", order).blockingFirst();
        Backend.markPaid(payId);
    }

    /** The gun of a QR code, as the scan screen asks for it. */
    private static QrRequestBean.DataBean gun(String qrCode) {
        Map<String, Object> p = new HashMap<>();
        p.put("qrCode", qrCode);
        return ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getQrCode(UserCache.getInstance().getAvatar(), "1", p).blockingFirst().getData();
    }

    /** The gun's page for a QR code, as the scan screen opens it. */
    public static StationDetailsActivity open(String qrCode) {
        StationDetailsActivity page = Robolectric.buildActivity(StationDetailsActivity.class,
                new Intent().putExtra("qrBean", gun(qrCode))).setup().get();
        while (shadowOf(page).getNextStartedActivity() != null) ;
        return page;
    }

    /** Taps start and returns the screen it opens. */
    public static Intent start(StationDetailsActivity page) throws Exception {
        page.findViewById(R.id.start_pay_btn).performClick();
        Intent[] next = new Intent[1];
        JobSupport.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceStartOpensChargingScreen() throws Exception {
        JobSupport.logIn("13900009011");
        fund();
        StationDetailsActivity page = open("1010-1");
        assertEquals("1号桩A枪", text(page, R.id.ele_title_name));
        assertEquals("充值充电", text(page, R.id.start_pay_btn));
        assertEquals(ChargeFragmentActivity.class.getName(), start(page).getComponent().getClassName());
    }

    @Test
    public void prepaidGunOpensAmountChoice() throws Exception {
        JobSupport.logIn("13900009012");
        assertEquals(ChargingPriceChooseActivity.class.getName(), start(open("1020-1")).getComponent().getClassName());
    }

    /** A charge that cost more than the balance leaves a debt: the gun's button handles it by recharging. */
    @Test
    public void debtLeadsToRecharge() throws Exception {
        Backend.step = 1;
        Backend.steps = 100; // 50 kWh for 60.00, against a balance of 50.00
        JobSupport.logIn("13900009014");
        fund();
        start(open("1010-1"));
        JobSupport.await(() -> gun("1010-1").getReturnType() == 1);
        StationDetailsActivity page = open("1010-1");
        assertEquals("处理欠费", text(page, R.id.start_pay_btn));
        assertEquals(PriceReChargeListActivity.class.getName(), start(page).getComponent().getClassName());
    }

    @Test
    public void emptyBalanceDisablesStart() throws Exception {
        JobSupport.logIn("13900009013");
        StationDetailsActivity page = open("1010-1");
        assertEquals("余额不足", text(page, R.id.start_pay_btn));
        assertFalse(page.findViewById(R.id.start_pay_btn).isEnabled());
    }

    /** A countdown ring left at its default arc colour still shows its progress against the grey ring. */
    @Test
    public void defaultArcStandsOutFromRing() {
        ApplyCountDownView ring = new ApplyCountDownView(RuntimeEnvironment.getApplication());
        assertNotEquals(ContextCompat.getColor(ring.getContext(), R.color.pro_down), ring.getmPaintArcColor());
    }
}
