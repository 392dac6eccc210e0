package com.lorrenor.charge.user.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 基于 Glide 的图片加载器
 */
public class GlideImageLoader2 implements ImageEngine {

    /**
     * Always true.
     */
    @Override
    public boolean supportAnimatedGif() {
        return true;
    }

    /**
     * loadGifImage and loadImage build the same request, except that loadGifImage also calls
     * asGif(). Both pass resizeX and resizeY as separate sizes to override.
     */
    @Override
    public void loadGifImage(Context context,int resizeX, int resizeY, ImageView imageView, Uri imageUri) {
        Glide.with(context)
                .asGif()
                .load(imageUri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView);
    }

    /**
     * The same resize value fills both size arguments of override, so 200 requests 200 by 200. loadGifThumbnail and
     * loadThumbnail build identical requests.
     */
    @Override
    public void loadGifThumbnail(Context context,int resize, Drawable placeholder, ImageView imageView, Uri imageUri) {
        Glide.with(context)
                .asBitmap()
                .load(imageUri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop()
                )
                .into(imageView);
    }

    @Override
    public void loadImage(Context context,int resizeX, int resizeY, ImageView imageView, Uri imageUri) {
        Glide.with(context)
                .load(imageUri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView);
    }

    /**
     * This is the same chain as loadGifThumbnail. The caller's placeholder drawable is passed unchanged.
     */
    @Override
    public void loadThumbnail(Context context,int resize, Drawable placeholder, ImageView imageView, Uri imageUri) {
        Glide.with(context)
                .asBitmap()
                .load(imageUri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop()
                )
                .into(imageView);
    }
}
