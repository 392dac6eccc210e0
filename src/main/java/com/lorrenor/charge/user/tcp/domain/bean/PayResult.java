package com.lorrenor.charge.user.tcp.domain.bean;

import java.io.Serializable;

/**
 * Serializable payment outcome: pay order id, price, push time, result flag and start mode. Every
 * field is boxed or a String, so any of them can be null.
 */
public class PayResult implements Serializable {
    private String payOrderId;
    private Double payPrice;
    private Long pushTime;
    private Boolean result;
    private String startMode;

    public String getPayOrderId() {
        return payOrderId;
    }

    public Double getPayPrice() {
        return payPrice;
    }

    public Long getPushTime() {
        return pushTime;
    }

    /**
     * Returns a Boolean, not a boolean; using a null value directly in a condition unboxes it and
     * throws NullPointerException.
     */
    public Boolean getResult() {
        return result;
    }

    public String getStartMode() {
        return startMode;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPayPrice(Double payPrice) {
        this.payPrice = payPrice;
    }

    public void setPushTime(Long pushTime) {
        this.pushTime = pushTime;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setStartMode(String startMode) {
        this.startMode = startMode;
    }
}
