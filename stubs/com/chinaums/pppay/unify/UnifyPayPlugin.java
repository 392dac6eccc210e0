// Stand-in for the ChinaUMS UnifyPayPlugin: no wallet app is installed here, so every request ends "1003 not installed".
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (listener != null) listener.onResult("1003", "pay client not installed");
    }
}
