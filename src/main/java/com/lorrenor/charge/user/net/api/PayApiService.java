package com.lorrenor.charge.user.net.api;

import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RefreshOrderIdInfo;
import com.lorrenor.charge.user.ui.recharge.model.UnionPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.ZfbInfo;

import i9.a_2;
import i9.i_2;
import i9.o_2;
import i9.x_2;

import io.reactivex.b0_2;

import java.util.Map;

public interface PayApiService {

  @o_2
  b0_2<UnionPayInfo> createUnionPayOrder(@i_2("X-Token") String token, @x_2 String url, @a_2 Map<String, Object> parameters);

  /**
   * The only method here with a path string in the annotation and no url argument.
   */
  @o_2("order/charging/order/refresh/pay/order/id/charge")
  b0_2<RefreshOrderIdInfo> refreshPayOrderId(@i_2("X-Token") String token, @a_2 Map<String, Object> params);

  /**
   * The only method here that takes no token.
   */
  @o_2
  b0_2<ZfbInfo> createAlipayOrder(@x_2 String url, @a_2 Map<String, Object> params);

  @o_2
  b0_2<AbcPayInfo> createAbcPayOrder(@i_2("X-Token") String token, @x_2 String url, @a_2 Map<String, Object> params);
}
