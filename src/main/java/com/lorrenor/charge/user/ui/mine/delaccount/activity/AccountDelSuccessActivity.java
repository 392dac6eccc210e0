/*
 * Confirmation screen shown after an account deletion request succeeds. Creating its view clears
 * the cached user data, so the app no longer holds the account once this screen appears. Both the
 * title bar's left button and the back key finish every activity except MainActivity, returning
 * the user there. It has no presenter and loads no data.
 */
package com.lorrenor.charge.user.ui.mine.delaccount.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;

public class AccountDelSuccessActivity extends ChargeBaseActivity
        implements TitleBarListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    private UserCache userManager;

    @Override
    public int getLayoutId(@NonNull Bundle savedInstanceState) {
        // Layout must contain a view with id title_bar_view, or binding fails before initView
        // runs.
        return R.layout.activity_login_del_success_layout;
    }

    @Override
    public Object createPresenter() {
        // Returning null means this screen has no presenter; all of its work happens in initView.
        return null;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        titleBar.setTitle(" 注销申请");

        //清空用户信息
        userManager = UserCache.getInstance();
        // The cache is cleared each time this view is initialised, so a recreated screen clears it
        // again, which has no further effect once it is empty.
        userManager.clearCache();

        titleBar.setListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View view) {
        // Unlike a plain finish, this also closes any deletion screens still on the stack, leaving
        // only MainActivity.
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes every screen except MainActivity before the default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().finishAllExcept(MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
