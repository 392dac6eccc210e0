// Stand-in for ImageWatcherHelper: puts an ImageWatcher over the activity's content and shows the tapped picture.
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        watcher = new ImageWatcher(activity);
        watcher.loader = loader;
        watcher.setVisibility(ImageWatcher.GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(watcher, -1, -1);
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        watcher.setPadding(0, statusBarHeight, 0, 0);
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resErrorImage) {
        watcher.errorImageRes = resErrorImage;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        watcher.longPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider ip) {
        watcher.indexProvider = ip;
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider lp) {
        watcher.loadingUIProvider = lp;
        return this;
    }

    /**
     * Uses the group only to find the tapped view's key, taken as the position (0 if the view is
     * absent); the library also animates from these thumbnails.
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        int index = imageGroupList.indexOfValue(i);
        watcher.show(index < 0 ? 0 : imageGroupList.keyAt(index), urlList);
    }

    public boolean handleBackPressed() {
        return watcher.handleBackPressed();
    }
}
