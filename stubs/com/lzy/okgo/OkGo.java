// Stand-in for OkGo 3: GET/POST requests over OkHttp, answered on the main thread.
package com.lzy.okgo;

import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    public static final OkHttpClient client = new OkHttpClient();

    public static <T> Request<T, Request> get(String url) {
        return new Request<>(url, false);
    }

    public static <T> Request<T, Request> post(String url) {
        return new Request<>(url, true);
    }
}
