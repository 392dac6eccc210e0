/*
 * Checks how ApiException turns three kinds of failure into a code and a message. An HTTP 401 goes
 * through fromThrowable, a socket timeout goes through handle, and an app-level RequestException
 * goes through from, which keeps the code and text it was given.
 */
package com.lorrenor.charge.modulecore.utils;

import static org.junit.Assert.assertEquals;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class ApiExceptionTest {

    @Test
    public void http401BecomesCode401WithReLoginMessage() {
        // The error response has an empty text/plain body, so the 401 code and the fixed re-login
        // text asserted below come from the status alone.
        HttpException e = new HttpException(Response.error(401, ResponseBody.create(MediaType.parse("text/plain"), "")));
        ApiException ex = ApiException.fromThrowable(e);
        assertEquals(401, ex.getCode());
        assertEquals("登录失效，请重新登录", ex.getMessage());
    }

    @Test
    public void timeoutBecomesTimeoutCode() {
        ApiException ex = ApiException.handle(new SocketTimeoutException());
        assertEquals(ApiException.TIMEOUT, ex.getCode());
        assertEquals("网络连接超时，请稍后重试", ex.getMessage());
    }

    @Test
    public void serverErrorCodeKeepsCodeAndMessage() {
        ApiException ex = ApiException.from(new RequestException(5001, "余额不足"));
        assertEquals(5001, ex.getCode());
        assertEquals("余额不足", ex.getMessage());
    }
}
