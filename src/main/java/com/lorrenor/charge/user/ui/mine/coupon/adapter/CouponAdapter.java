/*
 * Fills each coupon list row from a CouponInfo.DataBean with the face value, a remaining-amount
 * line, the name, a fixed usage note and the validity range. The row layout is supplied by the
 * caller.
 */
package com.lorrenor.charge.user.ui.mine.coupon.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.mine.coupon.model.CouponInfo;
import com.lorrenor.charge.user.utils.ViewUtils;

/**
 *
 * 我的优惠券列表Adapter
 *
 */
public class CouponAdapter extends BaseQuickAdapter<CouponInfo.DataBean, BaseViewHolder> {

    public CouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo.DataBean item) {
        String userCouponBeginDt = item.getUserCouponBeginDt();
        String userCouponEndDt = item.getUserCouponEndDt();
        // Both amounts pass through ViewUtils.toIntOrZero before display, and the + "" turns the
        // int into text for setText.
        helper
                .setText(R.id.price_text, ViewUtils.toIntOrZero(item.getCouponPrice()) + "")
                .setText(R.id.reach_price_text, "剩余" + ViewUtils.toIntOrZero(item.getCouponReachPrice()) + "元可用")
                .setText(R.id.price_content_text, item.getCouponName())
                .setText(R.id.coupon_state_text, "场站通用（私营站除外）");
        // The range is shown only when both ends are non-empty, so begin A and end B gives A至B.
        // Otherwise the text is cleared so that a recycled row keeps no stale range.
        if (!TextUtils.isEmpty(userCouponBeginDt)
                && !TextUtils.isEmpty(userCouponEndDt)) {
            helper.setText(R.id.start_end_time_text, userCouponBeginDt + "至" + userCouponEndDt);
        } else {
            helper.setText(R.id.start_end_time_text, "");
        }
    }
}
