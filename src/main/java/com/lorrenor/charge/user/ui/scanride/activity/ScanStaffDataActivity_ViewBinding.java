/*
 * Binds ScanStaffDataActivity's title bar, three text views and ride button to fields by id. It
 * attaches no listeners because the activity subscribes to the ride button itself. unbind nulls
 * every field and refuses a second call.
 */
package com.lorrenor.charge.user.ui.scanride.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class ScanStaffDataActivity_ViewBinding implements Unbinder {
  private ScanStaffDataActivity target;

  @UiThread
  public ScanStaffDataActivity_ViewBinding(ScanStaffDataActivity target) {
    // Uses the decor view as the search root, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanStaffDataActivity_ViewBinding(ScanStaffDataActivity target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of the wrong class throws, with the field
    // name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.worker_name_text, "field 'nameText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.worker_phone_text, "field 'phoneText'", TextView.class);
    target.rideBtn = Utils.findRequiredViewAsType(source, R.id.ride_btn, "field 'rideBtn'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ScanStaffDataActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentText = null;
    target.nameText = null;
    target.phoneText = null;
    target.rideBtn = null;
  }
}
