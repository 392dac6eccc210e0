/*
 * Binds LoginActivity's annotated fields to views in its layout and wires three click targets: the
 * eye icon to eyeViewClick, the login button to loginClick and the agreement icon to
 * selectAgreementClick. Each lookup under the root view is required and cast, so a missing or
 * mistyped view fails at bind time. The three clickable views are kept in their own fields so
 * unbind can remove their listeners. unbind nulls every bound field and then detaches those
 * listeners, and may run only once.
 */
package com.lorrenor.charge.user.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.MyScrollView;
import com.google.android.material.textfield.TextInputEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View eyeViewToggle;
  private View loginBtnView;
  private View selectImgView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so each id must be in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEdit'", TextInputEditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEdit'", TextInputEditText.class);
    // ivEye, loginBtn and selectImg each need a field and a click handler, so each is looked up
    // once, cast, and kept in its own View field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'eyeViewClick'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    eyeViewToggle = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so rapid taps do not toggle visibility twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eyeViewClick();
      }
    });
    // registerBtn and forgetPwdBtn are bound as fields only; their clicks are handled by the
    // activity's own throttled RxView subscriptions.
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register, "field 'registerBtn'", Button.class);
    target.forgetPwdBtn = Utils.findRequiredViewAsType(source, R.id.forgetPwdBtn, "field 'forgetPwdBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'loginClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_icon_img, "field 'selectImg' and method 'selectAgreementClick'");
    target.selectImg = Utils.castView(view, R.id.select_icon_img, "field 'selectImg'", ImageView.class);
    selectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAgreementClick();
      }
    });
    // The agreement text view is bound last; initView and initData set its text and movement
    // method.
    target.loginAgreementView = Utils.findRequiredViewAsType(source, R.id.login_agreement_text, "field 'loginAgreementView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.mobileEdit = null;
    target.pwdEdit = null;
    target.ivEye = null;
    target.registerBtn = null;
    target.forgetPwdBtn = null;
    target.loginBtn = null;
    target.selectImg = null;
    target.loginAgreementView = null;

    // The anonymous listeners capture target, so they are detached from the kept views after the
    // fields are nulled; the views then hold no handler that references the activity.
    eyeViewToggle.setOnClickListener(null);
    eyeViewToggle = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    selectImgView.setOnClickListener(null);
    selectImgView = null;
  }
}
