// Stand-in for Luban: compresses pictures to JPEG in the cache dir off the main thread, reporting on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Luban {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreSize = 100;
        private boolean focusAlpha;
        private CompressionPredicate predicate = path -> true;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            return load(Collections.singletonList(file));
        }

        public <T> Builder load(List<T> list) {
            for (T item : list) files.add(new File(String.valueOf(item)));
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreSize = size;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each file gets its own new thread, so files compress in parallel and their callbacks can
         * arrive in any order, unlike Luban, which runs them one after another on a serial
         * executor.
         */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            for (File file : files) {
                new Thread(() -> {
                    main.post(listener::onStart);
                    try {
                        File result = compress(file);
                        main.post(() -> listener.onSuccess(result));
                    } catch (Exception e) {
                        main.post(() -> listener.onError(e));
                    }
                }).start();
            }
        }

        private File compress(File file) throws Exception {
            if (!predicate.apply(file.getPath()) || file.length() <= ignoreSize * 1024L) return file;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            // The sample size here is just the longer side divided by 1280, and no EXIF rotation
            // is applied, unlike Luban, which picks the scale from the image's aspect ratio and
            // turns JPEGs upright.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1280);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) throw new IllegalArgumentException("not an image: " + file);
            File out = new File(context.getCacheDir(), "luban_disk_cache/" + UUID.randomUUID() + (focusAlpha ? ".png" : ".jpg"));
            out.getParentFile().mkdirs();
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
            }
            return out;
        }
    }
}
