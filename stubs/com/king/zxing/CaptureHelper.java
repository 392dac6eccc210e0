// Stand-in for zxing-lite CaptureHelper: the camera is a device, so decoded text comes in through onResult.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.king.zxing.camera.CameraManager;

import java.util.Collection;

public class CaptureHelper {
    private final Activity activity;
    private final CameraManager cameraManager = new CameraManager();
    private OnCaptureCallback onCaptureCallback;
    private boolean continuousScan;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.activity = activity;
    }

    /** Hands over the text the camera decoded; unless the callback takes it, the screen returns it as its result. */
    public void onResult(String text) {
        if (onCaptureCallback != null && (onCaptureCallback.onResultCallback(text) || continuousScan)) return;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        activity.finish();
    }

    /**
     * These lifecycle calls do nothing here, where the library opens, previews and releases the
     * camera.
     */
    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void restartPreviewAndDecode() {
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        onCaptureCallback = callback;
        return this;
    }

    /**
     * Ignored here, like the other scan options below, since nothing is decoded.
     */
    public CaptureHelper decodeFormats(Collection<String> decodeFormats) {
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }
}
