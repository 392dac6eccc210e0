/*
 * Shows three full-screen guide images in a swipeable banner and sends the user to MainActivity
 * when the enter button is tapped. The enter click and onPause both store the current app version
 * name through the shared AppSettings object and then finish the activity. As a result, the guide
 * is left after a single visit whether the user taps enter or the screen simply loses focus. The
 * back key is consumed, so the guide cannot be backed out of.
 */
package com.lorrenor.charge.user.ui.welcome.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.AppSettings;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;

/**
 * 引导页
 */
public class GuideActivity extends ChargeBaseActivity {
    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;

    /**
     * Fetched in initData. The enter callback and onPause both depend on it, so initData must run
     * before either of them.
     */
    private AppSettings userStore;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_guide_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initStatusBar(this);
        this.userStore = UserCache.getInstance();
    }

    @Override
    public void initView() {
        // Size bounds the banner uses when decoding the three local guide drawables passed on the
        // next line.
        BGALocalImageSize localImageSize = new BGALocalImageSize(1080, 2340, 720.0F, 1080.0F);
        mBackgroundBanner.setData(localImageSize, ImageView.ScaleType.CENTER_INSIDE, R.drawable.guide_background_1, R.drawable.guide_background_2, R.drawable.guide_background_3);
        // Passes 0 in place of a skip-view id, so the enter button is the only view that triggers
        // this delegate.
        mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // Records the running version name before navigating. This is the same write
                // onPause makes, so either exit leaves the setting stored.
                userStore.setDeviceSetting(DeviceUtils.getVersionName(BaseApplication.getAppContext()));
                ActivityNavigator.startActivity(GuideActivity.this, MainActivity.class);
                GuideActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so it never reaches the base implementation.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the pause caused by starting MainActivity. The guide is
        // therefore finished as soon as anything covers it.
        userStore.setDeviceSetting(DeviceUtils.getVersionName(BaseApplication.getAppContext()));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public Object createPresenter() {
        // No presenter is used, so null is returned.
        return null;
    }


    @Override
    public void onEventReceived(Object event) {

    }
}
