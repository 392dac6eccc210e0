/*
 * Binds RiderDataEditActivity's title bar, two input fields and submit button from its layout. No
 * click listeners are attached here because the activity subscribes to the button itself. unbind
 * clears all four fields and throws if called a second time.
 */
package com.lorrenor.charge.user.ui.scanride.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class RiderDataEditActivity_ViewBinding implements Unbinder {
  private RiderDataEditActivity target;

  @UiThread
  public RiderDataEditActivity_ViewBinding(RiderDataEditActivity target) {
    // Resolves views against the decor view, so the layout has to be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiderDataEditActivity_ViewBinding(RiderDataEditActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails at binding time rather than later.
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.ride_number_edit, "field 'numberEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.ride_phone_edit, "field 'phoneEdit'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RiderDataEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.numberEdit = null;
    target.phoneEdit = null;
    target.submitBtn = null;
  }
}
