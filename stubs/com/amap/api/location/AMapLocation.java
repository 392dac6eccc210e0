// Stand-in for AMap AMapLocation: a platform Location with the address parts AMap adds.
package com.amap.api.location;

import android.location.Location;

/**
 * Holds only the city, province, adCode, detail and error code of AMap's many location fields, as
 * plain values set by hand.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String city = "", province = "", adCode = "", locationDetail = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }
}
