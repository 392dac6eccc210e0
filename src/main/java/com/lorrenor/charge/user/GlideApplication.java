/*
 * Makes Glide load image URLs through OkHttp instead of its default network loader.
 */
package com.lorrenor.charge.user;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import com.bumptech.glide.annotation.GlideModule;

@GlideModule
public class GlideApplication extends com.bumptech.glide.module.AppGlideModule {

    /**
     * 注册 OkHttp 网络加载组件
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, Registry registry) {
        // Unlike append, replace removes the default GlideUrl-to-InputStream loaders, so every URL
        // image goes through OkHttp.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory());
    }
}
