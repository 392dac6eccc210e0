/*
 * Binds each refundable recharge record into a row showing the paid amount, the refundable amount
 * and the time, with a selection icon chosen from the item's select flag. Taps on the icon and on
 * the whole row are both registered as child clicks, so the owning screen handles selection
 * through the base adapter's child-click listener.
 */
package com.lorrenor.charge.user.ui.mine.balance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.mine.model.BalanceRefundModel;
import com.lorrenor.charge.user.utils.ViewUtils;

public class BalanceRefundAdapter extends BaseQuickAdapter<BalanceRefundModel.DataBean, BaseViewHolder> {
    public BalanceRefundAdapter() {
        super(R.layout.activity_balance_refund_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRefundModel.DataBean item) {
        double rechargePrice = item.getPayPrice();
        double refundablePrice = item.getRefundableMoney();

        helper.setText(R.id.recharge_price_text, "充值￥" + ViewUtils.formatMoney(rechargePrice))
                .setText(R.id.refundable_price_text, "(可退￥" + ViewUtils.formatMoney(refundablePrice) + ")")
                .setText(R.id.time_text, item.getInsertDt());

        // The icon reflects only the current isSelect value, so a changed flag shows only after
        // the row is bound again.
        helper.setImageResource(R.id.select_icon_img, item.isSelect() ? R.drawable.balance_refund_select : R.drawable.balance_refund_unselect);

        helper.addOnClickListener(R.id.select_icon_img);
        helper.addOnClickListener(R.id.item_layout);
    }

    /**
     * Delegates to the base adapter so header, footer, empty and loading views keep their own
     * view types and rows are recycled.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
