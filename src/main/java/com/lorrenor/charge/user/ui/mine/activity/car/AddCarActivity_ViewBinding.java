/*
 * Connects AddCarActivity's annotated fields to layout views by id, and routes taps on the save
 * button to submitCar. Every lookup is required, so a missing id or a wrong view type fails while
 * binding instead of leaving a null field. unbind undoes all of this, and it can only run once.
 */
package com.lorrenor.charge.user.ui.mine.activity.car;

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

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  private View saveView;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.carNumEdt = Utils.findRequiredViewAsType(source, R.id.car_num_edit, "field 'carNumEdt'", EditText.class);
    target.carNameEdt = Utils.findRequiredViewAsType(source, R.id.car_name_edit, "field 'carNameEdt'", EditText.class);
    target.carTypeEdt = Utils.findRequiredViewAsType(source, R.id.car_type_edit, "field 'carTypeEdt'", EditText.class);
    target.frameNumEdt = Utils.findRequiredViewAsType(source, R.id.fram_num_edit, "field 'frameNumEdt'", EditText.class);
    target.batteryNumEdt = Utils.findRequiredViewAsType(source, R.id.battery_num_edit, "field 'batteryNumEdt'", EditText.class);
    target.motorNumEdt = Utils.findRequiredViewAsType(source, R.id.motor_num_edit, "field 'motorNumEdt'", EditText.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    // One lookup serves both the saveBtn field and the click handler. It is kept in saveView so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'saveBtn' and method 'submitCar'");
    target.saveBtn = Utils.castView(view, R.id.save, "field 'saveBtn'", Button.class);
    saveView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls submitCar only
    // once.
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
    AddCarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Clears the click listener so the button no longer holds the activity through the anonymous
    // class.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
