/*
 * Models an app version response: the inherited BaseJsonHeader fields plus one DataBean that
 * describes a release, including a download URL and a nested ShareInfo. Every value is a plain
 * field with a getter and a setter, and nothing is parsed or compared here.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class AppVersion extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Every field except versionsId is a String kept exactly as received. Any numeric
         * comparison of versionsCode or versionsBig needs the caller to parse it first, and a
         * value that is never set stays null.
         */
        private String appType;
        private String downloadUrl;
        private String insertDt;
        private String versionsBig;
        private String versionsCode;
        private String versionsDesc;
        /**
         * versionsId is a primitive int, so it reads 0 until it is set, never null.
         */
        private int versionsId;
        private String versionsName;
        private String versionsType;
        /**
         * ShareInfo is declared elsewhere in this package. For Java serialization of a DataBean to
         * succeed, ShareInfo must also be Serializable, or appShare must be null.
         */
        private ShareInfo appShare;

        public ShareInfo getAppShare() {
            return appShare;
        }

        public String getAppType() {
            return appType;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getInsertDt() {
            return insertDt;
        }

        public String getVersionsBig() {
            return versionsBig;
        }

        public String getVersionsCode() {
            return versionsCode;
        }

        public String getVersionsDesc() {
            return versionsDesc;
        }

        public int getVersionsId() {
            return versionsId;
        }

        public String getVersionsName() {
            return versionsName;
        }

        public String getVersionsType() {
            return versionsType;
        }

        public void setAppShare(ShareInfo appShare) {
            this.appShare = appShare;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setInsertDt(String insertDt) {
            this.insertDt = insertDt;
        }

        public void setVersionsBig(String versionsBig) {
            this.versionsBig = versionsBig;
        }

        public void setVersionsCode(String versionsCode) {
            this.versionsCode = versionsCode;
        }

        public void setVersionsDesc(String versionsDesc) {
            this.versionsDesc = versionsDesc;
        }

        public void setVersionsId(int versionsId) {
            this.versionsId = versionsId;
        }

        public void setVersionsName(String versionsName) {
            this.versionsName = versionsName;
        }

        public void setVersionsType(String versionsType) {
            this.versionsType = versionsType;
        }

    }


}
