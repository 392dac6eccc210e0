/*
 * Shows a web page in an embedded AgentWeb view, using a page address and an optional close
 * address from the launching intent. initData builds the web view after initViews has wired the
 * title bar, then starts loading. The two client objects carry the behavior: page titles fill the
 * title bar, and navigating to the close address finishes this screen and the recharge list. The
 * same agentWeb instance receives the pause, resume and destroy calls and handles back presses.
 * Those paths check for null because it is built only when extras are present.
 */
package com.lorrenor.charge.user.ui.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.AppSettings;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.recharge.activity.PriceReChargeListActivity;
import com.lorrenor.charge.user.ui.widget.CoolIndicatorLayout;
import com.lorrenor.charge.user.ui.widget.dialog.ShareBottomDialog;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import config.AgreementUrls;

public class AgentWebActivity extends ChargeBaseActivity implements TitleBarListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    /**
     * Stays null when the intent carries no extras, because initData builds it only inside that
     * branch.
     */
    private AgentWeb agentWeb = null;
    private AppSettings userManager;
    /**
     * Address that ends the flow when navigation reaches it; while empty, navigation never closes
     * the screen and the page keeps its own header.
     */
    private String closeUrl = "";
    /**
     * Page to open, taken from the smsUrl extra; it stays empty when that extra is missing or
     * empty.
     */
    private String url = "";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_agentweb_layout;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        userManager = UserCache.getInstance();
        titleBar.setRightVisible(false);
         titleBar.setOnTitleBarListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String banner = bundle.getString("banner");
            // A non-empty banner extra is the only thing that shows the share button; its value is
            // not used otherwise.
            if (!TextUtils.isEmpty(banner)) {
                titleBar.setRightText("分享");
                titleBar.setRightVisible(true);
            }

            if (!TextUtils.isEmpty(bundle.getString("closeUrl"))) {
                closeUrl = bundle.getString("closeUrl");
            }
            if (!TextUtils.isEmpty(bundle.getString("smsUrl"))) {
                url = bundle.getString("smsUrl");
            }
            CoolIndicatorLayout coolIndicatorLayout =
                    new CoolIndicatorLayout(context);
            //设置 Activity 进度条
            agentWeb = AgentWeb.with(activity)//传入Activity or Fragment
                    .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                    .setCustomIndicator(coolIndicatorLayout)
                    .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                    .setWebChromeClient(webChromeClient)
                    .setWebViewClient(webViewClient)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                    .createAgentWeb()//创建AgentWeb
                    .ready()
                    .go(url);
            // Pages with a close address and the two agreement pages are set to bypass the web
            // cache.
            if (!TextUtils.isEmpty(closeUrl) && agentWeb != null) {
                agentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            if (url.equals(AgreementUrls.USER_AGREEMENT_URL) || url.equals(AgreementUrls.PRIVACY_POLICY_URL)) {
                agentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            // Writes the AgentWeb cache directory to the file log at error level.
            FileLogger.error("webCachePath", "webCachePath:" + AgentWebConfig.getCachePath(this));
        }


    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWeb consumes the back key by going back in its history and a close address is
        // set, the screen closes anyway, so a close-address flow is not walked back page by page.
        // With nothing left to go back to, the screen is finished and the key still passes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
                if (!TextUtils.isEmpty(closeUrl)) {
                    finishActivity();
                }
                return true;
            } else {
                finishActivity();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
        finishActivity();
    }

    @Override
    public void onRightClick(View v) {
        // Shares the loaded address together with the title bar text, which onReceivedTitle may
        // already have shortened.
        new ShareBottomDialog(activity, context, url, "示例应用", titleBar.getTitle().toString()).show();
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

    private void finishActivity() {
        // Closes through the shared ActivityStack by class rather than by calling finish() on this
        // instance.
        ActivityStack.getInstance().finishClass(AgentWebActivity.class);
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                // Titles are shortened with ViewUtils.ellipsize to a limit of 10 before display;
                // an empty title leaves the previous one in place.
                title = ViewUtils.ellipsize(title, 10);
                titleBar.setTitle(title);
            }
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // With a close address set, each finished page runs a script that hides the first
            // element with class "header", so that header is hidden beneath the native title bar.
            if (!TextUtils.isEmpty(closeUrl)) {
                // 隐藏网页自带的头部
                view.loadUrl("javascript:(function() {document.getElementsByClassName(\"header\")[0].style.display='none'})()");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 跳转到关闭地址时关闭充值列表页和本页
            if (url.equals(closeUrl)) {
                // The match is exact string equality, so an address that differs only by a query
                // string or a trailing slash does not close anything; for a match,
                // super.onPageStarted is skipped.
                ActivityStack.getInstance().finishClass(PriceReChargeListActivity.class);
                finishActivity();
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

}
