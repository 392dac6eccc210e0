/*
 * Static helpers that pick images through the system content chooser, fetch a bitmap from a URL,
 * and insert a bitmap into the media store. loadBitmap reports failure as null and saveBitmap as
 * false, rather than throwing.
 */
package com.lorrenor.charge.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 图片选择、下载与保存
 */
public class ImageUtils {

    /**
     * 服务器上的图片上传目录
     */
    public static String getUploadPath() {
        return "charge/upload";
    }

    public static void pickImages(Activity activity, int requestCode, int maxCount) {
        // maxCount only switches multiple selection on or off; the count itself is not enforced
        // here.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 在子线程调用；失败返回 null
     */
    public static Bitmap loadBitmap(String url) {
        // This is a blocking network read, and try-with-resources closes the stream even when
        // decoding fails.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, String title) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null) != null;
    }
}
