/*
 * Binds ForgetPwdActivity's annotated fields to views in its layout and wires the code and commit
 * buttons to getSmsCode and commintPwd. The constructor looks up each id under a root view and
 * casts it, failing at once if a required view is absent or has the wrong type. unbind reverses
 * all of this and may run only once. The two button views are kept in their own fields so unbind
 * can detach their listeners after the activity's fields are nulled.
 */
package com.lorrenor.charge.user.ui.login.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.MyScrollView;
import com.google.android.material.textfield.TextInputEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View codeBtnView;
  private View commitBtnView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEdit'", TextInputEditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEdit'", TextInputEditText.class);
    target.verifyPwdEdit = Utils.findRequiredViewAsType(source, R.id.verify_et_pwd, "field 'verifyPwdEdit'", TextInputEditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEdit'", TextInputEditText.class);
    // The code button is both a field and a click target, so it is looked up once, cast for the
    // field, and kept in codeBtnView for listener removal.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'getSmsCode'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls getSmsCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSmsCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commitBtn' and method 'commintPwd'");
    target.commitBtn = Utils.castView(view, R.id.commit, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commintPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.mobileEdit = null;
    target.pwdEdit = null;
    target.verifyPwdEdit = null;
    target.codeEdit = null;
    target.codeBtn = null;
    target.commitBtn = null;

    // The listeners capture target, so removing them from the kept views stops the views from
    // holding on to the activity.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
