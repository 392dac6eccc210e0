/*
 * ImageView that owns one ImageFrameHandler at a time. A new handler destroys the previous one,
 * and detaching from the window destroys the current one.
 */
package com.lorrenor.charge.user.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorrenor.charge.user.ui.widget.imageframelibs.ImageFrameHandler;

/**
 * ImageView that plays a frame animation while {@link #animating} is set.
 */
public class MyImageFrameCustomView extends AppCompatImageView {
    /**
     * Must be true before startImageFrame; otherwise the handler is stored but not started.
     */
    public boolean animating;
    private ImageFrameHandler frameHandler;

    public MyImageFrameCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startImageFrame(ImageFrameHandler handler) {
        if (frameHandler != null) {
            frameHandler.destroy();
        }
        frameHandler = handler;
        // Passing null only destroys the previous animation and leaves no handler running.
        if (animating && handler != null) {
            handler.start(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (frameHandler != null) {
            frameHandler.destroy();
        }
    }
}
