/*
 * Fetches a station's charging terminals and requests a direct-charge QR code through
 * ChargeServiceApi, then hands each reply to the TerminalContract view. Both requests apply
 * RxSchedulersHelper.io_main() and are registered with addDisposable, so the base presenter holds
 * their subscriptions. A reply with code 200 goes to the view's success method. Any other code, or
 * a thrown error converted by ApiException.from, goes to the matching error method as a code and
 * message pair.
 */
package com.lorrenor.charge.user.ui.home.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.TerminaBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import homecontract.TerminalContract;

public class TerminalPresenter extends BasePresenter<TerminalContract.Presenter, TerminalContract.View> implements TerminalContract.Presenter {
    /**
     * Cached user store read while building the QR request: the phone number is sent as userId,
     * and getAvatar() is passed as the first argument of getDirectQrCode.
     */
    private UserDataStore userInfo;

    public TerminalPresenter(TerminalContract.View view) {
        super(view);
        userInfo = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadTerminals(int id) {
        Map<String, Object> requestParams = new HashMap<>();
        // The station id is the only field sent for the terminal lookup.
        requestParams.put("stationId", id);

        // Registering through addDisposable lets the base presenter dispose the request; success
        // and failure go to two separate handlers below.
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getTerminalInfo(requestParams)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::onTerminalsResult, this::onTerminalsError));
    }


    @Override
    public void requestQrCode(String devId, String gunCode, Double money) {
        // money is not sent to the server; the lambda carries it through so onQrResult can pass it
        // to the view together with the returned data.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("userId", userInfo.getUserPhone());
        requestParams.put("deviceCtrlAddress", devId);
        requestParams.put("canIndex", gunCode);

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getDirectQrCode(userInfo.getAvatar(), requestParams)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(bean -> this.onQrResult(money, bean), this::onQrError));
    }

    /**
     * Only code 200 counts as success; for example, code 500 with message "x" calls
     * showQrError(500, "x") and getData() is never read.
     */
    private void onQrResult(Double money, QrRequestBean bean) throws Exception {
        int code = bean.getCode();
        if (code == 200) {
            QrRequestBean.DataBean data = bean.getData();

            view.showQrResult(data, money);
        } else {
            view.showQrError(code, bean.getMessage());
        }
    }

    /**
     * Transport or parsing failures arrive here instead of onQrResult; ApiException.from turns the
     * throwable into the same code/message pair that a non-200 reply produces.
     */
    private void onQrError(Throwable throwable) throws Exception {
        ApiException apiException = ApiException.from(throwable);
        view.showQrError(apiException.getCode(), apiException.getMessage());
    }


    /**
     * Same 200 test as onQrResult; the list from getData() is passed to the view unchanged, even
     * when it is null or empty.
     */
    private void onTerminalsResult(TerminaBean bean) throws Exception {
        int code = bean.getCode();
        if (code == 200) {
            List<TerminaBean.DataBean> data = bean.getData();
            view.showTerminals(data);
        } else {
            view.showTerminalsError(code, bean.getMessage());
        }
    }

    private void onTerminalsError(Throwable throwable) throws Exception {
        ApiException apiException = ApiException.from(throwable);
        view.showTerminalsError(apiException.getCode(), apiException.getMessage());
    }
}
