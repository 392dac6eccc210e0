/*
 * Carries a list of station records in a data field, on top of the BaseJsonHeader fields. Each
 * record holds identity, location, price, score, tags and connector counts. Records are plain
 * mutable holders, filled either through the no-argument constructor plus setters or through the
 * full constructor. equals and hashCode rest on stationId together with stationName, so sets and
 * maps merge records that share both. The Comparable ordering uses only distance.
 */
package com.lorrenor.charge.user.net.bean;

import androidx.annotation.NonNull;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class StationBean extends BaseJsonHeader implements Serializable {


    /**
     * Stays null until setData is called, and getData returns this same list reference, so changes
     * made through it reach this object.
     */
    private java.util.List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * compareTo and equals use different fields, so two records at the same distance compare as 0
     * without being equal.
     */
    public static class DataBean implements Serializable,Comparable<DataBean> {
        /*stationId	integer
        sttpeId	integer
        operationType	string
        stationName
        		string
        stationAddr	string
        picUrl	string
        score		integer
        lat	number
        lng	number
        nowPrice	number
        tags	string
        parkDetail	string
        fastTotal	integer
        fastNum	integer
        slowTotal		integer
        slowNum		integer*/
        protected int stationId;
        protected String stationName;
        protected double lat;
        protected double lng;
        protected double distance;
        protected int score;
        protected double nowPrice;
        protected String picUrl;
        protected String tags;
        protected int fastNum;
        protected int slowNum;
        protected int fastTotal;
        protected int slowTotal;
        protected int sttpeId;
        protected String parkDetail;
        protected String stationAddr;
        protected String operationType;

        /**
         * Leaves every number at 0 and every string at null, ready to be filled through the
         * setters.
         */
        public DataBean() {
        }

        /**
         * Compares the other record's distance against this one, which reverses the usual order so
         * farther stations come first. With this at 2.0 and o at 5.0, Double 5.0 compared to 2.0
         * gives 1, which places this after o. If o is null, getDistance throws, the stack trace is
         * printed and 1 is returned.
         */
        public int compareTo(@NonNull DataBean o) {
            try {
                return Double.valueOf(o.getDistance()).compareTo(Double.valueOf(this.distance));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 1;
        }

        /**
         * Arguments follow the field order, with fastNum and slowNum before fastTotal and
         * slowTotal and with ints and strings interleaved. Many neighbouring parameters share a
         * type, so callers must match this order exactly, because a swap still compiles.
         */
        public DataBean(int stationId, String stationName, double lat, double lng, double distance, int score, double nowPrice, String picUrl, String tags, int fastNum, int slowNum, int fastTotal, int slowTotal, int sttpeId, String parkDetail, String stationAddr, String operationType) {
            this.stationId = stationId;
            this.stationName = stationName;
            this.lat = lat;
            this.lng = lng;
            this.distance = distance;
            this.score = score;
            this.nowPrice = nowPrice;
            this.picUrl = picUrl;
            this.tags = tags;
            this.fastNum = fastNum;
            this.slowNum = slowNum;
            this.fastTotal = fastTotal;
            this.slowTotal = slowTotal;
            this.sttpeId = sttpeId;
            this.parkDetail = parkDetail;
            this.stationAddr = stationAddr;
            this.operationType = operationType;
        }

        /**
         * Two records are equal when they share stationId and stationName. Any object that is not
         * a DataBean, including null, gives false.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DataBean) {
                return stationId == (((DataBean) obj).getStationId()) && stationName.equals(((DataBean) obj).getStationName());
            }
            return false;
        }

        /**
         * Uses the same two fields as equals, so equal records hash alike. A null name adds 0, so
         * stationId 3 with no name hashes to 93.
         */
        @Override
        public int hashCode() {
            return 31 * stationId + (stationName != null ? stationName.hashCode() : 0);
        }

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

        public String getPicUrl() {
            return picUrl;
        }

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
         * distance is not among the fields listed in the comment above. This setter and the full
         * constructor are the only ways to give it a value, and compareTo depends on it.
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
