// Stand-in for update-app UpdateAppManager: downloads the APK through the bean's HttpManager.
package com.vector.update_app;

import android.content.Context;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public class UpdateAppManager {
    /**
     * Unlike the library, no DownloadService is started and nothing is installed: the bean's
     * HttpManager downloads directly.
     */
    public static void download(Context context, UpdateAppBean bean, DownloadService.DownloadCallback callback) {
        String url = bean.getApkFileUrl();
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (!name.endsWith(".apk")) name += ".apk";
        bean.getHttpManager().download(url, bean.getTargetPath() + File.separator + bean.getNewVersion(), name,
                new HttpManager.FileCallback() {
                    private boolean started;

                    @Override
                    public void onBefore() {
                        callback.onStart();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        if (!started) callback.setMax(total);
                        started = true;
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onResponse(File file) {
                        callback.onFinish(file);
                    }
                });
    }
}
