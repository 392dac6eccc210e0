/*
 * Holds the six views of one history list row, found once in the constructor so an adapter can
 * fill them on each bind without repeating the lookups.
 */
package com.lorrenor.charge.user.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.lorrenor.charge.user.R;

public class HistoryViewHolder extends RecyclerView.ViewHolder  {
    public ImageView icon;
    public TextView title;
    public TextView titleContent;
    public TextView time;
    public TextView price;
    public TextView priceState;

    public HistoryViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.history_icon_img);
        title = itemView.findViewById(R.id.title_text);
        titleContent = itemView.findViewById(R.id.title_content_text);
        time = itemView.findViewById(R.id.time_text_view);
        price = itemView.findViewById(R.id.price_text);
        priceState = itemView.findViewById(R.id.price_state_text);
        // The secondary title line starts hidden; an adapter that uses it must make it visible,
        // and because holders are recycled it must also hide it again for rows that don't use it.
        titleContent.setVisibility(View.GONE);
    }
}
