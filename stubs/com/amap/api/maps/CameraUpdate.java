// Stand-in for AMap CameraUpdate.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Holds only a target position; AMap's also carries zoom and bearing.
 */
public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
