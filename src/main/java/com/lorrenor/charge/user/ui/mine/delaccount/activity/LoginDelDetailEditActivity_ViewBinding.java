/*
 * Binds the views of LoginDelDetailEditActivity by id and wires the code button to onSmsCode and
 * the next button to onNextClick. The clickable views are kept in fields so unbind can remove
 * their listeners after nulling the activity's fields. The one-argument constructor searches the
 * window's decor view. unbind may run only once; a second call throws IllegalStateException.
 */
package com.lorrenor.charge.user.ui.mine.delaccount.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.google.android.material.textfield.TextInputEditText;

public class LoginDelDetailEditActivity_ViewBinding implements Unbinder {
  private LoginDelDetailEditActivity target;

  /**
   * Kept so unbind can detach the code button's listener once the activity field is cleared.
   */
  private View codeBtnView;

  private View nextBtnView;

  @UiThread
  public LoginDelDetailEditActivity_ViewBinding(LoginDelDetailEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginDelDetailEditActivity_ViewBinding(final LoginDelDetailEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneText'", TextView.class);
    // The field is typed TextInputEditText, so the layout's et_code view must be one or the cast
    // fails with the field named in the message.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEdit'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onSmsCode'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    // Debounced listener forwarding to onSmsCode; the activity still checks the network and the
    // phone text itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSmsCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // Debounced listener forwarding to onNextClick, which validates input before verification
    // starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDelDetailEditActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.phoneText = null;
    target.codeEdit = null;
    target.codeBtn = null;
    target.nextBtn = null;

    // Removing both listeners stops them from holding the binding, and through it the activity,
    // after unbind.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
