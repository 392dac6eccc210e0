/*
 * Carries a server reply whose payload is a list of refundable records, with the code and message
 * coming from BaseJsonHeader. Each record holds an insert date string, a paid price, a refund
 * order id and a refundable amount. It also holds a select flag that is not among those fields, so
 * a list can remember which records the user has picked.
 */
package com.lorrenor.charge.user.ui.mine.model;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class BalanceRefundModel extends BaseJsonHeader implements Serializable{

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Starts false, and within this class only setSelect changes it.
         */
        private boolean select =false;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        private String insertDt;
        private double payPrice;
        private String refundOrderId;
        private double refundableMoney;

        public String getInsertDt() {
            return insertDt;
        }

        public void setInsertDt(String insertDt) {
            this.insertDt = insertDt;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public String getRefundOrderId() {
            return refundOrderId;
        }

        public void setRefundOrderId(String refundOrderId) {
            this.refundOrderId = refundOrderId;
        }

        public double getRefundableMoney() {
            return refundableMoney;
        }

        public void setRefundableMoney(double refundableMoney) {
            this.refundableMoney = refundableMoney;
        }
    }
}
