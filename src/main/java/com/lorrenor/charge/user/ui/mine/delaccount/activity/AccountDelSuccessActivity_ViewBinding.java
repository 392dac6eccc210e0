/*
 * Binds the title bar of AccountDelSuccessActivity by id and releases it on unbind. The
 * one-argument constructor looks the view up in the window's decor view. unbind may run only once:
 * a second call throws IllegalStateException because target is already null.
 */
package com.lorrenor.charge.user.ui.mine.delaccount.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class AccountDelSuccessActivity_ViewBinding implements Unbinder {
  private AccountDelSuccessActivity target;

  @UiThread
  public AccountDelSuccessActivity_ViewBinding(AccountDelSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDelSuccessActivity_ViewBinding(AccountDelSuccessActivity target, View source) {
    this.target = target;

    // Throws if title_bar_view is missing or is not a TitleBar, naming the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDelSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
