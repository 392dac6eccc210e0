/*
 * Lays out square thumbnails three to a row and routes taps outward. setPictures rebuilds the grid
 * from the thumbnail list. Each tap passes the tapped view, all thumbnail views keyed by index,
 * and the full-size list to onPictureClick, which forwards them to the callback when one is set.
 * Subclasses override onPictureClick to send the tap elsewhere.
 */
package com.lorrenor.charge.user.ui.widget.imwximg;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid (three a row) of a comment's picture thumbnails; a tap hands the thumbnails and the
 * full-size pictures to the callback, which opens the image viewer.
 */
public class MessagePicturesLayout extends GridLayout {
    private Callback callback;

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPictures(List<Uri> thumbs, List<Uri> pictures) {
        // Clears the previous grid so that repeated calls don't stack old thumbnails.
        removeAllViews();
        SparseArray<ImageView> imageViews = new SparseArray<>();
        // Each thumbnail is an 80 dp square with margins of a twentieth of that; at density 3.0
        // this gives 240 px and 12 px.
        int size = (int) (80 * getResources().getDisplayMetrics().density), margin = size / 20;
        for (int i = 0; i < thumbs.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            addView(imageView, params);
            // Keyed by position in thumbs, which matches the order the views were added to the
            // grid.
            imageViews.put(i, imageView);
            Glide.with(getContext()).load(thumbs.get(i)).into(imageView);
            imageView.setOnClickListener(v -> onPictureClick((ImageView) v, imageViews, pictures));
        }
    }

    protected void onPictureClick(ImageView imageView, SparseArray<ImageView> imageViews, List<Uri> pictures) {
        if (callback != null) {
            callback.onPictureClick(imageView, imageViews, pictures);
        }
    }

    public interface Callback {
        void onPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }
}
