/*
 * Assigns the fragment's frame-animation view, found by id in the given root view, to its
 * chargingCarImg field. The view is required, so a layout without that id fails the lookup. unbind
 * clears the field and throws if the bindings were already cleared.
 */
package com.lorrenor.charge.user.ui.charging.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.MyImageFrameCustomView;

public class RenewalFragment_ViewBinding implements Unbinder {
  private RenewalFragment target;

  @UiThread
  public RenewalFragment_ViewBinding(RenewalFragment target, View source) {
    this.target = target;

    target.chargingCarImg = Utils.findRequiredViewAsType(source, R.id.charging_car_img, "field 'chargingCarImg'", MyImageFrameCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargingCarImg = null;
  }
}
