/*
 * Runs the home screen of a charging app, which shows a banner carousel, a grid of service
 * shortcuts and a paged list of stations requested by the administrative code of the current AMap
 * location. initData starts location and hooks pull-to-refresh. initLocation asks the presenter
 * for banners and the city list. The location callback stores coordinates in UserCache and
 * requests a station page, and the presenter answers through showBanners, showStations,
 * showServices, updateCityList and the error callbacks. The fields pageIndex, isRequesting and
 * stationsLoaded are shared by refresh, load-more, city picking and location so that repeated
 * fixes do not refetch the first page. Banners and services cached in UserCache are drawn first
 * and replaced when fresh data arrives.
 */
package com.lorrenor.charge.user.ui.home.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.ServiceSettings;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenor.charge.modulecore.base.activity.BaseActivity;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.BaseLocationFragment;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.base.ListSpacingDecoration;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.lorrenor.charge.user.net.bean.DetailsBean;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.home.activity.DetailsFragmentActivity;
import com.lorrenor.charge.user.ui.home.activity.HomeAMapActivity;
import com.lorrenor.charge.user.ui.home.activity.HomeMoreServiceActivity;
import com.lorrenor.charge.user.ui.home.activity.SearchStationActivity;
import com.lorrenor.charge.user.ui.home.adapter.HomeServiceAdapter;
import com.lorrenor.charge.user.ui.home.adapter.HomeStationAdapter;
import com.lorrenor.charge.user.ui.home.model.BundleHomeBean;
import com.lorrenor.charge.user.ui.home.model.HomeServiceBundleBean;
import com.lorrenor.charge.user.ui.home.presenter.HomePresenter;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.mine.activity.MessageCenterActivity;
import com.lorrenor.charge.user.ui.mine.activity.MyCollectActivity;
import com.lorrenor.charge.user.ui.mine.activity.NoFeelPayActivity;
import com.lorrenor.charge.user.ui.mine.activity.UserCouponActivity;
import com.lorrenor.charge.user.ui.mine.activity.car.MyCarActivity;
import com.lorrenor.charge.user.ui.mine.balance.activity.BalanceCenterActivity;
import com.lorrenor.charge.user.ui.mine.balance.activity.BalanceRefundActivity;
import com.lorrenor.charge.user.ui.order.activity.OrderInvoiceListActivity;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.ui.web.CustomerServiceActivity;
import com.lorrenor.charge.user.ui.widget.GlideImageLoader;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.MapNavigationUtils;
import com.lorrenor.charge.user.utils.ClickThrottle;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import fragment.CountChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import contract.HomeContract;

/**
 * Acts as presenter view, location listener, map marker listener, banner click listener, city
 * picker listener and AMap navigation callback at once, so every callback below arrives on this
 * one instance.
 */
public class HomeFragment extends BaseLocationFragment<HomePresenter, HomeContract.View>
        implements HomeContract.View, AMapLocationListener, AMap.OnMarkerClickListener,
        OnBannerListener, com.zaaach.citypicker.adapter.OnPickListener, INaviInfoCallback {

    /**
     * Shared singleton holding the last city name, coordinates, adCode, province, banners and
     * services; it is read at startup and written as new data arrives.
     */
    private UserCache userManager;
    @BindView(R.id.location_text)
    TextView locationText;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.station_recycler)
    RecyclerView stationRecycler;
    @BindView(R.id.service_recycler)
    RecyclerView serviceRecycler;
    @BindView(R.id.service_layout)
    LinearLayout serviceLinear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.station_layout)
    LinearLayout stationLayout;

    private HomeStationAdapter stationAdapter;
    private HomeServiceAdapter serviceAdapter;
    private GridLayoutManager serviceLayoutManager;
    private CustomLinearLayoutManager stationLayoutManager;
    private INaviInfoCallback naviCallback;
    /**
     * Stays null until the first successful fix, and navigation taps in the station list are
     * ignored until it is set.
     */
    private AMapLocation lastLocation;
    /**
     * Starts as the placeholder label shown before any city is known; it later holds either the
     * located or the picked city.
     */
    private String displayCity = "定位中";
    /**
     * Holds only the city from a location fix (or the cached one), never a picked city, and is
     * what onLocate reports back to the picker.
     */
    private String currentCity = "";
    /**
     * Only a successful location fix assigns this field; station requests, including the one after
     * a city pick, read it.
     */
    private String adCode = "";
    /**
     * Counts location callbacks with error code 12 and stops at 25, which limits how many times
     * the toast can show.
     */
    private int locateRetryCount = 0;
    /**
     * One-based page of the station list: load-more raises it, refresh and city pick reset it to
     * 1, and a failed request lowers it again.
     */
    private int pageIndex = 1;
    private List<BannerInfo.DataBean> banners = new ArrayList<>();
    private List<HomeServiceInfo.DataBean> serviceList = new ArrayList<>();
    /**
     * Is true from the moment a location fix issues a station request until showStations or
     * showStationsError answers it; the delayed refresh fallback skips its own request while it is
     * true.
     */
    private boolean isRequesting = false;
    /**
     * Becomes true once any station page arrives and stops later location fixes from requesting
     * again; only a pull-to-refresh clears it.
     */
    private boolean stationsLoaded = false;
    /**
     * Created once in initView and reused, so a recreated view keeps the same picker and only
     * re-registers the listener.
     */
    private com.zaaach.citypicker.CityPicker cityPicker = null;
    private List<com.zaaach.citypicker.model.City> cityList = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        userManager = UserCache.getInstance();
        naviCallback = this;
        if (!TextUtils.isEmpty(userManager.getLocaAdd())) {
            currentCity = userManager.getLocaAdd();
            displayCity = userManager.getLocaAdd();
            locationText.setText(ViewUtils.ellipsize(userManager.getLocaAdd(), 3));
        } else {
            locationText.setText(displayCity);
        }
        // Both sections stay hidden until content exists: services reappear in initRecyclerViews
        // if the cache has items, and stations reappear on the first showStations or
        // showStationsError.
        serviceLinear.setVisibility(View.GONE);
        stationLayout.setVisibility(View.GONE);
        initRecyclerViews();
        if (cityPicker == null) cityPicker = com.zaaach.citypicker.CityPicker.from(this);
        cityPicker.setOnPickListener(this);
    }

    @Override
    public void initData() {
        // Loading is shown here, but the hideLoading override below does nothing.
        showLoading(true, "拼命加载中...");
        initLocation();
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When checkNetworkAndRefresh returns false nothing is requested and pageIndex is
                // left unchanged.
                if (!checkNetworkAndRefresh(HomeFragment.this.refreshLayout)) return;
                // The page is raised before the request. If it fails, showStationsError lowers it
                // again; for example, a failed page 3 sets the index back to 2, and the next
                // load-more asks for 3 again.
                pageIndex++;
                presenter.loadStations(pageIndex, adCode);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!checkNetworkAndRefresh(HomeFragment.this.refreshLayout)) return;
                // A refresh restarts paging from page 1, re-enables "load more" and clears
                // stationsLoaded so the next location fix may request stations again.
                pageIndex = 1;
                refreshLayout.resetNoMoreData();
                stationsLoaded = false; // 允许加载新数据
                presenter.loadBanners();
                presenter.loadCityList();
                presenter.loadServices();

                // Restarting location lets onLocationChanged request page 1 with a fresh adCode.
                if (locationClient != null) locationClient.startLocation();

                // 定位未成功且站点未加载时，延时后再请求站点列表
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 2000 ms after a refresh. It requests stations with the old adCode
                        // only when no location fix has started a request and no page has arrived,
                        // so a failed or slow fix still yields a list.
                        if (!isRequesting && !stationsLoaded) {
                            presenter.loadStations(pageIndex, adCode);
                        }
                    }
                }, 2000);
            }
        });
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_home_layout;
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {

    }

    @Override
    public void onDataChanged(Object data) {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // The refresh indicator is stopped on every location callback, whether the fix succeeded
        // or failed.
        finishRefreshing(refreshLayout);
        // Error code 0 marks a usable fix; any other code falls through to the branches below.
        if (location != null && location.getErrorCode() == 0) {
            lastLocation = location;
            String city = location.getCity().trim();
            // An empty city keeps the cached name on screen and leaves the cached value as it is.
            if (!TextUtils.isEmpty(city)) {
                currentCity = city;
                displayCity = city;
                locationText.setText(ViewUtils.ellipsize(city, 3));
                userManager.setLocaAdd(city);
            } else {
                locationText.setText(ViewUtils.ellipsize(userManager.getLocaAdd(), 3));
            }
            // Coordinates are cached as strings built by concatenation with "".
            userManager.setLat(location.getLatitude() + "");
            userManager.setLng(location.getLongitude() + "");
            adCode = location.getAdCode();
            // Location keeps running until a fix carries a non-empty adCode, so more fixes, and
            // more calls to this method, may follow.
            if (!TextUtils.isEmpty(adCode)) {
                locationClient.stopLocation();
            }

            isRequesting = true;
            userManager.setAdCode(adCode);
            userManager.setProvider(location.getProvince());
            // Because isRequesting was just set, only stationsLoaded decides here: the first good
            // fix requests a page, and later fixes skip until a refresh clears the flag.
            if ( isRequesting&& !stationsLoaded) {
                presenter.loadStations(pageIndex, adCode);
            }
            FileLogger.info("定位成功", "lat:" + location.getLatitude() + "lng:" + location.getLongitude());
        } else if (location != null) {
            // Error code 12 is reported to the user with the toast about the location switch;
            // other errors are only logged.
            if (location.getErrorCode() == 12) {
                // The toast appears when the count is 0, 5, 10, 15 or 20, so at most five times.
                // The count stops at 25, and no further toast follows.
                if (locateRetryCount % 5 == 0 && locateRetryCount <= 20) {
                    Toast.makeText(context, "定位服务没有开启，请打开您的定位服务开关", Toast.LENGTH_SHORT).show();
                }
                if (locateRetryCount < 25) locateRetryCount++;
            } else {
                FileLogger.error("定位loaction", "定位失败，错误信息 errorcode:" + location.getErrorCode()
                        + "==info:" + location.getLocationDetail());
            }
        }
    }

    /**
     * The AMap navigation callbacks below take no action on this screen.
     */
    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArrivedWayPoint(int i) {
        // 已经到达途径点
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onStrategyChanged(int i) {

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
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void showStationDetails(StationBean.DataBean station, DetailsBean.DataBean detail) {
    }

    /**
     * The position indexes banners, which showBanners and refreshBanner keep in the same order as
     * the image URLs passed to the Banner view. The page opens in AgentWebActivity with the
     * "smsUrl" and "banner" extras.
     */
    @Override
    public void OnBannerClick(int position) {
        String url = banners.get(position).getSmsUrl();
        Bundle bundle = new Bundle();
        bundle.putString("smsUrl", url);
        bundle.putString("banner", "home");
        ActivityNavigator.startWithExtras(context, AgentWebActivity.class, bundle);
    }

    @Override
    public void showBanners(List<BannerInfo.DataBean> bannerList, List<String> imageUrls) {
        // The list is refilled in place so that OnBannerClick reads the same object the new images
        // correspond to.
        if (banners != null) banners.clear();
        banners.addAll(bannerList);
        banner.update(imageUrls);
        // Both lists are cached so initBanner can draw them on the next start before the network
        // answers.
        userManager.setBannerInfos(bannerList);
        userManager.setBannerImageUrls(imageUrls);
        // Autoplay runs only when there are at least two images, since a single image has nothing
        // to rotate to.
        if (imageUrls.size() > 1) banner.startAutoPlay();
        else banner.stopAutoPlay();
    }

    @Override
    public void showStations(List<StationBean.DataBean> stations) {
        // Any answer, empty or not, makes the section visible and ends the pending request state.
        stationLayout.setVisibility(View.VISIBLE);
        isRequesting = false;
        stationsLoaded = true;
        if (stations != null && stations.size() > 0) {
            // Page 1 replaces the list and later pages append, so the adapter ends up holding
            // every page fetched since the last reset.
            if (pageIndex == 1) {
                stationAdapter.setNewData(stations);
            } else {
                stationAdapter.addData(stations);
            }
            stationAdapter.notifyDataSetChanged();
        } else {
            // An empty page during load-more marks the end of the list. An empty first page
            // outside load-more leaves the previous items on screen.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showServices(List<HomeServiceInfo.DataBean> dataBeans) {
        // A null list is ignored, while an empty list hides the section.
        if (dataBeans == null) return;
        serviceLinear.setVisibility(dataBeans.size() > 0 ? View.VISIBLE : View.GONE);
        // The list is sorted in place by the elements' natural ordering before display, so the
        // caller's list is reordered too.
        Collections.sort(dataBeans);
        // Both branches set the adapter the same way; either way serviceList ends up holding
        // exactly the new items, which the "more" page later receives.
        if (serviceList != null && serviceList.size() != 0) {
            serviceAdapter.setItems(dataBeans);
            serviceList.clear();
        } else {
            serviceAdapter.setItems(dataBeans);
        }
        serviceList.addAll(dataBeans);
        userManager.setHomeServices(dataBeans);
    }

    @Override
    public void onDataEmpty() {
    }

    @Override
    public void onCityListUpdated(int newVersion, String updatedTime) {
        // The version and time are not used here; the picker simply receives the list already
        // held.
        if (cityList != null) cityPicker.allCities(cityList);
    }

    @Override
    public void onPick(int position, com.zaaach.citypicker.model.City data) {
        // A pick updates the label, the cached name and the cached adCode, then reloads page 1.
        // The request reads the adCode field, which the pick does not change.
        if (data != null) {
            String name = data.getName();
            locationText.setText(ViewUtils.ellipsize(name, 3));
            displayCity = data.getName();
            userManager.setAdCode(data.getCode());
            userManager.setLocaAdd(displayCity);
            pageIndex = 1;
            presenter.loadStations(pageIndex, adCode);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click to the map's default handling; returning true consumes
        // it.
        if (!checkNetwork()) return false;
        // Each marker's title carries the station as JSON, and a title that does not parse to a
        // station is passed on unhandled.
        StationBean.DataBean station = (StationBean.DataBean) JsonHelper.fromJson(marker.getTitle(),
                StationBean.DataBean.class);
        if (station == null) return false;
        presenter.loadStationDetails(station);
        return true;
    }

    @Override
    public void updateCityList(List<com.zaaach.citypicker.model.City> cities) {
        // The field list is refilled and sorted with the picker's own comparator before being
        // handed to the picker.
        if (cityList != null) cityList.clear();
        cityList.addAll(cities);
        Collections.sort(cityList, new com.zaaach.citypicker.CityPicker.CityComparator());
        cityPicker.allCities(cityList);
    }

    @Override
    public void onLocate() {
        // Reports the located city using currentCity, the cached province and the adCode from the
        // last fix.
        com.zaaach.citypicker.CityPicker.from(this).locateComplete(new com.zaaach.citypicker.model.LocatedCity(
                currentCity,
                userManager.getProvider(),
                adCode), 132);
    }

    @Override
    public void showStationsError(int errorCode, String errorMsg) {
        isRequesting = false;
        // Rolls back the raise made by load-more so the failed page is requested again next time;
        // page 1 never drops below 1.
        if (pageIndex > 1) pageIndex--;
        // The section is shown even on failure so that any earlier items stay visible alongside
        // the error toast.
        stationLayout.setVisibility(View.VISIBLE);
        if (pageIndex == 1 &&  stationAdapter.getData().size() == 0) {
            stationAdapter.getData().clear();
        }
        ToastUtils.showCenterLongToast(context, errorMsg);
    }

    @Override
    public void hideStationsLoading() {

    }

    @Override
    public void showRequestError(int code, String errorMsg) {
        ToastUtils.showCenterLongToast(context, errorMsg);
    }

    /** The older home page has no ride-hailing entry to show or hide. */
    @Override
    public void showStartUpWyc(boolean flag) {
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // Returning to the screen stops a refresh indicator that a callback may have left running.
        finishRefreshing(refreshLayout);
    }

    private void initLocation() {
        // The privacy calls come before the AMapLocationClient is created, which the AMap SDK
        // requires, and they run only on the first call.
        if (locationClient == null) {
            ServiceSettings.updatePrivacyShow(context, true, true);
            ServiceSettings.updatePrivacyAgree(context, true);
            try {
                locationClient = new AMapLocationClient(getContext());
            } catch (Exception e) {
            }
            locationOption = new AMapLocationClientOption();
        }
        // Banners and the city list are requested on every call; services are requested from
        // initRecyclerViews instead.
        presenter.loadBanners();
        presenter.loadCityList();
        // This fragment's own onLocationChanged is passed as the listener, so every fix goes
        // through the logic above.
        startLocation(locationClient, locationOption, this::onLocationChanged);
    }

    private void initRecyclerViews() {
        // Order matters: the adapters must exist before the cached banners and services are drawn
        // and before the click listeners are attached below.
        stationLayoutManager = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        stationRecycler.setLayoutManager(stationLayoutManager);
        stationAdapter = new HomeStationAdapter();
        stationRecycler.setAdapter(stationAdapter);
        initBanner();
        // serviceList is replaced by the cached list, so the "more" page has data before the
        // network answers.
        serviceList = userManager.getHomeServices();
        ((SimpleItemAnimator) serviceRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // The services grid uses four columns with a spacing decoration of 10.
        serviceLayoutManager = new GridLayoutManager(context, 4);
        serviceRecycler.setLayoutManager(serviceLayoutManager);
        serviceRecycler.addItemDecoration(new ListSpacingDecoration(10)); // 使用公共间距装饰器
        serviceAdapter = new HomeServiceAdapter(context);
        serviceRecycler.setAdapter(serviceAdapter);
        // Cached services are shown at once, and loadServices then replaces them through
        // showServices.
        if (serviceList != null && serviceList.size() != 0) {
            serviceLinear.setVisibility(View.VISIBLE);
            serviceAdapter.setItems(serviceList);
        }
        presenter.loadServices();

        // Only the navigation icon and its row react here; they open AMap routing from the last
        // fix to the station and do nothing before the first fix.
        stationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.navi_img:
                    case R.id.navi_layout:
                        if (lastLocation == null) {
                            break;
                        }
                        StationBean.DataBean station = (StationBean.DataBean) adapter.getData().get(position);
                        MapNavigationUtils.openAmap(context, lastLocation.getLatitude(),
                                lastLocation.getLongitude(), "我的位置",
                                station.getLat(), station.getLng(), station.getStationName());
                        break;
                }
            }
        });

        stationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are dropped, so only one details screen opens.
                if (ClickThrottle.isFastClick()) return;
                StationBean.DataBean dataBean = stationAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The tapped station is passed as a Serializable under "bean".
                bundle.putSerializable("bean", dataBean);
                ActivityNavigator.startWithExtras(context, DetailsFragmentActivity.class, bundle);
            }
        });

        serviceAdapter.setOnItemClickListener(new CountChangeListener() {
            @Override
            public void onCountIncreased(int position) {
                // onCountIncreased handles a tap on a service, and onCountDecreased opens the page
                // listing all services.
                HomeServiceInfo.DataBean data = serviceAdapter.getItem(position);
                if (data == null) return;
                String serviceCode = data.getServiceCode();
                // 编号超出内置功能范围的服务以网页打开
                if (NumberConvertUtils.stringToInt(serviceCode) > AppConstants.DEFAULT_LIMIT) {
                    if (!userManager.isLoggedIn()) {
                        ActivityNavigator.start(context, LoginActivity.class);
                        return;
                    }
                    String serviceUrl = data.getServiceUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("smsUrl", serviceUrl);
                    ActivityNavigator.startWithExtras(context, AgentWebActivity.class, bundle);
                } else {
                    // Matching is on the raw string, so "01" and "1" are different codes.
                    switch (serviceCode) {
                        case "01":
                            ActivityNavigator.start(context, HomeAMapActivity.class);
                            break;
                        case "02":
                            // Secondary (bound) users get a toast and stop here; other logged-in
                            // users go on to UserCouponActivity.
                            if (!userManager.isLoggedIn()) {
                                ActivityNavigator.start(context, LoginActivity.class);
                                return;
                            }
                            if (userManager.isBound()) {
                                ToastUtils.showCenterLongToast(context, "当前用户是二级用户，不能充值");
                                return;
                            }
                            startActivityIfLoggedIn(UserCouponActivity.class);
                            break;
                        case "03":
                            startActivityIfLoggedIn(MyCarActivity.class);
                            break;
                        case "04":
                            ActivityNavigator.start(context, CustomerServiceActivity.class);
                            break;
                        // The scan screen receives the "ride_scan" extra here, while case "13"
                        // opens it without that extra.
                        case "05":
                            // Scanning needs the camera permission; storage is asked too. If the
                            // camera is refused, the tip is shown instead.
                            new RxPermissions(activity)
                                    .requestEach(Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                                    .map(permission -> permission.granted)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("ride_scan", "scan_ride");
                                            ActivityNavigator.startWithExtras(context, ScanQrCaptureActivity.class, bundle);
                                        } else {
                                            BaseActivity.showPermissionTip(activity, "请打开相机权限，否则您无法使用该功能");
                                        }
                                    });
                            break;
                        case "06":
                            startActivityIfLoggedIn(NoFeelPayActivity.class);
                            break;
                        case "07":
                            startActivityIfLoggedIn(MyCollectActivity.class);
                            break;
                        case "08":
                            // Switches the host to page index 2 and casts the activity to
                            // MainActivity, so the host must be MainActivity.
                            if (userManager.isLoggedIn()) ((MainActivity) activity).switchPage(2);
                            else ActivityNavigator.start(context, LoginActivity.class);
                            break;
                        case "09":
                            if (!userManager.isLoggedIn()) {
                                ActivityNavigator.start(context, LoginActivity.class);
                                return;
                            }
                            // As in case "02", a bound user gets a toast instead of the balance
                            // screen.
                            if (userManager.isBound()) {
                                ToastUtils.showCenterLongToast(context, "您当前为二级用户，无权查看余额");
                                return;
                            }
                            ActivityNavigator.start(context, BalanceCenterActivity.class);
                            break;
                        case "10":
                            startActivityIfLoggedIn(OrderInvoiceListActivity.class);
                            break;
                        case "11":
                            startActivityIfLoggedIn(BalanceRefundActivity.class);
                            break;
                        case "12":
                            startActivityIfLoggedIn(MessageCenterActivity.class);
                            break;
                        case "13":
                            if (!userManager.isLoggedIn()) {
                                ActivityNavigator.start(context, LoginActivity.class);
                                return;
                            }
                            // Client types TYPE_3 and TYPE_2 go straight to the charging screen;
                            // all others scan a code first, which needs the camera.
                            if (ChargeApplication.clientType.equals(AppConstants.TYPE_3) ||
                                    ChargeApplication.clientType.equals(AppConstants.TYPE_2)) {
                                ActivityNavigator.start(context, ChargeFragmentActivity.class);
                                return;
                            }
                            new RxPermissions(activity)
                                    .requestEach(Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                                    .map(permission -> permission.granted)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            ActivityNavigator.start(context, ScanQrCaptureActivity.class);
                                            return;
                                        }
                                        BaseActivity.showPermissionTip(activity, "请打开相机权限，否则您无法使用该功能");
                                    });
                            break;
                        case "14":
                            startActivityIfLoggedIn(UserCouponActivity.class);
                            break;
                    }
                }
            }

            @Override
            public void onCountDecreased(int position) {
                Bundle bundle = new Bundle();
                // Passes the full current service list, wrapped in a Serializable bundle bean.
                bundle.putSerializable("data_bean", new HomeServiceBundleBean(serviceList));
                ActivityNavigator.startWithExtras(context, HomeMoreServiceActivity.class, bundle);
            }
        });
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // The header height is half the screen width in pixels minus 16; for example, a 1080 px
        // wide screen gives 540 − 16 = 524 px.
        LinearLayout headLayout = (LinearLayout) findView(R.id.linear_layout_head);
        DisplayMetrics dm = headLayout.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = headLayout.getLayoutParams();
        lp.height = (dm.widthPixels) / 2 - 16;
        headLayout.setLayoutParams(lp);
        // 初始化Banner
        banner.setImages(userManager.getBannerImageUrls()).setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(BannerConfig.RIGHT).setDelayTime(5000)
                .setOnBannerListener(this).start();
        // The Banner view starts from the cached image URLs, and refreshBanner then loads the
        // matching cached infos so clicks index correctly before the network answers.
        refreshBanner();
    }

    /**
     * 刷新轮播图数据
     */
    private void refreshBanner() {
        // banners now points at the list returned by the cache, and showBanners later refills it
        // in place.
        banners = userManager.getBannerInfos();
        banner.update(userManager.getBannerImageUrls());
        if (userManager.getBannerImageUrls().size() > 1) banner.startAutoPlay();
        else banner.stopAutoPlay();
    }

    /**
     * 登录检查跳转
     *
     * @param targetClass 目标Activity类
     */
    private void startActivityIfLoggedIn(Class<?> targetClass) {
        // Logged-out users always go to LoginActivity instead of the target screen.
        if (!userManager.isLoggedIn()) {
            ActivityNavigator.start(context, LoginActivity.class);
            return;
        }
        ActivityNavigator.start(context, targetClass);
    }

    /**
     * Both message icons lead to the same login-checked message screen.
     */
    @OnClick({R.id.menu_msg, R.id.no_msg_menu_msg})
    public void onJoinMessage() {
        startActivityIfLoggedIn(MessageCenterActivity.class);
    }

    @OnClick(R.id.location_text)
    public void selectCityView() {
    }

    @OnClick(R.id.search_text)
    public void searchStation() {
        Bundle bundle = new Bundle();
        // The search screen receives the stations currently in the adapter, meaning every page
        // loaded since the last reset.
        bundle.putSerializable("dataList", new BundleHomeBean(stationAdapter.getData()));
        ActivityNavigator.startWithExtras(context, SearchStationActivity.class, bundle);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onDestroy() {
        // After the lists are cleared they are set to null, so presenter callbacks that arrive
        // later find no lists.
        super.onDestroy();
        if (cityList != null) cityList.clear();
        if (banners != null) banners.clear();
        displayCity = "";
        currentCity = "";
        cityList = null;
        banners = null;
    }
}
