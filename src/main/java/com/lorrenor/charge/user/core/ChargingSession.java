/*
 * Declares the state of one charging session through getters and setters: the scanned QR data, the
 * order, the pile, station and gun, and the charge status, power, money and start time.
 * clearSession resets it.
 */
package com.lorrenor.charge.user.core;

import com.lorrenor.charge.user.core.model.ChargingQrData;

public interface ChargingSession {
    ChargingQrData getQrData();
    void setQrData(ChargingQrData data);
    String getOrderNo();
    void setOrderNo(String orderNo);
    String getPileId();
    String getStationId();
    void setPileId(String pileId);
    void setStationId(String station);
    int getChargeStatus();
    void setChargeStatus(int status);
    double getPower();
    void setPower(double power);
    double getMoney();
    void setMoney(double money);
    void setStartTime(long startTime);
    long getStartTime();
    void clearSession();
    String getGunNo();
    void setGunNo(String gunNo);
    String getStationName();
    void setStationName(String name);
}
