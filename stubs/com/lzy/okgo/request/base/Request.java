// Stand-in for OkGo request.base.Request: sends the call with OkHttp and hands the result to the callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class Request<T, R extends Request> {
    private final String url;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    public void execute(AbsCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
            builder.url(u.build());
        }
        OkGo.client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new Response<>(null, 0, e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> res;
                try {
                    res = raw.isSuccessful() ? new Response<>(callback.convertResponse(raw), raw.code(), raw.message(), null)
                            : new Response<>(null, raw.code(), raw.message(), new IOException("HTTP " + raw.code()));
                } catch (Throwable e) {
                    res = new Response<>(null, raw.code(), raw.message(), e);
                } finally {
                    raw.close();
                }
                Response<T> r = res;
                // The library follows success or error with onFinish; this stub never calls it.
                main.post(() -> {
                    if (r.getException() == null) callback.onSuccess(r);
                    else callback.onError(r);
                });
            }
        });
    }
}
