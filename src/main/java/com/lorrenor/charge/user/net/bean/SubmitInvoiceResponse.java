/*
 * Carries a single invoice record in a data field, on top of the BaseJsonHeader fields. The nested
 * record holds the invoice's identity, owner, title, type, target, state, tax and contact details,
 * bank details and timestamps as plain mutable properties. Every value except the amount is kept
 * as a String, so nothing here parses or checks dates, states or types. The outer class does not
 * itself declare Serializable, unlike the nested record.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class SubmitInvoiceResponse extends BaseJsonHeader {


    /**
     * Null until setData runs, and getData returns it as is, so callers need a null check before
     * reading invoice fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declares Serializable, so the record can be written with Java serialization on its own,
     * without the wrapper.
     */
    public static class DataBean implements Serializable {

        /**
         * Ids are held as strings, so comparing them needs equals rather than ==.
         */
        private String invoiceId;
        private String userId;
        private String invoiceTitle;
        private String invoiceType;
        private String invoiceTarget;
        private String invoiceState;
        private String taxpayerId;
        /**
         * Kept as raw text like insertDt and updateDt, so any date handling is left to the caller.
         */
        private String invoiceDt;
        /**
         * The only numeric field. As a primitive double it reads 0.0 when never set, so an absent
         * amount and a zero amount look the same.
         */
        private double invoiceMoney;
        private String invoiceEmail;
        private String invoiceTel;
        private String invoiceAddress;
        /**
         * Both bank fields are plain strings of the same type with no format check, so their
         * values must not be swapped when copying.
         */
        private String bankAccount;
        private String accountsBank;
        private String insertDt;
        private String updateDt;

        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getInvoiceTarget() {
            return invoiceTarget;
        }

        public void setInvoiceTarget(String invoiceTarget) {
            this.invoiceTarget = invoiceTarget;
        }

        public String getInvoiceState() {
            return invoiceState;
        }

        public void setInvoiceState(String invoiceState) {
            this.invoiceState = invoiceState;
        }

        public String getTaxpayerId() {
            return taxpayerId;
        }

        public void setTaxpayerId(String taxpayerId) {
            this.taxpayerId = taxpayerId;
        }

        public String getInvoiceDt() {
            return invoiceDt;
        }

        public void setInvoiceDt(String invoiceDt) {
            this.invoiceDt = invoiceDt;
        }

        public double getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(double invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
        }

        public String getInvoiceEmail() {
            return invoiceEmail;
        }

        public void setInvoiceEmail(String invoiceEmail) {
            this.invoiceEmail = invoiceEmail;
        }

        public String getInvoiceTel() {
            return invoiceTel;
        }

        public void setInvoiceTel(String invoiceTel) {
            this.invoiceTel = invoiceTel;
        }

        public String getInvoiceAddress() {
            return invoiceAddress;
        }

        public void setInvoiceAddress(String invoiceAddress) {
            this.invoiceAddress = invoiceAddress;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getAccountsBank() {
            return accountsBank;
        }

        public void setAccountsBank(String accountsBank) {
            this.accountsBank = accountsBank;
        }

        public String getInsertDt() {
            return insertDt;
        }

        public void setInsertDt(String insertDt) {
            this.insertDt = insertDt;
        }

        public String getUpdateDt() {
            return updateDt;
        }

        public void setUpdateDt(String updateDt) {
            this.updateDt = updateDt;
        }
    }
}
