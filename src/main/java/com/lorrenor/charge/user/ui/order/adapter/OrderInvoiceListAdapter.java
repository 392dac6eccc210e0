package com.lorrenor.charge.user.ui.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.InvoiceListInfo;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

/**
 * Row adapter for the invoice list. Each row shows a selection mark, the station image and a
 * charging summary.
 */
public class OrderInvoiceListAdapter extends BaseQuickAdapter<InvoiceListInfo, BaseViewHolder> {
    public OrderInvoiceListAdapter() {
        super(R.layout.activity_order_invioce_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InvoiceListInfo item) {
        ImageView checkBox = baseViewHolder.itemView.findViewById(R.id.check_box);
        checkBox.setImageResource(item.isSelect() ? R.drawable.pay_select_img : R.drawable.pay_unselect_img);
        ImageView imageView = baseViewHolder.itemView.findViewById(R.id.eval_img_view);
        // A missing or empty attachment list falls back to the default image. Only the first
        // image is shown.
        if (item.getAttachList() == null || item.getAttachList().isEmpty()) {
            ImageLoadUtils.loadRoundImage(mContext, R.drawable.station_default, imageView, R.drawable.station_default);
        } else {
            ImageLoadUtils.loadRoundImage(mContext, item.getAttachList().get(0), imageView, R.drawable.station_default);
        }
        baseViewHolder.setText(R.id.eval_name_text, item.getStationName());
        String startTime = item.getChargingBeginDt();
        String endTime = item.getChargingEndDt();
        // Empty defaults mean a recycled row has its detail fields cleared when either time is
        // missing.
        String beginText = "";
        String timeSpan = "";
        String totalEnergy = "";
        String totalPrice = "";
        // Only show charging details when both begin and end time are known
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            beginText = startTime;
            timeSpan = DateTimeUtils.formatTimeSpan(startTime, endTime);
            totalEnergy = ViewUtils.formatMoney(item.getTotalEnergy()) + "度";
            totalPrice = ViewUtils.formatMoney(item.getTotalPrice()) + "元";
        }
        baseViewHolder.setText(R.id.time_text, beginText)
                .setText(R.id.eval_total_energy_text, totalEnergy)
                .setText(R.id.eval_time_text, timeSpan)
                .setText(R.id.eval_price_text, totalPrice);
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
