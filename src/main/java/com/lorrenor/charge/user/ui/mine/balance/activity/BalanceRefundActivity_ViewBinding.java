/*
 * Wires BalanceRefundActivity to its layout. It fills the five view fields and attaches a
 * debounced click listener that calls onSubmitInfo on the submit button. unbind succeeds only
 * once, because target is cleared on the first call.
 */
package com.lorrenor.charge.user.ui.mine.balance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

/**
 * Assigns the activity's view fields and the submit button's click handler. unbind() reverses this.
 */
public class BalanceRefundActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the guard against a second unbind.
   */
  private BalanceRefundActivity target;

  private View viewSubmitRefundBtn;

  @UiThread
  public BalanceRefundActivity_ViewBinding(BalanceRefundActivity target) {
    // The whole window content is searched, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceRefundActivity_ViewBinding(final BalanceRefundActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.refund_price_text, "field 'priceText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    // This is the only click binding, so the submit button is the only view whose listener has to
    // be detached.
    view = Utils.findRequiredView(source, R.id.submit_refund_btn, "method 'onSubmitInfo'");
    viewSubmitRefundBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceRefundActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.priceText = null;
    target.recyclerView = null;
    target.emptyText = null;
    target.emptyImg = null;

    // Detaching the listener drops the button's reference to the activity through the anonymous
    // listener.
    viewSubmitRefundBtn.setOnClickListener(null);
    viewSubmitRefundBtn = null;
  }
}
