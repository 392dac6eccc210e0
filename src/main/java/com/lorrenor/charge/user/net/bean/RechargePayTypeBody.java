/*
 * Holds a pay title, a pay type and a discount flag, and can travel as either Serializable or
 * Parcelable. writeToParcel and the private Parcel constructor must write and read the same three
 * values in the same order: string, int, int. Changing one side without the other shifts every
 * later value.
 */
package com.lorrenor.charge.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 支付方式，随页面间的 Bundle 传递
 */
public class RechargePayTypeBody implements Serializable, Parcelable {

    private String payTitle;
    private int payType;
    private boolean showDiscount;

    public RechargePayTypeBody() {
    }

    private RechargePayTypeBody(Parcel in) {
        payTitle = in.readString();
        payType = in.readInt();
        // The flag travels as an int, 1 for true and 0 for false, matching writeToParcel.
        showDiscount = in.readInt() == 1;
    }

    /**
     * The platform looks up CREATOR to rebuild instances, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<RechargePayTypeBody> CREATOR = new Creator<RechargePayTypeBody>() {
        @Override
        public RechargePayTypeBody createFromParcel(Parcel in) {
            return new RechargePayTypeBody(in);
        }

        @Override
        public RechargePayTypeBody[] newArray(int size) {
            return new RechargePayTypeBody[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payTitle);
        dest.writeInt(payType);
        dest.writeInt(showDiscount ? 1 : 0);
    }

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
