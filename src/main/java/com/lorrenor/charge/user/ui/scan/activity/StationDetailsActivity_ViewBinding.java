/*
 * Binds each annotated view field of StationDetailsActivity to its layout view by id, and wires
 * the refresh view's click to onRefreshCLick. unbind reverses this: it sets every bound field to
 * null, detaches the click listener and forgets the target, and it may run only once.
 */
package com.lorrenor.charge.user.ui.scan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.round.ApplyCountDownView;

public class StationDetailsActivity_ViewBinding implements Unbinder {
    private StationDetailsActivity target;

    /**
     * The refresh view is kept here so unbind can remove its click listener after the target's
     * fields are cleared.
     */
    private View refreshClickView;

    @UiThread
    public StationDetailsActivity_ViewBinding(StationDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view has to
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationDetailsActivity_ViewBinding(final StationDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type. Its
        // message names the field from the description string.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        target.balanceText = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceText'", TextView.class);
        target.balancePriceText = Utils.findRequiredViewAsType(source, R.id.balance_price_text, "field 'balancePriceText'", TextView.class);
        target.rechargeTextBtn = Utils.findRequiredViewAsType(source, R.id.recharge_text_btn, "field 'rechargeTextBtn'", TextView.class);
        target.proDownView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'proDownView'", ApplyCountDownView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.ele_title_name, "field 'titleText'", TextView.class);
        target.subName = Utils.findRequiredViewAsType(source, R.id.ele_sub_name, "field 'subName'", TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.ele_sta_name, "field 'nameText'", TextView.class);
        target.deviceNumText = Utils.findRequiredViewAsType(source, R.id.term_num_view, "field 'deviceNumText'", TextView.class);
        target.usbText = Utils.findRequiredViewAsType(source, R.id.ele_usb_view, "field 'usbText'", TextView.class);
        target.powerText = Utils.findRequiredViewAsType(source, R.id.ele_power_view, "field 'powerText'", TextView.class);
        target.voltageText = Utils.findRequiredViewAsType(source, R.id.voltage_view, "field 'voltageText'", TextView.class);
        target.stationTypeText = Utils.findRequiredViewAsType(source, R.id.station_type, "field 'stationTypeText'", TextView.class);
        target.prcieRecycle = Utils.findRequiredViewAsType(source, R.id.price_recycle, "field 'prcieRecycle'", RecyclerView.class);
        target.parkPriceView = Utils.findRequiredViewAsType(source, R.id.park_price_text, "field 'parkPriceView'", TextView.class);
        target.errorContentText = Utils.findRequiredViewAsType(source, R.id.error_content, "field 'errorContentText'", TextView.class);
        // The refresh view is looked up once for both the field and the click handler, then cast
        // to TextView for the field.
        view = Utils.findRequiredView(source, R.id.refresh, "field 'refreshView' and method 'onRefreshCLick'");
        target.refreshView = Utils.castView(view, R.id.refresh, "field 'refreshView'", TextView.class);
        refreshClickView = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come in quick
        // succession before passing one on to onRefreshCLick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshCLick();
            }
        });
        target.startChargeBtn = Utils.findRequiredViewAsType(source, R.id.start_pay_btn, "field 'startChargeBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StationDetailsActivity target = this.target;
        // A second unbind call throws. The target reference is cleared before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.balanceText = null;
        target.balancePriceText = null;
        target.rechargeTextBtn = null;
        target.proDownView = null;
        target.titleText = null;
        target.subName = null;
        target.nameText = null;
        target.deviceNumText = null;
        target.usbText = null;
        target.powerText = null;
        target.voltageText = null;
        target.stationTypeText = null;
        target.prcieRecycle = null;
        target.parkPriceView = null;
        target.errorContentText = null;
        target.refreshView = null;
        target.startChargeBtn = null;

        // Detaching the listener drops the anonymous listener's hold on the activity it captured
        // as target.
        refreshClickView.setOnClickListener(null);
        refreshClickView = null;
    }
}
