/*
 * Shows a flat grid of menu entries, each with a name and a background icon resource, and reports
 * taps to a MineItemListener. The adapter keeps its own copy of the list handed to setItems. Each
 * view holder captures the listener when it is created and looks up the tapped entry in that copy
 * by adapter position.
 */
package com.lorrenor.charge.user.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.mine.model.MineViewListItem;

import fragment.MineItemListener;

import java.util.ArrayList;
import java.util.List;

public class MineGridAdapter extends RecyclerView.Adapter<MineGridAdapter.ItemViewHolder> {

    private List<MineViewListItem.DataBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is handed to each holder in onCreateViewHolder, so setOnItemClickListener must be
     * called before holders are created. Holders that already exist keep the listener they
     * captured.
     */
    private MineItemListener listener;

    public MineGridAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MineViewListItem.DataBean dataBean = items.get(position);
        holder.nameView.setText(dataBean.getName());
        // The icon resource is applied as the view's background, not as its image source.
        holder.iconView.setBackgroundResource(dataBean.getResImg());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.f_mine_list_content_item, parent, false);
        return new ItemViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list. A null
     * argument leaves the list empty.
     */
    public void setItems(List<MineViewListItem.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(MineItemListener listener) {
        this.listener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameView;
        ImageView iconView;
        private MineItemListener listener;

        public ItemViewHolder(@NonNull View itemView, MineItemListener listener) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_text);
            iconView = itemView.findViewById(R.id.item_img);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or during a
            // pending layout. The check keeps items.get from being called with -1.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onDataSelected(items.get(position));
            }
        }
    }
}
