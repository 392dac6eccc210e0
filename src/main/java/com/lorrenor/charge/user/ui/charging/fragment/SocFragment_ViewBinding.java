/*
 * Finds the battery progress view and the marquee view by id in the given root view and assigns
 * them to the fragment's fields. Both views are required, so the lookup fails if the layout lacks
 * either id. unbind sets both fields back to null and throws if it runs a second time.
 */
package com.lorrenor.charge.user.ui.charging.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.round.BatteryProgress;
import com.sunfusheng.marqueeview.MarqueeView;

public class SocFragment_ViewBinding implements Unbinder {
  private SocFragment target;

  @UiThread
  public SocFragment_ViewBinding(SocFragment target, View source) {
    this.target = target;

    target.batteryProgress = Utils.findRequiredViewAsType(source, R.id.batter_progress, "field 'batteryProgress'", BatteryProgress.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batteryProgress = null;
    target.marqueeView = null;
  }
}
