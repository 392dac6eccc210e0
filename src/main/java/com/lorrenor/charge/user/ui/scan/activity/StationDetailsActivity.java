/*
 * Shows one charging gun's details from the scan result passed in the intent, and turns its
 * returnType and state into the start button's label, color, enabled flag and click action.
 * loadIntentData fills the static fields and the price list from qrBean, then asks the presenter
 * for station details. The refresh click asks the presenter for fresh status, which
 * showChargeStatus copies into qrBean before redrawing the button, so later clicks act on the new
 * values. Start clicks route to startCharging, stopCharging or the arrears recharge list by
 * returnType, and the presenter's onChargingStopped and onChargingStarted callbacks carry that
 * flow on. Both onResume and the event handler can move the user to the charging screen, first
 * writing the pile, gun and station ids from qrBean into the UserCache singleton.
 */
package com.lorrenor.charge.user.ui.scan.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.UserApiRequests;
import com.lorrenor.charge.user.net.bean.AppConfigInfo;
import com.lorrenor.charge.user.net.bean.DetailsBean;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.RefreshInfo;
import com.lorrenor.charge.user.net.bean.UserOrderLast;
import com.lorrenor.charge.user.tcp.domain.bean.ChargingInfo;
import com.lorrenor.charge.user.tcp.domain.bean.PayResult;
import com.lorrenor.charge.user.tcp.domain.bean.StartResultInfo;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.recharge.activity.ChargingPriceChooseActivity;
import com.lorrenor.charge.user.ui.recharge.activity.PriceReChargeListActivity;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.scan.adapter.StationPriceAdapter;
import com.lorrenor.charge.user.ui.scan.presenter.StationDetailPresenter;
import com.lorrenor.charge.user.ui.widget.round.ApplyCountDownView;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.SharedPrefsStore;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import contract.StationDetailContract;

import event.PayTypeEvent;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class StationDetailsActivity extends ChargeBaseActivity<StationDetailPresenter, StationDetailContract.View> implements StationDetailContract.View, TitleBarListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @BindView(R.id.balance_text)
    TextView balanceText;

    @BindView(R.id.balance_price_text)
    TextView balancePriceText;

    @BindView(R.id.recharge_text_btn)
    TextView rechargeTextBtn;

    @BindView(R.id.progress_bar)
    ApplyCountDownView proDownView;

    @BindView(R.id.ele_title_name)
    TextView titleText;

    @BindView(R.id.ele_sub_name)
    TextView subName;

    @BindView(R.id.ele_sta_name)
    TextView nameText;

    @BindView(R.id.term_num_view)
    TextView deviceNumText;

    @BindView(R.id.ele_usb_view)
    TextView usbText;

    @BindView(R.id.ele_power_view)
    TextView powerText;

    @BindView(R.id.voltage_view)
    TextView voltageText;

    @BindView(R.id.station_type)
    TextView stationTypeText;

    @BindView(R.id.price_recycle)
    RecyclerView prcieRecycle;

    @BindView(R.id.park_price_text)
    TextView parkPriceView;

    @BindView(R.id.error_content)
    TextView errorContentText;

    @BindView(R.id.refresh)
    TextView refreshView;

    @BindView(R.id.start_pay_btn)
    Button startChargeBtn;

    private AppConfigInfo.DataBean appConfig;
    /**
     * Set only from the "qrBean" extra and later patched in place by showChargeStatus; the click
     * handlers do nothing while it is null.
     */
    private QrRequestBean.DataBean qrBean;
    private StationPriceAdapter priceAdapter;
    /**
     * Singleton taken in initViews; the click handlers, onResume and onEventReceived all read it,
     * so initViews has to run before any of them.
     */
    private UserCache userCache;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_station_details_layout;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        titleBar.setTitleText("枪端详情");
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing; the next line turns anti-aliasing back on.
        rechargeTextBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rechargeTextBtn.getPaint().setAntiAlias(true);
        userCache = UserCache.getInstance();
        appConfig = userCache.getAppConfig();
        titleBar.setTitleBarListener(this);
        // throttleFirst lets the first click through and drops any further click within three
        // seconds, so a double tap cannot send two start or stop requests.
        RxView.clicks(startChargeBtn)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (qrBean == null) {
                            return;
                        }
                        // The action follows returnType: 0 starts charging or begins prepayment, 1
                        // opens the arrears recharge list, 2 and 3 call stopCharging, 4 does
                        // nothing. Clicks on a button disabled by refreshStartButton never reach
                        // this consumer.
                        int returnType = qrBean.getReturnType();
                        switch (returnType) {
                            case 0:
                                // A bound user starts charging at once, whatever the start mode.
                                if (userCache.isBound()) {
                                    showLoading(false, "启动中...");
                                    presenter.startCharging(qrBean);
                                    return;
                                }
                                // For an unbound user, "余额启动" (start from balance) starts at once.
                                // "先付后退" (pay first, refund the rest) calls stopCharging first,
                                // and onChargingStopped then opens the price choice. Any other
                                // mode does nothing.
                                if (qrBean.getStartMode().equals("余额启动")) {
                                    showLoading(false, "启动中...");
                                    presenter.startCharging(qrBean);
                                } else if (qrBean.getStartMode().equals("先付后退")) {
                                    showLoading(false, "加载中...");
                                    presenter.stopCharging(qrBean);
                                }
                                break;
                            case 1:
                                Bundle bundle = new Bundle();
                                // This path passes fixed "1" shop values with the current
                                // userPrice, unlike onChargingStopped, which passes the shop's own
                                // fields.
                                bundle.putSerializable("info", new RechargeBundleInfo(1, "1"
                                        , "1", qrBean.getUserPrice()));
                                ActivityNavigator.start(context, PriceReChargeListActivity.class, bundle);
                                break;
                            // Both values call stopCharging; onChargingStopped then picks between
                            // starting and the price choice by startMode. Case 3 is only reached
                            // if the button is enabled, since refreshStartButton always disables
                            // it for 3.
                            case 2:
                            case 3:
                                showLoading(false, "加载中...");
                                presenter.stopCharging(qrBean);
                                break;
                            case 4:
                                break;
                        }
                    }
                });

        RxView.clicks(rechargeTextBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                    }
                });
    }

    @Override
    public void loadIntentData() {
        // The "soc" extra is read before bindStationInfo runs, because applyStateColor uses soc
        // for its in-use label. Without a qrBean extra nothing is drawn and no request is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            qrBean = (QrRequestBean.DataBean) bundle.getSerializable("qrBean");
            if (bundle.getSerializable("soc") != null) {
                soc = (Double) bundle.getSerializable("soc");
            }
            if (qrBean != null) {
                bindStationInfo();
                setupPriceList();
                presenter.loadStationDetails(qrBean.getStationId());
            }
        }
    }

    @Override
    public StationDetailPresenter createPresenter() {
        return new StationDetailPresenter(this);
    }

    @Override
    public void showError(int code, String message) {
        // A 401 goes to the auth dialog helper. Any other code shows the message as a long toast
        // in the centre of the screen.
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, message);
        } else {
            ToastUtils.showCenterLongToast(context, message);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showStationDetail(DetailsBean.DataBean dataBean) {
        // Of the detail reply, only the station name is shown, and it goes into balancePriceText.
        balancePriceText.setText(dataBean.getStationName());
    }

    /**
     * Copies the scan result into the static text fields. Power and voltage get "kW" and "V"
     * suffixes, so 7 becomes "7kW". The method ends with refreshStartButton, so the first draw
     * already matches the scanned returnType.
     */
    private void bindStationInfo() {
        titleText.setText(qrBean.getTitle());
        subName.setText(qrBean.getDeviceSubName());
        nameText.setText(qrBean.getShopName());
        deviceNumText.setText(qrBean.getDeviceCode());
        usbText.setText(qrBean.getChargingInterface());
        powerText.setText(qrBean.getDevicePower() + "kW");
        voltageText.setText(qrBean.getDeviceVoltage() + "V");
        String stationText = qrBean.getParkDetail();
        // An empty or null park detail falls back to the station's park type.
        if (TextUtils.isEmpty(stationText)) {
            parkPriceView.setText(qrBean.getStationParkType());
        } else {
            parkPriceView.setText(stationText);
        }
        stationTypeText.setText(qrBean.getStationType());
        refreshStartButton(qrBean);
    }

    private void setupPriceList() {
        prcieRecycle.setLayoutManager(new CustomLinearLayoutManager(this, 1, false));
        priceAdapter = new StationPriceAdapter();
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        prcieRecycle.setNestedScrollingEnabled(false);
        prcieRecycle.setAdapter(priceAdapter);
        priceAdapter.setNewData(qrBean.getPriceList());
    }

    /**
     * Colors are R.color resource ids passed straight to the ring view; each call sets the ring's
     * arc color, text color and text, then starts its countdown again.
     */
    private void updateProgress(int arcColor, int textColor, String text) {
        proDownView.setmPaintArcColor(arcColor);
        proDownView.setmTextColor(textColor);
        proDownView.setmText(text);
        proDownView.startCountDown();
    }

    /**
     * The background is a drawable resource id, resolved through ContextCompat against this
     * context.
     */
    private void setStartButton(boolean enabled, int background, String text) {
        startChargeBtn.setEnabled(enabled);
        startChargeBtn.setText(text);
        startChargeBtn.setBackground(ContextCompat.getDrawable(context, background));
    }

    /**
     * Redraws the ring first, then the message text and button, so all three agree. Example:
     * returnType 2 with an unbound user and state "PLUG" gives an enabled "启动充电" (start charging);
     * the same bean for a bound user gives a disabled "余额不足" (insufficient balance). returnType 4
     * with state "CHARGING" gives a disabled "正在使用" (in use). Any returnType outside 0 to 4 gives
     * a disabled "启动充电".
     */
    private void refreshStartButton(QrRequestBean.DataBean bean) {
        applyStateColor(bean);
        errorContentText.setText(bean.getMsg());
        int returnType = bean.getReturnType();
        switch (returnType) {
            case 0:
                setStartButton(true, R.drawable.main_background, "充值充电");
                break;
            case 1:
                setStartButton(true, R.drawable.main_background, "处理欠费");
                break;
            case 2:
                //判断是否绑定
                if (userCache.isBound()) {
                    setStartButton(false, R.drawable.gray_background2, "余额不足");
                } else {
                    String state = bean.getState();
                    if (state.equals("PLUG") || state.equals("FINISHED")) {
                        setStartButton(true, R.drawable.main_background, "启动充电");
                    } else {
                        setStartButton(false, R.drawable.gray_background2, "启动充电");
                    }
                }
                break;
            case 3:
                setStartButton(false, R.drawable.gray_background2, "余额不足");
                break;
            case 4:
                String state = bean.getState();
                String stateText = "";
                if (state.equals("STANDBY")) {
                    stateText = "请先插枪";
                } else if (state.equals("CHARGING")) {
                    stateText = "正在使用";
                } else {
                    stateText = "桩不可用";
                }
                setStartButton(false, R.drawable.gray_background2, stateText);
                break;
            default:
                setStartButton(false, R.drawable.gray_background2, "启动充电");
                break;
        }
    }

    private void handleStationState(QrRequestBean.DataBean data, boolean isChecked, int type) {
    }

    private void showMessage(String title, String text) {

    }

    /**
     * Stays null unless the "soc" extra is present; applyStateColor reads it only for states not
     * listed there.
     */
    private Double soc = null;

    /**
     * PLUG and FINISHED draw the arc in scan_details with mainColor text. Each other listed state
     * uses one color for both arc and text. Any unlisted state, such as "CHARGING", shows soc as a
     * percent, so 56.0 reads "56.0%", or "使用中" (in use) when soc is null.
     */
    private void applyStateColor(QrRequestBean.DataBean dataBean) {
        String state = dataBean.getState();
        String text = "";
        int color = 0;
        if (state.equals("PLUG") || state.equals("FINISHED")) {
            text = "已插枪";
            color = R.color.mainColor;
            updateProgress(R.color.scan_details, color, text);
        } else if (state.equals("FULLED")) {
            text = "已充满";
            color = R.color.charge_man_color;
            updateProgress(color, color, text);
        } else if (state.equals("STANDBY")) {
            text = "空闲";
            color = R.color.greenColor;
            updateProgress(color, color, text);
        } else if (state.equals("FAULT") || state.equals("DEFAULT")) {
            text = "维修中";
            color = R.color.redColor;
            updateProgress(color, color, text);
        } else if (state.equals("OFFLINE")) {
            text = "离线";
            color = R.color.lixian_color;
            updateProgress(color, color, text);
        } else {
            if (soc == null) {
                text = "使用中";
            } else
                text = soc + "%";
            color = R.color.shi_yong_color;
            updateProgress(color, color, text);
        }
    }

    /**
     * Wired through StationDetailsActivity_ViewBinding's debouncing listener. The presenter
     * reports the result to showChargeStatus.
     */
    @OnClick(R.id.refresh)
    public void onRefreshCLick() {
        if (qrBean != null) {
            showLoading(false, "正在刷新...");
            presenter.queryChargeStatus(qrBean.getDeviceCtrlAddress(), qrBean.getCanIndex());
        }
    }

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishClass(StationDetailsActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    /**
     * Sets the client type and clears the cached session, then opens the charging screen. It also
     * closes the scan page and this page through ActivityStack, so Back cannot return to them.
     */
    @Override
    public void onChargingStarted() {
        ChargeApplication.clientType = AppConstants.TYPE_2;
        userCache.clearSession();
        ActivityNavigator.start(context, ChargeFragmentActivity.class);
        ActivityStack.getInstance().finishClass(ScanQrCaptureActivity.class);
        ActivityStack.getInstance().finishClass(StationDetailsActivity.class);
    }

    @Override
    public void onStationDetailError(int code, String message) {
    }

    /**
     * Runs after stopCharging succeeds. "余额启动" goes on to startCharging. "先付后退" hands qrBean and
     * the shop's own fields to ChargingPriceChooseActivity, and saves the shop name and id in
     * preferences before opening it.
     */
    @Override
    public void onChargingStopped() {
        if (qrBean.getStartMode().equals("余额启动")) {
            showLoading(false, "启动中...");
            presenter.startCharging(qrBean);
        } else if (qrBean.getStartMode().equals("先付后退")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", qrBean);
            bundle.putSerializable("info", new RechargeBundleInfo(qrBean.getShopId(), qrBean.getShopCode()
                    , qrBean.getShopName(), qrBean.getUserPrice()));
            SharedPrefsStore.setShopName(context, qrBean.getShopName());
            SharedPrefsStore.setShopId(context, qrBean.getShopId());
            ActivityNavigator.start(context, ChargingPriceChooseActivity.class, bundle);
        }
    }

    /**
     * Patches seven fields of qrBean in place rather than replacing it, so later start clicks use
     * the refreshed returnType and userPrice. The text fields and the price list are not redrawn;
     * only the ring, the message text and the button are.
     */
    @Override
    public void showChargeStatus(RefreshInfo.DataBean dataBean) {
        qrBean.setUserPrice(dataBean.getUserPrice());
        qrBean.setHaveFree(dataBean.isHaveFree());
        qrBean.setReturnType(dataBean.getReturnType());
        qrBean.setPriceOffline(dataBean.getPriceOffline());
        qrBean.setOrderOffline(dataBean.getOrderOffline());
        qrBean.setMsg(dataBean.getMsg());
        qrBean.setState(dataBean.getState());
        refreshStartButton(qrBean);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Queries the last order on every resume. On code 200 with data, the non-empty ids are cached,
     * then pile, gun and station are overwritten with this page's qrBean values, so those are the
     * ones that stick. The charging screen opens even if orderId is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 查询最近订单，写入缓存并进入充电页
        UserApiRequests.getLastOrder(userCache.getAvatar()
                , userCache.getToken(), new HttpRequestCallback<UserOrderLast>() {
                    @Override
                    public void requestSuccess(UserOrderLast userOrderLast) {
                        if (userOrderLast.getCode() == 200) {
                            UserOrderLast.DataBean info = userOrderLast.getData();
                            if (info == null) {
                                return;
                            }
                            String orderId = info.getOrderId();
                            String qrStationId = info.getCanIndex();
                            String pileId = info.getTitle();
                            String gunId = info.getDeviceCtrlAddress();
                            if (!TextUtils.isEmpty(orderId)) {
                                userCache.setOrderNo(orderId);
                            }
                            if (!TextUtils.isEmpty(qrStationId)) {
                                userCache.setStationId(qrStationId);
                            }
                            if (!TextUtils.isEmpty(pileId)) {
                                userCache.setPileId(pileId);
                            }
                            if (!TextUtils.isEmpty(gunId)) {
                                userCache.setGunNo(info.getDeviceCtrlAddress());
                            }
                            userCache.setPower(info.getCountFap());
                            userCache.setMoney(info.getPrice());
                            if (info.getSoc() != null) {
                                userCache.setChargeStatus(info.getSoc().intValue());
                            }
                            // The order's countTime is multiplied by 1000 and round-tripped
                            // through a string into a long; 1700 becomes 1700000.
                            String startTime = info.getCountTime() * 1000 + "";
                            userCache.setStartTime(Long.parseLong(startTime));
                            userCache.setPileId(qrBean.getTitle());
                            userCache.setGunNo(qrBean.getDeviceCtrlAddress());
                            userCache.setStationId(qrBean.getCanIndex());
                            // Navigation is skipped when the charging screen is already on top, so
                            // repeated resumes do not stack copies of it.
                            if (!ActivityStack.isTopShortClassNameContains(context
                                    , ChargeFragmentActivity.class.getSimpleName())) {
                                ActivityNavigator.start(context, ChargeFragmentActivity.class);
                            }
                        }
                    }

                    @Override
                    public void requestError(ApiException exception) {

                    }
                });
    }

    /**
     * Each of the four listed event types caches qrBean's pile, gun and station ids, then opens
     * the charging screen unless it is already on top. Every event is still passed to the base
     * class first.
     */
    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        if (event instanceof PayResult
                || event instanceof StartResultInfo
                || event instanceof ChargingInfo
                || event instanceof PayTypeEvent
        ) {
            userCache.setPileId(qrBean.getTitle());
            userCache.setGunNo(qrBean.getDeviceCtrlAddress());
            userCache.setStationId(qrBean.getCanIndex());

            if (!ActivityStack.isTopShortClassNameContains(context
                    , ChargeFragmentActivity.class.getSimpleName())) {
                ActivityNavigator.start(context, ChargeFragmentActivity.class);
            }
        }
    }

}
