/*
 * Runs the registration screen's network work: it requests the SMS code, submits the registration
 * form and tries to bind an existing account by logging in with it. Each call is registered
 * through addDisposable, so it belongs to the presenter's lifetime, and each result goes back to
 * the view. A registration response goes through the io_main schedulers to onRegisterResult or
 * onRegisterError, and both of those dismiss the loading state first. A bind either shows the user
 * info on code 200 or switches the view to the registration path.
 */
package com.lorrenor.charge.user.ui.login.presenter;

import android.Manifest;
import android.content.Context;

import app.user.contract.ChargeBindContract;
import app.user.contract.RegisterContract;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.api.UserRequests;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.net.bean.RegisterModel;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.utils.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterContract.Presenter, RegisterContract.View2> implements RegisterContract.Presenter, ChargeBindContract.Presenter {

    /**
     * SMS permissions that loadChargeUsers asks for.
     */
    private String[] smsPermissions = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};

    public RegisterPresenter(RegisterContract.View2 view) {
        super(view);
    }

    /**
     * Handles a registration response after the loading state is dismissed. Code 200 passes the
     * data, together with the phone and password the user typed, to showRegisterResult. Any other
     * code, such as 500, goes to showRegisterError with the server's message. The method declares
     * Exception so it fits the Rx consumer lambda.
     */
    private void onRegisterResult(String phone, String pwd, RegisterModel registerModel) throws Exception {
        view.dismissLoading();
        int code = registerModel.getCode();
        if (code == 200) {
            RegisterModel.DataBean dataBean = registerModel.getData();
            view.showRegisterResult(dataBean, phone, pwd);
        } else {
            view.showRegisterError(code, registerModel.getMessage());
        }
    }

    /**
     * Transport and parsing failures end here. ApiException.fromThrowable turns the throwable into
     * a code and a message, so the view handles them through the same showRegisterError path as
     * server-side rejections.
     */
    private void onRegisterError(Throwable throwable) throws Exception {
        view.dismissLoading();
        ApiException apiException= ApiException.fromThrowable(throwable);
        view.showRegisterError(apiException.getCode(),apiException.getMessage());
    }

    @Override
    public void register(String phone, String code, String pwd) {
        // The keys are the form field names the endpoint reads. userSex is always sent as the
        // fixed literal, whatever the user entered.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userTel", phone);
        paramMap.put("userPwd", pwd);
        paramMap.put("userSex", "男");
        paramMap.put("smsCode", code);
        // io_main runs the request off the main thread and delivers the result on it, which the
        // view calls need.
        addDisposable(ApiHelper.getInstance().getAPIService(AccountApi.class).register(paramMap)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        registerModel -> onRegisterResult(phone, pwd, registerModel),
                        throwable -> onRegisterError(throwable)
                )
        );
    }


    @Override
    public void requestCode(String phone) {
        // Uses the registration SMS path for the given phone. A success with any code, and an
        // error too, only shows the message as a toast; no loading state is touched.
        addDisposable(UserRequests.queryUserInfo("user/account/register/send/sms", phone, new HttpRequestCallback<BaseJsonHeader>() {
            @Override
            public void requestSuccess(BaseJsonHeader baseJsonHeader) {
                if (baseJsonHeader.getCode() == 200) {
                    view.showToast(baseJsonHeader.getMessage());
                } else {
                    view.showToast(baseJsonHeader.getMessage());
                }
            }

            @Override
            public void requestError(ApiException exception) {
                view.showToast(exception.getMessage());
            }
        }));
    }

    @Override
    public void loadChargeUsers(Context context) {
        // Only requests the two SMS permissions for the given context.
        PermissionHelper.requestPermissions(context, smsPermissions);
    }

    @Override
    public void start() {

    }

    @Override
    public void bindChargeUser(Context context, String accountName, String password) {
        // Logs in with the supplied credentials and an empty third argument.
        addDisposable(UserRequests.loginUser(accountName, password, "", new HttpRequestCallback<ChargeUserBean>() {
            @Override
            public void requestSuccess(ChargeUserBean dataBean) {
                view.dismissLoading();
                // A null body stops here, after loading has already been dismissed, so nothing
                // else is shown.
                if (dataBean == null) return;
                if (dataBean.getCode() == 200) {
                    ChargeUserBean.DataBean dataBean1 = dataBean.getData();
                    view.showUserInfo(password, dataBean1);
                } else {
                    // A non-200 login result sends the view to the registration path instead of
                    // showing user info.
                    view.showRegisterLoading();
                }
            }

            @Override
            public void requestError(ApiException exception) {
                view.dismissLoading();
                // A failed login takes the same registration path as a non-200 result.
                view.showRegisterLoading();
            }
        }));
    }

}
