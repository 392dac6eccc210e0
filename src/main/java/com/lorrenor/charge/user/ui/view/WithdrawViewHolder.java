/*
 * Holds one withdrawal row's views: a price text, three texts bound to withdraw_begin_view,
 * withdraw_deal_view and withdraw_end_view, and the withdraw_schedule_img image. All are looked up
 * once in the constructor, so an adapter can update them when binding.
 */
package com.lorrenor.charge.user.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.lorrenor.charge.user.R;

public class WithdrawViewHolder extends RecyclerView.ViewHolder {
    public TextView price;
    public TextView withdrawBegin;
    public TextView withdrawEnd;
    public TextView withdrawDeal;
    public ImageView schedule;

    public WithdrawViewHolder(@NonNull View itemView) {
        super(itemView);
        price = itemView.findViewById(R.id.price_view);
        withdrawBegin = itemView.findViewById(R.id.withdraw_begin_view);
        withdrawDeal = itemView.findViewById(R.id.withdraw_deal_view);
        withdrawEnd = itemView.findViewById(R.id.withdraw_end_view);
        schedule = itemView.findViewById(R.id.withdraw_schedule_img);
    }
}
