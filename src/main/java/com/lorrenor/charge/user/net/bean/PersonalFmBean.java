/*
 * Response wrapper for a user profile: tel, nickname and avatar strings, a usedPrice double, and
 * coupon and score counts, all read-only.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class PersonalFmBean extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String userTel;
        private String userNickName;
        private String userAvatar;
        /**
         * The numeric fields default to 0 when their keys are absent, so a real 0 cannot be told
         * apart from a missing value.
         */
        private double usedPrice;
        private int userCoupon;
        private int userScore;

        public String getUserTel() {
            return userTel;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public double getUsedPrice() {
            return usedPrice;
        }

        public int getUserCoupon() {
            return userCoupon;
        }

        public int getUserScore() {
            return userScore;
        }
    }
}
