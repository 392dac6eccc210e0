/*
 * Holds an app configuration response: the inherited BaseJsonHeader fields plus a DataBean with a
 * customer URL string and two feature flags.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class AppConfigInfo extends BaseJsonHeader implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class is static nested and Serializable, so serializing the outer bean also writes this
     * field. Its two booleans read false until they are set.
     */
    public static class DataBean implements Serializable{
        private String customerUrl;
        private boolean startUpWyc;
        private boolean startUpRefund;

        public String getCustomerUrl() {
            return customerUrl;
        }

        public boolean isStartUpRefund() {
            return startUpRefund;
        }

        public boolean isStartUpWyc() {
            return startUpWyc;
        }

        public void setCustomerUrl(String customerUrl) {
            this.customerUrl = customerUrl;
        }

        public void setStartUpRefund(boolean startUpRefund) {
            this.startUpRefund = startUpRefund;
        }

        public void setStartUpWyc(boolean startUpWyc) {
            this.startUpWyc = startUpWyc;
        }
    }
}
