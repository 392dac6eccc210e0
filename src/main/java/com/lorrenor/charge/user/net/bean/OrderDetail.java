/*
 * Wraps one order's detail under BaseJsonHeader as a single DtataBean. Most amounts are primitive
 * doubles that read 0.0 when unset. couponPrice and payPrice are boxed Double and can be null, so
 * they need a null check before being used as numbers. The comment flag is reached through
 * isComment and setComment.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class OrderDetail extends BaseJsonHeader implements Serializable {

    /**
     * Null until setData is called; getData returns the same DtataBean instance.
     */
    private DtataBean data;

    public DtataBean getData() {
        return data;
    }

    public void setData(DtataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it exists and serializes independently of an OrderDetail.
     */
    public static class DtataBean implements Serializable {
        private double totalEnergy;
        private String orderId;
        /**
         * Boxed Double, so it is null when never set, and an expression like getCouponPrice() +
         * 1.0 then throws NullPointerException on unboxing.
         */
        private Double couponPrice;
        private String orderState;
        private double chargePrice;
        private String userCode;
        private double servicePrice;
        private String chargingEndDt;
        private String stationName;
        private String chargingBeginDt;
        /**
         * totalPrice is stored as given; no method here checks it against chargePrice +
         * servicePrice + parkPrice.
         */
        private double totalPrice;
        private double parkPrice;
        private String chargingType;
        private String startMode;
        /**
         * The field is named isComment, but its accessors are isComment and setComment, so the
         * bean property they form is named comment.
         */
        private boolean isComment;
        /**
         * A boxed Double like couponPrice, so it is null rather than 0.0 when never set.
         */
        private Double payPrice;
        private String shopName;

        public double getChargePrice() {
            return chargePrice;
        }

        public String getChargingBeginDt() {
            return chargingBeginDt;
        }

        public String getChargingEndDt() {
            return chargingEndDt;
        }

        public String getChargingType() {
            return chargingType;
        }

        public Double getCouponPrice() {
            return couponPrice;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderState() {
            return orderState;
        }

        public double getParkPrice() {
            return parkPrice;
        }

        /**
         * Returns null when unset; assigning that to a double unboxes it and throws.
         */
        public Double getPayPrice() {
            return payPrice;
        }

        public double getServicePrice() {
            return servicePrice;
        }

        public String getShopName() {
            return shopName;
        }

        public String getStartMode() {
            return startMode;
        }

        public String getStationName() {
            return stationName;
        }

        public double getTotalEnergy() {
            return totalEnergy;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getUserCode() {
            return userCode;
        }

        public boolean isComment() {
            return isComment;
        }

        public void setChargePrice(double chargePrice) {
            this.chargePrice = chargePrice;
        }

        public void setChargingBeginDt(String chargingBeginDt) {
            this.chargingBeginDt = chargingBeginDt;
        }

        public void setChargingEndDt(String chargingEndDt) {
            this.chargingEndDt = chargingEndDt;
        }

        public void setChargingType(String chargingType) {
            this.chargingType = chargingType;
        }

        public void setComment(boolean comment) {
            isComment = comment;
        }

        /**
         * Accepts null, which puts the coupon value back into its unset state.
         */
        public void setCouponPrice(Double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setParkPrice(double parkPrice) {
            this.parkPrice = parkPrice;
        }

        /**
         * Like setCouponPrice, it accepts null.
         */
        public void setPayPrice(Double payPrice) {
            this.payPrice = payPrice;
        }

        public void setServicePrice(double servicePrice) {
            this.servicePrice = servicePrice;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setStartMode(String startMode) {
            this.startMode = startMode;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setTotalEnergy(double totalEnergy) {
            this.totalEnergy = totalEnergy;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }
}
