/*
 * Static entry points for the charging backend. Each method builds its request as a map or takes a
 * body from the caller, and calls one method of the ChargeServiceApi obtained from ApiHelper's
 * singleton. The resulting stream is composed with RxSchedulersHelper.io_main() and subscribed at
 * once. Its typed reply or error is passed to a small private handler, which forwards it to the
 * caller's HttpRequestCallback through UserApiRequests.notifySuccess or notifyError. The class
 * holds no state of its own. Each call is independent, and the returned Disposable lets the caller
 * cancel it. Whether UserApiRequests also tracks the subscription differs per method.
 */
package com.lorrenor.charge.user.net.api;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.lorrenor.charge.user.net.bean.OrderListInfo;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.QrStartChargingInfo;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.net.body.RequestPageBody;
import com.lorrenor.charge.user.net.body.ResponseCity;
import com.lorrenor.charge.user.ui.mine.model.CarListModel;
import com.lorrenor.charge.user.ui.mine.model.InvoiceHistoryModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 充电相关接口
 */
public class ChargingApi {

    /**
     * 获取发票历史列表
     * @param tokenId
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static Disposable queryInvoiceHistory(String tokenId, String userId, final int pageIndex, final HttpRequestCallback callback) {
        // Paged request body: "index" is the caller's page number, "size" is fixed at 10, and
        // "data" carries the user id. For example, pageIndex 3 sends {index=3, size=10,
        // data=userId}. pageIndex is not range-checked, so zero or negative values are sent as
        // given.
        Map<String, Object> map = new HashMap<>();
        map.put("index", pageIndex);
        map.put("size", 10);
        map.put("data", userId);
        // The token travels as a separate argument, not inside the map. Because subscribe runs
        // here, the request starts before this method returns, and the callback fires later.
        Disposable disposable = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getInvoicedPage(tokenId, map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(model -> onInvoiceSuccess(callback, model),
                        err -> onInvoiceError(callback, err));
        // The subscription is kept in UserApiRequests and also returned to the caller.
        UserApiRequests.addDisposable(disposable);
        return disposable;
    }

    /**
     * The throws clause matches RxJava's Consumer, so the subscribe lambdas can call this
     * directly. Success and error both go through UserApiRequests.
     */
    private static void onInvoiceSuccess(HttpRequestCallback callback, InvoiceHistoryModel model) throws Exception {
        UserApiRequests.notifySuccess(model, callback);
    }

    private static void onInvoiceError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        UserApiRequests.notifyError(throwable, callback);
    }

    /**
     * 查询站点列表
     * @param body
     * @param callback
     */
    public static Disposable queryStationList(RequestPageBody body,final HttpRequestCallback callback){
        // The caller builds the body. It is passed on unchanged and no token is sent, unlike the
        // paged queries that take tokenId or accessToken.
        Disposable disposable = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getMainStationList(body)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(bean->onStationListSuccess(callback,bean),
                        err->onStationListError(callback,err));
        UserApiRequests.addDisposable(disposable);
        return disposable;
    }

    /**
     * Station list replies arrive as StationBean, the same type queryStationPage receives.
     */
    private static void onStationListSuccess(HttpRequestCallback callback, StationBean bean) throws Exception {
        UserApiRequests.notifySuccess(bean, callback);
    }

    private static void onStationListError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        UserApiRequests.notifyError(throwable, callback);
    }

    /**
     * 根据二维解析的参数开始充电
     * @param accessToken 用户Token
     * @param dataBean
     * @param userId 用户ID
     * @param userCode 用户编码
     * @param callback
     */
    public static Disposable startQrCharging(String accessToken, QrRequestBean.DataBean dataBean,String userId,
                                             String userCode,final HttpRequestCallback callback) {
        // Copies the device keys from the parsed QR bean and adds the user id and code. dataBean
        // must be non-null, or a NullPointerException is thrown before any request is made; null
        // field values are put into the map as they are. The literal "android" is passed to the
        // service next to the token.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceCtrlAddress", dataBean.getDeviceCtrlAddress());
        map.put("canIndex", dataBean.getCanIndex());
        map.put("userId", userId);
        map.put("stationId", dataBean.getStationId());
        map.put("deviceId", dataBean.getDeviceId());
        map.put("deviceSubId", dataBean.getDeviceSubId());
        map.put("userCode", userCode);
        // Unlike the other queries, this subscription is not added to UserApiRequests, so the
        // returned Disposable is the only way to cancel this call.
        return ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .startChargingByQr(accessToken, "android", map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(info->onStartChargingSuccess(callback,info),
                        err->onStartChargingError(callback,err));
    }

    /**
     * Receives the QrStartChargingInfo reply, a typed bean rather than the bare BaseJsonHeader
     * used by the status calls.
     */
    private static void onStartChargingSuccess(HttpRequestCallback callback, QrStartChargingInfo info) throws Exception {
        UserApiRequests.notifySuccess(info, callback);
    }

    private static void onStartChargingError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        UserApiRequests.notifyError(throwable, callback);
    }

    /**
     * 查询充电桩状态
     * @param access_token
     * @param userId
     * @param deviceCtrlAddress
     * @param canIndex
     * @param callback
     */
    public static Disposable queryDeviceStatus(String access_token, String userId, String deviceCtrlAddress,
                                               String canIndex, HttpRequestCallback callback) {
        // Sends only three keys: address, CAN index and user id. There is no stationId or userCode
        // here, unlike queryQrStatus.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceCtrlAddress", deviceCtrlAddress);
        map.put("canIndex", canIndex);
        map.put("userId", userId);
        Disposable disposable = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .stopChargingByQr(access_token, map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(header -> onDeviceStatusSuccess(callback, header),
                        err -> onDeviceStatusError(callback, err));
        UserApiRequests.addDisposable(disposable);
        return disposable;
    }

    /**
     * The reply is parsed as BaseJsonHeader, so the callback sees only that header type.
     */
    private static void onDeviceStatusSuccess(HttpRequestCallback callback, BaseJsonHeader info) throws Exception {
        UserApiRequests.notifySuccess(info, callback);
    }

    private static void onDeviceStatusError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        UserApiRequests.notifyError(throwable, callback);
    }

    /**
     * 根据解析的参数查询二维码充电状态
     * @param accessToken 用户Token
     * @param charge 充电桩信息实体
     * @param userId 用户ID
     * @param userCode 用户编码
     * @param callback
     */
    public static Disposable queryQrStatus(String accessToken, QrRequestBean.DataBean charge, String userId, String userCode, final HttpRequestCallback callback) {
        // Uses the same keys as startQrCharging minus deviceId and deviceSubId, and also passes
        // "android" beside the token. charge must be non-null.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceCtrlAddress", charge.getDeviceCtrlAddress());
        map.put("canIndex", charge.getCanIndex());
        map.put("userId", userId);
        map.put("stationId", charge.getStationId());
        map.put("userCode",userCode);
        // As in startQrCharging, only the caller holds this Disposable; UserApiRequests never
        // sees it.
        return ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .checkCanStart(accessToken, "android", map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(data->onQrStatusSuccess(callback,data),
                        err->onQrStatusError(callback,err));
    }

    /**
     * Like the device status call, this forwards a BaseJsonHeader, so both callbacks receive the
     * same reply type.
     */
    private static void onQrStatusSuccess(HttpRequestCallback callback, BaseJsonHeader header) throws Exception {
        UserApiRequests.notifySuccess(header, callback);
    }

    private static void onQrStatusError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        UserApiRequests.notifyError(throwable, callback);
    }

    /**
     * 查询订单列表
     * @param accessToken
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static Disposable queryOrderList(String accessToken,String userId,int pageIndex,final HttpRequestCallback callback){
        // Same paging shape as the invoice query, with "data" holding the user id and a fixed
        // "size" of 10. For example, pageIndex 1 sends {data=userId, index=1, size=10}. Insertion
        // order in a HashMap has no effect on what is sent.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("data",userId);
        requestMap.put("index",pageIndex);
        requestMap.put("size",10);

        // The access token is the first service argument and the page map is the second.
        Disposable disposable= ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getAllOrderList(accessToken,requestMap)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(info->onOrderListSuccess(callback,info),
                        err->onOrderListError(callback,err));
        UserApiRequests.addDisposable(disposable);
        return disposable;
    }



    /**
     * Forwards the OrderListInfo page that the service returns.
     */
    private static void onOrderListSuccess(HttpRequestCallback callback, OrderListInfo info) throws Exception {
        UserApiRequests.notifySuccess(info, callback);
    }

    private static void onOrderListError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        UserApiRequests.notifyError(throwable, callback);
    }

    /**
     * 获取首页广告轮播图
     * @param callback
     */
    public static Disposable queryBanners(final HttpRequestCallback callback){
        // Needs no token or parameters, only the callback. The service's getSmsList reply is typed
        // as BannerInfo.
        Disposable disposable = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getSmsList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(info->onBannerSuccess(callback,info),
                        err->onBannerError(callback,err));
        UserApiRequests.addDisposable(disposable);
        return disposable;
    }

    /**
     * Passes the BannerInfo on unchanged.
     */
    private static void onBannerSuccess(HttpRequestCallback callback, BannerInfo info) throws Exception {
        UserApiRequests.notifySuccess(info, callback);
    }

    private static void onBannerError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        UserApiRequests.notifyError(throwable, callback);
    }

    /**
     * 获取常用车辆列表
     */
    public static Disposable queryCarList(String tokenId,String phone,int pageIndex,final HttpRequestCallback callback){
        // Same paging map, but here "data" carries the phone number instead of a user id. For
        // example, pageIndex 2 sends {index=2, size=10, data=phone}.
        Map<String, Object> map = new HashMap<>();
        map.put("index", pageIndex);
        map.put("size", 10);
        map.put("data", phone);
        Disposable disposable= ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getCarInfoPage(tokenId,map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(model->onCarListSuccess(callback,model),
                        err->onCarListError(callback,err));
        UserApiRequests.addDisposable(disposable);
        return disposable;
    }

    /**
     * Forwards the CarListModel page to the callback.
     */
    private static void onCarListSuccess(HttpRequestCallback callback, CarListModel model) throws Exception {
        UserApiRequests.notifySuccess(model, callback);
    }

    private static void onCarListError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        UserApiRequests.notifyError(throwable, callback);
    }

    /**
     * 获取城市列表
     * @param callback
     */
    public static Disposable queryCityList(final HttpRequestCallback callback){
        // Sends no parameters. The district list reply is typed as ResponseCity.
        Disposable disposable = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getDistrictList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(city->onCityListSuccess(callback,city)
                        ,err->onCityListError(callback,err));
        UserApiRequests.addDisposable(disposable);
        return disposable;
    }

    /**
     * Forwards the ResponseCity unchanged.
     */
    private static void onCityListSuccess(HttpRequestCallback callback, ResponseCity city) throws Exception {
        UserApiRequests.notifySuccess(city, callback);
    }

    private static void onCityListError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        UserApiRequests.notifyError(throwable, callback);
    }

    /**
     * 站点分页（搜索页面）
     * @param body
     * @param callback
     */
    public static Disposable queryStationPage(RequestPageBody body,final HttpRequestCallback callback){
        // Takes the same body type and gets the same StationBean reply as queryStationList, but
        // calls getNearStations. Each of the two calls has its own handlers, so either can change
        // without touching the other.
        Disposable disposable= ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getNearStations(body)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(bean->onStationPageSuccess(callback,bean),
                        err->onStationPageError(callback,err));
        UserApiRequests.addDisposable(disposable);
        return disposable;
    }

    /**
     * Forwards the StationBean page from getNearStations.
     */
    private static void onStationPageSuccess(HttpRequestCallback callback, StationBean bean) throws Exception {
        UserApiRequests.notifySuccess(bean, callback);
    }

    /**
     * Errors from the page search take the same notifyError route as every other call in this
     * class.
     */
    private static void onStationPageError(HttpRequestCallback callback, Throwable throwable) throws Exception {
        UserApiRequests.notifyError(throwable, callback);
    }
}
