// Stand-in for zxing-lite OnCaptureCallback.
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
