/*
 * Loads one page of the current user's refund records for shop 1. loadRefundHistory sends the user
 * phone under both userId and data, with the caller's index and a page size of 10, to
 * getRefundRecordPage. handleRefundHistory passes a 200 response's data to showRefundHistory and
 * other codes to showError. handleRefundHistoryError maps thrown errors through ApiException, and
 * both handlers hide the loading indicator first.
 */
package com.lorrenor.charge.user.ui.mine.balance.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.RefundHistoryInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.RefundHistoryContract;

public class RefundHistoryPresenter extends BasePresenter<RefundHistoryContract.RefundHistoryPresenterContract, RefundHistoryContract.RefundHistoryViewContract> implements RefundHistoryContract.RefundHistoryPresenterContract {
    private UserDataStore userSession = UserCache.getInstance();

    public RefundHistoryPresenter(RefundHistoryContract.RefundHistoryViewContract balanceRefundHistoryViewContract) {
        super(balanceRefundHistoryViewContract);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadRefundHistory(int index, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        // The same phone value goes under both userId and data.
        params.put("data", userSession.getUserPhone());
        params.put("index", index);
        // Every request asks for a page of 10 records.
        params.put("size", 10);
        params.put("shopId", 1);

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getRefundRecordPage(
                        userSession.getAvatar()
                        , params
                )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::handleRefundHistory,
                        this::handleRefundHistoryError));
    }

    private void handleRefundHistory(RefundHistoryInfo body) throws Exception {
        view.hideLoading();
        int code = body.getCode();
        if (code == 200) {
            List<RefundHistoryInfo.DataBean> data = body.getData();
            // Data is passed on unchecked, so the view must handle a null or empty page.
            view.showRefundHistory(data);
        } else {
            view.showError(code, body.getMessage());
        }
    }

    private void handleRefundHistoryError(Throwable e) throws Exception {
        view.hideLoading();
        // Thrown errors reach the same showError call as a non-200 code.
        ApiException mError = ApiException.fromThrowable(e);
        view.showError(mError.getCode(), mError.getMessage());
    }
}
