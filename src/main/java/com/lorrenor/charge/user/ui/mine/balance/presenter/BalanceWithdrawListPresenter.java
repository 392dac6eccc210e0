/*
 * Loads one page of the current user's withdrawal records. loadWithdrawList sends the user phone
 * under the key data, a fixed page size of 10 and the caller's page index to getWithdrawPage.
 * handleWithdrawList passes a 200 response's data to showWithdrawList and anything else to
 * showError. handleWithdrawListError converts thrown errors through ApiException, and both
 * handlers hide the loading indicator.
 */
package com.lorrenor.charge.user.ui.mine.balance.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.BalanceWithdraw;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.BalanceWithdrawListContract;

public class BalanceWithdrawListPresenter extends BasePresenter<BalanceWithdrawListContract.BalanceWithdrawListPresenterContract, BalanceWithdrawListContract.BalanceWithdrawListViewContract> implements BalanceWithdrawListContract.BalanceWithdrawListPresenterContract {
    private UserDataStore userSession = UserCache.getInstance();

    public BalanceWithdrawListPresenter(BalanceWithdrawListContract.BalanceWithdrawListViewContract balanceWithdrawListViewContract) {
        super(balanceWithdrawListViewContract);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadWithdrawList(int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", userSession.getUserPhone());
        // Page size is fixed at 10 for every request; only index comes from the caller.
        params.put("size", 10);
        params.put("index", index);

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getWithdrawPage(
                        userSession.getAvatar()
                        , params
                )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::handleWithdrawList,
                        this::handleWithdrawListError));
    }
    private void handleWithdrawList(BalanceWithdraw body) throws Exception {

        int code = body.getCode();
        // hideLoading runs after the code is read but before either branch, so both the success
        // and server-error cases clear the loading state.
        view.hideLoading();
        if (code == 200) {
            List<BalanceWithdraw.DataBean> data = body.getData();
            view.showWithdrawList(data);
        } else {
            view.showError(body.getCode(), body.getMessage());
        }
    }

    private void handleWithdrawListError(Throwable e) throws Exception {
        view.hideLoading();

        // Thrown errors reach the same showError call as a non-200 response, with code and message
        // taken from the ApiException.
        ApiException mError = ApiException.fromThrowable(e);
        view.showError(mError.getCode(), mError.getMessage());
    }
}
