/*
 * Handles SMS login in two calls. loadPayInfo asks AccountApi to send a login SMS to a phone, and
 * payForUser then logs in with that phone and the received code. Each request is scheduled with
 * RxSchedulersHelper.io_main, registered with addDisposable, and handled by a pair of private
 * methods that dismiss loading first. The SMS step reports only a message through showPayInfo. The
 * login step passes user data to showPayResult or a message to showPayError.
 */
package com.lorrenor.charge.user.ui.login.presenter;

import android.content.Context;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.bean.PayForUserInfo;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.util.HashMap;
import java.util.Map;

import app.user.contract.PayInfoContract;

public class PayForLoginPresenter extends BasePresenter<PayInfoContract.Presenter, PayInfoContract.View2>
        implements PayInfoContract.Presenter {

    public PayForLoginPresenter(PayInfoContract.View2 view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadPayInfo(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("userTel", phone);
        addDisposable(ApiHelper.getInstance().getAPIService(AccountApi.class)
                .sendLoginSms(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::handleSmsSent,
                        this::handleSmsError));
    }

    private void handleSmsSent(BaseJsonHeader baseJsonHeader) throws Exception {
        view.dismissLoading();
        // The message is shown whatever code the server returned, because no code check is made
        // here.
        view.showPayInfo(baseJsonHeader.getMessage());
    }

    private void handleSmsError(Throwable e) throws Exception {
        view.dismissLoading();
        ApiException apiException = ApiException.handle(e);
        // Errors also go to showPayInfo, so the view shows a failure message the same way as a
        // send confirmation.
        view.showPayInfo(apiException.getMessage());
    }

    @Override
    public void payForUser(Context context, String phone, String smsCode) {
        // These are the same fields as the password login, with smsCode in place of userPwd.
        Map<String, Object> params = new HashMap<>();
        params.put("pushRegId", "");
        params.put("pushTag", DeviceUtils.getModel());
        params.put("smsCode", smsCode);
        params.put("userTel", phone);
        params.put("version", "v110");
        addDisposable(ApiHelper.getInstance().getAPIService(AccountApi.class)
                .loginBySms(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::handlePayInfoResult,
                        this::handlePayInfoError));
    }

    private void handlePayInfoResult(PayForUserInfo payForUserInfo) throws Exception {
        view.dismissLoading();
        // For a null response, loading is dismissed and nothing else is reported.
        if (payForUserInfo == null) {
            return;
        }
        int code = payForUserInfo.getCode();
        // Code 200 passes the data bean on, and any other code shows the server's message.
        if (code == 200) {
            PayForUserInfo.DataBean userInfo = payForUserInfo.getData();
            view.showPayResult(userInfo);
        } else {
            view.showPayError(payForUserInfo.getMessage());
        }
    }

    private void handlePayInfoError(Throwable throwable) throws Exception {
        view.dismissLoading();
        ApiException apiException = ApiException.handle(throwable);
        view.showPayError(apiException.getMessage());
    }
}
