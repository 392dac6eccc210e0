/*
 * Fills the home service grid with at most eight cells from a list of service entries. When the
 * list holds more than eight entries, the eighth cell becomes a fixed "更多" cell with a local icon
 * instead of a service. Otherwise every shown cell is a service, with its icon loaded from a URL
 * and its name. Taps go to one CountChangeListener: onCountIncreased with the position for a
 * service cell, and onCountDecreased for the more cell. The holders are inner classes that read
 * the listener at tap time, so it can be set before or after the rows exist.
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

import com.bumptech.glide.Glide;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.ui.view.OtherPriceViewHolder;
import com.lorrenor.charge.user.utils.ImageLoadUtils;

import fragment.CountChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页服务列表
 */
public class HomeServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HomeServiceInfo.DataBean> items = new ArrayList<>();

    private CountChangeListener itemClickListener;

    private Context context;
    private LayoutInflater inflater;

    public HomeServiceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null only when the list is empty; any other position must be within the list or get
     * throws.
     */
    public HomeServiceInfo.DataBean getItem(int position) {
        if(items==null || items.size() ==0) {
            return null;
        }
        return items.get(position);
    }

    /**
     * list must not be null; all entries are kept, although getItemCount shows at most eight.
     */
    public void setItems(List<HomeServiceInfo.DataBean> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the count at eight: 5 entries give 5 cells, while 8 or 12 entries give 8.
        return items == null ? 0 : (items.size() >= 8 ? 8 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 7 can be the more cell, and only when entries exceed the cap. With 12
        // entries, positions 0 to 6 are services and 7 is more. With exactly 8 entries all eight
        // are services, since 8 > 8 is false.
        return (items.size() > 8 && position == 7) ? OtherPriceViewHolder.ItemType.ITEM2.ordinal() : OtherPriceViewHolder.ItemType.ITEM1.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, chosen in onCreateViewHolder from the view type, decides which branch
        // binds it.
        if (holder instanceof ServiceViewHolder) {
            ServiceViewHolder userHolder = (ServiceViewHolder) holder;
            HomeServiceInfo.DataBean bean = items.get(position);
            String imgUrl = bean.getServiceIcon();
            ImageLoadUtils.loadImageSkipMemory(Glide.with(context), imgUrl, userHolder.icon);
            String title = bean.getServiceNam();
            // A null or empty name is shown as an empty string, so recycled cells are cleared.
            userHolder.nameText.setText(TextUtils.isEmpty(title) ? "" : title);
        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder moreHolder = (MoreViewHolder) holder;
            ImageLoadUtils.loadImageSkipMemory(Glide.with(context), R.drawable.more_icon, moreHolder.icon);
            moreHolder.nameText.setText("更多");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than ITEM1 gets the more layout.
        if (viewType == OtherPriceViewHolder.ItemType.ITEM1.ordinal()) {
            View itemView = inflater.inflate(R.layout.f_home_service_item, parent, false);
            return new ServiceViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.f_home_service_item_2, parent, false);
            return new MoreViewHolder(itemView);
        }
    }

    public void setOnItemClickListener(CountChangeListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView icon;
        private TextView nameText;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_view);
            icon = itemView.findViewById(R.id.item_img);
            nameText = itemView.findViewById(R.id.name_text);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes the holder's current adapter position, which for service cells is
                        // also the index into the entries.
                        itemClickListener.onCountIncreased(ServiceViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private ImageView icon;
        private TextView nameText;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.more_item_view);
            icon = itemView.findViewById(R.id.more_icon_img);
            nameText = itemView.findViewById(R.id.name_text);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // With more than eight entries this reports position 7.
                        itemClickListener.onCountDecreased(MoreViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }


}
