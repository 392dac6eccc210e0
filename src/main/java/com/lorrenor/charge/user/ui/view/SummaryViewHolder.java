/*
 * Holds the time label, total price text and spacer view of a summary list row, looked up once
 * when the holder is created so an adapter can set them on each bind.
 */
package com.lorrenor.charge.user.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.lorrenor.charge.user.R;

public class SummaryViewHolder extends RecyclerView.ViewHolder {
    public TextView timeText;
    public TextView totalPrice;
    public View spaceView;

    public SummaryViewHolder(@NonNull View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.text_time);
        totalPrice = itemView.findViewById(R.id.total_price_text);
        spaceView = itemView.findViewById(R.id.view_space);
    }

}
