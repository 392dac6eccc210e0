/*
 * Wraps a list of entries next to the BaseJsonHeader fields. Each DataBean carries an id, a title,
 * a picture string, a URL string, a type string and insert/update date strings.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class BannerInfo extends BaseJsonHeader implements Serializable {
    /**
     * getData hands out this same list, and the list stays null until it is set, so check it
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All seven fields are Strings, including smsId and smsType, so they are compared as text with
     * equals. The dates are not parsed here.
     */
    public static class DataBean implements Serializable{
        private String insertDt;
        private String smsId;
        private String smsPic;
        private String smsTitle;
        private String smsType;
        private String smsUrl;
        private String updateDt;

        public String getInsertDt() {
            return insertDt;
        }

        public String getSmsId() {
            return smsId;
        }

        public String getSmsPic() {
            return smsPic;
        }

        public String getSmsTitle() {
            return smsTitle;
        }

        public String getSmsType() {
            return smsType;
        }

        public String getSmsUrl() {
            return smsUrl;
        }

        public String getUpdateDt() {
            return updateDt;
        }

        public void setInsertDt(String insertDt) {
            this.insertDt = insertDt;
        }

        public void setSmsId(String smsId) {
            this.smsId = smsId;
        }

        public void setSmsPic(String smsPic) {
            this.smsPic = smsPic;
        }

        public void setSmsTitle(String smsTitle) {
            this.smsTitle = smsTitle;
        }

        public void setSmsType(String smsType) {
            this.smsType = smsType;
        }

        public void setSmsUrl(String smsUrl) {
            this.smsUrl = smsUrl;
        }

        public void setUpdateDt(String updateDt) {
            this.updateDt = updateDt;
        }
    }
}
