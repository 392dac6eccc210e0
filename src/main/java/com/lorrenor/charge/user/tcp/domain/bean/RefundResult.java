package com.lorrenor.charge.user.tcp.domain.bean;

import java.io.Serializable;

/**
 * Serializable refund outcome: push time, refund order id, refund price and result flag, all boxed
 * or String and therefore nullable.
 */
public class RefundResult implements Serializable {
    private Long pushTime;
    private String refundOrderId;
    private Double refundPrice;
    private Boolean result;

    public Long getPushTime() {
        return pushTime;
    }

    public String getRefundOrderId() {
        return refundOrderId;
    }

    public Double getRefundPrice() {
        return refundPrice;
    }

    /**
     * Returns a Boolean; a null result throws NullPointerException if it is unboxed in a
     * condition.
     */
    public Boolean getResult() {
        return result;
    }

    public void setPushTime(Long pushTime) {
        this.pushTime = pushTime;
    }

    public void setRefundOrderId(String refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public void setRefundPrice(Double refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
