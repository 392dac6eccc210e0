/*
 * Wraps a list of order summaries under BaseJsonHeader. Each DataBean carries ids, state, times
 * and totals as raw values, plus a list of attachment paths, all through plain accessors.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class OrderListInfo extends BaseJsonHeader implements Serializable {

    /**
     * Null until setData is called. getData returns the stored list, so changes made through it
     * affect this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an OrderListInfo.
     */
    public static class DataBean implements Serializable {
        private String orderState;
        private String orderId;
        /**
         * startTime, endTime and orderTime are kept as strings; nothing parses them or checks that
         * endTime follows startTime.
         */
        private String startTime;
        private String endTime;
        private String stationName;
        private String orderTime;
        /**
         * totalEnergy and totalPrice read 0.0 if never set.
         */
        private double totalEnergy;
        private double totalPrice;
        /**
         * attachPath is null when unset and is shared by reference through its getter and setter.
         */
        private List<String> attachPath;

        public List<String> getAttachPath() {
            return attachPath;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * Returns the raw string; this class maps it to no named state.
         */
        public String getOrderState() {
            return orderState;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getStartTime() {
            return startTime;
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

        public void setAttachPath(List<String> attachPath) {
            this.attachPath = attachPath;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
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
    }
}
