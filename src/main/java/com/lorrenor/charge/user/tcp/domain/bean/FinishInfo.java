/*
 * Serializable record of a finished charge: can index, controller address, order id, metered
 * amount, start and end soc, total price, and start and end times kept as strings.
 * FinishChargeHandler fills it from JSON, compares getOrderId() with the cached pile id, and
 * passes it to the finish screen inside a Bundle, which is why it implements Serializable.
 */
package com.lorrenor.charge.user.tcp.domain.bean;

import java.io.Serializable;

public class FinishInfo implements Serializable {
    private int canIndex;
    private String ctrlAddress;
    /**
     * FinishChargeHandler calls equals on this value, so it must be set for a message to get past
     * that handler's order check.
     */
    private String orderId;

    private double countMeter;
    private String endTime;
    /**
     * beginSoc and endSoc are primitives, so when unset they read as 0 rather than null.
     */
    private int beginSoc;
    private int endSoc;
    private double totalPrice;
    /**
     * Times stay as raw strings, and no format is checked in this class.
     */
    private String beginTime;

    public int getBeginSoc() {
        return beginSoc;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getCanIndex() {
        return canIndex;
    }

    public double getCountMeter() {
        return countMeter;
    }

    public String getCtrlAddress() {
        return ctrlAddress;
    }

    public int getEndSoc() {
        return endSoc;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setBeginSoc(int beginSoc) {
        this.beginSoc = beginSoc;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCanIndex(int canIndex) {
        this.canIndex = canIndex;
    }

    public void setCountMeter(double countMeter) {
        this.countMeter = countMeter;
    }

    public void setCtrlAddress(String ctrlAddress) {
        this.ctrlAddress = ctrlAddress;
    }

    public void setEndSoc(int endSoc) {
        this.endSoc = endSoc;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
