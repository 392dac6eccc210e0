/*
 * Connects NoFeelPayActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's fields, and routes clicks on the submit and setting buttons to
 * addCarClick and settingABCClick. It keeps the two button views so that unbind can detach their
 * listeners after clearing every field.
 */
package com.lorrenor.charge.user.ui.mine.activity;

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

public class NoFeelPayActivity_ViewBinding implements Unbinder {
  private NoFeelPayActivity target;

  private View submitBtnView;

  private View settingBtnView;

  @UiThread
  public NoFeelPayActivity_ViewBinding(NoFeelPayActivity target) {
    // When only the activity is given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoFeelPayActivity_ViewBinding(final NoFeelPayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.carIdEdit = Utils.findRequiredViewAsType(source, R.id.car_id_edit, "field 'carIdEdit'", EditText.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    // The lookup requires the id to exist; the description names both the field and the method
    // that need this view, for the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'subBtn' and method 'addCarClick'");
    target.subBtn = Utils.castView(view, R.id.submit_btn, "field 'subBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener collapses rapid repeated taps into one call of addCarClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'settingBtn' and method 'settingABCClick'");
    target.settingBtn = Utils.castView(view, R.id.setting_btn, "field 'settingBtn'", Button.class);
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingABCClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoFeelPayActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.carIdEdit = null;
    target.imgIcon = null;
    target.subBtn = null;
    target.settingBtn = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
  }
}
