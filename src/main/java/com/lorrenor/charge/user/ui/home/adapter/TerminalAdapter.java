/*
 * Binds one charging terminal row. The device sub-state string picks the row style, gray for
 * offline and normal colors otherwise with the badge background chosen by the right flag. It also
 * picks the text and color of the ApplyCountDownView, which is restarted on every bind. The caller
 * supplies the layout. When debug mode is on, the raw sub-state is appended to the first line.
 */
package com.lorrenor.charge.user.ui.home.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.TerminaBean;
import com.lorrenor.charge.user.ui.widget.round.ApplyCountDownView;

import config.AppConfig;

public class TerminalAdapter extends BaseQuickAdapter<TerminaBean.DataBean, BaseViewHolder> {

    /**
     * The given layout must contain name_view, rifle_name_view, code_view, state_view,
     * second_line_view, third_line_view and pro_bar.
     */
    public TerminalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminaBean.DataBean item) {
        String rightFlag = item.getRightFlag();
        String deviceSubState = item.getDeviceSubState();
        // Any state but OFFLINE restores the normal colors before setting the badge, so a recycled
        // offline row does not keep gray text; a right flag of "快" gets main_background2 and any
        // other value the slow background.
        if(deviceSubState.equals("OFFLINE")){
            applyOfflineStyle(helper);
        } else{
            applyOnlineStyle(helper);
            if(rightFlag.equals("快")){
                helper.setBackgroundRes(R.id.state_view,R.drawable.main_background2);
            }else{
                helper.setBackgroundRes(R.id.state_view,R.drawable.main_slow_bacground);
            }
        }
        String stateText="";
        // With AppConfig.debugMode at 1, "__" and the sub-state are appended, so a first line "A"
        // in STANDBY shows "A__STANDBY".
        if(AppConfig.debugMode ==1){
            stateText = "__"+deviceSubState;
        }
        helper.setText(R.id.name_view,item.getTopLine())
                .setText(R.id.rifle_name_view,item.getFirstLine()+stateText)
                .setText(R.id.code_view,item.getDeviceCtrlAddress())
                .setText(R.id.state_view,item.getRightFlag())
                .setText(R.id.second_line_view,item.getSecondLine())
                .setText(R.id.third_line_view,item.getThirdLine());
        ApplyCountDownView applyView = helper.itemView.findViewById(R.id.pro_bar);
        String countText="";
        int colorId=0;
        // PLUG and FINISHED share one label and FAULT and DEFAULT share another; any state not
        // listed counts as in use and shows the state of charge when present, e.g. soc 56.0 gives
        // "56.0%", otherwise a text label.
        if (deviceSubState.equals("PLUG") || deviceSubState.equals("FINISHED")) {
            countText = "已插枪";
            colorId = R.color.scan_details;
        } else if (deviceSubState.equals("OFFLINE")) {
            countText = "离线";
            colorId = R.color.lixian_color;
        } else if (deviceSubState.equals("STANDBY")) {
            countText = "空闲";
            colorId = R.color.greenColor;
        } else if (deviceSubState.equals("FULLED")) {
            countText = "已充满";
            colorId = R.color.charge_man_color;
        } else if (deviceSubState.equals("FAULT") || deviceSubState.equals("DEFAULT")) {
            countText = "维修中";
            colorId = R.color.redColor;
        } else {
            Double soc = item.getSoc();
            if (soc == null) {
                countText = "使用中";
                colorId = R.color.shi_yong_color;
            } else {
                colorId = R.color.shi_yong_color;
                // Only the percent case sets a text size.
                applyView.setmTextSize(14.0F);
                countText = soc + "%";
            }
        }
        // Arc and text get the same color resource id.
        updateCountDown(applyView,colorId,colorId,countText);
    }

    /**
     * Sets arc color, text color and text from the values convert chose, then starts the view's
     * countdown.
     */
    private void updateCountDown(ApplyCountDownView downView,int arcColor,int textColor,String text){
        downView.setmPaintArcColor(arcColor);
        downView.setmTextColor(textColor);
        downView.setmText(text);
        downView.startCountDown();
    }

    /**
     * Normal text colors for every text view, with white on the state badge, whose background
     * convert sets afterwards.
     */
    private void applyOnlineStyle(BaseViewHolder helper) {
        helper.setTextColor(R.id.name_view, ContextCompat.getColor(mContext,R.color.textColor))
                .setTextColor(R.id.rifle_name_view, ContextCompat.getColor(mContext,R.color.textColor))
                .setTextColor(R.id.code_view, ContextCompat.getColor(mContext,R.color.textColor))
                .setTextColor(R.id.state_view, ContextCompat.getColor(mContext,R.color.whiteColor))
                .setTextColor(R.id.second_line_view, ContextCompat.getColor(mContext,R.color.textColor))
                .setTextColor(R.id.third_line_view, ContextCompat.getColor(mContext,R.color.textColor));
    }

    /**
     * Gray text on every view plus a gray badge background; convert sets no other background for
     * offline rows.
     */
    private void applyOfflineStyle(BaseViewHolder helper) {
        helper.setTextColor(R.id.name_view, ContextCompat.getColor(mContext,R.color.lixian_color))
                .setTextColor(R.id.rifle_name_view, ContextCompat.getColor(mContext,R.color.lixian_color))
                .setTextColor(R.id.code_view, ContextCompat.getColor(mContext,R.color.lixian_color))
                .setBackgroundRes(R.id.state_view,R.drawable.gray_background)
                .setTextColor(R.id.state_view,ContextCompat.getColor(mContext,R.color.lixian_color))
                .setTextColor(R.id.second_line_view,ContextCompat.getColor(mContext,R.color.lixian_color))
                .setTextColor(R.id.third_line_view, ContextCompat.getColor(mContext,R.color.lixian_color));
    }


}
