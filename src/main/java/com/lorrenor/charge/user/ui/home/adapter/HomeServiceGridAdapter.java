/*
 * A plain RecyclerView adapter that shows at most the first four service entries. setServices
 * copies the given list into the adapter's own list and refreshes everything. onCreateViewHolder
 * hands the current click listener to each new holder, and the holder reports a tap as
 * onCountIncreased with its adapter position. The listener is captured when a holder is created,
 * so it must be set before the first holders exist.
 */
package com.lorrenor.charge.user.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.utils.ImageLoadUtils;

import fragment.CountChangeListener;

import java.util.ArrayList;
import java.util.List;

public class HomeServiceGridAdapter extends RecyclerView.Adapter<HomeServiceGridAdapter.ServiceViewHolder> {

    /**
     * The adapter's own copy; setServices clears and refills it in place rather than keeping the
     * caller's list.
     */
    private List<HomeServiceInfo.DataBean> services = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    //点击监听
    private CountChangeListener itemClickListener;

    public HomeServiceGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // 获取指定位置的服务项
    public HomeServiceInfo.DataBean getItem(int position) {
        // Callers get null when nothing is loaded; otherwise the position must lie inside the
        // list.
        if (services == null || services.size() == 0) {
            return null;
        }
        return services.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
        HomeServiceInfo.DataBean bean = services.get(position);
        String serviceIcon = bean.getServiceIcon();
        // Glide is bound to the constructor's context, and the load skips the memory cache.
        ImageLoadUtils.loadImageSkipMemory(Glide.with(context),serviceIcon, holder.icon);
        String serviceNam= bean.getServiceNam();
        holder.nameView.setText(TextUtils.isEmpty(serviceNam)?"" : serviceNam);
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.f_home_service_item_3, viewGroup, false);
        return new ServiceViewHolder(view,itemClickListener);
    }

    @Override
    public int getItemCount() {
        // Caps the count at 4: with 6 services only positions 0 to 3 are bound, though setServices
        // stores all 6.
        if (services == null) {
            return 0;
        } else if (services.size() > 4) {
            return 4;
        }
        return services.size();
    }

    public void setServices(List<HomeServiceInfo.DataBean> services) {
        if (this.services == null) {
            this.services = new ArrayList<>();
        }
        this.services.clear();
        // addAll throws on a null argument, so callers must pass a list; an empty list clears the
        // grid.
        this.services.addAll(services);
        // A full refresh, since the whole contents are replaced.
        notifyDataSetChanged();
    }

    /**
     * Caches the icon and name views and forwards taps on the whole cell to the listener it got at
     * creation.
     */
    static class ServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CountChangeListener clickListener;
        private ImageView icon;
        private TextView nameView;

        public ServiceViewHolder(@NonNull View itemView, CountChangeListener countChangeListener) {
            super(itemView);
            icon = itemView.findViewById(R.id.more_icon_img);
            nameView = itemView.findViewById(R.id.name_text);
            this.clickListener=countChangeListener;
            itemView.setOnClickListener(this);
        }
        //重写onClick()方法
        @Override
        public void onClick(View v) {
            //回调点击监听
            if(clickListener!=null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while an update is pending,
                // so receivers should check it before calling getItem.
                clickListener.onCountIncreased(getAdapterPosition());
            }
        }
    }

    /**
     * Only holders created after this call get the new listener, because onCreateViewHolder copies
     * it into each holder.
     */
    public void setOnItemClickListener(CountChangeListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }
}
