/*
 * Reuses the parent's grid but sends taps to a different callback type. showPictures is only an
 * alias for setPictures, and the overridden onPictureClick calls showImages instead of the
 * parent's callback.
 */
package com.lorrenor.charge.user.ui.widget.imwximg;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

/**
 * The picture grid of "my comments"; a tap hands the pictures to its own callback.
 */
public class MyCommentPicturesLayout extends MessagePicturesLayout {
    private Callback callback;

    public MyCommentPicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads the parent's setCallback with another type. A callback set through the parent's
     * version is never called, because onPictureClick is overridden.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showPictures(List<Uri> thumbs, List<Uri> pictures) {
        setPictures(thumbs, pictures);
    }

    @Override
    protected void onPictureClick(ImageView imageView, SparseArray<ImageView> imageViews, List<Uri> pictures) {
        if (callback != null) {
            callback.showImages(imageView, imageViews, pictures);
        }
    }

    public interface Callback {
        void showImages(ImageView imageView, SparseArray<ImageView> thumbnails, List<Uri> uris);
    }
}
