// Stand-in for zxing-lite OpenCamera: no camera device here, so no Camera.
package com.king.zxing.camera.open;

import android.hardware.Camera;

public final class OpenCamera {
    public Camera getCamera() {
        return null;
    }
}
