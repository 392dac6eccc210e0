/*
 * Binds SettingActivity to its layout: the constructor finds each required view, stores the title
 * bar and the cache label in the activity, and gives every clickable view its own debouncing
 * listener that calls one activity method. Several views share a method: two call aboutClick,
 * three call clickCaching, two call onDelAccount and one calls loginOutClick. Each clickable view
 * is also kept in a field here so unbind can detach its listener, and unbind works only once.
 */
package com.lorrenor.charge.user.ui.mine.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field per clickable view, held only so unbind can reach it later.
   */
  private View cachingSizeView;

  private View aboutUsLinearView;

  private View aboutUsIntoView;

  private View cleanLinearView;

  private View cleanIntoView;

  private View delAccountLinearView;

  private View delAccountIntoView;

  private View loginOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, every id is searched in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    // caching_size_text is both a bound field and a click target, so it is fetched once as a plain
    // View, cast for the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.caching_size_text, "field 'cachingText' and method 'clickCaching'");
    // castView throws if the view is not a TextView, and the field name goes into the message.
    target.cachingText = Utils.castView(view, R.id.caching_size_text, "field 'cachingText'", TextView.class);
    cachingSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCaching();
      }
    });
    // about_us_linear and about_us_into are separate views, and each gets its own listener that
    // leads to aboutClick.
    view = Utils.findRequiredView(source, R.id.about_us_linear, "method 'aboutClick'");
    aboutUsLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_into, "method 'aboutClick'");
    aboutUsIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
    // Together with caching_size_text, this view and clean_into give three ways to trigger the
    // same cache clean.
    view = Utils.findRequiredView(source, R.id.clean_linear, "method 'clickCaching'");
    cleanLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCaching();
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_into, "method 'clickCaching'");
    cleanIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCaching();
      }
    });
    // Both delete-account views lead to onDelAccount and so pass through its login check.
    view = Utils.findRequiredView(source, R.id.del_account_linear, "method 'onDelAccount'");
    delAccountLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.del_account_into, "method 'onDelAccount'");
    delAccountIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'loginOutClick'");
    loginOutView = view;
    // Debouncing drops a quick second tap on logout, so one double tap does not post the
    // LogoutEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cachingText = null;

    // Each listener is removed before its view reference is dropped, so none of the eight views
    // can call back into the released activity.
    cachingSizeView.setOnClickListener(null);
    cachingSizeView = null;
    aboutUsLinearView.setOnClickListener(null);
    aboutUsLinearView = null;
    aboutUsIntoView.setOnClickListener(null);
    aboutUsIntoView = null;
    cleanLinearView.setOnClickListener(null);
    cleanLinearView = null;
    cleanIntoView.setOnClickListener(null);
    cleanIntoView = null;
    delAccountLinearView.setOnClickListener(null);
    delAccountLinearView = null;
    delAccountIntoView.setOnClickListener(null);
    delAccountIntoView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
