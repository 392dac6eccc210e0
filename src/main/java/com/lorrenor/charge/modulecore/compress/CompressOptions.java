/*
 * Holds the settings ImageCompressor reads: a JPEG quality and the destination Uri, both set
 * through a Builder.
 */
package com.lorrenor.charge.modulecore.compress;

import android.net.Uri;

/**
 * JPEG quality and the Uri each compressed image is written to.
 */
public class CompressOptions {
    /**
     * The quality is passed to Bitmap.compress, which expects 0 to 100. It defaults to 80, and
     * outputUri stays null unless it is set.
     */
    int quality = 80;
    Uri outputUri;

    public static class Builder {
        private final CompressOptions options = new CompressOptions();

        public Builder setQuality(int quality) {
            options.quality = quality;
            return this;
        }

        public Builder setOutputUri(Uri uri) {
            options.outputUri = uri;
            return this;
        }

        public CompressOptions build() {
            // Every call to build returns the same instance, so setters used after build change
            // options that were already handed out.
            return options;
        }
    }
}
