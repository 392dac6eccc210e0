// Stand-in for AgentWeb: a plain WebView put in the given parent, with a progress indicator view above it.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class AgentWeb {
    private final WebView webView;
    private final AbsAgentWebSettings settings;

    private AgentWeb(Builder b) {
        webView = new WebView(b.activity);
        settings = b.settings;
        settings.bind(webView);
        webView.setWebViewClient(b.webViewClient);
        webView.setWebChromeClient(b.webChromeClient);
        LinearLayout box = new LinearLayout(b.activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // Without setCustomIndicator no progress bar appears, whereas the library shows its
        // default one.
        if (b.indicator != null) box.addView(b.indicator);
        box.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        b.parent.addView(box, b.layoutParams);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AbsAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.destroy();
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private View indicator;
        private AbsAgentWebSettings settings = AbsAgentWebSettings.getInstance();
        private android.webkit.WebViewClient webViewClient = new WebViewClient();
        private android.webkit.WebChromeClient webChromeClient = new WebChromeClient();
        private AgentWeb agentWeb;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setCustomIndicator(View indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        /**
         * This is ignored here, as is interceptUnkownUrl; the library uses them for its JavaScript
         * interface checks and for unknown URL schemes.
         */
        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            return this;
        }

        public Builder createAgentWeb() {
            agentWeb = new AgentWeb(this);
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
