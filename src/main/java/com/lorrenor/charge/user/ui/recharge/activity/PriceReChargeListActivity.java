/*
 * Runs the recharge screen. loadData asks the presenter for price tiers, and showPriceList fills a
 * three-column grid of amounts and a vertical list of payment channels. The pay button is
 * throttled and calls submitPayment, which settles the amount, checks it, and asks the presenter
 * for a WeChat, ABC or UnionPay order based on payTypeId and payType. The presenter answers
 * through showAbcPay or showUnionPay, which pass the returned URL or data to the ABC app, a web
 * page, the UnionPay SDK or the UnifyPay plugin. Results come back through onResult,
 * onActivityResult or onNewIntent, and a PayResult event closes the screen.
 */
package com.lorrenor.charge.user.ui.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.chinaums.pppay.unify.UnifyPayHelper;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.net.bean.RechargePayTypeBody;
import com.lorrenor.charge.user.net.bean.SelectPriceCharge;
import com.lorrenor.charge.user.net.body.NPriceDegreeListBody;
import com.lorrenor.charge.user.tcp.domain.bean.PayResult;
import com.lorrenor.charge.user.ui.recharge.adapter.PayTypeAdapter;
import com.lorrenor.charge.user.ui.recharge.adapter.PriceWithGiftAdapter;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.recharge.model.UnionPayInfo;
import com.lorrenor.charge.user.ui.recharge.presenter.PriceReChargeListPresenter;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.utils.AppInstallUtils;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import abcpay.AbcPayUtils;
import fragment.ItemPositionListener;
import app.recharge.mvp.PayContract;
import com.lorrenor.charge.modulecore.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceReChargeListActivity extends ChargeBaseActivity<PriceReChargeListPresenter, PayContract.PayView>
        implements PayContract.PayView, TitleBarListener, UnifyPayListener {

    /**
     * Static, so it outlives a single screen. A tapped tile or the parsed typed amount sets it,
     * and onDestroy resets it to 0 for the next screen.
     */
    public static double payAmount;
    private PayTypeAdapter payTypeAdapter;
    private PriceWithGiftAdapter priceAdapter;
    /**
     * Set from the price list reply and replaced by showOrderId. Every payment request sends it,
     * so it is empty until one of those has run.
     */
    private String orderId = "";
    /**
     * Trimmed text typed as a custom amount. When it is non-empty it overrides the tile amount in
     * submitPayment, and tapping a tile clears it.
     */
    private String inputPrice = "";
    private IWXAPI wxApi = null;
    private List<SelectPriceCharge> priceList;
    private List<RechargePayTypeBody> payTypeList;
    @BindView(R.id.price_recycleView)
    RecyclerView priceRecycler;
    @BindView(R.id.pay_type_recycler)
    RecyclerView payTypeRecycler;
    @BindView(R.id.balance_text)
    TextView balanceText;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.recharge_title_text)
    TextView rechargeTitleText;

    /**
     * Channel code compared in submitPayment and in the show and result methods. The defaults
     * (WEPAY with id 2) match the WeChat entry that showPriceList adds with id 2, so paying
     * without touching the channel list takes the WeChat path.
     */
    private String payType = "WEPAY";
    private int payTypeId = 2;
    /**
     * Read from the "info" extra in loadData and passed unchanged to every presenter pay request.
     * It stays null when the intent has no such extra.
     */
    private RechargeBundleInfo bundleInfo;
    /**
     * Used by the back button and by a PayResult event. It goes through ActivityStack rather than
     * calling finish() directly.
     */
    private void closeActivity() {
        ActivityStack.getInstance().finishClass(PriceReChargeListActivity.class);
    }

    /**
     * Change animations are turned off before the adapter is attached, so item updates redraw
     * without a cross-fade.
     */
    private void initPriceList() {
        ((SimpleItemAnimator) priceRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        priceAdapter = new PriceWithGiftAdapter(priceList, context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        priceRecycler.setLayoutManager(gridLayoutManager);
        priceRecycler.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new ItemPositionListener() {
            // A tapped tile wins over earlier typing because inputPrice is cleared here. For
            // example, typing 30 and then tapping a 50 tile pays 50, while typing after the tap
            // pays the typed value.
            @Override
            public void onPositionChanged(int pos) {
                hideKeyboard();
                inputPrice = "";
                payAmount = priceList.get(pos).getPrice();
            }

            // Stores the typed amount as text only; it is parsed when the pay button is pressed.
            @Override
            public void onNameChanged(String pos) {
                inputPrice = pos.trim();
            }
        });
    }

    private void initPayTypeList() {
        ((SimpleItemAnimator) payTypeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        payTypeRecycler.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        payTypeAdapter = new PayTypeAdapter(context, payTypeList);
        payTypeRecycler.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new ItemPositionListener() {
            @Override
            public void onPositionChanged(int pos) {
                RechargePayTypeBody payType;
                // The row's id picks the request family in submitPayment, and ViewUtils turns the
                // id and title into the channel code. A null row keeps the previous choice.
                if (null != (payType = payTypeList.get(pos))) {
                    payTypeId = payType.getPayType();
                    PriceReChargeListActivity.this.payType = ViewUtils.getPayChannelCode(payTypeId, payType.getPayTitle());
                }
            }

            @Override
            public void onNameChanged(String p0) {
            }
        });
    }

    /**
     * The checks run in order: the amount, then the app the chosen channel needs, then the
     * network. Each failed check shows a toast and returns before the loading dialog appears.
     */
    private void submitPayment() {
        if (!TextUtils.isEmpty(inputPrice)) {
            payAmount = Double.parseDouble(inputPrice);
        }
        // For example, 0.5 is rejected and 1 goes on. With no tile tapped and nothing typed,
        // payAmount is still 0 and stops here.
        if (payAmount < 1) {
            ToastUtils.showLongToast(this, "至少充值1元");
            return;
        }
        // Each app check applies only to its own channel code, so codes such as UNIONPAY, 6 or 9
        // go straight on to the network check.
        if (payType.equals("WEPAY") && !AppInstallUtils.isWeChatInstalled(context)) {
            ToastUtils.showCenterShortToast(context, "请安装\"微信\"  \n或选择其他支付方式");
            return;
        }
        if (payType.equals("ALIPAY") && !AppInstallUtils.isAlipayInstalled(context)) {
            ToastUtils.showCenterShortToast(context, "请安装\"支付宝\" \n或选择其他支付方式");
            return;
        }

        if (payType.equals("A") && !AbcPayUtils.isAbcAppInstalled(activity)) {
            ToastUtils.showCenterShortToast(context, "请安装\"农行掌上银行\" \n或选择其他方式支付");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showCenterLongToast(context, "网络连接异常，请检查网络是否可用");
            return;
        }
        showLoading(false, "");
        // Id 1 (given to both channels that showPriceList adds for ABCPAY) goes to requestAbcPay,
        // and id 2 goes to requestUnionPay. WEPAY goes to requestWechatPay under either id, with
        // the id passed along. Only ids 1 and 2 send a request.
        switch (payTypeId) {
            case 1:
                FileLogger.error("农行支付请求","农行支付请求");
                if (payType.equals("WEPAY")) {
                    // Created lazily in case loadData has not set it.
                    if (null == wxApi) wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    presenter.requestWechatPay(wxApi, orderId, payAmount, payTypeId,bundleInfo);
                } else
                    presenter.requestAbcPay(orderId, payAmount, payType,bundleInfo);
                break;
            case 2:
                FileLogger.error("银联支付请求","银联支付请求");
                if (payType.equals("WEPAY")) {
                    if (null == wxApi) wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    presenter.requestWechatPay(wxApi, orderId, payAmount, payTypeId,bundleInfo);
                } else presenter.requestUnionPay(orderId, payAmount, payType,bundleInfo);
                break;

        }
    }

    /**
     * Colours the amount red by skipping a 6-character prefix and a 2-character suffix. For
     * "(可用余额：" + "12.50" + "元)", the length is 13 and the span runs from 6 to 11, which is
     * "12.50". The message must be at least 8 characters long for the range to be valid.
     */
    private void showBalance(String msg) {
        int start = 6;
        int end = msg.length() - 2;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.redColor));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
        spannableString.setSpan(colorSpan, start, end, 33);
        balanceText.setText(spannableString);
    }

    /**
     * A 401 from a payment request goes to AuthDialogUtils.checkAuthError; any other code shows
     * the message text.
     */
    @Override
    public void showPayError(int code, String msg) {
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, msg);
        } else {
            ToastUtils.showCenterLongToast(context, msg);
        }
    }

    /**
     * Replaces the order id taken from the price list, so later pay requests send this one.
     */
    @Override
    public void showOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public PriceReChargeListPresenter createPresenter() {
        return new PriceReChargeListPresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle state) {
        return R.layout.activity_price_recharge_list;
    }

    @Override
    public void initData(@Nullable Bundle state) {
        rechargeTitleText.setText("充值金额");
        titleBar.setTitle("充值中心");
        priceList = new ArrayList<>();
        payTypeList = new ArrayList<>();
        initPriceList();
        initPayTypeList();
        titleBar.setOnTitleBarListener(this);
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap submits one order.
        RxView.clicks(payBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Unit>() {
                    @Override
                    public void accept(Unit aLong) throws Exception {
                        //收起键盘
                        hideKeyboard();
                        MobclickAgent.onEvent(context, "recharge_click");
                        submitPayment();
                    }
                });
    }

    /**
     * Callback for requests sent through UnifyPayPlugin, registered in loadData. 1000 and 1003 get
     * the cancel and app-missing messages; any code other than these and 0000 gets the generic
     * failure message.
     */
    @Override
    public void onResult(String resultCode, String resultInfo) {
        if (resultCode.equals("0000")) {
            if (payType.equals("WEPAY")) {
            }
        } else if (resultCode.equals("1000"))
            ToastUtils.showCenterLongToast(context, "您已取消支付");
        else if (resultCode.equals("1003"))
            ToastUtils.showCenterLongToast(context, "支付客户端未安装");
        else ToastUtils.showCenterLongToast(context, "支付失败，请选择其他支付方式");

    }

    /**
     * Does nothing when the order or its payment URL is missing. Code 9 sends the URL as a qrCode
     * JSON through UnifyPayPlugin, and the other codes need a TOKEN= part in the URL.
     */
    @Override
    public void showAbcPay(AbcPayInfo.DataBean order) {
        if (null == order) return;
        String paymentUrl = order.getPaymentUrl();
        if (!TextUtils.isEmpty(paymentUrl)) {
            String resultNotifyURL = order.getResultNotifyURL();
            if (payType.equals("9")) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("qrCode", paymentUrl);
                    UnifyPayRequest payInfo = new UnifyPayRequest();
                    payInfo.payData = jsonObject.toString();
                    payInfo.payChannel = "02";
                    UnifyPayPlugin.getInstance(this).sendPayRequest(payInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // For example, a URL ending in "...TOKEN=abc" splits into two parts, and split[1]
                // is the token "abc". Without TOKEN= there is only one part and nothing happens.
                String[] split = paymentUrl.split("TOKEN=");
                if (split.length > 1) {
                    //农行
                    if (payType.equals("A")) {
                        // If the ABC app is present, it gets the token plus this activity's
                        // package and class name. Otherwise the same URL opens in AgentWebActivity
                        // under the smsUrl key.
                        if (AbcPayUtils.isAbcAppInstalled(activity)) {
                            AbcPayUtils.startPay(activity, activity.getPackageName(), activity.getClass().getName(), "pay", split[1]);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("smsUrl", paymentUrl);
                            ActivityNavigator.startActivity(context, AgentWebActivity.class, bundle);
                        }
                    } else if (payType.equals("6")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("smsUrl", paymentUrl);
                        if (!TextUtils.isEmpty(resultNotifyURL))
                            bundle.putString("closeUrl", resultNotifyURL);
                        ActivityNavigator.startActivity(context, AgentWebActivity.class, bundle);
                    }
                }
            }
        }
    }

    /**
     * ALIPAY sends {urlKey: urlValue} as JSON with channel 02, and UNIONPAY starts the UnionPay
     * SDK directly with the value. WEPAY passes the raw value with channel 01. Other codes, and an
     * empty value, do nothing.
     */
    @Override
    public void showUnionPay(UnionPayInfo.DataBean order) {
        if (null == order) return;
        String urlValue = order.getUrlValue();
        if (!TextUtils.isEmpty(urlValue)) {
            if (payType.equals("ALIPAY")) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    String urlKey = order.getUrlKey();
                    jsonObject.put(urlKey, urlValue);
                    UnifyPayRequest payInfo = new UnifyPayRequest();
                    payInfo.payData = jsonObject.toString();
                    payInfo.payChannel = "02";
                    UnifyPayPlugin.getInstance(this).sendPayRequest(payInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (payType.equals("UNIONPAY"))
                com.unionpay.UPPayAssistEx.startPay(this, null, null, urlValue, "00");
            else if (payType.equals("WEPAY")) {
                UnifyPayRequest payInfo = new UnifyPayRequest();
                payInfo.payChannel = "01";
                payInfo.payData = urlValue;
                UnifyPayPlugin.getInstance(this).sendPayRequest(payInfo);
            }
        }
    }

    /**
     * Rebuilds both lists from the reply. Only the WEICHAT_SMALL group adds price tiles, one per
     * tier with its charge and subsidy amounts. ABCPAY adds two channels, both with id 1, and no
     * tiles, so a reply with only ABCPAY leaves the grid empty.
     */
    @Override
    public void showPriceList(NPriceDegreeListBody.DataBean order) {
        if (null != order) {
            orderId = order.getSysOrderId();
            // The balance text always shows the formatted 0.0 and takes no value from the reply.
            showBalance("(可用余额：" + ViewUtils.formatMoney(0.0) + "元)");
            // Both lists are cleared first, so a repeated reply does not duplicate entries.
            if (null == priceList) priceList = new ArrayList<>();
            priceList.clear();
            payTypeList.clear();
            NPriceDegreeListBody.DataBean.PriceMap priceMap = order.getPriceMap();
            if (priceMap.getWEICHAT_SMALL() != null) {
                addPayType("微信", 2);
                for (NPriceDegreeListBody.DataBean.PriceMap.PayType tier : priceMap.getWEICHAT_SMALL()) {
                    SelectPriceCharge charge = new SelectPriceCharge();
                    charge.setPrice(tier.getChargeMoney());
                    charge.setgPeice(tier.getSubsidyMoney());
                    charge.setOnHasSwitch(true);
                    priceList.add(charge);
                }
            }
            if (priceMap.getABCPAY() != null) {
                addPayType("农行掌银", 1);
                addPayType("银联", 1);
            }
            // The grid receives the list through setPrices. The channel adapter was given
            // payTypeList in initPayTypeList and is only notified here.
            priceAdapter.setPrices(priceList);
            priceAdapter.notifyDataSetChanged();
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The order of calls sets the display order: WeChat first when present, then the ABC entry,
     * then UnionPay.
     */
    private void addPayType(String title, int id) {
        RechargePayTypeBody body = new RechargePayTypeBody();
        body.setPayTitle(title);
        body.setPayType(id);
        payTypeList.add(body);
    }

    @Override
    public void showError(int code, String msg) {
        // A 401 here opens the login dialog. showOrderIdError reacts only to 401 and ignores other
        // codes.
        if(code == 401){
            AuthDialogUtils.showReLoginDialog(activity, msg);
        }else {
            ToastUtils.showCenterLongToast(context, msg);
        }
    }

    @Override
    public void showOrderIdError(int code, String msg) {
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, msg);
        }
    }

    /**
     * Steps run in order: read the launch extras, show loading and request price list 1, create
     * the WeChat API, then register as the UnifyPay listener and bind the helper. onDestroy undoes
     * the last two steps.
     */
    @Override
    public void loadData() {
        Bundle bundle = getIntent().getExtras();
        if(null != bundle) {
            if(null != bundle.getSerializable("info")){
                bundleInfo = (RechargeBundleInfo) bundle.getSerializable("info");
            }
        }
        showLoading(false, "拼命加载中...");
        presenter.getPriceDegreeList(1);
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        UnifyPayPlugin.getInstance(this).setListener(this);
        UnifyPayHelper.getInstance().bind(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the pay_result extra. fail and cancel show a message, and success shows none here.
        // A null data intent is ignored.
        if (null == data) return;
        String result = data.getExtras().getString("pay_result");
        if (result.equals("success")) {
            if (payType.equals("WEPAY")) {
            }
        } else if (result.equals("fail")) {
            ToastUtils.showCenterShortToast(context, "支付失败，请选择其他支付方式");
        } else if (result.equals("cancel")) {
            ToastUtils.showCenterLongToast(context, "您已取消支付");
        }
    }

    /**
     * Resets the shared amount and the typed text, then detaches from UnifyPay so the plugin no
     * longer calls back into this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputPrice = "";
        payAmount = 0.00;
        if (null != UnifyPayHelper.getInstance()) {
            UnifyPayHelper.getInstance().unbind(context);
        }
        UnifyPayPlugin.getInstance(this).setListener(null);
    }

    @Override
    public void onLeftClick(View v) {
        closeActivity();
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * The from_bankabc_param extra is examined only while the chosen code is A.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (payType.equals("A"))
            handleBankAbcResult(intent);
    }

    /**
     * For example, "X=1&STT=9999&Y=2" splits into three parts, and the second becomes "9999" once
     * STT= is removed, so the not-completed toast shows. Fewer than three parts, or any other
     * status, shows nothing.
     */
    private void handleBankAbcResult(Intent intent) {
        if (null != intent) {
            String errorInfo = intent.getStringExtra("from_bankabc_param");
            if (!TextUtils.isEmpty(errorInfo)) {
                String[] msgs = errorInfo.split("&");
                if (msgs.length > 2) {
                    String s = msgs[1].replace("STT=", "");
                    if (!s.equals("0000") && s.equals("9999")) {
                        ToastUtils.showCenterLongToast(context, "支付未完成");
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (payType.equals("ALIPAY")) {
        } else if (payType.equals("9")) {
        }
    }

    /**
     * A PayResult event closes the screen; every event also goes to the base class first.
     */
    @Override
    public void onEventReceived(Object o) {
        super.onEventReceived(o);
        if (o instanceof PayResult) {
            closeActivity();
        }
    }
}
