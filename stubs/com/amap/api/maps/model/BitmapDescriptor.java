// Stand-in for AMap BitmapDescriptor: the view a marker shows.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}
