/*
 * Shows a three-column grid of service entries passed in through the launching intent, and sends
 * each tap to a screen chosen by the entry's service code. initViews creates the grid and its
 * adapter, and loadIntentData fills that adapter from the "data_bean" extra, so loadIntentData
 * must run after initViews. Codes whose number is above AppConstants.DEFAULT_LIMIT open the
 * entry's URL in the web screen once the user is logged in. The fixed two-digit codes map to
 * particular screens, most behind a login check and some behind a bound-account check or a camera
 * permission request. The two scan entries pass the camera permission result to handlers that
 * either open the scanner or show a toast.
 */
package com.lorrenor.charge.user.ui.home.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenor.charge.modulecore.base.activity.BaseActivity;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.GridSpacingDecoration;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.home.adapter.HomeMoreServiceAdapter;
import com.lorrenor.charge.user.ui.home.model.HomeServiceBundleBean;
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
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.ui.web.CustomerServiceActivity;
import com.lorrenor.charge.user.utils.ClickThrottle;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * Acts as its own title-bar listener, so the title bar's left button closes this screen.
 */
public class HomeMoreServiceActivity extends ChargeBaseActivity implements TitleBarListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private HomeMoreServiceAdapter serviceAdapter;
    //数据缓存管理
    private UserDataStore userManager;
    /**
     * Station taken from the optional "station_data" extra. It stays null when that extra is
     * absent and is handed as-is to the map screen for code "01".
     */
    private StationBean.DataBean stationData = null;

    @Override
    public Object createPresenter() {
        // No presenter is created, because every action here is navigation handled directly in the
        // activity.
        return null;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
      return R.layout.activity_home_more_layout;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        setStatusBar("", R.color.whiteColor);
        titleBar.setTitle("更多服务");
        // The click listener reads login and bound state from this store, so it must be assigned
        // before any tap can arrive.
        userManager = UserCache.getInstance();
        initRecyclerView();
        titleBar.setOnTitleBarListener(this);
    }

    private void initRecyclerView() {
        GridSpacingDecoration decoration = new GridSpacingDecoration.Builder(context)
                .setHorizontalSpacingRes(R.dimen.glide_item_horizontalspan)
                .setVerticalSpacingRes(R.dimen.glide_item_verticalspan)
                .setColorRes(R.color.lightGreyColor)
                .setIncludeEdge(true)
                .build();
        //取消条目变更时的默认动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Three equal columns, with spacing and divider colour taken from the decoration built
        // above.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(decoration);
        serviceAdapter = new HomeMoreServiceAdapter();
        recyclerView.setAdapter(serviceAdapter);
        //item点击事件处理
        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that ClickThrottle reports as too quick, so a rapid second tap does
                // not open the same screen twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The adapter's data list holds HomeServiceInfo.DataBean items, so the element at
                // the tapped position is cast straight to that type.
                HomeServiceInfo.DataBean bean = (HomeServiceInfo.DataBean) adapter.getData().get(position);
                if (bean != null) {
                    String code = bean.getServiceCode();
                    // The code is first compared as a number. Any code above DEFAULT_LIMIT is
                    // treated as a web link whatever its text. The fixed codes below are reached
                    // only when their number is at or below that limit, and they are then matched
                    // by exact string, so a code such as "1" matches none of "01" to "15" and the
                    // tap does nothing.
                    if (NumberConvertUtils.stringToInt(code) > AppConstants.DEFAULT_LIMIT) {
                        // Web services need a logged-in user. Otherwise the login screen opens and
                        // the link is not followed.
                        if (!userManager.isLoggedIn()) {
                            ActivityNavigator.startActivity(context, LoginActivity.class);
                            return;
                        }
                        String url = bean.getServiceUrl();
                        Bundle bundle = new Bundle();
                        // The service URL goes to the web screen under the "smsUrl" key.
                        bundle.putString("smsUrl", url);
                        ActivityNavigator.startActivity(context, AgentWebActivity.class, bundle);
                    }
                    else {
                        if (code.equals("01")) {
                            Bundle bundle = new Bundle();
                            // Can be null when no station was passed in. The map screen receives
                            // it either way.
                            bundle.putSerializable("data", stationData);
                            ActivityNavigator.startActivity(context, HomeAMapActivity.class, bundle);
                        }
                        else if (code.equals("02")) {
                            // Login is checked here rather than left to startActivityIfLoggedIn,
                            // so that the bound-account refusal below runs only for logged-in
                            // users. The helper's own login check then always passes.
                            if (!userManager.isLoggedIn()) {
                                ActivityNavigator.startActivity(context, LoginActivity.class);
                                return;
                            }
                            if (userManager.isBound()) {
                                ToastUtils.showCenterLongToast(context, "当前用户是二级用户，不能充值");
                                return;
                            }
                            startActivityIfLoggedIn(UserCouponActivity.class);
                        }
                        else if (code.equals("03")) {
                            startActivityIfLoggedIn(MyCarActivity.class);
                        }
                        else if (code.equals("04")) {
                            ActivityNavigator.startActivity(context, CustomerServiceActivity.class);
                        }
                        else if (code.equals("05")) {
                            // requestEach emits one result per permission. The filter keeps only
                            // the camera result, so the handler runs once, and a storage denial
                            // alone does not block the scanner.
                            Observable<Boolean> rxPermission = new RxPermissions(activity).requestEach(
                                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                                    .map(permission -> permission.granted);
                            // Ride scan: on grant the scanner opens with the ride extra.
                            rxPermission.subscribe(isPermissionOpen -> handleRideScanPermission(isPermissionOpen));
                        }
                        else if (code.equals("06")) {
                            startActivityIfLoggedIn(NoFeelPayActivity.class);
                        }
                        else if (code.equals("07")) {
                            startActivityIfLoggedIn(MyCollectActivity.class);
                        }
                        else if (code.equals("08")) {
                            startActivityIfLoggedIn(OrderListActivity.class);
                        }
                        else if (code.equals("09")) {
                            // Bound accounts are turned away before the balance screen opens, and
                            // only after login is confirmed.
                            if (!userManager.isLoggedIn()) {
                                ActivityNavigator.startActivity(context, LoginActivity.class);
                                return;
                            }
                            if (userManager.isBound()) {
                                ToastUtils.showCenterLongToast(context, "您当前为二级用户，无权查看余额");
                                return;
                            }
                            // The balance screen gets a RechargeBundleInfo under the "info" key,
                            // holding the fixed arguments shown and the used price from the cached
                            // personal info.
                            PersonalFmBean.DataBean  userInfo = userManager.getPersonalInfo();
                            Bundle rechargeBundle = new Bundle();
                            RechargeBundleInfo rechargeBundleInfo = new RechargeBundleInfo(1, "1", "1", userInfo.getUsedPrice());
                            rechargeBundle.putSerializable("info", rechargeBundleInfo);
                            ActivityNavigator.startActivity(context, BalanceCenterActivity.class,rechargeBundle);
                        }
                        else if (code.equals("10")) {
                            startActivityIfLoggedIn(OrderInvoiceListActivity.class);
                        }
                        else if (code.equals("11")) {
                            startActivityIfLoggedIn(BalanceRefundActivity.class);
                        }
                        else if (code.equals("12")) {
                            startActivityIfLoggedIn(MessageCenterActivity.class);
                        }
                        else if (code.equals("13")) {
                            if (!userManager.isLoggedIn()) {
                                ActivityNavigator.startActivity(context, LoginActivity.class);
                                return;
                            }
                            // Clients of TYPE_2 or TYPE_3 go straight to the charging screen.
                            // Other client types must scan a code, which needs the camera
                            // permission.
                            if (ChargeApplication.clientType.equals(AppConstants.TYPE_3) || ChargeApplication.clientType.equals(AppConstants.TYPE_2)) {
                                ActivityNavigator.startActivity(context, ChargeFragmentActivity.class);
                                return;
                            }
                            Observable<Boolean> rxPermission = new RxPermissions(activity).requestEach(
                                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                                    .map(permission -> permission.granted);
                            // Charging scan: on grant the scanner opens with no extras.
                            rxPermission.subscribe(isPermissionOpen -> handleScanPermission(isPermissionOpen));
                        }
                        else if (code.equals("14")) {
                            startActivityIfLoggedIn(UserCouponActivity.class);
                        }
                        else if (code.equals("15")) {
                            // The station list opens without any login check, like the map (01)
                            // and customer service (04) entries.
                            ActivityNavigator.startActivity(context, StationListActivity.class);
                        }
                    }
                }
            }
        });
    }

    //确保登录状态
    private void startActivityIfLoggedIn(Class<?> targetActivity) {
        // When the user is not logged in, the login screen opens instead of the target, and the
        // target is not opened by this call.
        if (!userManager.isLoggedIn()) {
            ActivityNavigator.startActivity(context, LoginActivity.class);
            return;
        }
        ActivityNavigator.startActivity(context, targetActivity);

    }

    @Override
    public void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        // The grid is filled only when "data_bean" is present. Otherwise the adapter keeps its
        // initial empty data.
        if (bundle != null && bundle.getSerializable("data_bean") != null) {
            HomeServiceBundleBean bean = (HomeServiceBundleBean) bundle.getSerializable("data_bean");
            // The station extra is optional and read only together with "data_bean". If it is
            // missing, stationData keeps its null default.
            if (bundle.getSerializable("station_data") != null) {
                this.stationData = (StationBean.DataBean) bundle.getSerializable("station_data");
            }
            serviceAdapter.setNewData(bean.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        // Closes this screen by class through the shared ActivityStack rather than calling finish
        // directly.
        ActivityStack.getInstance().finishClass(HomeMoreServiceActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }

    //骑行扫一扫的权限申请结果处理
    private void handleRideScanPermission(Boolean isPermissionOpen) throws Exception {
        // The flag reflects only the camera permission, because storage results were filtered out
        // before subscribing.
        if (isPermissionOpen) {
            Bundle bundle = new Bundle();
            // The "ride_scan" extra is the only difference from the charging-scan handler below.
            bundle.putString("ride_scan","scan_ride");
            ActivityNavigator.startActivity(context, ScanQrCaptureActivity.class,bundle);
        }
        else {
            BaseActivity.showToast(activity, "请打开相机权限，否则您无法使用该功能");
        }
    }

    //充电扫一扫的权限申请结果处理
    private void handleScanPermission(Boolean isPermissionOpen) throws Exception {
        // On grant the scanner opens plain. On refusal the same camera-permission toast is shown
        // as for the ride scan.
        if (isPermissionOpen) {
            ActivityNavigator.startActivity(context, ScanQrCaptureActivity.class);
        }
        else {
            BaseActivity.showToast(activity, "请打开相机权限，否则您无法使用该功能");
        }
    }

}
