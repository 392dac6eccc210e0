package com.lorrenor.charge.user.tcp.domain.bean;

import java.io.Serializable;

/**
 * Serializable outcome of a stop request, read by StopResultHandler.
 */
public class StopInfo implements Serializable {
    private Integer canIndex;
    private String deviceCtrlAddress;
    /**
     * result is primitive and defaults to false, so an unset result takes StopResultHandler's
     * failure path.
     */
    private boolean result;
    private String orderId;
    /**
     * failCode is boxed; when unset, StopResultHandler's dialog text ends in "null" instead of a
     * number.
     */
    private Integer failCode;
    /**
     * userCode is carried here, but the handler shown never reads it.
     */
    private String userCode;

    public Integer getCanIndex() {
        return canIndex;
    }

    public String getDeviceCtrlAddress() {
        return deviceCtrlAddress;
    }

    public Integer getFailCode() {
        return failCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserCode() {
        return userCode;
    }

    public boolean isResult() {
        return result;
    }

    public void setCanIndex(Integer canIndex) {
        this.canIndex = canIndex;
    }

    public void setDeviceCtrlAddress(String deviceCtrlAddress) {
        this.deviceCtrlAddress = deviceCtrlAddress;
    }

    public void setFailCode(Integer failCode) {
        this.failCode = failCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
