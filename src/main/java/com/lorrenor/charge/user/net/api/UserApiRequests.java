/*
 * Wraps a few Retrofit calls from AccountApi and ChargeServiceApi as static methods that build the
 * request parameter map, run the request through RxSchedulersHelper.io_main(), and report the
 * outcome to an HttpRequestCallback. Results go out through notifySuccess, and failures go through
 * notifyError, which turns the throwable into an ApiException first. Most methods also register
 * their Disposable in one shared static CompositeDisposable, so cancelAll can stop them together.
 * getUserInfo only returns its Disposable and does not register it.
 */
package com.lorrenor.charge.user.net.api;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.user.net.bean.AppVersion;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.net.bean.UserOrderLast;
import com.lorrenor.charge.user.net.bean.WelcomeAdvBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.lorrenor.charge.user.utils.ImageUtils;

import upload.ImageUploadBean;
import upload.UploadResponse;

public class UserApiRequests {

    /**
     * Computed once, when the class is first loaded, so BaseApplication.getInstance() must already
     * return the application by then.
     */
    public static String versionName = DeviceUtils.getVersionName(BaseApplication.getInstance());

    /**
     * Stays null until the first addDisposable call. It is static, so it is shared by every
     * request method and outlives any single screen.
     */
    protected static CompositeDisposable compositeDisposable;

    /**
     * Creates the container lazily, so a request can be registered before anything else has
     * touched this class.
     */
    public static void addDisposable(Disposable disposable) {
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * A null callback is allowed; the result is then dropped without error.
     */
    protected static void notifySuccess(Object result, HttpRequestCallback callback) {
        if (null != callback) {
            callback.requestSuccess(result);
        }
    }

    /**
     * The stack trace is printed even when callback is null. Callers only ever receive the
     * ApiException produced by handleException, never the raw throwable.
     */
    protected static void notifyError(Throwable throwable, HttpRequestCallback callback) {
        throwable.printStackTrace();
        ApiException ex = ApiException.handleException(throwable);
        if (null != callback) {
            callback.requestError(ex);
        }
    }

    /**
     * Sends {"userId": userId} with the token as the X-Token header. The returned Disposable is
     * not added to compositeDisposable, so cancelAll does not stop this request and the caller
     * must dispose of it.
     */
    public static Disposable getUserInfo(String token, String userId, HttpRequestCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        return ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getPersonalInfo(token, map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(personalFmBean -> onUserInfo(callback, personalFmBean),
                        throwable -> onUserInfoError(callback, throwable));

    }

    private static void onUserInfo(HttpRequestCallback callback, PersonalFmBean charge) throws Exception {
        notifySuccess(charge, callback);
    }

    private static void onUserInfoError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        notifyError(throwable, callback);
    }

    public static Disposable getAppVersion(HttpRequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        // The versionsCode entry is filled with the version name, not a numeric version code. It
        // is read again here instead of reusing versionName.
        map.put("appType", "ANDROID");
        map.put("versionsCode", DeviceUtils.getVersionName(BaseApplication.getInstance()));
        Disposable disposable = ApiHelper.getInstance().getAPIService(AccountApi.class)
                .getAppVersion(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(appSubmitBean -> onAppVersion(callback, appSubmitBean),
                        throwable -> onAppVersionError(callback, throwable));
        addDisposable(disposable);
        return disposable;
    }

    private static void onAppVersion(HttpRequestCallback callback, AppVersion charge) throws Exception {
        notifySuccess(charge, callback);
    }

    private static void onAppVersionError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        notifyError(throwable, callback);
    }

    public static Disposable getWelcomeAdvert(HttpRequestCallback callback) {
        Disposable disposable = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getWelcomeBanner()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(welcomeAdvBean -> onWelcomeAdvert(callback, welcomeAdvBean),
                        throwable -> onWelcomeAdvertError(callback, throwable));
        addDisposable(disposable);
        return disposable;
    }

    private static void onWelcomeAdvert(HttpRequestCallback callback, WelcomeAdvBean charge) throws Exception {
        notifySuccess(charge, callback);
    }

    private static void onWelcomeAdvertError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        notifyError(throwable, callback);
    }

    /**
     * The body holds only {"userCode": userCode}, with the token as the X-Token header.
     */
    public static Disposable getLastOrder(String token, String userCode, HttpRequestCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        Disposable disposable = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getLastQrOrder(token, map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(userOrderLast -> onLastOrder(callback, userOrderLast), throwable -> onLastOrderError(callback, throwable));
        addDisposable(disposable);
        return disposable;
    }

    private static void onLastOrder(HttpRequestCallback callback, UserOrderLast charge) throws Exception {
        notifySuccess(charge, callback);
    }

    private static void onLastOrderError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        notifyError(throwable, callback);
    }

    /**
     * clear() disposes every tracked subscription but leaves the container usable, so later
     * addDisposable calls keep working. It does nothing if no request has been registered yet.
     */
    public static void cancelAll() {
        if (null != compositeDisposable) {
            compositeDisposable.clear();
        }
    }

    public static Disposable uploadFile(String path, File file, HttpRequestCallback callback) {
        // 以新文件名重命名后上传
        String fileName = file.getParent() + "/" + DeviceUtils.getFileName() + ".jpg";
        File newFile = new File(fileName);
        file.renameTo(newFile);

        Map<String, String> map = new HashMap<>();
        // This form field is sent beside the file part and carries the server-side target path
        // from ImageUtils, separate from the upload URL.
        map.put("path", ImageUtils.getUploadPath());

        RequestBody name = RequestBody.create(MediaType.parse("image/*"), newFile);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("file", newFile.getName(), name);

        Disposable disposable = ApiHelper.getInstance().getAPIService(AccountApi.class)
                .uploadMultipartFile(path, map, imgFile)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(avatarResponse -> onUploadSuccess(callback, avatarResponse),
                        throwable -> onUploadError(callback, throwable));
        addDisposable(disposable);
        return disposable;
    }

    private static void onUploadSuccess(HttpRequestCallback callback, UploadResponse avatarResponse) throws Exception {
        notifySuccess(avatarResponse, callback);
    }

    private static void onUploadError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        notifyError(throwable, callback);
    }

    /**
     * Posts the already uploaded avatar reference plus userId to the avatar endpoint, not the
     * image bytes.
     */
    public static Disposable updateAvatar(String token, String avatar, String userId, HttpRequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("avatar", avatar);
        map.put("userId", userId);
        Disposable disposable = ApiHelper.getInstance().getAPIService(AccountApi.class)
                .uploadAvatar(token, map)
                .retryWhen(new RetryWithDelay(1, 1))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(avatarResponse -> onAvatarSuccess(callback, avatarResponse),
                        throwable -> onAvatarError(callback, throwable));
        addDisposable(disposable);
        return disposable;
    }

    private static void onAvatarSuccess(HttpRequestCallback callback, ImageUploadBean avatarResponse) throws Exception {
        notifySuccess(avatarResponse, callback);
    }

    private static void onAvatarError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        notifyError(throwable, callback);
    }

}
