// Stand-in for uCrop: starts UCropActivity, which crops the picture to the ratio and size asked for.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    private final Intent intent = new Intent();

    public static UCrop of(Uri source, Uri destination) {
        UCrop crop = new UCrop();
        // Short extra keys, read only by this UCropActivity; uCrop uses its own longer names.
        crop.intent.putExtra("src", source).putExtra("dst", destination);
        return crop;
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra("ratio", x / y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        intent.putExtra("maxW", width).putExtra("maxH", height);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }
}
