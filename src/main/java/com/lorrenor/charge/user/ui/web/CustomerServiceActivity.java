/*
 * Opens the customer service page in an embedded AgentWeb view, using the address from the cached
 * app configuration. initViews restyles the status bar and title bar in white and stores the
 * settings object that initData reads, so initViews must run first. Page titles fill the title
 * bar, back presses step through the web history, and the web cache is cleared when the screen is
 * destroyed.
 */
package com.lorrenor.charge.user.ui.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.AppSettings;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.widget.CoolIndicatorLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/**
 * app客服中心
 */
public class CustomerServiceActivity extends ChargeBaseActivity implements TitleBarListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    private AgentWeb agentWeb = null;
    private AppSettings userManager;
    private String url = "";

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_agentweb_layout;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        setStatusBar("", R.color.whiteColor);
        // initData reads the app config from this object, so it must be assigned before initData
        // runs.
        userManager = UserCache.getInstance();
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.textColor));
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.mipmap.bar_icon_back_black));
        titleBar.setOnTitleBarListener(this);
    }

    @Override
    public void initData() {
        // With no config, or an empty customer URL, url stays empty and that empty string is what
        // gets loaded.
        if (userManager.getAppConfig() != null) {
            String uri = userManager.getAppConfig().getCustomerUrl();
            if (!TextUtils.isEmpty(uri)) {
                url = uri;
            }
        }
        CoolIndicatorLayout coolIndicatorLayout = new CoolIndicatorLayout(context);

        //设置 Activity 进度条
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .setCustomIndicator(coolIndicatorLayout)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(url);
    }

    /**
     * Each override only forwards to the library's default behavior, so the page loads and
     * navigates without any custom handling.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                // The full title is shown, without the shortening AgentWebActivity applies.
                titleBar.setTitle(title);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The web cache is cleared on every destroy, so the next visit fetches the page again.
        super.onDestroy();
        if (agentWeb != null) {
            agentWeb.clearWebCache();
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks web history first; the screen closes only when there is nothing to go back
        // to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            } else {
                ActivityStack.getInstance().finishClass(CustomerServiceActivity.class);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
        ActivityStack.getInstance().finishClass(CustomerServiceActivity.class);
    }

    /**
     * The right title button has no action on this screen.
     */
    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onEventReceived(Object rxEvent) {
        super.onEventReceived(rxEvent);
    }
}
