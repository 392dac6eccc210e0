/*
 * Fetches the current user's shop balance and reports it to the balance center view. loadBalance
 * sends userId and shopId to getShopBalance, passing userSession.getAvatar() as the first
 * argument, and hands the subscription to addDisposable. The response code then decides between
 * showBalance and showError, while thrown failures are turned into an ApiException for showError.
 * Neither path hides a loading indicator.
 */
package com.lorrenor.charge.user.ui.mine.balance.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;

import java.util.HashMap;
import java.util.Map;

import contract.BalanceCenterContract;
import response.BalanceResponse;

public class BalanceCenterPresenter extends BasePresenter<BalanceCenterContract.BalanceCenterPresenterContract, BalanceCenterContract.BalanceCenterView> implements BalanceCenterContract.BalanceCenterPresenterContract {

    private UserDataStore userSession = UserCache.getInstance();

    public BalanceCenterPresenter(BalanceCenterContract.BalanceCenterView view) {
        super(view);
    }

    @Override
    public void loadBalance(RechargeBundleInfo bundleInfo) {
        // Falls back to shop 1 when no bundle info is given.
        int shopId = 1;
        if (null != bundleInfo) {
            shopId = bundleInfo.getShopId();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("shopId", shopId);

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getShopBalance(
                        userSession.getAvatar()
                        , params
                )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::handleBalanceResult,
                        this::handleBalanceError));
    }

    @Override
    public void start() {

    }

    private void handleBalanceResult(BalanceResponse body) throws Exception {
        int code = body.getCode();
        // Only 200 counts as success; any other code shows the server message with that code.
        if (code == 200) {
            double mBalance = body.getBalance();
            view.showBalance(mBalance);
        } else {
            view.showError(code, body.getMessage());
        }
    }

    private void handleBalanceError(Throwable e) throws Exception {
        // Maps any thrown error to a code and message, so the view gets the same showError call as
        // a server rejection.
        ApiException mError = ApiException.fromThrowable(e);
        view.showError(mError.getCode(), mError.getMessage());
    }
}
