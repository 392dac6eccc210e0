/*
 * Serializable holder for a status message carrying a can index, an order id, a controller address
 * and a soc value.
 */
package com.lorrenor.charge.user.tcp.domain.bean;

import java.io.Serializable;

public class BmsInfo implements Serializable {
    private int canIndex;
    /**
     * soc is boxed, so it can be null when unset, while canIndex defaults to 0.
     */
    private Integer soc;
    private String orderId;
    private String deviceCtrlAddress;

    public int getCanIndex() {
        return canIndex;
    }

    public String getDeviceCtrlAddress() {
        return deviceCtrlAddress;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getSoc() {
        return soc;
    }


    public void setCanIndex(int canIndex) {
        this.canIndex = canIndex;
    }

    public void setDeviceCtrlAddress(String deviceCtrlAddress) {
        this.deviceCtrlAddress = deviceCtrlAddress;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSoc(Integer soc) {
        this.soc = soc;
    }
}
