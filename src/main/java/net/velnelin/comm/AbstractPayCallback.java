/*
 * Supplies default timeout and error handling for PayCallback, so subclasses only need onResponse.
 * Both defaults pass the Context and a text to h_2.k.
 */
package net.velnelin.comm;

import android.content.Context;

import com.chinaums.pppay.R;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.h_2;

public abstract class AbstractPayCallback implements PayCallback {

    @Override
    public void onTimeout(Context activity) {
        // activity must not be null, because its resources supply the connect_timeout text.
        h_2.k(activity, activity.getResources().getString(R.string.connect_timeout));
    }

    @Override
    public void onError(Context activity, String errorCode, String errorMessage, BaseResponse response) {
        // errorCode and response are ignored here.
        h_2.k(activity, errorMessage);
    }

}
