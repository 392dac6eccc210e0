/*
 * Carries the fields of an invoice request as plain String properties with one getter and one
 * setter each, doing no conversion or validation of its own.
 */
package com.lorrenor.charge.user.ui.order.model;

public class InvoiceRequestBody {
    // 发票ID
    private String invoiceId;
    // 用户ID
    private String userId;
    // 发票状态
    private String invoiceState;
    // 发票金额
    private String invoiceMoney;
    // 发票类型
    private String invoiceType;
    // 发票抬头
    private String invoiceTitle;
    // 发票地址
    private String invoiceAddress;
    /**
     * Unlike its neighbours this field has no label; like them it is a free String that its setter
     * stores unchanged.
     */
    private String invoiceTarget;
    // 发票邮箱地址
    private String invoiceEmail;
    // 发票联系电话
    private String invoiceTel;
    // 发票纳税人识别号
    private String taxpayerId;
    // 银行账户
    private String bankAccount;
    // 发票颜色
    private String invoiceColor;

    public String getBankAccount() {
        return bankAccount;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getInvoiceColor() {
        return invoiceColor;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    /**
     * The amount is kept as text, so any parsing, rounding or currency format is up to the code
     * that fills or reads it.
     */
    public String getInvoiceMoney() {
        return invoiceMoney;
    }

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

    /**
     * Held as text, so leading zeros or letters in the id are kept as given.
     */
    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Every setter stores the given reference as is, without trimming or checks, so null and empty
     * strings pass through to whatever sends this object, and fields never set stay null.
     */
    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public void setInvoiceColor(String invoiceColor) {
        this.invoiceColor = invoiceColor;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceMoney(String invoiceMoney) {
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

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
