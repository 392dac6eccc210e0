package com.lorrenor.charge.user.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorrenor.charge.user.ui.widget.GlideRoundTransform;
import com.lorrenor.charge.user.ui.widget.round.CircleImageView;

/**
 * Glide 图片加载工具
 */
public class ImageLoadUtils {

    /**
     * loadRoundImageCached differs from this method only in using DiskCacheStrategy.b instead of
     * d. Both use a GlideRoundTransform built with 2 and call P0(false).
     */
    public static void loadRoundImage(Context context, Object target, ImageView view, int placeHolder){
        Glide.E(context)
                .v()
                .o(target)
                .a(new RequestOptions()
                        .Y0(new GlideRoundTransform(context, 2))
                        .F0(placeHolder)
                        .s()
                        .P0(false)
                        .q(DiskCacheStrategy.d)
                        )
                .u1(view);
    }

    /**
     * The caller supplies the RequestManager instead of building one from a Context. The url
     * string goes through r, not o.
     */
    public static void loadCircleImage(RequestManager glide, String url, CircleImageView view, int placeHolder){
        glide.v()
                .r(url)
                .a(new RequestOptions()
                        .F0(placeHolder)
                         .c()
                        .P0(false)
                        .q(DiskCacheStrategy.b)
                )
                .u1(view);
    }

    /**
     * 加载图片
     *
     * @param glide     glide 对象
     * @param target    可以url，可以是uri，或者资源id
     */
    public static void loadImageSkipMemory(RequestManager glide, Object target, ImageView imageView) {
        // This matches loadImageWithPlaceholder, except that there is no F0 placeholder and it
        // uses DiskCacheStrategy.d in place of b.
        glide.o(target)
                .a(new RequestOptions()
                         .c()
                        .s()
                        .P0(false)
                        .q(DiskCacheStrategy.d)
                )
                .u1(imageView);
    }

    /**
     * 加载图片，显示占位符
     *
     * @param glide     glide 对象
     * @param target    可以url，可以是uri，或者资源id
     */
    public static void loadImageWithPlaceholder(RequestManager glide, Object target, ImageView imageView, int placeholder) {
        glide.o(target)
                .a(new RequestOptions()
                        .F0(placeholder)
                        .c()
                        .s()
                        .P0(false)
                        .q(DiskCacheStrategy.b)
                )
                .u1(imageView);
    }

    /**
     * 加载图片
     *
     * @param glide     glide 对象
     * @param target    可以url，可以是uri，或者资源id
     */
    public static void loadImageCached(RequestManager glide,Object target, ImageView imageView) {
        // This is the only method here that calls P0(true) with no placeholder. It otherwise
        // shares c, s and DiskCacheStrategy.b with loadImageWithPlaceholder.
        glide.o(target)
                .a(new RequestOptions()
                        .c()
                        .s()
                        .P0(true)
                        .q(DiskCacheStrategy.b)
                )
                .u1(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param target    可以url，可以是uri，或者资源id
     */
    public static void loadRoundImageCached(Context context, Object target, ImageView imageView,int placeHolder) {
        Glide.E(context)
                .v()
                .o(target)
                .a(new RequestOptions()
                        .Y0(new GlideRoundTransform(context, 2))
                        .F0(placeHolder)
                        .s()
                        .P0(false)
                        .q(DiskCacheStrategy.b)
                )
                .u1(imageView);
    }

    /**
     * 保持原有drawable
     */
    public static void loadImageKeepDrawable(RequestManager glide,String url,ImageView imageView,int placeholder){
        // imageView.getDrawable() is read when the request is built, so whatever the view shows at
        // call time goes to G0. If the view has no drawable, G0 receives null.
        glide.r(url)
                .a(new RequestOptions()
                        .G0(imageView.getDrawable())
                        .c()
                        .s()
                        .P0(true)
                        .q(DiskCacheStrategy.b)
                )
                .u1(imageView);
    }
}
