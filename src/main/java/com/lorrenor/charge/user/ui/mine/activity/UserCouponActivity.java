/*
 * Coupon screen with three tabs, each a fragment paged by a ViewPager. initView adds the fragments
 * in the same order as titles, so position 0 pairs "未使用" with NoUsedCouponFragment, 1 pairs the
 * next title with UsedCouponFragment, and 2 pairs the last with ExpiredCouponFragment. It hands
 * both lists to FragmentTabAdapter, and the TabLayout takes its tabs from the pager. This activity
 * has no presenter and loads no data itself.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.FragmentTabAdapter;
import com.lorrenor.charge.user.ui.mine.coupon.fragment.ExpiredCouponFragment;
import com.lorrenor.charge.user.ui.mine.coupon.fragment.NoUsedCouponFragment;
import com.lorrenor.charge.user.ui.mine.coupon.fragment.UsedCouponFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class UserCouponActivity extends ChargeBaseActivity implements TitleBarListener {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager pager;
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentTabAdapter pagerAdapter;
    /**
     * Tab labels by position; they must stay in the same order as the fragments added in initView.
     */
    private String[] titles = new String[]{"未使用", "已使用", "已过期"};


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.coupon_fm_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("我的优惠券");
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.mipmap.bar_icon_back_white));
        fragmentManager = getSupportFragmentManager();
        fragments.add(NoUsedCouponFragment.newInstance());
        fragments.add(UsedCouponFragment.newInstance());
        fragments.add(ExpiredCouponFragment.newInstance());
        pagerAdapter = new FragmentTabAdapter(fragmentManager, fragments, titles);
        pager.setAdapter(pagerAdapter);
        // Passing false means the tabs are not rebuilt automatically when the adapter's data
        // changes; fixed mode spreads the three tabs across the width.
        mTabLayout.setupWithViewPager(pager, false);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        titleBar.setTitleBarListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; both lists are cleared and set to null, so nothing may read
        // them after destruction.
        if (fragments != null) {
            fragments.clear();
        }
        fragments = null;
        titles = null;
    }

    @Override
    public void onLeftClick(View v) {
        ActivityStack.getInstance().finishClass(UserCouponActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }
}
