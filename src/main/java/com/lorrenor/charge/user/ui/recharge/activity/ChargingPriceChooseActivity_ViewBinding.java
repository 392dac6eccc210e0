/*
 * Connects the activity's title bar, both RecyclerViews and the pay button to its fields, and
 * routes button clicks to payClick. unbind reverses this and may run only once.
 */
package com.lorrenor.charge.user.ui.recharge.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class ChargingPriceChooseActivity_ViewBinding implements Unbinder {
    private ChargingPriceChooseActivity target;

    private View payBtnView;

    @UiThread
    public ChargingPriceChooseActivity_ViewBinding(ChargingPriceChooseActivity target) {
        // With no source view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargingPriceChooseActivity_ViewBinding(final ChargingPriceChooseActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails right away if the id is missing or the view has the wrong
        // type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        target.priceRecycler = Utils.findRequiredViewAsType(source, R.id.price_recycle, "field 'priceRecycler'", RecyclerView.class);
        target.payTypeRecycler = Utils.findRequiredViewAsType(source, R.id.pay_type_recycler, "field 'payTypeRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'payClick'");
        target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
        payBtnView = view;
        // The debouncing listener filters out rapid repeat taps, so payClick is not run twice by
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargingPriceChooseActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.priceRecycler = null;
        target.payTypeRecycler = null;
        target.payBtn = null;

        // Removing the listener means the button no longer calls into the released activity.
        payBtnView.setOnClickListener(null);
        payBtnView = null;
    }
}
