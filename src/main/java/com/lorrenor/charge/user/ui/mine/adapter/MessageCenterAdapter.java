/*
 * Fills each message-center row with a rounded picture, a title, a type and a relative insert
 * time, all read from the message record.
 */
package com.lorrenor.charge.user.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.home.model.UserSms;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.ImageLoadUtils;

public class MessageCenterAdapter extends BaseQuickAdapter<UserSms.DataBean, BaseViewHolder> {

    public MessageCenterAdapter() {
        super(R.layout.activity_message_center_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserSms.DataBean dataBean) {
        String smsPic = dataBean.getSmsPic();
        String smsTitle = dataBean.getSmsTitle();
        String insertDt = dataBean.getInsertDt();
        String smsType = dataBean.getSmsType();
        ImageView picView = baseViewHolder.itemView.findViewById(R.id.pic_img_view);
        // A message without a picture falls back to the app logo resource. Both branches use
        // station_default as the placeholder.
        if (!TextUtils.isEmpty(smsPic)) {
            ImageLoadUtils.loadRoundImageCached(mContext, smsPic, picView, R.drawable.station_default);
        } else  {
            ImageLoadUtils.loadRoundImageCached(mContext, R.mipmap.logo, picView, R.drawable.station_default);
        }
        baseViewHolder.setText(R.id.sms_title_view, smsTitle)
            .setText(R.id.sms_type_view, smsType);
        // An empty or null insert date never reaches the relative-time formatter. It leaves the
        // time view blank, so a recycled row does not keep an old time.
        String relativeTime = !TextUtils.isEmpty(insertDt) ? DateTimeUtils.formatRelativeTime(insertDt) : "";
        baseViewHolder.setText(R.id.sms_time_view, relativeTime);
    }
}
