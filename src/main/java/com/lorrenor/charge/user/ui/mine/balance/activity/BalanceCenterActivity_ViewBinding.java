/*
 * Wires BalanceCenterActivity to its layout. It fills the activity's five view fields and attaches
 * debounced click listeners to six views that call its four handler methods. unbind may succeed
 * only once, because clearing target is what marks the bindings as gone.
 */
package com.lorrenor.charge.user.ui.mine.balance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Assigns the activity's view fields and click handlers from the layout. unbind() reverses this.
 */
public class BalanceCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind fail.
   */
  private BalanceCenterActivity target;

  private View viewHistoryPayInto;

  private View viewChargeHistoryLinea;

  private View viewRefundHistoryLinear;

  private View viewRefundImgInto;

  private View viewRefundBtn;

  private View viewScanChargeBtn;

  @UiThread
  public BalanceCenterActivity_ViewBinding(BalanceCenterActivity target) {
    // Using the window's decor view as the root means every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceCenterActivity_ViewBinding(final BalanceCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field description names the culprit in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.priceTitleText = Utils.findRequiredViewAsType(source, R.id.use_title_price_view, "field 'priceTitleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.peice_text, "field 'priceText'", TextView.class);
    target.payRechargeBtn = Utils.findRequiredViewAsType(source, R.id.pay_recharge_btn, "field 'payRechargeBtn'", Button.class);
    // Two views share one handler. Each is kept in its own field so that unbind() can detach both.
    view = Utils.findRequiredView(source, R.id.history_pay_into, "method 'joinReChargePriceActivity'");
    viewHistoryPayInto = view;
    // ButterKnife's debouncing listener ignores further debounced clicks until the current one has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinReChargePriceActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_history_linea, "method 'joinReChargePriceActivity'");
    viewChargeHistoryLinea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinReChargePriceActivity();
      }
    });
    // The refund-history row and its arrow image both call joinRefundHistoryActivity.
    view = Utils.findRequiredView(source, R.id.refund_history_linear, "method 'joinRefundHistoryActivity'");
    viewRefundHistoryLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinRefundHistoryActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_img_into, "method 'joinRefundHistoryActivity'");
    viewRefundImgInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinRefundHistoryActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_btn, "method 'balanceWithdrawBtn'");
    viewRefundBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.balanceWithdrawBtn();
      }
    });
    // Only joinScan applies the arrears check; the other bound handlers check only login.
    view = Utils.findRequiredView(source, R.id.scan_charge_btn, "method 'joinScan'");
    viewScanChargeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceCenterActivity target = this.target;
    // A repeated unbind throws instead of silently dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.titleBar = null;
    target.refreshLayout = null;
    target.priceTitleText = null;
    target.priceText = null;
    target.payRechargeBtn = null;

    // Removing each listener drops the views' references back to target through the anonymous
    // listeners.
    viewHistoryPayInto.setOnClickListener(null);
    viewHistoryPayInto = null;
    viewChargeHistoryLinea.setOnClickListener(null);
    viewChargeHistoryLinea = null;
    viewRefundHistoryLinear.setOnClickListener(null);
    viewRefundHistoryLinear = null;
    viewRefundImgInto.setOnClickListener(null);
    viewRefundImgInto = null;
    viewRefundBtn.setOnClickListener(null);
    viewRefundBtn = null;
    viewScanChargeBtn.setOnClickListener(null);
    viewScanChargeBtn = null;
  }
}
