/*
 * Binds each invoice history record to a row showing its amount in yuan, its invoice type and a
 * state label. Only the exact issued-state string gives the "issued" label in mainColor. Any other
 * value, null included, shows the "in progress" label in redColor.
 */
package com.lorrenor.charge.user.ui.mine.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.InvoiceHistoryInfo;
import com.lorrenor.charge.user.utils.ViewUtils;

public class InvoiceHistoryAdapter extends BaseQuickAdapter<InvoiceHistoryInfo, BaseViewHolder> {

    public InvoiceHistoryAdapter() {
        super(R.layout.invovce_history_item);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, InvoiceHistoryInfo item) {
        // The yuan unit is appended to whatever formatMoney returns.
        baseViewHolder.setText(R.id.price_view, ViewUtils.formatMoney(item.getInvoiceMoney()) + "元")
                .setText(R.id.invoice_type_view, item.getInvoiceType());
        // Calling equals on the constant keeps a null state from throwing and sends it to the
        // in-progress branch.
        if ("已开发票".equals(item.getInvoiceState())) {
            baseViewHolder.setText(R.id.state_view, "已开票").setTextColor(R.id.state_view, ContextCompat.getColor(mContext, R.color.mainColor));
        } else  {
            baseViewHolder.setText(R.id.state_view, "开票中").setTextColor(R.id.state_view, ContextCompat.getColor(mContext, R.color.redColor));
        }
    }
}
