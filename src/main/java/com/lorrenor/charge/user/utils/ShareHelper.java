/*
 * Shares a web page to one platform through the social share SDK. It builds a web media object
 * with a title, a description and a thumbnail, then starts a ShareAction whose listener reports
 * failure or cancellation with a toast on the UI thread.
 */
package com.lorrenor.charge.user.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享助手类
 */

public class ShareHelper {
    /**
     * Compared with platform.name() to word the error toast as a failed favorite instead of a
     * failed share.
     */
    private static final String FAVORITE_PLATFORM_NAME = "WEIXIN_FAVORITE";

    /**
     * 分享网页
     *
     * @param act           activity
     * @param url           网页地址
     * @param title         分享标题
     * @param desc          描述
     * @param imgUrl        图片地址
     * @param localImgResId 本地图片
     * @param platform      平台
     */
    public static void shareWebPage(Activity act, String url,
                                    String title, String desc, String imgUrl, int localImgResId,
                                    SHARE_MEDIA platform) {
        // Final copy captured by the listener and the Runnables below.
        final Activity activity = act;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(desc);

        UMImage thumb = null;
        // A null or empty imgUrl falls back to the local drawable resource; otherwise the remote
        // image is used.
        if (TextUtils.isEmpty(imgUrl)) {
            thumb = new UMImage(activity, localImgResId);
        } else {
            thumb = new UMImage(activity, imgUrl);
        }
        umWeb.setThumb(thumb);

        new ShareAction(activity).setPlatform(platform)
                .withMedia(umWeb).setCallback(new UMShareListener() {
            // Start and success give no feedback; only error and cancel show a toast.
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(final SHARE_MEDIA platform, Throwable throwable) {
                if (throwable != null) {
                    // Only the message is logged, and only when a throwable is supplied.
                    FileLogger.debug("throw", "throw:" + throwable.getMessage());
                }
                // Posting through runOnUiThread lets the toast show whichever thread delivers the
                // callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, platform.name().equals(FAVORITE_PLATFORM_NAME)
                                ? platform + " 收藏失败" : platform + " 分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(final SHARE_MEDIA platform) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, platform + " 分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).share();
    }

}
