// Stand-in for AMap Poi: a named place for the navi page.
package com.amap.api.maps.model;

public class Poi {
    public Poi(String name, LatLng coordinate, String poiId) {
    }
}
