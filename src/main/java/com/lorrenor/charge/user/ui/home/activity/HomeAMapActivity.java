/*
 * Shows a map of charging stations with a sliding panel for one selected station, and sends the
 * user on to navigation, QR scanning, login, station details or the station list. initView starts
 * the map view and sets up location display and click listeners. initData then shows a loading
 * indicator, asks the presenter for marker data and fills the panel from a station passed in the
 * intent extras. showMapData draws one marker per station and stores that station as JSON in the
 * marker title; a marker click parses the JSON back and refreshes the panel, and a tap on the bare
 * map hides it. selectedStation is the shared state read by the navigation and detail handlers,
 * and onResume, onPause and onDestroy forward the map view's lifecycle calls.
 */
package com.lorrenor.charge.user.ui.home.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.lorrenor.charge.modulecore.base.activity.BaseActivity;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.HomeMapInfo;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.home.presenter.HomeAMapPresenter;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.MapNavigationUtils;
import com.lorrenor.charge.user.utils.ClickThrottle;
import com.tbruyelle.rxpermissions2.RxPermissions;

import contract.HomeAMapContract;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Serves as the contract view for HomeAMapPresenter and as the listener for title bar buttons,
 * marker clicks, map clicks and navigation info callbacks; every navigation callback here has an
 * empty body.
 */
public class HomeAMapActivity extends ChargeBaseActivity<HomeAMapPresenter, HomeAMapContract.View>
        implements TitleBarListener, HomeAMapContract.View, AMap.OnMarkerClickListener, INaviInfoCallback, AMap.OnMapClickListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.map_data_dialog)
    FrameLayout mapDataDialogView;
    @BindView(R.id.navi_imgnbtn)
    ImageView naviImgnBtn;

    @BindView(R.id.station_name_text)
    TextView stationNameText;
    @BindView(R.id.item_linear_map)
    LinearLayout mapDetailLinear;
    @BindView(R.id.ratingbar)
    MaterialRatingBar barView;
    @BindView(R.id.sore_text)
    TextView scoreText;
    @BindView(R.id.quick_text)
    TextView quickText;
    @BindView(R.id.slow_text)
    TextView slowText;
    @BindView(R.id.quick_slow_linear)
    LinearLayout quickSlowLinear;
    @BindView(R.id.dis_text)
    TextView disText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.park_remark_text)
    TextView parkingRemarkText;
    @BindView(R.id.navi_layout)
    LinearLayout naviLayout;
    @BindView(R.id.type_layout)
    LinearLayout typelayout;
    @BindView(R.id.map_scan_charging_btn)
    Button scanChargingBtn;
    @BindView(R.id.data_linear)
    LinearLayout dataLinear;
    @BindView(R.id.not_data_linear)
    LinearLayout notDataLinear;
    @BindView(R.id.tag_text)
    TextView tagText;

    /**
     * Taken from mMapView in initMap; showMapData adds markers to it directly, so it relies on
     * initMap having set it.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Supplies the login state and the cached user latitude and longitude as strings, which
     * callers parse with safeParseDouble.
     */
    private UserCache userCore;
    /**
     * Created on the first showMapData call, then cleared and refilled on each call, so it holds
     * only the latest batch.
     */
    private List<HomeMapInfo.DataBean> mapInfoList = null;
    // 当前父页面点击的模型,或地图点击的模型
    private StationBean.DataBean selectedStation = null;

    /**
     * 初始化定位
     */
    private void initMap() {
        // Any exception during setup is printed and swallowed, so the map can be left with only
        // some of these settings applied.
        try {
            // Reuses an existing map instance if initMap runs again.
            if (aMap == null) {
                aMap = mMapView.getMap();
            }
            //显示定位蓝点, 并进行持续定位
            aMap.setMyLocationEnabled(true);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(7.4f));
            //去掉高德地图logo
            aMap.getUiSettings().setLogoBottomMargin(-60);
            //去掉缩放按钮
            aMap.getUiSettings().setZoomControlsEnabled(false);
            //去掉定位按钮
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            //禁用手势旋转
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            // Configures the blue location dot, then attaches the style to the map.
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.showMyLocation(true);
            //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效,目前设置为2秒
            myLocationStyle.interval(2000);
            //定位蓝点样式
            myLocationStyle.myLocationType(1);
            //定位蓝点精度圆圈的边框与填充均设为透明
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

            // 将自定义的 myLocationStyle 对象添加到地图上
            aMap.setMyLocationStyle(myLocationStyle);
            // The method reference sends marker clicks to onMarkerClick, the same as passing this.
            aMap.setOnMarkerClickListener(this::onMarkerClick);
            aMap.setOnMapClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives only the camera result from the RxPermissions subscription in onScanCharging. It is
     * declared to throw Exception so it fits that subscription's lambda.
     */
    private void handleCameraPermission(Boolean isGranted) throws Exception {
        if (isGranted) {
            ActivityNavigator.start(mContext, ScanQrCaptureActivity.class);
        } else {
            BaseActivity.showMessage(mActivity, "请打开相机权限，否则您无法使用该功能");
        }
    }

    /**
     * 隐藏电站信息弹窗
     */
    private void hideDataDialog() {
        // The panel animates out only when it is visible, so repeated taps on the map do not
        // replay the leave animation.
        if (mapDataDialogView.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_leave_from_bottom);
            mapDataDialogView.startAnimation(animation);
            mapDataDialogView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示电站信息弹窗
     *
     * @param parentBean 点击的模型
     * @param data       从列表传递过来的模型
     */
    private void showStationData(HomeMapInfo.DataBean parentBean, StationBean.DataBean data) {
        // The panel animates in only when it is GONE, so updating an already open panel just swaps
        // its contents.
        if (mapDataDialogView.getVisibility() == View.GONE) {
            mapDataDialogView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_entry_from_bottom);
            mapDataDialogView.startAnimation(animation);
        }

        // Marker data wins over the passed-in bean and is copied into a StationBean.DataBean, so
        // the navigation and detail handlers deal with one type. A marker click calls this with
        // (marker bean, null); initData calls it with (null, extras bean).
        selectedStation = (parentBean != null) ?
                new StationBean.DataBean(
                        parentBean.getStationId(),
                        parentBean.getStationName(),
                        parentBean.getLat(),
                        parentBean.getLng(),
                        parentBean.getDistance(),
                        parentBean.getScore(),
                        parentBean.getNowPrice(),
                        parentBean.getPicUrl(),
                        parentBean.getTags(),
                        parentBean.getFastNum(),
                        parentBean.getSlowNum(),
                        parentBean.getFastTotal(),
                        parentBean.getSlowTotal(),
                        parentBean.getSttpeId(),
                        parentBean.getParkDetail(),
                        parentBean.getStationAddr(),
                        parentBean.getOperationType() //运营业态
                )
                : data;
        // With no station, the empty-state layout shows and dataLinear goes INVISIBLE, which keeps
        // its space, instead of GONE.
        if (selectedStation != null) {
            notDataLinear.setVisibility(View.GONE);
            dataLinear.setVisibility(View.VISIBLE);

            stationNameText.setText(selectedStation.getStationName());
            disText.setText(ViewUtils.formatMoney(selectedStation.getDistance()) + "km");

            // The score is a whole number shown with ".0分" appended and as stars, e.g. 4 gives
            // "4.0分" and a rating of 4.0.
            scoreText.setText(selectedStation.getScore() + ".0分");
            barView.setRating(NumberConvertUtils.intToFloat(selectedStation.getScore()));

            // Shows available over total, e.g. slowNum 3 and slowTotal 8 give "慢充3/8".
            slowText.setText("慢充" + selectedStation.getSlowNum() + "/" + selectedStation.getSlowTotal());
            quickText.setText("快充" + selectedStation.getFastNum() + "/" + selectedStation.getFastTotal());
            priceText.setText(ViewUtils.formatMoney(selectedStation.getNowPrice()) + "元/度");
            tagText.setText(selectedStation.getOperationType());

            // An empty or null parking detail falls back to the text "免费停车".
            String parkDetail = selectedStation.getParkDetail();
            if (!TextUtils.isEmpty(parkDetail)) {
                parkingRemarkText.setText(parkDetail);
            } else {
                parkingRemarkText.setText("免费停车");
            }

            // Builds the tag views in typelayout from the station's tags.
            ViewUtils.addTagViews(mContext, typelayout, selectedStation.getTags());

        } else {
            notDataLinear.setVisibility(View.VISIBLE);
            dataLinear.setVisibility(View.INVISIBLE);
        }

    }

    //####################子类继承时实现##################################
    @Override
    public int getLayoutId(@NonNull Bundle savedInstanceState) {
        return R.layout.activity_home_amap_layout;
    }

    @Override
    public HomeAMapPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through
        // showMapData and showRequestError.
        return new HomeAMapPresenter(this);
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        // Forwarded before initMap calls getMap, because the map view needs its onCreate first.
        mMapView.onCreate(savedInstanceState);
        titleBar.setTitleText("一键充电");
        titleBar.setRightText("电站列表");
        quickSlowLinear.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_shape));
        userCore = UserCache.getInstance();
        initMap();

        // Routes the title bar's left and right clicks to onLeftClick and onRightClick.
        titleBar.setOnTitleBarListener(this);
    }

//####################调接口数据相关####################################
    @Override
    public void initData() {
        // The marker request is started before the panel is filled. Markers arrive later through
        // showMapData.
        showLoading(true, "数据加载中...");
        presenter.loadMapData();
        Bundle bundle = getIntent().getExtras();
        StationBean.DataBean parentBean;
        // The extra under "data" is a StationBean.DataBean. Without it, selectedStation is used
        // instead; on a fresh activity that is still null, so the panel shows its empty state.
        if (bundle != null && bundle.getSerializable("data") != null) {
            parentBean = (StationBean.DataBean) bundle.getSerializable("data");
            selectedStation = parentBean;
        } else {
            parentBean = selectedStation;
        }

        // Passes null as the marker bean so that showStationData takes the passed-in bean.
        showStationData(null, parentBean);
    }

//##########################更新UI相关########################################

    @Override
    public void showMapData(List<HomeMapInfo.DataBean> markers) {
        if (mapInfoList == null) {
            mapInfoList = new ArrayList<>();
        }
        mapInfoList.clear();

        // A null list leaves mapInfoList empty and adds no markers.
        if (markers != null) {
            mapInfoList.addAll(markers);
            for (HomeMapInfo.DataBean data : markers) {
                // The marker label sums fast and slow counts, e.g. fast 2/4 and slow 1/6 give
                // "3/10".
                int total = data.getFastTotal() + data.getSlowTotal();
                int num = data.getFastNum() + data.getSlowNum();
                LatLng latLng = new LatLng(data.getLat(), data.getLng());
                MarkerOptions options = new MarkerOptions();
                // Each station gets its own inflated marker view, which
                // BitmapDescriptorFactory.fromView turns into the marker icon.
                View view = LayoutInflater.from(mContext).inflate(R.layout.map_mark_view, null);
                ((TextView) view.findViewById(R.id.station_num_total)).setText(num + "/" + total);
                // 标题中保存电站数据的JSON，点击标记时解析
                options.position(latLng)
                        .title(JsonHelper.toJson(data))
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromView(view));
                aMap.addMarker(options);
            }
        }
    }

    //####################其它##############################
    @Override
    public View getCustomMiddleView() {
        // No custom views are supplied for the navigation page; the next two methods also return
        // null.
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


    //####################当生命周期################################################
    @Override
    protected void onDestroy() {
        // mMapView is checked for null because the binding's unbind sets this field to null.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }

    }

    /**
     * This and the following empty callbacks exist only to satisfy INaviInfoCallback.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Without a network, returning false hands the click back to the map's default handling.
        if (!checkNetworkAvailable()) {
            return false;
        }

        // The title holds the JSON written in showMapData; a null parse result also hands the
        // click back.
        HomeMapInfo.DataBean parentBean = JsonHelper.fromJson(marker.getTitle(), HomeMapInfo.DataBean.class);
        if (parentBean == null) {
            return false;
        }
        showStationData(parentBean, null);


        // Returning true consumes the click, so the map's default handling does not run.
        return true;
    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }


    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    //####################事件分发##############################
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @OnClick({R.id.navi_imgnbtn, R.id.navi_layout})
    public void onNaviClick() {
        // Throttles rapid taps; the same guard opens the other click handlers below.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Navigation needs a selected station with a non-empty address. It starts at the cached
        // user position labelled "我的位置" and ends at the station, with its address as the
        // destination name.
        if (selectedStation != null) {
            if (!TextUtils.isEmpty(selectedStation.getStationAddr())){
                String address = selectedStation.getStationAddr();
                if (!TextUtils.isEmpty(address)){
                    MapNavigationUtils.openAmap(mContext,
                            NumberConvertUtils.safeParseDouble(userCore.getLat()),
                            NumberConvertUtils.safeParseDouble(userCore.getLng()),
                            "我的位置",
                            selectedStation.getLat(),
                            selectedStation.getLng(),
                            address);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @OnClick(R.id.map_scan_charging_btn)
    public void onScanCharging() {
        if (ClickThrottle.isFastClick()) {
            return;
        }

        // Users who are not logged in go to LoginActivity before any charging flow.
        if (!userCore.isLoggedIn()) {
            ActivityNavigator.start(mContext,LoginActivity.class);
            return;
        }

        // For client types TYPE_3 and TYPE_2, the flow skips the scanner and its permissions and
        // opens ChargeFragmentActivity.
        if (ChargeApplication.clientType.equals(AppConstants.TYPE_3)
            || ChargeApplication.clientType.equals(AppConstants.TYPE_2)) {
            ActivityNavigator.start(mContext,ChargeFragmentActivity.class);
            return;
        }


        // Camera and storage access are requested together, and handleCameraPermission receives
        // the camera result.
        new RxPermissions(mActivity)
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                .subscribe(permission -> handleCameraPermission(permission.granted));
    }

    @OnClick(R.id.item_linear_map)
    public void onItemLinear() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Details open only for a selected station, passed under the key "bean", which is not the
        // "data" key that initData reads.
        if (selectedStation != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", selectedStation);
            ActivityNavigator.startWithBundle(mContext, DetailsFragmentActivity.class, bundle);
        }
    }

    @OnClick(R.id.location_btn)
    public void onLocationClick() {
        // Animates the camera to the cached user position; the null check covers an initMap that
        // failed before setting aMap.
        if (aMap != null) {
            aMap.animateCamera(
                    CameraUpdateFactory.newLatLng(new LatLng(
                            NumberConvertUtils.safeParseDouble(userCore.getLat()),
                            NumberConvertUtils.safeParseDouble(userCore.getLng()))
                    )
            );

        }
    }

    @Override
    public void showRequestError(int code, String message) {
        // Only the message is shown; the code is not used.
        ToastUtils.showCenterLongToast(mContext, message);
    }

    @Override
    public void onLeftClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Closes this screen through ActivityStack.finishClass instead of calling finish()
        // directly.
        ActivityStack.getInstance().finishClass(HomeAMapActivity.class);
    }

    @Override
    public void onRightClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // The right title button opens the station list.
        ActivityNavigator.start(mContext,StationListActivity.class);
    }

    @Override
    public void onEventReceived(Object event) {
        // Adds nothing beyond the base handling, like dismissLoading below.
        super.onEventReceived(event);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on the bare map hides the station panel.
        hideDataDialog();
    }
}
