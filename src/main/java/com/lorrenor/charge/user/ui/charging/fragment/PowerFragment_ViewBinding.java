/*
 * Finds the power fragment's unit label and line chart by id in the given root view and assigns
 * them to its fields. Both views are required, so the lookup fails if the layout lacks either id;
 * unbind clears both fields and throws if called twice.
 */
package com.lorrenor.charge.user.ui.charging.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;
import com.github.mikephil.charting.charts.LineChart;

public class PowerFragment_ViewBinding implements Unbinder {
  private PowerFragment target;

  @UiThread
  public PowerFragment_ViewBinding(PowerFragment target, View source) {
    this.target = target;

    target.unitText = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'unitText'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.charge_linechart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitText = null;
    target.lineChart = null;
  }
}
