/*
 * One entry of QrRequestBean's priceList; unlike the response wrappers, it has no BaseJsonHeader.
 * Times stay as the strings received, and both prices are doubles that are 0 when absent.
 */
package com.lorrenor.charge.user.net.bean;


import java.io.Serializable;

public class PriceBean implements Serializable {

    private String beginTime;
    private String endTime;
    private double chargingPrice;
    private double servicePrice;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getChargingPrice() {
        return chargingPrice;
    }

    public double getServicePrice() {
        return servicePrice;
    }
}
