/*
 * Asks the server whether the logged-in account can be deleted, and reports the answer to the
 * account-deletion view. checkAccountLevel sends the request, and one of the two private callbacks
 * handles the reply. Each callback first dismisses the loading indicator, then shows either the
 * deletability flag or an error.
 */
package com.lorrenor.charge.user.ui.mine.delaccount.presenter;

import delaccount.AccountDelContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.ui.mine.model.UserLevelInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginAccountDelPresenter extends BasePresenter<AccountDelContract.Presenter, AccountDelContract.View> implements AccountDelContract.Presenter {
    private UserDataStore userManager = UserCache.getInstance();

    public LoginAccountDelPresenter(AccountDelContract.View view) {
        super(view);
    }

    /**
     * Only a response code of 200 counts as success, and then the view receives the boolean from
     * isData(). Any other code is passed to showError together with the server message.
     */
    private void onLevelInfoLoaded(UserLevelInfo userLevelInfo) throws Exception {
        view.dismissLoading();
        int code = userLevelInfo.getCode();
        if (code == 200) {
            view.showCanDelete(userLevelInfo.isData());
        }else{
            view.showError(code, userLevelInfo.getMessage());
        }

    }

    /**
     * ApiException.fromThrowable turns any failure into a code and message pair, so network and
     * server errors reach the view through the same showError call as a non-200 response.
     */
    private void onLevelInfoError(Throwable e) throws Exception {
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(e);
        view.showError(apiException.getCode(), apiException.getMessage());
    }

    @Override
    public void start() {

    }

    @Override
    public void checkAccountLevel() {
        // The user id parameter is filled from getUserPhone(), and the value from getAvatar() goes
        // as the first argument of checkPersonalLevel.
        Map<String, Object> param = new HashMap<>();
        param.put("userId",userManager.getUserPhone());
        // The subscription is handed to addDisposable, and the result is delivered through the
        // scheduler set by RxSchedulersHelper.io_main() before onLevelInfoLoaded or
        // onLevelInfoError runs.
        addDisposable(ApiHelper.getInstance().getAPIService(AccountApi.class)
                .checkPersonalLevel(userManager.getAvatar(),param)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        userLevelInfo -> onLevelInfoLoaded(userLevelInfo),
                        throwable -> onLevelInfoError(throwable))
        );

    }
}
