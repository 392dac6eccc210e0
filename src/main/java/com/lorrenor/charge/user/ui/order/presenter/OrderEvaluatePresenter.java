/*
 * Handles an order review with optional photos. With photos, compressImages first hands each
 * compressed image back to the view as a cache file. uploadImages then posts those files in one
 * multipart request. On a code of 0 its result handler calls submitEvaluate with the returned data
 * string and clears the cache directory. Without photos, submitEvaluate can be called directly.
 * The loading indicator is hidden by the final comment result or by an upload failure, but not
 * after a successful upload, because the chained comment request is still pending.
 */
package com.lorrenor.charge.user.ui.order.presenter;

import contract.OrderEvaluateContract;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.compress.CompressEvents;
import com.lorrenor.charge.modulecore.compress.CompressOptions;
import com.lorrenor.charge.modulecore.compress.ImageCompressor;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.CacheUtils;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.FileUtils;
import com.lorrenor.charge.user.utils.ImageUtils;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AgreementUrls;
import upload.UploadResponse;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 订单评论
 */
public class OrderEvaluatePresenter extends BasePresenter<OrderEvaluateContract.Presenter, OrderEvaluateContract.View> implements OrderEvaluateContract.Presenter {
    private UserDataStore session = UserCache.getInstance();

    public OrderEvaluatePresenter(OrderEvaluateContract.View view) {
        super(view);
    }

    /**
     * Comment submission succeeds only on code 200. Other codes go to onEvaluateFailed with the
     * server message.
     */
    private void onEvaluateResult(BaseJsonHeader response) throws Exception {
        view.hideLoading();
        int code = response.getCode();
        if (code == 200)
            view.onEvaluateSuccess();
        else
            view.onEvaluateFailed(code, response.getMessage());
    }

    /**
     * Thrown request errors are mapped with ApiException.from and reported through the same
     * onEvaluateFailed callback.
     */
    private void onEvaluateError(Throwable throwable) throws Exception {
        view.hideLoading();
        ApiException error = ApiException.from(throwable);
        view.onEvaluateFailed(error.getCode(), error.getMessage());
    }

    /**
     * 提交评论
     */
    @Override
    public void submitEvaluate(String orderId, double commentCode, String commentContent, String urlStr) {
        // The map is a concurrent map, which rejects null values. A null orderId, commentContent
        // or user phone therefore makes put throw a NullPointerException before any request is
        // sent.
        Map<String, Object> params = Maps.newConcurrentMap();
        params.put("orderId", orderId);
        // The rating arrives as a double and the cast truncates it toward zero, so 4.5 is sent as
        // 4.
        params.put("commentCode", (int) commentCode);
        params.put("commentContent", commentContent);
        params.put("userId", session.getUserPhone());
        // urlStr is left out when it is null or empty, so a comment without photos sends no urlStr
        // key at all.
        if (!TextUtils.isEmpty(urlStr))
            params.put("urlStr", urlStr);
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).submitComment(session.getAvatar(), params).compose(RxSchedulersHelper.io_main()).subscribe(this::onEvaluateResult, this::onEvaluateError));
    }


    /**
     * The upload endpoint signals success with code 0, not the 200 used by the comment endpoint.
     * response.getData() is the string passed to submitEvaluate as urlStr.
     */
    private void onImageUploadResult(String orderId, double commentCode, String commentContent, Context context, UploadResponse response) throws Exception {
        int code = response.getCode();
        if (code == 0) {
            submitEvaluate(orderId, commentCode, commentContent, response.getData());
            // The cache directory holding the compressed files is cleared right after the comment
            // request is started. The loading indicator stays up until that request finishes.
            CacheUtils.clearDirectory(FileUtils.getCacheDirPath(context));
        } else {
            view.hideLoading();
            view.onUploadFailed(code, response.getMessage());
        }
    }

    /**
     * When the upload fails, onUploadFailed is reported and submitEvaluate is never reached, so
     * the comment is not sent.
     */
    private void onImageUploadError(Throwable throwable) throws Exception {
        view.hideLoading();
        ApiException error = ApiException.from(throwable);
        view.onUploadFailed(error.getCode(), error.getMessage());
    }


    /**
     * 上传图片
     */
    @Override
    public void uploadImages(final Context context, List<File> images, String orderId, double commentCode, String commentContent) {
        Map<String, String> params = new HashMap<>();
        // The server-side path goes as a plain form field alongside the file parts.
        params.put("path", ImageUtils.getUploadPath());
        List<MultipartBody.Part> files = new ArrayList<>();
        for (File image : images) {
            // Each file becomes a part named "file" under its own file name. An empty list still
            // sends the request, with no file parts.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), image);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", image.getName(), requestBody);
            files.add(body);
            FileLogger.info("上传图片地址：", image.getPath());
        }
        // The full URL is built from AgreementUrls.baseUrl plus a fixed suffix. The lambda
        // captures the review fields so that the result handler can chain into submitEvaluate.
        addDisposable(ApiHelper.getInstance().getAPIService(AccountApi.class).uploadMultipartList(AgreementUrls.baseUrl + "file/mul/upload/same", params, files).compose(RxSchedulersHelper.io_main())
                .subscribe(response -> this.onImageUploadResult(orderId, commentCode, commentContent, context, response), this::onImageUploadError));
    }

    /**
     * 图片压缩
     */
    @Override
    public <T> void compressImages(final Context context, List<T> target, List<Uri> images) {
        // Images are compressed at quality 50. Each call inserts a new empty row into the external
        // MediaStore and uses its URI as the output target.
        ImageCompressor.create(context,
                new CompressOptions.Builder()
                        .setQuality(50)
                        .setOutputUri(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()))
                        .build(), images, new CompressEvents.Listener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Uri uri) {
                        // The compressed image is decoded from its URI and written through
                        // bitmapToPngBytes into a cache file named with a random UUID plus ".jpg".
                        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            String avatarPath = FileUtils.getCachePath(context, DeviceUtils.generateUUID() + ".jpg");
                            // When no cache path is returned, the image is dropped and the view is
                            // not told.
                            if (!TextUtils.isEmpty(avatarPath)) {
                                File file = FileUtils.writeBytesToFile(FileUtils.bitmapToPngBytes(bitmap), avatarPath);
                                if (file.exists())
                                    view.onImageCompressed(file);
                            }
                        } catch (IOException e) {
                            // Read or write failures are only printed, and onCompressError is not
                            // called for them.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reported by the compressor reach the view with just the exception
                        // message.
                        e.printStackTrace();
                        view.onCompressError(e.getMessage());
                    }
                }).launch();
    }

    @Override
    public void start() {

    }

}
