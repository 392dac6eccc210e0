/*
 * Models the card-balance response: the inherited JSON header carries the result code and message,
 * and data holds one DataBean per shop. MerchantChargeChoosePresenter sums each entry's used price
 * into one total balance, and it relies on getUsedPrice to turn a missing amount into zero.
 */
package com.lorrenor.charge.user.ui.recharge.model;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class CardBalanceInfo extends BaseJsonHeader implements Serializable {


    /**
     * May be null or empty when the response has no entries, so the balance presenter checks both
     * before it iterates.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String shopCode;
        private int shopId;
        private String shopName;
        private List<String> stationNameList;
        /**
         * Boxed, so an absent value is held as null rather than 0.0 until the getter maps it.
         */
        private Double usedPrice;
        private int userCoupon;
        private int userScore;

        public String getShopCode() {
            return shopCode;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public List<String> getStationNameList() {
            return stationNameList;
        }

        public Double getUsedPrice() {
            // Never returns null: a missing price reads as 0.0, so an entry without usedPrice adds
            // nothing to the summed balance.
            return usedPrice == null ? new Double(0) : usedPrice;
        }

        public int getUserCoupon() {
            return userCoupon;
        }

        public int getUserScore() {
            return userScore;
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

        public void setStationNameList(List<String> stationNameList) {
            this.stationNameList = stationNameList;
        }

        public void setUsedPrice(Double usedPrice) {
            this.usedPrice = usedPrice;
        }

        public void setUserCoupon(int userCoupon) {
            this.userCoupon = userCoupon;
        }

        public void setUserScore(int userScore) {
            this.userScore = userScore;
        }
    }
}
