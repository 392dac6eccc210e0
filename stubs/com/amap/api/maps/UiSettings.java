// Stand-in for AMap UiSettings: the map's own controls are drawn by the renderer, absent here.
package com.amap.api.maps;

public final class UiSettings {
    public void setLogoBottomMargin(int pixels) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
