/*
 * Shows withdrawal records in a RecyclerView. The first record gets a three-step progress layout
 * while it is still pending, and every other record gets a compact history row. getItemViewType
 * picks the layout, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it
 * from the same list, so updateData replaces the list and redraws everything. The click listener
 * is handed to history holders when they are created, so it should be set before rows are laid
 * out.
 */
package com.lorrenor.charge.user.ui.mine.balance.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.BalanceWithdraw;
import com.lorrenor.charge.user.ui.view.OtherPriceViewHolder.ItemType;
import com.lorrenor.charge.user.ui.view.WithdrawViewHolder;
import com.lorrenor.charge.user.utils.ViewUtils;

import fragment.ItemPositionListener;

import java.util.ArrayList;
import java.util.List;

public class BalanceWithdrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<BalanceWithdraw.DataBean> withdrawList = new ArrayList<>();
    /**
     * Only history rows report clicks; progress rows are created without a listener.
     */
    private ItemPositionListener itemClickListener;

    /**
     * The given list is kept by reference, so later changes to it show up after the next notify; a
     * null list makes getItemCount report zero.
     */
    public BalanceWithdrawAdapter(Context context, List<BalanceWithdraw.DataBean> withdrawList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.withdrawList = withdrawList;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (withdrawList != null) {
            count = withdrawList.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can use the progress layout, and only while its state is neither final
        // state. For example, a list whose first record is under review shows the progress row at
        // the top, while a first record that already succeeded shows an ordinary history row.
        return position == 0 && isPendingItem(position) ? ItemType.ITEM2.ordinal() : ItemType.ITEM1.ordinal();
    }

    private boolean isPendingItem(int position) {
        // Pending means any state other than the two final texts, so an unrecognised state string
        // also counts as pending.
        String state = withdrawList.get(position).getWithdrawState();
        return !state.equals("提现成功")
                && !state.equals("提现失败");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        BalanceWithdraw.DataBean itemInfo = withdrawList.get(position);
        String stateStr = itemInfo.getWithdrawState();

        if (holder instanceof WithdrawViewHolder) {
            WithdrawViewHolder ppHolder = (WithdrawViewHolder) holder;

            ppHolder.price.setText("￥" + ViewUtils.formatMoney(itemInfo.getWithdrawMoney()));

            int scheduleBackGround;
            int dealTitleTextColor;
            int endTitleTextColor;
            String dealTitleText;
            String endTitleText;

            // Each state picks the progress drawable and the colours and labels of the middle and
            // last steps; the first step is always labelled as the application and uses the main
            // colour.
            if (stateStr.equals("提现申请")) {
                scheduleBackGround = R.drawable.withdraw_begin_icon;
                dealTitleTextColor = R.color.gayColor;
                endTitleTextColor = R.color.gayColor;
                dealTitleText = "等待审核";
                endTitleText = "审核通过";

            } else if (stateStr.equals("提现受理")) {
                scheduleBackGround = R.drawable.withdraw_dealing_icon;
                dealTitleTextColor = R.color.mainColor;
                endTitleTextColor = R.color.gayColor;
                dealTitleText = "审核中";
                endTitleText = "审核通过";

            } else if (stateStr.equals("审核通过")) {
                scheduleBackGround = R.drawable.withdraw_deal_icon;
                dealTitleTextColor = R.color.mainColor;
                endTitleTextColor = R.color.gayColor;
                dealTitleText = "审核通过";
                endTitleText = "提现成功";

            } else if (stateStr.equals("提现成功")) {
                scheduleBackGround = R.drawable.withdraw_success_icon;
                dealTitleTextColor = R.color.mainColor;
                endTitleTextColor = R.color.mainColor;
                dealTitleText = "审核通过";
                endTitleText = "提现成功";

            } else {
                scheduleBackGround = R.drawable.withdraw_fail_icon;
                dealTitleTextColor = R.color.redColor;
                endTitleTextColor = R.color.redColor;
                dealTitleText = "审核不通过";
                endTitleText = "提现失败";
            }

            bindStatusItem(ppHolder,
                    scheduleBackGround,
                    R.color.mainColor,
                    dealTitleTextColor,
                    endTitleTextColor,
                    "提现申请",
                    dealTitleText,
                    endTitleText);

        } else {
            // Record rows. Text colour is set for the two final states; other states get the
            // layout's original colour back.
            WithdrawRecordHolder historyHolder = (WithdrawRecordHolder) holder;
            historyHolder.priceText.setText("￥" + ViewUtils.formatMoney(itemInfo.getWithdrawMoney()));

            if(stateStr.equals("提现成功")) {
                historyHolder.stateText.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
            } else if(stateStr.equals("提现失败")){
                historyHolder.stateText.setTextColor(ContextCompat.getColor(context, R.color.redColor));
            } else {
                historyHolder.stateText.setTextColor(historyHolder.defaultStateColors);
            }

            historyHolder.stateText.setText(stateStr);
            historyHolder.applyTimeText.setText(itemInfo.getInsertDt());
            historyHolder.detailTimeText.setText(itemInfo.getUpdateDt());
        }
    }

    /**
     * Resolves the drawable and colour resource ids through the adapter's context and writes them
     * to the schedule background and the three step labels, so callers pass resource ids, not
     * colour values.
     */
    private void bindStatusItem(WithdrawViewHolder holder,
                                int scheduleBackGround,
                                int beginTitleTextColor,
                                int dealTitleTextColor,
                                int endTitleTextColor,
                                String beginTitleText,
                                String dealTitleText,
                                String endTitleText) {

        holder.schedule.setBackground(ContextCompat.getDrawable(context, scheduleBackGround));
        holder.withdrawBegin.setTextColor(ContextCompat.getColor(context, beginTitleTextColor));
        holder.withdrawDeal.setTextColor(ContextCompat.getColor(context, dealTitleTextColor));
        holder.withdrawEnd.setTextColor(ContextCompat.getColor(context, endTitleTextColor));
        holder.withdrawBegin.setText(beginTitleText);
        holder.withdrawDeal.setText(dealTitleText);
        holder.withdrawEnd.setText(endTitleText);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // ITEM2 is the progress layout and anything else gets the history layout, matching the two
        // values getItemViewType can return.
        if (viewType == ItemType.ITEM2.ordinal()) {
            view = inflater.inflate(R.layout.activity_balance_withdraw_item1, parent, false);
            return new WithdrawViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.activity_balance_withdraw_item2, parent, false);
            // The listener is read now and stored in the holder, so a listener set after this
            // holder exists is not seen by it.
            return new WithdrawRecordHolder(view, itemClickListener);
        }
    }

    public void updateData(List<BalanceWithdraw.DataBean> list) {
        // A null list keeps the current data but still triggers a full refresh.
        if (list != null) {
            withdrawList = list;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemPositionListener listener) {
        itemClickListener = listener;
    }

    /**
     * History row holder that also acts as its own click handler, forwarding the row's adapter
     * position.
     */
    class WithdrawRecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView priceText;
        private TextView stateText;
        private TextView applyTimeText;
        private TextView detailTimeText;
        private ColorStateList defaultStateColors;
        private ItemPositionListener clickListener;

        public WithdrawRecordHolder(@NonNull View itemView, ItemPositionListener listener) {
            super(itemView);

            clickListener = listener;
            itemView.setOnClickListener(this);

            priceText = (TextView) itemView.findViewById(R.id.price_text);
            stateText = (TextView) itemView.findViewById(R.id.state_text);
            // Captured once at creation, before any bind changes it, so it holds the layout's own
            // colours for states that are not final.
            defaultStateColors = stateText.getTextColors();
            applyTimeText = (TextView) itemView.findViewById(R.id.applt_time_text);
            detailTimeText = (TextView) itemView.findViewById(R.id.detail_time_text);

        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION when the holder is not bound
                // to a current position, so the listener may receive that value.
                clickListener.onPositionChanged(getAdapterPosition());
            }
        }
    }

}
