/*
 * Tests two web screens. AgentWebActivity loads the smsUrl extra and finishes when navigation
 * reaches the closeUrl extra. CustomerServiceActivity is opened from a home-page tile and loads
 * the URL from the app config. webView() finds the WebView by descending from R.id.web_layout
 * through the last child at each level.
 */
package com.lorrenor.charge.user.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.amap.api.location.AMapLocationClient;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.home.fragment.HomeJobTest;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;

import config.AgreementUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgentWebTest {

    /** A payment page loads its URL, stays open on a volume key and closes the screen when the page reaches its close URL. */
    @Test
    public void paymentPageClosesOnCloseUrl() {
        // Any URL can serve as the close URL; this one is built under baseUrl and passed as the
        // closeUrl extra.
        String close = AgreementUrls.baseUrl + "pay/done";
        Intent intent = new Intent().putExtra("smsUrl", AgreementUrls.SMS_URL).putExtra("closeUrl", close);
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        WebView view = webView(web);
        // The shadow records the last URL given to loadUrl.
        assertEquals(AgreementUrls.SMS_URL, shadowOf(view).getLastLoadedUrl());
        // A volume key is not treated as back, so the screen stays open.
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing());
        // Robolectric's WebView loads nothing, so the page's WebViewClient is called directly with
        // the close URL to act as navigation.
        shadowOf(view).getWebViewClient().onPageStarted(view, close, null);
        assertTrue(web.isFinishing());
    }

    @After
    public void tearDown() {
        // Main-thread work still queued from the test runs before Backend stops.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
        // The map client holds its location statically; clearing it keeps one test's location out
        // of later tests.
        AMapLocationClient.setLocation(null);
    }

    /** Job 48: the home page loads the app config; its customer-service tile opens the page the config names, the backend's /kefu page. */
    @Test
    public void customerServiceOpensConfiguredUrl() throws Exception {
        MainActivity main = HomeJobTest.locatedHome();
        JobSupport.await(() -> UserCache.getInstance().getAppConfig() != null);
        RecyclerView top = main.findViewById(R.id.top_service_recycler);
        // The tile list is filled once the config arrives; eight tiles are expected before
        // tapping.
        JobSupport.await(() -> top.getAdapter().getItemCount() == 8);
        // Without measure and layout the RecyclerView has no children and getChildAt(3) returns
        // null.
        top.measure(0, 0);
        top.layout(0, 0, 1000, 1000);
        // Waits past a one-second tap limit, as the pay and submit buttons in other tests do.
        Thread.sleep(1001);
        top.getChildAt(3).findViewById(R.id.item_view).performClick(); // 在线客服
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The configured URL points at Backend's HTTP port on the local machine.
        assertEquals("http://127.0.0.1:" + Backend.HTTP_PORT + "/kefu", shadowOf(webView(service)).getLastLoadedUrl());
    }

    private static WebView webView(Activity activity) {
        View v = activity.findViewById(R.id.web_layout);
        // Each level down takes the last child; a leaf that is not a WebView makes the ViewGroup
        // cast throw.
        while (!(v instanceof WebView)) {
            ViewGroup g = (ViewGroup) v;
            v = g.getChildAt(g.getChildCount() - 1);
        }
        return (WebView) v;
    }
}
