/*
 * Binds the views of LoginAccountDelActivity by id and wires the agreement icon and delete button
 * to onSelectImg and onLoginDelClick. The two clickable views are kept in fields so unbind can
 * remove their listeners after clearing the activity's fields. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.lorrenor.charge.user.ui.mine.delaccount.activity;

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

public class LoginAccountDelActivity_ViewBinding implements Unbinder {
  private LoginAccountDelActivity target;

  /**
   * Kept so unbind can detach this view's click listener; the activity's own field is nulled
   * first.
   */
  private View selectImgView;

  private View delAccountBtnView;

  @UiThread
  public LoginAccountDelActivity_ViewBinding(LoginAccountDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAccountDelActivity_ViewBinding(final LoginAccountDelActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    // The description string is used in the error if the id is missing, and names both the field
    // and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.select_icon_img, "field 'selectImg' and method 'onSelectImg'");
    target.selectImg = Utils.castView(view, R.id.select_icon_img, "field 'selectImg'", ImageView.class);
    selectImgView = view;
    // DebouncingOnClickListener forwards the click to onSelectImg, with the library's debounce
    // dropping further clicks that follow too soon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectImg();
      }
    });
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.login_del_agreement_view, "field 'agreementView'", Button.class);
    view = Utils.findRequiredView(source, R.id.login_del_btn, "field 'delAccountBtn' and method 'onLoginDelClick'");
    target.delAccountBtn = Utils.castView(view, R.id.login_del_btn, "field 'delAccountBtn'", Button.class);
    delAccountBtnView = view;
    // Delete button clicks reach onLoginDelClick, which still checks the agreement and fee flags
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginDelClick();
      }
    });
    target.priceRemarkView = Utils.findRequiredViewAsType(source, R.id.price_remark_text, "field 'priceRemarkView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAccountDelActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.selectImg = null;
    target.agreementView = null;
    target.delAccountBtn = null;
    target.priceRemarkView = null;

    // Listeners are removed so the views no longer reference the binding, and through it the
    // activity.
    selectImgView.setOnClickListener(null);
    selectImgView = null;
    delAccountBtnView.setOnClickListener(null);
    delAccountBtnView = null;
  }
}
