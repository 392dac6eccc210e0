/*
 * Response to a QR scan. Its data describes the station, shop, device and charging point, the
 * current state, and a priceList of PriceBean entries. Most fields are read-only and are filled by
 * deserialization that matches JSON keys to field names, so renaming a field silently leaves it at
 * null or 0. The seven fields from state to priceOffline also have setters, and they match
 * RefreshInfo.DataBean's fields in name and type, so a refresh result can be copied onto this
 * object one field at a time.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class QrRequestBean extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String title;
        /**
         * Station and shop ids are ints that are 0 when absent, while the device ids are strings
         * that stay null when absent.
         */
        private int stationId;
        private int shopId;
        private String shopCode;
        private String shopName;
        private String deviceId;
        private String deviceSubId;
        private String deviceCode;
        private String deviceSubName;
        private String deviceCtrlAddress;
        private String canIndex;
        private String chargingInterface;
        /**
         * Power and voltage are kept as strings; NumberConvertUtils.safeParseDouble turns them
         * into numbers and gives 0 for text that is not one.
         */
        private String devicePower;
        private String deviceVoltage;
        private String stationType;
        private String stationParkType;
        private String parkDetail;
        private String startMode;
        private String state;
        private String msg;
        private int returnType;
        private double userPrice;
        /**
         * A primitive boolean, so a missing key reads as false.
         */
        private boolean haveFree;
        private int orderOffline;
        private int priceOffline;
        /**
         * Null when the key is absent, so check it before iterating.
         */
        private List<PriceBean> priceList;

        public String getTitle() {
            return title;
        }

        public int getStationId() {
            return stationId;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceSubId() {
            return deviceSubId;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceSubName() {
            return deviceSubName;
        }

        public String getDeviceCtrlAddress() {
            return deviceCtrlAddress;
        }

        public String getCanIndex() {
            return canIndex;
        }

        public String getChargingInterface() {
            return chargingInterface;
        }

        public String getDevicePower() {
            return devicePower;
        }

        public String getDeviceVoltage() {
            return deviceVoltage;
        }

        public String getStationType() {
            return stationType;
        }

        public String getStationParkType() {
            return stationParkType;
        }

        public String getParkDetail() {
            return parkDetail;
        }

        public String getStartMode() {
            return startMode;
        }

        public String getState() {
            return state;
        }

        /**
         * These setters let later state updates replace the values read at scan time without
         * building a new object.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getReturnType() {
            return returnType;
        }

        public void setReturnType(int returnType) {
            this.returnType = returnType;
        }

        public double getUserPrice() {
            return userPrice;
        }

        public void setUserPrice(double userPrice) {
            this.userPrice = userPrice;
        }

        public boolean isHaveFree() {
            return haveFree;
        }

        public void setHaveFree(boolean haveFree) {
            this.haveFree = haveFree;
        }

        public int getOrderOffline() {
            return orderOffline;
        }

        public void setOrderOffline(int orderOffline) {
            this.orderOffline = orderOffline;
        }

        public int getPriceOffline() {
            return priceOffline;
        }

        public void setPriceOffline(int priceOffline) {
            this.priceOffline = priceOffline;
        }

        public List<PriceBean> getPriceList() {
            return priceList;
        }
    }
}
