/*
 * Holds one order's charging summary together with its invoice id, station and attachments, plus a
 * select flag that starts false. All values pass through plain accessors with no checks.
 */
package com.lorrenor.charge.user.net.bean;

import java.io.Serializable;
import java.util.List;

public class InvoiceListInfo implements Serializable {
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select = false;

    private String orderId;
    private String invoiceId;
    private String chargingBeginDt;
    private String chargingEndDt;
    private String stationName;
    private int stationId;
    /**
     * totalEnergy and totalPrice read 0.0 when unset, which cannot be told apart from a real zero.
     */
    private double totalEnergy;
    private double totalPrice;
    /**
     * getAttachList returns this list object itself and setAttachList stores the given reference,
     * so both sides share one list.
     */
    private List<String> attachList;

    public List<String> getAttachList() {
        return attachList;
    }

    public String getChargingBeginDt() {
        return chargingBeginDt;
    }

    public String getChargingEndDt() {
        return chargingEndDt;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public double getTotalEnergy() {
        return totalEnergy;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAttachList(List<String> attachList) {
        this.attachList = attachList;
    }

    public void setChargingBeginDt(String chargingBeginDt) {
        this.chargingBeginDt = chargingBeginDt;
    }

    public void setChargingEndDt(String chargingEndDt) {
        this.chargingEndDt = chargingEndDt;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setTotalEnergy(double totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
