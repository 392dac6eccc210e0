// Stand-in for the ChinaUMS SDK helper the pay screens bind on create and unbind on destroy (real name unknown); nothing to bind here.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayHelper {
    private static final UnifyPayHelper INSTANCE = new UnifyPayHelper();

    public static UnifyPayHelper getInstance() {
        return INSTANCE;
    }

    public void bind(Context context) {
    }

    public void unbind(Context context) {
    }
}
