/*
 * Holds a response whose DataBean carries a hasCharging flag, an orderId, a deviceCtrlAddress
 * string, a canIndex string and a currentSoc number, next to the BaseJsonHeader fields.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class CheckStartInfo extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String canIndex;
        /**
         * currentSoc is a double that reads 0.0 until it is set, so a real 0.0 cannot be told
         * apart from a value that was never filled.
         */
        private double currentSoc;
        private String deviceCtrlAddress;
        /**
         * hasCharging reads false until it is set. orderId and the other strings stay null when
         * absent, so check them before use.
         */
        private boolean hasCharging;
        private String orderId;

        public String getCanIndex() {
            return canIndex;
        }

        public double getCurrentSoc() {
            return currentSoc;
        }

        public String getDeviceCtrlAddress() {
            return deviceCtrlAddress;
        }

        public String getOrderId() {
            return orderId;
        }

        public boolean isHasCharging() {
            return hasCharging;
        }

        public void setCanIndex(String canIndex) {
            this.canIndex = canIndex;
        }

        public void setCurrentSoc(double currentSoc) {
            this.currentSoc = currentSoc;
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
    }
}
