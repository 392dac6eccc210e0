/*
 * Sends an edited rider number, phone and worker id to the server and reports the result to the
 * view. updateRiderData packs the three values into a map and posts it through ChargeServiceApi on
 * an IO thread. It switches back to the main thread before handleResponse or handleError runs.
 * Both handlers dismiss the loading indicator first, so the view is expected to show one before
 * the call. The subscription is registered with addDisposable so the base presenter can cancel it.
 */
package com.lorrenor.charge.user.ui.scanride.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.util.HashMap;
import java.util.Map;

import contract.RiderDataEditContract;

/**
 * 修改扫码骑行的骑手数据信息
 */
public class RiderDataEditPresenter extends BasePresenter<RiderDataEditContract.RiderDataEditContractPresenter, RiderDataEditContract.RiderDataEditContractView>
                implements RiderDataEditContract.RiderDataEditContractPresenter {

    public RiderDataEditPresenter(RiderDataEditContract.RiderDataEditContractView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void updateRiderData(String number, String tel, Integer workerId) {
        // Keys must match the server's field names; HashMap accepts null values, so a null
        // workerId is sent as an entry with no value.
        Map<String, Object> params = new HashMap<>();
        params.put("number", number);
        params.put("tel", tel);
        params.put("workerId", workerId);
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .submitScanRideOrder(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        baseJsonHeader -> handleResponse(baseJsonHeader),
                        throwable -> handleError(throwable)
                ));
    }

    private void handleResponse(BaseJsonHeader baseJsonHeader) throws Exception {
        view.dismissLoading();
        int code = baseJsonHeader.getCode();
        String msg = baseJsonHeader.getMessage();
        // Only code 200 counts as success; any other code, for example 400, goes with the server
        // message to showError.
        if (code == 200) {
            view.onEditSuccess(msg);
        } else {
            view.showError(code, msg);
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        view.dismissLoading();
        // ApiException.from turns any throwable into a code and a message, so network failures
        // reach the same showError path as server error codes.
        ApiException apiException = ApiException.from(throwable);
        view.showError(apiException.getCode(), apiException.getMessage());
    }
}
