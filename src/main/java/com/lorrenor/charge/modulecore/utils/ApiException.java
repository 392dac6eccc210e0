/*
 * Turns any throwable from a request into one ApiException with a code and a message for the user.
 * Types are checked in a fixed order and the first match wins. The class's own codes 1000 to 1003
 * lie outside the HTTP status range, and codes carried by a RequestException pass through
 * unchanged. The alias methods all delegate to fromThrowable.
 */
package com.lorrenor.charge.modulecore.utils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A failed request as the callbacks get it: a code (the HTTP status, the server's error code or
 * one of the codes below) and a message for the user.
 */
public class ApiException extends Exception {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT = 1003;

    private final int code;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException fromThrowable(Throwable e) {
        // An ApiException is returned as is, so converting twice keeps the first code and message.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof RequestException) {
            return new ApiException(e, ((RequestException) e).getCode(), e.getMessage());
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // For example, 401 gives code 401 with the re-login message, and 500 gives code 500
            // with "服务器异常(500)".
            return new ApiException(e, code, code == 401 ? "登录失效，请重新登录" : "服务器异常(" + code + ")");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT, "网络连接超时，请稍后重试");
        }
        // An unreachable server and a failed DNS lookup both map to NETWORK_ERROR.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接异常，请检查网络是否可用");
        }
        // Gson's JsonParseException and org.json's JSONException both map to PARSE_ERROR.
        if (e instanceof JsonParseException || e instanceof org.json.JSONException) {
            return new ApiException(e, PARSE_ERROR, "数据解析错误");
        }
        // Any other throwable, including a runtime exception, maps to UNKNOWN and is kept as the
        // cause.
        return new ApiException(e, UNKNOWN, "未知错误");
    }

    public static ApiException from(Throwable e) {
        return fromThrowable(e);
    }

    public static ApiException handle(Throwable e) {
        return fromThrowable(e);
    }

    public static ApiException of(Throwable e) {
        return fromThrowable(e);
    }

    public static ApiException handleException(Throwable e) {
        return fromThrowable(e);
    }
}
