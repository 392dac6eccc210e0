/*
 * Connects InvoiceDetailtActivity's @BindView fields and @OnClick methods to the views found under
 * a root view. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor fills each field with Utils.findRequiredViewAsType and attaches
 * DebouncingOnClickListener instances to again_send_btn and del_icon, which call editEmailSubmit
 * and delEmail. unbind sets the fields to null and removes both listeners. Calling it a second
 * time throws IllegalStateException.
 */
package com.lorrenor.charge.user.ui.mine.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.MyScrollView;

public class InvoiceDetailtActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind runs and set to null there, which is how a repeated unbind is detected.
   */
  private InvoiceDetailtActivity target;

  /**
   * Kept so unbind can detach the click listener. The same view also fills the field againSendBtn.
   */
  private View againSendBtnView;

  /**
   * The activity has no field for del_icon, so this is the only reference kept to it.
   */
  private View delIconView;

  @UiThread
  public InvoiceDetailtActivity_ViewBinding(InvoiceDetailtActivity target) {
    // The decor view contains the whole window content, so every bound id is looked up inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailtActivity_ViewBinding(final InvoiceDetailtActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    // Looked up once as a plain View and then cast, because it serves both a field and a click
    // method. The description names both, so the error for a missing view mentions each of them.
    View view = Utils.findRequiredView(source, R.id.again_send_btn, "field 'againSendBtn' and method 'editEmailSubmit'");
    target.againSendBtn = Utils.castView(view, R.id.again_send_btn, "field 'againSendBtn'", Button.class);
    againSendBtnView = view;
    // The debouncing listener ignores a rapid second tap, so a double tap does not submit the
    // email twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editEmailSubmit();
      }
    });
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", MyScrollView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.invoice_state_view, "field 'stateView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.invoice_type_view, "field 'typeView'", TextView.class);
    target.invoiceNumView = Utils.findRequiredViewAsType(source, R.id.invoice_num_view, "field 'invoiceNumView'", TextView.class);
    target.idNumLinear = Utils.findRequiredViewAsType(source, R.id.id_num_linear, "field 'idNumLinear'", LinearLayout.class);
    target.headTypeView = Utils.findRequiredViewAsType(source, R.id.invoice_head_type_view, "field 'headTypeView'", TextView.class);
    target.headNameView = Utils.findRequiredViewAsType(source, R.id.invoice_head_name_view, "field 'headNameView'", TextView.class);
    target.idNumView = Utils.findRequiredViewAsType(source, R.id.id_num_view, "field 'idNumView'", TextView.class);
    target.invoiceContentView = Utils.findRequiredViewAsType(source, R.id.invoice_content_view, "field 'invoiceContentView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.invoice_price_view, "field 'priceView'", TextView.class);
    target.bankNameView = Utils.findRequiredViewAsType(source, R.id.invoice_bank_name_view, "field 'bankNameView'", TextView.class);
    target.eamilRelative = Utils.findRequiredViewAsType(source, R.id.eamil_reative, "field 'eamilRelative'", LinearLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.invoice_address_view, "field 'addressView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.invoice_phone_view, "field 'phoneView'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.invoice_email_view, "field 'emailView'", TextView.class);
    // The local view variable is reused for del_icon. Only its click is bound, and no field is
    // set.
    view = Utils.findRequiredView(source, R.id.del_icon, "method 'delEmail'");
    delIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailtActivity target = this.target;
    // Prevents unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.againSendBtn = null;
    target.myScrollView = null;
    target.stateView = null;
    target.typeView = null;
    target.invoiceNumView = null;
    target.idNumLinear = null;
    target.headTypeView = null;
    target.headNameView = null;
    target.idNumView = null;
    target.invoiceContentView = null;
    target.priceView = null;
    target.bankNameView = null;
    target.eamilRelative = null;
    target.addressView = null;
    target.phoneView = null;
    target.emailView = null;

    // Removing the listeners means the views no longer hold lambdas that point back at the
    // activity.
    againSendBtnView.setOnClickListener(null);
    againSendBtnView = null;
    delIconView.setOnClickListener(null);
    delIconView = null;
  }
}
