/*
 * Holds one invoice record as plain fields, read and written only through matching getters and
 * setters. Unlike the wrapper classes it does not extend BaseJsonHeader, so it is a single item
 * rather than a header plus data. Every field except invoiceMoney is a String, including dates,
 * state and type, so no parsing, ordering or validation happens here.
 */
package com.lorrenor.charge.user.net.bean;

import java.io.Serializable;

public class InvoiceHistoryInfo implements Serializable {

    /**
     * String fields default to null. A record built without setting them returns null from every
     * getter except getInvoiceMoney, which returns 0.0.
     */
    private String invoiceId;
    private String userId;
    private String invoiceType;
    private String taxpayerId;
    private String invoiceAddress;
    private String invoiceTel;
    private String bankAccount;
    private String invoiceColor;
    private String invoiceEmail;
    private String invoiceTarget;
    private String invoiceTitle;
    private String invoiceState;
    /**
     * insertDt, updateDt and invoiceDt are stored as set; nothing checks their format or that
     * updateDt follows insertDt.
     */
    private String insertDt;
    private String updateDt;
    private String invoiceDt;
    /**
     * invoiceMoney is the only numeric field, and setInvoiceMoney accepts negative values and NaN
     * unchanged.
     */
    private double invoiceMoney;
    /**
     * pdfUrlLocal is kept as an opaque string; this class neither opens nor checks it.
     */
    private String pdfUrlLocal;
    private String resultType;

    public String getBankAccount() {
        return bankAccount;
    }

    public String getInsertDt() {
        return insertDt;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getInvoiceColor() {
        return invoiceColor;
    }

    public String getInvoiceDt() {
        return invoiceDt;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public double getInvoiceMoney() {
        return invoiceMoney;
    }

    /**
     * Returns the raw string, and this class has no mapping of it to named states.
     */
    public String getInvoiceState() {
        return invoiceState;
    }

    public String getInvoiceTarget() {
        return invoiceTarget;
    }

    public String getInvoiceTel() {
        return invoiceTel;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getPdfUrlLocal() {
        return pdfUrlLocal;
    }

    public String getResultType() {
        return resultType;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getUpdateDt() {
        return updateDt;
    }

    public String getUserId() {
        return userId;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setInsertDt(String insertDt) {
        this.insertDt = insertDt;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public void setInvoiceColor(String invoiceColor) {
        this.invoiceColor = invoiceColor;
    }

    public void setInvoiceDt(String invoiceDt) {
        this.invoiceDt = invoiceDt;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceMoney(double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setInvoiceState(String invoiceState) {
        this.invoiceState = invoiceState;
    }

    public void setInvoiceTarget(String invoiceTarget) {
        this.invoiceTarget = invoiceTarget;
    }

    public void setInvoiceTel(String invoiceTel) {
        this.invoiceTel = invoiceTel;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setPdfUrlLocal(String pdfUrlLocal) {
        this.pdfUrlLocal = pdfUrlLocal;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public void setUpdateDt(String updateDt) {
        this.updateDt = updateDt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
