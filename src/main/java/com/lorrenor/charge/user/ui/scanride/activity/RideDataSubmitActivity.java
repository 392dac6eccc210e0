/*
 * Shows the confirmation screen reached after ride details are submitted, with a title bar and a
 * button that returns home. The home button and the title bar's left action both clear the
 * activity stack down to MainActivity, so pressing back cannot lead into the scan, staff or edit
 * screens again. No presenter is created and no data is loaded.
 */
package com.lorrenor.charge.user.ui.scanride.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;

public class RideDataSubmitActivity extends ChargeBaseActivity implements TitleBarListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ride_data_submit_layout;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("提交信息");
        titleBar.setOnTitleBarListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Closes every stacked activity except MainActivity. It runs through the debounced click
     * listener that the view binding attaches to the home button.
     */
    @OnClick(R.id.back_home_btn) public void backHome() {
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onEventReceived(Object object) {
        super.onEventReceived(object);
    }
}
