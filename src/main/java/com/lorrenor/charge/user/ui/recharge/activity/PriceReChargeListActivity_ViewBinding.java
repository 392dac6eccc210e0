/*
 * Wires the six views of the recharge list screen into PriceReChargeListActivity's @BindView
 * fields by id and nulls them on unbind. A missing id or wrong view type fails while binding
 * rather than on first use.
 */
package com.lorrenor.charge.user.ui.recharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class PriceReChargeListActivity_ViewBinding implements Unbinder {
  private PriceReChargeListActivity target;

  /**
   * Uses the decor view, so the activity's content view must already be set.
   */
  @UiThread
  public PriceReChargeListActivity_ViewBinding(PriceReChargeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is independent, so their order does not matter; every field is set before the
   * constructor returns.
   */
  @UiThread
  public PriceReChargeListActivity_ViewBinding(PriceReChargeListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.rechargeTitleText = Utils.findRequiredViewAsType(source, R.id.recharge_title_text, "field 'rechargeTitleText'", TextView.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceText'", TextView.class);
    target.priceRecycler = Utils.findRequiredViewAsType(source, R.id.price_recycleView, "field 'priceRecycler'", RecyclerView.class);
    target.payTypeRecycler = Utils.findRequiredViewAsType(source, R.id.pay_type_recycler, "field 'payTypeRecycler'", RecyclerView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
  }

  /**
   * Clearing target first makes a repeated unbind throw. Nulling the fields releases the views
   * from the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PriceReChargeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rechargeTitleText = null;
    target.balanceText = null;
    target.priceRecycler = null;
    target.payTypeRecycler = null;
    target.payBtn = null;
  }
}
