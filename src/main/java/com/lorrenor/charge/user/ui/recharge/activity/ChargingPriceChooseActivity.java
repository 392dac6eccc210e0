/*
 * Lets the user pick a charging amount and a payment channel for one station, then starts a WeChat
 * or ABC mobile-bank payment through the presenter. initData reads qrData and bundleInfo from the
 * intent and asks the presenter for price tiers. showPriceDegrees splits those tiers into one list
 * per channel and fills both adapters. The payType, selectedPrice, priceId and inputPrice fields
 * hold the current choice; the click listeners and payClick read and change them. After payClick
 * submits the order, showQrSuccess sends the payment to the chosen channel and asks for a fresh
 * sysOrderId for the next order.
 */
package com.lorrenor.charge.user.ui.recharge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.RechargePayTypeBody;
import com.lorrenor.charge.user.net.bean.SelectPriceCharge;
import com.lorrenor.charge.user.net.body.NPriceDegreeListBody;
import com.lorrenor.charge.user.ui.recharge.adapter.PayTypeAdapter;
import com.lorrenor.charge.user.ui.recharge.adapter.PriceWithGiftAdapter;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.recharge.presenter.ChargingPriceChoosePresenter;
import com.lorrenor.charge.user.utils.AppInstallUtils;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import abcpay.AbcPayUtils;
import app.recharge.mvp.RechargeContract;
import event.PayResultEvent;
import fragment.ItemPositionListener;

import java.util.ArrayList;
import java.util.List;

public class ChargingPriceChooseActivity extends ChargeBaseActivity<ChargingPriceChoosePresenter, RechargeContract.RechargeView> implements RechargeContract.RechargeView, TitleBarListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @BindView(R.id.price_recycle)
    RecyclerView priceRecycler;

    @BindView(R.id.pay_type_recycler)
    RecyclerView payTypeRecycler;

    @BindView(R.id.pay_btn)
    Button payBtn;

    private PriceWithGiftAdapter priceAdapter;

    private PayTypeAdapter payTypeAdapter;

    private IWXAPI wxApi = null;

    /**
     * Amount passed to the payment calls in showQrSuccess. It is set by the default tier, by a
     * tier click, or by a parsed custom amount in payClick.
     */
    private double selectedPrice = 0;

    /**
     * Trimmed custom amount typed into the price grid. A tier click clears it, and when it is
     * non-empty payClick uses it instead of the tier price.
     */
    private String inputPrice = "";

    //系统订单id
    private String sysOrderId = "";

    /**
     * Tier lists, one per channel. Each entry carries a selected flag that the price grid shows
     * after notifyDataSetChanged.
     */
    private List<SelectPriceCharge> wechatPrices;

    private List<SelectPriceCharge> abcPrices;

    /**
     * Pay-type rows given to PayTypeAdapter when the list is built, and again through setPayTypes
     * after each refill.
     */
    private ArrayList<RechargePayTypeBody> payTypes = null;

    // 1：微信，2：农行掌银
    private Integer payType = 0;

    /**
     * Id of the chosen tier, sent only on the ABC path. Typing a custom amount does not change it.
     */
    private Integer priceId;

    /**
     * Scan result read from the intent extra "data"; its station id goes with every presenter
     * request.
     */
    private QrRequestBean.DataBean qrData;

    /**
     * Read from the intent extra "info"; supplies the shop id for price and order-id requests.
     */
    private RechargeBundleInfo bundleInfo;

    private UserCache userManager;

    @Override
    public void showError(int code, String msg) {
        // A 401 goes to the shared auth-error handling; any other code only shows a toast.
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, msg);
        } else {
            ToastUtils.showCenterLongToast(context, msg);
        }
    }


    @Override
    public int getLayoutId(@NonNull Bundle savedInstanceState) {
        return R.layout.activity_charging_price_choose;
    }

    @OnClick(R.id.pay_btn)
    public void payClick() {
        // A typed amount overrides the tier, so inputPrice "50" makes selectedPrice 50.0 while
        // priceId keeps the last clicked tier.
        if (!TextUtils.isEmpty(inputPrice)) {
            selectedPrice = Double.parseDouble(inputPrice);
        }
        // Stops if the chosen channel's app is not installed. When payType is still 0 (no channel
        // loaded), both checks are skipped.
        if (payType == 1) {
            if (!AppInstallUtils.isWeChatInstalled(context)) {
                ToastUtils.showCenterLongToast(this, "请安装\"微信\"  \n或选择其他支付方式");
                return;
            }
        } else if (payType == 2) {
            if (!AbcPayUtils.isAbcAppInstalled(activity)) {
                ToastUtils.showCenterLongToast(this, "请安装\"农行掌上银行\" \n或选择其他方式支付");
                return;
            }
        }
        // selectedPrice is not sent here; showQrSuccess reads it later, together with payType.
        presenter.submitOrder(qrData, sysOrderId, AppConstants.MODE_LABEL_1, bundleInfo);
    }

    @Override
    public void showPriceDegrees(NPriceDegreeListBody.DataBean _priceData) {
        // A null body leaves the lists, adapters and current choice untouched.
        if (_priceData != null) {
            sysOrderId = _priceData.getSysOrderId();
            if (wechatPrices == null) {
                wechatPrices = new ArrayList<>();
            }
            if (abcPrices == null) {
                abcPrices = new ArrayList<>();
            }
            if (payTypes == null) {
                payTypes = new ArrayList<>();
            }
            // The lists are emptied rather than replaced, so a repeated load shows only the new
            // tiers and does not append to the old ones.
            wechatPrices.clear();
            abcPrices.clear();
            payTypes.clear();
            NPriceDegreeListBody.DataBean.PriceMap priceMap = _priceData.getPriceMap();
            // Records whether WeChat tiers were added, so ABC becomes the default channel only
            // when WeChat has none.
            boolean hasAddType = false;

            /* --- wechat prices --- */
            List<NPriceDegreeListBody.DataBean.PriceMap.PayType> wechat_small = priceMap.getWEICHAT_SMALL();
            // Each server tier becomes an unselected entry whose subsidy is shown as a gift
            // amount. When there are any, WeChat becomes the active channel and its list fills the
            // grid.
            if (wechat_small != null && wechat_small.size() > 0) {
                for (NPriceDegreeListBody.DataBean.PriceMap.PayType wechatPrice : wechat_small) {
                    SelectPriceCharge wechatPriceSelect = new SelectPriceCharge();
                    wechatPriceSelect.setPrice(wechatPrice.getChargeMoney());
                    wechatPriceSelect.setSelected(false);
                    wechatPriceSelect.setOnHasSwitch(true);
                    wechatPriceSelect.setPriceId(wechatPrice.getRechargePriceId());
                    wechatPriceSelect.setgPeice(wechatPrice.getSubsidyMoney());
                    wechatPrices.add(wechatPriceSelect);
                }
                hasAddType = true;
                //默认选择微信支付
                payType = 1;
                priceAdapter.setPrices(wechatPrices);
                priceAdapter.notifyDataSetChanged();

                RechargePayTypeBody wechatPayType = new RechargePayTypeBody();
                wechatPayType.setPayTitle("微信");
                wechatPayType.setPayType(1);
                // The discount mark shows when at least one WeChat tier has a subsidy.
                wechatPayType.setShowDiscount( hasDiscount(wechat_small));
                payTypes.add(wechatPayType);
            }

            /* --- abc prices --- */
            List<NPriceDegreeListBody.DataBean.PriceMap.PayType> prices = priceMap.getABCPAY();
            // ABC tiers are always built when present, so switching to ABC later can show them
            // even while WeChat is the default.
            if (prices != null && prices.size() > 0) {
                for (NPriceDegreeListBody.DataBean.PriceMap.PayType payType : prices) {
                    SelectPriceCharge pricePkgSelect = new SelectPriceCharge();
                    pricePkgSelect.setPrice(payType.getChargeMoney());
                    pricePkgSelect.setPriceId(payType.getRechargePriceId());
                    pricePkgSelect.setSelected(false);
                    pricePkgSelect.setOnHasSwitch(true);
                    pricePkgSelect.setgPeice(payType.getSubsidyMoney());
                    abcPrices.add(pricePkgSelect);
                }

                if (!hasAddType) {
                    priceAdapter.setPrices(abcPrices);
                    priceAdapter.notifyDataSetChanged();
                    //没有微信支付时默认选择农行掌银支付
                    payType = 2;
                }

                RechargePayTypeBody abcPayType = new RechargePayTypeBody();
                abcPayType.setPayTitle("农行掌银");
                abcPayType.setPayType(2);
                abcPayType.setShowDiscount(hasDiscount(prices));
                payTypes.add(abcPayType);
            }
            // Marks one tier in whichever list payType now points to. If neither channel has
            // tiers, nothing is selected and payType keeps its earlier value.
            selectDefaultPrice();
            payTypeAdapter.setPayTypes(payTypes);
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true at the first tier whose subsidy is above zero; subsidies [0, 5] give true, and
     * an empty list gives false.
     */
    public boolean hasDiscount(List<NPriceDegreeListBody.DataBean.PriceMap.PayType> prices) {
        for (NPriceDegreeListBody.DataBean.PriceMap.PayType priceData : prices) {
            if (priceData.getSubsidyMoney() > 0) {
                return true;
            }
        }
        return false;
    }

    // 默认选中第一个大于30元的金额，没有则选中最后一个
    public void selectDefaultPrice() {
        if (payType == 1) {
            for (int i = 0; i < wechatPrices.size(); i++) {
                SelectPriceCharge pricePkgSelect = wechatPrices.get(i);
                // The strict comparison means a tier of exactly 30 is passed over when a later
                // tier exists.
                if (pricePkgSelect.getPrice() > 30 ||
                        i == wechatPrices.size() - 1) {
                    selectedPrice = pricePkgSelect.getPrice();
                    priceId = pricePkgSelect.getPriceId();
                    pricePkgSelect.setSelected(true);
                    return;
                }
            }
        } else if (payType == 2) {
            for (int i = 0; i < abcPrices.size(); i++) {
                SelectPriceCharge pricePkgSelect = abcPrices.get(i);
                if (pricePkgSelect.getPrice() > 30 ||
                        i == abcPrices.size() - 1) {
                    selectedPrice = pricePkgSelect.getPrice();
                    priceId = pricePkgSelect.getPriceId();
                    pricePkgSelect.setSelected(true);
                    return;
                }
            }
        }
    }

    @Override
    public void showAbcPay(AbcPayInfo.DataBean pInfo) {
        // A null info object is ignored, and so is a URL without "TOKEN=". In both cases the
        // screen stays open.
        if (pInfo == null) {
            return;
        }
        String url = pInfo.getPaymentUrl();
        if (!TextUtils.isEmpty(url)) {
            //调用农行掌银支付
            String notifyUrl = pInfo.getResultNotifyURL();
            // The token is the text after "TOKEN=": "…?TOKEN=abc" gives "abc".
            String[] params = url.split("TOKEN=");
            if (params.length > 1) {
                //获取到tokenId
                AbcPayUtils.startPay(activity, activity.getPackageName(), activity.getClass().getName(), "pay", params[1]);
                // This screen is closed only after the bank app has been started with the token.
                ActivityStack.getInstance().finishActivity(ChargingPriceChooseActivity.class);
            }
        }
    }

    @Override
    public ChargingPriceChoosePresenter createPresenter() {
        return new ChargingPriceChoosePresenter(this);
    }

    @Override
    public void showPayError(int code, String message) {
        // On a 401 the user gets the re-login dialog and no toast.
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
            return;
        }
        ToastUtils.showCenterLongToast(this, message);
        // Code 1 posts the same event type that onEventReceived answers with an order-id refresh.
        if (code == 1) {
            PayResultEvent event = new PayResultEvent(1);
            RxBus.getInstance().post(event);
        }
    }

    @Override
    public void showQrSuccess() {
        // 微信支付
        if (payType == 1) {
            // Creates the WeChat API on demand if initData has not already done so.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            }
            presenter.wechatPay(wxApi, sysOrderId, selectedPrice, 1, bundleInfo, qrData.getStationId());
            // The WeChat path closes the screen right away; the ABC path closes it later in
            // showAbcPay.
            ActivityStack.getInstance().finishActivity(ChargingPriceChooseActivity.class);
        } else if (payType == 2) {
            // 农行掌银支付
            presenter.abcPay(sysOrderId, selectedPrice, priceId, qrData.getStationId(), bundleInfo);
        }
        // Runs after either channel, so the next submit uses the new id that showOrderId stores.
        presenter.refreshOrderId(bundleInfo.getShopId(), qrData.getStationId());
    }

    @Override
    public void showOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    @Override
    public void showOrderIdError(int errorCode, String errorMsg) {
        // Only 401 is handled; on other errors the old sysOrderId stays in place.
        if (errorCode == 401) {
            AuthDialogUtils.checkAuthError(activity, errorCode, errorMsg);
        }
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        // TitleBar
        titleBar.setTitle("选择充电金额");

        userManager = UserCache.getInstance();

        // These lists must exist before setupPriceList and setupPayTypeList hand them to the
        // adapters.
        wechatPrices = new ArrayList<>();
        abcPrices = new ArrayList<>();

        payTypes = new ArrayList<>();

        setupPriceList();
        setupPayTypeList();
        titleBar.setOnTitleBarListener(this);
    }

    @Override
    public void initData() {
        //创建微信 API 实例
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // bundleInfo is read only when the "data" extra is present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if ((bundle.getSerializable("data") != null)) {
                qrData = (QrRequestBean.DataBean) bundle.getSerializable("data");
                if ((bundle.getSerializable("info") != null)) {
                    bundleInfo = (RechargeBundleInfo) bundle.getSerializable("info");

                }
            }
        }

        // Needs both extras: the shop id comes from bundleInfo and the station id from qrData.
        presenter.loadPriceList(bundleInfo.getShopId(), qrData.getStationId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        ActivityStack.getInstance().finishActivity(ChargingPriceChooseActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }


    // 接收支付结果事件
    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        // Only code 1 triggers a refresh; other codes are ignored here.
        if (event instanceof PayResultEvent) {
            if (((PayResultEvent) event).getCode() == 1) {
                presenter.refreshOrderId(bundleInfo.getShopId(), qrData.getStationId());
            }
        }
    }


    private void setupPriceList() {
        ((SimpleItemAnimator) priceRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        priceAdapter = new PriceWithGiftAdapter(wechatPrices, context);
        // The tiers are shown in a grid with three per row.
        priceRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        priceRecycler.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new ItemPositionListener() {
            @Override
            public void onPositionChanged(int position) {
                // Picking a tier throws away any typed amount. The position indexes the list of
                // the current channel, and a click while payType is 0 is ignored.
                hideKeyboard();
                inputPrice = "";
                // 面值
                SelectPriceCharge charge = null;
                if (payType == 1) {
                    charge = wechatPrices.get(position);
                } else if (payType == 2) {
                    charge = abcPrices.get(position);
                } else {
                    return;
                }
                selectedPrice = charge.getPrice();
                priceId = charge.getPriceId();
            }

            @Override
            public void onNameChanged(String name) {
                // Only stored here; the text is parsed as a number in payClick.
                inputPrice = name.trim();
            }
        });
    }

    private void setupPayTypeList() {
        ((SimpleItemAnimator) payTypeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        payTypeRecycler.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        payTypeAdapter = new PayTypeAdapter(context, payTypes);
        payTypeRecycler.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new ItemPositionListener() {
            @Override
            public void onPositionChanged(int position) {
                // Swapping lists resets selectedPrice and priceId to the new type's default tier.
                RechargePayTypeBody currentPayType = payTypes.get(position);
                // A null row is ignored and changes nothing.
                if (currentPayType != null) {
                    payType = currentPayType.getPayType();
                    // 设置可用的金额
                    if (currentPayType.getPayType() == 1) {
                        priceAdapter.setPrices(wechatPrices);
                    } else if (currentPayType.getPayType() == 2) {
                        priceAdapter.setPrices(abcPrices);
                    } else {
                        return;
                    }
                    // Clears old selected flags in the list now shown, so that after
                    // selectDefaultPrice only one tier is marked.
                    for (SelectPriceCharge price : payType == 1 ? wechatPrices : abcPrices) {
                        price.setSelected(false);
                    }
                    selectDefaultPrice();
                    priceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNameChanged(String name) {

            }
        });
    }

}
