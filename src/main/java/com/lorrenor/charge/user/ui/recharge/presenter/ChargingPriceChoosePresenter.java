/*
 * Drives the station recharge screen: it loads price levels, fetches an order id, starts payment
 * through a WeChat mini-program or an abc pay order, and submits the start-charging request. Each
 * service call is built from the cached user's phone and avatar, passed through
 * RxSchedulersHelper.io_main() and registered with addDisposable. Its result goes to a private
 * success/error handler pair, which clears the loading state and gives the view either the data or
 * a code and message. The only state kept between calls is shopId, which submitOrder updates from
 * the selected bundle.
 */
package com.lorrenor.charge.user.ui.recharge.presenter;

import app.recharge.mvp.RechargeContract;
import config.AgreementUrls;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.PayApiService;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.net.body.NPriceDegreeListBody;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class ChargingPriceChoosePresenter extends BasePresenter<RechargeContract.RechargePresenter, RechargeContract.RechargeView>
        implements RechargeContract.RechargePresenter{


    //用户数据缓存
    private UserCache userSession = UserCache.getInstance();


    /**
     * Remembers the last shop id sent by submitOrder. It starts at 0 and keeps its value when a
     * later call passes no bundle.
     */
    private int shopId;

    public ChargingPriceChoosePresenter(RechargeContract.RechargeView view) {
        super(view);
    }

    /**
     * 加载充值配置列表
     */
    @Override
    public void loadPriceList( int shopId,int stationId) {
        // Uses the same endpoint and parameters as refreshOrderId; only the handler differs, and
        // this one passes the whole DataBean to showPriceDegrees.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("shopId", shopId);
        params.put("stationId", stationId);
        addDisposable(
                ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                        .getPriceDegreeList(userSession.getAvatar(),params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(priceDegreeListBody -> handlePriceDegreeResult(priceDegreeListBody),
                                throwable -> handlePriceDegreeError(throwable))
        );
    }

    /**
     * 微信支付
     *
     * @param weChatApi WXpai
     * @param orderNo   no
     * @param payType   支付方式
     */
    @Override
    public void wechatPay(IWXAPI weChatApi, String orderNo, double orderAmount, int payType, RechargeBundleInfo info,int stationId) {

        // A null bundle yields an empty shop code, which puts "&shopCode=&token=" in the path
        // instead of failing.
        String shopCode = info != null ? info.getShopCode() : "";

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID";// 小程序的原始id

        // Values are concatenated as they are, with no encoding. A double amount always prints
        // with a decimal: orderAmount 50 becomes money=50.0, and 0.5 becomes money=0.5.
        req.path = "pages/appPayment/pay" +
                "?orderId=" + orderNo +
                "&money=" + orderAmount +
                "&userId=" + userSession.getUserPhone() +
                "&payType=" + payType +
                "&shopCode=" + shopCode +
                "&token=" + userSession.getAvatar()+
                "&stationId=" + stationId;//拉起的小程序的路径
        req.miniprogramType = 0;// 正式版

        // The request is handed to the WeChat SDK and loading is dismissed at once; this presenter
        // handles no payment result.
        weChatApi.sendReq(req);
        view.dismissLoading();
    }

    @Override
    public void abcPay(String orderNo, double amount, int payType, int stationId, RechargeBundleInfo info) {
        // The full URL is built here from AgreementUrls.chargeBaseUrl and passed to
        // createAbcPayOrder along with the params.
        String url = AgreementUrls.chargeBaseUrl + "order/charging/order/abc/order.do";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("orderNo", orderNo);
        params.put("orderAmount", amount);
        params.put("paymentType", "A");
        // The pay-type argument is sent as rechargePriceId, while paymentType stays fixed.
        params.put("rechargePriceId", payType);
        params.put("stationId", stationId);
        String shopCode = info != null ? info.getShopCode() : "";
        params.put("shopCode",shopCode);

        addDisposable(
                ApiHelper.getInstance().getAPIService(PayApiService.class)
                        .createAbcPayOrder(userSession.getAvatar(),url, params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(abcPayInfo -> handleAbcPayResult(abcPayInfo),
                                throwable -> handleAbcPayError(throwable))
        );
    }

    @Override
    public void start() {

    }




    /**
     * 请求订单号
     */
    @Override
    public void refreshOrderId(int shopId, int stationId) {
        // Requests the price-degree list again, but handleOrderIdResult reads only its sysOrderId,
        // so the order id comes back with the price configuration.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("shopId", shopId);
        params.put("stationId", stationId);
        addDisposable(
                ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                        .getPriceDegreeList(userSession.getAvatar(),params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(priceDegreeListBody -> handleOrderIdResult(priceDegreeListBody),
                                throwable -> handleOrderIdError(throwable))
        );
    }

    /**
     * 刷新充电二维码
     *
     * @param qrInfo qr
     */
    @Override
    public void submitOrder(QrRequestBean.DataBean qrInfo,String payOrderId,
                                  String startMode, RechargeBundleInfo selectedBundleInfo) {

        // qrInfo must be non-null: its device fields and station id are copied into the request
        // along with the cached phone and token.
        Map<String, Object> params = new HashMap<>();
        params.put("canIndex",qrInfo.getCanIndex());
        params.put("deviceCtrlAddress",qrInfo.getDeviceCtrlAddress());
        params.put("deviceId",qrInfo.getDeviceId());
        params.put("deviceSubId",qrInfo.getDeviceSubId());
        params.put("payOrderId",payOrderId);
        params.put("startMode",startMode);
        params.put("stationId",qrInfo.getStationId());
        params.put("userId",userSession.getUserPhone());
        params.put("userCode",userSession.getToken());
        // Example: a call with a bundle of shopId 7 sends 7 and stores it, and a later call with a
        // null bundle sends 7 again; before any bundle has been given, 0 is sent.
        shopId = selectedBundleInfo != null ? selectedBundleInfo.getShopId() : shopId;
        params.put("shopId",shopId);
        // On success, handleQrResult receives the same qrInfo, so the device values can be cached
        // once the server accepts the request.
        addDisposable(
                ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .setChargingRefundPay(userSession.getAvatar(),
                    "upgrading", params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(observerChargingStatus -> handleQrResult(qrInfo,observerChargingStatus),
                        throwable -> handleQrError(throwable))
        );


    }

    /**
     * 处理价格配置
     * @param priceDegreeListBody 配置实体
     */
    private void handlePriceDegreeResult(NPriceDegreeListBody priceDegreeListBody) throws Exception{

        view.dismissLoading();

        // 200 is the success code for this endpoint; any other code is shown together with the
        // server message.
        int resultCode = priceDegreeListBody.getCode();

        if(resultCode == 200){

            NPriceDegreeListBody.DataBean data = priceDegreeListBody.getData();

            view.showPriceDegrees(data);


        }else{
            view.showError(resultCode,priceDegreeListBody.getMessage());
        }
    }

    /**
     * 处理价格配置
     * @param throwable 异常信息实体
     */
    private void handlePriceDegreeError(Throwable throwable) throws Exception{
        view.dismissLoading();
        // ApiException.fromThrowable turns any failure into a code and message for the view's
        // showError.
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.dismissLoading();
        view.showError(apiException.getCode(),apiException.getMessage());
    }

    /**
     * 处理充电弹窗
     * @param observerChargingStatus 刷新充电实体
     */
    private void handleQrResult(QrRequestBean.DataBean qrInfo,BaseJsonHeader observerChargingStatus) throws Exception{

        view.dismissLoading();

        int resultCode = observerChargingStatus.getCode();


        if(resultCode == 200){

            // These three qrInfo values are written into the user cache only on code 200, before
            // showQrSuccess; a failed start leaves the cache unchanged.
            userSession.setStationId(qrInfo.getCanIndex());
            userSession.setGunNo(qrInfo.getDeviceCtrlAddress());
            userSession.setPileId(qrInfo.getTitle());

            view.showQrSuccess();

        }else{
            view.showError(resultCode,observerChargingStatus.getMessage());
        }
    }

    /**
     * 处理充电弹窗
     * @param throwable 异常信息实体
     */
    private void handleQrError(Throwable throwable) throws Exception{
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showError(apiException.getCode(),apiException.getMessage());
    }


    private void handleAbcPayResult(AbcPayInfo abcPayInfo) throws Exception{

        view.dismissLoading();

        int resultCode = abcPayInfo.getCode();

        // This handler treats 200 as success, whereas the abc pay handlers in the other two pay
        // presenters expect 0.
        if(resultCode == 200){

            AbcPayInfo.DataBean data = abcPayInfo.getData();

            view.showAbcPay(data);

        }else{
            // Pay failures go to showPayError, which keeps them apart from the price-list
            // showError path.
            view.showPayError(resultCode,abcPayInfo.getMessage());
        }
    }

    private void handleAbcPayError(Throwable throwable) throws Exception{
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showPayError(apiException.getCode(),apiException.getMessage());
    }



    /**
     * 处理订单号
     * @param priceDegreeListBody 配置实体
     */
    private void handleOrderIdResult(NPriceDegreeListBody priceDegreeListBody) throws Exception{

        view.dismissLoading();

        // A null body returns once loading is dismissed, so the view gets neither an order id nor
        // an error; null data on success does the same.
        if(priceDegreeListBody==null){
            return;
        }

        int resultCode = priceDegreeListBody.getCode();

        if(resultCode == 200){

            NPriceDegreeListBody.DataBean data = priceDegreeListBody.getData();
            if(data==null){
                return;
            }
            view.showOrderId(data.getSysOrderId());


        }else{
            // Order-id failures are reported through showOrderIdError, separate from showError.
            view.showOrderIdError(resultCode,priceDegreeListBody.getMessage());
        }
    }

    /**
     * 处理订单号
     * @param throwable 异常信息实体
     */
    private void handleOrderIdError(Throwable throwable) throws Exception{
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        view.showOrderIdError(apiException.getCode(),apiException.getMessage());
    }


}
