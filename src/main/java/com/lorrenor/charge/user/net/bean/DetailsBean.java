/*
 * Carries one station's details as a single DataBean under BaseJsonHeader, mixing shop, station,
 * location and price values in one flat object. Every member is a plain getter or setter, so
 * nothing is validated, combined or converted on the way in or out. Dates, states and types stay
 * as the strings that were set.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

/**
 * 站点详情
 */
public class DetailsBean extends BaseJsonHeader implements Serializable {


    /**
     * Null until setData runs; getData hands back this same DataBean instance rather than a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and serialized on its own without an enclosing
     * DetailsBean.
     */
    public static class DataBean implements Serializable {
        /**
         * The int ids here and below default to 0 when never set, so 0 cannot be told apart from a
         * missing id.
         */
        private int shopId;
        private String shopName;
        private String shopTel;
        private String shopLogin;
        private String shopContact;
        private String shopState;
        private String shopCode;
        private int stationId;
        private int operatorsId;
        private String stationCode;
        private String stationName;
        private String stationType;
        private String stationState;
        private int sttpeId;
        /**
         * The address parts are stored separately. Nothing joins province, city, county and
         * country into stationAddr or checks that they agree with it.
         */
        private String stationAddr;
        private String province;
        private String city;
        private String county;
        private String country;
        /**
         * Closing and opening values are strings, so their format is whatever was set, and no
         * comparison or parsing is done here.
         */
        private String stationClosedt;
        private String stationOpendt;
        /**
         * lng and lat default to 0.0 when unset, which reads as the real coordinate pair (0, 0),
         * so this object alone cannot show that a location is missing.
         */
        private double lng;
        private double lat;
        /**
         * The three prices are kept separately and no method here adds them. For example, a total
         * of 2.0 from 1.2 + 0.8 + 0 has to be summed from the getters.
         */
        private double chargingPrice;
        private double servicePrice;
        private double parkPrice;
        private String priceName;
        private String priceType;
        /**
         * The price window is two strings, and nothing here checks that priceBeginDt comes before
         * priceEndDt.
         */
        private String priceBeginDt;
        private String priceEndDt;
        private String parkDetail;
        /**
         * priceIdx is a String, unlike the int ids above, so treating it as a number needs parsing
         * by whoever reads it.
         */
        private String priceIdx;

        /**
         * Returns 0.0 when setChargingPrice was never called.
         */
        public double getChargingPrice() {
            return chargingPrice;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getCounty() {
            return county;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getOperatorsId() {
            return operatorsId;
        }

        public String getParkDetail() {
            return parkDetail;
        }

        public double getParkPrice() {
            return parkPrice;
        }

        public String getPriceBeginDt() {
            return priceBeginDt;
        }

        public String getPriceEndDt() {
            return priceEndDt;
        }

        public String getPriceIdx() {
            return priceIdx;
        }

        public String getPriceName() {
            return priceName;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getProvince() {
            return province;
        }

        public double getServicePrice() {
            return servicePrice;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShopContact() {
            return shopContact;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopLogin() {
            return shopLogin;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopState() {
            return shopState;
        }

        public String getShopTel() {
            return shopTel;
        }

        public String getStationAddr() {
            return stationAddr;
        }

        public String getStationClosedt() {
            return stationClosedt;
        }

        public String getStationCode() {
            return stationCode;
        }

        public int getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getStationOpendt() {
            return stationOpendt;
        }

        public String getStationState() {
            return stationState;
        }

        public String getStationType() {
            return stationType;
        }

        /**
         * Returns the int exactly as set, and 0 when unset, like the other ids.
         */
        public int getSttpeId() {
            return sttpeId;
        }

        /**
         * Like every price setter here, it stores any value as given, including negative numbers
         * or NaN.
         */
        public void setChargingPrice(double chargingPrice) {
            this.chargingPrice = chargingPrice;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        /**
         * Accepts any double; no check against the -90 to 90 range is made.
         */
        public void setLat(double lat) {
            this.lat = lat;
        }

        /**
         * Accepts any double; no check against the -180 to 180 range is made.
         */
        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setOperatorsId(int operatorsId) {
            this.operatorsId = operatorsId;
        }

        public void setParkDetail(String parkDetail) {
            this.parkDetail = parkDetail;
        }

        public void setParkPrice(double parkPrice) {
            this.parkPrice = parkPrice;
        }

        public void setPriceBeginDt(String priceBeginDt) {
            this.priceBeginDt = priceBeginDt;
        }

        public void setPriceEndDt(String priceEndDt) {
            this.priceEndDt = priceEndDt;
        }

        public void setPriceIdx(String priceIdx) {
            this.priceIdx = priceIdx;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setServicePrice(double servicePrice) {
            this.servicePrice = servicePrice;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public void setShopContact(String shopContact) {
            this.shopContact = shopContact;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopLogin(String shopLogin) {
            this.shopLogin = shopLogin;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopState(String shopState) {
            this.shopState = shopState;
        }

        public void setShopTel(String shopTel) {
            this.shopTel = shopTel;
        }

        public void setStationAddr(String stationAddr) {
            this.stationAddr = stationAddr;
        }

        public void setStationClosedt(String stationClosedt) {
            this.stationClosedt = stationClosedt;
        }

        public void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setStationOpendt(String stationOpendt) {
            this.stationOpendt = stationOpendt;
        }

        public void setStationState(String stationState) {
            this.stationState = stationState;
        }

        public void setStationType(String stationType) {
            this.stationType = stationType;
        }

        /**
         * Stores the id unchanged, with no check that it matches any other id in this bean.
         */
        public void setSttpeId(int sttpeId) {
            this.sttpeId = sttpeId;
        }
    }
}
