/*
 * Submits refund applications and loads the refund apply list for the current user, always for
 * shop 1. submitRefund posts the chosen order ids to submitRefundApply and routes the outcome to
 * showRefundSuccess or showRefundError. loadRefunds asks getRefundApplyList and routes to
 * showRefundList or showError. Each of the four result and error handlers calls hideLoading first,
 * so the view's loading state is cleared whatever the outcome.
 */
package com.lorrenor.charge.user.ui.mine.balance.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.ui.mine.model.BalanceRefundModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.BalanceRefundContract;

public class BalanceRefundPresenter extends BasePresenter<BalanceRefundContract.BalanceRefundPresenterContract, BalanceRefundContract.BalanceRefundView> implements BalanceRefundContract.BalanceRefundPresenterContract {
    private UserDataStore userSession = UserCache.getInstance();

    public BalanceRefundPresenter(BalanceRefundContract.BalanceRefundView balanceRefundView) {
        super(balanceRefundView);
    }

    @Override
    public void submitRefund(List<String> rechargeOrderIdList, int processType) {
        Map<String, Object> params = new HashMap<>();
        // The order id list goes into the request under refundOrderList exactly as the caller
        // passed it.
        params.put("refundOrderList", rechargeOrderIdList);
        params.put("userId", userSession.getUserPhone());
        params.put("shopId", 1);
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .submitRefundApply(
                        userSession.getAvatar()
                        , params
                )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::handleRefundResult,
                        this::handleRefundError));
    }

    @Override
    public void start() {

    }

    @Override
    public void loadRefunds(int rechargeOrderIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("shopId", 1);

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getRefundApplyList(
                        userSession.getAvatar()
                        , params
                )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::handleRefundList,
                        this::handleRefundListError));
    }

    private void handleRefundList(BalanceRefundModel body) throws Exception {
        view.hideLoading();
        int code = body.getCode();
        // A 200 code passes body.getData() straight to showRefundList, with no null or empty check
        // here.
        if (code == 200) {
            List<BalanceRefundModel.DataBean> data = body.getData();
            view.showRefundList(data);
        } else {
            view.showError(code, body.getMessage());
        }
    }

    /**
     * List-loading failures go to showError, the same call used for a non-200 list response.
     */
    private void handleRefundListError(Throwable e) throws Exception {
        view.hideLoading();
        ApiException mError = ApiException.fromThrowable(e);
        view.showError(mError.getCode(), mError.getMessage());

    }

    private void handleRefundResult(BaseJsonHeader body) throws Exception {
        view.hideLoading();
        int code = body.getCode();
        // Submission outcomes use showRefundSuccess and showRefundError rather than showError,
        // which keeps them apart from list-loading failures.
        if (code == 200) {
            view.showRefundSuccess();
        } else {
            view.showRefundError(code, body.getMessage());
        }
    }

    private void handleRefundError(Throwable e) throws Exception {
        view.hideLoading();
        // ApiException.fromThrowable converts network and parsing failures into the same
        // code-and-message shape as a rejected submission.
        ApiException mError = ApiException.fromThrowable(e);
        view.showRefundError(mError.getCode(), mError.getMessage());
    }
}
