/*
 * Receives the outcome of a pay request: onResponse, onError with code, text and response, or
 * onTimeout.
 */
package net.velnelin.comm;

import android.content.Context;

import com.chinaums.pppay.net.base.BaseResponse;

public interface PayCallback {

    void onResponse(Context activity, BaseResponse response);

    void onError(Context activity, String errorCode, String errorMessage, BaseResponse response);

    void onTimeout(Context activity);

}
