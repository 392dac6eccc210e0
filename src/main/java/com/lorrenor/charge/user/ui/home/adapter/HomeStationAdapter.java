/*
 * Binds a home station row: a divider shown on every row but the last, tag views, a rounded image,
 * a name cut at 10, distance, labeled fast and slow counts, price with unit, a score as text and
 * as a rating bar, and an optional parking note. The navigation layout and image are registered as
 * child click targets, so the host handles them through the adapter's child-click listener.
 */
package com.lorrenor.charge.user.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class HomeStationAdapter extends BaseQuickAdapter<StationBean.DataBean, BaseViewHolder> {

    public HomeStationAdapter() {
        super(R.layout.f_home_station_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationBean.DataBean item) {
        // For 3 items, positions 0 and 1 show the line and position 2 hides it; a single item
        // hides it.
        if (getData().size() > 1) {
            if (helper.getAdapterPosition() != 0) {
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.line_id,false);
                }else{
                    helper.setVisible(R.id.line_id,true);
                }
            }else{
                helper.setVisible(R.id.line_id,true);
            }
        }else{
            helper.setVisible(R.id.line_id,false);
        }
        LinearLayout tagLayout=helper.itemView.findViewById(R.id.lay);
        ViewUtils.addTagViews(mContext, tagLayout, item.getTags());
        ImageView imgView=helper.itemView.findViewById(R.id.img_view);
        ImageLoadUtils.loadRoundImage(mContext, item.getPicUrl(), imgView, R.drawable.station_default);
        // Counts get a fast or slow prefix, e.g. "快充3/8"; the score text appends ".0分" to the
        // integer score, so 4 shows "4.0分", and the same score drives the rating bar.
        helper.setText(R.id.name_item_text, ViewUtils.ellipsize(item.getStationName(),10))
                .setText(R.id.dis_item_text, ViewUtils.formatMoney(item.getDistance())+"km")
                .setText(R.id.quick_text,"快充"+item.getFastNum()+"/"+item.getFastTotal())
                .setText(R.id.slow_text,"慢充"+item.getSlowNum()+"/"+item.getSlowTotal())
                .setText(R.id.price_text, ViewUtils.formatMoney(item.getNowPrice()))
                .setText(R.id.unit_text,"元/度")
                .setText(R.id.sore_text,item.getScore()+".0分");

        MaterialRatingBar ratingBar = helper.itemView.findViewById(R.id.ratingbar);
        float convertScore = NumberConvertUtils.intToFloat(item.getScore());
        ratingBar.setRating(convertScore);

        String parkDetail = item.getParkDetail();
        // An empty parking note hides the park layout so a recycled row loses the old note.
        if(!TextUtils.isEmpty(parkDetail)){
            helper.setVisible(R.id.park_layout,true);
            helper.setText(R.id.park_remark_text, parkDetail);

        }else{
            helper.setVisible(R.id.park_layout,false);
        }

        // Both navigation views are registered on every bind so that taps on either reach the
        // child-click listener.
        helper.addOnClickListener(R.id.navi_layout);
        helper.addOnClickListener(R.id.navi_img);
    }
}
