/*
 * Binds each company car record to a row, showing the plate number with its first two characters
 * enlarged. It also chooses between a start button and a charge-level wave indicator. The choice
 * rests on two fields of the record: whether it has an order id, and whether charging has begun.
 */
package com.lorrenor.charge.user.ui.mine.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.CompanyCarItemData;
import com.lorrenor.charge.user.ui.widget.round.WaveProgressView;

public class CompanyCarListAdapter extends BaseQuickAdapter<CompanyCarItemData.DataBean, BaseViewHolder> {

    public CompanyCarListAdapter() {
        super(R.layout.activity_company_car_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CompanyCarItemData.DataBean dataBean) {
        String carNo = dataBean.getCarNo();
        if (!TextUtils.isEmpty(carNo)) {
            SpannableString spannableString = new SpannableString(carNo);
            // Size 18 with dip set to true is in density-independent pixels. The span covers
            // indices 0 to 2, so only the first two characters are enlarged, and setSpan needs the
            // plate to have at least two characters.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
            spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            baseViewHolder.setText(R.id.car_num_text, spannableString);
        } else {
            // An empty or null plate shows the placeholder text meaning "none" instead.
            baseViewHolder.setText(R.id.car_num_text, "无");
        }
        WaveProgressView waveProgressView = baseViewHolder.itemView.findViewById(R.id.wave_progress_view);
        waveProgressView.setWaveColor("#ffffff", 15);
        TextView startTv = baseViewHolder.itemView.findViewById(R.id.start_stop_btn);
        // There are three states. With no order id, the button reads "start". With an order id but
        // no charging yet, it reads "starting". With an order id and charging under way, the
        // button is hidden and the wave view shows the state of charge.
        if (!TextUtils.isEmpty(dataBean.getOrderId())) {
            if (dataBean.isHasCharging()) {
                startTv.setVisibility(View.GONE);
                waveProgressView.setVisibility(View.VISIBLE);
                // The state of charge is truncated to int for the progress value, while the label
                // keeps the full value: 57.6 gives progress 57 and the label "57.6%". The return
                // skips the final hide of the wave view.
                waveProgressView.setProgress((int) dataBean.getCurrentSoc(), dataBean.getCurrentSoc() + "%");
                return;
            } else  {
                startTv.setVisibility(View.VISIBLE);
                startTv.setText("启动中");
            }
        } else  {
            startTv.setVisibility(View.VISIBLE);
            startTv.setText("启动");
        }
        // This is reached only in the two button states. A recycled row may still be showing the
        // wave view from a charging record, so it has to be hidden here.
        waveProgressView.setVisibility(View.GONE);
    }
}
