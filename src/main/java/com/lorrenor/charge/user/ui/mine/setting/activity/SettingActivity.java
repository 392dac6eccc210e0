/*
 * Settings screen with entries for about, cache cleaning, logout and account deletion. The view
 * binder wires each entry to one click method. initData shows the current cache size, and
 * clickCaching clears the cache and refreshes that label. userCore is assigned in initView and
 * used by the logout and delete-account paths, so those clicks rely on initView having run first.
 */
package com.lorrenor.charge.user.ui.mine.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.CacheUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.mine.activity.about.AboutUsActivity;
import com.lorrenor.charge.user.ui.mine.delaccount.activity.LoginAccountDelActivity;

import event.LogoutEvent;

import java.util.Objects;

public class SettingActivity extends ChargeBaseActivity implements TitleBarListener {


    @BindView(R.id.title_bar_view) TitleBar titleBar;
    @BindView(R.id.caching_size_text) TextView cachingText;

    private UserCache userCore;
    /**
     * Opens the requested screen only for a logged-in user; otherwise LoginActivity opens instead
     * and the requested screen is not started.
     */
    private void startActivityWithLogin(Class<?> activity) {
        if (!userCore.isLoggedIn()) {
            ActivityNavigator.startActivity(context, LoginActivity.class);
        } else {
            ActivityNavigator.startActivity(context, activity);
        }
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_layout;
    }

    @Override
    public Object createPresenter() {
        // No presenter: the screen calls UserCache and CacheUtils directly.
        return null;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("设置");
        userCore = UserCache.getInstance();
        titleBar.setTitleBarListener(this);
    }

    /**
     * 关于我们跳转
     */
    @OnClick({R.id.about_us_linear, R.id.about_us_into})
    public void aboutClick(){
        ActivityNavigator.startActivity(context, AboutUsActivity.class);
    }

    /**
     * 点击清理功能
     */
    @OnClick({R.id.clean_linear, R.id.caching_size_text, R.id.clean_into})
    public void clickCaching(){
        // The size is read after clearing, so the label shows what remains, not what was freed.
        CacheUtils.clearCache(Objects.requireNonNull(context));
        String cacheSize = CacheUtils.getCacheSize(Objects.requireNonNull(context));
        cachingText.setText(cacheSize);
    }

    /**
     * 退出登陆
     */
    @OnClick(R.id.login_out)
    public void loginOutClick(){
        // Clears the cached user and announces a LogoutEvent; this method itself starts no screen
        // and does not finish this activity.
        userCore.clearUser();
        RxBus.getInstance().post(new LogoutEvent(0, "退出登录"));
    }

    @Override
    public void initData() {
        // Fills the label when the screen opens; after that it changes only through clickCaching.
        String cacheSize = CacheUtils.getCacheSize(Objects.requireNonNull(context));
        cachingText.setText(cacheSize);
    }

    @OnClick({R.id.del_account_linear, R.id.del_account_into})
    public void onDelAccount(){
        // Account deletion goes through the login check, so a logged-out user is sent to
        // LoginActivity.
        startActivityWithLogin(LoginAccountDelActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @Override
    public void onLeftClick(View view) {
        // Closes through the shared ActivityStack, the same way the password screen does.
        ActivityStack.getInstance().finishClass(SettingActivity.class);
    }

    @Override
    public void onRightClick(View view) {
    }
}
