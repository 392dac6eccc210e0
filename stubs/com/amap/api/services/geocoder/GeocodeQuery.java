// Stand-in for AMap GeocodeQuery: a place name to look up.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    public GeocodeQuery(String locationName, String city) {
    }

    public void setCity(String city) {
    }
}
