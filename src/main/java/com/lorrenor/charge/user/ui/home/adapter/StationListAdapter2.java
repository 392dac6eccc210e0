/*
 * Shows stations as detailed cards with picture, tags, name, distance, fast and slow charger
 * counts, operation type, price per kWh, score with a rating bar and, when present, parking notes.
 * setStations replaces the held list and redraws, and each new holder gets the listener set at
 * that moment. A tap on the navigation icon or area reports the station through onItemClicked. A
 * tap anywhere else on the card reports it through onItemLongClicked.
 */
package com.lorrenor.charge.user.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;

import fragment.StationItemListener;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 电站列表
 */
public class StationListAdapter2 extends RecyclerView.Adapter<StationListAdapter2.StationViewHolder> {

    private List<StationBean.DataBean> stations = new ArrayList<>();
    /**
     * Handed to each holder in onCreateViewHolder, so a listener set after holders exist does not
     * reach them.
     */
    private StationItemListener clickListener;

    private LayoutInflater inflater;
    private Context context;

    public StationListAdapter2(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, int position) {
        StationBean.DataBean bean = stations.get(position);

        // Draws a divider below every card except the last: with 3 stations it shows at positions
        // 0 and 1 and hides at 2, while a single station has none.
        if (stations.size() > 1) {
            if (position != stations.size() - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        } else {
            holder.lineView.setVisibility(View.GONE);
        }

        // For a non-null entry, every field is set on each bind, so a recycled card does not keep
        // values from the station it showed before.
        if (bean != null) {
            // 标签处理
            ViewUtils.addTagViews(context, holder.tagsLayout, bean.getTags());

            // 图片
            ImageLoadUtils.loadRoundImage(context, bean.getPicUrl(), holder.imageView, R.drawable.station_default);

            // 电站名称
            String stationName = bean.getStationName();
            // The name goes through ViewUtils.ellipsize with a limit of 10.
            holder.nameText.setText(ViewUtils.ellipsize(stationName, 10));

            // 电站距离
            holder.distanceText.setText(ViewUtils.formatMoney(bean.getDistance()) + "km");
            // 快充
            holder.fastText.setText("快充" + bean.getFastNum() + "/" + bean.getFastTotal());
            // 慢充
            holder.slowText.setText("慢充" + bean.getSlowNum() + "/" + bean.getSlowTotal());
            // 运营类型
            holder.operationTypeText.setText(bean.getOperationType());
            // Price is formatted with the same ViewUtils.formatMoney helper as distance and shown
            // with the fixed unit 元/度.
            holder.priceText.setText(ViewUtils.formatMoney(bean.getNowPrice()));
            holder.unitText.setText("元/度");
            // Text and stars come from the same score: a score of 4 shows 4.0分, and the rating bar
            // gets it converted through NumberConvertUtils.intToFloat.
            holder.scoreText.setText(bean.getScore() + ".0分");
            holder.ratingBar.setRating(NumberConvertUtils.intToFloat(bean.getScore()));

            // The parking row is shown only for a non-empty parkDetail and hidden otherwise, so
            // recycled cards drop old parking notes.
            String parkDetail = bean.getParkDetail();
            // 停车信息
            if (!TextUtils.isEmpty(parkDetail)) {
                holder.parkLayout.setVisibility(View.VISIBLE);
                holder.parkDetailText.setText(parkDetail);
            } else {
                holder.parkLayout.setVisibility(View.GONE);
            }
        }
    }


    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.nearby_collect_choosestation_item, parent, false);
        return new StationViewHolder(itemView, clickListener);
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }


    /**
     * list must not be null; the whole list is replaced, which also changes which card is last and
     * so where the divider stops.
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


    class StationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // 电站名称
        private TextView nameText;
        // 电站距离
        private TextView distanceText;
        // 快充
        private TextView fastText;
        // 慢充
        private TextView slowText;
        private TextView priceText;
        private TextView unitText;
        private TextView scoreText;
        private TextView lineView;
        private ImageView imageView;

        private StationItemListener listener;
        private LinearLayout tagsLayout;
        private TextView operationTypeText;
        private MaterialRatingBar ratingBar;

        private TextView parkDetailText;
        private LinearLayout parkLayout;
        private LinearLayout naviLayout;
        private ImageView naviIcon;

        public StationViewHolder(@NonNull View itemView, StationItemListener listener) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name_item_text);
            distanceText = itemView.findViewById(R.id.dis_item_text);
            fastText = itemView.findViewById(R.id.quick_text);
            slowText = itemView.findViewById(R.id.slow_text);
            priceText = itemView.findViewById(R.id.price_text);
            unitText = itemView.findViewById(R.id.unit_text);
            scoreText = itemView.findViewById(R.id.sore_text);
            lineView = itemView.findViewById(R.id.line_id);
            imageView = itemView.findViewById(R.id.img_view);
            tagsLayout = itemView.findViewById(R.id.lay);
            operationTypeText = itemView.findViewById(R.id.tag_text);
            ratingBar = itemView.findViewById(R.id.ratingbar);

            parkDetailText = itemView.findViewById(R.id.park_remark_text);
            parkLayout = itemView.findViewById(R.id.park_layout);
            // The layout must contain navi_layout and navi_img, since click listeners are set on
            // both below.
            naviLayout = itemView.findViewById(R.id.navi_layout);
            naviIcon = itemView.findViewById(R.id.navi_img);

            this.listener = listener;
            // The holder itself handles taps on the card, the navigation icon and the navigation
            // area, telling them apart by view id in onClick.
            itemView.setOnClickListener(this);
            naviIcon.setOnClickListener(this);
            naviLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int position = getAdapterPosition();
            // Taps while the row has no adapter position are ignored, so the list is never read at
            // -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // Navigation taps go to onItemClicked; any other tap, which here can only be the card
            // itself, goes to onItemLongClicked.
            if (id == R.id.navi_img || id == R.id.navi_layout) {
                if (listener != null) {
                    listener.onItemClicked(stations.get(position));
                }
            } else {
                if (listener != null) {
                    listener.onItemLongClicked(stations.get(position));
                }
            }

        }
    }


}
