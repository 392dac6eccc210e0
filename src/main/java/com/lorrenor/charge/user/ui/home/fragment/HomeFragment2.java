/*
 * Drives the charging app's home screen: a banner carousel, two grids of service shortcuts, a
 * scrolling notice, a card for the first returned station, and taps that open other screens. Data
 * comes in through the presenter's callbacks and is written to UserCache, so the next launch can
 * draw banners, services and the city name from cache before any network reply. Pull-to-refresh,
 * started automatically by initListener, starts location and asks the presenter for banners,
 * notice, services, cities, config and stations. When a location result arrives and stations have
 * not loaded yet, it requests them again. The stationLoaded and locationSuccess flags link these
 * two paths, and the app bar's scroll offset picks which toolbar shows and how strongly it is
 * tinted.
 */
package com.lorrenor.charge.user.ui.home.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.ServiceSettings;
import com.lorrenor.charge.modulecore.base.activity.BaseActivity;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.BaseLocationFragment;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.home.activity.DetailsFragmentActivity;
import com.lorrenor.charge.user.ui.home.activity.HomeAMapActivity;
import com.lorrenor.charge.user.ui.home.activity.HomeMoreServiceActivity;
import com.lorrenor.charge.user.ui.home.activity.SearchStationActivity;
import com.lorrenor.charge.user.ui.home.activity.StationListActivity;
import com.lorrenor.charge.user.ui.home.adapter.HomeServiceAdapter;
import com.lorrenor.charge.user.ui.home.adapter.HomeServiceGridAdapter;
import com.lorrenor.charge.user.ui.home.model.BundleHomeBean;
import com.lorrenor.charge.user.ui.home.model.HomeServiceBundleBean;
import com.lorrenor.charge.user.ui.home.presenter.HomePresenter2;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.mine.activity.MessageCenterActivity;
import com.lorrenor.charge.user.ui.mine.activity.MyCollectActivity;
import com.lorrenor.charge.user.ui.mine.activity.NoFeelPayActivity;
import com.lorrenor.charge.user.ui.mine.activity.UserCouponActivity;
import com.lorrenor.charge.user.ui.mine.activity.car.MyCarActivity;
import com.lorrenor.charge.user.ui.mine.balance.activity.BalanceCenterActivity;
import com.lorrenor.charge.user.ui.mine.balance.activity.BalanceRefundActivity;
import com.lorrenor.charge.user.ui.order.activity.OrderInvoiceListActivity;
import com.lorrenor.charge.user.ui.order.activity.OrderListActivity;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.ui.web.CustomerServiceActivity;
import com.lorrenor.charge.user.ui.widget.GlideImageLoader;
import com.lorrenor.charge.user.ui.widget.MarqueeTextView;
import com.lorrenor.charge.user.utils.ClickThrottle;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.MapNavigationUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import contract.HomeContract2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import event.StationSelectEvent;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fragment.CountChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment2 extends BaseLocationFragment<HomePresenter2, HomeContract2.View>
        implements AMapLocationListener,
        HomeContract2.View,
        OnBannerListener,
        com.zaaach.citypicker.adapter.OnPickListener,
        INaviInfoCallback,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Carousel that starts from cached image URLs in initBanner and is replaced by showBanners.
     * Its page positions must match bannerList, because OnBannerClick indexes that list.
     */
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Four-column grid of main services, filled from cache or from the presenter's appendixList.
     */
    @BindView(R.id.top_service_recycler)
    RecyclerView topRecycler;

    /**
     * Two-column grid whose taps always open a web page after a login check.
     */
    @BindView(R.id.bottom_service_recycler)
    RecyclerView bottomRecycler;

    /**
     * Inside this class, only showStations and showStationsError stop the spinner, so a refresh
     * stays active until the station request answers.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.abl_bar)
    AppBarLayout appBarLayout;

    /**
     * Marquee text filled by showNotice.
     */
    @BindView(R.id.tv_marqueeTwo)
    MarqueeTextView noticeText;

    /**
     * Placeholder shown whenever the station card is hidden. The two are always set to opposite
     * visibilities.
     */
    @BindView(R.id.nearby_relative)
    RelativeLayout notStationInfoVIew;

    /**
     * Hidden in initView and shown only when showNotice gets non-empty text.
     */
    @BindView(R.id.notice_relative)
    RelativeLayout noticeRelative;

    @BindView(R.id.station_info_relative)
    RelativeLayout stationInfoRelative;

    /**
     * Toolbar shown while the app bar is collapsed by at most half its scroll range.
     * include_toolbar_small is shown beyond that point.
     */
    @BindView(R.id.include_toolbar_search)
    View include_toolbar_search;

    @BindView(R.id.include_toolbar_small)
    View include_toolbar_small;

    /**
     * The three masks are tinted with R.color.mainColor at alphas computed from the scroll offset
     * in onOffsetChanged.
     */
    @BindView(R.id.v_title_big_mask)
    View v_title_big_mask;
    @BindView(R.id.v_toolbar_search_mask)
    View v_toolbar_search_mask;
    @BindView(R.id.v_toolbar_small_mask)
    View v_toolbar_small_mask;

    /**
     * Holds the city label, which is always passed through ViewUtils.ellipsize with limit 3 except
     * for the initial placeholder.
     */
    @BindView(R.id.location_text)
    TextView locationText;

    @BindView(R.id.station_img)
    ImageView stationImgView;

    @BindView(R.id.station_name)
    TextView stationNameView;

    @BindView(R.id.dis_text)
    TextView stationDisView;

    @BindView(R.id.price_text)
    TextView stationPriceView;

    /**
     * Last successful location result. It stays null until the first success, and onNaviClick
     * needs it as the start point.
     */
    private AMapLocation lastLocation;

    /**
     * Starts as the placeholder text shown until a cached or located city replaces it.
     */
    private String displayCity = "定位中";  // 显示的城市名
    private String cityName = "";           // 当前定位城市
    /**
     * Area code sent with every station request until a successful location result or the cache
     * replaces it.
     */
    private String adCode = "520111";       // 行政编码
    /**
     * Counts permission-type location errors (code 12) and stops at 25. The dialog shows only on
     * counts 0, 5, 10, 15 and 20.
     */
    private int locateRetryCount = 0;

    /**
     * Set true by a successful location result and reset to false when a station result or error
     * comes back.
     */
    private boolean locationSuccess = false;

    /**
     * True once showStations has run. Each refresh resets it so that the next location result
     * reloads stations.
     */
    private boolean stationLoaded = false;


    private HomeServiceAdapter topAdapter;

    private HomeServiceGridAdapter bottomAdapter;

    private INaviInfoCallback naviCallback;

    /**
     * Latest non-empty station results, handed to the search screen. An empty reply leaves the
     * earlier contents in place.
     */
    private List<StationBean.DataBean> stationList;

    /**
     * Assigned first in initView; initServiceLists and initBanner read it, so they must run after
     * that assignment.
     */
    private UserCache userManager;

    /**
     * Banner entries kept in the same order as the carousel images. refreshBanner and showBanners
     * replace both together.
     */
    private List<BannerInfo.DataBean> bannerList = new ArrayList<>();

    /**
     * Full service list from the cache or the last showServices call, passed whole to the
     * more-services screen.
     */
    private List<HomeServiceInfo.DataBean> serviceList = new ArrayList<>();

    private com.zaaach.citypicker.CityPicker cityPicker = null;

    private List<com.zaaach.citypicker.model.City> cityList = new ArrayList<>();

    /**
     * First station of the latest result. It stays null until one arrives, so detail and
     * navigation taps return early while it is null.
     */
    private StationBean.DataBean selectedStation = null;

    /**
     * 初始化顶部服务
     */
    private void initServiceLists() {
        ((SimpleItemAnimator) topRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Top grid uses four columns, and the bottom grid below uses two.
        topAdapter = new HomeServiceAdapter(context);
        topRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        topRecycler.setAdapter(topAdapter);
        bottomRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        bottomAdapter = new HomeServiceGridAdapter(context);
        bottomRecycler.setAdapter(bottomAdapter);
        // initBanner also reads userManager, so it has to run here after userManager is set, not
        // before.
        initBanner();

        // Cached services are split by serviceAppendixMain: "1" goes to the top grid, "2" to the
        // bottom, and any other value or an empty value goes to neither.
        serviceList = userManager.getHomeServices();
        // With no cache both grids stay empty until showServices fills them.
        if (serviceList != null && serviceList.size() != 0) {
            List<HomeServiceInfo.DataBean> topList = new ArrayList<>();
            List<HomeServiceInfo.DataBean> bottomList = new ArrayList<>();
            // Example: cached items with values "1", "2" and null end up as one top item, one
            // bottom item and one dropped item.
            for (HomeServiceInfo.DataBean itemBean : serviceList) {
                String serviceAppendixMain = itemBean.getServiceAppendixMain();
                if (!TextUtils.isEmpty(serviceAppendixMain) && serviceAppendixMain.equals("1")) {
                    topList.add(itemBean);
                } else if (!TextUtils.isEmpty(serviceAppendixMain) &&
                        serviceAppendixMain.equals("2")) {
                    bottomList.add(itemBean);
                }
            }
            topAdapter.setItems(topList);
            bottomAdapter.setServices(bottomList);
        }

        // The server list is requested even when the cache filled the grids; showServices then
        // replaces both grids.
        presenter.loadServices();

        // In this listener, onCountIncreased handles a tap on one service and onCountDecreased
        // opens the full service screen.
        topAdapter.setOnItemClickListener(new CountChangeListener() {
            @Override
            public void onCountIncreased(int itemPosition) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                HomeServiceInfo.DataBean dataBean = topAdapter.getItem(itemPosition);
                if (dataBean == null) {
                    return;
                }
                String serviceCode = dataBean.getServiceCode();
                // A code whose integer value exceeds AppConstants.DEFAULT_LIMIT is treated as a
                // web service. It needs login, then opens its serviceUrl under the "smsUrl" key.
                // Smaller codes fall through to the fixed cases below.
                if (NumberConvertUtils.stringToInt(serviceCode) > AppConstants.DEFAULT_LIMIT) {
                    if (!userManager.isLoggedIn()) {
                        ActivityNavigator.start(context, LoginActivity.class);
                    } else {
                        String picName = dataBean.getServiceUrl();
                        Bundle data = new Bundle();
                        data.putString("smsUrl", picName);
                        ActivityNavigator.startWithExtras(context, AgentWebActivity.class, data);
                    }
                    return;
                }
                // The fixed cases compare exact strings, so "1" does not match "01". A code that
                // matches no case does nothing.
                if (serviceCode.equals("01")) {
                    Bundle data = new Bundle();
                    // May pass null when no station has loaded yet.
                    data.putSerializable("data", selectedStation);
                    ActivityNavigator.startWithExtras(context, HomeAMapActivity.class, data);
                } else if (serviceCode.equals("02")) {
                    //  判断用户登录状态
                    if (!userManager.isLoggedIn()) {
                        ActivityNavigator.start(context, LoginActivity.class);
                        return;
                    }
                    //  判断是否为二级用户
                    if (userManager.isBound()) {
                        ToastUtils.showCenterLongToast(context, "当前用户是二级用户，不能充值");
                        return;
                    }
                    // Login is already checked above, so navigateIfLoggedIn goes straight to the
                    // target screen.
                    navigateIfLoggedIn(UserCouponActivity.class);
                } else if (serviceCode.equals("03")) {
                    navigateIfLoggedIn(MyCarActivity.class);
                } else if (serviceCode.equals("04")) {
                    ActivityNavigator.start(context, CustomerServiceActivity.class);
                } else if (serviceCode.equals("05")) {
                    // Code "05" opens the scanner with ride_scan=scan_ride; code "13" opens it
                    // without extras. Storage is asked too, but only the camera's answer decides.
                    new RxPermissions(activity)
                            .requestEach(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                            .map(permission -> permission.granted)
                            .subscribe(granted -> {
                                if (granted) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("ride_scan", "scan_ride");
                                    ActivityNavigator.startWithExtras(context, ScanQrCaptureActivity.class,
                                            bundle);
                                } else {
                                    BaseActivity.showPermissionTip(activity, "请打开相机权限，否则您无法使用该功能");
                                }
                            });
                } else if (serviceCode.equals("06")) {
                    navigateIfLoggedIn(NoFeelPayActivity.class);
                } else if (serviceCode.equals("07")) {
                    navigateIfLoggedIn(MyCollectActivity.class);
                } else if (serviceCode.equals("08")) {
                    navigateIfLoggedIn(OrderListActivity.class);
                } else if (serviceCode.equals("09")) {
                    // 我的钱包
                    if (!userManager.isLoggedIn()) {
                        ActivityNavigator.start(context, LoginActivity.class);
                    } else {
                        if (userManager.isBound()){
                            ToastUtils.showCenterLongToast(context, "您当前为二级用户，无权查看余额");
                            return;
                        }
                        ActivityNavigator.start(context, BalanceCenterActivity.class);
                    }
                } else if (serviceCode.equals("10")) {
                    navigateIfLoggedIn(OrderInvoiceListActivity.class);
                } else if (serviceCode.equals("11")) {
                    navigateIfLoggedIn(BalanceRefundActivity.class);
                } else if (serviceCode.equals("12")) {
                    navigateIfLoggedIn(MessageCenterActivity.class);
                } else if (serviceCode.equals("13")) {
                    // 扫码充电
                    if (!userManager.isLoggedIn()) {
                        ActivityNavigator.start(context, LoginActivity.class);
                    } else {
                        // Clients of type TYPE_3 or TYPE_2 open ChargeFragmentActivity directly.
                        // Every other type goes through the camera-permission scan path.
                        if (ChargeApplication.clientType.equals(AppConstants.TYPE_3)) {
                            ActivityNavigator.start(context, ChargeFragmentActivity.class);
                        } else if (ChargeApplication.clientType.equals(AppConstants.TYPE_2)) {
                            ActivityNavigator.start(context, ChargeFragmentActivity.class);
                        } else {
                            new RxPermissions(activity)
                                    .requestEach(Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                                    .map(permission -> permission.granted)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            ActivityNavigator.start(context,
                                                    ScanQrCaptureActivity.class);
                                        } else {
                                            BaseActivity.showPermissionTip(activity, "请打开相机权限，否则您无法使用该功能");
                                        }
                                    });
                        }
                    }
                } else if (serviceCode.equals("14")) {
                    navigateIfLoggedIn(UserCouponActivity.class);
                } else if (serviceCode.equals("15")) {
                    ActivityNavigator.start(context, StationListActivity.class);
                }
            }

            // Ignores itemPosition and always opens the full service screen.
            @Override
            public void onCountDecreased(int itemPosition) {
                //防止重复点击
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The list is wrapped so it can travel in the Bundle as a Serializable, together
                // with the possibly null selected station.
                bundle.putSerializable("data_bean", new HomeServiceBundleBean(serviceList));
                bundle.putSerializable("station_data", selectedStation);
                ActivityNavigator.startWithExtras(context, HomeMoreServiceActivity.class, bundle);
            }
        });

        bottomAdapter.setOnItemClickListener(new CountChangeListener() {
            @Override
            public void onCountIncreased(int itemPosition) {
                // A null item at that position is ignored. Otherwise login is required before the
                // service's web URL opens.
                HomeServiceInfo.DataBean dataBean = bottomAdapter.getItem(itemPosition);
                if (dataBean != null) {
                    //  判断用户登录状态
                    if (!userManager.isLoggedIn()) {
                        ActivityNavigator.start(context, LoginActivity.class);
                        return;
                    }
                    String picName = dataBean.getServiceUrl();
                    Bundle data = new Bundle();
                    data.putString("smsUrl", picName);
                    ActivityNavigator.startWithExtras(context, AgentWebActivity.class, data);
                }
            }

            // The bottom grid has no action for this callback.
            @Override
            public void onCountDecreased(int itemPosition) {
            }
        });
    }

    /**
     * 初始化banner图
     */
    private void initBanner() {
        // Banner height follows screen width at a 2.5 ratio. For example, a 1080 px wide screen
        // gives a 432 px tall banner.
        LinearLayout bannerLayout = (LinearLayout) findView(R.id.banner_linear);
        DisplayMetrics dm = bannerLayout.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = bannerLayout.getLayoutParams();
        lp.height = (int) (dm.widthPixels / 2.5);
        bannerLayout.setLayoutParams(lp);
        // Starts from cached URLs, turning pages every 5000 ms, with this fragment receiving the
        // clicks.
        banner.setImages(userManager.getBannerImageUrls())
                .setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(7)
                .setDelayTime(5000)
                .setOnBannerListener(this)
                .start();
        // Reloads bannerList from the same cache so that click positions line up with the cached
        // images.
        refreshBanner();
    }

    @Override
    public void onDataLoaded(Object data) {

    }

    /**
     * 刷新banner图
     */
    private void refreshBanner() {
        // Auto-play runs only with more than one image. Zero or one image leaves the carousel
        // still.
        bannerList = userManager.getBannerInfos();
        banner.update(userManager.getBannerImageUrls());
        if (userManager.getBannerImageUrls().size() > 1) {
            banner.startAutoPlay();
        } else {
            banner.stopAutoPlay();
        }
    }

    /**
     * 导航到界面
     */
    private void navigateIfLoggedIn(Class<?> targetClass) {
        // Any unauthenticated tap is sent to login instead of the requested screen.
        if (!userManager.isLoggedIn()) {
            ActivityNavigator.start(context, LoginActivity.class);
        } else {
            ActivityNavigator.start(context, targetClass);
        }
    }


    public static HomeFragment2 newInstance() {
        HomeFragment2 fragment = new HomeFragment2();
        return fragment;
    }

    /**
     * Builds the location client and starts locating only while the inherited locationClient is
     * null. Later calls return without doing anything.
     */
    private void initLocation() {
        if (locationClient == null) {
            // Both privacy flags are set before the client is constructed.
            ServiceSettings.updatePrivacyShow(context, true, true);
            ServiceSettings.updatePrivacyAgree(context, true);
            try {
                locationClient = new AMapLocationClient(getContext());
            } catch (Exception e) {
            }
            //初始化定位参数
            locationOption = new AMapLocationClientOption();

            // Results arrive in onLocationChanged, which stops the client after the first success.
            startLocation(locationClient, locationOption, this::onLocationChanged);
        }
    }

    /**
     * Order matters: the cache singleton is fetched first, then the city label, the station views
     * and the service grids are set up, and the city picker is created once.
     */
    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {


        userManager = UserCache.getInstance();

        noticeRelative.setVisibility(View.GONE);

        stationList = new ArrayList<>();

        // A city saved by an earlier location result or city pick is shown at once, before any new
        // location result.
        String localCity = userManager.getLocaAdd();
        if (!TextUtils.isEmpty(localCity)) {
            cityName = localCity;
            displayCity = localCity;
            locationText.setText(ViewUtils.ellipsize(displayCity, 3));
        } else {
            locationText.setText(displayCity);
        }


        // The station card stays hidden until showStations gets a station within range.
        notStationInfoVIew.setVisibility(View.VISIBLE);
        stationInfoRelative.setVisibility(View.GONE);
        initServiceLists();


        if (cityPicker == null) {
            cityPicker = com.zaaach.citypicker.CityPicker.from(this);
        }
        naviCallback = this;

        // Scroll changes of the app bar drive onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);

        cityPicker.setOnPickListener(this);

    }


    /**
     * Passes the current station list. It is empty until the first non-empty showStations call.
     */
    @OnClick(R.id.search_relative)
    public void searchStation() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", new BundleHomeBean(stationList));
        ActivityNavigator.startWithExtras(context, SearchStationActivity.class, bundle);
    }

    // 城市选择器请求定位时，回传当前定位的城市
    @Override
    public void onLocate() {
        // Answers the picker's locate request with the current city name, the cached area code and
        // the adCode field.
        com.zaaach.citypicker.CityPicker.from(this).locateComplete(
                new com.zaaach.citypicker.model.LocatedCity(cityName, userManager.getAdCode(), adCode), 132);
    }


    public void onLoadStart() {

    }

    /**
     * Replaces the stored cities with the new list, sorts them with the picker's CityComparator,
     * and hands the result to the picker.
     */
    @Override
    public void updateCityList(List<com.zaaach.citypicker.model.City> cityList) {
        if (this.cityList != null) {
            this.cityList.clear();
        }
        this.cityList.addAll(cityList);
        Collections.sort(this.cityList, new com.zaaach.citypicker.CityPicker.CityComparator());
        cityPicker.allCities(this.cityList);
    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.f_home_layout_2;
    }

    /**
     * Looks up the clicked page in bannerList by position and opens its URL in the web screen,
     * marked as coming from the home banner.
     */
    @Override
    public void OnBannerClick(int position) {
        String picName = bannerList.get(position).getSmsUrl();
        Bundle data = new Bundle();
        data.putString("smsUrl", picName);
        data.putString("banner", "home");
        ActivityNavigator.startWithExtras(context, AgentWebActivity.class, data);
    }

    /**
     * A null mainList is ignored and leaves everything unchanged. Otherwise the full list goes to
     * serviceList and the cache, while the grids take the presenter's own split lists.
     */
    @Override
    public void showServices(List<HomeServiceInfo.DataBean> mainList, List<HomeServiceInfo.DataBean> appendixList, List<HomeServiceInfo.DataBean> appendixListBottom) {
        if (mainList == null) {
            return;
        }
        if (serviceList != null) {
            serviceList.clear();
        }

        serviceList.addAll(mainList);
        topAdapter.setItems(appendixList);
        bottomAdapter.setServices(appendixListBottom);

        // The cached list is split again by serviceAppendixMain in initServiceLists on the next
        // launch.
        userManager.setHomeServices(mainList);

    }

    /**
     * A null city does nothing. Otherwise the label, displayCity and the cached code and city name
     * are updated, and page 1 of stations is requested with the adCode field.
     */
    @Override
    public void onPick(int position, com.zaaach.citypicker.model.City city) {
        if (city != null) {
            String cityName = city.getName();
            locationText.setText(ViewUtils.ellipsize(cityName, 3));
            displayCity = city.getName();
            userManager.setAdCode(city.getCode());
            userManager.setLocaAdd(displayCity);

            presenter.loadStations(1, adCode);
        }
    }

    /**
     * No custom views are supplied for these three navigation view hooks.
     */
    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    /**
     * Stops the spinner and shows the message. stationLoaded is left unchanged, so a later
     * successful location result still requests stations.
     */
    @Override
    public void showStationsError(int type, String msg) {
        this.refreshLayout.finishRefresh();
        this.locationSuccess = false;
        ToastUtils.showCenterLongToast(context, msg);
    }

    /**
     * The entry list and the carousel images are replaced together and cached, keeping click
     * positions aligned for this run and the next launch.
     */
    @Override
    public void showBanners(List<BannerInfo.DataBean> strList, List<String> imageUrls) {
        if (bannerList != null) {
            bannerList.clear();
        }
        bannerList.addAll(strList);
        banner.update(imageUrls);

        userManager.setBannerInfos(strList);
        userManager.setBannerImageUrls(imageUrls);
        if (imageUrls.size() > 1) {
            banner.startAutoPlay();
        } else {
            banner.stopAutoPlay();
        }
    }

    /**
     * An empty or null notice hides the whole notice row rather than showing blank text.
     */
    @Override
    public void showNotice(String notices) {
        if (!TextUtils.isEmpty(notices)) {
            noticeRelative.setVisibility(View.VISIBLE);
            noticeText.setText(notices);
        } else {
            noticeRelative.setVisibility(View.GONE);
        }
    }

    /**
     * autoRefresh runs onRefresh right away, so the first load follows the same path as a manual
     * pull.
     */
    @Override
    public void initListener() {
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Returns early when the inherited network check fails.
                if (!checkNetworkAndRefresh(HomeFragment2.this.refreshLayout)) {
                    return;
                }
                initLocation();
                // Reset before the requests so that a location result during this refresh can
                // request stations again.
                stationLoaded = false;
                presenter.loadBanners();
                presenter.loadNotice();
                presenter.loadServices();
                presenter.loadCityList();
                presenter.loadAppConfig();

                // Stations are requested now with the current adCode. A location result that
                // arrives before the reply triggers a second request.
                presenter.loadStations(1, adCode);
            }
        });

        this.refreshLayout.autoRefresh();
    }

    /**
     * Always stops the spinner and marks stations as loaded, then shows the card only when the
     * first station is closer than 40.0 in the unit labelled km.
     */
    @Override
    public void showStations(List<StationBean.DataBean> mList) {
        this.refreshLayout.finishRefresh();
        this.locationSuccess = false;
        this.stationLoaded = true;



        // An empty or null list only hides the card, and stationList keeps its earlier contents.
        if (mList == null || mList.size() == 0) {
            notStationInfoVIew.setVisibility(View.VISIBLE);
            stationInfoRelative.setVisibility(View.GONE);
        } else {
            if (stationList == null) {
                stationList = new ArrayList<>();
            }
            stationList.clear();
            stationList.addAll(mList);
            // 取列表中的第一个站点
            StationBean.DataBean dataBean = mList.get(0);
            // Only the first entry is considered. For example, a distance of 12.5 shows the card
            // with "km" appended, while 45 shows the placeholder.
            if (dataBean != null){
                selectedStation = dataBean;
                if (selectedStation.getDistance() < 40.0) {
                    notStationInfoVIew.setVisibility(View.GONE);
                    stationInfoRelative.setVisibility(View.VISIBLE);

                    if (selectedStation != null) {
                        stationNameView.setText(selectedStation.getStationName());
                        stationDisView.setText(ViewUtils.formatMoney(selectedStation.getDistance()) + "km");
                        ImageLoadUtils.loadRoundImage(context,selectedStation.getPicUrl(),
                                stationImgView,R.drawable.station_default);

                        // 发布站点选中事件
                        RxBus.getInstance().post(new StationSelectEvent(selectedStation));
                    }
                } else {
                    notStationInfoVIew.setVisibility(View.VISIBLE);
                    stationInfoRelative.setVisibility(View.GONE);
                }
            } else {
                notStationInfoVIew.setVisibility(View.VISIBLE);
                stationInfoRelative.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Error code 0 means success. In that case the city, coordinates, area code and province are
     * cached and stations may be loaded. Otherwise the failure goes to the dialog or the log.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            lastLocation = amapLocation;
            String cityName = amapLocation.getCity().trim();
            // adCode is replaced even when the city name is empty, so the station request below
            // uses the new code.
            adCode = amapLocation.getAdCode();
            if (!TextUtils.isEmpty(cityName)) {
                this.cityName = cityName;
                displayCity = cityName;
                locationText.setText(ViewUtils.ellipsize(displayCity, 3));
                userManager.setLocaAdd(cityName);
            } else {
                // With no city in the result, the label falls back to the cached city name.
                locationText.setText(ViewUtils.ellipsize(userManager.getLocaAdd(), 3));
            }
            // Coordinates are cached as strings.
            userManager.setLat(amapLocation.getLatitude() + "");
            userManager.setLng(amapLocation.getLongitude() + "");
            locationSuccess = true;
            userManager.setAdCode(adCode);
            userManager.setProvider(amapLocation.getProvince());



            // locationSuccess was just set to true, so this requests stations only when no station
            // result has come back since the last refresh.
            if (locationSuccess && !stationLoaded) {
                presenter.loadStations(1, adCode);
            }
            // Locating stops after one success. Only initLocation starts it, and only while the
            // client is still null.
            locationClient.stopLocation();
            FileLogger.info("定位成功", "lat:" + amapLocation.getLatitude() + "lng:" + amapLocation.getLongitude());
        } else {
            //显示对话框
            if (amapLocation != null && amapLocation.getErrorCode() == 12) {
                // Trace: counts 0, 5, 10, 15 and 20 show the dialog, while 21 to 24 only
                // increment. At 25 the counter stops, and 25 is over 20, so no more dialogs
                // appear.
                if (locateRetryCount % 5 == 0 && locateRetryCount<=20) {
                    new AlertDialog.Builder(context).setTitle("提示")
                            .setMessage("定位失败，需要您开启定位权限，以便为您提供距离最近的一座充电站和按距离排序的充电站列表。")
                            .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String[] permissions = new String[] {
                                            Manifest.permission.ACCESS_NETWORK_STATE,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION
                                    };
                                    // The result is true only when all three location permissions
                                    // are granted, and only then is initLocation called.
                                    new RxPermissions(activity).request(permissions)
                                            .subscribe(granted -> {
                                                if (granted) {
                                                    initLocation();
                                                }
                                            });
                                }
                            }).setNegativeButton("不需要", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
                if (locateRetryCount < 25) {
                    locateRetryCount++;
                }
            }else if (amapLocation != null) {
                // Failures other than code 12 are only logged with their detail.
                FileLogger.error("定位loaction", "定位失败，错误信息 errorcode:" + amapLocation.getErrorCode() + "==info:" + amapLocation.getLocationDetail());
            }
        }
    }

    /**
     * Behaves like service code "02": login first, then bound users are refused, and the rest go
     * to the coupon screen.
     */
    @OnClick({R.id.user_charge_relative, R.id.user_charge_img, R.id.user_charge_txt})
    public void onUserChargeCilck() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (!userManager.isLoggedIn()) {
            ActivityNavigator.start(context, LoginActivity.class);
        } else {
            //  判断是否为二级用户
            if (userManager.isBound()) {
                ToastUtils.showCenterLongToast(context, "当前用户是二级用户，不能充值");
                return;
            }
            navigateIfLoggedIn(UserCouponActivity.class);
        }
    }


    /**
     * Behaves like service code "13": login first, then a client-type check, then the camera
     * permission for the scanner.
     */
    @OnClick({R.id.scan_charging_relative, R.id.scan_charging_img, R.id.scan_charging_txt})
    public void onScanCharging() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (!userManager.isLoggedIn()) {
            ActivityNavigator.start(context, LoginActivity.class);
        } else {
            if (ChargeApplication.clientType.equals(AppConstants.TYPE_3)||ChargeApplication.clientType.equals(AppConstants.TYPE_2)) {
                ActivityNavigator.start(context, ChargeFragmentActivity.class);
            } else {
                new RxPermissions(activity)
                        .requestEach(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                        .map(permission -> permission.granted)
                        .subscribe(granted -> {
                            if (granted) {
                                ActivityNavigator.start(context, ScanQrCaptureActivity.class);
                            } else {
                                BaseActivity.showPermissionTip(activity, "请打开相机权限，否则您无法使用该功能");
                            }
                        });
            }

        }
    }

    /**
     * Opens the station list without the fast-click guard or a login check.
     */
    @OnClick({2131297126, 2131297127})
    public void onStationListClick() {
        ActivityNavigator.start(context, StationListActivity.class);
    }

    /**
     * Does nothing until a station has been selected by showStations.
     */
    @OnClick({2131297584, 2131297583, 2131296544})
    public void onStationInfoClick() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (selectedStation == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", selectedStation);
        ActivityNavigator.startWithExtras(context, DetailsFragmentActivity.class, bundle);
    }


    /**
     * Opens the customer service screen, and no login is needed.
     */
    @OnClick({R.id.historical_order_relative, R.id.historical_order_img, R.id.historical_order_txt})
    public void onCustomerClick() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        ActivityNavigator.start(context, CustomerServiceActivity.class);
    }

    @OnClick({R.id.message_relative, R.id.message_imgs, R.id.message_txt})
    public void onJoinMessage() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Message center needs login.
        navigateIfLoggedIn(MessageCenterActivity.class);
    }

    @OnClick({R.id.my_car_relative, R.id.my_car_img, R.id.my_car_txt})
    public void onMyCarsClick() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Vehicle screen needs login.
        navigateIfLoggedIn(MyCarActivity.class);
    }

    @OnClick({R.id.txt_nagvi, R.id.rl_navi})
    public void onNaviClick() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // 尚未定位成功时没有起点，无法导航
        if (selectedStation == null || lastLocation == null) {
            return;
        }
        // Hands the current location, labelled as the user's position, and the station's
        // coordinates and name to MapNavigationUtils.openAmap.
        MapNavigationUtils.openAmap(activity, lastLocation.getLatitude(), lastLocation.getLongitude(), "我的位置",
                selectedStation.getLat(), selectedStation.getLng(), selectedStation.getStationName());
    }

    /**
     * These navigation callbacks and those below have empty bodies, so nothing here reacts to
     * them.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int strategyCode) {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String navigationText) {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation amapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean isEmulator) {

    }

    @Override
    public void onNaviDirectionChanged(int directionCode) {

    }


    /**
     * Example with a total range of 300: at offset 100 the big mask alpha is 100 and the search
     * mask alpha is 200, and since 100 is at most 150 the search toolbar shows. At offset 160 the
     * small toolbar shows with mask alpha 80. By offset 200 that mask alpha reaches 0.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Scrolling gives a negative offset, so its absolute value measures how far the bar has
        // collapsed.
        int offset = Math.abs(verticalOffset);
        int total = appBarLayout.getTotalScrollRange();
        // Big-title mask alpha grows one-for-one with the offset and is capped at 255.
        int colorLarge = Color.argb(Math.min(offset, 255), Color.red(ContextCompat.getColor(context, R.color.mainColor)),
                Color.green(ContextCompat.getColor(context, R.color.mainColor)), Color.blue(ContextCompat.getColor(context, R.color.mainColor)));
        // Search-toolbar mask alpha grows twice as fast and is capped at 255 from offset 128 on.
        int colorSmall = Color.argb(Math.min(offset * 2, 255), Color.red(ContextCompat.getColor(context, R.color.mainColor)),
                Color.green(ContextCompat.getColor(context, R.color.mainColor)), Color.blue(ContextCompat.getColor(context, R.color.mainColor)));
        // Small-toolbar mask alpha is twice the distance left to an offset of 200. It becomes 0 at
        // 200 and stays 0 beyond it.
        int colorSmallNo = Color.argb(Math.min((200 - offset) < 0 ? 0 : (200 - offset) * 2, 255), Color.red(ContextCompat.getColor(context, R.color.mainColor)),
                Color.green(ContextCompat.getColor(context, R.color.mainColor)), Color.blue(ContextCompat.getColor(context, R.color.mainColor)));
        // 滚动超过一半时切换为小标题栏
        if (offset <= total / 2) {
            include_toolbar_search.setVisibility(View.VISIBLE);
            include_toolbar_small.setVisibility(View.GONE);
            v_toolbar_search_mask.setBackgroundColor(colorSmall);
        } else {
            include_toolbar_search.setVisibility(View.GONE);
            include_toolbar_small.setVisibility(View.VISIBLE);
            v_toolbar_small_mask.setBackgroundColor(colorSmallNo);
        }
        v_title_big_mask.setBackgroundColor(colorLarge);

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * The presenter receives this fragment as its view.
     */
    @Override
    public HomePresenter2 createPresenter() {
        return new HomePresenter2(this);
    }

    /**
     * Clears the banner and city lists, nulls them, and blanks the city strings after the
     * superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cityList != null) {
            cityList.clear();
        }

        if (bannerList != null){
            bannerList.clear();
        }

        displayCity = "";
        cityName = "";
        cityList = null;
        bannerList = null;
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Hands the stored city list back to the picker when it is not null; code and msg are not
     * read.
     */
    @Override
    public void onCityListRefreshed(int code, String msg) {
        if (cityList != null) {
            cityPicker.allCities(cityList);
        }

    }

}
