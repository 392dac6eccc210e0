/*
 * Carries a list of withdrawal records next to the BaseJsonHeader fields. Each DataBean holds one
 * record's int id, double amount, state string, several related id strings and insert/update date
 * strings.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class BalanceWithdraw extends BaseJsonHeader implements Serializable {

    /**
     * getData returns this list itself rather than a copy, so changes made through it change this
     * object. The list is null until it is set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean is an inner, non-static class, so each instance is tied to an enclosing
     * BalanceWithdraw. Creating one directly needs an outer instance, written as outer.new
     * DataBean(), and Java serialization of a DataBean also writes its enclosing object.
     */
    public class DataBean implements Serializable {
        private String insertDt;
        private String updateDt;
        private String userId;
        private String withdrawCheckerId;
        private String withdrawCheckerRemark;
        private String withdrawClientSource;
        private String withdrawConfirmId;
        private int withdrawId;
        /**
         * withdrawMoney is a binary double. For example, 0.1 + 0.2 yields 0.30000000000000004, so
         * amounts need rounding or formatting before they are displayed or compared.
         */
        private double withdrawMoney;
        private String withdrawState;

        public String getInsertDt() {
            return insertDt;
        }

        public String getUpdateDt() {
            return updateDt;
        }

        public String getUserId() {
            return userId;
        }

        public String getWithdrawCheckerId() {
            return withdrawCheckerId;
        }

        public String getWithdrawCheckerRemark() {
            return withdrawCheckerRemark;
        }

        public String getWithdrawClientSource() {
            return withdrawClientSource;
        }

        public String getWithdrawConfirmId() {
            return withdrawConfirmId;
        }

        public int getWithdrawId() {
            return withdrawId;
        }

        public double getWithdrawMoney() {
            return withdrawMoney;
        }

        public String getWithdrawState() {
            return withdrawState;
        }

        public void setInsertDt(String insertDt) {
            this.insertDt = insertDt;
        }

        public void setUpdateDt(String updateDt) {
            this.updateDt = updateDt;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWithdrawCheckerId(String withdrawCheckerId) {
            this.withdrawCheckerId = withdrawCheckerId;
        }

        public void setWithdrawCheckerRemark(String withdrawCheckerRemark) {
            this.withdrawCheckerRemark = withdrawCheckerRemark;
        }

        public void setWithdrawClientSource(String withdrawClientSource) {
            this.withdrawClientSource = withdrawClientSource;
        }

        public void setWithdrawConfirmId(String withdrawConfirmId) {
            this.withdrawConfirmId = withdrawConfirmId;
        }

        public void setWithdrawId(int withdrawId) {
            this.withdrawId = withdrawId;
        }

        public void setWithdrawMoney(double withdrawMoney) {
            this.withdrawMoney = withdrawMoney;
        }

        public void setWithdrawState(String withdrawState) {
            this.withdrawState = withdrawState;
        }
    }
}
