/*
 * Shows a live charging session: the station title, a two-tab pager, elapsed time, energy and
 * price, and a stop button. Event-bus objects drive it. A successful StartResultInfo switches to
 * charging and starts a one-second ticker. ChargingInfo refreshes the figures, FinishInfo stops
 * the ticker and closes the screen, and StopInfo counts failed stops. Elapsed time is saved to
 * UserCache in onDestroy and resumed in initData for client type TYPE_3. Start and charging events
 * also call checkChargeStatus, which asks the server once, guarded by requestState, whether to
 * offer the parking-fee plate prompt.
 */
package com.lorrenor.charge.user.ui.charging.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.StringUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.dialog.ConfirmDialog;
import com.lorrenor.charge.modulecore.widget.dialog.DialogCallback;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.FragmentTabAdapter;
import com.lorrenor.charge.user.core.ChargingSession;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.bean.CheckShowAddCarInfo;
import com.lorrenor.charge.user.tcp.domain.bean.ChargingInfo;
import com.lorrenor.charge.user.tcp.domain.bean.FinishInfo;
import com.lorrenor.charge.user.tcp.domain.bean.StartResultInfo;
import com.lorrenor.charge.user.tcp.domain.bean.StopInfo;
import com.lorrenor.charge.user.ui.charging.fragment.RenewalFragment;
import com.lorrenor.charge.user.ui.charging.fragment.SocFragment;
import com.lorrenor.charge.user.ui.charging.presenter.ChargeFragmentPresenter;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.order.activity.UnlockChargingFinishActivity;
import com.lorrenor.charge.user.ui.web.CustomerServiceActivity;
import com.lorrenor.charge.user.ui.widget.dialog.UnlockOrderDialog;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.user.utils.helper.ChargeTimeHandler;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import contract.ChargeFragmentContract;

public class ChargeFragmentActivity extends ChargeBaseActivity<ChargeFragmentPresenter, ChargeFragmentContract.View>
        implements ChargeFragmentContract.View, TitleBarListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.vp)
    ViewPager pager;

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentTabAdapter pagerAdapter;
    /**
     * Tab labels for charge level and range, paired by index with fragments, so their order must
     * match the adds in setupPager.
     */
    private String[] tabTitles = new String[]{"电量", "续航"};
    private SocFragment socFragment;
    private RenewalFragment renewalFragment;

    @BindView(R.id.stop_btn)
    Button stopChargeBtn;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;

    private UserCache userInfo;


    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.fap_text)
    TextView fapText;

    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.price_text)
    TextView priceText;

    /**
     * Milliseconds of charging shown in the time row. The ticker thread adds to it while holding
     * the activity's monitor, the main thread formats it, and onDestroy stores it in UserCache.
     */
    private long elapsedTime = 0;
    private ChargeTimeHandler timerHandler;

    public ScheduledExecutorService timerExecutor;
    /**
     * Set once a ticker is scheduled, so a later StartResultInfo does not start a second one.
     */
    private ScheduledFuture<?> timerFuture;

    /**
     * Counts stop attempts. Below 2, both the stop dialog and the onStartSuccess follow-up call
     * presenter.startCharge; from 2 on they call loadChargeList instead. StopInfo shows the staff
     * toast once the count exceeds 3.
     */
    private int stopRetryCount = 0;

    // 0：没有请求（默认）
    // 1：请求中
    // 2：停车费提示已处理
    private int requestState = 0;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_charge_msg_layout;
    }

    @Override
    public void initData() {
        // Each tick sends message 0 to this handler.
        timerHandler = new ChargeTimeHandler(mActivity);

        // A single worker keeps ticks serial. With CallerRunsPolicy, a task scheduled after
        // shutdown is silently dropped instead of throwing, because that policy only runs rejected
        // tasks while the executor is still open.
        timerExecutor = new ScheduledThreadPoolExecutor(1, new ThreadPoolExecutor.CallerRunsPolicy());

        // Only TYPE_3 resumes the clock and figures here; other client types start ticking only
        // when a successful StartResultInfo arrives.
        if (ChargeApplication.clientType.equals(AppConstants.TYPE_3)) {
            // 从保存的状态恢复 elapsedTime（如果有）
            elapsedTime = userInfo.getStartTime();

            double money = userInfo.getMoney();
            double power = userInfo.getPower();

            // Zero stored values leave the layout's default text; a stored 90000 ms is passed to
            // formatMillisAsClock for display.
            if (elapsedTime >0) {
                timeText.setText(DateTimeUtils.formatMillisAsClock(elapsedTime));
            }
            if (money > 0) {
                // Bound users never see the price row (initView hides priceLayout), so priceText
                // is written only for unbound users.
                if (!userInfo.isBound()) {
                    priceText.setText(ViewUtils.formatMoney(money));
                }

            }
            if (power > 0) {
                fapText.setText(ViewUtils.formatMoney(power));
            }
            // The initial delay is 0, so the first tick runs at once: resuming from 5000 ms shows
            // 6000 ms immediately.
            timerFuture = timerExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if(!timerExecutor.isShutdown()) {
                        // 每秒更新一次充电时间
                        synchronized (ChargeFragmentActivity.this) { if (!timerExecutor.isShutdown()) { elapsedTime += 1000; } }
                        timerHandler.sendEmptyMessage(0);
                    }
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);

        }

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initStatusBar(mActivity);
        // Most other methods read userInfo, including the event handlers and checkChargeStatus.
        userInfo = UserCache.getInstance();
        titleText.setText(userInfo.getStationName());


        titleBar.setRightIcon(ContextCompat.getDrawable(mContext,R.drawable.customer_icon_white));
        // For bound users the price row is hidden here, and onEventReceived and initData also skip
        // writing priceText.
        if (userInfo.isBound() == true) {
            priceLayout.setVisibility(View.GONE);
        } else {
            priceLayout.setVisibility(View.VISIBLE);
        }

        // setupPager must run first, because refreshChargeState calls socFragment.updateSoc when
        // the client type is neither TYPE_1 nor TYPE_2.
        setupPager();
        refreshChargeState();

        titleBar.setOnTitleBarListener(this);
    }

    @Override
    public ChargeFragmentPresenter createPresenter() {
        return new ChargeFragmentPresenter(this);
    }

    private void setupPager() {
        // 初始化
        socFragment = SocFragment.newInstance();
        renewalFragment = RenewalFragment.newInstance();

        fragments.add(socFragment);
        fragments.add(renewalFragment);

        // 初始化ViewPager和TabLayout
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        pager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        pager.setOffscreenPageLimit(2);
        // Passing false means the tabs do not follow later adapter changes; titles are read from
        // FragmentTabAdapter once.
        mTabLayout.setupWithViewPager(pager, false);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // getTabAt(0) is non-null because setupWithViewPager created one tab per page.
        mTabLayout.getTabAt(0).select();
    }

    @Override
    public void onRightClick(View view) {
        ActivityNavigator.startActivity(mContext, CustomerServiceActivity.class);
    }

    @Override
    public void onLeftClick(View view) {
        // Back closes this screen through ActivityStack.
        ActivityStack.getInstance().finishClass(ChargeFragmentActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets a later TYPE_3 initData resume the clock; after FinishInfo the value saved here is
        // 0.
        userInfo.setStartTime(elapsedTime);
        if (fragments != null) {
            fragments.clear();
        }
        // The guard skips shutdown if FinishInfo already did it, and in that case timerHandler
        // keeps its reference.
        if (timerExecutor != null && !timerExecutor.isShutdown()) {
            timerExecutor.shutdown();
            timerHandler = null;
        }
        stopRetryCount = 0;
        requestState = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the state here lets the next start or charging event ask the server about the
        // parking-fee prompt again, even after it was handled (state 2).
        requestState = 0;
    }

    /**
     * The null check covers calls that arrive while timeText is not bound.
     */
    public void updateTimeText() {
        if (timeText != null) {
            timeText.setText(DateTimeUtils.formatMillisAsClock(elapsedTime));

        }
    }


    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        if (event instanceof StartResultInfo) {
            StartResultInfo result = (StartResultInfo) event;
            // A failed start result leaves this screen unchanged.
            if (!result.isResult()) {
                return;
            }
            // Start results and charging reports both pass their address and order id here;
            // requestState makes every call after the first return early until it is reset.
            checkChargeStatus(result.getDeviceCtrlAddress(), result.getOrderId());
            titleBar.setTitle("充电中");
            stopChargeBtn.setEnabled(true);

            // 启动定时更新充电时间
            if (timerFuture != null) {
                // A ticker already exists, either from initData for TYPE_3 or from an earlier
                // start, so the restored clock keeps running and no second ticker is scheduled.
                return;
            }
            timerFuture = timerExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if(!timerExecutor.isShutdown()) {
                        // 每秒更新一次充电时间
                        synchronized (ChargeFragmentActivity.this) { if (!timerExecutor.isShutdown()) { elapsedTime += 1000; } }
                        timerHandler.sendEmptyMessage(0);
                    }
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);

        } else if (event instanceof ChargingInfo) {
            ChargingInfo result = (ChargingInfo) event;
            if (result == null) {
                return;
            }
            if (!userInfo.isBound()) {
                priceText.setText(ViewUtils.formatMoney(result.getPrice()));
            }
            fapText.setText(ViewUtils.formatMoney(result.getFap()));
            checkChargeStatus(result.getDeviceCtrlAddress(), result.getOrderId());
        } else if (event instanceof FinishInfo) {
            // Clears every pending mHandler callback, including the 10-second follow-up posted by
            // onStartSuccess.
            cancelTimeout();
            dismissLoading();
            // Shutdown and the reset happen under the lock the ticker uses, so onDestroy saves
            // exactly 0.
            synchronized (this) {
                timerExecutor.shutdown();
                elapsedTime = 0;
            }
            ActivityStack.getInstance().finishClass(ChargeFragmentActivity.class);
        } else if (event instanceof StopInfo) {
            cancelTimeout();
            dismissLoading();
            // If only StopInfo raises the count, the first four StopInfo events increment it from
            // 0 to 4, and the fifth shows the toast asking for the emergency stop or staff.
            if (stopRetryCount > 3) {
                ToastUtils.showCenterShortToast(mContext, "停止失败，请急停或联系工作人员");
                return;
            }
            stopRetryCount += 1;
        }
    }

    @Override
    public void showChargeList() {
        FileLogger.debug("强停", "强停成功");
        cancelTimeout();
        // Setting TYPE_1 makes refreshChargeState show the ready state, with the stop button
        // disabled, the next time this screen opens.
        ChargeApplication.clientType = AppConstants.TYPE_1;
        ActivityNavigator.startActivity(mContext, UnlockChargingFinishActivity.class);
        ActivityStack.getInstance().finishClass(ChargeFragmentActivity.class);
    }

    @Override
    public void onStartChargeFailed(int code, String msg) {
        // Codes other than 401, 400, 404 and 500 fall through to the unplug confirmation; for
        // example, 409 shows that dialog, and confirming it calls loadChargeList behind a loading
        // overlay.
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(mActivity, msg);
        } else if (code == 500 || code == 400 || code == 404) {
            ToastUtils.showCenterLongToast(mContext, msg);
        } else {
            UnlockOrderDialog.getInstance().showWithCallBack(mActivity, "", msg, "确认充电枪已拔出", new UnlockOrderDialog.CallBack() {
                @Override
                public void onSure() {
                    showLoading(false, "操作正在执行，请稍等！");
                    presenter.loadChargeList();
                }
            });
        }
    }

    @Override
    public void showError(int code, String msg) {
        if (code == 401) {
            AuthDialogUtils.checkAuthError(mActivity, code, msg);
        } else {
            ToastUtils.showCenterLongToast(mContext, msg);
        }
    }

    private void cancelTimeout() {
        if (mHandler != null) {
            // Passing null removes every callback and message on mHandler, not just one timeout.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Asks the server through ejectParkingCar whether to offer the parking-fee plate prompt for
     * this order. The checks run in order: logged in (otherwise the login screen opens), both ids
     * non-empty, then requestState at 0. It then holds state 1 until showAddCarDialog or
     * onCheckAddCarError settles it.
     */
    private void checkChargeStatus(String deviceCtrlAddress, String orderId) {
        if (!userInfo.isLoggedIn()) {
            ActivityNavigator.startActivity(mContext, LoginActivity.class);
            return;
        }
        if (StringUtils.isEmpty(deviceCtrlAddress) || StringUtils.isEmpty(orderId)) {
            return;
        }

        if(requestState > 0) {

            return;
        }

        // Set before the request, so ChargingInfo events arriving during the call return early
        // instead of sending duplicate requests.
        requestState = 1;

        Map<String, String> confirmParams = new HashMap<>();
        confirmParams.put("deviceCtrlAddress", deviceCtrlAddress);
        confirmParams.put("orderId", orderId);
        confirmParams.put("userCode", userInfo.getToken());
        ApiHelper.getInstance().getAPIService(AccountApi.class).ejectParkingCar(userInfo.getAvatar(), confirmParams)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(it -> {
                    showAddCarDialog(orderId, deviceCtrlAddress, it);
                }, e -> {
                    onCheckAddCarError(e);
                });
    }

    private void showAddCarDialog(String orderId, String deviceCtrlAddress, CheckShowAddCarInfo it) throws Exception {
        // A reply that is null, has a non-200 code, or has eject other than 1 marks the prompt as
        // handled (2), so later events do not ask again until onStop resets it.
        if (it == null || it.getCode() != 200) {
            requestState = 2;
            return;
        }
        int eject = it.getData().getEject();
        if (eject != 1) {
            requestState = 2;
            return;
        }

        // Stops a second dialog if an earlier reply has already set state 2.
        if(requestState == 2) {

            return;
        }
        requestState = 2;


        // The left button does nothing; the right button opens the plate screen through
        // AddCarDialogCallback with this order's ids.
        ConfirmDialog.getInstance().show(mActivity, "减免停车费提示：", "输入充电车辆的车牌号，减免部分停车费", "不用了", "输入车牌号", new AddCarDialogCallback(this, orderId, deviceCtrlAddress));
    }

    /**
     * Only a failed request returns the state to 0, so the next start or charging event retries
     * the check.
     */
    private void onCheckAddCarError(Throwable e) throws Exception {
        requestState = 0;
    }

    /**
     * 刷新充电状态
     */
    private void refreshChargeState() {
        // TYPE_1 and TYPE_2 mean charging has not begun: the stop button stays disabled until a
        // successful StartResultInfo enables it. Other types show charging and reset the SOC
        // fragment to 0.
        if (ChargeApplication.clientType.equals(AppConstants.TYPE_2) || ChargeApplication.clientType.equals(AppConstants.TYPE_1)) {
            titleBar.setTitle("准备充电");
            stopChargeBtn.setEnabled(false);
        } else {
            titleBar.setTitle("充电中");
            stopChargeBtn.setEnabled(true);
            if (socFragment != null) {
                socFragment.updateSoc(0);
            }
        }

        // UserCache.getInstance() serves as the ChargingSession. Its gun number and pile id are
        // passed as the address and order id, so the prompt check can run before any event
        // arrives.
        ChargingSession session = UserCache.getInstance();
        if (session != null) {
            String deviceCtrlAddress = session.getGunNo();
            String pileId = session.getPileId();
            checkChargeStatus(deviceCtrlAddress, pileId);

        }
    }

    /**
     * Network and login checks come first. The confirmation then either sends the presenter
     * request or, after two attempts, reloads the charge list.
     */
    @OnClick(R.id.stop_btn)
    public void stopChargeClick() {
        if (!checkNetworkAvailable()) {
            return;
        }
        if (!userInfo.isLoggedIn()) {
            ActivityNavigator.startActivity(mContext, LoginActivity.class);
            return;
        }
        ConfirmDialog.getInstance().show(mActivity, "温馨提示", "确定结束充电？", "", "", new DialogCallback() {
            @Override
            public void onConfirm() {
                // For example, a count of 0 or 1 shows the loading overlay and calls startCharge,
                // while 2 or more calls loadChargeList without an overlay.
                if (stopRetryCount < 2) {
                    showLoading(false, "操作正在执行，请稍等！");
                    presenter.startCharge();
                } else {
                    presenter.loadChargeList();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Each success posts a follow-up 10 s later and counts one attempt before that follow-up runs.
     * The first success moves the count from 0 to 1, and its follow-up calls startCharge. The
     * second moves it to 2, and its follow-up calls loadChargeList. cancelTimeout drops any
     * pending follow-up.
     */
    @Override
    public void onStartSuccess() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stopRetryCount < 2) {
                    presenter.startCharge();
                } else {
                    presenter.loadChargeList();
                }
            }
        }, 10 * 1000);
        stopRetryCount += 1;
    }

}
