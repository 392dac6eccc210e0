// Stand-in for the WeChat open SDK WXAPIFactory: WeChat is not installed here, so no request is sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
