/*
 * Shows a list of stations as name-only items and reports item clicks to a station listener.
 * setStations replaces the held list and redraws every row. onCreateViewHolder hands the current
 * listener to each new holder. When tapped, a holder reads the station at its adapter position and
 * passes it on with an empty action string.
 */
package com.lorrenor.charge.user.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.StationBean;

import fragment.StationItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果展示
 */
public class ChildStationAdapter extends RecyclerView.Adapter<ChildStationAdapter.ChildStationViewHolder> {

    /**
     * Owned by the adapter: setStations copies the caller's entries into this list rather than
     * keeping the caller's list.
     */
    private List<StationBean.DataBean> stations = new ArrayList<>();
    /**
     * Read only when a holder is created, so a listener set after holders exist does not reach
     * them.
     */
    private StationItemListener clickListener;

    private LayoutInflater inflater;
    private Context context;

    public ChildStationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull ChildStationViewHolder holder, int position) {
        StationBean.DataBean bean = stations.get(position);
        // A null entry or an empty name clears the text, so a recycled row does not keep a
        // previous station's name.
        if (bean != null && !TextUtils.isEmpty(bean.getStationName())) {
            holder.nameText.setText(bean.getStationName());
        } else {
            holder.nameText.setText("");
        }

    }


    @NonNull
    @Override
    public ChildStationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.search_station_item_child, parent, false);
        return new ChildStationViewHolder(itemView, clickListener);
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }


    /**
     * list must not be null; it replaces the whole content, and notifyDataSetChanged rebinds all
     * rows.
     */
    public void setStations(List<StationBean.DataBean> list) {
        if (stations == null) {
            stations = new ArrayList<>();
        }
        stations.clear();
        stations.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnStationClickListener(StationItemListener listener) {
        this.clickListener = listener;
    }


    class ChildStationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // 电站名称
        private TextView nameText;
        private StationItemListener listener;

        public ChildStationViewHolder(@NonNull View itemView, StationItemListener listener) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap during a pending layout change can report NO_POSITION; such clicks are dropped
            // rather than indexing the list with -1.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemActionClicked(stations.get(position), "");
            }
        }
    }


}
