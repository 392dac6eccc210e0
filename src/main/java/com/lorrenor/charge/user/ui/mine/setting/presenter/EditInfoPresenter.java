/*
 * Compresses a chosen image, uploads it, and sends the upload's returned value to an avatar
 * update; separately submits nickname changes, reporting each outcome to the bound ChargeView. For
 * images, install is the entry point: Luban compresses asynchronously, and either the compressed
 * file or, on failure, the original goes to uploadImage, whose success feeds checkVersion.
 * showMessage and its two private handlers form an independent nickname path over a reactive
 * stream from AccountApi. Each request's subscription is handed to addDisposable. The avatar and
 * nickname requests read the token and phone number from the shared UserCache instance captured in
 * the constructor.
 */
package com.lorrenor.charge.user.ui.mine.setting.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.api.UserApiRequests;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.utils.ToastUtils;

import config.AgreementUrls;
import net.velnelin.contract.ChargeContract;
import net.velnelin.contract.DownloadContract;
import upload.ImageUploadBean;
import upload.UploadResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditInfoPresenter extends BasePresenter<ChargeContract.ChargePresenter, ChargeContract.ChargeView> implements ChargeContract.ChargePresenter, DownloadContract.DownloadPresenter {

    /**
     * Cached user data supplying the token and phone number sent with the avatar and nickname
     * requests.
     */
    private UserDataStore userInfo;

    public EditInfoPresenter(ChargeContract.ChargeView view) {
        super(view);
        userInfo = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void uploadImage(File sourceFile) {
        // Posts the file to the single-file upload endpoint under AgreementUrls.baseUrl; the
        // string it returns becomes the head image value that checkVersion submits.
        addDisposable(UserApiRequests.uploadFile(AgreementUrls.baseUrl + "file/single/upload", sourceFile, new HttpRequestCallback<UploadResponse>() {

            @Override
            public void requestSuccess(UploadResponse data) {
                int code = data.getCode();
                // The upload service signals success with code 0, while the avatar and nickname
                // calls below expect 200.
                if (code == 0) {
                    String token = data.getData();
                    checkVersion(token);
                } else {
                    view.showError(code, data.getMessage());
                }
            }

            @Override
            public void requestError(ApiException exception) {
                view.showError(exception.getCode(), exception.getMessage());
            }
        }));
    }

    @Override
    public void install(Context context, final File sourceFile) {

        // ignoreBy(100) leaves small files uncompressed, and the filter below excludes others;
        // results arrive through the listener rather than as a return value.
        Luban.with(context)
                .load(sourceFile)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    // GIFs and empty paths are not compressed
                    @Override
                    public boolean apply(String path) {
                        // Returning false skips compression; the path is lowercased first, so .GIF
                        // and .gif are treated alike.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File compressedFile) {
                        // A successful compression continues straight into uploadImage and, if
                        // that succeeds, checkVersion.
                        uploadImage(compressedFile);
                    }

                    // Fall back to uploading the original file
                    @Override
                    public void onError(Throwable e) {
                        uploadImage(sourceFile);
                    }
                }).launch();
    }

    @Override
    public void checkVersion(String headImage) {
        // Sends the token, the head image value returned by the upload and the cached phone
        // number; on code 200 the returned DataBean is handed to the view through bindPresenter.
        addDisposable(UserApiRequests.updateAvatar(userInfo.getToken(), headImage, userInfo.getUserPhone(), new HttpRequestCallback<ImageUploadBean>() {

            @Override
            public void requestSuccess(ImageUploadBean data) {
                int code = data.getCode();
                if (code == 200) {
                    ImageUploadBean.DataBean userInfoBean = data.getData();
                    view.bindPresenter(userInfoBean);
                } else {
                    view.showError(code, data.getMessage());
                }
            }

            @Override
            public void requestError(ApiException exception) {
                view.showError(exception.getCode(), exception.getMessage());
            }
        }));
    }

    @Override
    public void showMessage(Context context, final String nickname) {

        // Comparing against the cached getCarType value stops the request when nothing changed;
        // equals is called on nickname, so a null nickname throws here.
        if (nickname.equals(userInfo.getCarType())) {
            ToastUtils.showCenterLongToast(context, "该昵称与原有昵称一致");
            return;
        }

        // The server identifies the user by phone number under the userId key.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userInfo.getUserPhone());
        params.put("userNickName", nickname);

        // The success lambda carries the nickname along so the handler can show the new value
        // without reading it back from the response.
        addDisposable(ApiHelper.getInstance().getAPIService(AccountApi.class)
                .updateNickName(userInfo.getToken(), params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseJsonHeader -> handleNicknameResult(nickname, baseJsonHeader),
                        throwable -> handleNicknameError(throwable)));
    }

    /**
     * Code 200 shows the new nickname; any other code sends the server message through showStatus,
     * the same channel used for thrown errors.
     */
    private void handleNicknameResult(String nickname, BaseJsonHeader baseJsonHeader) throws Exception {
        int code = baseJsonHeader.getCode();
        if (code == 200) {
            view.showText(nickname);
        } else {
            view.showStatus(code, baseJsonHeader.getMessage());
        }
    }

    private void handleNicknameError(Throwable e) throws Exception {
        // ApiException.of turns any throwable into a code and message, so transport failures reach
        // the view in the same form as server errors.
        ApiException apiException = ApiException.of(e);
        view.showStatus(apiException.getCode(), apiException.getMessage());
    }
}
