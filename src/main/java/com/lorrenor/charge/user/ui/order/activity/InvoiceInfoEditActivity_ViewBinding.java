/*
 * Connects InvoiceInfoEditActivity's view fields and click methods to the views of a layout tree.
 * The constructor looks up each required view by id and assigns it to the matching target field.
 * It also sets debounced click listeners that call selectEmailInvoice, selectPaperInvoice and
 * submitInvoiceInfo. It keeps the three clickable views so that unbind can detach their listeners
 * after nulling every bound field.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.MyScrollView;

public class InvoiceInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private InvoiceInfoEditActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View view2131296689;

  private View view2131297186;

  private View view2131297605;

  @UiThread
  public InvoiceInfoEditActivity_ViewBinding(InvoiceInfoEditActivity target) {
    // Binds against the activity's decor view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoEditActivity_ViewBinding(final InvoiceInfoEditActivity target, View source) {
    this.target = target;
 
    target.titleBar=Utils.findRequiredViewAsType(source, R.id.title_bar_view,"field 'titleBar'", TitleBar.class);
    target.myScrollView=Utils.findRequiredViewAsType(source, R.id.my_scroll_view,"field 'myScrollView'", MyScrollView.class);
    // This view is both stored in a field and used as a click target, so it is found once and then
    // cast. The description string names both uses for the error message when the view is missing.
    View view=Utils.findRequiredView(source, R.id.email_invoice_linear,"field 'emailInvoiceLinear' and method 'selectEmailInvoice'");
    target.emailInvoiceLinear=Utils.castView(view, R.id.email_invoice_linear,"field 'emailInvoiceLinear'", LinearLayout.class);
    view2131296689 = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one already being
    // handled, which keeps a double tap from selecting or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEmailInvoice();
      }
    });
    view=Utils.findRequiredView(source, R.id.paper_invoce_linear,"field 'paperInvoiveLinear' and method 'selectPaperInvoice'");
    target.paperInvoiveLinear=Utils.castView(view, R.id.paper_invoce_linear,"field 'paperInvoiveLinear'", LinearLayout.class);
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPaperInvoice();
      }
    });
    target.remarkText=Utils.findRequiredViewAsType(source, R.id.remark_text,"field 'remarkText'", TextView.class);
    target.radioGroup=Utils.findRequiredViewAsType(source, R.id.rg,"field 'radioGroup'", RadioGroup.class);
    target.idNumLinear=Utils.findRequiredViewAsType(source, R.id.id_num_linear,"field 'idNumLinear'", LinearLayout.class);
    target.invoiceHeadedit=Utils.findRequiredViewAsType(source, R.id.invoice_head_edit,"field 'invoiceHeadedit'", EditText.class);
    target.idNumEdit=Utils.findRequiredViewAsType(source, R.id.id_num_edit,"field 'idNumEdit'", EditText.class);
    target.servicePriceText=Utils.findRequiredViewAsType(source, R.id.service_price_text,"field 'servicePriceText'", TextView.class);
    target.invoicePriceText=Utils.findRequiredViewAsType(source, R.id.invoice_price_text,"field 'invoicePriceText'", TextView.class);
    target.bankAccountNumEdit=Utils.findRequiredViewAsType(source, R.id.bank_account_num_edit,"field 'bankAccountNumEdit'", EditText.class);
    target.emailLinear=Utils.findRequiredViewAsType(source, R.id.email_linear,"field 'emailLinear'", LinearLayout.class);
    target.emailEdit=Utils.findRequiredViewAsType(source, R.id.email_edit,"field 'emailEdit'", EditText.class);
    target.addresEdit=Utils.findRequiredViewAsType(source, R.id.address_edit,"field 'addresEdit'", EditText.class);
    target.phoneEdit=Utils.findRequiredViewAsType(source, R.id.phone_edit,"field 'phoneEdit'", EditText.class);
    target.toastView=Utils.findRequiredViewAsType(source, R.id.toast_view,"field 'toastView'", TextView.class);
    // The submit button is bound only for its click, with no field on the activity.
    view=Utils.findRequiredView(source, R.id.sub_invoice_info_btn,"method 'submitInvoiceInfo'");
    view2131297605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitInvoiceInfo();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoEditActivity target = this.target;
    // A second call to unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
 
    this.target = null;

    target.titleBar = null;
    target.myScrollView = null;
    target.emailInvoiceLinear = null;
    target.paperInvoiveLinear = null;
    target.remarkText = null;
    target.radioGroup = null;
    target.idNumLinear = null;
    target.invoiceHeadedit = null;
    target.idNumEdit = null;
    target.servicePriceText = null;
    target.invoicePriceText = null;
    target.bankAccountNumEdit = null;
    target.emailLinear = null;
    target.emailEdit = null;
    target.addresEdit = null;
    target.phoneEdit = null;
    target.toastView = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297605.setOnClickListener(null);
    view2131297605 = null;

  }
}
