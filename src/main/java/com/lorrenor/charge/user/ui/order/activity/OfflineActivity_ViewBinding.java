/*
 * Looks up the offline order screen's title bar and text views in a view tree, stores them in the
 * activity's fields, and wires the recharge button to the activity's onRecharge handler. All
 * binding happens in the constructor. unbind reverses it by clearing each field and the click
 * listener, after which this binder cannot be used again. The one-argument constructor binds
 * against the activity's window decor view, so the activity's content view must already be set.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class OfflineActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the binder as already released.
     */
    private OfflineActivity target;

    /**
     * Kept separately from rechargeTextView so unbind can still detach the click listener after
     * the activity's field has been cleared.
     */
    private View rechargeBtnView;

    @UiThread
    public OfflineActivity_ViewBinding(OfflineActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OfflineActivity_ViewBinding(final OfflineActivity activity, View source) {
        this.target = activity;

        // Each lookup throws an exception naming the quoted field when the id is missing or the
        // view has a different class, so a layout lacking any of these ids cannot be bound.
        activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        activity.mPriceView = Utils.findRequiredViewAsType(source, R.id.m_price_view, "field 'mPriceView'", TextView.class);
        activity.offlinePriceView = Utils.findRequiredViewAsType(source, R.id.offline_price_view, "field 'offlinePriceView'", TextView.class);
        activity.minChargePriceView = Utils.findRequiredViewAsType(source, R.id.min_charge_price, "field 'minChargePriceView'", TextView.class);
        activity.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
        activity.userCodeView = Utils.findRequiredViewAsType(source, R.id.user_code_view, "field 'userCodeView'", TextView.class);
        activity.orderIdView = Utils.findRequiredViewAsType(source, R.id.order_id_view, "field 'orderIdView'", TextView.class);
        activity.orderPriceView = Utils.findRequiredViewAsType(source, R.id.order_price_view, "field 'orderPriceView'", TextView.class);
        activity.chargeNumView = Utils.findRequiredViewAsType(source, R.id.charge_num_view, "field 'chargeNumView'", TextView.class);
        activity.parkPriceView = Utils.findRequiredViewAsType(source, R.id.park_price_view, "field 'parkPriceView'", TextView.class);
        activity.stationNameView = Utils.findRequiredViewAsType(source, R.id.station_name_view, "field 'stationNameView'", TextView.class);
        activity.stopNameView = Utils.findRequiredViewAsType(source, R.id.stop_name_view, "field 'stopNameView'", TextView.class);
        activity.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'startTimeView'", TextView.class);
        activity.endTimeView = Utils.findRequiredViewAsType(source, R.id.end_time_view, "field 'endTimeView'", TextView.class);
        activity.orderStateView = Utils.findRequiredViewAsType(source, R.id.order_state_view, "field 'orderStateView'", TextView.class);
        activity.chargeTypeView = Utils.findRequiredViewAsType(source, R.id.charge_type_view, "field 'chargeTypeView'", TextView.class);

        // The view is fetched once and used both as the field value and as the click source, so
        // the description names both uses.
        View view = Utils.findRequiredView(source, R.id.recharge_text_btn, "field 'rechargeTextView' and method 'onRecharge'");
        activity.rechargeTextView = Utils.castView(view, R.id.recharge_text_btn, "field 'rechargeTextView'", TextView.class);
        this.rechargeBtnView = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself,
        // so a quick double tap calls onRecharge once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onRecharge();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflineActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind call hit the exception above
        // instead of running again.
        this.target = null;

        activity.titleBar = null;
        activity.mPriceView = null;
        activity.offlinePriceView = null;
        activity.minChargePriceView = null;
        activity.userNameView = null;
        activity.userCodeView = null;
        activity.orderIdView = null;
        activity.orderPriceView = null;
        activity.chargeNumView = null;
        activity.parkPriceView = null;
        activity.stationNameView = null;
        activity.stopNameView = null;
        activity.startTimeView = null;
        activity.endTimeView = null;
        activity.orderStateView = null;
        activity.chargeTypeView = null;
        activity.rechargeTextView = null;

        // Removing the listener drops the anonymous class's reference to the activity captured in
        // the constructor.
        this.rechargeBtnView.setOnClickListener(null);
        this.rechargeBtnView = null;
    }
}
