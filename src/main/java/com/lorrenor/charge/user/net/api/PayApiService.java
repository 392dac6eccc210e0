/*
 * Declares Retrofit endpoints that POST payment-order requests. Each method returns an RxJava
 * Observable that emits the parsed response object.
 */
package com.lorrenor.charge.user.net.api;

import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RefreshOrderIdInfo;
import com.lorrenor.charge.user.ui.recharge.model.UnionPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.ZfbInfo;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import io.reactivex.Observable;

import java.util.Map;

public interface PayApiService {

  @POST
  Observable<UnionPayInfo> createUnionPayOrder(@Header("X-Token") String token, @Url String url, @Body Map<String, Object> parameters);

  @POST("order/charging/order/refresh/pay/order/id/charge")
  Observable<RefreshOrderIdInfo> refreshPayOrderId(@Header("X-Token") String token, @Body Map<String, Object> params);

  @POST
  Observable<ZfbInfo> createAlipayOrder(@Url String url, @Body Map<String, Object> params);

  @POST
  Observable<AbcPayInfo> createAbcPayOrder(@Header("X-Token") String token, @Url String url, @Body Map<String, Object> params);
}
