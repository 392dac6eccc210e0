/*
 * Wires ChargingFinishActivity's annotated fields and click handlers to views in its layout in
 * ButterKnife's form, and undoes that on unbind. The one-argument constructor binds against the
 * window's decor view; the two-argument one looks up each required view by id and fails with a
 * message naming the field or method if it is missing or of the wrong type. The copy and evaluate
 * views are kept in fields so unbind can detach their listeners. unbind clears the target
 * reference first, so a second call throws.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class ChargingFinishActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; whether it is null shows whether the bindings are still live.
   */
  private ChargingFinishActivity target;

  /**
   * Held only so unbind can remove the copy listener.
   */
  private View copyTextView;

  /**
   * Held only so unbind can remove the evaluate listener.
   */
  private View writeEvaluateView;

  @UiThread
  public ChargingFinishActivity_ViewBinding(ChargingFinishActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingFinishActivity_ViewBinding(final ChargingFinishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, and the quoted description is what appears in that
    // error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.fapText = Utils.findRequiredViewAsType(source, R.id.fap_text, "field 'fapText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.parkPriceText = Utils.findRequiredViewAsType(source, R.id.park_price_text, "field 'parkPriceText'", TextView.class);
    target.startDateText = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDateText'", TextView.class);
    target.endDateText = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateText'", TextView.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeText'", TextView.class);
    target.orderIdText = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderIdText'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.terminalNameText = Utils.findRequiredViewAsType(source, R.id.terminal_name_text, "field 'terminalNameText'", TextView.class);
    target.terminalIdText = Utils.findRequiredViewAsType(source, R.id.terminal_id, "field 'terminalIdText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_text, "method 'onCopyClick'");
    copyTextView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not copy twice
    // or open the evaluation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.write_evaluate_btn, "method 'onWithdrawClick'");
    writeEvaluateView = view;
    // The evaluate button's handler is named onWithdrawClick in the activity; the lookup
    // description quotes that name.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingFinishActivity target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.fapText = null;
    target.priceText = null;
    target.parkPriceText = null;
    target.startDateText = null;
    target.endDateText = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.orderIdText = null;
    target.priceLayout = null;
    target.terminalNameText = null;
    target.terminalIdText = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // callbacks into the activity.
    copyTextView.setOnClickListener(null);
    copyTextView = null;
    writeEvaluateView.setOnClickListener(null);
    writeEvaluateView = null;
  }
}
