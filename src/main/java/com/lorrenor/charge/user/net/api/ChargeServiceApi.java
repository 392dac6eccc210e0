package com.lorrenor.charge.user.net.api;

import com.lorrenor.charge.user.net.bean.AppConfigInfo;
import com.lorrenor.charge.user.net.bean.BalanceWithdraw;
import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.lorrenor.charge.user.net.bean.CheckStartInfo;
import com.lorrenor.charge.user.net.bean.CommentBean;
import com.lorrenor.charge.user.net.bean.CompanyCarItemData;
import com.lorrenor.charge.user.net.bean.DetailsBean;
import com.lorrenor.charge.user.net.bean.HomeMapInfo;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.net.bean.OrderDetail;
import com.lorrenor.charge.user.net.bean.OrderListInfo;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.QrStartChargingInfo;
import com.lorrenor.charge.user.net.bean.RefreshInfo;
import com.lorrenor.charge.user.net.bean.RefundHistoryInfo;
import com.lorrenor.charge.user.net.bean.ScanRideInfo;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.bean.SubmitInvoiceResponse;
import com.lorrenor.charge.user.net.bean.TerminaBean;
import com.lorrenor.charge.user.net.bean.UserOrderLast;
import com.lorrenor.charge.user.net.bean.WelcomeAdvBean;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.net.body.NPriceDegreeListBody;
import com.lorrenor.charge.user.net.body.RequestPageBody;
import com.lorrenor.charge.user.net.body.ResponseBody;
import com.lorrenor.charge.user.net.body.ResponseCity;
import com.lorrenor.charge.user.ui.home.model.UserSms;
import com.lorrenor.charge.user.ui.mine.coupon.model.CouponInfo;
import com.lorrenor.charge.user.ui.mine.model.BalanceRefundModel;
import com.lorrenor.charge.user.ui.mine.model.CarListModel;
import com.lorrenor.charge.user.ui.mine.model.InvoiceHistoryModel;
import com.lorrenor.charge.user.ui.mine.model.MyCommentListModel;
import com.lorrenor.charge.user.ui.order.model.InvoiceListModel;
import com.lorrenor.charge.user.ui.order.model.InvoiceRequestBody;
import com.lorrenor.charge.user.ui.recharge.model.CardBalanceInfo;

import response.BalanceResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Retrofit service for stations, charging orders, invoices and account data. Each method returns a
 * cold Observable: no request is sent until it is subscribed, and every new subscription sends the
 * request again. Paths are relative, so they resolve against the base URL of the Retrofit instance
 * that creates this interface. Calls made for a signed-in user take the token as an explicit
 * X-Token header argument; the rest send none.
 */
public interface ChargeServiceApi {

    /**
     * App配置信息接口
     *
     * @return {@link AppConfigInfo}
     */
    @POST("user/boot/config")
    Observable<AppConfigInfo> getAppConfig();

    /**
     * @return {@link BannerInfo}
     */
    @POST("user/sms/list")
    Observable<BannerInfo> getSmsList();

    /**
     * @return {@link WelcomeAdvBean}
     */
    @POST("user/boot/banner")
    Observable<WelcomeAdvBean> getWelcomeBanner();

    /**
     * 获取首页额外服务
     *
     * @param params 参数
     * @return {@link HomeServiceInfo}
     */
    @POST("user/boot/extra/show/list")
    Observable<HomeServiceInfo> getExtraShowList(@Body Map<String, String> params);

    /**
     * 获取首页服务站点列表
     *
     * @param page 页数
     * @return {@link ResponseBody}
     */
    @POST("device/charging/station/auto/near")
    Observable<ResponseBody> getAutoNearStations(@Body RequestPageBody page);

    /***
     * @return {@link ResponseCity}
     */
    @POST("district/list")
    Observable<ResponseCity> getDistrictList();

    /**
     * Takes the same RequestPageBody as getAutoNearStations, but the reply is parsed into
     * StationBean instead of ResponseBody, so the two results are not interchangeable.
     */
    @POST("device/charging/station/near/list")
    Observable<StationBean> getNearStations(@Body RequestPageBody page);

    /**
     * Same request body and the same StationBean result as getNearStations; only the path differs.
     */
    @POST("device/charging/station/main/list")
    Observable<StationBean> getMainStationList(@Body RequestPageBody page);

    /**
     * Paged counterpart of getSmsList. Unlike that call, it needs the user token in X-Token and
     * takes its paging values in params.
     */
    @POST("user/sms/page")
    Observable<UserSms> getSmsPage(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 地图上获取站点列表
     *
     * @param params 参数
     * @return {@link HomeMapInfo}
     */
    @POST("device/charging/station/station/list")
    Observable<HomeMapInfo> getStationMapList(@Body Map<String, Object> params);

    /**
     * This ResponseBody is the project's net.body class, not OkHttp's. The import decides which
     * type Retrofit converts the reply into, so changing it changes how this endpoint and
     * getAutoNearStations are parsed.
     */
    @POST("user/account/amount/list1")
    Observable<ResponseBody> getAmountList(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 获取充电站详情
     *
     * @param params 参数
     * @return {@link DetailsBean}
     */
    @POST("device/charging/station/detail")
    Observable<DetailsBean> getStationDetail(@Body Map<String, Object> params);

    /**
     * 获取评论
     *
     * @param params 参数
     * @return {@link CommentBean}
     */
    @POST("device/charging/station/comment")
    Observable<CommentBean> getStationComments(@Body Map<String, Object> params);

    /**
     * The station detail, comment and terminal queries send no X-Token header, so params is all
     * the server receives with them.
     */
    @POST("device/charging/station/terminal")
    Observable<TerminaBean> getTerminalInfo(@Body Map<String, Object> params);

    /**
     * 退款记录
     */
    @POST("user/refund/record/page")
    Observable<RefundHistoryInfo> getRefundRecordPage(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 获取优惠券列表
     */
    @POST("user/account/coupon/list1")
    Observable<CouponInfo> getCouponList(@Header("X-Token") String token, @Body Map<String, Object> params);

    /***
     * 提交评论
     * @param params 参数
     * @return {@link BaseJsonHeader}
     */
    @POST("order/charging/order/comment")
    Observable<BaseJsonHeader> submitComment(@Header("X-Token") String token, @Body Map<String, Object> params);

    /***
     * 获取二维码信息
     * @param token token
     * @param apikey 版本
     * @param params 包含了各种扫码的信息
     * @return {@link QrRequestBean}
     */
    @GET("order/charging/order/qrCode")
    Observable<QrRequestBean> getQrCode(@Header("X-Token") String token, @Header("upgrading") String apikey, @QueryMap Map<String, Object> params);

    /***
     * 解锁用户订单
     * @param token token
     * @return {@link BaseJsonHeader}
     */
    @POST("order/charging/order/unlock/user/order")
    Observable<BaseJsonHeader> unlockUserOrder(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 获取充电订单详情
     *
     * @param token  token
     * @param params 参数
     * @return {@link OrderDetail}
     */
    @POST("order/charging/order/detail")
    Observable<OrderDetail> getOrderDetail(@Header("X-Token") String token, @Body Map<String, Object> params);

    /***
     * 全部订单
     * @param token token
     * @param params  参数
     * @return {@link OrderListInfo}
     */
    @POST("order/charging/order/all/list")
    Observable<OrderListInfo> getAllOrderList(@Header("X-Token") String token, @Body Map<String, Object> params);

    /***
     * 申请退款提交
     * @param token token
     * @param params 参数
     * @return {@link BaseJsonHeader}
     */
    @POST("user/refund/apply/submit")
    Observable<BaseJsonHeader> submitRefundApply(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 退款申请列表
     *
     * @param token  token
     * @param params params
     * @return {@link BalanceRefundModel}
     */
    @POST("user/refund/apply/list")
    Observable<BalanceRefundModel> getRefundApplyList(@Header("X-Token") String token, @Body Map<String, Object> params);

    /***
     * 卡余额请求
     * @param token token
     * @param params 参数
     * @return {@link CardBalanceInfo}
     */
    @POST("user/card/get/balance1")
    Observable<CardBalanceInfo> getCardBalance(@Header("X-Token") String token, @Body Map<String, String> params);

    /***
     * 店铺余额请求
     * @param token  token
     * @param params 参数
     * @return {@link BalanceResponse}
     */
    @POST("user/card/get/shop/balance")
    Observable<BalanceResponse> getShopBalance(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * The two wyc order calls send no X-Token header, unlike the charging order calls. The server
     * receives only params with them.
     */
    @POST("order/wyc/order/qrCode")
    Observable<ScanRideInfo> getScanRideQrCode(@Body Map<String, Object> params);

    /**
     * Like getScanRideQrCode, this sends no token header. The reply is only the shared
     * BaseJsonHeader.
     */
    @POST("order/wyc/order/submit")
    Observable<BaseJsonHeader> submitScanRideOrder(@Body Map<String, Object> params);

    /**
     * 提交发票
     */
    @POST("order/invoice/submit/invoice")
    Observable<BaseJsonHeader> submitInvoice(@Header("X-Token") String token, @Body InvoiceRequestBody params);

    /**
     * 重新发送发票
     */
    @POST("order/invoice/resend/invoice1")
    Observable<BaseJsonHeader> resendInvoice(@Header("X-Token") String token, @Body Map<String, String> params);

    /***
     * 订单退款接口
     * @param token  token
     * @param params 参数
     * @return {@link BaseJsonHeader}
     */
    @POST("order/charging/order/set/pay/charging/refund")
    Observable<BaseJsonHeader> setChargingRefundPay(@Header("X-Token") String token, @Header("upgrading") String versionApi, @Body Map<String, Object> params);

    /**
     * 是否可以开始充电
     *
     * @param token   token
     * @param params  params
     * @return {@link CheckStartInfo}
     */
    @POST("order/charging/order/check/start")
    Observable<CheckStartInfo> checkStart(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 检查能否开始充电
     *
     * @param token  token
     * @param wxMini wxMini
     * @param params params
     * @return {@link BaseJsonHeader}
     */
    @POST("order/charging/order/check/can/start")
    Observable<BaseJsonHeader> checkCanStart(@Header("X-Token") String token, @Header("wx-mini") String wxMini, @Body Map<String, Object> params);


    /**
     * 二维码开始充电
     *
     * @param token  token
     * @param wxMini wxMini
     * @param params params
     * @return {@link QrStartChargingInfo}
     */
    @POST("order/charging/order/qrCode/start")
    Observable<QrStartChargingInfo> startChargingByQr(@Header("X-Token") String token, @Header("wx-mini") String wxMini, @Body Map<String, Object> params);

    /***
     * 二维码刷新
     * @param token token
     * @param params 参数
     * @return {@link RefreshInfo}
     */
    @POST("order/charging/order/qrCode/refresh")
    Observable<RefreshInfo> refreshChargingQrCode(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * Counterpart of startChargingByQr, but it sends no wx-mini header, only X-Token and params.
     */
    @POST("order/charging/order/qrCode/stop")
    Observable<BaseJsonHeader> stopChargingByQr(@Header("X-Token") String token, @Body Map<String, Object> params);

    /***
     * 价格接口
     * @param token token
     * @param params 参数
     * @return {@link NPriceDegreeListBody}
     */
    @POST("order/charging/order/price/degree/list/app")
    Observable<NPriceDegreeListBody> getPriceDegreeList(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * Pre-stop check. Unlike checkStart, the reply is only the shared BaseJsonHeader, so any
     * result detail must come from that type.
     */
    @POST("order/charging/order/check/stop")
    Observable<BaseJsonHeader> checkStop(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * UserApiRequests.getLastOrder calls this with a single userCode entry in params.
     */
    @POST("order/charging/order/qrCode/last")
    Observable<UserOrderLast> getLastQrOrder(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 车辆列表接口
     *
     * @param token  token
     * @param params 参数
     * @return {@link CarListModel}
     */
    @POST("user/car/info/page")
    Observable<CarListModel> getCarInfoPage(@Header("X-Token") String token, @Body Map<String, Object> params);


    /**
     * Returns the same QrRequestBean as getQrCode, but as a POST with a JSON body and without the
     * upgrading header. getQrCode sends its params as a query string instead.
     */
    @POST("order/charging/order/direct/qrCode")
    Observable<QrRequestBean> getDirectQrCode(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 个人信息请求
     *
     * @param token  token
     * @param params 参数
     * @return {@link PersonalFmBean}
     */
    @POST("user/account/get/my/info/by/user/id")
    Observable<PersonalFmBean> getPersonalInfo(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 删除车辆信息
     *
     * @param token  token
     * @param params params
     * @return {@link BaseJsonHeader}
     */
    @POST("user/car/info/remove")
    Observable<BaseJsonHeader> removeCarInfo(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 获取子账户列表
     *
     * @param token  token
     * @param params params
     * @return {@link CompanyCarItemData}
     */
    @POST("user/account/get/subAccount/list")
    Observable<CompanyCarItemData> getSubAccountList(@Header("X-Token") String token, @Body Map<String, Object> params);


    /**
     * 提现记录
     *
     * @param token  token
     * @param params params
     * @return {@link BalanceWithdraw}
     */
    @POST("user/account/withdraw/page")
    Observable<BalanceWithdraw> getWithdrawPage(@Header("X-Token") String token, @Body Map<String, Object> params);


    /**
     * 评论列表请求
     *
     * @param token  token
     * @param params params
     * @return {@link MyCommentListModel}
     */
    @POST("order/charging/order/comment/list")
    Observable<MyCommentListModel> getCommentList(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 发票历史记录
     *
     * @param token  token
     * @param params params
     * @return {@link InvoiceHistoryModel}
     */
    @POST("order/invoice/get/invoiced/page")
    Observable<InvoiceHistoryModel> getInvoicedPage(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * Both order invoice submissions take a free-form map and parse into SubmitInvoiceResponse.
     * submitInvoice, by contrast, takes a typed InvoiceRequestBody and returns only
     * BaseJsonHeader.
     */
    @POST("order/invoice/submit/orders1")
    Observable<SubmitInvoiceResponse> submitOrdersInvoice(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * Same parameter and result types as submitOrdersInvoice; only the path differs.
     */
    @POST("order/invoice/submit/orders_paper")
    Observable<SubmitInvoiceResponse> submitPaperInvoice(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * The reply is parsed into InvoiceListModel from the order UI package, not into a net.bean
     * type.
     */
    @POST("order/invoice/get/un/invoiced/order/list")
    Observable<InvoiceListModel> getUninvoicedOrderList(@Header("X-Token") String token, @Body Map<String, Object> params);
}
