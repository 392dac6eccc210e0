/*
 * Binds UserCouponActivity's title bar, tab layout and pager from the layout by id, failing if any
 * view is missing or has the wrong type. unbind sets those fields back to null. When only the
 * activity is given, the window's decor view is searched; calling unbind twice throws
 * IllegalStateException.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.google.android.material.tabs.TabLayout;

public class UserCouponActivity_ViewBinding implements Unbinder {
  private UserCouponActivity target;

  @UiThread
  public UserCouponActivity_ViewBinding(UserCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCouponActivity_ViewBinding(UserCouponActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponActivity target = this.target;
    // target is cleared before the fields are, so a repeat call fails here instead of clearing
    // them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabLayout = null;
    target.pager = null;
  }
}
