/*
 * Renders one PriceBean per row as a time window plus an electricity price and a service price,
 * each formatted with ViewUtils.formatMoney and suffixed with 元/度.
 */
package com.lorrenor.charge.user.ui.scan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.PriceBean;
import com.lorrenor.charge.user.utils.ViewUtils;

public class StationPriceAdapter extends BaseQuickAdapter<PriceBean, BaseViewHolder> {

    public StationPriceAdapter() {
        super(R.layout.activity_station_price_msg_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceBean item) {
        String beginTime=item.getBeginTime();
        String endTime=item.getEndTime();
        double chargingPrice=item.getChargingPrice();
        double servicePrice=item.getServicePrice();

        String timeStr="";
        // The time label depends on which bounds are present. Both give "08:00—12:00" for 08:00
        // and 12:00, one alone is shown as it is, and neither sets an empty label so a recycled
        // row does not keep old text.
        if(!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)){
            timeStr=beginTime+"—"+endTime;
            helper.setText(R.id.time_interval_text,timeStr);
        }else if(!TextUtils.isEmpty(beginTime) &&TextUtils.isEmpty(endTime) ){
            helper.setText(R.id.time_interval_text,beginTime);
        }else if(TextUtils.isEmpty(beginTime) &&!TextUtils.isEmpty(endTime) ){
            helper.setText(R.id.time_interval_text,endTime);
        }else{
            helper.setText(R.id.time_interval_text,timeStr);
        }

        helper.setText(R.id.unit_price_text,ViewUtils.formatMoney(chargingPrice)+"元/度")
        .setText(R.id.service_price_text,ViewUtils.formatMoney(servicePrice)+"元/度");
    }
}
