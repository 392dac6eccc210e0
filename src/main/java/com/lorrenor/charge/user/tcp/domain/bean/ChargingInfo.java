/*
 * Serializable holder for an in-progress charging update: can index, controller address, order id
 * and three numeric readings (fap, power and price). The numeric fields are primitives and default
 * to 0 when never set.
 */
package com.lorrenor.charge.user.tcp.domain.bean;

import java.io.Serializable;

public class ChargingInfo implements Serializable {
    private int canIndex;
    private String deviceCtrlAddress;
    private double fap;
    private String orderId;
    private double power;
    private double price;

    public int getCanIndex() {
        return canIndex;
    }

    public String getDeviceCtrlAddress() {
        return deviceCtrlAddress;
    }

    public double getFap() {
        return fap;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPower() {
        return power;
    }

    public double getPrice() {
        return price;
    }

    public void setCanIndex(int canIndex) {
        this.canIndex = canIndex;
    }

    public void setDeviceCtrlAddress(String deviceCtrlAddress) {
        this.deviceCtrlAddress = deviceCtrlAddress;
    }

    public void setFap(double fap) {
        this.fap = fap;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
