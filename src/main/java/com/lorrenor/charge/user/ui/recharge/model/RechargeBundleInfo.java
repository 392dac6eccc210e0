/*
 * Carries a shop's id, code and name together with a price. The pay presenters read the shop code
 * from it, and submitOrder also reads the shop id; when the bundle is null they fall back to an
 * empty shop code.
 */
package com.lorrenor.charge.user.ui.recharge.model;

import java.io.Serializable;

public class RechargeBundleInfo implements Serializable {

    private int shopId;
    private String shopCode;
    private String shopName;

    private double price;

    /**
     * Sets all four fields, and there is no no-argument constructor, so every instance starts with
     * a shop and a price.
     */
    public RechargeBundleInfo(int shopId, String shopCode, String shopName, double price) {
        this.shopId = shopId;
        this.shopCode = shopCode;
        this.shopName = shopName;

        this.price = price;
    }


    public double getPrice() {
        return price;
    }

    public String getShopCode() {
        return shopCode;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

}
