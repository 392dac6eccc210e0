/*
 * About screen showing a title bar with a back icon and the app's version name; it has no
 * presenter and loads no data.
 */
package com.lorrenor.charge.user.ui.mine.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends ChargeBaseActivity implements TitleBarListener {

    /**
     * Both fields are written by the generated binding class, so they are null before binding and
     * again after unbind().
     */
    @BindView(R.id.title_bar_view) TitleBar titleBar;
    @BindView(R.id.version_text) TextView versionText;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about_us_layout;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("关于我们");
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.mipmap.bar_icon_back_white));
        titleBar.setTitleBarListener(this);
        // The version name is read at runtime through DeviceUtils and prefixed with 版本 and a
        // space.
        versionText.setText("版本 " + DeviceUtils.getVersionName(context));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onLeftClick(View view) {
        // Back closes every activity of this class through the shared ActivityStack instead of
        // calling finish() directly.
        ActivityStack.getInstance().finishClass(AboutUsActivity.class);
    }

    /**
     * The title bar has no right action on this screen, so this callback does nothing.
     */
    @Override
    public void onRightClick(View view) {
    }
}
