/*
 * Connects RegisterAddCarActivity's annotated fields to views in its window and sends clicks on
 * the save button to submitCar. The constructor finds each view by id and casts it, and fails if a
 * view is missing or has the wrong type. unbind reverses this by nulling the fields and removing
 * the click listener, and it can run only once.
 */
package com.lorrenor.charge.user.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class RegisterAddCarActivity_ViewBinding implements Unbinder {
  private RegisterAddCarActivity target;

  /**
   * The save view is kept apart from target.saveBtn so that unbind can still remove the listener
   * after that field has been cleared.
   */
  private View saveView;

  @UiThread
  public RegisterAddCarActivity_ViewBinding(RegisterAddCarActivity target) {
    // The decor view is used as the root, so view lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAddCarActivity_ViewBinding(final RegisterAddCarActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.carNumEdt = Utils.findRequiredViewAsType(source, R.id.car_num_edit, "field 'carNumEdt'", EditText.class);
    target.carNameEdt = Utils.findRequiredViewAsType(source, R.id.car_name_edit, "field 'carNameEdt'", EditText.class);
    target.carTypeEdt = Utils.findRequiredViewAsType(source, R.id.car_type_edit, "field 'carTypeEdt'", EditText.class);
    target.frameNumEdt = Utils.findRequiredViewAsType(source, R.id.fram_num_edit, "field 'frameNumEdt'", EditText.class);
    target.batteryNumEdt = Utils.findRequiredViewAsType(source, R.id.battery_num_edit, "field 'batteryNumEdt'", EditText.class);
    target.motorNumEdt = Utils.findRequiredViewAsType(source, R.id.motor_num_edit, "field 'motorNumEdt'", EditText.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    // One lookup serves both the field and the click method, and the description string names both
    // so a failure message covers each.
    View view = Utils.findRequiredView(source, R.id.save, "field 'saveBtn' and method 'submitCar'");
    target.saveBtn = Utils.castView(view, R.id.save, "field 'saveBtn'", Button.class);
    saveView = view;
    // DebouncingOnClickListener drops a click that follows a handled one too quickly, so a double
    // tap does not call submitCar twice.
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
    RegisterAddCarActivity target = this.target;
    // A second call to unbind throws, because the line below sets target to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.carNumEdt = null;
    target.carNameEdt = null;
    target.carTypeEdt = null;
    target.frameNumEdt = null;
    target.batteryNumEdt = null;
    target.motorNumEdt = null;
    target.imgIcon = null;
    target.saveBtn = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
