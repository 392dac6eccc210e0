/*
 * Binds each order to its row: a rounded thumbnail from the first attachment path or a default
 * image, a state label and color mapped from the order state code, the station name, the duration,
 * energy and price, and the order time as relative text. The caller supplies the layout id. The
 * price area is shown or hidden from the cached user data read once in the constructor.
 */
package com.lorrenor.charge.user.ui.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.bean.OrderListInfo;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListInfo.DataBean, BaseViewHolder> {

    /**
     * Fetched once from UserCache when the adapter is built; each bind asks it whether the user is
     * bound.
     */
    private UserDataStore config;

    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
        config = UserCache.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListInfo.DataBean item) {
        ImageView imageView = baseViewHolder.itemView.findViewById(R.id.eval_img_view);
        List<String> attachPath = item.getAttachPath();
        if (attachPath != null && attachPath.size() > 0) {
            ImageLoadUtils.loadRoundImage(mContext, attachPath.get(0), imageView, R.drawable.station_default);
        } else {
            ImageLoadUtils.loadRoundImage(mContext, R.drawable.station_default, imageView, R.drawable.station_default);
        }
        TextView stateText = baseViewHolder.itemView.findViewById(R.id.eval_state_text);
        TextView evalTimeText = baseViewHolder.itemView.findViewById(R.id.time_text);
        String orderType = item.getOrderState();
        // Grey is the default; only FINISH switches the label to the main color.
        int stateColor = R.color.gayColor;
        String stateName = null;
        // The order of tests matters: exact matches come first, contains("REMOVE") takes any code
        // holding that text, and INIT_FAIL is tested before contains("INIT") so it reads 失败 rather
        // than 未支付.
        if (orderType.equals("OTHER")) {
            stateName = "订单异常";
        } else if (orderType.equals("PAY_FAIL")) {
            stateName = "支付失败";
        } else if (orderType.equals("TIME_OUT")) {
            stateName = "订单超时";
        } else if (orderType.equals("REFUNDING")) {
            stateName = "退款";
        } else if (orderType.contains("REMOVE")) {
            stateName = "删除";
        } else if (orderType.equals("INIT_FAIL")) {
            stateName = "失败";
        } else if (orderType.contains("INIT")) {
            stateName = "未支付";
        } else if (orderType.equals("PAYED")) {
            stateName = "充电中";
        } else if (orderType.equals("FINISH")) {
            stateName = "完成";
            stateColor = R.color.mainColor;
        } else if (orderType.equals("OFFLINE") || orderType.equals("EXFINISH")) {
            stateName = "结算中";
        }
        // Unknown states clear the state text
        if (stateName != null) {
            stateText.setText(stateName);
            stateText.setTextColor(ContextCompat.getColor(mContext, stateColor));
        } else {
            stateText.setText("");
        }
        // Passes a limit of 10 to ViewUtils.ellipsize for the station name.
        baseViewHolder.setText(R.id.eval_name_text, ViewUtils.ellipsize(item.getStationName(), 10));
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        // Settling orders (OFFLINE, EXFINISH) show the settling label in all three fields instead
        // of figures, whatever the times hold.
        if (orderType.equals("OFFLINE") || orderType.equals("EXFINISH")) {
            baseViewHolder.setText(R.id.eval_time_text, "结算中");
            baseViewHolder.setText(R.id.eval_total_energy_text, "结算中");
            baseViewHolder.setText(R.id.eval_price_text, "结算中");
        } else {
            // Duration, energy and price appear only when both start and end times are non-empty;
            // energy and price both go through formatMoney and get the 度 or 元 suffix.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                String timeSpan = DateTimeUtils.formatTimeSpan(startTime, endTime);
                String totalEnergy = ViewUtils.formatMoney(item.getTotalEnergy()) + "度";
                String totalPrice = ViewUtils.formatMoney(item.getTotalPrice()) + "元";
                baseViewHolder.setText(R.id.eval_time_text, timeSpan);
                baseViewHolder.setText(R.id.eval_total_energy_text, totalEnergy);
                baseViewHolder.setText(R.id.eval_price_text, totalPrice);
            } else {
                // Rows are recycled, so the fields are set to empty text here to keep an earlier
                // order's values off this row.
                baseViewHolder.setText(R.id.eval_time_text, "");
                baseViewHolder.setText(R.id.eval_total_energy_text, "");
                baseViewHolder.setText(R.id.eval_price_text, "");
            }
        }
        String orderTime = item.getOrderTime();
        // For the same reason, an empty order time clears the view rather than leaving the old
        // text.
        if (!TextUtils.isEmpty(orderTime)) {
            evalTimeText.setText(DateTimeUtils.formatRelativeTime(orderTime));
        } else {
            evalTimeText.setText("");
        }
        // The price layout is hidden when the cached user reports isBound() and shown otherwise,
        // checked again on every bind.
        if (config.isBound()) {
            baseViewHolder.setVisible(R.id.price_layout, false);
        } else {
            baseViewHolder.setVisible(R.id.price_layout, true);
        }
    }
}
