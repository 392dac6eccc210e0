/*
 * Mutable price option for a charge choice: an id, two amounts and two flags, all changed in place
 * through the setters. It is Serializable, so an instance can be put into an Intent or a Bundle.
 */
package com.lorrenor.charge.user.net.bean;


import java.io.Serializable;

public class SelectPriceCharge implements Serializable {

    private int priceId;
    private double price;
    private double gPeice;
    /**
     * The selection flag is stored on each option, and nothing here keeps only one of several
     * instances selected.
     */
    private boolean selected;
    private boolean onHasSwitch;

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getgPeice() {
        return gPeice;
    }

    public void setgPeice(double gPeice) {
        this.gPeice = gPeice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOnHasSwitch() {
        return onHasSwitch;
    }

    public void setOnHasSwitch(boolean onHasSwitch) {
        this.onHasSwitch = onHasSwitch;
    }
}
