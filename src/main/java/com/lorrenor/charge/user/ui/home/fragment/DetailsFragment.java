/*
 * Shows one charging station's address, prices, opening hours and phone, and offers navigation and
 * dialing. initData takes the distance and station id from the arguments, requests the details
 * when online, and starts a location client whose successful fixes are stored in latitude and
 * longitude. The presenter answers through showDetails or showError, and pull-to-refresh repeats
 * the request. dataBean holds the last non-null details and is read by the navigation click,
 * onInitNaviFailure and showError. Navigation opens the AMap route page with this fragment as its
 * INaviInfoCallback, and most of those callbacks do nothing.
 */
package com.lorrenor.charge.user.ui.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.ServiceSettings;
import com.lorrenor.charge.modulecore.base.activity.BaseActivity;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.BaseLocationFragment;
import com.lorrenor.charge.user.net.bean.DetailsBean;
import com.lorrenor.charge.user.ui.home.presenter.DetailsFragmentPresenter;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.MapNavigationUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import contract.DetailsContract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;

public class DetailsFragment extends BaseLocationFragment<DetailsFragmentPresenter, DetailsContract.View> implements DetailsContract.View, AMapLocationListener, INaviInfoCallback  {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.address_text)
    TextView addressView;
    @BindView(R.id.dis_text)
    TextView disView;
    @BindView(R.id.time_view)
    TextView timeView;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.stop_price_view)
    TextView stopPriceView;
    @BindView(R.id.service_price_view)
    TextView servicePriceView;
    @BindView(R.id.now_admin_view)
    TextView nowAdminView;
    @BindView(R.id.office_time_view)
    TextView officeTimeView;
    @BindView(R.id.server_phone_view)
    TextView servicePhoneView;
    @BindView(R.id.data_linear)
    LinearLayout dataLinearLayout;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_img)
    ImageView emptyImg;

    /**
     * Kilometre distance from the arguments, shown once in disView; it is 0 when no arguments
     * exist.
     */
    private double distance = 0;
    /**
     * Last non-null details. It is kept when a later response is null or fails, so that showError
     * can keep the old data on screen, and it is cleared in onDestroy.
     */
    private DetailsBean.DataBean dataBean;
    private int stationId;

    public static DetailsFragment newInstance() {
        return new DetailsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_detail_detail;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // The details block stays hidden until showDetails receives data with both price times.
        dataLinearLayout.setVisibility(View.GONE);
        ViewUtils2.hideViews(emptyImg, emptyText);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh reuses the stationId read in initData and sends the request only when
                // the network check passes.
                if (checkNetworkAndRefresh(refreshLayout)) {
                    presenter.loadDetails(stationId);
                }
            }
        });
    }

    @Override
    public DetailsFragmentPresenter createPresenter() {
        return new DetailsFragmentPresenter(this);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            distance = arguments.getDouble("distance");
            stationId = arguments.getInt("station_id");
            // The distance text is set before any request, so it shows even when offline.
            disView.setText("距离我" + ViewUtils.formatMoney(distance) + "km");
            // Without arguments no request is made at all, and the views stay in the hidden state
            // set by initView.
            if (!NetworkUtils.isConnected(context)) {
                ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.net_err_img, R.string.net_error_text);
            } else {
                presenter.loadDetails(stationId);
            }
        }
        // The client is created only once; the AMap SDK expects privacy consent to be recorded
        // before a location client is constructed, so those calls come first.
        if (locationClient == null) {
            //设置用户隐私权政策
            ServiceSettings.updatePrivacyShow(context, true, true);
            ServiceSettings.updatePrivacyAgree(context, true);
            try {
                locationClient = new AMapLocationClient(getContext());
            } catch (Exception e) {

            }
            locationOption = new AMapLocationClientOption();
        }
        //设置定位参数
        startLocation(locationClient, locationOption, this::onLocationChanged);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showDetails(DetailsBean.DataBean data) {
        // dataBean is updated for any non-null response, even one without price times.
        if (data != null) {
            dataBean = data;
        }
        // Null data, or a missing price start or end time, is shown as a station still under
        // construction.
        if (data == null || data.getPriceBeginDt() == null || data.getPriceEndDt() == null) {
            dataLinearLayout.setVisibility(View.GONE);
            ViewUtils2.showIconWithText(emptyImg, emptyText, R.drawable.not_data, "该站正在建设当中");
            return;
        }
        dataLinearLayout.setVisibility(View.VISIBLE);
        ViewUtils2.hideViews(emptyImg, emptyText);
        addressView.setText(data.getStationAddr());
        servicePhoneView.setText(data.getShopTel());
        nowAdminView.setText(data.getShopName());
        timeView.setText(data.getPriceBeginDt() + "-" + data.getPriceEndDt());
        priceView.setText(ViewUtils.formatMoney(data.getChargingPrice()) + "元/度");
        servicePriceView.setText(ViewUtils.formatMoney(data.getServicePrice()) + "元/度");
        officeTimeView.setText(data.getStationOpendt() + "-" + data.getStationClosedt());
        String parkDetail = data.getParkDetail();
        // A null or empty park detail falls back to the fixed free-parking text.
        if (!TextUtils.isEmpty(parkDetail)) {
            stopPriceView.setText(parkDetail);
        } else {
            stopPriceView.setText("免费停车");
        }
    }

     @Override
    public void onResult(Object data) {

    }

    @OnClick({R.id.nav_layout, R.id.navi_btn, R.id.nav_relative_layout})
    public void naviMapClick(){
            // Does nothing until details with a non-empty address have arrived.
            if(dataBean==null || TextUtils.isEmpty(dataBean.getStationAddr())) return;
        // The start point is the last successful fix; before the first fix, latitude and longitude
        // are still 0.0.
        Poi start = new Poi("我的位置", new LatLng(latitude, longitude), "");
        Poi end = new Poi(dataBean.getStationAddr(), new LatLng(dataBean.getLat(), dataBean.getLng()), "");
        // No waypoints, driving mode, and the navigation page itself; this fragment receives the
        // route page's callbacks.
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
        //启动导航页面
        AmapNaviPage.getInstance().showRouteActivity(context,params,this);

    }


    @OnClick(R.id.server_phone_view)
    public void callPhone() {
        // Both permissions must be granted. The number comes from the displayed text set by
        // showDetails, and ACTION_DIAL only opens the dialer with that number filled in.
        new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE).subscribe(granted -> {
            if (granted) {
                String phoneText = servicePhoneView.getText().toString().trim();
                if (TextUtils.isEmpty(phoneText)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setData(Uri.parse("tel:" + phoneText));
                intent.setAction(Intent.ACTION_DIAL);
                startActivity(intent);
            } else {
                BaseActivity.showPermissionTip(activity, "拨号权限未开启，您无法正常使用拨号！");
            }
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        finishRefreshing(refreshLayout);
    }

    @Override
    public void showError(int position, String msg) {
        // Without earlier details, the error replaces the page with the empty state; with them,
        // the old details stay visible and the message is shown as a toast.
        if (dataBean == null) {
            dataLinearLayout.setVisibility(View.GONE);
            showEmptyState(null, position, msg, emptyImg, emptyText);
        } else {
            dataLinearLayout.setVisibility(View.VISIBLE);
            ViewUtils2.hideViews(emptyImg, emptyText);
            ToastUtils.showCenterLongToast(context, msg);
        }
    }

    @Override
    //当GPS位置有更新时的回调函数
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        NaviLatLng coord = aMapNaviLocation.getCoord();
        // Logs each GPS update that arrives during navigation.
        FileLogger.info("导航==》","当GPS位置有更新时的回调函数 lat:" + coord.getLatitude()+"、lng:" + coord.getLongitude());
    }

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
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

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
    public void onScaleAutoChanged(boolean b) {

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

    /**
     * Reached from the route page that naviMapClick opens, which it opens only after dataBean is
     * set; this path uses the same start and end points.
     */
    @Override
    public void onInitNaviFailure() {
        // Without the built-in route page, the AMap app navigates instead.
        MapNavigationUtils.openAmap(context,latitude,longitude,"我的位置",dataBean.getLat(), dataBean.getLng(),dataBean.getStationAddr());
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onStopSpeaking() {

    }
    /**
     * Coordinates of the last successful fix; they stay 0.0 until one arrives.
     */
    private double latitude,longitude;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if(amapLocation !=null){
            // A fix with a non-zero error code is ignored and the previous coordinates are kept.
            if (amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude();//纬度 y
                longitude = amapLocation.getLongitude();//经度 x

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the client lets initData's null check build a new one if the fragment is set up
        // again.
        if(locationClient !=null){
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        dataBean = null;

    }
}
