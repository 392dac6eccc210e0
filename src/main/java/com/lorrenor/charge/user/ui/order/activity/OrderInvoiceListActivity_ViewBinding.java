/*
 * Binds the five annotated view fields of OrderInvoiceListActivity to views found by id, and
 * clears them again on unbind.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderInvoiceListActivity_ViewBinding implements Unbinder {
  private OrderInvoiceListActivity target;

  @UiThread
  public OrderInvoiceListActivity_ViewBinding(OrderInvoiceListActivity target) {
    // Given only the activity, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInvoiceListActivity_ViewBinding(OrderInvoiceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType casts to the given class and fails when the id is missing; the quoted
    // field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInvoiceListActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyText = null;
  }
}
