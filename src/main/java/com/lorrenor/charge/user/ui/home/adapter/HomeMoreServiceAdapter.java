/*
 * Binds one service cell: the icon loads through Glide via ImageLoadUtils.loadImageSkipMemory, and
 * the name is shown, with a null or empty name written as an empty string so that a recycled cell
 * drops its old label.
 */
package com.lorrenor.charge.user.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.utils.ImageLoadUtils;

public class HomeMoreServiceAdapter extends BaseQuickAdapter<HomeServiceInfo.DataBean, BaseViewHolder> {
    public HomeMoreServiceAdapter() {
        super(R.layout.f_home_service_more_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeServiceInfo.DataBean item) {
        ImageView icon = helper.itemView.findViewById(R.id.item_img);
        String serviceIcon = item.getServiceIcon();
        ImageLoadUtils.loadImageSkipMemory(Glide.with(mContext),serviceIcon, icon);
        String serviceNam= item.getServiceNam();
        helper.setText(R.id.name_text, TextUtils.isEmpty(serviceNam)?"" : serviceNam);
    }
}
