/*
 * Binds each of the user's comments to a row. The row shows the station image, star rating,
 * station name, content, date, attached pictures and an optional customer-service reply. Two
 * pieces of state are shared: the activity from the constructor, which goes to the reply text
 * formatter, and the picture callback from setCallback, which is attached to each row's picture
 * layout on bind. Clicks on the order-detail label and the reply text are registered for the
 * owner's child click listener.
 */
package com.lorrenor.charge.user.ui.mine.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.MyCommentBean;
import com.lorrenor.charge.user.ui.widget.imwximg.MyCommentPicturesLayout;
import com.lorrenor.charge.user.ui.widget.round.CircleImageView;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyCommentListAdapter extends BaseQuickAdapter<MyCommentBean, BaseViewHolder> {

    /**
     * This is applied on bind only when it is non-null. Rows bound before it was set only get it
     * once they are bound again.
     */
    private MyCommentPicturesLayout.Callback callback;
    private Activity activity;

    public MyCommentListAdapter(Activity activity) {
        super(R.layout.activity_my_comment_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyCommentBean item) {
        CircleImageView stationImgView = baseViewHolder.itemView.findViewById(R.id.img_view);
        String stationPhotoAddr = item.getStationPhotoAddr();
        if (!TextUtils.isEmpty(stationPhotoAddr)) {
            // An empty photo address loads the default drawable itself, which also serves as the
            // placeholder.
            ImageLoadUtils.loadImageWithPlaceholder(Glide.with(mContext), stationPhotoAddr, stationImgView, R.drawable.station_default);
        } else  {
            ImageLoadUtils.loadImageWithPlaceholder(Glide.with(mContext), R.drawable.station_default, stationImgView, R.drawable.station_default);
        }
        MaterialRatingBar ratingBar = baseViewHolder.itemView.findViewById(R.id.ratingbar);
        // The integer comment code becomes the rating value, so 4 becomes 4.0f.
        ratingBar.setRating(NumberConvertUtils.intToFloat(item.getCommentCode()));
        baseViewHolder.setText(R.id.station_name_view, item.getStationName())
                .setText(R.id.comment_content_view, item.getCommentContent())
                .setText(R.id.order_detail_icon, "订单详情");
        String commentTime = item.getCommentTime();
        if (!TextUtils.isEmpty(commentTime)) {
            // The stored time string is parsed to milliseconds and reformatted as a date only,
            // which drops the time of day. An empty time clears the view, so a recycled row shows
            // no stale date.
            baseViewHolder.setText(R.id.time_view, DateTimeUtils.formatMillisWithPattern(DateTimeUtils.parseDateTimeToMillis(commentTime), "yyyy-MM-dd"));
        } else {
            baseViewHolder.setText(R.id.time_view, "");
        }
        baseViewHolder.addOnClickListener(R.id.order_detail_icon);
        List<String> attachList = item.getAttachList();
        MyCommentPicturesLayout viewById = baseViewHolder.itemView.findViewById(R.id.l_pictures);
        if (callback != null) {
            viewById.setCallback(callback);
        }
        // A null or empty attachment list hides the picture layout. Otherwise each attachment
        // string is parsed into a Uri, and the same list is passed as both arguments of
        // showPictures.
        if (attachList != null && attachList.size() > 0) {
            viewById.setVisibility(View.VISIBLE);
            ArrayList<Uri> imgList = new ArrayList<>();
            for (String uri : attachList) {
                imgList.add(Uri.parse(uri));
            }
            viewById.showPictures(imgList, imgList);
        } else  {
            viewById.setVisibility(View.GONE);
        }
        RelativeLayout layout = baseViewHolder.itemView.findViewById(R.id.reply_layout);
        String replyContent = item.getReplyContent();
        baseViewHolder.addOnClickListener(R.id.reply_message_view);
        if (!TextUtils.isEmpty(replyContent)) {
            String message = "客服回复：" + replyContent;
            // The reply gets a five-character label prefix, and the arguments 0 and 5 match
            // exactly that label's range. An empty reply hides the whole reply layout, even though
            // its click was registered above.
            baseViewHolder.setText(R.id.reply_message_view, ViewUtils.highlightPhoneAndLinks(activity, mContext, message, 0, 5, R.color.mainColor));
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public MyCommentListAdapter setCallback(MyCommentPicturesLayout.Callback callback) {
        this.callback = callback;
        return this;
    }
}
