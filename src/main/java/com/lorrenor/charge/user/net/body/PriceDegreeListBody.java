/*
 * Models a price-list response that extends BaseJsonHeader. Its data payload carries an order id,
 * a user price, an offline flag, a list of recharge prices and a list of pay types. The class only
 * stores and returns these values; it computes no totals and does no lookups.
 */
package com.lorrenor.charge.user.net.body;

import com.lorrenor.charge.user.net.bean.RechargePayTypeBody;
import com.lorrenor.charge.user.net.bean.RechargePrice;

import java.io.Serializable;
import java.util.List;

public class PriceDegreeListBody extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * An inner, non-static class, so each instance is bound to an enclosing PriceDegreeListBody.
     */
    public class DataBean implements Serializable {

        private String sysOrderId;
        /**
         * Reads 0.0 when never set, the same as a real price of zero.
         */
        private double userPrice;
        /**
         * Reads false when unset. The getter follows the isX pattern for booleans, which gives the
         * name isHasOffline.
         */
        private boolean hasOffline;
        private List<RechargePrice> chargePriceList;
        private List<RechargePayTypeBody> payType;

        public List<RechargePrice> getChargePriceList() {
            return chargePriceList;
        }

        public List<RechargePayTypeBody> getPayType() {
            return payType;
        }

        public String getSysOrderId() {
            return sysOrderId;
        }

        public double getUserPrice() {
            return userPrice;
        }

        public boolean isHasOffline() {
            return hasOffline;
        }

        public void setChargePriceList(List<RechargePrice> chargePriceList) {
            this.chargePriceList = chargePriceList;
        }

        public void setHasOffline(boolean hasOffline) {
            this.hasOffline = hasOffline;
        }

        public void setPayType(List<RechargePayTypeBody> payType) {
            this.payType = payType;
        }

        public void setSysOrderId(String sysOrderId) {
            this.sysOrderId = sysOrderId;
        }

        public void setUserPrice(double userPrice) {
            this.userPrice = userPrice;
        }


    }
}
