/*
 * Binds each car record to a row with labelled name, model and plate lines, using a layout id
 * chosen by the caller.
 */
package com.lorrenor.charge.user.ui.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.CarInfo;

public class MyCarAdapter extends BaseQuickAdapter<CarInfo.DataBean, BaseViewHolder> {

    public MyCarAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CarInfo.DataBean dataBean) {
        String carName = dataBean.getCarName();
        String carModel = dataBean.getCarModel();
        String carNo = dataBean.getCarNo();
        // Each line keeps its label and shows the "none" text when the field is empty or null. For
        // example, an empty model gives the model label followed by "none".
        baseViewHolder.setText(R.id.name_text, TextUtils.isEmpty(carName) ? "车辆名称：无" : "车辆名称：" + carName)
                .setText(R.id.max_dis_text, TextUtils.isEmpty(carModel) ? "车辆型号：无" : "车辆型号：" + carModel)
                .setText(R.id.car_num_text, TextUtils.isEmpty(carNo) ? "车牌号码：无" : "车牌号码：" + carNo);
    }
}
