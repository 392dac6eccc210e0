/*
 * Carries a single order record in a data field, on top of the BaseJsonHeader fields. The record
 * holds the order id, price, state, timing, device identifiers, soc and a charging flag. Values go
 * in through the setters and come out through the getters, with no checks or conversion in
 * between. The deviceCtrlAddress and canIndex fields have the same String type as those in
 * TerminaBean.DataBean.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class UserOrderLast extends BaseJsonHeader implements Serializable {


    /**
     * Null until setData runs, so readers must check it before asking for order fields.
     */
    private DataBean data;
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String orderId;
        /**
         * The primitive doubles and the int countTime default to 0 when unset, which cannot be
         * told apart from a real zero.
         */
        private double price;
        private String orderState;
        private int countTime;
        private String title;
        private double countFap;
        private String deviceCode;
        /**
         * startTime is plain text, and nothing here parses it or relates it to countTime.
         */
        private String startTime;
        /**
         * Boxed so that an unset soc stays null. Reading it into a double without a null check
         * throws NullPointerException.
         */
        private Double soc;
        private String deviceCtrlAddress;
        private String canIndex;
        private boolean hasCharging;//是否正在充电

        public String getCanIndex() {
            return canIndex;
        }

        public double getCountFap() {
            return countFap;
        }

        public int getCountTime() {
            return countTime;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceCtrlAddress() {
            return deviceCtrlAddress;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderState() {
            return orderState;
        }

        public double getPrice() {
            return price;
        }

        public Double getSoc() {
            return soc;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The getter is named isHasCharging after the field, so tools that map properties by
         * JavaBeans naming see a boolean property called hasCharging.
         */
        public boolean isHasCharging() {
            return hasCharging;
        }

        public void setCanIndex(String canIndex) {
            this.canIndex = canIndex;
        }

        public void setCountFap(double countFap) {
            this.countFap = countFap;
        }

        public void setCountTime(int countTime) {
            this.countTime = countTime;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setDeviceCtrlAddress(String deviceCtrlAddress) {
            this.deviceCtrlAddress = deviceCtrlAddress;
        }

        public void setHasCharging(boolean hasCharging) {
            this.hasCharging = hasCharging;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setSoc(Double soc) {
            this.soc = soc;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
