/*
 * Backs the station detail screen. It loads a station's details, starts and stops QR-based
 * charging, and queries the charging status of a gun. Requests go either through ChargeServiceApi
 * with the io_main transformer and private handler pairs, or through ChargingApi with an
 * HttpRequestCallback. In both styles the disposable is registered with addDisposable, and the
 * loading indicator is hidden before the view gets the result. Code 200 is the only success code.
 */
package com.lorrenor.charge.user.ui.scan.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.bean.DetailsBean;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.QrStartChargingInfo;
import com.lorrenor.charge.user.net.bean.RefreshInfo;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.util.HashMap;
import java.util.Map;

import contract.StationDetailContract;

public class StationDetailPresenter extends BasePresenter<StationDetailContract.Presenter, StationDetailContract.View>
        implements StationDetailContract.Presenter {

    /**
     * Singleton cache that is read for the avatar value, phone and token sent with charging
     * requests, and written when charging starts.
     */
    private UserCache userStore = UserCache.getInstance();

    public StationDetailPresenter(StationDetailContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadStationDetails(int stationId) {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("stationId", stationId);

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getStationDetail(paramMap)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(body -> handleDetailsResponse(body),e -> handleDetailsError(e)));
    }

    private void handleDetailsResponse(DetailsBean body) throws Exception {
        view.hideLoading();
        int code = body.getCode();
        // A non-200 detail response goes to onStationDetailError, while a thrown failure goes to
        // the general showError, so the view can treat the two apart.
        if(code==200){
            DetailsBean.DataBean response = body.getData();
            view.showStationDetail(response);
        } else {
            view.onStationDetailError(code, body.getMessage());
        }
    }
    private void handleDetailsError(Throwable t) throws Exception {
        view.hideLoading();
        ApiException e = ApiException.handle(t);
        view.showError(e.getCode(),e.getMessage());
    }

    @Override
    public void startCharging(QrRequestBean.DataBean item) {

        // The cached avatar value, phone and token are passed along with the selected item to
        // start charging.
        addDisposable(ChargingApi.startQrCharging(userStore.getAvatar(), item, userStore.getUserPhone(), userStore.getToken(), new HttpRequestCallback<QrStartChargingInfo>() {
            @Override
            public void requestSuccess(QrStartChargingInfo info) {

                view.hideLoading();
                int code = info.getCode();
                if(code==200){

                    // The item's canIndex, deviceCtrlAddress and title are stored in the cache
                    // only after a 200, and before onChargingStarted, so the view's next steps can
                    // read them. A failed start leaves the earlier cached values in place.
                    userStore.setStationId(item.getCanIndex());
                    userStore.setGunNo(item.getDeviceCtrlAddress());
                    userStore.setPileId(item.getTitle());

                    view.onChargingStarted();
                }else{
                    view.showError(code,info.getMessage());
                }
            }
            @Override
            public void requestError(ApiException e) {
                view.hideLoading();
                view.showError(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void stopCharging(QrRequestBean.DataBean item) {
        // Stopping goes through queryQrStatus with the same cache values used for starting, and a
        // 200 is reported as onChargingStopped.
        addDisposable(ChargingApi.queryQrStatus(userStore.getAvatar(),item,userStore.getUserPhone(),userStore.getToken(),new HttpRequestCallback<BaseJsonHeader>() {
            @Override
            public void requestSuccess(BaseJsonHeader info) {

                view.hideLoading();
                int code = info.getCode();
                if(code==200){

                    view.onChargingStopped();
                }else{
                    view.showError(code,info.getMessage());
                }
            }
            @Override
            public void requestError(ApiException e) {
                view.hideLoading();
                view.showError(e.getCode(), e.getMessage());
            }
        }));
    }
    @Override
    public void queryChargeStatus(String deviceCtrlAddress,String canIndex) {

        // The status is looked up by the user's cached phone number plus the device control
        // address and gun index that the caller supplies.
        Map<String, Object> paramMap = new HashMap<>();
        // 根据该用户手机号查询充电状态
        paramMap.put("userId",userStore.getUserPhone());
        paramMap.put("deviceCtrlAddress",deviceCtrlAddress);
        // 充电枪号
        paramMap.put("canIndex",canIndex);

        // The cached avatar value is passed to refreshChargingQrCode as the first argument, ahead
        // of the map.
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .refreshChargingQrCode(userStore.getAvatar(),paramMap)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(info -> handleRefreshResponse(info),e -> handleRefreshError(e)));
    }

    private void handleRefreshResponse(RefreshInfo info) throws Exception {

        int code = info.getCode();
        view.hideLoading();
        // On 200 the status data goes to showChargeStatus. Other codes and thrown failures both go
        // to showError.
        if (code == 200) {
            RefreshInfo.DataBean data = info.getData();
            view.showChargeStatus(data);
        } else {
            view.showError(code,info.getMessage());
        }
    }

    private void handleRefreshError(Throwable t) throws Exception {
        view.hideLoading();
        ApiException e = ApiException.handle(t);
       view.showError(e.getCode(),e.getMessage());
    }
}
