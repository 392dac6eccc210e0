/*
 * Holds a list of per-car records on top of BaseJsonHeader. getData and setData pass the list
 * reference through unchanged, and each DataBean is a plain holder of user, car, order and
 * charge-state values with no logic between them.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class CompanyCarItemData extends BaseJsonHeader implements Serializable {
    /**
     * Stays null until setData is called. getData returns this same list object, so any edit a
     * caller makes to it is seen by every other holder of this instance.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared without static, so every DataBean needs an enclosing CompanyCarItemData to be
     * created. Serializing one also writes out that enclosing object, which is Serializable as
     * well.
     */
    public class DataBean implements Serializable
    {
        private String userId;
        private String userCode;
        private String userTel;
        private String carNo;
        private String orderId;
        /**
         * hasCharging and currentSoc read false and 0.0 when never set, so an unset value cannot
         * be told apart from a real false or zero.
         */
        private boolean hasCharging;
        private double currentSoc;
        /**
         * The explicit 0 matches Java's default, and setSearchNum accepts any int, negatives
         * included.
         */
        private int searchNum = 0;

        public String getCarNo() {
            return carNo;
        }

        public double getCurrentSoc() {
            return currentSoc;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getSearchNum() {
            return searchNum;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserTel() {
            return userTel;
        }

        public boolean isHasCharging() {
            return hasCharging;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public void setCurrentSoc(double currentSoc) {
            this.currentSoc = currentSoc;
        }

        public void setHasCharging(boolean hasCharging) {
            this.hasCharging = hasCharging;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSearchNum(int searchNum) {
            this.searchNum = searchNum;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserTel(String userTel) {
            this.userTel = userTel;
        }
    }
}
