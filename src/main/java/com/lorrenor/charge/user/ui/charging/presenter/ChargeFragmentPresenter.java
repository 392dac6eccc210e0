/*
 * Presenter for the charging screen that sends two network requests built from values in the
 * UserCache singleton and reports the results to its view. loadChargeList goes through an Rx chain
 * whose subscription is passed to addDisposable, while startCharge goes through ChargingApi with
 * an HttpRequestCallback. In both paths a code of 200 counts as success. Any other code, or a
 * failure turned into an ApiException, reaches the view with its code and message.
 */
package com.lorrenor.charge.user.ui.charging.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.util.HashMap;
import java.util.Map;

import contract.ChargeFragmentContract;

public class ChargeFragmentPresenter extends BasePresenter<ChargeFragmentContract.Presenter, ChargeFragmentContract.View> implements ChargeFragmentContract.Presenter {

    /**
     * Read on every request rather than copied into fields, so each call uses the session values
     * of that moment.
     */
    private UserCache userSession;

    public ChargeFragmentPresenter(ChargeFragmentContract.View chargeFragmentView) {
        super(chargeFragmentView);
        userSession = UserCache.getInstance();
    }

    @Override
    public void loadChargeList() {
        // The userId key carries the cached phone number, and the first argument to
        // unlockUserOrder is the session's getAvatar() value.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userSession.getUserPhone());

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class).unlockUserOrder(userSession.getAvatar(), map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::onChargeStatusResponse, this::onChargeStatusError));
    }

    /**
     * Handles the loadChargeList reply. Loading is dismissed first; then code 200 shows the list,
     * and any other code, say 500, goes to showError with the server message.
     */
    private void onChargeStatusResponse(BaseJsonHeader baseJsonHeader) throws Exception {
        view.dismissLoading();
        int code = baseJsonHeader.getCode();
        if (code == 200) {
            view.showChargeList();
        } else {
            view.showError(code, baseJsonHeader.getMessage());
        }
    }

    private void onChargeStatusError(Throwable throwable) throws Exception {
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showError(apiException.getCode(), apiException.getMessage());
    }

    @Override
    public void startCharge() {
        addDisposable(ChargingApi.queryDeviceStatus(userSession.getAvatar(), userSession.getUserPhone(), userSession.getGunNo(), userSession.getOrderNo(), new HttpRequestCallback<BaseJsonHeader>() {
            @Override
            public void requestSuccess(BaseJsonHeader baseJsonHeader) {
                // Only the failure branches call dismissLoading here; on code 200 the view just
                // receives onStartSuccess.
                int code = baseJsonHeader.getCode();
                if (code == 200) {
                    view.onStartSuccess();
                } else {
                    view.dismissLoading();
                    view.onStartChargeFailed(code, baseJsonHeader.getMessage());
                }
            }

            @Override
            public void requestError(ApiException e) {
                view.dismissLoading();
                view.onStartChargeFailed(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void start() {

    }
}
