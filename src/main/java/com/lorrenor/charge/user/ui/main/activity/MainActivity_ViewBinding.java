/*
 * Finds MainActivity's views in a view tree, stores them in the activity's fields, and attaches
 * click listeners that call the activity's handler methods. The one-argument constructor searches
 * the window's decor view, and the two-argument constructor searches any given root. Both the wave
 * progress view and the charging layout route taps to scanOrCharging. Each clickable view is also
 * kept in a private field so that unbind can detach its listener. unbind clears the bound fields
 * and the listeners, and it can run only once per binding.
 */
package com.lorrenor.charge.user.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.CustomViewPager;
import com.lorrenor.charge.user.ui.widget.round.WaveProgressView2;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as cleared.
   */
  private MainActivity target;

  private View waveProgressClickView;

  private View homeLinearView;

  private View mineLinearView;

  /**
   * The charging layout has no field on the activity, so this is the only reference unbind can use
   * to remove its listener.
   */
  private View chargingLayoutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's inflated layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.my_viewpage, "field 'mViewPage'", CustomViewPager.class);
    // One lookup serves both the field and the click method; the library call throws with this
    // description if the id is absent from the tree.
    view = Utils.findRequiredView(source, R.id.wave_progress_view, "field 'waveProgressView' and method 'scanOrCharging'");
    target.waveProgressView = Utils.castView(view, R.id.wave_progress_view, "field 'waveProgressView'", WaveProgressView2.class);
    waveProgressClickView = view;
    // The debouncing listener suppresses a second tap that arrives before the first has been
    // handled, so scanOrCharging is not called twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanOrCharging();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_linear, "field 'homeLinear' and method 'clickHomeLinear'");
    target.homeLinear = Utils.castView(view, R.id.home_linear, "field 'homeLinear'", LinearLayout.class);
    homeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHomeLinear();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_linear, "field 'mineLinear' and method 'clickMineLinear'");
    target.mineLinear = Utils.castView(view, R.id.mine_linear, "field 'mineLinear'", LinearLayout.class);
    mineLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMineLinear();
      }
    });
    target.homeImg = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'homeImg'", ImageView.class);
    target.mineImg = Utils.findRequiredViewAsType(source, R.id.mine_image, "field 'mineImg'", ImageView.class);
    target.homeText = Utils.findRequiredViewAsType(source, R.id.home_text, "field 'homeText'", TextView.class);
    target.mineText = Utils.findRequiredViewAsType(source, R.id.mine_text, "field 'mineText'", TextView.class);
    // This layout is bound only for its click, to the same scanOrCharging handler as the wave
    // view.
    view = Utils.findRequiredView(source, R.id.charging_layout, "method 'scanOrCharging'");
    chargingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanOrCharging();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPage = null;
    target.waveProgressView = null;
    target.homeLinear = null;
    target.mineLinear = null;
    target.homeImg = null;
    target.mineImg = null;
    target.homeText = null;
    target.mineText = null;

    // Removing the listeners stops these views from holding anonymous classes that refer back to
    // the activity.
    waveProgressClickView.setOnClickListener(null);
    waveProgressClickView = null;
    homeLinearView.setOnClickListener(null);
    homeLinearView = null;
    mineLinearView.setOnClickListener(null);
    mineLinearView = null;
    chargingLayoutView.setOnClickListener(null);
    chargingLayoutView = null;
  }
}
