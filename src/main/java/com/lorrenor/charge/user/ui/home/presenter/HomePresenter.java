/*
 * Drives the home screen's data loading: services, station details, app config, the city list,
 * banners and a paged station list. Each load method builds its request, subscribes through
 * ApiHelper with ChargeServiceApi or through a ChargingApi helper taking an HttpRequestCallback,
 * and registers the result with addDisposable. Every handler treats code 200 as success. Station
 * details and stations also report failures, while service, app config, city list and banner
 * failures produce no view call. The UserCache instance is shared state: loadStations reads
 * location and city code from it, and loadAppConfig writes the config into it.
 */
package com.lorrenor.charge.user.ui.home.presenter;

import android.text.TextUtils;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.bean.AppConfigInfo;
import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.lorrenor.charge.user.net.bean.DetailsBean;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.body.RequestPageBody;
import com.lorrenor.charge.user.net.body.ResponseCity;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.HomeContract;

public class HomePresenter extends BasePresenter<HomeContract.Presenter, HomeContract.View> implements HomeContract.Presenter {
    /**
     * Shared UserCache singleton, taken once in the constructor; it is read for location and city
     * code and written with the app config.
     */
    private UserCache userStore;

    public HomePresenter(HomeContract.View mView) {
        super(mView);
        userStore = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void release() {

    }

    @Override
    public void loadServices() {
        Map<String, String> map = new HashMap<>();
        map.put("appFlag", "android");
        map.put("version", DeviceUtils.getVersionName(BaseApplication.getContext()));
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getExtraShowList(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        (info) -> {showService(info);},
                        (t)->{handleServiceError(t);}
                )
        );
    }
    /**
     * Services are shown only on code 200; any other code is dropped without a view call.
     */
    private void showService(HomeServiceInfo info) throws Exception{
        if(info.getCode() == 200){
            List<HomeServiceInfo.DataBean> services = info.getData();
            view.showServices(services);
        }
    }

    /**
     * Failures of the service request end here, so the view gets no call.
     */
    private static void handleServiceError(Throwable error) throws Exception{

    }

    @Override
    public void loadStationDetails(StationBean.DataBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", bean.getStationId());
        // The station bean is captured by the lambda, so showStationDetails can pass the list
        // entry and its fetched details together.
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getStationDetail(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        (info) -> {showStationDetails(bean, info);},
                        (t)->{handleStationDetailsError(t);}
                )
        );
    }

    /**
     * Pairs the station from the list with its detail record on code 200; no hideLoading is called
     * on either path.
     */
    private void showStationDetails(StationBean.DataBean bean, DetailsBean detailsBean) throws Exception {
        int code = detailsBean.getCode();
        if (code == 200) {
            DetailsBean.DataBean dbean = detailsBean.getData();
            view.showStationDetails(bean, dbean);
        } else {
            view.showRequestError(code, detailsBean.getMessage());
        }
    }

    private void handleStationDetailsError(Throwable error) throws Exception {
        ApiException exception = ApiException.handle(error);
        view.showRequestError(exception.getCode(), exception.getMessage());
    }

    @Override
    public void loadAppConfig() {
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getAppConfig()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        (info) -> {handleAppConfig(info);},
                        (t)->{handleAppConfigError(t);}
                )
        );
    }

    /**
     * Stores the config in userStore before calling showStartUpWyc, so the cache already holds it
     * when the view reacts; a non-200 code or null data changes neither.
     */
    private void handleAppConfig(AppConfigInfo info) throws Exception{
        if (info.getCode() == 200) {
            AppConfigInfo.DataBean data = info.getData();
            if (data != null) {
                userStore.setAppConfig(data);
                view.showStartUpWyc(data.isStartUpWyc());
            }

        }
    }
    private static void handleAppConfigError(Throwable error) throws Exception{

    }

    /**
     * 城市列表交给城市选择器
     */
    @Override
    public void loadCityList() {
        // Only code 200 with a non-null list updates the picker, each city becoming a City built
        // from its name twice, an empty string and its code; other responses and errors are
        // ignored.
        addDisposable(ChargingApi.queryCityList(new HttpRequestCallback<ResponseCity>() {
            @Override
            public void requestSuccess(ResponseCity city) {
                if (city.getCode() == 200 && city.getData() != null) {
                    List<City> cities = new ArrayList<>();
                    for (ResponseCity.DataBean item : city.getData()) {
                        cities.add(new City(item.getCityName(), "", item.getCityName(), item.getCityCode()));
                    }
                    view.updateCityList(cities);
                }
            }

            @Override
            public void requestError(ApiException e) {
            }
        }));
    }

    @Override
    public void loadBanners() {
        addDisposable(ChargingApi.queryBanners(new HttpRequestCallback<BannerInfo>() {
            @Override
            public void requestSuccess(BannerInfo info) {
                // bannerUrls is built in the same order as data, so index i of both lists refers
                // to the same banner; three entries give three URLs from getSmsPic. Null data
                // sends null plus an empty URL list.
                if (info.getCode() == 200) {
                    List<BannerInfo.DataBean> data = info.getData();
                    List<String> bannerUrls = new ArrayList<>();
                    if(data != null){
                        for (BannerInfo.DataBean dataBean : data) {
                            bannerUrls.add(dataBean.getSmsPic());
                        }
                    }
                    view.showBanners(data, bannerUrls);
                }
            }

            @Override
            public void requestError(ApiException exception) {
            }
        }));

    }

    @Override
    public void loadStations(int pIndex, String defaultCityCode) {
        // The cached adCode wins; when it is null or empty, TextUtils.isEmpty selects
        // defaultCityCode instead, and whichever is chosen is padded to length 9.
        String cityCode = userStore.getAdCode();
        Map<String, Object> map = new HashMap<>();
        String deviceNo = DeviceUtils.getDeviceId(BaseApplication.getContext());
        map.put("deviceNo", deviceNo);
        map.put("cityCode", TextUtils.isEmpty(cityCode) ?
                ViewUtils.padWithZeros(defaultCityCode, 9) : ViewUtils.padWithZeros(cityCode, 9));
        String lng = userStore.getLng();
        map.put("lng", ViewUtils.padWithZeros(lng, 6));
        String lat = userStore.getLat();
        map.put("lat", ViewUtils.padWithZeros(lat, 6));

        // The page body wraps the filter map: pIndex selects the page and the size is fixed at 10
        // stations.
        RequestPageBody requestPageBody = new RequestPageBody();
        requestPageBody.setIndex(pIndex);
        requestPageBody.setSize(10);
        requestPageBody.setData(map);

        addDisposable(ChargingApi.queryStationPage(requestPageBody, new HttpRequestCallback<StationBean>() {
            @Override
            public void requestSuccess(StationBean bean) {
                int code = bean.getCode();
                // Loading is hidden before the code check, so success and server errors both end
                // it; requestError does the same for transport failures.
                view.hideLoading();
                if (code == 200) {
                    List<StationBean.DataBean> list = bean.getData();
                    view.showStations(list);
                } else {
                    view.showStationsError(code, bean.getMessage());
                }
            }

            @Override
            public void requestError(ApiException exception) {
                view.hideLoading();
                view.showStationsError(exception.getCode(), exception.getMessage());
            }
        }));
    }
}
