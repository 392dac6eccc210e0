/*
 * Response wrapper whose data is a list of refunds, each with an amount, a type and a state plus
 * insert and update times.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class RefundHistoryInfo extends BaseJsonHeader implements Serializable {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private double refundPrice;
        private String refundType;
        private String refundState;
        /**
         * Times are kept as the strings received and are not parsed here, so the reader handles
         * their format.
         */
        private String insertDt;
        private String updateDt;

        public double getRefundPrice() {
            return refundPrice;
        }

        public String getRefundType() {
            return refundType;
        }

        public String getRefundState() {
            return refundState;
        }

        public String getInsertDt() {
            return insertDt;
        }

        public String getUpdateDt() {
            return updateDt;
        }
    }
}
