package com.lorrenor.charge.user.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

/**
 * 基于 Glide 的图片加载器
 */
public class GlideImageLoader2 implements v7.a_2 {

    /**
     * Always true.
     */
    @Override
    public boolean a() {
        return true;
    }

    /**
     * b and d build the same request, except that b also calls y() before g. Both pass resizeX and
     * resizeY as separate sizes to C0.
     */
    @Override
    public void b(Context context,int resizeX, int resizeY, ImageView imageView, Uri imageUri) {
        Glide.E(context)
                .y()
                .g(imageUri)
                .a(new RequestOptions()
                        .C0(resizeX, resizeY)
                        .H0(Priority.HIGH)
                        .B()
                )
                .u1(imageView);
    }

    /**
     * The same resize value fills both size arguments of C0, so 200 requests 200 by 200. c and e
     * build identical requests.
     */
    @Override
    public void c(Context context,int resize, Drawable placeholder, ImageView imageView, Uri imageUri) {
        Glide.E(context)
                .v()
                .g(imageUri)
                .a(new RequestOptions()
                        .C0(resize, resize)
                        .G0(placeholder)
                        .c()
                )
                .u1(imageView);
    }

    @Override
    public void d(Context context,int resizeX, int resizeY, ImageView imageView, Uri imageUri) {
        Glide.E(context)
                .g(imageUri)
                .a(new RequestOptions()
                        .C0(resizeX, resizeY)
                        .H0(Priority.HIGH)
                        .B()
                )
                .u1(imageView);
    }

    /**
     * This is the same chain as c. The caller's placeholder drawable is passed to G0 unchanged.
     */
    @Override
    public void e(Context context,int resize, Drawable placeholder, ImageView imageView, Uri imageUri) {
        Glide.E(context)
                .v()
                .g(imageUri)
                .a(new RequestOptions()
                        .C0(resize, resize)
                        .G0(placeholder)
                        .c()
                )
                .u1(imageView);
    }
}
