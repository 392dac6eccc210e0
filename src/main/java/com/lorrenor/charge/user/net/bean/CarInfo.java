/*
 * Holds one vehicle record in a DataBean. Unlike the beans that extend BaseJsonHeader, it carries
 * no header fields, only data.
 */
package com.lorrenor.charge.user.net.bean;

import java.io.Serializable;

public class CarInfo implements Serializable {
      /**
       * This field holds a single object, not a list, and it stays null until it is set.
       */
      private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Every vehicle attribute is a String, including carId and userId. Ids therefore keep
         * leading zeros or non-digit characters exactly as received, and they must be compared
         * with equals, not ==.
         */
        private String carBattery;
        private String carEngine;
        private String carId;
        private String carModel;
        private String carName;
        private String carNo;
        private String carState;
        /**
         * carVin and carNo are stored untouched, with no check of format or length here.
         */
        private String carVin;
        /**
         * insertDt and updateDt are raw strings, so ordering or formatting them by date requires
         * parsing first.
         */
        private String insertDt;
        private String updateDt;
        private String userId;

        public String getCarBattery() {
            return carBattery;
        }

        public String getCarEngine() {
            return carEngine;
        }

        public String getCarId() {
            return carId;
        }

        public String getCarModel() {
            return carModel;
        }

        public String getCarName() {
            return carName;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getCarState() {
            return carState;
        }

        public String getCarVin() {
            return carVin;
        }

        public String getInsertDt() {
            return insertDt;
        }

        public String getUpdateDt() {
            return updateDt;
        }

        public String getUserId() {
            return userId;
        }

        public void setCarBattery(String carBattery) {
            this.carBattery = carBattery;
        }

        public void setCarEngine(String carEngine) {
            this.carEngine = carEngine;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public void setCarState(String carState) {
            this.carState = carState;
        }

        public void setCarVin(String carVin) {
            this.carVin = carVin;
        }

        public void setInsertDt(String insertDt) {
            this.insertDt = insertDt;
        }

        public void setUpdateDt(String updateDt) {
            this.updateDt = updateDt;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
