/*
 * Serializable holder for coupon data: a count, a price, a reach price, begin and end values and a
 * week day. The begin and end values stay plain strings with no parsing or validation here.
 * couponCount is a primitive and defaults to 0, while the price fields and weekDay are boxed and
 * may be null.
 */
package com.lorrenor.charge.user.tcp.domain.bean;

import java.io.Serializable;

public class CouponTcpInfo implements Serializable {
    private int couponCount;
    private Double couponPrice;
    private Double couponReachPrice;
    private String userCouponBeginDt;
    private String userCouponEndDt;
    /**
     * Unboxing a null weekDay into an int throws NullPointerException, so callers should check for
     * null first.
     */
    private Integer weekDay;

    public int getCouponCount() {
        return couponCount;
    }

    public Double getCouponPrice() {
        return couponPrice;
    }

    public Double getCouponReachPrice() {
        return couponReachPrice;
    }

    public String getUserCouponBeginDt() {
        return userCouponBeginDt;
    }

    public String getUserCouponEndDt() {
        return userCouponEndDt;
    }

    public Integer getWeekDay() {
        return weekDay;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponReachPrice(Double couponReachPrice) {
        this.couponReachPrice = couponReachPrice;
    }

    public void setUserCouponBeginDt(String userCouponBeginDt) {
        this.userCouponBeginDt = userCouponBeginDt;
    }

    public void setUserCouponEndDt(String userCouponEndDt) {
        this.userCouponEndDt = userCouponEndDt;
    }

    public void setWeekDay(Integer weekDay) {
        this.weekDay = weekDay;
    }
}
