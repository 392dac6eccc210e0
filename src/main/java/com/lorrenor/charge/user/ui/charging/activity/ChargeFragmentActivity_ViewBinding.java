package com.lorrenor.charge.user.ui.charging.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.c_2;
import butterknife.internal.g_2;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the annotated views of ChargeFragmentActivity and wires the stop button to
 * stopChargeClick; a() undoes both.
 */
public class ChargeFragmentActivity_ViewBinding implements Unbinder {
    private ChargeFragmentActivity target;

    private View stopChargeView;

    @UiThread
    public ChargeFragmentActivity_ViewBinding(ChargeFragmentActivity target) {
        // Without an explicit root, views are found under the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeFragmentActivity_ViewBinding(ChargeFragmentActivity target, View source) {
        this.target = target;


        target.titleBar = g_2.f(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        target.mTabLayout = g_2.f(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.pager = g_2.f(source, R.id.vp, "field 'pager'", ViewPager.class);
        View view;

        view = g_2.e(source, R.id.stop_btn, "field 'stopChargeBtn' and method 'stopChargeClick'");
        target.stopChargeBtn = g_2.c(view, R.id.stop_btn, "field 'stopChargeBtn'", Button.class);
        // Kept so a() can remove the click listener after the field on target is cleared.
        stopChargeView = view;
        view.setOnClickListener(new c_2() {

            @Override
            public void b(View p0) {
                target.stopChargeClick();
            }
        });
        target.priceLayout = g_2.f(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        target.titleText = g_2.f(source, R.id.title, "field 'titleText'", TextView.class);
        target.fapText = g_2.f(source, R.id.fap_text, "field 'fapText'", TextView.class);
        target.timeText = g_2.f(source, R.id.time_text, "field 'timeText'", TextView.class);
        target.priceText = g_2.f(source, R.id.price_text, "field 'priceText'", TextView.class);
    }


    @Override
    @CallSuper
    public void a() {
        ChargeFragmentActivity target = this.target;
        // A second a() call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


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
