/*
 * Binds PwdModifyActivity to its layout: the constructor finds the title bar, the three password
 * fields and the commit button, stores them in the activity's fields, and sends commit clicks to
 * submitCommitClick. unbind reverses this and can run only once for each binding.
 */
package com.lorrenor.charge.user.ui.mine.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.google.android.material.textfield.TextInputEditText;

public class PwdModifyActivity_ViewBinding implements Unbinder {
  private PwdModifyActivity target;

  private View commitView;

  @UiThread
  public PwdModifyActivity_ViewBinding(PwdModifyActivity target) {
    // With no explicit root view, ids are searched in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdModifyActivity_ViewBinding(final PwdModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without these ids fails at binding time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.oldPwdView = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwdView'", TextInputEditText.class);
    target.newPwdView = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwdView'", TextInputEditText.class);
    target.rePwdView = Utils.findRequiredViewAsType(source, R.id.re_new_pwd, "field 'rePwdView'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'submitCommitClick'");
    commitView = view;
    // The debouncing listener drops a click that follows the previous one too closely, so a double
    // tap does not send two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCommitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdModifyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.oldPwdView = null;
    target.newPwdView = null;
    target.rePwdView = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the released activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
