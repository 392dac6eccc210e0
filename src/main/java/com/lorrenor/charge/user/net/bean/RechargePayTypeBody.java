package com.lorrenor.charge.user.net.bean;


import java.io.Serializable;

public class RechargePayTypeBody implements Serializable {

    private String payTitle;
    private int payType;
    private boolean showDiscount;

    public String getPayTitle() {
        return payTitle;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }

    public void setShowDiscount(boolean showDiscount) {
        this.showDiscount = showDiscount;
    }
}
