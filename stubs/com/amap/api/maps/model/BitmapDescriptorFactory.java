// Stand-in for AMap BitmapDescriptorFactory.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    /**
     * Keeps the live view here; AMap draws it into a bitmap.
     */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
