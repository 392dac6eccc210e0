/*
 * Shows the signed-in user's account balance and is the entry point to recharge, recharge history,
 * refund, refund history and QR scanning. The first value comes from the "info" extra in initData.
 * Later values arrive through showBalance after presenter.loadBalance runs, which happens on
 * pull-to-refresh and on pay or refund events. updateBalanceView is the one place that turns a
 * balance into screen text, and it sets hasArrears, which joinScan checks before it opens the
 * scanner. Every navigation handler sends a signed-out user to LoginActivity instead of the target
 * screen.
 */
package com.lorrenor.charge.user.ui.mine.balance.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.base.activity.BaseActivity;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.domain.bean.PayResult;
import com.lorrenor.charge.user.tcp.domain.bean.RefundResult;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.mine.balance.presenter.BalanceCenterPresenter;
import com.lorrenor.charge.user.ui.recharge.activity.PriceReChargeListActivity;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import event.RefundEvent;

import java.util.concurrent.TimeUnit;

import contract.BalanceCenterContract;

import kotlin.Unit;

public class BalanceCenterActivity extends ChargeBaseActivity<BalanceCenterPresenter, BalanceCenterContract.BalanceCenterView> implements BalanceCenterContract.BalanceCenterView, TitleBarListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.use_title_price_view)
    TextView priceTitleText;
    @BindView(R.id.peice_text)
    TextView priceText;
    @BindView(R.id.pay_recharge_btn)
    Button payRechargeBtn;

    /**
     * Assigned in initView, so the click handlers below depend on initView having run before any
     * click.
     */
    private UserCache userManager;
    /**
     * Written only by updateBalanceView and read only by joinScan, so it always reflects the last
     * balance that was displayed.
     */
    private boolean hasArrears = false; // 欠费标记
    /**
     * Stays null when the activity was started without an "info" extra. It is passed to the
     * presenter and to the recharge screen, and showBalance writes fresh balances back into it.
     */
    private RechargeBundleInfo rechargeInfo = null;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_account_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("账户余额");
        userManager = UserCache.getInstance();
        titleBar.setTitleBarListener(this);
        // throttleFirst lets the first tap in each one-second window through and drops the rest,
        // so a quick double tap opens only one recharge screen.
        RxView.clicks(payRechargeBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        MobclickAgent.onEvent(context, "balance_pay_click");
                        if (!userManager.isLoggedIn()) {
                            ActivityNavigator.start(context, LoginActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            // If rechargeInfo is null, the recharge screen receives a null "info"
                            // extra.
                            bundle.putSerializable("info", rechargeInfo);
                            ActivityNavigator.startWithBundle(context, PriceReChargeListActivity.class, bundle);
                        }
                    }
                });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator has to be stopped explicitly here. Otherwise it would keep
                // spinning, because no presenter call is made to end it.
                if (!checkNetworkAvailable()) {
                    finishRefreshAndLoad(BalanceCenterActivity.this.refreshLayout);
                    return;
                }
                presenter.loadBalance(rechargeInfo);
            }
        });
    }

    @Override
    public BalanceCenterPresenter createPresenter() {
        return new BalanceCenterPresenter(this);
    }

    @Override
    public void initData() {
        // Without extras, or without "info", nothing is displayed here, and the balance texts keep
        // their layout values until a refresh delivers data.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            Object v = bundle.getSerializable("info");
            if (null != v) {
                rechargeInfo = (RechargeBundleInfo) v;
                updateBalanceView(rechargeInfo.getPrice());
            }
        }
    }

    @Override
    public void showBalance(double balance) {
        // The refresh indicator is stopped first, so it ends whether or not rechargeInfo exists.
        finishRefreshAndLoad(refreshLayout);
        if (null != rechargeInfo) {
            // Keeps the bundle that is passed to PriceReChargeListActivity in step with what is on
            // screen.
            rechargeInfo.setPrice(balance);
        }
        updateBalanceView(balance);
    }

    @Override
    public void showError(int code, String message) {
        finishRefreshAndLoad(refreshLayout);
        // A 401 code opens the re-login dialog instead of a toast.
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
            return;
        }
        ToastUtils.showCenterLongToast(this, message);
    }

    /**
     * A negative balance is shown as arrears. For example, -12.5 gives the arrears title, shows
     * formatMoney(12.5), labels the button for handling the debt and sets hasArrears. A balance of
     * zero or more takes the available-balance branch and clears the flag.
     */
    private void updateBalanceView(double balance) {
        if (balance < 0) { // 欠费
            priceTitleText.setText("账户欠费金额(元)");
            balance = Math.abs(balance);
            priceText.setText(ViewUtils.formatMoney(balance));
            payRechargeBtn.setText("处 理");
            hasArrears = true;
        } else {
            hasArrears = false;
            priceTitleText.setText("账户可用余额(元)");
            priceText.setText(ViewUtils.formatMoney(balance));
            payRechargeBtn.setText("充 值");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        // The activity is closed through ActivityStack by class rather than by calling finish()
        // directly.
        ActivityStack.getInstance().finishClass(BalanceCenterActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onEventReceived(Object object) {
        super.onEventReceived(object);
        // Any payment or refund outcome reloads the balance. BalanceRefundActivity posts a
        // RefundEvent on RxBus after a successful submission.
        if (object instanceof PayResult
                || object instanceof RefundEvent || object instanceof RefundResult) {
            presenter.loadBalance(rechargeInfo);
        }
    }

    /**
     * Both views share this handler. The history screen is always given shop_id 1.
     */
    @OnClick({R.id.history_pay_into, R.id.charge_history_linea})
    public void joinReChargePriceActivity() {
        if (!userManager.isLoggedIn()) {
            ActivityNavigator.start(context, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("shop_id", 1);
            ActivityNavigator.startWithBundle(context, ChargePriceHistoryActivity.class, bundle);
        }
    }

    /**
     * BalanceRefundActivity reads the shop_id extra and uses it for every load and submission it
     * makes.
     */
    @OnClick({R.id.refund_btn})
    public void balanceWithdrawBtn() {
        if (!userManager.isLoggedIn()) {
            ActivityNavigator.start(context, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("shop_id", 1);
            bundle.putString("shop_name", "1");
            ActivityNavigator.startWithBundle(context, BalanceRefundActivity.class, bundle);
        }
    }

    @OnClick({R.id.refund_history_linear, R.id.refund_img_into})
    public void joinRefundHistoryActivity() {
        if (!userManager.isLoggedIn()) {
            ActivityNavigator.start(context, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("shop_id", 1);
            ActivityNavigator.startWithBundle(context, RefundHistoryActivity.class, bundle);
        }
    }

    /**
     * While in arrears, the scanner cannot be opened until the debt is handled.
     */
    @OnClick({R.id.scan_charge_btn})
    public void joinScan() {
        if (hasArrears) {
            ToastUtils.showLongToast(this, "您当前存在欠费订单，请先处理！");
            return;
        }
        // requestEach emits one result per permission. The filter keeps only the camera result, so
        // the storage answer never decides whether the scanner opens.
        new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                .map(permission -> permission.granted)
                .subscribe(granted -> {
                    if (granted) {
                        ActivityNavigator.start(context, ScanQrCaptureActivity.class);
                    } else {
                        // Oups permission denied
                        BaseActivity.showMessage(activity, "请打开相机权限，否则您无法使用该功能");
                    }
                });
    }
}
