/*
 * Holds the data of a request to add a car for a user: seven strings, set either through the full
 * constructor or one at a time through setters, and read back through getters. Nothing is checked
 * or derived, so any field may be null or empty when the object is sent.
 */
package com.lorrenor.charge.user.net.body;

import java.io.Serializable;

public class AddCarRequestBody implements Serializable {
    private String userId;
    private String carNo;
    private String carName;
    private String carModel;
    private String carVin;
    private String carBattery;
    private String carEngine;

    /**
     * Leaves all seven fields null, for code that fills the object through setters.
     */
    public AddCarRequestBody() {
    }

    /**
     * Takes the arguments in the same order as the fields are declared. Every argument is a
     * String, so swapping two of them, such as carNo and carVin, still compiles and stores the
     * wrong values silently.
     */
    public AddCarRequestBody(String userId, String carNo, String carName, String carModel, String carVin, String carBattery, String carEngine) {
        this.userId = userId;
        this.carNo = carNo;
        this.carName = carName;
        this.carModel = carModel;
        this.carVin = carVin;
        this.carBattery = carBattery;
        this.carEngine = carEngine;
    }

    public String getCarBattery() {
        return carBattery;
    }

    public String getCarEngine() {
        return carEngine;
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

    public String getCarVin() {
        return carVin;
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

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
