/*
 * Binds the add-car screen's title bar, plate-number field, icon and save button into the
 * activity's fields, and routes save-button clicks to the activity's submitCar through a debounced
 * listener. The views are looked up under a root view, so the layout must be inflated before
 * binding. unbind reverses every assignment, detaches the click listener, and may run only once.
 */
package com.lorrenor.charge.user.ui.charging.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class ChargingAddCarActivity_ViewBinding implements Unbinder {
  private ChargingAddCarActivity target;

  /**
   * Kept so unbind can detach the click listener; the target's saveBtn field is cleared
   * separately.
   */
  private View saveView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public ChargingAddCarActivity_ViewBinding(ChargingAddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingAddCarActivity_ViewBinding(final ChargingAddCarActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.carNumEdt = Utils.findRequiredViewAsType(source, R.id.car_num_edit, "field 'carNumEdt'", EditText.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    // One view backs both the saveBtn field and the click handler, so it is looked up once and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.save, "field 'saveBtn' and method 'submitCar'");
    target.saveBtn = Utils.castView(view, R.id.save, "field 'saveBtn'", Button.class);
    saveView = view;
    // Debouncing drops further clicks that arrive before the main loop re-enables clicks, so a
    // fast double tap calls submitCar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingAddCarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.carNumEdt = null;
    target.imgIcon = null;
    target.saveBtn = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
