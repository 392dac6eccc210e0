/*
 * Binds a HomeFragment layout to the fragment as a ButterKnife Unbinder. The constructor fills the
 * fragment's view fields by id and sets debouncing click listeners that call selectCityView,
 * searchStation or onJoinMessage. It keeps each clicked view in a private field so unbind can
 * detach the listeners and null everything exactly once.
 */
package com.lorrenor.charge.user.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    private View locationClickView;
    private View searchView;
    private View msgLinearView;
    private View msgImgView;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        // location_text is both a field and a tap target: it is found once, cast to TextView for
        // locationText, then given a listener that calls selectCityView.
        View view = Utils.findRequiredView(source, R.id.location_text, "field 'locationText' and method 'selectCityView'");
        target.locationText = Utils.castView(view, R.id.location_text, "field 'locationText'", TextView.class);
        locationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectCityView();
            }
        });
        // Field-only bindings: a missing id or a wrong widget class throws IllegalStateException
        // naming the field, leaving earlier bindings in place.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.serviceLinear = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLinear'", LinearLayout.class);
        target.serviceRecycler = Utils.findRequiredViewAsType(source, R.id.service_recycler, "field 'serviceRecycler'", RecyclerView.class);
        target.stationLayout = Utils.findRequiredViewAsType(source, R.id.station_layout, "field 'stationLayout'", LinearLayout.class);
        target.stationRecycler = Utils.findRequiredViewAsType(source, R.id.station_recycler, "field 'stationRecycler'", RecyclerView.class);
        // Click-only binding: the fragment has no field for the search entry, so searchView is the
        // binder's only handle for removing its listener.
        view = Utils.findRequiredView(source, R.id.home_search_relative, "method 'searchStation'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.searchStation();
            }
        });
        // msg_linear and msg_img both call onJoinMessage, each through its own listener.
        view = Utils.findRequiredView(source, R.id.msg_linear, "method 'onJoinMessage'");
        msgLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onJoinMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_img, "method 'onJoinMessage'");
        msgImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onJoinMessage();
            }
        });
    }

    /**
     * Must be called once; a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulls the fragment's fields first, then removes each listener. Otherwise the
            // listeners would keep calling the fragment captured in the constructor.
            this.target = null;
            target.locationText = null;
            target.refreshLayout = null;
            target.banner = null;
            target.serviceLinear = null;
            target.serviceRecycler = null;
            target.stationLayout = null;
            target.stationRecycler = null;
            this.locationClickView.setOnClickListener(null);
            this.locationClickView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.msgLinearView.setOnClickListener(null);
            this.msgLinearView = null;
            this.msgImgView.setOnClickListener(null);
            this.msgImgView = null;
        }
    }
}
