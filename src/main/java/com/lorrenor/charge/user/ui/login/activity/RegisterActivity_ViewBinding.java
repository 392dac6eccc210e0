/*
 * Wires RegisterActivity's fields and click handlers with ButterKnife. The constructor finds each
 * required view by id under the source view and casts it to its field's type. Three views also get
 * debouncing click listeners: the code button calls getSmsCode, the register button calls
 * resgisterUser, and the checkbox image calls selectAgreementClick. unbind clears all nine fields,
 * detaches the three listeners and drops its own references; a second call throws
 * IllegalStateException.
 */
package com.lorrenor.charge.user.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.MyScrollView;
import com.google.android.material.textfield.TextInputEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so a repeated unbind can be detected.
   */
  private RegisterActivity target;

  /**
   * The code button, kept so unbind can detach its listener.
   */
  private View view7f090109;

  /**
   * The register button, kept so unbind can detach its listener.
   */
  private View view7f09048c;

  /**
   * The checkbox image, kept so unbind can detach its listener.
   */
  private View view7f0904dd;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches under the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view type does not match; the quoted text
    // names the field in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", TextInputEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TextInputEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'getSmsCode'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    view7f090109 = view;
    // Debouncing drops rapid repeat taps, so a quick double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'registerBtn' and method 'resgisterUser'");
    target.registerBtn = Utils.castView(view, R.id.register, "field 'registerBtn'", Button.class);
    view7f09048c = view;
    // A double tap on register reaches resgisterUser once, which keeps the presenter from
    // receiving two register calls from one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resgisterUser();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    // The same view serves as selectImg and as the toggle's click target, so a tap on the image
    // flips agreementChecked.
    view = Utils.findRequiredView(source, R.id.select_icon_img, "field 'selectImg' and method 'selectAgreementClick'");
    target.selectImg = Utils.castView(view, R.id.select_icon_img, "field 'selectImg'", ImageView.class);
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAgreementClick();
      }
    });
    target.registerAgreementView = Utils.findRequiredViewAsType(source, R.id.register_agreement_text, "field 'registerAgreementView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etMobile = null;
    target.etPwd = null;
    target.etCode = null;
    target.codeBtn = null;
    target.registerBtn = null;
    target.scrollView = null;
    target.selectImg = null;
    target.registerAgreementView = null;

    // Removing listeners breaks the links from the views back to this activity's methods.
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f09048c.setOnClickListener(null);
    view7f09048c = null;
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
  }
}
