package com.lorrenor.charge.user.tcp.domain.bean;

import java.io.Serializable;

/**
 * Serializable outcome of a start-charging request: can index, success flag, fail code, order id,
 * controller address and start mode.
 */
public class StartResultInfo implements Serializable {
    private int canIndex;
    /**
     * result and failCode are primitives, so an unset instance reads as failed (false) with fail
     * code 0, the same as a real failure coded 0.
     */
    private boolean result;
    private int failCode;
    private String orderId;
    private String deviceCtrlAddress;
    private String startMode;


    public int getCanIndex() {
        return canIndex;
    }

    public String getDeviceCtrlAddress() {
        return deviceCtrlAddress;
    }

    public int getFailCode() {
        return failCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStartMode() {
        return startMode;
    }

    /**
     * Boolean getter in is-form to match the primitive result field.
     */
    public boolean isResult() {
        return result;
    }

    public void setCanIndex(int canIndex) {
        this.canIndex = canIndex;
    }

    public void setDeviceCtrlAddress(String deviceCtrlAddress) {
        this.deviceCtrlAddress = deviceCtrlAddress;
    }

    public void setFailCode(int failCode) {
        this.failCode = failCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setStartMode(String startMode) {
        this.startMode = startMode;
    }
}
