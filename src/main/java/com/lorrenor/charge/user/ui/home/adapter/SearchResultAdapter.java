/*
 * Drives the station search page, which has two modes chosen from the held lists. While search
 * results are non-empty, every row is a plain result showing the station name, and a tap reports
 * the station with the action "search". Otherwise the page shows two or three section rows, each
 * holding a nested list built anew on every bind. These are search history in a two-column grid,
 * favorites in a two-column grid when there are any, and nearby stations in a vertical card list.
 * History and nearby each show an empty message in place of their list when they have no entries.
 * The setters replace one list each and redraw the whole page, and the click listener is passed on
 * to each nested adapter at bind time.
 */
package com.lorrenor.charge.user.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.base.ListSpacingDecoration;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.view.OtherPriceViewHolder;

import fragment.StationItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果展示
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 历史电站
     * 收藏电站
     */
    private List<StationBean.DataBean> history = new ArrayList<>();
    /**
     * Non-empty favorites add a third section row and move nearby stations from position 1 to
     * position 2.
     */
    private List<StationBean.DataBean> favorites = new ArrayList<>();

    // 搜索结果
    private List<StationBean.DataBean> searchResults = new ArrayList<>();

    // 附近电站
    private List<StationBean.DataBean> nearbyStations = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    /**
     * Search result rows read it at tap time; section rows hand it to their nested adapter while
     * binding.
     */
    private StationItemListener clickListener;

    public SearchResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 设置搜索结果
     */
    public void setSearchResults(List<StationBean.DataBean> list) {
        // list must not be null; passing an empty list switches the page back to the section rows.
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }
        searchResults.clear();
        searchResults.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置历史记录收藏记录
     */
    public void setHistoryAndFavorites(List<StationBean.DataBean> listHistory, List<StationBean.DataBean> listFavorite) {
        // Both lists must be non-null; both are replaced before a single redraw.
        if (history == null) {
            history = new ArrayList<>();
        }
        if (favorites == null) {
            favorites = new ArrayList<>();
        }

        history.clear();
        favorites.clear();

        history.addAll(listHistory);
        favorites.addAll(listFavorite);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Search results take priority over everything else: 5 results give 5 rows. Without
        // results, favorites decide the section count: 3 rows (history, favorites, nearby) when
        // there are any, or else 2 rows (history, nearby).
        if (searchResults != null && searchResults.size() > 0) {
            return searchResults.size();
        } else if (favorites != null && favorites.size() > 0) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the mode, not on the position, so every row in a mode uses the
        // same holder class.
        if (searchResults != null && searchResults.size() > 0) {
            return OtherPriceViewHolder.ItemType.ITEM2.ordinal();
        } else {
            return OtherPriceViewHolder.ItemType.ITEM1.ordinal();
        }
    }


    /**
     * list must not be null; the section row showing nearby stations picks it up on its next bind.
     */
    public void setNearbyStations(List<StationBean.DataBean> list) {
        if (nearbyStations == null) {
            nearbyStations = new ArrayList<>();
        }
        nearbyStations.clear();
        nearbyStations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchItemViewHolder) {
            // 搜索结果
            SearchItemViewHolder holder1 = (SearchItemViewHolder) holder;
            // Only reached in result mode, where the row count equals searchResults.size(), so the
            // index stays in range.
            StationBean.DataBean station = searchResults.get(position);
            holder1.nameText.setText(station.getStationName());
            // A fresh listener is set on each bind, so the tap reports the station now in this
            // row, not the one the recycled holder showed first.
            holder1.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemActionClicked(station, "search");
                    }
                }
            });
        } else {
            // 子列表
            SectionViewHolder holder1 = (SectionViewHolder) holder;
            holder1.recyclerView.setHasFixedSize(true);
            // Each bind builds a new nested adapter and layout manager, so nothing from a recycled
            // section row's earlier content carries over into its list.
            ChildStationAdapter adapter = null;

            if (position == 0) {
                // 两列
                holder1.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                // Holders are recycled and addItemDecoration adds to the view, so the spacing is
                // added only once per nested list instead of stacking on every bind.
                if (holder1.recyclerView.getItemDecorationCount() == 0) {
                    holder1.recyclerView.addItemDecoration(new ListSpacingDecoration(6));
                }
                adapter = new ChildStationAdapter(context);
                holder1.recyclerView.setAdapter(adapter);

                // 展示历史记录
                holder1.bgColorText.setVisibility(View.GONE);

                // With no history, the header text goes in typeText2, and the early return leaves
                // the nested adapter empty and without a listener.
                if (history == null || history.size() <= 0) {
                    // 历史记录为空
                    holder1.noHistoryLinear.setVisibility(View.VISIBLE);
                    holder1.itemLinear.setVisibility(View.GONE);
                    holder1.typeText2.setText("历史记录");
                    holder1.noDataText.setText("您暂时没有搜索记录");
                    return;
                }

                holder1.itemLinear.setVisibility(View.VISIBLE);
                holder1.noHistoryLinear.setVisibility(View.GONE);
                holder1.typeText.setText("历史记录");
                adapter.setStations(history);
                adapter.setOnStationClickListener(clickListener);
            } else if (position == 1) {
                // Position 1 shows favorites when there are any; otherwise it is the last row and
                // shows nearby stations, matching the two-row count.
                if (favorites != null && favorites.size() > 0) {
                    // 两列
                    holder1.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    if (holder1.recyclerView.getItemDecorationCount() == 0) {
                        holder1.recyclerView.addItemDecoration(new ListSpacingDecoration(6));
                    }
                    adapter = new ChildStationAdapter(context);
                    holder1.recyclerView.setAdapter(adapter);

                    holder1.itemLinear.setVisibility(View.VISIBLE);
                    holder1.noHistoryLinear.setVisibility(View.GONE);
                    holder1.bgColorText.setVisibility(View.GONE);
                    holder1.parentView.setVisibility(View.VISIBLE);
                    holder1.typeText.setText("收藏记录");
                    adapter.setStations(favorites);
                    adapter.setOnStationClickListener(clickListener);
                } else {
                    // Nearby stations use the vertical card list of StationListAdapter2 and show
                    // bgColorText, which both grid sections hide.
                    holder1.recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    StationListAdapter2 adapter2 = new StationListAdapter2(context);
                    holder1.recyclerView.setAdapter(adapter2);
                    holder1.bgColorText.setVisibility(View.VISIBLE);

                    // 附近电站
                    if (nearbyStations != null && nearbyStations.size() > 0) {
                        holder1.itemLinear.setVisibility(View.VISIBLE);
                        holder1.noHistoryLinear.setVisibility(View.GONE);
                        holder1.typeText.setText("附近电站");
                        adapter2.setStations(nearbyStations);
                        adapter2.setOnStationClickListener(clickListener);
                    } else {
                        // 附近电站为空
                        holder1.itemLinear.setVisibility(View.GONE);
                        holder1.noHistoryLinear.setVisibility(View.VISIBLE);
                        holder1.typeText2.setText("附近电站");
                        holder1.noDataText.setText("暂无结果");
                    }
                }
            } else {
                // Only reached at position 2, which exists only when favorites are non-empty; this
                // nearby branch matches the one at position 1.
                holder1.recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                StationListAdapter2 adapter2 = new StationListAdapter2(context);
                holder1.recyclerView.setAdapter(adapter2);
                holder1.bgColorText.setVisibility(View.VISIBLE);

                // 附近电站
                if (nearbyStations != null && nearbyStations.size() > 0) {
                    holder1.itemLinear.setVisibility(View.VISIBLE);
                    holder1.noHistoryLinear.setVisibility(View.GONE);
                    holder1.typeText.setText("附近电站");
                    adapter2.setStations(nearbyStations);
                    adapter2.setOnStationClickListener(clickListener);
                } else {
                    // 附近电站为空
                    holder1.itemLinear.setVisibility(View.GONE);
                    holder1.noHistoryLinear.setVisibility(View.VISIBLE);
                    holder1.typeText2.setText("附近电站");
                    holder1.noDataText.setText("暂无结果");
                }
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ITEM2 rows are search results; every other type is a section row.
        if (viewType == OtherPriceViewHolder.ItemType.ITEM2.ordinal()) {
            View itemView = inflater.inflate(R.layout.search_station_item2, parent, false);
            return new SearchItemViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.search_station_item, parent, false);
            return new SectionViewHolder(itemView);
        }
    }


    class SearchItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        private LinearLayout parentView;

        public SearchItemViewHolder(@NonNull View itemView) {
            super(itemView);
            parentView = itemView.findViewById(R.id.parent_view);
            nameText = itemView.findViewById(R.id.item_name_text);
        }
    }

    /**
     * Holds both the filled state (itemLinear with header typeText and the nested list) and the
     * empty state (noHistoryLinear with header typeText2 and noDataText); each bind shows one and
     * hides the other.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private RelativeLayout parentView;

        private LinearLayout itemLinear;
        private LinearLayout noHistoryLinear;
        private TextView noDataText;
        private TextView typeText2;
        private TextView typeText;
        private TextView bgColorText;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            parentView = itemView.findViewById(R.id.parent_view);
            itemLinear = itemView.findViewById(R.id.item_linear);
            noHistoryLinear = itemView.findViewById(R.id.no_history_linear);
            noDataText = itemView.findViewById(R.id.no_data_text);
            bgColorText = itemView.findViewById(R.id.bgcolor_text);
            typeText = itemView.findViewById(R.id.type_text);
            typeText2 = itemView.findViewById(R.id.type_text_2);

            recyclerView = itemView.findViewById(R.id.sreach_item_recyclerview);
        }
    }


    /**
     * Only affects nested lists when section rows are bound again; result rows read it on each
     * tap.
     */
    public void setOnStationClickListener(StationItemListener listener) {
        this.clickListener = listener;
    }

}
