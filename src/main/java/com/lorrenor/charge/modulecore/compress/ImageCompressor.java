/*
 * Decodes each source image through the ContentResolver and writes it as JPEG to the single output
 * Uri from the options. All work runs on the calling thread: onStart comes first, then onSuccess
 * or onError for each image in list order.
 */
package com.lorrenor.charge.modulecore.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Re-encodes images as JPEG at the options' quality, one after the other, into the output Uri.
 */
public class ImageCompressor {
    private final Context context;
    private final CompressOptions options;
    private final List<Uri> images;
    private final CompressEvents.Listener listener;

    private ImageCompressor(Context context, CompressOptions options, List<Uri> images, CompressEvents.Listener listener) {
        this.context = context;
        this.options = options;
        this.images = images;
        this.listener = listener;
    }

    public static ImageCompressor create(Context context, CompressOptions options, List<Uri> images, CompressEvents.Listener listener) {
        return new ImageCompressor(context, options, images, listener);
    }

    public void launch() {
        listener.onStart();
        for (Uri uri : images) {
            // try-with-resources closes both streams even on failure, and the output stream is
            // opened anew for each image.
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = context.getContentResolver().openOutputStream(options.outputUri)) {
                // decodeStream returns null for data it cannot decode. The compress call then
                // throws NullPointerException, which is caught and reported through onError.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, out);
                out.flush();
                listener.onSuccess(options.outputUri);
            } catch (Exception e) {
                // A failure on one image is reported, and the loop goes on to the next image.
                listener.onError(e);
            }
        }
    }
}
