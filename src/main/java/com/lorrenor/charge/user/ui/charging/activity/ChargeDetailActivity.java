/*
 * Shows the charge detail screen: it inflates activity_charge_details, creates its presenter, sets
 * the title on the bound title bar and listens for its clicks; a left click closes the screen
 * through ActivityStack.
 */
package com.lorrenor.charge.user.ui.charging.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.ui.charging.presenter.ChargeDetailPresenter;

import contract.ChargeDetailContract;

/**
 * 充电详情的页面
 */
public class ChargeDetailActivity extends ChargeBaseActivity<ChargeDetailPresenter, ChargeDetailContract.View> implements ChargeDetailContract.View, TitleBarListener {

    /**
     * Assigned by ChargeDetailActivity_ViewBinding and set back to null by its unbind, so it holds
     * a view only between those two calls.
     */
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_charge_details;
    }

    @Override
    public ChargeDetailPresenter createPresenter() {
        // The presenter receives this activity as its view.
        return new ChargeDetailPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("充电详情");

        titleBar.setOnTitleBarListener(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onLeftClick(View leftView) {
        ActivityStack.getInstance().finishClass(ChargeDetailActivity.class);
    }

    @Override
    public void onRightClick(View rightView) {

    }


}
