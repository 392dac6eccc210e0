package com.lorrenor.charge.user.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.AppConfigInfo;

import config.AgreementUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgentWebTest {

    /** A payment page loads its URL and closes the screen when the page reaches its close URL. */
    @Test
    public void paymentPageClosesOnCloseUrl() {
        String close = AgreementUrls.baseUrl + "pay/done";
        Intent intent = new Intent().putExtra("smsUrl", AgreementUrls.SMS_URL).putExtra("closeUrl", close);
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        WebView view = webView(web);
        assertEquals(AgreementUrls.SMS_URL, shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().onPageStarted(view, close, null);
        assertTrue(web.isFinishing());
    }

    /** Customer service opens the URL from the app config. */
    @Test
    public void customerServiceOpensConfiguredUrl() {
        AppConfigInfo.DataBean config = new AppConfigInfo.DataBean();
        config.setCustomerUrl(AgreementUrls.baseUrl + "kefu");
        UserCache.getInstance().setAppConfig(config);
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals(AgreementUrls.baseUrl + "kefu", shadowOf(webView(service)).getLastLoadedUrl());
    }

    private static WebView webView(Activity activity) {
        View v = activity.findViewById(R.id.web_layout);
        while (!(v instanceof WebView)) {
            ViewGroup g = (ViewGroup) v;
            v = g.getChildAt(g.getChildCount() - 1);
        }
        return (WebView) v;
    }
}
