/*
 * Shows recharge history grouped by month, with each group rendered as a summary header followed
 * by its recharge records. Group titles and child items come from the expandable base adapter's
 * groups list. positionMap translates a flat list position into a group index and, for children, a
 * child index. View type 0 marks a header and every other type a record row, and
 * onCreateViewHolder and onBindViewHolder both rely on that split.
 */
package com.lorrenor.charge.user.ui.mine.balance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.ChargeHistoryItemInfo;
import com.lorrenor.charge.user.ui.mine.balance.expand.ExpandableAdapter;
import com.lorrenor.charge.user.ui.view.HistoryViewHolder;
import com.lorrenor.charge.user.ui.view.SummaryViewHolder;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.user.utils.DateTimeUtils;

import java.util.Calendar;

public class ChargeHistoryAdapter extends ExpandableAdapter<String, ChargeHistoryItemInfo, RecyclerView.ViewHolder> {

    /**
     * Turns a year-month string into a short label. The current month becomes the this-month text,
     * and another month of the current year becomes its number plus the month character, so a
     * month part of 05 gives 5 because parseInt drops the leading zero. Any other year returns the
     * input unchanged, and input without a dash or with non-numeric parts returns an empty string.
     */
    public static String formatMonthLabel(String yearMonth) {

        String[] ret = yearMonth.split("-");

        if (ret.length > 1) {
            try {
                int month = Integer.parseInt(ret[1]);
                int year = Integer.parseInt(ret[0]);

                Calendar c = Calendar.getInstance();
                int currYear = c.get(Calendar.YEAR);

                // Calendar.MONTH counts from zero, hence the plus one.
                if (month == c.get(Calendar.MONTH) + 1 && currYear == year) {
                    return "本月";
                } else if (currYear == year) {
                    return month + "月";
                }

                return yearMonth;
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (getItemViewType(position) == 0) {

            int groupIndex = positionMap.get(position).getGroupPosition();

            SummaryViewHolder holder = (SummaryViewHolder) viewHolder;
            holder.itemView.setTag(groups.get(groupIndex));

            String timeStr = "";
            // title has the form "yyyy-MM|totalPrice"
            String[] ret = groups.get(groupIndex).getTitle().split("\\|");
            if (ret.length > 1) {
                timeStr = ret[0];
                holder.timeText.setText(formatMonthLabel(timeStr));
                try {
                    double totalPrice = Double.parseDouble(ret[1]);
                    holder.totalPrice.setText("充值金额￥" + ViewUtils.formatMoney(totalPrice));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.totalPrice.setText("");
            }

            // The spacer is hidden only when the group is expanded and has children, so the header
            // sits directly above its first record; collapsed or empty groups keep the gap.
            if (groups.get(groupIndex).isExpanded() && positionMap.get(position).getChildCount() != 0) {
                holder.spaceView.setVisibility(View.GONE);
            } else {
                holder.spaceView.setVisibility(View.VISIBLE);
            }

        } else {

            HistoryViewHolder holder = (HistoryViewHolder) viewHolder;

            int groupPosition = positionMap.get(position).getGroupPosition();
            int childPosition = positionMap.get(position).getChildPosition();

            ChargeHistoryItemInfo itemInfo = groups.get(groupPosition).getItems().get(childPosition);
            holder.itemView.setTag(itemInfo);

            holder.icon.setBackgroundResource(R.drawable.charge_price_icon);

            holder.price.setText(ViewUtils.formatMoney(itemInfo.getPayPrice()));

            String dateStr = itemInfo.getDate();
            // The stored date string is parsed to milliseconds and reformatted to month, day and
            // time for the row.
            holder.time.setText(DateTimeUtils.formatMillisWithPattern(DateTimeUtils.parseDateTimeToMillis(dateStr), "MM-dd HH:mm"));

            String payType = itemInfo.getPayType();
            // Only the mini-program pay type gets the mini-program title; every other type,
            // including the ABC variants, is shown as a phone recharge.
            if (payType.equals("WECHAT_SMALL")) {
                holder.title.setText("小程序充值");
            } else {
                holder.title.setText("手机充值");
            }

            // Pay types not listed below keep this default WeChat label.
            String statusText = "微信充值";
            if (payType.equals("WEICHAT") || payType.equals("ABC_WEI_PAY")) {
                statusText = "微信充值";
            } else if (payType.equals("ALIPAY") || payType.equals("ABC_ALI_PAY")) {
                statusText = "支付宝充值";
            } else if (payType.equals("UNIONPAY") || payType.equals("ABC_UNION_PAY")) {
                statusText = "银联充值";
            } else if (payType.equals("UNIVERSAL")) {
                statusText = "全民充值";
            } else if (payType.equals("WECHAT_SMALL") || payType.equals("ABC_WEI_MINIPAY")) {
                statusText = "微信小程序充值";
            } else if (payType.equals("ABCPAY")) {
                statusText = "农行掌银充值";
            } else if (payType.equals("ALI_MINIPAY")) {
                statusText = "支付宝小程序充值";
            }
            holder.priceState.setText(statusText);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_refund_charge_history_title_item, parent, false);
            viewHolder = new SummaryViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_recharge_history_item, parent, false);
            viewHolder = new HistoryViewHolder(view);
        }

        return viewHolder;
    }
}
