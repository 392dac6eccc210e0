/*
 * Submits a password change for the cached user and routes the reply to a LoginView. login builds
 * an X-Token header and a body holding the phone-number userId and both passwords, then subscribes
 * to AccountApi.updatePassword. The two private handlers split server replies from thrown errors.
 */
package com.lorrenor.charge.user.ui.mine.setting.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import net.velnelin.contract.LoginContract;

import java.util.HashMap;
import java.util.Map;

public class PwdModifyPresenter extends BasePresenter<LoginContract.LoginPresenter2, LoginContract.LoginView> implements LoginContract.LoginPresenter2 {
    /**
     * Source of the token and phone number, read each time a change is submitted.
     */
    private UserDataStore userInfo;

    public PwdModifyPresenter(LoginContract.LoginView view) {
        super(view);
        userInfo = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void login(String oldPassword, String newPassword) {

        Map<String, String> headers = new HashMap<>();
        // Here the token travels in a header map under X-Token, whereas EditInfoPresenter passes
        // it as a separate argument.
        headers.put("X-Token", userInfo.getToken());

        Map<String, String> params = new HashMap<>();
        // login receives the old password first and the new one second; the keys below map them to
        // oldUserPwd and newUserPwd.
        params.put("userId", userInfo.getUserPhone());
        params.put("newUserPwd", newPassword);
        params.put("oldUserPwd", oldPassword);

        addDisposable(ApiHelper.getInstance().getAPIService(AccountApi.class)
                .updatePassword(headers, params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseJsonHeader -> handlePasswordResult(baseJsonHeader),
                        throwable -> handlePasswordError(throwable)));
    }

    private void handlePasswordResult(BaseJsonHeader baseJsonHeader) throws Exception {
        int code = baseJsonHeader.getCode();
        // On 200 the server message itself goes to showAccount; any other code goes to showResult
        // together with the code, which handlePasswordError also uses.
        if (code == 200) {
            view.showAccount(baseJsonHeader.getMessage());
        } else {
            view.showResult(code, baseJsonHeader.getMessage());
        }
    }

    private void handlePasswordError(Throwable e) throws Exception {
        ApiException apiException = ApiException.of(e);
        view.showResult(apiException.getCode(), apiException.getMessage());
    }
}
