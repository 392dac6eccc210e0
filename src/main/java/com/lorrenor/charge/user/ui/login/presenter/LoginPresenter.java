/*
 * Logs a user in with phone and password through AccountApi.login and reports the result to
 * ChargeBindContract.View2; loadChargeUsers only requests device permissions. The request is
 * scheduled with RxSchedulersHelper.io_main and its subscription is registered with addDisposable.
 * handleLoginResult and handleLoginError both dismiss loading before they report to the view.
 */
package com.lorrenor.charge.user.ui.login.presenter;

import android.Manifest;
import android.content.Context;

import app.user.contract.ChargeBindContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.utils.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<ChargeBindContract.Presenter, ChargeBindContract.View2>
        implements ChargeBindContract.Presenter {

    private String[] permissions = new String[]{
            Manifest.permission.VIBRATE,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.PACKAGE_USAGE_STATS
    };

    public LoginPresenter(ChargeBindContract.View2 view) {
        super(view);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadChargeUsers(Context context) {
        PermissionHelper.requestPermissions(context, permissions);
    }

    @Override
    public void bindChargeUser(Context context, String phone, String pwd) {
        // In the login form, pushTag holds the device model, version is the fixed string v110, and
        // pushRegId is sent empty.
        Map<String, Object> params = new HashMap<>();
        params.put("pushRegId", "");
        params.put("pushTag", DeviceUtils.getModel());
        params.put("userPwd", pwd);
        params.put("userTel", phone);
        params.put("version", "v110");
        addDisposable(ApiHelper.getInstance().getAPIService(AccountApi.class)
                .login(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(chargeUserBean -> handleLoginResult(pwd, chargeUserBean),
                        this::handleLoginError));
    }

    private void handleLoginResult(String pwd, ChargeUserBean chargeUserBean) throws Exception {
        view.dismissLoading();
        // A null body only dismisses loading, and the view receives neither a success nor an
        // error.
        if (chargeUserBean == null) {
            return;
        }
        int code = chargeUserBean.getCode();
        if (code == 200) {
            ChargeUserBean.DataBean chargeUserList = chargeUserBean.getData();
            view.showChargeUser(pwd, chargeUserList);
        } else {
            view.showBindError(code, chargeUserBean.getMessage());
        }
    }

    private void handleLoginError(Throwable throwable) throws Exception {
        view.dismissLoading();
        // ApiException.handle turns any throwable into a code and a message. Network and parse
        // failures therefore reach the view through the same showBindError as server codes.
        ApiException apiException = ApiException.handle(throwable);
        view.showBindError(apiException.getCode(), apiException.getMessage());
    }

}
