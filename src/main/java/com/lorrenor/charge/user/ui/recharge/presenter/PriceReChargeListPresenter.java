/*
 * Runs a recharge screen tied to shop 1: it loads the price list, starts payment by WeChat
 * mini-program, UnionPay or abc pay, and fetches an order id. Every call uses the cached phone and
 * avatar, hard-codes shop id 1 or shop code "1", and is handled through
 * RxSchedulersHelper.io_main() by private success/error handlers. After each payment attempt,
 * whether it succeeded or failed, requestOrderId runs again, so the view receives the order id
 * once more from the price-list endpoint.
 */
package com.lorrenor.charge.user.ui.recharge.presenter;

import app.recharge.mvp.PayContract;
import config.AgreementUrls;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.PayApiService;
import com.lorrenor.charge.user.net.body.NPriceDegreeListBody;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.recharge.model.UnionPayInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class PriceReChargeListPresenter extends BasePresenter<PayContract.PayPresenter, PayContract.PayView>
        implements PayContract.PayPresenter {


    /**
     * Never changed, so requestOrderId is always called with 1.
     */
    private int pageIndex = 1;

    //用户数据缓存
    private UserDataStore userSession = UserCache.getInstance();

    public PriceReChargeListPresenter(PayContract.PayView view) {
        super(view);
    }

    /**
     * 加载充值配置列表
     */
    @Override
    public void getPriceDegreeList(int pageIndex) {
        // The pageIndex argument is not put into the request; only userId and shopId 1 are sent.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("shopId", 1);
        addDisposable(
                ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                        .getPriceDegreeList(userSession.getAvatar(),params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(priceReCharge -> handlePriceListResult(priceReCharge),
                                throwable -> handlePriceListError(throwable))
        );
    }

    /**
     * 处理充值配置列表响应实体
     *
     * @param priceReCharge 实体
     */
    private void handlePriceListResult(NPriceDegreeListBody priceReCharge) throws Exception {

        // Code 200 means success for the price list, whereas the pay-order handlers below expect
        // 0.
        int resultCode = priceReCharge.getCode();

        view.dismissLoading();

        if(resultCode == 200){
            NPriceDegreeListBody.DataBean data = priceReCharge.getData();
            view.showPriceList(data);
        }else{
            view.showError(resultCode,priceReCharge.getMessage());
        }
    }

    /**
     * 充值异常反馈
     *
     * @param throwable 异常
     */
    private void handlePriceListError(Throwable throwable) throws Exception {
        // A failed request is converted by ApiException.fromThrowable and shown in the same way as
        // a non-200 code.
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showError(apiException.getCode(),apiException.getMessage());
    }

    /**
     * 微信支付
     * @param weChatApi WXpai
     * @param orderNo no
     * @param payType 支付方式
     */
    @Override
    public void requestWechatPay(IWXAPI weChatApi, String orderNo, double orderAmount, int payType, RechargeBundleInfo info) {


        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID";// 小程序的原始id

        // shopCode is fixed to 1 and no stationId is sent. Values are appended without encoding,
        // so orderAmount 30 gives money=30.0.
        req.path = "pages/appPayment/pay" +
                "?orderId=" + orderNo +
                "&money=" + orderAmount +
                "&userId=" + userSession.getUserPhone() +
                "&payType=" + payType +
                "&shopCode=1" +
                "&token=" + userSession.getAvatar();//拉起的小程序的路径
        req.miniprogramType = 0;// 正式版

        // The order id is requested again right after the hand-off to WeChat, without waiting for
        // the payment outcome.
        weChatApi.sendReq(req);
        view.dismissLoading();
        requestOrderId(pageIndex);

    }


    /**
     * 云闪付支付
     * @param payOrderId 订单id
     * @param money 金额
     * @param payType 支付方式
     */
    @Override
    public void requestUnionPay(String payOrderId, double money, String payType, RechargeBundleInfo info) {

        // Built from AgreementUrls.payBaseUrl, not from the chargeBaseUrl that the abc pay path
        // uses.
        String url = AgreementUrls.payBaseUrl + "apppay/order.do";
        Map<String,Object> params = new HashMap<>();
        params.put("userId",userSession.getUserPhone());
        params.put("merOrderId",payOrderId);
        params.put("totalAmount",money);
        params.put("payType",payType);
        params.put("proType","CDZ");
        params.put("shopCode","1");
        addDisposable(
                ApiHelper.getInstance().getAPIService(PayApiService.class)
                        .createUnionPayOrder(userSession.getAvatar(),
                            url, params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(unionPayInfo -> handleUnionPayResult(unionPayInfo),
                                throwable -> handleUnionPayError(throwable))
        );
    }

    /**
     * 处理云闪付订单响应实体
     * @param unionPayInfo 实体
     */
    private void handleUnionPayResult(UnionPayInfo unionPayInfo) throws Exception{


        // Loading is dismissed before the code is checked, so both outcomes clear it.
        view.dismissLoading();

        int resultCode = unionPayInfo.getCode();

        // 0 is success here, and both branches then call requestOrderId, so every UnionPay
        // response is followed by an order-id request.
        if(resultCode == 0){

            UnionPayInfo.DataBean data = unionPayInfo.getData();
            view.showUnionPay(data);

        }else{
            view.showPayError(resultCode,unionPayInfo.getMessage());
        }

        requestOrderId(pageIndex);
    }

    /**
     * 云闪付异常反馈
     * @param throwable 异常
     */
    private void handleUnionPayError(Throwable throwable) throws Exception{
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showPayError(apiException.getCode(),apiException.getMessage());
        // Failures also trigger requestOrderId, so an order id is requested after every UnionPay
        // attempt.
        requestOrderId(pageIndex);
    }


    @Override
    public void requestAbcPay(String orderNo, double amount, String payType, RechargeBundleInfo info) {
        // Same relative path as requestUnionPay but on chargeBaseUrl; payType is sent as
        // paymentType.
        String url = AgreementUrls.chargeBaseUrl + "apppay/order.do";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("orderNo", orderNo);
        params.put("orderAmount", amount);
        params.put("paymentType", payType);
        params.put("shopCode", "1");

        addDisposable(
                ApiHelper.getInstance().getAPIService(PayApiService.class)
                        .createAbcPayOrder(userSession.getAvatar(),url, params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(abcPayInfo -> handleAbcPayResult(abcPayInfo),
                                throwable -> handleAbcPayError(throwable))
        );
    }



    private void handleAbcPayResult(AbcPayInfo abcPayInfo) throws Exception{

        view.dismissLoading();

        int resultCode = abcPayInfo.getCode();

        // As with UnionPay, 0 is success here, unlike the 200 that ChargingPriceChoosePresenter's
        // abc pay handler expects.
        if(resultCode == 0){

            AbcPayInfo.DataBean data = abcPayInfo.getData();

            view.showAbcPay(data);

        }else{
            view.showPayError(resultCode,abcPayInfo.getMessage());
        }

        requestOrderId(pageIndex);
    }

    private void handleAbcPayError(Throwable throwable) throws Exception{
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showPayError(apiException.getCode(),apiException.getMessage());

        // The order id is requested even when the order call fails.
        requestOrderId(pageIndex);
    }

    @Override
    public void start() {

    }

    /**
     * 请求订单号
     */
    @Override
    public void requestOrderId(int pageIndex) {
        // Same request as getPriceDegreeList, but handleOrderIdResult takes sysOrderId from the
        // returned data; pageIndex is not sent.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("shopId", 1);
        addDisposable(
                ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                        .getPriceDegreeList(userSession.getAvatar(),params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(priceDegreeListBody -> handleOrderIdResult(priceDegreeListBody),
                                throwable -> handleOrderIdError(throwable))
        );
    }

    /**
     * 处理订单号
     * @param priceDegreeListBody 配置实体
     */
    private void handleOrderIdResult(NPriceDegreeListBody priceDegreeListBody) throws Exception{

        // Loading is dismissed first, so null data on success stops the loading state without any
        // other view update.
        view.dismissLoading();

        int resultCode = priceDegreeListBody.getCode();

        if(resultCode == 200){

            NPriceDegreeListBody.DataBean data = priceDegreeListBody.getData();
            if(data==null){
                return;
            }
            view.showOrderId(data.getSysOrderId());

        }else{
            // Failures go to showOrderIdError, separate from the price-list showError.
            view.showOrderIdError(resultCode,priceDegreeListBody.getMessage());
        }
    }

    /**
     * 处理订单号
     * @param throwable 异常信息实体
     */
    private void handleOrderIdError(Throwable throwable) throws Exception{
        // ApiException.fromThrowable supplies the code and message for showOrderIdError.
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showOrderIdError(apiException.getCode(),apiException.getMessage());
    }
}
