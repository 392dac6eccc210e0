/*
 * Main screen: a two-page ViewPager (home, mine) with bottom tabs, a wave view showing the
 * charging state of charge, the app update flow, and handlers for bus and socket events. initData
 * builds the pages. loadData connects the socket for a logged-in user and asks the presenter for a
 * version check 2000 ms later, which comes back as showUpdateDialog or showForceUpdate, then
 * storage permission, then install permission, then downloadUpdate. A TcpLoginBackInfo event
 * triggers loadLastOrder; showLastOrder then sets the shared ChargeApplication.clientType to
 * TYPE_3 (charging, wave shown) or TYPE_2. BmsInfo and FinishInfo events update or reset progress.
 * clientType then decides where the scan button goes and whether onRestart shows the wave.
 */
package com.lorrenor.charge.user.ui.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.base.activity.BaseActivity;
import com.lorrenor.charge.modulecore.receiver.NetWorkStateReceiver;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.dialog.ConfirmDialog;
import com.lorrenor.charge.modulecore.widget.dialog.DialogCallback;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.FragmentListAdapter;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.AppVersion;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.net.bean.RegisterModel;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.bean.UserOrderLast;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.tcp.domain.bean.BmsInfo;
import com.lorrenor.charge.user.tcp.domain.bean.FinishInfo;
import com.lorrenor.charge.user.tcp.domain.bean.StartResultInfo;
import com.lorrenor.charge.user.tcp.domain.bean.TcpLoginBackInfo;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.home.fragment.HomeFragment2;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.main.presenter.MainPresenter;
import com.lorrenor.charge.user.ui.mine.fragment.MineFragment;
import com.lorrenor.charge.user.ui.recharge.activity.PriceReChargeListActivity;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.ui.widget.CustomViewPager;
import com.lorrenor.charge.user.ui.widget.dialog.UpdateDownloadDialog;
import com.lorrenor.charge.user.ui.widget.round.WaveProgressView2;
import com.lorrenor.charge.user.utils.ClickThrottle;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.LoadingDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import event.ChangeEvent;
import event.CouponEvent2;
import event.LogoutEvent;
import event.StationSelectEvent;

import java.util.ArrayList;
import java.util.List;

import maincontract.MainContract;

import zhy.com.highlight.HighLight;

public class MainActivity extends ChargeBaseActivity<MainPresenter, MainContract.MainViewContract> implements MainContract.MainViewContract {
    private String TAG = MainActivity.class.getName();
    @BindView(R.id.my_viewpage)
    CustomViewPager mViewPage;
    @BindView(R.id.home_linear)
    LinearLayout homeLinear;
    @BindView(R.id.home_text)
    TextView homeText;
    @BindView(R.id.home_image)
    ImageView homeImg;
    @BindView(R.id.mine_linear)
    LinearLayout mineLinear;
    @BindView(R.id.mine_text)
    TextView mineText;
    @BindView(R.id.mine_image)
    ImageView mineImg;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListAdapter pagerAdapter;
    /**
     * Version info from the latest update callback.
     */
    public AppVersion appVersion;

    private UserCache userManager;
    @BindView(R.id.wave_progress_view)
    WaveProgressView2 waveProgressView;
    /**
     * Percentage shown by the wave view. It is set from BmsInfo or the last order, and reset to 0
     * when a start succeeds or charging finishes.
     */
    public int progress = 0;
    /**
     * Kept so onDestroy can drop the dialog builder.
     */
    private UpdateDownloadDialog.Builder updateDialogBuilder = null;
    /**
     * Set by showForceUpdate and showUpdateDialog before any install-permission check, because
     * checkInstallPermission and onActivityResult download from it.
     */
    private String downloadUrl = "";
    /**
     * Latest station from a StationSelectEvent.
     */
    private StationBean.DataBean station = null;
    /**
     * Starts at 0, so the first back press always shows the toast: the current time minus 0
     * exceeds 2000.
     */
    private long lastBackPressTime = 0;


    /**
     * requestCode 1 comes from showForceUpdate, where cancelling closes every activity.
     * requestCode 2 comes after storage permission, where cancelling only leaves the prompt. Below
     * Android O, or once installs are allowed, the download starts at once. The settings screen
     * reports back through onActivityResult with the same code.
     */
    private void checkInstallPermission(final int requestCode) {
        // canRequestPackageInstalls exists only from API 26, so on older devices the SDK check
        // short-circuits before it is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            ConfirmDialog.getInstance().show(activity, "温馨提示", "更新应用需要打开未知来源权限，请去【设置】中开启权限，否则您无法正常安装和使用该软件", "取消", "确定", new DialogCallback() {
                @Override
                public void onConfirm() {
                    // Opens this package's unknown-sources settings page; its result returns to
                    // onActivityResult with the same requestCode.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, requestCode);
                }

                @Override
                public void cancel() {
                    if (requestCode == 1) {
                        ActivityStack.getInstance().finishAll();
                    }
                }
            });
        } else {
            presenter.downloadUpdate(activity, downloadUrl);
        }
    }


    /**
     * Page order here (0 home, 1 mine) is the index order used by the tab clicks, switchPage and
     * onPageSelected.
     */
    private void initPages() {
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new FragmentListAdapter(fragmentManager, fragments);
        fragments.add(HomeFragment2.newInstance());
        fragments.add(MineFragment.newInstance());
        initViewPager();
    }

    /**
     * 下载apk
     *
     * @param dialog
     */
    private void onStoragePermissionResult(Dialog dialog, Boolean isGranted) throws Exception {
        // When granted, the install check runs with code 2 and then the update dialog closes. When
        // denied, the dialog stays open and only a tip is shown.
        if (isGranted) {
            checkInstallPermission(2);
            dialog.dismiss();
        } else {
            BaseActivity.showPermissionTip(activity, "请开启存储权限，及安装权限，否则无法正常下载升级");
        }

    }

    private void requestStoragePermission(View viewiew, Dialog dialog) {
        // RxPermissions emits a single true only when both storage permissions are granted.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isGranted -> onStoragePermissionResult(dialog, isGranted));
    }

    /**
     * 关闭dialog
     *
     * @param view
     * @param dialog
     */
    private static void dismissDialog(View view, Dialog dialog) {
        dialog.dismiss();
    }


    private void clearPendingState() {

    }

    /**
     * Sets only the selected state; icons and text colours change in onPageSelected.
     */
    private void updateTabSelection(boolean homeSelected, boolean mineSelected) {
        homeLinear.setSelected(homeSelected);
        mineLinear.setSelected(mineSelected);
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();


    }

    @Override
    public int getLayoutId(@NonNull Bundle savedInstanceState) {
        return R.layout.activity_main_new_layout;
    }

    @Override
    public void showForceUpdate(AppVersion appVersion, String downloadUrl) {
        // Both fields are stored before checkInstallPermission(1), because the download, direct or
        // after the settings screen, reads downloadUrl.
        this.downloadUrl = downloadUrl;
        this.appVersion = appVersion;
        checkInstallPermission(1);
    }


    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        this.setTitleBar("", R.color.mainColor);
        userManager = UserCache.getInstance();
        initPages();
        // Starts with the wave hidden, with progress still 0.
        hideWaveProgress();

    }

    @OnClick(R.id.home_linear)
    public void clickHomeLinear() {
        this.setTitleBar("", R.color.mainColor);
        mViewPage.setCurrentItem(0, false);
        updateTabSelection(true, false);

    }

    private HighLight guideHighlight;

    /**
     * Moves the guide overlay to its next step while one remains, otherwise removes it; does
     * nothing when no guide is set.
     */
    public void clickKnown(View view) {
        if (guideHighlight == null) {
            return;
        }
        if (guideHighlight.isShowing() && guideHighlight.isNext()) {
            guideHighlight.next();
        } else {
            guideHighlight.remove();
        }
    }


    @OnClick(R.id.mine_linear)
    public void clickMineLinear() {
        // The mine tab needs a login; without one the login screen opens and the page stays where
        // it is.
        if (!userManager.isLoggedIn()) {
            ActivityNavigator.startActivity(context, LoginActivity.class);
            return;
        }
        setTitleBackground(R.drawable.shape_title_bg);
        mViewPage.setCurrentItem(1, false);
        updateTabSelection(false, true);
    }


    public int getCurrentPageIndex() {
        return mViewPage.getCurrentItem();
    }

    @Override
    public void showOverdueOrderDialog(PersonalFmBean.DataBean dataBean) {
        ConfirmDialog.getInstance().show(activity, "温馨提示", "您有一笔欠费订单需要缴清，\n请及时处理！",  "忽略", "去处理", new DialogCallback() {
            @Override
            public void onConfirm() {
                ActivityNavigator.startActivity(context, PriceReChargeListActivity.class);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public void hideWaveProgress() {
        // The null checks keep these safe when called before views are bound.
        if (waveProgressView != null) {
            // Progress is written before hiding, so the view holds the current value when it is
            // shown again.
            waveProgressView.setProgress(progress);
            waveProgressView.setVisibility(View.GONE);
        }

    }


    public void showWaveProgress() {
        if (waveProgressView != null) {
            waveProgressView.setVisibility(View.VISIBLE);
            // The background is reapplied on every show, together with the latest progress.
            waveProgressView.setBackground(ContextCompat.getDrawable(context, R.drawable.main_wave_progress_bg));
            waveProgressView.setProgress(progress);
        }

    }

    @Override
    public void loadData() {
        // The socket connects only for a logged-in user.
        if (userManager != null && userManager.isLoggedIn()) {
            SocketManager.getInstance().connect();
        }
        presenter.releaseNetworkReceiver();
        if (userManager.isLoggedIn()) {
            switchPage(0);
        }
        // Version check is delayed 2000 ms on the activity handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.checkVersion();
            }
        }, 2000);
        clearPendingState();
    }

    @Override
    public void showUpdateDialog(AppVersion appVersion, int status) {
        // Update URL and version are taken from the response before the dialog is built.
        this.downloadUrl = appVersion.getData().getDownloadUrl();
        this.appVersion = appVersion;
        updateDialogBuilder = new UpdateDownloadDialog.Builder(activity)
                .setTitle("有新版本 v" + appVersion.getData().getVersionsCode())
                .setContent(appVersion.getData().getVersionsDesc())
                .setPositiveText("下载")
                .setPositiveListener((view, dialog) -> requestStoragePermission(view, dialog))
                .setOutsideCancelable(true)
                .setCancelable(false);
        // A status of 0 adds the cancel button; any other status leaves only download.
        if (status == 0) {
            updateDialogBuilder.setNegativeText("取消").setNegativeListener((view, dialog) -> dismissDialog(view, dialog));
        }
        updateDialogBuilder.show();
        // Shows the dialog, then switches it to its download status display.
        updateDialogBuilder.showDownloadStatus();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result starts the download. A non-OK result with code 1 asks again, so a forced
        // update keeps prompting until installs are allowed or cancel closes every activity. A
        // non-OK result with code 2 does nothing more.
        if (resultCode == RESULT_OK) {
            presenter.downloadUpdate(activity, downloadUrl);
        } else {
            if (requestCode == 1)
                checkInstallPermission(1);

        }
    }


    @Override
    protected void onDestroy() {
        // Tears down shared singletons: the loading dialog, the network receiver, the user session
        // and the socket. It also resets clientType to TYPE_1 so a later launch starts in the idle
        // state.
        super.onDestroy();
        LoadingDialogUtils.dismissProgress();
        NetWorkStateReceiver.getInstance().unregister();
        if (updateDialogBuilder != null) {
            updateDialogBuilder = null;
        }
        // Fragment list is cleared and dropped.
        if (this.fragments != null) this.fragments.clear();
        this.fragments = null;
        userManager.clearSession();
        SocketManager.getInstance().close();
        ChargeApplication.clientType = AppConstants.TYPE_1;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double press to exit. A press at 10000 ms shows the toast and stores the time. A press
        // at 11500 ms (1500 ≤ 2000) sets UNFINISHED_APP_KEY and finishes every activity. A press
        // at 12500 ms instead (2500 > 2000) shows the toast again. Returning true consumes back,
        // so the default handler does not close only this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 判断时间间隔
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showLongToast(getApplicationContext(), "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppConstants.UNFINISHED_APP_KEY = "finish_app";
                ActivityStack.getInstance().finishAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // Events may arrive while the activity is stopped, so on return the wave visibility is
        // synced with clientType.
        if (ChargeApplication.clientType.equals(AppConstants.TYPE_3)) {
            showWaveProgress();
        } else {
            hideWaveProgress();
        }
        // A user logged out while on the mine page is moved back to home.
        if (!userManager.isLoggedIn() && getCurrentPageIndex() == 1) {
            switchPage(0);
        }


    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        if (event instanceof ChangeEvent) {
            // ChangeEvent reconnects the socket.
            SocketManager.getInstance().connect();
        } else if (event instanceof LogoutEvent) {
            LogoutEvent logoutEvent = (LogoutEvent) event;
            int index = logoutEvent.getIndex();
            // LogoutEvent switches to the page it names. A non-empty message resets clientType to
            // TYPE_1 and hides the wave, and the specific logout message also finishes every other
            // activity.
            switchPage(index);
            String message = logoutEvent.getMessage();
            if (!TextUtils.isEmpty(message)) {
                if (message.equals("退出登录")) {
                    ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                }
                ChargeApplication.clientType = AppConstants.TYPE_1;
                hideWaveProgress();
            }
        } else if (event instanceof TcpLoginBackInfo) {
            // The result of loadLastOrder arrives in showLastOrder.
            presenter.loadLastOrder();
        } else if (event instanceof StartResultInfo) {
            StartResultInfo start_back = (StartResultInfo) event;
            if (start_back == null) return;
            // A successful start result resets progress to 0 for the new session.
            if (start_back.isResult()) {
                progress = 0;
            }
        } else if (event instanceof BmsInfo) {
            BmsInfo bmsInfo = (BmsInfo) event;
            // A null SOC keeps the previous progress, but the wave is still shown.
            if (bmsInfo != null && bmsInfo.getSoc() != null) {
                progress = bmsInfo.getSoc();
            }
            showWaveProgress();
        } else if (event instanceof FinishInfo) {
            // Charging finished: progress returns to 0 and the wave is hidden.
            progress = 0;
            hideWaveProgress();
        } else if (event instanceof CouponEvent2) {
            CouponEvent2 couponEvent2 = (CouponEvent2) event;
            if (couponEvent2 == null) return;
            if (couponEvent2.getData() == null) return;
            RegisterModel.DataBean data = couponEvent2.getData();
            if (data != null) {
                String startTimeStr = data.getUserCouponBeginDt();
                String endTimeStr = data.getUserCouponEndDt();
                // The count, price and threshold go through ViewUtils.toIntOrZero before they are
                // put into the dialog text.
                String couponStr = data.getCouponCount() + "张" + ViewUtils.toIntOrZero(data.getCouponPrice()) + "元充电抵用券已放入您的优惠券账户中";
                String couponRange = "充电满" + ViewUtils.toIntOrZero(data.getCouponReachPrice()) + "元使用";
                String couponEndDate = "";
                String couponStartDate = "";
                String dateRangeText = "";
                // A validity line appears only when both dates are present. Each is parsed with
                // yyyy-MM-dd; the start is shown as yyyy.MM.dd and the end as MM.dd.
                if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                    String startTimeMills = DateTimeUtils.parseWithPatternToMillis(startTimeStr, "yyyy-MM-dd");
                    String endTimeMills = DateTimeUtils.parseWithPatternToMillis(endTimeStr, "yyyy-MM-dd");
                    couponStartDate = DateTimeUtils.formatMillisWithPattern(startTimeMills, "yyyy.MM.dd");
                    couponEndDate = DateTimeUtils.formatMillisWithPattern(endTimeMills, "MM.dd");
                    dateRangeText = "有效期:" + couponStartDate + "-" + couponEndDate;
                }
                showCouponDialog(this, this, "新用户专享注册好礼", couponStr, ViewUtils.toIntOrZero(data.getCouponPrice()) + "", couponRange, dateRangeText);
            }
        } else if (event instanceof StationSelectEvent) {
            // Stores the selected station from the event.
            station = ((StationSelectEvent) event).getStation();
        }
    }

    public void initViewPager() {
        // Listener is added before the adapter so the first selection is seen. The offscreen limit
        // of 2 keeps both pages alive when switching.
        mViewPage.addOnPageChangeListener(new MainPageChangeListener());
        mViewPage.setAdapter(pagerAdapter);
        mViewPage.setCurrentItem(0);
        mViewPage.setOffscreenPageLimit(2);
        updateTabSelection(true, false);

    }

    @OnClick({R.id.scan_right_home_img, R.id.scan_right_home_text})
    public void scanOrCharging() {
        // Repeated fast taps are ignored.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        MobclickAgent.onEvent(context, "scan_click");
        // TYPE_2 and TYPE_3, set by showLastOrder, go to the charging screen and need a login. Any
        // other type opens the QR scanner.
        if (ChargeApplication.clientType.equals(AppConstants.TYPE_3) || ChargeApplication.clientType.equals(AppConstants.TYPE_2)) {
            if (!userManager.isLoggedIn()) {
                ActivityNavigator.startActivity(context, LoginActivity.class);
                return;
            }
            ActivityNavigator.startActivity(context, ChargeFragmentActivity.class);
        } else {
            ActivityNavigator.startActivity(context, ScanQrCaptureActivity.class);

        }

    }


    @Override
    public void hideLoading() {
        // Dismisses the shared ConfirmDialog for this activity.
        ConfirmDialog.getInstance().dismissDialog(activity);
    }

    public void switchPage(int index) {
        // Switches without animation. Tab icons update through onPageSelected, but the selected
        // flags from updateTabSelection do not.
        mViewPage.setCurrentItem(index, false);
    }

    @Override
    public void onRequestFailed(int code, String errorMessage) {
        super.onRequestFailed(code, errorMessage);
        // After any failed request, a disconnected socket gets its connectTimeCount reset to 1
        // before it reconnects.
        if (!SocketManager.getInstance().isConnect()) {
            SocketManager.connectTimeCount = 1;
            SocketManager.getInstance().connect();
        }
    }

    @Override
    public void showLastOrder(UserOrderLast.DataBean dataBean) {
        // An active charge sets TYPE_3 and shows the wave with the SOC truncated, so 56.8 shows as
        // 56. Otherwise TYPE_2 is set and the charging screen opens.
        if (dataBean.isHasCharging()) {
            ChargeApplication.clientType = AppConstants.TYPE_3;
            Double soc = dataBean.getSoc();
            if (soc != null) progress = soc.intValue();
            showWaveProgress();

        } else {
            ChargeApplication.clientType = AppConstants.TYPE_2;
            ActivityNavigator.startActivity(context, ChargeFragmentActivity.class);
        }
    }

    /**
     * Puts both tabs back to unselected before onPageSelected highlights one.
     */
    public void resetTabIcons() {
        homeImg.setBackground(ContextCompat.getDrawable(context, R.drawable.home));
        mineImg.setBackground(ContextCompat.getDrawable(context, R.drawable.personal));

        homeText.setTextColor(ContextCompat.getColor(context, R.color.bottomtextColor));
        mineText.setTextColor(ContextCompat.getColor(context, R.color.bottomtextColor));
    }

    /**
     * Keeps the bottom tab icons and colours in step with the pager position.
     */
    class MainPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Logs every scroll callback.
            FileLogger.info(TAG, "onPageScrooled");
        }

        @Override
        public void onPageSelected(int position) {
            mViewPage.setCurrentItem(position, false);
            resetTabIcons();
            // Positions 0 and 1 match the page order built in initPages; any other position leaves
            // both tabs unselected.
            switch (position) {

                case 0:
                    homeImg.setBackground(ContextCompat.getDrawable(context, R.drawable.home_select));
                    homeText.setTextColor(ContextCompat.getColor(context, R.color.select_textColor));
                    break;
                case 1:
                    mineImg.setBackground(ContextCompat.getDrawable(context, R.drawable.personal_select));
                    mineText.setTextColor(ContextCompat.getColor(context, R.color.select_textColor));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
