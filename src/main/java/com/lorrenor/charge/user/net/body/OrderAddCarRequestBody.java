/*
 * Holds a request that ties a car to an order: user code, order id, device control address and car
 * number, all as strings with plain getters and setters.
 */
package com.lorrenor.charge.user.net.body;

import java.io.Serializable;

public class OrderAddCarRequestBody implements Serializable {
    private String userCode;
    private String orderId;
    private String deviceCtrlAddress;
    private String carNo;

    /**
     * Leaves every field null.
     */
    public OrderAddCarRequestBody() {
    }

    /**
     * Sets three of the four fields. carNo stays null until setCarNo is called, so a caller that
     * needs the car number must set it separately.
     */
    public OrderAddCarRequestBody(String userCode, String orderId, String deviceCtrlAddress) {
        this.userCode = userCode;
        this.orderId = orderId;
        this.deviceCtrlAddress = deviceCtrlAddress;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getDeviceCtrlAddress() {
        return deviceCtrlAddress;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setDeviceCtrlAddress(String deviceCtrlAddress) {
        this.deviceCtrlAddress = deviceCtrlAddress;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
