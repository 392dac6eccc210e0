// Stand-in for update-app UpdateAppBean: what to download and where.
package com.vector.update_app;

public class UpdateAppBean {
    private String apkFileUrl, newVersion, targetPath;
    private HttpManager httpManager;

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }

    String getApkFileUrl() {
        return apkFileUrl;
    }

    String getNewVersion() {
        return newVersion;
    }

    String getTargetPath() {
        return targetPath;
    }

    HttpManager getHttpManager() {
        return httpManager;
    }
}
