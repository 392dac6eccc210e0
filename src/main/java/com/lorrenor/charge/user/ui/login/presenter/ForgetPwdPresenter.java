/*
 * Handles the password-reset screen. requestSmsCode asks for SMS permissions, submitCode asks the
 * server to text a verification code to a phone, and submitRegistration sends the phone, new
 * password and code to reset the password. Both network calls are registered through addDisposable
 * and report back through UserContract.View2.
 */
package com.lorrenor.charge.user.ui.login.presenter;

import android.Manifest;
import android.content.Context;

import app.user.contract.UserContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.net.api.UserRequests;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.utils.PermissionHelper;

public class ForgetPwdPresenter extends BasePresenter<UserContract.Presenter, UserContract.View2>
        implements UserContract.Presenter {

    /**
     * The SMS receive and read permissions, which requestSmsCode requests together.
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
    };

    public ForgetPwdPresenter(UserContract.View2 view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void submitCode(String phone) {
        // Both server branches show the returned message, so a non-200 code reaches the view in
        // the same way as success.
        addDisposable(UserRequests.queryUserInfo("user/account/retrieve/send/sms", phone, new HttpRequestCallback<BaseJsonHeader>() {
            @Override
            public void requestSuccess(BaseJsonHeader bJsonHeader) {
                int code = bJsonHeader.getCode();
                if (code == 200) {
                    //返回验证码成功
                    view.showMessage(bJsonHeader.getMessage());
                } else {
                    //返回错误
                    view.showMessage(bJsonHeader.getMessage());
                }
            }

            @Override
            public void requestError(ApiException e) {
                view.showMessage(e.getMessage());
            }
        }));
    }

    @Override
    public void requestSmsCode(Context context) {
        PermissionHelper.requestPermissions(context, permissions);
    }

    @Override
    public void submitRegistration(String phone, String newPwd, String userCode) {
        // A 200 code goes to showRegisterSuccess, while any other code or a failed request goes to
        // showCodeError, and loading is dismissed first in every case.
        addDisposable(UserRequests.resetPassword(phone, newPwd, userCode, new HttpRequestCallback<BaseJsonHeader>() {
            @Override
            public void requestSuccess(BaseJsonHeader baseJsonHeader) {
                view.dismissLoading();
                int code = baseJsonHeader.getCode();
                if (code == 200) {
                    view.showRegisterSuccess(baseJsonHeader.getMessage());
                } else {
                    view.showCodeError(baseJsonHeader.getMessage());
                }
            }

            @Override
            public void requestError(ApiException e) {
                view.dismissLoading();
                view.showCodeError(e.getMessage());
            }
        }));
    }
}
