/*
 * Wires PayForLoginActivity's fields and click handlers with ButterKnife. The constructor looks up
 * each required view by id under the source view and casts it to the field's type. It also hooks
 * the code and login buttons to getSmsCode and payForLogin through debouncing listeners. unbind
 * reverses this: it clears the activity's fields, detaches both listeners and drops its own
 * references. A second call to unbind throws IllegalStateException.
 */
package com.lorrenor.charge.user.ui.login.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.MyScrollView;
import com.google.android.material.textfield.TextInputEditText;

public class PayForLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PayForLoginActivity target;

  /**
   * The code button, kept so unbind can remove its click listener.
   */
  private View view7f090109;

  /**
   * The login button, kept so unbind can remove its click listener.
   */
  private View view7f0903b6;

  @UiThread
  public PayForLoginActivity_ViewBinding(PayForLoginActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayForLoginActivity_ViewBinding(final PayForLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", TextInputEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TextInputEditText.class);
    // The view is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'getSmsCode'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    view7f090109 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap calls getSmsCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_for_login, "field 'payForLoginBtn' and method 'payForLogin'");
    target.payForLoginBtn = Utils.castView(view, R.id.pay_for_login, "field 'payForLoginBtn'", Button.class);
    view7f0903b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payForLogin();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayForLoginActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etMobile = null;
    target.etCode = null;
    target.codeBtn = null;
    target.payForLoginBtn = null;
    target.scrollView = null;

    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
  }
}
