package com.lorrenor.charge.modulecore.compress;

import android.net.Uri;

public class CompressEvents {

    /**
     * onStart once, then onSuccess or onError for each image.
     */
    public interface Listener {
        void onStart();

        void onSuccess(Uri uri);

        void onError(Throwable e);
    }
}
