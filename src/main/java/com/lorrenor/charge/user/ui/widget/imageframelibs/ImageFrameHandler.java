/*
 * Frame animation driven by a main-thread Handler. start() posts a Runnable that shows the frame
 * at index, advances it and reposts itself after frameDelay. Drawables are loaded from Resources
 * by id and, when caching is on, kept per index. stop() pauses on the current frame; destroy()
 * also drops the cache and the view. Instances come only from ResourceHandlerBuilder.
 */
package com.lorrenor.charge.user.ui.widget.imageframelibs;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.ImageView;

/**
 * Plays a list of drawable resources as a frame animation on an ImageView.
 */
public class ImageFrameHandler {
    private final Resources resources;
    private final int[] resIds;
    private final boolean loop;
    private final boolean cacheEnabled;
    private final long frameDelay;
    private final SparseArray<Drawable> cache = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private ImageView imageView;

    private ImageFrameHandler(ResourceHandlerBuilder builder) {
        resources = builder.resources;
        resIds = builder.resIds;
        loop = builder.loop;
        cacheEnabled = builder.cacheEnabled;
        // Frames per second are turned into a delay in ms with integer division: 10 fps gives
        // 100ms and 30 gives 33. Zero or a negative fps counts as 1, giving 1000ms.
        frameDelay = 1000L / Math.max(1, builder.fps);
        index = builder.startIndex;
    }

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // After destroy() the view is null, so a frame still queued ends the chain here; a
            // null or empty id list never shows anything.
            if (imageView == null || resIds == null || resIds.length == 0) {
                return;
            }
            // Past the last frame, a looping animation wraps to 0. Otherwise index resets to 0 and
            // the chain stops, so a later start() replays from the first frame. A start index
            // beyond the list takes this branch on the first run.
            if (index >= resIds.length) {
                if (!loop) {
                    index = 0;
                    return;
                }
                index = 0;
            }
            // The cache is keyed by frame index; with caching off, every pass reloads each
            // drawable from resources.
            Drawable drawable = cache.get(index);
            if (drawable == null) {
                drawable = resources.getDrawable(resIds[index]);
                if (cacheEnabled) {
                    cache.put(index, drawable);
                }
            }
            imageView.setImageDrawable(drawable);
            index++;
            handler.postDelayed(this, frameDelay);
        }
    };

    public void start(ImageView imageView) {
        this.imageView = imageView;
        // Removing any pending frame first keeps a repeated start() from running two chains at
        // double speed.
        handler.removeCallbacks(nextFrame);
        handler.post(nextFrame);
    }

    public void stop() {
        handler.removeCallbacks(nextFrame);
    }

    public void destroy() {
        stop();
        cache.clear();
        imageView = null;
    }

    public static class ResourceHandlerBuilder {
        private final Resources resources;
        private final int[] resIds;
        private boolean loop;
        private boolean cacheEnabled;
        private int fps = 10;
        private int startIndex;
        /**
         * The last handler built, used only by the builder's stop().
         */
        private ImageFrameHandler handler;

        public ResourceHandlerBuilder(Resources resources, int[] resIds) {
            this.resources = resources;
            this.resIds = resIds;
        }

        public ResourceHandlerBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public ResourceHandlerBuilder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public ResourceHandlerBuilder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public ResourceHandlerBuilder setStartIndex(int startIndex) {
            // Negative start indexes are raised to 0.
            this.startIndex = Math.max(0, startIndex);
            return this;
        }

        public ImageFrameHandler build() {
            handler = new ImageFrameHandler(this);
            return handler;
        }

        public void stop() {
            if (handler != null) {
                handler.stop();
            }
        }
    }
}
