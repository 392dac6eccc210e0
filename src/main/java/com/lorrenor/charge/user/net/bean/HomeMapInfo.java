/*
 * Wraps a list of station summary records under BaseJsonHeader. Each DataBean pairs location,
 * price, rating and charger-count values with a distance field, and all of them are set and read
 * through plain accessors with no computation.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class HomeMapInfo extends BaseJsonHeader implements Serializable {

    /**
     * Null until setData is called. getData returns the stored list itself, so adding or removing
     * entries through it changes this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can be created and serialized without a HomeMapInfo.
     */
    public static class DataBean implements Serializable{
        private int stationId;
        private String stationName;
        private int sttpeId;
        private String operationType;
        /**
         * Coordinates default to 0.0 when never set.
         */
        private double lng;
        private double lat;
        private double nowPrice;
        private int score;
        private double parkPrice;
        private String stationAddr;
        private String picUrl;
        /**
         * The four counts are independent ints, and nothing enforces slowNum <= slowTotal or
         * fastNum <= fastTotal. A record with fastNum 5 and fastTotal 3 is stored as given.
         */
        private int slowTotal;
        private int fastTotal;
        private int slowNum;
        private int fastNum;
        /**
         * distance is only a stored value; this class never derives it from lng and lat.
         */
        private double distance;
        private String parkDetail;
        /**
         * tags is one String, and this class does not split it into separate values.
         */
        private String tags;

        public double getDistance() {
            return distance;
        }

        public int getFastNum() {
            return fastNum;
        }

        public int getFastTotal() {
            return fastTotal;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public double getNowPrice() {
            return nowPrice;
        }

        public String getOperationType() {
            return operationType;
        }

        public String getParkDetail() {
            return parkDetail;
        }

        public double getParkPrice() {
            return parkPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Returns 0 when setScore was never called, the same as a real score of 0.
         */
        public int getScore() {
            return score;
        }

        public int getSlowNum() {
            return slowNum;
        }

        public int getSlowTotal() {
            return slowTotal;
        }

        public String getStationAddr() {
            return stationAddr;
        }

        public int getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public int getSttpeId() {
            return sttpeId;
        }

        public String getTags() {
            return tags;
        }

        /**
         * Takes any double, including negative values.
         */
        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setFastNum(int fastNum) {
            this.fastNum = fastNum;
        }

        public void setFastTotal(int fastTotal) {
            this.fastTotal = fastTotal;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setNowPrice(double nowPrice) {
            this.nowPrice = nowPrice;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public void setParkDetail(String parkDetail) {
            this.parkDetail = parkDetail;
        }

        public void setParkPrice(double parkPrice) {
            this.parkPrice = parkPrice;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSlowNum(int slowNum) {
            this.slowNum = slowNum;
        }

        public void setSlowTotal(int slowTotal) {
            this.slowTotal = slowTotal;
        }

        public void setStationAddr(String stationAddr) {
            this.stationAddr = stationAddr;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setSttpeId(int sttpeId) {
            this.sttpeId = sttpeId;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
