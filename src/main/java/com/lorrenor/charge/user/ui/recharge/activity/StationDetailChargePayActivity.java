/*
 * Shows the recharge amount and the payment channels handed over by the previous screen, lets the
 * user pick a channel, and starts payment. The flow begins in initData, which reads the intent
 * extras, filters out mini-program entries and preselects a channel. The throttled pay button then
 * runs submitPayment, which asks the presenter to start a WeChat payment. Presenter callbacks
 * (showAbcPay, showUnionPay, showPayError, showOrderId) act on the shared payType, payTypeId,
 * orderId and price fields. onRestart and bus events read the static AppConstants.payTriggerFlag
 * and ChargeApplication.clientType to query the order or to close the charge screens and open the
 * charging page.
 */
package com.lorrenor.charge.user.ui.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chinaums.pppay.unify.UnifyPayHelper;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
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
import com.lorrenor.charge.user.net.bean.RechargePayTypeBody;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.home.activity.HomeAMapActivity;
import com.lorrenor.charge.user.ui.recharge.adapter.PayTypeAdapter;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.recharge.model.UnionPayInfo;
import com.lorrenor.charge.user.ui.recharge.presenter.StationDetailChargePayPresenter;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.ui.widget.dialog.StartChargingFailDialog1;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.AppInstallUtils;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;

import abcpay.AbcPayUtils;

import app.recharge.mvp.UnionPayContract;

import event.PayResultEvent;
import event.PayTypeEvent;

import fragment.ItemPositionListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电站详情充电支付页面
 */
public class StationDetailChargePayActivity extends ChargeBaseActivity<StationDetailChargePayPresenter, UnionPayContract.UnionPayView>
        implements UnionPayContract.UnionPayView, TitleBarListener, UnifyPayListener {
    /**
     * The four view fields are filled by StationDetailChargePayActivity_ViewBinding and set to
     * null again when it unbinds.
     */
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.charge_price_text)
    TextView chargePriceText; //当前充值金额
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pay_charge_btn)
    Button payChargeBtn;
    /**
     * Channel code produced by ViewUtils.getPayChannelCode; submitPayment, onRestart, showAbcPay
     * and showUnionPay compare it with "WEPAY", "ALIPAY", "UNIONPAY", "A", "6" and "9".
     */
    private String payType = "WEPAY";// 默认微信支付
    private IWXAPI wxApi = null; // 微信SDK
    /**
     * Numeric type taken from RechargePayTypeBody that submitPayment switches on; the default 2
     * pairs with the default "WEPAY".
     */
    private int payTypeId = 2;
    /**
     * Set from the "orderId" extra or later by showOrderId, and passed to requestWechatPay and
     * queryPayResult; stays empty if neither supplies it.
     */
    private String orderId = "";
    private double price = 0.00f; // 上一页面传入的充值金额
    /**
     * Filtered list the adapter is built on; initData refills it.
     */
    private List<RechargePayTypeBody> payTypes;//类型列表
    private PayTypeAdapter payTypeAdapter;
    /**
     * Unfiltered list copied from the "payType" extra, which may still contain mini-program
     * entries.
     */
    private ArrayList<RechargePayTypeBody> payTypeList = null;// 支付方式列表，由上一页面传入
    private RechargeBundleInfo rechargeInfo;// 充值信息
    private UserCache userCore;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_station_detail_charge_pay_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("支付方式");
        // The lists must exist before setupPayTypeList builds the adapter on payTypes, and
        // initData calls notifyDataSetChanged on that adapter, so this setup has to run first.
        userCore = UserCache.getInstance();
        payTypes = new ArrayList<>();
        payTypeList = new ArrayList<>();
        // 初始化支付方式RecyclerView
        setupPayTypeList();
        titleBar.setOnTitleBarListener(this);
        // throttleFirst lets through the first click in each one-second window and drops the rest,
        // so a double tap submits once.
        RxView.clicks(payChargeBtn).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                MobclickAgent.onEvent(context, "recharge_click");
                // 标记由本页发起支付，onRestart 时据此查询订单
                AppConstants.payTriggerFlag = "-1";
                submitPayment();
            }
        });
    }

    /**
     * 初始化支付方式RecyclerView
     */
    private void setupPayTypeList() {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        payTypeAdapter = new PayTypeAdapter(context, payTypes);
        recyclerView.setAdapter(payTypeAdapter);

        // The position indexes the filtered payTypes list, not payTypeList, so it matches what the
        // user sees.
        payTypeAdapter.setOnItemClickListener(new ItemPositionListener() {
            @Override
            public void onPositionChanged(int position) {
                RechargePayTypeBody payType = payTypes.get(position);
                if (payType != null) {
                    payTypeId = payType.getPayType();
                    StationDetailChargePayActivity.this.payType = ViewUtils.getPayChannelCode(payTypeId, payType.getPayTitle());
                }
            }

            @Override
            public void onNameChanged(String name) {

            }
        });
    }

    /**
     * 提交支付的处理方法
     */
    private void submitPayment() {
        // The checks run in order: minimum amount, then the installed app for the chosen channel,
        // then connectivity. Loading is shown only when the request is sent. If no price extra
        // arrived, price stays 0 and this check always blocks.
        if (price < 5) {
            ToastUtils.showCenterLongToast(this, "至少充值5元");
            return;
        }
        // Each installed-app check applies only to its own channel code; codes such as "UNIONPAY"
        // or "6" skip straight to the network check.
        if (payType.equals("WEPAY") && !AppInstallUtils.isWeChatInstalled(context)) {
            ToastUtils.showCenterLongToast(this, "请安装\"微信\"  \n或选择其他支付方式");
            return;
        }
        if (payType.equals("ALIPAY") && !AppInstallUtils.isAlipayInstalled(context)) {
            ToastUtils.showCenterLongToast(this, "请安装\"支付宝\" \n或选择其他支付方式");
            return;
        }
        if (payType.equals("A") && !AbcPayUtils.isAbcAppInstalled(activity)) {
            ToastUtils.showCenterLongToast(this, "请安装\"农行掌上银行\" \n或选择其他方式支付");
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showCenterLongToast(this, "网络连接异常，请检查网络是否可用");
            return;
        }
        // Only the WEPAY channel sends a request, under id 1 or 2. Another channel falls through
        // to the toast below. Any other id returns with no message.
        switch (payTypeId) {
            case 1: // 农行支付
            case 2:// 微信
                FileLogger.info("农行支付请求", "农行支付请求");
                if (payType.equals("WEPAY")) {
                    if (wxApi == null) {
                        // initData normally creates wxApi already; this rebuilds it only if it is
                        // still null.
                        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    }
                    // Loading is shown only on this path, just before the request goes to the
                    // presenter.
                    showLoading(false, "");
                    presenter.requestWechatPay(wxApi, orderId, price, payTypeId, rechargeInfo);
                    // This page and the amount page are closed right after the request is handed
                    // to the presenter, without waiting for its callbacks.
                    ActivityStack.getInstance().finishActivity(StationDetailChargePayActivity.class);
                    ActivityStack.getInstance().finishActivity(ChargingPriceChooseActivity.class);
                    return;
                }
                break;
            default:
                return;
        }
        ToastUtils.showCenterLongToast(this, "请选择微信支付");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored, and requestCode is not checked, so any returning
        // activity with a "pay_result" extra is handled here.
        if (data == null) {
            return;
        }

        Bundle extras = data.getExtras();
        String str = extras.getString("pay_result");
        // "success" and values other than "fail" or "cancel" show no message.
        if (!str.equals("success")) {
            if (str.equals("fail")) {
                ToastUtils.showCenterLongToast(this, "支付失败，请选择其他支付方式");
            } else if (str.equals("cancel")) {
                ToastUtils.showCenterLongToast(this, "您已取消支付");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initData set up: the UnifyPayHelper binding and this activity as the
        // UnifyPayPlugin listener.
        price = 0.00f;
        if (UnifyPayHelper.getInstance() != null) {
            UnifyPayHelper.getInstance().unbind(context);
        }
        UnifyPayPlugin.getInstance(this).setListener(null);
    }

    @Override
    public void onLeftClick(View view) {
        // Closes through ActivityStack so the page is also removed from that stack's records.
        ActivityStack.getInstance().finishActivity(StationDetailChargePayActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back from another app after tapping pay with WeChat selected, the
        // order result is queried. Otherwise a TYPE_2 client closes the flow. The flag is not
        // reset here, so every later restart repeats the query.
        if (payType.equals("WEPAY") && AppConstants.payTriggerFlag.equals("-1") && !isFinishing()) {
            presenter.queryPayResult(orderId);
        } else if (ChargeApplication.clientType.equals(AppConstants.TYPE_2) && !isFinishing()) {
            closeChargeFlow();
        }
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        // Only PayTypeEvent is handled. "wx" switches any client type other than TYPE_1 to TYPE_2
        // and reinitialises the user cache. "otherpay" acts only when the app is in the foreground
        // and the client is already TYPE_2. Other types are ignored.
        if (event instanceof PayTypeEvent) {
            String eventType = ((PayTypeEvent) event).getType();
            if (eventType.equals("wx")) {
                if (!ChargeApplication.clientType.equals(AppConstants.TYPE_1)) {
                    ChargeApplication.clientType = AppConstants.TYPE_2;
                    userCore.init();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The isFinishing check runs when the delayed task fires, because the
                            // page may have closed during the 100 ms wait.
                            if (!isFinishing())
                                closeChargeFlow();
                        }
                    }, 100L);
                }
            } else if (eventType.equals("otherpay")) {
                if (ActivityStack.isAppInForeground(context)) {
                    if (ChargeApplication.clientType.equals(AppConstants.TYPE_2) && !isFinishing()) {
                        closeChargeFlow();
                    }
                }
            }
        }
    }

    /**
     * 关闭充值相关页面；未显示启动充电失败弹窗时跳转到充电页面并关闭本页
     */
    private void closeChargeFlow() {
        ActivityStack.getInstance().finishActivity(AgentWebActivity.class);
        ActivityStack.getInstance().finishActivity(ChargingPriceChooseActivity.class);
        ActivityStack.getInstance().finishActivity(HomeAMapActivity.class);
        // If the start-charging failure dialog exists and is showing, this page stays open so the
        // dialog is not left without its window. Otherwise the charging page opens and this page
        // closes.
        if (StartChargingFailDialog1.getInstance() == null || !StartChargingFailDialog1.getInstance().isShowing()) {
            ActivityNavigator.startActivity(StationDetailChargePayActivity.this, ChargeFragmentActivity.class);
            ActivityStack.getInstance().finishActivity(StationDetailChargePayActivity.class);
        }
    }

    @Override
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Registering as the UnifyPayPlugin listener is what routes UnifyPay results to onResult;
        // onDestroy undoes this and the bind.
        UnifyPayPlugin.getInstance(this).setListener(this);
        UnifyPayHelper.getInstance().bind(context);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            double t1 = extras.getDouble("price");
            ArrayList<RechargePayTypeBody> t2 = extras.getParcelableArrayList("payType");
            String t3 = extras.getString("orderId");
            RechargeBundleInfo t4 = (RechargeBundleInfo) extras.getSerializable("info");
            // getDouble returns 0 for a missing key, so a missing price and a price of 0 both
            // leave price at 0, which submitPayment then rejects as under 5.
            if (t1 != 0)
                price = t1;
            if (t2 != null)
                payTypeList.addAll(t2);
            if (!TextUtils.isEmpty(t3))
                orderId = t3;
            if (t4 != null)
                rechargeInfo = t4;
        }
        // The amount is shown even when it stayed 0.
        chargePriceText.setText(ViewUtils.formatMoney(price));
        if (payTypeList != null && payTypeList.size() > 0) {
            if (payTypes == null)
                payTypes = new ArrayList<>();
            payTypes.clear();
            // i counts every entry in payTypeList, skipped ones included, so a default is chosen
            // only when the very first entry is shown. With [小程序, WeChat, Alipay], index 0 is
            // skipped and WeChat at i=1 is not chosen, so payType stays "WEPAY" and payTypeId
            // stays 2, while the list shows WeChat and Alipay.
            int i = 0;
            for (RechargePayTypeBody p : payTypeList) {
                // 不显示小程序支付方式
                if (!TextUtils.isEmpty(p.getPayTitle()) && !p.getPayTitle().equals("小程序")) {
                    if (i == 0) {
                        payTypeId = p.getPayType();
                        payType = ViewUtils.getPayChannelCode(payTypeId, p.getPayTitle());
                    }
                    payTypes.add(p);
                    // The adapter is notified after each added entry rather than once after the
                    // loop.
                    payTypeAdapter.notifyDataSetChanged();
                }
                i++;
            }
        }
    }

    @Override
    public StationDetailChargePayPresenter createPresenter() {
        return new StationDetailChargePayPresenter(this);
    }

    @Override
    public void showOrderId(String oid) {
        // The new id replaces the old one for later WeChat requests and result queries.
        orderId = oid;
    }

    @Override
    public void showOrderIdError(int resultCode, String message) {
        // Only 401 gets a response (the re-login dialog); other error codes are dropped silently.
        if (resultCode == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
        }
    }

    @Override
    public void showPayError(int resultCode, String message) {
        // A 401 shows only the re-login dialog. Any other code shows the message, and code 1 also
        // posts PayResultEvent(1) on the bus and closes this page.
        if (resultCode == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
            return;
        }
        ToastUtils.showCenterLongToast(StationDetailChargePayActivity.this, message);
        if (resultCode == 1) {
            PayResultEvent event = new PayResultEvent(1);
            RxBus.getInstance().post(event);
            ActivityStack.getInstance().finishActivity(StationDetailChargePayActivity.class);
        }
    }

    // 统一支付结果回调，0000 表示支付成功
    @Override
    public void onResult(String resultCode, String resultInfo) {
        // "1000" maps to the cancel message, "1003" to the client-not-installed message, and every
        // other non-"0000" code to the generic failure message; success shows nothing.
        if (!resultCode.equals("0000")) {
            ToastUtils.showCenterLongToast(this,
                    resultCode.equals("1000") ? "您已取消支付"
                    : resultCode.equals("1003") ? "支付客户端未安装"
                    : "支付失败，请选择其他支付方式");
        }
    }

    @Override
    public void showAbcPay(AbcPayInfo.DataBean payInfo) {
        // Nothing happens without payInfo or a non-empty payment URL.
        if (payInfo == null) return;
        String async = payInfo.getPaymentUrl();
        if (TextUtils.isEmpty(async)) return;
        String synxc = payInfo.getResultNotifyURL();
        // Channel "9" sends the payment URL under "qrCode" through UnifyPayPlugin with channel
        // "02"; the result comes back in onResult.
        if (payType.equals("9")) {
            try {
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(synxc)) {
                    jsonObject.put("qrCode", async);
                }
                UnifyPayRequest request = new UnifyPayRequest();
                request.payData = jsonObject.toString();
                request.payChannel = "02";
                UnifyPayPlugin.getInstance(StationDetailChargePayActivity.this).sendPayRequest(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // split removes each "TOKEN=" marker, so "x?TOKEN=abc" gives ["x?", "abc"] and xy[1]
            // is the token. A URL without the marker gives one element, and nothing is launched.
            String[] xy = async.split("TOKEN=");
            if (xy.length > 1) {
                if (payType.equals("A")) {
                    // With the bank app installed, the token is passed together with this app's
                    // package, this activity's class name and the scheme "pay". Otherwise the full
                    // payment URL opens in the in-app web page.
                    if (AbcPayUtils.isAbcAppInstalled(activity)) {
                        String bundleID = activity.getPackageName();
                        String className = activity.getClass().getName();
                        String scheme = "pay";
                        AbcPayUtils.startPay(activity, bundleID, className, scheme, xy[1]);

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("smsUrl", async);
                        ActivityNavigator.startActivityWithBundle(context, AgentWebActivity.class, bundle);
                    }

                } else if (payType.equals("6")) {
                    // Channel "6" always uses the web page and passes the notify URL as "closeUrl"
                    // when one is given; channel codes other than "A" and "6" launch nothing.
                    Bundle bundle = new Bundle();
                    bundle.putString("smsUrl", async);
                    if (!TextUtils.isEmpty(synxc)) {
                        bundle.putString("closeUrl", synxc);
                    }
                    ActivityNavigator.startActivityWithBundle(context, AgentWebActivity.class, bundle);
                }
            }
        }
    }

    @Override
    public void showUnionPay(UnionPayInfo.DataBean unionPayInfo) {
        if (unionPayInfo == null) return;
        // An empty URL value ends the call with no message.
        String str = unionPayInfo.getUrlValue();
        if (!TextUtils.isEmpty(str)) {
            if (payType.equals("ALIPAY")) {
                // 支付宝
                try {
                    JSONObject jsonObject = new JSONObject();
                    // For Alipay the value is wrapped in JSON under the server-provided key and
                    // sent with channel "02".
                    jsonObject.put(unionPayInfo.getUrlKey(), str);
                    UnifyPayRequest request = new UnifyPayRequest();
                    request.payData = jsonObject.toString();
                    request.payChannel = "02";
                    UnifyPayPlugin.getInstance(StationDetailChargePayActivity.this).sendPayRequest(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (payType.equals("UNIONPAY")) {
                // 银联
                UPPayAssistEx.startPay(StationDetailChargePayActivity.this, null, null, str, "00");
            } else if (payType.equals("WEPAY")) {
                UnifyPayRequest request = new UnifyPayRequest();
                // WeChat sends the raw value, not wrapped in JSON, with channel "01".
                request.payChannel = "01";
                request.payData = str;
                UnifyPayPlugin.getInstance(StationDetailChargePayActivity.this).sendPayRequest(request);
            }
        }
    }
}
