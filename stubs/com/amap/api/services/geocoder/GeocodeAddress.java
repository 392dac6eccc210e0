// Stand-in for AMap GeocodeAddress.
package com.amap.api.services.geocoder;

public class GeocodeAddress {
    private final String adcode;

    public GeocodeAddress(String adcode) {
        this.adcode = adcode;
    }

    public String getAdcode() {
        return adcode;
    }
}
