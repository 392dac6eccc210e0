package com.lorrenor.charge.modulecore.http.requestCallback;

import com.lorrenor.charge.modulecore.utils.ApiException;

/**
 * Result of one request: the parsed reply or the error.
 */
public interface HttpRequestCallback<T> {
    void requestSuccess(T result);

    void requestError(ApiException e);
}
