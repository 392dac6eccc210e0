/*
 * Shows a pageable list of charging stations around the user's position. At startup the AMap
 * location client gets one fix. If the fix's city matches the cached city, stations load at once.
 * Otherwise the city name is geocoded, and the returned ad code is used for the request. The
 * fields latitude, longitude, cityCode and pageIndex are state shared through buildRequestBody, so
 * every first load, load-more and refresh is built the same way. showStations and
 * showStationsError then update the adapter and the empty-state views from the presenter's
 * replies.
 */
package com.lorrenor.charge.user.ui.home.activity;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.body.RequestPageBody;
import com.lorrenor.charge.user.ui.home.adapter.StationListAdapter;
import com.lorrenor.charge.user.ui.home.presenter.StationListPresenter;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.lorrenor.charge.user.utils.MapNavigationUtils;
import com.lorrenor.charge.user.utils.ClickThrottle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.StationContract;

/**
 * One object serves as the presenter's view, the location and geocode listener, the navigation
 * callback and the title bar listener, so all results arrive in this activity.
 */
public class StationListActivity extends ChargeBaseActivity<StationListPresenter, StationContract.View>
        implements StationContract.View, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, INaviInfoCallback, TitleBarListener {


    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private CustomLinearLayoutManager layoutManager;
    private StationListAdapter adapter;
    /**
     * Page being requested, starting at 1. Load-more raises it before the request, and a failed
     * later page lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 2;
    private UserCache userSettings;
    private GeocodeQuery geocodeQuery;
    private GeocodeSearch geocodeSearch;
    /**
     * Stays empty until a geocode result or the cached ad code fills it.
     */
    private String cityCode = "";
    /**
     * Latitude and longitude are held as strings. They come from the location fix or the cache,
     * and they are used both in the request and as the navigation start point.
     */
    private String latitude;
    private String longitude;
    private INaviInfoCallback naviCallback;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_station_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("电站列表");
        ViewUtils2.hideViews(emptyImg, emptyText);

        userSettings = UserCache.getInstance();

        naviCallback = this;

        // The adapter must exist before any presenter reply arrives, since showStations and
        // showStationsError read it. The location client must exist before initData calls
        // startLocating.
        initRecyclerView();
        initLocationClient();
        titleBar.setTitleBarListener(this);
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @Override
    public void initData() {
        // No station request is sent here directly; the first one comes from the location or
        // geocode callback that this call sets off.
        startLocating();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Without a network the load-more stops here and pageIndex stays unchanged.
                if (!checkNetworkAndFinishRefresh(refreshLayout))
                    return;

                // Raised before the body is built, so from page 1 the next request asks for index
                // 2.
                pageIndex++;
                presenter.loadStations(buildRequestBody());
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                if (!checkNetworkAndFinishRefresh(refreshLayout)) {
                    return;
                }

                // Resetting to page 1 before restarting location means the load sent after the
                // next fix replaces the list instead of appending to it.
                pageIndex = 1;
                refreshLayout.resetNoMoreData();

                if (locationClient != null) {
                    locationClient.startLocation();
                }
            }
        });
    }


    @Override
    public void showStationsError(int code, String message) {
        // Undoes the load-more increment so the next attempt asks for the same page; page 1 is
        // never lowered.
        if (pageIndex > 1) pageIndex--;
        // The current list is passed so the empty state can take into account whether items are
        // already shown.
        showEmptyState(adapter.getData(), code, message, emptyImg, emptyText);
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();

        // The refresh layout is also released when the network fails, not only when loading ends.
        finishRefreshAndLoad(refreshLayout);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ties the end of pull-to-refresh and load-more to the same point as the loading indicator
        // closing.
        finishRefreshAndLoad(refreshLayout);
    }

    @Override
    public StationListPresenter createPresenter() {
        return new StationListPresenter(this);
    }

    @Override
    public void showStations(final List<StationBean.DataBean> list) {
        // A non-empty page 1 replaces the list and a later page appends. An empty page 1 clears
        // the list. An empty later page during load-more marks the end: with 10 items shown and
        // page 2 returning none, the footer shows no more data and the 10 items stay.
        if (null != list && list.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        } else if (pageIndex == 1) {
            adapter.setNewData(null);
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // The empty image and text depend on the adapter's total, not on this reply alone.
        if (adapter.getData().size() == 0) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText,
                    R.drawable.not_data, R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }

    }

    private RequestPageBody buildRequestBody() {
        // cityCode stays empty until a geocode result fills it. While it is empty, the cached ad
        // code is used, and the cached lat/lng only when no coordinates have been located. Once
        // set, it is kept for every later page and refresh.
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = userSettings.getAdCode();
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                latitude = userSettings.getLat();
                longitude = userSettings.getLng();
            }
        }

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("deviceNo", DeviceUtils.getDeviceId(BaseApplication.getContext()));
        dataMap.put("cityCode", ViewUtils.padWithZeros(cityCode, 9));
        dataMap.put("lng", ViewUtils.padWithZeros(longitude, 6));
        dataMap.put("lat", ViewUtils.padWithZeros(latitude, 6));

        // Page size is fixed at 10 per request; with pageIndex 3 the body asks for index 3, size
        // 10.
        RequestPageBody body = new RequestPageBody();
        body.setIndex(pageIndex);
        body.setSize(10);
        body.setData(dataMap);
        return body;
    }

    private void initRecyclerView() {
        layoutManager = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new StationListAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the navigation icon and its layout open route guidance from the current
                // coordinates to the tapped station. safeParseDouble turns the stored strings into
                // doubles.
                switch (view.getId()) {
                    case R.id.navi_img:
                    case R.id.navi_layout:

                        StationBean.DataBean bean = (StationBean.DataBean) adapter.getData().get(position);

                        MapNavigationUtils.openAmap(context,
                                NumberConvertUtils.safeParseDouble(latitude),
                                NumberConvertUtils.safeParseDouble(longitude),
                                "我的位置",
                                bean.getLat(),
                                bean.getLng(),
                                bean.getStationAddr());
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are dropped so that only one details screen opens.
                if (ClickThrottle.isFastClick())
                    return;

                Bundle bundle = new Bundle();
                // The listener parameter shadows the adapter field, so the field is named
                // explicitly. The item is passed under the key bean.
                bundle.putSerializable("bean", (Serializable) StationListActivity.this.adapter.getItem(position));
                ActivityNavigator.startActivity(activity, DetailsFragmentActivity.class, bundle);
            }
        });
    }

    private void initLocationClient() {
        if (locationClient == null) {
            // The privacy-show and privacy-agree settings are set before the client is
            // constructed, because the AMap SDK checks them when location and search objects are
            // created.
            ServiceSettings.updatePrivacyShow(context, true, true);
            ServiceSettings.updatePrivacyAgree(context, true);

            try {
                locationClient = new AMapLocationClient(context);
            } catch (Exception e) {
            }
        }

        // onLocationChanged stops the client after its first callback, so each start yields a
        // single fix despite the repeating interval.
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(3000);

        locationClient.setLocationOption(locationOption);

        // Every fix is delivered to onLocationChanged on this activity.
        locationClient.setLocationListener(this);
    }

    private void startLocating() {
        locationClient.startLocation();
        // The loading indicator covers the wait for the first fix and the station request that
        // follows.
        showLoading(true, "拼命加载中...");

        try {
            // The geocoder is created here so it exists before a fix arrives that needs a city
            // lookup.
            geocodeSearch = new GeocodeSearch(context);
        } catch (AMapException e) {
        }
        geocodeSearch.setOnGeocodeSearchListener(this);

        // When offline at start, the network-error image and text are shown at once, although
        // location has already been started above.
        if (!NetworkUtils.isNetworkConnected(context)) {
            showNetworkError();
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText,
                    R.drawable.net_err_img, R.string.net_error_text);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // On success the first geocoded address supplies cityCode, and an empty address list
        // returns without any request. On any other result code the request still goes out with
        // the existing cityCode, which buildRequestBody fills from the cache if it is empty.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null ||
                    geocodeResult.getGeocodeAddressList().size() <= 0) {
                return;
            }

            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            cityCode = address.getAdcode();
        }

        presenter.loadStations(buildRequestBody());
    }

    /**
     * Reverse geocoding is never requested here, so this callback stays empty.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location or a non-zero error code still sends a request. That request then falls
        // back to the cached ad code, and to the cached coordinates if none were located.
        if (aMapLocation != null) {
            // 可在其中解析amapLocation获取相应内容。
            if (aMapLocation.getErrorCode() == 0) {
                latitude = "" + aMapLocation.getLatitude();
                longitude = "" + aMapLocation.getLongitude();
                String currentLocation = aMapLocation.getCity().trim();

                // When the fix's city name equals the cached location name, the cached ad code is
                // used directly. Otherwise the name is geocoded asynchronously, and
                // onGeocodeSearched sends the request.
                if (userSettings.getLocaAdd().equals(currentLocation)) {

                    // The early return skips the stop at the end, so the client is stopped here
                    // first.
                    locationClient.stopLocation();
                    presenter.loadStations(buildRequestBody());
                    return;
                    //如果城市不同，则通过地理编码获取城市编码
                } else {
                    // One query object is reused across refreshes, and only its city is changed.
                    if (geocodeQuery == null) {
                        geocodeQuery = new GeocodeQuery(currentLocation, "");
                    } else {
                        geocodeQuery.setCity(currentLocation);
                    }
                    if (geocodeSearch != null) {
                        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
                    }

                }

            } else {
                //定位失败

                presenter.loadStations(buildRequestBody());
            }
        } else {
            //定位失败

            //如果定位失败则查询默认城市的充电桩信息
            presenter.loadStations(buildRequestBody());
        }
        // Stops the client after the geocode branch and both failure branches, which is why
        // refresh must call startLocation again.
        locationClient.stopLocation();
    }

    /**
     * These navigation callbacks are empty, so route, voice and navigation events do not change
     * this screen.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onExitPage(int i) {
    }

    @Override
    public void onArriveDestination(boolean b) {
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onLeftClick(View titleBarView) {
        // Goes through the activity stack to finish every instance of this screen class.
        ActivityStack.getInstance().finishClass(StationListActivity.class);
    }

    @Override
    public void onRightClick(View titleBarView) {

    }
}
