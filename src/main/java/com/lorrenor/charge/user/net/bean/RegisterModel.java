/*
 * Response wrapper whose data describes coupons: a count, two amounts, and begin and end times.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class RegisterModel extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int couponCount;
        private double couponPrice;
        private double couponReachPrice;
        /**
         * Times stay as the strings received; the count and amounts default to 0 when their keys
         * are absent.
         */
        private String userCouponBeginDt;
        private String userCouponEndDt;

        public int getCouponCount() {
            return couponCount;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public double getCouponReachPrice() {
            return couponReachPrice;
        }

        public String getUserCouponBeginDt() {
            return userCouponBeginDt;
        }

        public String getUserCouponEndDt() {
            return userCouponEndDt;
        }
    }
}
