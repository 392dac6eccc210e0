// Stand-in for ImageWatcher: a full-screen view showing one picture of a group; a tap or Back closes it.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows only the picture at the given position, with no swiping to its neighbours and no zoom from
 * the thumbnail, so onPageChanged fires once per show; the library pages through the whole list.
 */
public class ImageWatcher extends FrameLayout {
    final ImageView imageView;
    Loader loader;
    int errorImageRes;
    OnPictureLongPressListener longPressListener;
    IndexProvider indexProvider;
    LoadingUIProvider loadingUIProvider;
    private View indexView, loadingView;
    private List<Uri> urls;
    private int position;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> handleBackPressed());
        imageView.setOnLongClickListener(v -> {
            if (longPressListener != null) longPressListener.onPictureLongPress(imageView, urls.get(position), position);
            return true;
        });
        addView(imageView, new LayoutParams(-1, -1));
    }

    void show(int position, List<Uri> urls) {
        this.urls = urls;
        this.position = position;
        setVisibility(VISIBLE);
        if (indexProvider != null) {
            if (indexView == null) addView(indexView = indexProvider.initialView(getContext()));
            indexProvider.onPageChanged(this, position, urls);
        }
        if (loadingUIProvider != null && loadingView == null) addView(loadingView = loadingUIProvider.initialView(getContext()));
        if (loadingView != null) loadingUIProvider.start(loadingView);
        loader.load(getContext(), urls.get(position), new LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                imageView.setImageDrawable(resource);
                if (loadingView != null) loadingUIProvider.stop(loadingView);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorImageRes != 0) imageView.setImageResource(errorImageRes);
                else imageView.setImageDrawable(errorDrawable);
                if (loadingView != null) loadingUIProvider.stop(loadingView);
            }
        });
    }

    /**
     * Hides at once; the library first animates the picture back to its thumbnail.
     */
    boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        setVisibility(GONE);
        return true;
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }
}
