// Stand-in for Umeng UMImage.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Constructors ignore their arguments.
 */
public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
