/*
 * Drives the account-deletion form in two steps: sending an SMS code to a phone number, then
 * submitting that code to the logout endpoint. Each step builds a parameter map and calls
 * AccountApi with the value from getAvatar() as the first argument. The subscription is registered
 * through addDisposable, and the reply goes to a private success or error callback. The SMS step
 * reports only a message. The verify step dismisses the loading indicator and reports both a code
 * and a message.
 */
package com.lorrenor.charge.user.ui.mine.delaccount.presenter;

import delaccount.DelDetailEditContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.util.HashMap;
import java.util.Map;

public class LoginDelDetailEditPresenter extends BasePresenter<DelDetailEditContract.Presenter, DelDetailEditContract.View> implements DelDetailEditContract.Presenter {
    private UserDataStore userManager = UserCache.getInstance();

    public LoginDelDetailEditPresenter(DelDetailEditContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }

    /**
     * The response code is read but never checked. The view gets the server message for every
     * reply, whether the send succeeded or failed. Loading is not dismissed on this path.
     */
    private void onSmsResponse(BaseJsonHeader baseJsonHeaderBody) throws Exception {
        int code = baseJsonHeaderBody.getCode();
        String message = baseJsonHeaderBody.getMessage();
        view.showMessage(message);
    }

    /**
     * A failed request surfaces only as a message. Unlike the verify path, the error code is
     * dropped.
     */
    private void onSmsError(Throwable e) throws Exception {
        ApiException apiException = ApiException.fromThrowable(e);
        view.showMessage(  apiException.getMessage());
    }

    /**
     * Every reply, whatever its code, is passed to showError. The view therefore has to tell
     * success from failure by the code.
     */
    private void onVerifyResponse(BaseJsonHeader baseJsonHeaderBody) throws Exception {
        view.dismissLoading();
        int code = baseJsonHeaderBody.getCode();
        String message = baseJsonHeaderBody.getMessage();
        view.showError(code, message);
    }

    private void onVerifyError(Throwable e) throws Exception {
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(e);
        view.showError(apiException.getCode(), apiException.getMessage());
    }

    /**
     * Only the typed phone number is sent, under the key "userTel".
     */
    @Override
    public void sendSmsCode(String phone) {
        Map<String, Object> param = new HashMap<>();
        param.put("userTel",phone);
        addDisposable(ApiHelper.getInstance().getAPIService(AccountApi.class)
                .sendLogoutSms(userManager.getAvatar(),param)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        accountDelInfo -> onSmsResponse(accountDelInfo),
                        throwable -> onSmsError(throwable))
        );
    }

    /**
     * Sends three values: the cached user phone as "userId", the typed number as "userTel" and the
     * entered code as "smsCode". The server matches the code against the phone it was sent to.
     */
    @Override
    public void verifySmsCode(String phone, String verifyCode) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId",userManager.getUserPhone());
        param.put("userTel",phone);
        param.put("smsCode",verifyCode);
        addDisposable(ApiHelper.getInstance().getAPIService(AccountApi.class)
                .logout(userManager.getAvatar(),param)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        accountDelInfo -> onVerifyResponse(accountDelInfo),
                        throwable -> onVerifyError(throwable))
        );
    }
}
