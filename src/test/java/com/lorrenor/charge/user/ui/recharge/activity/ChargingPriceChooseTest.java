package com.lorrenor.charge.user.ui.recharge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.scan.activity.StationDetailsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 20: a prepaid gun's amounts load, and paying asks for WeChat, which is not installed here. */
@RunWith(RobolectricTestRunner.class)
public class ChargingPriceChooseTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void amountsLoadAndPayNeedsWeChat() throws Exception {
        JobSupport.logIn("13900009031");
        ChargingPriceChooseActivity page = Robolectric.buildActivity(ChargingPriceChooseActivity.class,
                StationDetailsTest.start(StationDetailsTest.open("1020-1"))).setup().get();
        RecyclerView prices = page.findViewById(R.id.price_recycle);
        JobSupport.await(() -> prices.getAdapter().getItemCount() == 3);
        page.findViewById(R.id.pay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请安装\"微信\"  \n或选择其他支付方式", ShadowToast.getTextOfLatestToast());
    }
}
