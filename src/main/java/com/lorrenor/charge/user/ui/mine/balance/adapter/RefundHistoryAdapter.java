/*
 * Binds refund records into rows with amount, source, apply time, arrival time, explanation and a
 * coloured state. The state text decides which fields are filled and which colour is used. The
 * colour is applied once at the end, except in the failure case, which sets red itself and returns
 * early.
 */
package com.lorrenor.charge.user.ui.mine.balance.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.RefundHistoryInfo;
import com.lorrenor.charge.user.utils.ViewUtils;

public class RefundHistoryAdapter extends BaseQuickAdapter<RefundHistoryInfo.DataBean, BaseViewHolder> {

    public RefundHistoryAdapter() {
        super(R.layout.activity_refund_history_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, RefundHistoryInfo.DataBean itemdata) {

        double refundPrice = itemdata.getRefundPrice();
        String refundSource = itemdata.getRefundType();
        holder.setText(R.id.price_text, "￥" + ViewUtils.formatMoney(refundPrice))
                .setText(R.id.refund_source_text, refundSource);

        String state = itemdata.getRefundState();

        // TextUtils.isEmpty is true for null as well as empty, so both show a dash placeholder.
        if(!TextUtils.isEmpty(itemdata.getInsertDt())) {
            holder.setText(R.id.apply_time_text, itemdata.getInsertDt());
        } else {
            holder.setText(R.id.apply_time_text, "--");
        }

        int stateTextColor;
        if(!TextUtils.isEmpty(state)) {
            holder.setText(R.id.refund_state_text, state);
            // A refund in progress has no arrival time yet, so only a successful refund shows the
            // update time as its arrival time.
            if(state.equals("退款中")) {
                holder.setText(R.id.arrive_time_text, "--");
                holder.setText(R.id.refund_explanation_text, "退款将原路退回您的账户中");

                stateTextColor = ContextCompat.getColor(mContext, R.color.orange_color);
            } else if(state.equals("退款成功")) {
                holder.setText(R.id.arrive_time_text, itemdata.getUpdateDt());
                holder.setText(R.id.refund_explanation_text, "退款将原路退回您的账户中");

                stateTextColor = ContextCompat.getColor(mContext, R.color.mainColor);
            } else if(state.equals("退款失败")){
                holder.setText(R.id.arrive_time_text, "--");
                // Red is applied here because the return below skips the shared colour step at the
                // end.
                holder.setTextColor(R.id.refund_state_text, ContextCompat.getColor(mContext,R.color.redColor));
                // Only these two refund sources set the explanation; for any other source it is
                // not written in this branch.
                if(refundSource.equals("余额退款")) {
                    holder.setText(R.id.refund_explanation_text, "--");
                } else if(refundSource.equals("先付后退剩余退款")) {
                    holder.setText(R.id.refund_explanation_text, "退款已退回您的余额中");
                }

                return;
            } else {
                // Any other non-empty state shows its own text, with dashes for the remaining
                // fields and the grey colour.
                holder.setText(R.id.arrive_time_text, "--");
                holder.setText(R.id.refund_explanation_text, "--");

                stateTextColor = ContextCompat.getColor(mContext, R.color.gayColor);
            }
        } else {
            // A missing state fills every status field with dashes and uses the grey colour.
            holder.setText(R.id.refund_explanation_text, "--");
            holder.setText(R.id.arrive_time_text, "--");
            holder.setText(R.id.refund_state_text, "--");

            stateTextColor = ContextCompat.getColor(mContext, R.color.gayColor);
        }

        holder.setTextColor(R.id.refund_state_text, stateTextColor);
    }

}
