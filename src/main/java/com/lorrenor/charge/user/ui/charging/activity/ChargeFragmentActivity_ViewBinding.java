/*
 * Looks up each bound view by id under the given root and writes it straight into the activity's
 * package-visible fields. A missing view, or one of the wrong type, makes the lookup fail with a
 * message that names the field.
 */
package com.lorrenor.charge.user.ui.charging.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the annotated views of ChargeFragmentActivity and wires the stop button to
 * stopChargeClick; unbind() undoes both.
 */
public class ChargeFragmentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on the first unbind; until then it keeps the activity reachable from this binding.
     */
    private ChargeFragmentActivity target;

    private View stopChargeView;

    @UiThread
    public ChargeFragmentActivity_ViewBinding(ChargeFragmentActivity target) {
        // Binds against the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeFragmentActivity_ViewBinding(ChargeFragmentActivity target, View source) {
        this.target = target;


        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'pager'", ViewPager.class);
        View view;

        // Lookup and cast are split so the same view can also receive the click listener. The
        // description names both the field and the method for any error.
        view = Utils.findRequiredView(source, R.id.stop_btn, "field 'stopChargeBtn' and method 'stopChargeClick'");
        target.stopChargeBtn = Utils.castView(view, R.id.stop_btn, "field 'stopChargeBtn'", Button.class);
        // Kept so unbind() can remove the click listener after the field on target is cleared.
        stopChargeView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a double tap calls stopChargeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.stopChargeClick();
            }
        });
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.fapText = Utils.findRequiredViewAsType(source, R.id.fap_text, "field 'fapText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        ChargeFragmentActivity target = this.target;
        // A second unbind() call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // After these fields are nulled, code in the activity that touches views sees null, which
        // updateTimeText checks for.
        target.titleBar = null;
        target.mTabLayout = null;
        target.pager = null;
        target.stopChargeBtn = null;
        target.priceLayout = null;
        target.titleText = null;
        target.fapText = null;
        target.timeText = null;
        target.priceText = null;

        stopChargeView.setOnClickListener(null);
        stopChargeView = null;
    }
}
