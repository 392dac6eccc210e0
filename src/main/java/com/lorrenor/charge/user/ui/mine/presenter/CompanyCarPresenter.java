/*
 * Drives charging for sub-account cars picked from a list: it loads the list, checks whether a car
 * is charging, starts charging from a scanned QR code and stops it. After a start or stop, it
 * polls the server until the change shows up. The QR path runs onPlateBound, then handleQrResult,
 * then onQrRequest, and a successful start begins the onCarUpdate poll. Stopping runs
 * onCheckStart, then the onCarRemoved poll. Both polls count attempts in the car's searchNum, each
 * adding one before its request; every request is tracked with addDisposable and answers on the
 * main thread through io_main.
 */
package com.lorrenor.charge.user.ui.mine.presenter;

import app.contract.CarSelectContract;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.bean.CheckStartInfo;
import com.lorrenor.charge.user.net.bean.CompanyCarItemData;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.QrStartChargingInfo;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyCarPresenter extends BasePresenter<CarSelectContract.CarSelectPresenter, CarSelectContract.CarSelectView> implements CarSelectContract.CarSelectPresenter {

    /**
     * Taken from UserCache; its getAvatar() value is the first argument of every request here, and
     * its phone number is sent as userId for the car list.
     */
    private UserDataStore userSession;

    public CompanyCarPresenter(CarSelectContract.CarSelectView view) {
        super(view);
        userSession = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    /**
     * 查询二维码对应充电桩的状态
     */
    @Override
    public void onPlateBound(String qrString, final CompanyCarItemData.DataBean carOrder) {
        // The query sends the scanned code, a fixed appFlag and the car entry's user id, and it
        // passes the fixed string "1" as the second argument to getQrCode.
        Map<String, Object> params = new HashMap<>();
        params.put("qrCode", qrString);
        params.put("appFlag", "andnroid");
        params.put("userId", carOrder.getUserId());
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getQrCode(userSession.getAvatar(), "1", params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> handleQrResult(carOrder, response), throwable -> handleQrError(throwable)));
    }

    /**
     * Charging goes ahead only on code 200 with data whose state is PLUG or FINISHED and whose
     * returnType is 0. Every other case ends here with showStartFailure, using the data's msg when
     * data exists and the reply message otherwise. For example, state "PLUG" with returnType 1
     * shows data.getMsg() instead of starting.
     */
    private void handleQrResult(CompanyCarItemData.DataBean carOrder, QrRequestBean response) throws Exception {
        int code = response.getCode();
        String msg = response.getMessage();
        if (code == 200) {
            QrRequestBean.DataBean data = response.getData();
            // A 200 reply without data is shown as a start failure with a fixed text rather than
            // read further.
            if (data == null) {
                view.showStartFailure(code, "启动失败");
                return;
            }
            String chargeGunStatus = data.getState();
            if (chargeGunStatus.equals("PLUG") || chargeGunStatus.equals("FINISHED")) {
                if (data.getReturnType() == 0) {
                    onQrRequest(data, carOrder);
                } else {
                    view.showStartFailure(code, data.getMsg());
                }
            } else {
                view.showStartFailure(code, data.getMsg());
            }
        } else {
            view.showStartFailure(code, msg);
        }
    }

    /**
     * Network failures on the QR query also go to showStartFailure, using the code and message
     * that ApiException.from extracts.
     */
    private void handleQrError(Throwable throwable) throws Exception {
        ApiException apiException = ApiException.from(throwable);
        view.showStartFailure(apiException.getCode(), apiException.getMessage());
    }

    /**
     * 扫码
     */
    @Override
    public void onQrRequest(QrRequestBean.DataBean data, final CompanyCarItemData.DataBean carOrder) {
        // Starts charging with the QR data and the car's user id and code. On code 200 the
        // onCarUpdate poll begins before the payload is checked, so it also runs when data is
        // missing and a failure is shown. Otherwise showPlateResult receives the new order id.
        addDisposable(ChargingApi.startQrCharging(userSession.getAvatar()
                , data
                , carOrder.getUserId()
                , carOrder.getUserCode(), new HttpRequestCallback<QrStartChargingInfo>() {
                    @Override
                    public void requestSuccess(QrStartChargingInfo response) {
                        int code = response.getCode();
                        if (code == 200) {
                            onCarUpdate(carOrder);
                            QrStartChargingInfo.DataBean data = response.getData();
                            if (data == null) {
                                view.showFailure(code, response.getMessage());
                                return;
                            }
                            view.showPlateResult(data.getOrderId(), carOrder);
                        } else {
                            view.showFailure(code, response.getMessage());
                        }
                    }

                    @Override
                    public void requestError(ApiException e) {
                        view.showFailure(e.getCode(), e.getMessage());
                    }
                }));
    }

    /**
     * 停止充电
     */
    @Override
    public void onCheckStart(CheckStartInfo.DataBean data, final CompanyCarItemData.DataBean carOrder) {
        // Sends ChargingApi.queryDeviceStatus with the controller address and CAN index from the
        // earlier status check. A 200 reply is confirmed by polling onCarRemoved; any other
        // outcome dismisses loading and reports showStopFailure.
        addDisposable(ChargingApi.queryDeviceStatus(userSession.getAvatar()
                , carOrder.getUserId()
                , data.getDeviceCtrlAddress()
                , data.getCanIndex(), new HttpRequestCallback<BaseJsonHeader>() {
                    @Override
                    public void requestSuccess(BaseJsonHeader response) {
                        int code = response.getCode();
                        if (code == 200) {
                            onCarRemoved(carOrder);
                        } else {
                            view.dismissLoading();
                            view.showStopFailure(code, response.getMessage());
                        }
                    }

                    @Override
                    public void requestError(ApiException e) {
                        view.dismissLoading();
                        view.showStopFailure(e.getCode(), e.getMessage());
                    }
                }));
    }

    /**
     * 获取车列表
     */
    @Override
    public void onRefresh() {
        // The list is keyed by the signed-in user's phone number, sent as userId.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getSubAccountList(userSession.getAvatar(), params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(data -> handleCarListResult(data), throwable -> handleCarListError(throwable)));
    }

    /**
     * Loading is cleared first. On code 200 the list goes to showCarList as is, even if it is
     * null; other codes go to showRemoveFailure.
     */
    private void handleCarListResult(CompanyCarItemData data) throws Exception {
        view.dismissLoading();
        int code = data.getCode();
        if (code == 200) {
            List<CompanyCarItemData.DataBean> carList = data.getData();
            view.showCarList(carList);
        } else {
            view.showRemoveFailure(code, data.getMessage());
        }
    }

    private void handleCarListError(Throwable throwable) throws Exception {
        view.dismissLoading();
        ApiException apiException = ApiException.from(throwable);
        view.showRemoveFailure(apiException.getCode(), apiException.getMessage());
    }

    /**
     * 查询充电状态
     */
    @Override
    public void onCarChosen(final CompanyCarItemData.DataBean carOrder) {
        // Checks once whether the chosen car is charging, keyed by its userCode; unlike
        // onCarUpdate, it leaves searchNum unchanged and schedules no retry.
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", carOrder.getUserCode());
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .checkStart(userSession.getAvatar(), params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> handleCheckStartResult(carOrder, response), throwable -> handleCheckStartError(throwable)));
    }

    /**
     * The data goes to showCarStart even when it is null. Non-200 codes go to showRemoveFailure,
     * and network errors go to showQrFailure.
     */
    private void handleCheckStartResult(CompanyCarItemData.DataBean carOrder, CheckStartInfo response) throws Exception {
        view.dismissLoading();
        int code = response.getCode();
        if (code == 200) {
            CheckStartInfo.DataBean data = response.getData();
            view.showCarStart(carOrder, data);
        } else {
            view.showRemoveFailure(code, response.getMessage());
        }
    }

    private void handleCheckStartError(Throwable throwable) throws Exception {
        view.dismissLoading();
        ApiException apiException = ApiException.from(throwable);
        view.showQrFailure(apiException.getCode(), apiException.getMessage());
    }

    /**
     * 查询是否自动开始充电
     */
    @Override
    public void onCarUpdate(final CompanyCarItemData.DataBean carOrder) {
        // The count rises before the request, so searchNum equals the number of attempts already
        // sent.
        carOrder.setSearchNum(carOrder.getSearchNum() + 1);
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", carOrder.getUserCode());
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .checkStart(userSession.getAvatar(), params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> handleChargingCheckResult(carOrder, response), throwable -> retryOnSearchError(carOrder, throwable)));
    }

    /**
     * A poll succeeds only on code 200 with non-null data whose hasCharging is true; then
     * showCheckStart receives the data and no further attempt is scheduled.
     */
    private void handleChargingCheckResult(final CompanyCarItemData.DataBean carOrder, CheckStartInfo response) throws Exception {
        boolean startCharging = false;
        if (response.getCode() == 200) {
            final CheckStartInfo.DataBean data = response.getData();
            if (data != null && data.isHasCharging()) {
                startCharging = true;
                view.showCheckStart(carOrder, data);
            }
        }
        if (!startCharging) {
            // Retries after 10000 ms while fewer than 7 attempts have been made. Starting from 0,
            // attempts 1 to 6 each schedule another, and the 7th unsuccessful reply calls
            // showCheckStart(carOrder, null); that is at most six 10-second waits, about 60
            // seconds.
            if (carOrder.getSearchNum() < 7) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onCarUpdate(carOrder);
                    }
                }, 10000);
            } else {
                view.showCheckStart(carOrder, null);
            }
        }
    }

    /**
     * Errors share the cap of 7 with unsuccessful replies, so any mix of the two still ends at the
     * 7th attempt; the throwable itself is never shown to the user.
     */
    private void retryOnSearchError(final CompanyCarItemData.DataBean carOrder, Throwable throwable) throws Exception {
        if (carOrder.getSearchNum() < 7) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onCarUpdate(carOrder);
                }
            }, 10000);
        } else {
            view.showCheckStart(carOrder, null);
        }
    }

    /**
     * 查询是否自动停止充电
     */
    @Override
    public void onCarRemoved(final CompanyCarItemData.DataBean carOrder) {
        // This poll uses the same searchNum as the start poll, and this method only adds to it and
        // never resets it. The cap of 4 is therefore checked against whatever count the car
        // already holds.
        carOrder.setSearchNum(carOrder.getSearchNum() + 1);
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", carOrder.getUserCode());
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .checkStop(userSession.getAvatar(), params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> handleChargeQueryResult(carOrder, response), throwable -> handleChargeQueryError(carOrder, throwable)));
    }

    /**
     * Code 200 from checkStop ends the poll through showCarRemoved; this branch does not dismiss
     * loading itself.
     */
    private void handleChargeQueryResult(final CompanyCarItemData.DataBean carOrder, BaseJsonHeader response) throws Exception {
        if (response.getCode() == 200) {
            view.showCarRemoved(carOrder);
        } else {
            // Stop polling has a cap of 4. If the count starts at 0, calls 1 to 3 retry and the
            // 4th failure ends polling and reports a stop failure to the view.
            if (carOrder.getSearchNum() < 4) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onCarRemoved(carOrder);
                    }
                }, 10000);
            } else {
                view.dismissLoading();
                view.showStopFailure(response.getCode(), response.getMessage());
            }
        }
    }

    private void handleChargeQueryError(final CompanyCarItemData.DataBean carOrder, Throwable throwable) throws Exception {
        // Errors share the same cap of 4, and the last one is reported to the view as a stop failure.
        if (carOrder.getSearchNum() < 4) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onCarRemoved(carOrder);
                }
            }, 10000);
        } else {
            view.dismissLoading();
            ApiException apiException = ApiException.from(throwable);
            view.showStopFailure(apiException.getCode(), apiException.getMessage());
        }
    }

}
