// Stand-in for AgentWeb WebViewClient: the platform client.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
