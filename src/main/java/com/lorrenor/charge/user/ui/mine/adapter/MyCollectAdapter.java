/*
 * Binds each collected charging station to a row. The row shows the picture, tags, name, distance,
 * fast and slow charger counts, price, operation type, score, rating and an optional parking note.
 * Clicks on the two navigation views are registered so the owner's child click listener receives
 * them.
 */
package com.lorrenor.charge.user.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.station.db.CollectedStation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyCollectAdapter extends BaseQuickAdapter<CollectedStation, BaseViewHolder> {

    public MyCollectAdapter() {
        super(R.layout.nearby_collect_choosestation_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectedStation item) {
        // The divider shows under every row except the last, and it is hidden when the list holds
        // a single station. With 3 items, positions 0 and 1 show it and position 2 does not.
        if (getData().size() > 1 && baseViewHolder.getAdapterPosition() != (getData().size() - 1)) {
            baseViewHolder.setVisible(R.id.line_id, true);
        } else  {
            baseViewHolder.setVisible(R.id.line_id, false);
        }
        LinearLayout layout = baseViewHolder.itemView.findViewById(R.id.lay);
        ViewUtils.addTagViews(mContext, layout, item.getTags());
        ImageView imageView = baseViewHolder.itemView.findViewById(R.id.img_view);
        ImageLoadUtils.loadRoundImageCached(mContext, item.getPicUrl(), imageView, R.drawable.station_default);
        // The name is shortened by ellipsize with a limit of 10. Charger counts are shown as
        // available over total, so fastNum 2 and fastTotal 5 give the fast-charge label followed
        // by "2/5". The integer score is shown with a ".0" suffix, so 4 becomes "4.0" plus the
        // points unit.
        baseViewHolder.setText(R.id.name_item_text, ViewUtils.ellipsize(item.getStationName(), 10))
                .setText(R.id.dis_item_text, ViewUtils.formatMoney(item.getDistance()) + "km")
                .setText(R.id.quick_text, "快充" + item.getFastNum() + "/" + item.getFastTotal())
                .setText(R.id.slow_text, "慢充" + item.getSlowNum() + "/" + item.getSlowTotal())
                .setText(R.id.price_text, ViewUtils.formatMoney(item.getNowPrice()))
                .setText(R.id.tag_text, item.getOperationType())
                .setText(R.id.unit_text, "元/度")
                .setText(R.id.sore_text, item.getScore() + ".0分");
        // The same integer score drives the rating bar after conversion to float.
        MaterialRatingBar ratingBar = baseViewHolder.itemView.findViewById(R.id.ratingbar);
        ratingBar.setRating(NumberConvertUtils.intToFloat(item.getScore()));
        String parkDetail = item.getParkDetail();
        // Without a parking note the parking section is hidden, so a recycled row does not keep
        // another station's note.
        if (!TextUtils.isEmpty(parkDetail)) {
            baseViewHolder.setVisible(R.id.park_layout, true);
            baseViewHolder.setText(R.id.park_remark_text, parkDetail);
        } else {
            baseViewHolder.setVisible(R.id.park_layout, false);
        }
        // Registering both ids lets the adapter's child click listener receive taps on either
        // navigation view.
        baseViewHolder.addOnClickListener(R.id.navi_layout);
        baseViewHolder.addOnClickListener(R.id.navi_img);
    }
}
