/*
 * Binds each StationBean.DataBean to one nearby_collect_choosestation_item row, filling in text,
 * tag views, a rounded picture and a star rating. BaseQuickAdapter calls convert once per bound
 * row, and rows are recycled, so each optional view is set visible or hidden on every call and
 * never keeps an earlier row's state. Clicks on the two navigation views are only registered here,
 * and the screen that owns the adapter handles them through the adapter's child-click listener.
 */
package com.lorrenor.charge.user.ui.scan.adapter;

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

public class ChooseStationAdapter extends BaseQuickAdapter<StationBean.DataBean,BaseViewHolder> {

    public ChooseStationAdapter() {
        super(R.layout.nearby_collect_choosestation_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationBean.DataBean item) {
        // The divider shows under every row except the last. With 3 items, positions 0 and 1 show
        // it and position 2 hides it, and a single item never shows one.
        if(getData().size()>1 && helper.getAdapterPosition()!=(getData().size()-1) ){
            helper.setVisible(R.id.line_id,true);
        }else {
            helper.setVisible(R.id.line_id,false);
        }

        LinearLayout labelLay= (LinearLayout)helper.itemView.findViewById(R.id.lay);
        ViewUtils.addTagViews(mContext,labelLay,item.getTags());

        ImageView image = (ImageView)helper.itemView.findViewById(R.id.img_view);
        ImageLoadUtils.loadRoundImage(mContext,item.getPicUrl(),image,R.drawable.station_default);

        // The score is an integer with ".0分" appended, so a score of 4 reads 4.0分. The same value,
        // converted to a float, sets the rating bar below.
        helper.setText(R.id.name_item_text, ViewUtils.ellipsize(item.getStationName(),10))
                .setText(R.id.dis_item_text,ViewUtils.formatMoney(item.getDistance())+"km")
                .setText(R.id.quick_text,"快充"+item.getFastNum()+"/"+item.getFastTotal())
                .setText(R.id.slow_text,"慢充"+item.getSlowNum()+"/"+item.getSlowTotal())
                .setText(R.id.price_text, ViewUtils.formatMoney(item.getNowPrice()))
                .setText(R.id.unit_text,"元/度")
                .setText(R.id.tag_text,item.getOperationType())
                .setText(R.id.sore_text,item.getScore()+".0分");
        MaterialRatingBar reatingbar= (MaterialRatingBar) helper.itemView.findViewById(R.id.ratingbar);
        reatingbar.setRating(NumberConvertUtils.intToFloat(item.getScore()));//设置星级

        String parkStr=item.getParkDetail();
        // The parking row appears only when the park detail text is non-empty.
        if(!TextUtils.isEmpty(parkStr)){
            helper.setVisible(R.id.park_layout,true);
            helper.setText(R.id.park_remark_text,parkStr);
        }else{
            helper.setVisible(R.id.park_layout,false);
        }

        helper.addOnClickListener(R.id.navi_layout);
        helper.addOnClickListener(R.id.navi_img);
    }
}
