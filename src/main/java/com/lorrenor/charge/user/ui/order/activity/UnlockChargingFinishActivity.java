/*
 * Shows the static screen from activity_unlock_stop_order with no presenter and no data loading.
 * Its back-home button finishes this activity by class through the shared ActivityStack.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;

public class UnlockChargingFinishActivity extends ChargeBaseActivity{
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_unlock_stop_order;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initData() {

    }

    @Override
    public Object createPresenter() {
        // No presenter is created, and the screen only reacts to the back-home click.
        return null;
    }

    @OnClick(R.id.back_home_btn)
    public void closeActivity(){
        ActivityStack.getInstance().finishClass(UnlockChargingFinishActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
