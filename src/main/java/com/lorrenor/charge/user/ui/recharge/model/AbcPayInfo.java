/*
 * Payment answer whose data carries a payment page URL and a result notify URL.
 */
package com.lorrenor.charge.user.ui.recharge.model;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class AbcPayInfo extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Either string is null if the answer omitted it, and getData() itself is null when there was
     * no data object.
     */
    public static class DataBean implements Serializable {

        private String paymentUrl;
        private String resultNotifyURL;

        public String getPaymentUrl() {
            return paymentUrl;
        }

        public String getResultNotifyURL() {
            return resultNotifyURL;
        }
    }
}
