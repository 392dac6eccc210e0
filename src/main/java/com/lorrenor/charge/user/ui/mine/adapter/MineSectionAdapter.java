/*
 * Shows the mine screen as a vertical list of titled sections. Each section holds its own
 * four-column grid of entries, drawn by a nested MineGridAdapter. Taps on grid entries go to the
 * listener stored here, which is handed to every nested adapter when its section is bound.
 */
package com.lorrenor.charge.user.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ListSpacingDecoration;
import com.lorrenor.charge.user.ui.mine.model.MineViewListItem;

import fragment.MineItemListener;

import java.util.ArrayList;
import java.util.List;

public class MineSectionAdapter extends RecyclerView.Adapter<MineSectionAdapter.SectionViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MineViewListItem> items = new ArrayList<>();
    /**
     * This is read in onBindViewHolder, so a listener set later reaches only sections bound after
     * that point.
     */
    private MineItemListener listener;

    public MineSectionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull final MineSectionAdapter.SectionViewHolder holder, int position) {
        MineViewListItem mineItem = items.get(position);
        holder.titleView.setText(mineItem.getTiitle());
        // Holders are recycled, so the spacing decoration is added only once. Without the count
        // check, each rebind would stack another decoration of 6 and widen the gaps.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new ListSpacingDecoration(6));
        }
        // A new grid adapter and layout manager are created on every bind. They replace whatever
        // the recycled holder showed before.
        MineGridAdapter adapter = new MineGridAdapter(context);
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter.setItems(mineItem.getDataBeans());
        // The nested adapter hands the listener to its holders when they are created on the grid's
        // later layout pass. Setting it here, after setItems, still reaches them.
        adapter.setOnItemClickListener(listener);
    }

    @NonNull
    @Override
    public MineSectionAdapter.SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.f_mine_view_recycle, parent, false);
        return new MineSectionAdapter.SectionViewHolder(itemView);
    }

    /**
     * Replaces the section list with a copy of the given one and redraws every section.
     */
    public void setItems(List<MineViewListItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView recyclerView;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_text);
            recyclerView = itemView.findViewById(R.id.recycle_view);
        }
    }

    public void setOnItemClickListener(MineItemListener listener) {
        this.listener = listener;
    }
}
