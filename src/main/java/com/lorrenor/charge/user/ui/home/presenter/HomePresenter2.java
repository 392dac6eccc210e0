/*
 * Drives home screen loading for services, the city list, a notice, app config, banners and a
 * paged station list, and registers each request through addDisposable. Service handling is the
 * distinctive step: the server list is sorted and split into main and appendix lists held as
 * fields, and the view receives the full sorted list together with both splits. Code 200 is the
 * success test everywhere. City list and station list failures are reported to the view, while
 * service, notice, app config and banner failures are dropped.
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
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.bean.AppConfigInfo;
import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.body.RequestPageBody;
import com.lorrenor.charge.user.net.body.ResponseCity;
import com.lorrenor.charge.user.ui.home.model.NoticeInfo;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.HomeContract2;

public class HomePresenter2 extends BasePresenter<HomeContract2.Presenter, HomeContract2.View> implements HomeContract2.Presenter {
    private UserCache userStore;

    /**
     * Both lists are reused across loads: handleServiceInfo clears and refills the same objects,
     * so a view that keeps these references sees them emptied at the start of the next load.
     */
    private List<HomeServiceInfo.DataBean> mainServices;
    private List<HomeServiceInfo.DataBean> appendixServices;

    public HomePresenter2(HomeContract2.View mView) {
        super(mView);
        userStore = UserCache.getInstance();
        if (mainServices == null) {
            mainServices = new ArrayList<>();
        }
        if (appendixServices == null) {
            appendixServices = new ArrayList<>();
        }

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
        // Parameters are named clientIdentifier and clientVersion here, carrying android and the
        // installed version name.
        map.put("clientIdentifier", "android");
        map.put("clientVersion", DeviceUtils.getVersionName(BaseApplication.getContext()));
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getExtraShowList(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        (info) -> {handleServiceInfo(info);},
                        (t)->{handleServiceInfoError(t);}
                )
        );
    }

    private void handleServiceInfo(HomeServiceInfo info) throws Exception{
        if (mainServices == null) {
            mainServices = new ArrayList<>();
        }
        if (appendixServices == null) {
            appendixServices = new ArrayList<>();
        }

        // Clearing happens before the code check, so a non-200 response empties both split lists
        // without any view call.
        mainServices.clear();
        appendixServices.clear();

        if (info.getCode() == 200) {
            List<HomeServiceInfo.DataBean> dataBeans = info.getData();
            // Sorts in place by DataBean's natural order before splitting, so the main and
            // appendix lists keep that order; it expects getData to be non-null.
            Collections.sort(dataBeans);
            String str;
            // "1" marks a main service, "2" an appendix service; others are skipped
            for (HomeServiceInfo.DataBean dataBean : dataBeans) {
                str = dataBean.getServiceAppendixMain();
                // TextUtils.isEmpty guards null and empty markers; entries marked "1", "2", "" and
                // "3" go to main, appendix, neither and neither.
                if (!TextUtils.isEmpty(str) && str.equals("1")) {
                    mainServices.add(dataBean);
                } else if (!TextUtils.isEmpty(str) && str.equals("2")) {
                    appendixServices.add(dataBean);
                }
            }
            // dataBeans here is the full sorted list, including entries with other markers.
            view.showServices(dataBeans, mainServices, appendixServices);
        }
    }

    private static void handleServiceInfoError(Throwable error) throws Exception{

    }

    /**
     * 城市列表交给城市选择器
     */
    @Override
    public void loadCityList() {
        addDisposable(ChargingApi.queryCityList(new HttpRequestCallback<ResponseCity>() {
            @Override
            public void requestSuccess(ResponseCity city) {
                if (city.getCode() == 200 && city.getData() != null) {
                    List<City> cities = new ArrayList<>();
                    for (ResponseCity.DataBean item : city.getData()) {
                        cities.add(new City(item.getCityName(), "", item.getCityName(), item.getCityCode()));
                    }
                    view.updateCityList(cities);
                } else {
                    // Non-200 responses and transport errors both reach onCityListRefreshed with a
                    // code and message, so the picker hears about failures too.
                    view.onCityListRefreshed(city.getCode(), city.getMessage());
                }
            }

            @Override
            public void requestError(ApiException e) {
                view.onCityListRefreshed(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void loadNotice() {

        // The notice comes from AccountApi rather than ChargeServiceApi; only code 200 with
        // non-null data shows its noticeContent.
        addDisposable(ApiHelper.getInstance()
                .getAPIService(AccountApi.class)
                .getNoticeInfo()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        (info) -> {handleNotice(info);},
                        (t)->{handleNoticeError(t);}
                        )
        );
    }

    private void handleNotice(NoticeInfo info) throws Exception{
        if (info.getCode() == 200) {
            NoticeInfo.DataBean dataBean = info.getData();
            if (dataBean != null) {
                view.showNotice(dataBean.getNoticeContent());
            }
        }
    }
    /**
     * Notice failures end here with no view call.
     */
    private static void handleNoticeError(Throwable error) throws Exception{

    }

    @Override
    public void loadAppConfig() {
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getAppConfig()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        (info) -> {handleAppConfigResult(info);},
                        (t)->{handleAppConfigError(t);}
                )
        );
    }

    /**
     * Only caches the config in userStore on code 200 with non-null data; the view gets no call.
     */
    private void handleAppConfigResult(AppConfigInfo info) throws Exception{
        if (info.getCode() == 200) {
            AppConfigInfo.DataBean data = info.getData();
            if (data != null) {
                userStore.setAppConfig(data);
            }
        }
    }

    private static void handleAppConfigError(Throwable error) throws Exception{

    }

    @Override
    public void loadBanners() {

        // URLs are collected in data order, so each URL lines up with its banner entry; null data
        // yields an empty URL list and a null data argument.
        addDisposable(ChargingApi.queryBanners(new HttpRequestCallback<BannerInfo>() {
            @Override
            public void requestSuccess(BannerInfo info) {
                if (info.getCode() == 200) {
                    List<BannerInfo.DataBean> data = info.getData();
                    List<String> bannerUrls = new ArrayList<>();
                    if (data != null) {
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
        // Uses the cached adCode and falls back to defaultCityCode when it is null or empty; the
        // chosen code is padded to length 9 and the coordinates to length 6 before sending.
        String cityCode = userStore.getAdCode();
        Map<String, Object> map = new HashMap<>();
        String deviceNo = DeviceUtils.getDeviceId(BaseApplication.getContext());
        map.put("deviceNo", deviceNo);
        map.put("cityCode", TextUtils.isEmpty(cityCode) ?
                ViewUtils.padWithZeros(defaultCityCode, 9) : ViewUtils.padWithZeros(cityCode, 9));
        map.put("lng", ViewUtils.padWithZeros(userStore.getLng(), 6));
        map.put("lat", ViewUtils.padWithZeros(userStore.getLat(), 6));

        RequestPageBody requestPageBody = new RequestPageBody();
        requestPageBody.setIndex(pIndex);
        // Page size is set to 110 stations per request.
        requestPageBody.setSize(110);
        requestPageBody.setData(map);

        addDisposable(ChargingApi.queryStationPage(requestPageBody, new HttpRequestCallback<StationBean>() {

            @Override
            public void requestSuccess(StationBean bean) {
                int code = bean.getCode();
                // hideLoading runs before the code check, so every response ends the loading
                // state; requestError also hides it before reporting.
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
