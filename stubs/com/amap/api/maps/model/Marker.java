// Stand-in for AMap Marker.
package com.amap.api.maps.model;

/**
 * Only reads back the title and position of its options.
 */
public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }
}
