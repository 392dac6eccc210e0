/*
 * Binds a station list row: a divider whose visibility depends on adapter position and data size,
 * tag views, a rounded station image, a shortened name, distance in km, fast and slow counts,
 * price per unit, a rating from the integer score and an optional parking note. Each toggled view
 * is set on both branches so that recycled rows are reset.
 */
package com.lorrenor.charge.user.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class HomeAdapter extends BaseQuickAdapter<StationBean.DataBean, BaseViewHolder> {
    public HomeAdapter() {
        super(R.layout.f_home_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationBean.DataBean item) {
        // With more than two items only the row whose adapter position equals the data size hides
        // its line, e.g. 5 items hide it at position 5; with exactly two items every row shows it,
        // and with one item it is hidden.
        if (getData().size() > 2) {
            if (helper.getAdapterPosition() != 1) {
                if (helper.getAdapterPosition() == getData().size()) {
                    helper.setVisible(R.id.line_id,false);
                }else{
                    helper.setVisible(R.id.line_id,true);
                }
            }else{
                helper.setVisible(R.id.line_id,true);
            }
        }else{
            if(getData().size() < 2){
                helper.setVisible(R.id.line_id,false);
            }else {
                helper.setVisible(R.id.line_id,true);
            }
        }
        LinearLayout tagLayout=helper.itemView.findViewById(R.id.lay);
        ViewUtils.addTagViews(mContext, tagLayout, item.getTags());
        ImageView imgView=helper.itemView.findViewById(R.id.img_view);
        ImageLoadUtils.loadRoundImage(mContext,item.getPicUrl(), imgView, R.drawable.station_default);
        // The name is cut by ViewUtils.ellipsize at 10; distance and price both go through
        // formatMoney; counts read num over total, so fastNum 3 and fastTotal 8 give "3/8".
        helper.setText(R.id.name_item_text,ViewUtils.ellipsize(item.getStationName(),10))
                .setText(R.id.dis_item_text,ViewUtils.formatMoney(item.getDistance())+"km")
                .setText(R.id.quick_text,item.getFastNum()+"/"+item.getFastTotal())
                .setText(R.id.slow_text,item.getSlowNum()+"/"+item.getSlowTotal())
                .setText(R.id.unit_price_text, ViewUtils.formatMoney(item.getNowPrice()));

        TextView unitText = helper.itemView.findViewById(R.id.unit_text);
        // The unit label is written on every bind.
        unitText.setText("元/度");

        MaterialRatingBar ratingBar = helper.itemView.findViewById(R.id.ratingbar);
        // Same integer-to-float conversion as the score text needs for the rating bar's float API.
        float convertScore = NumberConvertUtils.intToFloat(item.getScore());
        ratingBar.setRating(convertScore);

        String parkDetail = item.getParkDetail();
        // A null or empty parking note hides the whole park layout, not just its text.
        if(!TextUtils.isEmpty(parkDetail)){
            helper.setVisible(R.id.park_layout,true);
            helper.setText(R.id.park_remark_text, parkDetail);

        }else{
            helper.setVisible(R.id.park_layout,false);
        }
    }
}
