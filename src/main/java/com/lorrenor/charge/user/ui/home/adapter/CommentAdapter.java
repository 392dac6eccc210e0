/*
 * Binds one comment row per CommentBean.DataBean: the avatar, a rating from the integer comment
 * code, nickname, text, a relative time, attached pictures and an optional customer-service reply.
 * BaseQuickAdapter calls convert for each bound row. Every conditional view is set on both
 * branches because a recycled row keeps whatever the previous item left in it. The picture
 * callback and the activity are held as fields and handed, at bind time, to each row's picture
 * layout and to the reply highlighter.
 */
package com.lorrenor.charge.user.ui.home.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.CommentBean;
import com.lorrenor.charge.user.net.bean.CommentPictureBean;
import com.lorrenor.charge.user.ui.widget.imwximg.MessagePicturesLayout;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {

    /**
     * Read on every bind and passed to the row's MessagePicturesLayout, so rows bound before
     * setCallback keep whatever callback they were given then.
     */
    private MessagePicturesLayout.Callback callback;
    /**
     * Passed to ViewUtils.highlightPhoneAndLinks when a reply is shown.
     */
    private Activity activity;

    public CommentAdapter(Activity activity) {
        super(R.layout.f_detail_comment_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        ImageView imgView=helper.itemView.findViewById(R.id.img_view);
        String  userAvater=item.getUserAvatar();
        // A null or empty avatar URL falls back to the station_default drawable, so a recycled row
        // never shows the previous user's picture.
        if(!TextUtils.isEmpty(userAvater)) {
            ImageLoadUtils.loadRoundImageCached(mContext,userAvater, imgView, R.drawable.round_white_background1);
        }else{
            ImageLoadUtils.loadRoundImageCached(mContext,R.drawable.station_default, imgView, R.drawable.round_white_background1);
        }
        MaterialRatingBar ratingBar=helper.itemView.findViewById(R.id.ratingbar);
        // The rating bar takes a float, so the integer comment code goes through
        // NumberConvertUtils.intToFloat first.
        float convertScore = NumberConvertUtils.intToFloat(item.getCommentCode());
        ratingBar.setRating(convertScore);
        helper.setText(R.id.name_view,item.getUserNickName())
                .setText(R.id.comment_content_view,item.getCommentContent());
        String commentTime = item.getCommentTime();
        // An empty time writes an empty string instead of leaving the view alone, which would show
        // a recycled row's old time.
        if(!TextUtils.isEmpty(commentTime)) {
            helper.setText(R.id.time_view, DateTimeUtils.formatRelativeTime(commentTime));
        }else{
            helper.setText(R.id.time_view,"");
        }
        MessagePicturesLayout pictureLayout = helper.itemView.findViewById(R.id.l_pictures);
        pictureLayout.setCallback(callback == null ? null : callback);
        List<CommentPictureBean> cmtattachList = item.getCmtattachList();
        // Each attachment path becomes a Uri, and the same list is passed as both arguments of
        // setPictures; with a null or empty list the whole layout is hidden.
        if(cmtattachList != null && cmtattachList.size() > 0) {
            pictureLayout.setVisibility(View.VISIBLE);
            ArrayList<Uri> imageThume = new ArrayList<>();
            for (CommentPictureBean commentPictureBean: cmtattachList) {
                imageThume.add(Uri.parse(commentPictureBean.getCommentatcPath()));
            }
            pictureLayout.setPictures(imageThume, imageThume);
        }else{
            pictureLayout.setVisibility(View.GONE);
        }
        //回复
        RelativeLayout replyLay = helper.itemView.findViewById(R.id.reply_layout);
        String replyContent = item.getReplyContent();
        // The reply view is registered for child clicks on every bind, even when its text is empty
        // and its layout is hidden.
        helper.addOnClickListener(R.id.reply_message_view);
        if(!TextUtils.isEmpty(replyContent)) {
            String replyAllText = "客服回复：" + replyContent;
            // The range 0 to 5 spans exactly the five characters of the reply label prefix, which
            // is colored with mainColor.
            CharSequence replySpannable = ViewUtils.highlightPhoneAndLinks(activity, mContext, replyAllText, 0, 5, R.color.mainColor);
            helper.setText(R.id.reply_message_view, replySpannable);
            replyLay.setVisibility(View.VISIBLE);
        }else{
            helper.setText(R.id.reply_message_view,"");
            replyLay.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public CommentAdapter setCallback(MessagePicturesLayout.Callback callback){
        this.callback = callback;
        return  this;
    }
}
