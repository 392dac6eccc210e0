/*
 * Connects the four view fields of StationDetailChargePayActivity to views found by id, and clears
 * them again. The one-argument constructor searches the activity window's decor view, while the
 * other accepts any root view. Butterknife's findRequiredViewAsType throws if a required id is
 * missing or has a different type. unbind may succeed only once, and afterwards the activity's
 * view fields are null.
 */
package com.lorrenor.charge.user.ui.recharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class StationDetailChargePayActivity_ViewBinding implements Unbinder {
    private StationDetailChargePayActivity target;

    @UiThread
    public StationDetailChargePayActivity_ViewBinding(StationDetailChargePayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationDetailChargePayActivity_ViewBinding(StationDetailChargePayActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        target.chargePriceText = Utils.findRequiredViewAsType(source, R.id.charge_price_text, "field 'chargePriceText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.payChargeBtn = Utils.findRequiredViewAsType(source, R.id.pay_charge_btn, "field 'payChargeBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StationDetailChargePayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind hits the null check above and
        // throws instead of clearing twice.
        this.target = null;

        target.titleBar = null;
        target.chargePriceText = null;
        target.recyclerView = null;
        target.payChargeBtn = null;
    }
}
