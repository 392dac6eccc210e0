package com.lorrenor.charge.user.utils;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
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
     * h2 and z0 differ only in the OkGo entry call, w versus h. Both pass params through s0 and
     * report results the same way.
     */
    @Override
    public void h2(@NonNull String url, @NonNull Map<String, String> params, @NonNull HttpManager.Callback callback) {
        OkGo.<String>w(url)
                .s0(params)
                .G(new v6.e_2() {
                           @Override
                           public void b(Response<String> response) {
                               // Every failure reaches callback.b with the same fixed text, after
                               // the base class's own b handling. The response itself is not
                               // passed on.
                               super.b(response);
                               callback.b("异常");
                           }

                           @Override
                           public void c(Response<String> response) {
                               // response.a() is forwarded to callback.c unchanged.
                               callback.c(response.a());
                           }
                       }
                );
    }

    @Override
    public void p2(@NonNull String url, @NonNull String path, @NonNull String fileName, final @NonNull HttpManager.FileCallback callback) {
        OkGo.<File>h(url)
                .G(new v6.d_2(path, fileName) {
                    @Override
                    public void b(Response<File> response) {
                        super.b(response);
                        callback.b("异常");
                    }

                    @Override
                    public void c(Response<File> response) {
                        callback.d(response.a());
                    }

                    @Override
                    public void d(Progress progress) {
                        super.d(progress);
                        // On each progress event, after the base handling, fraction and totalSize
                        // are forwarded as they are.
                        callback.c(progress.fraction, progress.totalSize);
                    }

                    @Override
                    public void e(Request<File, ? extends Request> progress) {
                        super.e(progress);
                        // callback.e runs after the base class's own e handling.
                        callback.e();
                    }
                });
    }

    @Override
    public void z0(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback) {
        OkGo.<String>h(url)
                .s0(params)
                .G(new v6.e_2() {
                    @Override
                    public void b(Response<String> response) {
                        super.b(response);
                        callback.b("异常");
                    }

                    @Override
                    public void c(Response<String> response) {
                        callback.c(response.a());
                    }
                });
    }
}
