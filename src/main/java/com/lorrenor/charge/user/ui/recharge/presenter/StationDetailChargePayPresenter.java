/*
 * Handles payment from a station's detail screen. It starts WeChat mini-program, UnionPay and abc
 * pay orders tagged with the selected bundle's shop code, and it queries the order id for a given
 * payment. It implements both the UnionPay and the general pay contracts over one UnionPayView, so
 * calls made through either contract share that view. Each service request takes the cached phone
 * and avatar, is registered with addDisposable and reports through a private handler pair; unlike
 * PriceReChargeListPresenter, no payment outcome triggers another order-id request.
 */
package com.lorrenor.charge.user.ui.recharge.presenter;

import app.recharge.mvp.PayContract;
import app.recharge.mvp.UnionPayContract;
import config.AgreementUrls;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.PayApiService;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.recharge.model.RefreshOrderIdInfo;
import com.lorrenor.charge.user.ui.recharge.model.UnionPayInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves both the Union Pay and the pay contracts. loadPriceList and requestOrderId do nothing
 * here; order ids come only from queryPayResult.
 */
public class StationDetailChargePayPresenter extends BasePresenter<UnionPayContract.UnionPayPresenter, UnionPayContract.UnionPayView>
        implements UnionPayContract.UnionPayPresenter, PayContract.PayPresenter {


    //用户数据缓存
    private UserDataStore userSession = UserCache.getInstance();

    public StationDetailChargePayPresenter(UnionPayContract.UnionPayView view) {
        super(view);
    }


    @Override
    public void getPriceDegreeList(int pageIndex) {
    }


    /**
     * 微信支付
     *
     * @param weChatApi WXpai
     * @param orderNo   no
     * @param payType   支付方式
     */
    @Override
    public void requestWechatPay(IWXAPI weChatApi, String orderNo, double orderAmount, int payType, RechargeBundleInfo info) {

        // A null bundle gives an empty shopCode value in the path.
        String shopCode = info != null ? info.getShopCode() : "";

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID";// 小程序的原始id

        // Same path as ChargingPriceChoosePresenter's but without stationId. Values are not
        // encoded, so orderAmount 99.9 gives money=99.9.
        req.path = "pages/appPayment/pay" +
                "?orderId=" + orderNo +
                "&money=" + orderAmount +
                "&userId=" + userSession.getUserPhone() +
                "&payType=" + payType +
                "&shopCode=" + shopCode +
                "&token=" + userSession.getAvatar();
        req.miniprogramType = 0;// 正式版

        // Loading is cleared right after sending, and nothing is requested afterwards.
        weChatApi.sendReq(req);
        view.dismissLoading();

    }


    /**
     * 云闪付支付
     *
     * @param payOrderId 订单id
     * @param money      金额
     * @param payType    支付方式
     */
    @Override
    public void requestUnionPay(String payOrderId, double money, String payType, RechargeBundleInfo info) {

        // UnionPay orders go to AgreementUrls.payBaseUrl with the bundle's shop code, or with an
        // empty one when info is null.
        String url = AgreementUrls.payBaseUrl + "apppay/order.do";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("merOrderId", payOrderId);
        params.put("totalAmount", money);
        params.put("payType", payType);
        params.put("proType", "CDZ");
        String shopCode = info != null ? info.getShopCode() : "";
        params.put("shopCode", shopCode);

        addDisposable(
                ApiHelper.getInstance().getAPIService(PayApiService.class)
                        .createUnionPayOrder(userSession.getAvatar(), url, params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(unionPayInfo -> handleUnionPayResult(unionPayInfo),
                                throwable -> handleUnionPayError(throwable))
        );
    }

    /**
     * 处理云闪付订单响应实体
     *
     * @param unionPayInfo 实体
     */
    private void handleUnionPayResult(UnionPayInfo unionPayInfo) throws Exception {


        view.dismissLoading();

        int resultCode = unionPayInfo.getCode();

        // 0 is the success code for pay orders; any other code goes to showPayError with the
        // server message.
        if (resultCode == 0) {

            UnionPayInfo.DataBean data = unionPayInfo.getData();
            view.showUnionPay(data);

        } else {
            view.showPayError(resultCode, unionPayInfo.getMessage());
        }

    }

    /**
     * 云闪付异常反馈
     *
     * @param throwable 异常
     */
    private void handleUnionPayError(Throwable throwable) throws Exception {
        // Network failures are reported through showPayError, in the same way as a non-zero code.
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showPayError(apiException.getCode(), apiException.getMessage());
    }


    @Override
    public void start() {

    }


    @Override
    public void requestAbcPay(String orderNo, double amount, String payType, RechargeBundleInfo info) {
        // Abc pay orders use chargeBaseUrl with the same relative path as UnionPay, and payType
        // becomes paymentType.
        String url = AgreementUrls.chargeBaseUrl + "apppay/order.do";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("orderNo", orderNo);
        params.put("orderAmount", amount);
        params.put("paymentType", payType);


        String shopCode = info != null ? info.getShopCode() : "";
        params.put("shopCode", shopCode);

        addDisposable(
                ApiHelper.getInstance().getAPIService(PayApiService.class)
                        .createAbcPayOrder(userSession.getAvatar(), url, params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(abcPayInfo -> handleAbcPayResult(abcPayInfo),
                                throwable -> handleAbcPayError(throwable))
        );
    }


    private void handleAbcPayResult(AbcPayInfo abcPayInfo) throws Exception {

        view.dismissLoading();

        int resultCode = abcPayInfo.getCode();

        // Success is 0 here too, and the data is passed straight to showAbcPay.
        if (resultCode == 0) {

            AbcPayInfo.DataBean data = abcPayInfo.getData();

            view.showAbcPay(data);

        } else {
            view.showPayError(resultCode, abcPayInfo.getMessage());
        }

    }

    /**
     * Same failure path as UnionPay: loading is cleared, then showPayError is called.
     */
    private void handleAbcPayError(Throwable throwable) throws Exception {
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showPayError(apiException.getCode(), apiException.getMessage());

    }


    @Override
    public void requestOrderId(int pageIndex) {
    }


    @Override
    public void queryPayResult(String payOrderId) {

        // Only userId and payOrderId are sent; the data string in the response is the order id
        // passed to showOrderId.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("payOrderId", payOrderId);

        addDisposable(
                ApiHelper.getInstance().getAPIService(PayApiService.class)
                        .refreshPayOrderId(userSession.getAvatar(), params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(refreshOrderIdInfo -> handleRefreshOrderResult(refreshOrderIdInfo),
                                throwable -> handleRefreshOrderError(throwable))
        );

    }

    private void handleRefreshOrderResult(RefreshOrderIdInfo refreshOrderIdInfo) throws Exception {


        // This endpoint uses 200 for success, unlike the 0 used by the pay-order handlers.
        int resultCode = refreshOrderIdInfo.getCode();

        if (resultCode == 200) {

            String data = refreshOrderIdInfo.getData();

            view.showOrderId(data);

        } else {

            // Order-id failures are kept apart from pay failures by going through
            // showOrderIdError.
            view.showOrderIdError(resultCode, refreshOrderIdInfo.getMessage());
        }

    }


    private void handleRefreshOrderError(Throwable throwable) throws Exception {
        // A failed query is converted by ApiException.fromThrowable and reported as an order-id
        // error.
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showOrderIdError(apiException.getCode(), apiException.getMessage());
    }

}
