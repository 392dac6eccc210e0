/*
 * Mutable holder for the four strings that describe one charging point: control address, CAN
 * index, title and device code. Fields are filled either through the four-argument constructor or
 * through the setters, and read back with the getters. No field is checked, so any of them may be
 * null. The class implements Serializable, so instances can be written out as a whole.
 */
package com.lorrenor.charge.user.core.model;

import java.io.Serializable;

/**
 * Description:充电车桩需要的数据源
 */
public class ChargingQrData implements Serializable {
    private String deviceCtrlAddress;
    private String canIndex;
    private String title;

    private String deviceCode;

    /**
     * Leaves all four fields null until the setters are called.
     */
    public ChargingQrData() {
    }

    /**
     * The argument order is address, CAN index, title, device code; two swapped strings still
     * compile, so callers must keep this order.
     */
    public ChargingQrData(String deviceCtrlAddress, String canIndex, String title,String deviceCode) {
        this.deviceCtrlAddress = deviceCtrlAddress;
        this.canIndex = canIndex;
        this.title = title;
        this.deviceCode = deviceCode;
    }

    public String getCanIndex() {
        return canIndex;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceCtrlAddress() {
        return deviceCtrlAddress;
    }

    public String getTitle() {
        return title;
    }

    public void setCanIndex(String canIndex) {
        this.canIndex = canIndex;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceCtrlAddress(String deviceCtrlAddress) {
        this.deviceCtrlAddress = deviceCtrlAddress;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
