/*
 * Wires RideDataSubmitActivity to its layout by assigning the title bar field and attaching a
 * debounced click listener to the home button that calls backHome. unbind reverses this and may
 * run only once.
 */
package com.lorrenor.charge.user.ui.scanride.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class RideDataSubmitActivity_ViewBinding implements Unbinder {
  private RideDataSubmitActivity target;

  private View backHomeButton;

  @UiThread
  public RideDataSubmitActivity_ViewBinding(RideDataSubmitActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideDataSubmitActivity_ViewBinding(final RideDataSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    // Kept in a field so unbind can detach its listener. A missing view makes the lookup throw
    // rather than return null.
    view = Utils.findRequiredView(source, R.id.back_home_btn, "method 'backHome'");
    backHomeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RideDataSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    backHomeButton.setOnClickListener(null);
    backHomeButton = null;
  }
}
