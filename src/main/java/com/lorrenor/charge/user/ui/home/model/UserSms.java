/*
 * Models an SMS list response: the header fields come from BaseJsonHeader and the payload is a
 * list of DataBean entries. Each entry is a plain Serializable record of strings plus an integer
 * id, with one getter and one setter per field. Nothing is derived or checked, so values stay
 * exactly as set.
 */
package com.lorrenor.charge.user.ui.home.model;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class UserSms extends BaseJsonHeader implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list; every setter accepts any value including null, and no field is
     * validated or formatted.
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized entries readable while the field set stays
         * compatible, instead of relying on an id computed from the class shape.
         */
        private static final long serialVersionUID = 1L;

        private String insertDt;
        private int smsId;
        private String smsPic;
        private String smsTitle;
        private String smsType;
        private String smsUrl;
        private String updateDt;

        public String getInsertDt() {
            return insertDt;
        }

        public int getSmsId() {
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

        public void setSmsId(int smsId) {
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
