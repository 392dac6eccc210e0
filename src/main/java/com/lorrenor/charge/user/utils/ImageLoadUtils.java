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
     * loadRoundImageCached differs from this method only in using DiskCacheStrategy.AUTOMATIC instead of
     * NONE. Both use a GlideRoundTransform built with 2 and call skipMemoryCache(false).
     */
    public static void loadRoundImage(Context context, Object target, ImageView view, int placeHolder){
        Glide.with(context)
                .asBitmap()
                .load(target)
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(context, 2))
                        .placeholder(placeHolder)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                .into(view);
    }

    /**
     * The caller supplies the RequestManager instead of building one from a Context.
     */
    public static void loadCircleImage(RequestManager glide, String url, CircleImageView view, int placeHolder){
        glide.asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeHolder)
                         .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(view);
    }

    /**
     * 加载图片
     *
     * @param glide     glide 对象
     * @param target    可以url，可以是uri，或者资源id
     */
    public static void loadImageSkipMemory(RequestManager glide, Object target, ImageView imageView) {
        // This matches loadImageWithPlaceholder, except that there is no placeholder and it
        // uses DiskCacheStrategy.NONE in place of AUTOMATIC.
        glide.load(target)
                .apply(new RequestOptions()
                         .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .into(imageView);
    }

    /**
     * 加载图片，显示占位符
     *
     * @param glide     glide 对象
     * @param target    可以url，可以是uri，或者资源id
     */
    public static void loadImageWithPlaceholder(RequestManager glide, Object target, ImageView imageView, int placeholder) {
        glide.load(target)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param glide     glide 对象
     * @param target    可以url，可以是uri，或者资源id
     */
    public static void loadImageCached(RequestManager glide,Object target, ImageView imageView) {
        // This is the only method here that calls skipMemoryCache(true) with no placeholder. It otherwise
        // shares c, s and DiskCacheStrategy.AUTOMATIC with loadImageWithPlaceholder.
        glide.load(target)
                .apply(new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param target    可以url，可以是uri，或者资源id
     */
    public static void loadRoundImageCached(Context context, Object target, ImageView imageView,int placeHolder) {
        Glide.with(context)
                .asBitmap()
                .load(target)
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(context, 2))
                        .placeholder(placeHolder)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(imageView);
    }

    /**
     * 保持原有drawable
     */
    public static void loadImageKeepDrawable(RequestManager glide,String url,ImageView imageView,int placeholder){
        // imageView.getDrawable() is read when the request is built, so whatever the view shows at
        // call time goes to G0. If the view has no drawable, G0 receives null.
        glide.load(url)
                .apply(new RequestOptions()
                        .placeholder(imageView.getDrawable())
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(imageView);
    }
}
