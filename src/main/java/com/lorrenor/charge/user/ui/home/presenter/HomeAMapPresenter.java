/*
 * Loads the station points for the home map around the user's stored position. The constructor
 * takes the shared UserCache instance once. loadMapData reads latitude and longitude from it at
 * call time, adds the device id and sends all three to getStationMapList. Results go to
 * handleMapSuccess or handleMapError, which both hide the loading state before reporting through
 * showMapData or showRequestError.
 */
package com.lorrenor.charge.user.ui.home.presenter;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.user.core.AppSettings;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.HomeMapInfo;
import com.lorrenor.charge.user.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.HomeAMapContract;

public class HomeAMapPresenter extends BasePresenter<HomeAMapContract.Presenter, HomeAMapContract.View>
        implements HomeAMapContract.Presenter {
    /**
     * Declared as AppSettings but filled with UserCache.getInstance(), so lat and lng are whatever
     * that cache holds when loadMapData runs.
     */
    private AppSettings userStore;

    public HomeAMapPresenter(HomeAMapContract.View view) {
        super(view);
        userStore = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadMapData() {
        // Position is read on every call rather than in the constructor, so a location stored
        // before the next call is the one sent.
        String lat =  userStore.getLat();
        String lng =  userStore.getLng();
        //封装请求参数
        Map<String, Object> map = new HashMap<>();
        String deviceid = DeviceUtils.getDeviceId(BaseApplication.getContext());
        map.put("deviceNo", deviceid);
        // Coordinates pass through ViewUtils.padWithZeros with length 6 before sending, the same
        // way loadStations in the home presenters prepares them.
        map.put("lat", ViewUtils.padWithZeros(lat, 6));
        map.put("lng", ViewUtils.padWithZeros(lng, 6));
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getStationMapList(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        (bean) -> {
                            handleMapSuccess(bean);
                        },
                        (t)->{handleMapError(t);}
                )
        );
    }

    private void handleMapSuccess(HomeMapInfo info) throws Exception {
        int status = info.getCode();
        // hideLoading runs before the status check, so success and server-side failure both end
        // the loading state.
        view.hideLoading();
        if (status == 200) {
            List<HomeMapInfo.DataBean> mapList = info.getData();
            view.showMapData(mapList);
        } else {
            view.showRequestError(status, info.getMessage());
        }
    }

    private void handleMapError(Throwable error) throws Exception {
        view.hideLoading();
        ApiException apiException = ApiException.handle(error);
        view.showRequestError(apiException.getCode(), apiException.getMessage());
    }
}
