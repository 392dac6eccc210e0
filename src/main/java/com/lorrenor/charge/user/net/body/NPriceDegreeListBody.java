/*
 * Models a response that extends BaseJsonHeader with a data payload. The payload holds an order id
 * and a price map with two lists of recharge options, one list per payment channel. Each option
 * pairs a charge amount and a subsidy amount, both doubles, with item, type and price id fields.
 * All three nested classes are inner, not static, so plain Java code needs a DataBean instance to
 * create a PriceMap and a PriceMap instance to create a PayType.
 */
package com.lorrenor.charge.user.net.body;

import java.io.Serializable;
import java.util.List;

public class NPriceDegreeListBody extends BaseJsonHeader implements Serializable {

    /**
     * Null until setData is called; getData returns exactly what was assigned, with no default
     * payload.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * An inner class, so each instance keeps a reference to the NPriceDegreeListBody that created
     * it.
     */
    public class DataBean implements Serializable {

        private PriceMap priceMap;

        private String sysOrderId;

        public PriceMap getPriceMap() {
            return priceMap;
        }

        public void setPriceMap(PriceMap priceMap) {
            this.priceMap = priceMap;
        }

        public String getSysOrderId() {
            return sysOrderId;
        }

        public void setSysOrderId(String sysOrderId) {
            this.sysOrderId = sysOrderId;
        }

        /**
         * Holds one list of options per payment channel. Either list stays null when it is not
         * set.
         */
        public class PriceMap implements Serializable {
            private List<PayType> ABCPAY;

            private List<PayType> WECHAT_SMALL;

            public List<PayType> getABCPAY() {
                return ABCPAY;
            }

            public void setABCPAY(List<PayType> ABCPAY) {
                this.ABCPAY = ABCPAY;
            }

            public List<PayType> getWEICHAT_SMALL() {
                return WECHAT_SMALL;
            }

            public void setWEICHAT_SMALL(List<PayType> WECHAT_SMALL) {
                this.WECHAT_SMALL = WECHAT_SMALL;
            }

            /**
             * Each option is a single priced choice. The getters hand back the stored values
             * unchanged, with no rounding or summing.
             */
            public class PayType implements Serializable {

                /**
                 * Primitive fields read 0.0 for the amounts and 0 for rechargePriceId when never
                 * set, so a missing value looks the same as an explicit zero.
                 */
                private double chargeMoney;
                private String rechargeItem;
                private int rechargePriceId;
                private String rechargeType;
                private double subsidyMoney;
                private String subsidyType;

                public double getChargeMoney() {
                    return chargeMoney;
                }

                public void setChargeMoney(double chargeMoney) {
                    this.chargeMoney = chargeMoney;
                }

                public String getRechargeItem() {
                    return rechargeItem;
                }

                public void setRechargeItem(String rechargeItem) {
                    this.rechargeItem = rechargeItem;
                }

                public int getRechargePriceId() {
                    return rechargePriceId;
                }

                public void setRechargePriceId(int rechargePriceId) {
                    this.rechargePriceId = rechargePriceId;
                }

                public String getRechargeType() {
                    return rechargeType;
                }

                public void setRechargeType(String rechargeType) {
                    this.rechargeType = rechargeType;
                }

                public double getSubsidyMoney() {
                    return subsidyMoney;
                }

                public void setSubsidyMoney(double subsidyMoney) {
                    this.subsidyMoney = subsidyMoney;
                }

                public String getSubsidyType() {
                    return subsidyType;
                }

                public void setSubsidyType(String subsidyType) {
                    this.subsidyType = subsidyType;
                }
            }
        }
    }
}
