/*
 * Binds a station row for a selection list, with the same content as the home station row plus an
 * operation-type tag and a longer name limit. The row container's background and the divider
 * depend on how many items are loaded. The navigation layout and image are child click targets for
 * the host's child-click listener.
 */
package com.lorrenor.charge.user.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class StationListAdapter extends BaseQuickAdapter<StationBean.DataBean, BaseViewHolder> {
    public StationListAdapter() {
        super(R.layout.nearby_collect_choosestation_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationBean.DataBean item) {
        // With several items the container background is cleared and only the last row hides its
        // divider, e.g. 4 items show it at positions 0 to 2 and hide it at 3; a lone item gets the
        // white background and no divider.
        if(getData().size() > 1){
            // child_linear has no background of its own in the layout.
            helper.itemView.findViewById(R.id.child_linear).setBackground(null);
            if(helper.getAdapterPosition() != getData().size()-1){
                helper.setVisible(R.id.line_id,true);
            }else{
                helper.setVisible(R.id.line_id,false);
            }
        }else {
            helper.itemView.findViewById(R.id.child_linear).setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_background));
            helper.setVisible(R.id.line_id,false);
        }
        LinearLayout tagLayout=helper.itemView.findViewById(R.id.lay);
        ViewUtils.addTagViews(mContext, tagLayout, item.getTags());
        ImageView imgView=helper.itemView.findViewById(R.id.img_view);
        ImageLoadUtils.loadRoundImage(mContext,item.getPicUrl(), imgView, R.drawable.station_default);
        // The name limit here is 20; tag_text shows the operation type; a score of 4 shows "4.0分".
        helper.setText(R.id.name_item_text, ViewUtils.ellipsize(item.getStationName(),20))
                .setText(R.id.dis_item_text,ViewUtils.formatMoney(item.getDistance())+"km")
                .setText(R.id.quick_text,"快充"+item.getFastNum()+"/"+item.getFastTotal())
                .setText(R.id.slow_text,"慢充"+item.getSlowNum()+"/"+item.getSlowTotal())
                .setText(R.id.price_text,ViewUtils.formatMoney(item.getNowPrice()))
                .setText(R.id.unit_text,"元/度")
                .setText(R.id.tag_text,item.getOperationType())
                .setText(R.id.sore_text,item.getScore()+".0分");

        MaterialRatingBar ratingBar = helper.itemView.findViewById(R.id.ratingbar);
        // The rating bar takes a float, so the integer score is converted first.
        float convertScore = NumberConvertUtils.intToFloat(item.getScore());
        ratingBar.setRating(convertScore);

        String parkDetail = item.getParkDetail();
        // A null or empty parking note hides the park layout.
        if(!TextUtils.isEmpty(parkDetail)){
            helper.setVisible(R.id.park_layout,true);
            helper.setText(R.id.park_remark_text, parkDetail);

        }else{
            helper.setVisible(R.id.park_layout,false);
        }

        // Registered on every bind, as each recycled row needs the targets set again.
        helper.addOnClickListener(R.id.navi_layout);
        helper.addOnClickListener(R.id.navi_img);
    }
}
