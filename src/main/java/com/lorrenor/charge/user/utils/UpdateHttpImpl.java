/*
 * Adapts the update library's HttpManager to OkGo, so the update flow's string requests and file
 * download run through OkGo callbacks. Each OkGo callback forwards to the matching HttpManager
 * callback. Success bodies pass straight through, and any error becomes callback.onError with one
 * fixed message. For downloads, OkGo's FileCallback writes to path and fileName, and the start,
 * the progress and the finished File are relayed as those events occur.
 */
package com.lorrenor.charge.user.utils;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * 应用更新的网络请求实现
 */
public class UpdateHttpImpl implements HttpManager {
    /**
     * asyncPost and asyncGet differ only in the OkGo entry call, post versus get. Both pass params and
     * report results the same way.
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull HttpManager.Callback callback) {
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                           @Override
                           public void onError(Response<String> response) {
                               // Every failure reaches callback.onError with the same fixed text, after
                               // the base class's own onError handling. The response itself is not
                               // passed on.
                               super.onError(response);
                               callback.onError("异常");
                           }

                           @Override
                           public void onSuccess(Response<String> response) {
                               // response.body() is forwarded to callback.onResponse unchanged.
                               callback.onResponse(response.body());
                           }
                       }
                );
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, final @NonNull HttpManager.FileCallback callback) {
        // The download is a plain GET with no parameters. FileCallback is fully qualified because
        // HttpManager.FileCallback has the same simple name.
        OkGo.<File>get(url)
                .execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // As with the string requests, the cause of the failure is dropped and
                        // only the fixed text reaches the update callback.
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // response.body() is the downloaded File at path/fileName.
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction is OkGo's finished share from 0 to 1 and totalSize the length
                        // in bytes, e.g. 0.25 of 8,000,000 after 2,000,000 bytes.
                        callback.onProgress(progress.fraction, progress.totalSize);
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> progress) {
                        super.onStart(progress);
                        // callback.onBefore runs after the base class's own onStart handling.
                        callback.onBefore();
                    }
                });
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback) {
        // Same flow as asyncPost, except that the params go into the GET query string.
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onResponse(response.body());
                    }
                });
    }
}
