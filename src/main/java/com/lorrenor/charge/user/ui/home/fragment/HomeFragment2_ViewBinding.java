/*
 * Connects the views of an inflated HomeFragment2 layout to the fragment's fields and routes taps
 * on them to its handler methods, as a ButterKnife Unbinder. The constructor looks up each view by
 * resource id, casts it and stores it in the fragment. For each clickable view it installs a
 * DebouncingOnClickListener that calls a no-argument method on the fragment, and several ids share
 * one handler, so three separate views can all start a scan. Each clickable view is also kept in a
 * private field here, which unbind later uses to detach the listeners. Build one binder per
 * inflated view on the main thread and call unbind exactly once, because a second call throws.
 */
package com.lorrenor.charge.user.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.MarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment2_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, where null marks that the bindings were already
     * cleared.
     */
    private HomeFragment2 target;

    /**
     * Each of these keeps a view that received a listener, whether or not the fragment stores that
     * view. This lets unbind reach views such as the search or message entries, which have no
     * fragment field.
     */
    private View stationInfoClickView;
    private View nearbyView;
    private View stationImgClickView;
    private View homeSearchView;
    private View msgLinearView;
    private View msgImgView;
    private View msgPlusView;
    private View homeScanRelativeView;
    private View homeScanLinearView;
    private View scanIconView;
    private View homeChargeRelativeView;
    private View homeChargeLinearView;
    private View payIconView;
    private View carListRelativeView;
    private View carListLinearView;
    private View carListIconView;
    private View customerRelativeView;
    private View customerLinearView;
    private View customerIconView;
    private View contentView;
    private View naviLayoutView;
    private View naviImgView;
    private View nearbyStationView;

    /**
     * Must run on the main thread because it touches views and sets listeners. Every lookup is
     * required: if an id is absent from view's hierarchy or a view has the wrong class,
     * ButterKnife throws IllegalStateException quoting the description string, e.g. "field
     * 'banner'". Binding then stops with earlier fields already assigned.
     */
    @UiThread
    public HomeFragment2_ViewBinding(HomeFragment2 target, View view) {
        this.target = target;
        // findRequiredViewAsType combines the required lookup with a cast to the given class, so a
        // layout that declares abl_bar as another widget fails here rather than at first use.
        target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.abl_bar, "field 'appBarLayout'", AppBarLayout.class);
        // The mask and toolbar include views are stored as plain View, so no cast can fail for
        // them; only their presence is checked.
        target.v_title_big_mask = Utils.findRequiredView(view, R.id.v_title_big_mask,"field 'v_title_big_mask'");
        target.v_toolbar_small_mask = Utils.findRequiredView(view, R.id.v_toolbar_small_mask,"field 'v_toolbar_small_mask'");
        target.v_toolbar_search_mask = Utils.findRequiredView(view, R.id.v_toolbar_search_mask,"field 'v_toolbar_search_mask'");
        target.include_toolbar_search = Utils.findRequiredView(view, R.id.include_toolbar_search,"field 'include_toolbar_search'");
        target.include_toolbar_small = Utils.findRequiredView(view, R.id.include_toolbar_small,"field 'include_toolbar_small'");

        target.locationText = Utils.findRequiredViewAsType(view, R.id.location_text, "field 'locationText'", TextView.class);
        target.topRecycler = Utils.findRequiredViewAsType(view, R.id.top_service_recycler, "field 'topRecycler'", RecyclerView.class);
        target.bottomRecycler = Utils.findRequiredViewAsType(view, R.id.bottom_service_recycler, "field 'bottomRecycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // view2 is reused for every view that needs both a field and a listener: it is found once,
        // cast into the fragment field, remembered for unbind, then given its listener.
        View view2 = Utils.findRequiredView(view, R.id.station_info_relative, "field 'stationInfoRelative' and method 'onStationInfoClick'");
        target.stationInfoRelative = Utils.castView(view2, R.id.station_info_relative, "field 'stationInfoRelative'", RelativeLayout.class);
        stationInfoClickView = view2;
        // The debouncing listener drops a tap that arrives before the previous debounced tap has
        // been released on the main looper, so a quick double tap calls the handler once. The flag
        // is shared by all debouncing listeners, so the block also covers taps on other bound
        // views in that moment.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener calls the constructor's target parameter, not this.target. It
                // therefore keeps reaching the fragment until the listener itself is removed in
                // unbind.
                target.onStationInfoClick();
            }
        });
        // The nearby_relative view is stored under the fragment field notStationInfoVIew. Its taps
        // go to the same handler as nearby_station further down.
        view2 = Utils.findRequiredView(view, R.id.nearby_relative, "field 'notStationInfoVIew' and method 'onStationListClick'");
        target.notStationInfoVIew = Utils.castView(view2, R.id.nearby_relative, "field 'notStationInfoVIew'", RelativeLayout.class);
        nearbyView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStationListClick();
            }
        });
        // The station image is a second entry point to onStationInfoClick, alongside
        // station_info_relative and content_relaive.
        view2 = Utils.findRequiredView(view, R.id.station_img, "field 'stationImgView' and method 'onStationInfoClick'");
        target.stationImgView = Utils.castView(view2, R.id.station_img, "field 'stationImgView'", ImageView.class);
        stationImgClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStationInfoClick();
            }
        });
        // These text, banner and notice views are field-only bindings with no listener, so unbind
        // only nulls them on the fragment.
        target.stationPriceView = Utils.findRequiredViewAsType(view, R.id.price_text, "field 'stationPriceView'", TextView.class);
        target.stationDisView = Utils.findRequiredViewAsType(view, R.id.dis_text, "field 'stationDisView'", TextView.class);
        target.stationNameView = Utils.findRequiredViewAsType(view, R.id.station_name, "field 'stationNameView'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        target.noticeRelative = Utils.findRequiredViewAsType(view, R.id.notice_relative, "field 'noticeRelative'", RelativeLayout.class);
        target.noticeText = Utils.findRequiredViewAsType(view, R.id.tv_marqueeTwo, "field 'noticeText'", MarqueeTextView.class);
        // From here on, each view is bound only for its tap. The fragment gets no field, so the
        // binder's own field is the only handle unbind has to remove the listener.
        view2 = Utils.findRequiredView(view, R.id.home_search_relative, "method 'searchStation'");
        homeSearchView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.searchStation();
            }
        });
        // msg_linear, msg_img and msg_iv_plus all call onJoinMessage, so a tap anywhere in that
        // group has one effect.
        view2 = Utils.findRequiredView(view, R.id.msg_linear, "method 'onJoinMessage'");
        msgLinearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onJoinMessage();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.msg_img, "method 'onJoinMessage'");
        msgImgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onJoinMessage();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.msg_iv_plus, "method 'onJoinMessage'");
        msgPlusView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onJoinMessage();
            }
        });
        // The scan entry is wired on three views, the relative container, the linear container and
        // the iv_scan icon, and each calls onScanCharging.
        view2 = Utils.findRequiredView(view, R.id.home_scan_relative, "method 'onScanCharging'");
        homeScanRelativeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onScanCharging();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.home_scan_linear, "method 'onScanCharging'");
        homeScanLinearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onScanCharging();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.iv_scan, "method 'onScanCharging'");
        scanIconView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onScanCharging();
            }
        });
        // home_charge_relative, home_charge_linear and iv_pay all route to onUserChargeCilck,
        // spelled as the fragment declares it.
        view2 = Utils.findRequiredView(view, R.id.home_charge_relative, "method 'onUserChargeCilck'");
        homeChargeRelativeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUserChargeCilck();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.home_charge_linear, "method 'onUserChargeCilck'");
        homeChargeLinearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUserChargeCilck();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.iv_pay, "method 'onUserChargeCilck'");
        payIconView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUserChargeCilck();
            }
        });
        // home_carlist_relative, home_carlist_linear and iv_carlist all call onMyCarsClick.
        view2 = Utils.findRequiredView(view, R.id.home_carlist_relative, "method 'onMyCarsClick'");
        carListRelativeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMyCarsClick();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.home_carlist_linear, "method 'onMyCarsClick'");
        carListLinearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMyCarsClick();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.iv_carlist, "method 'onMyCarsClick'");
        carListIconView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMyCarsClick();
            }
        });
        // home_customer_relative, home_customer_linear and iv_customer all call onCustomerClick.
        view2 = Utils.findRequiredView(view, R.id.home_customer_relative, "method 'onCustomerClick'");
        customerRelativeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCustomerClick();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.home_customer_linear, "method 'onCustomerClick'");
        customerLinearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCustomerClick();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.iv_customer, "method 'onCustomerClick'");
        customerIconView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCustomerClick();
            }
        });
        // content_relaive is the third view routed to onStationInfoClick. Because the lookup is
        // required, renaming this id in the layout means changing it here too.
        view2 = Utils.findRequiredView(view, R.id.content_relaive, "method 'onStationInfoClick'");
        contentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStationInfoClick();
            }
        });
        // navi_layout and navi_img both call onNaviClick.
        view2 = Utils.findRequiredView(view, R.id.navi_layout, "method 'onNaviClick'");
        naviLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNaviClick();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.navi_img, "method 'onNaviClick'");
        naviImgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNaviClick();
            }
        });
        // nearby_station shares onStationListClick with nearby_relative, giving two views that
        // open the station list.
        view2 = Utils.findRequiredView(view, R.id.nearby_station, "method 'onStationListClick'");
        nearbyStationView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStationListClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment2 target = this.target;
        // A second unbind finds target null and throws, so each binder must be paired with exactly
        // one unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fragment's bound fields are nulled so it stops holding views once its hierarchy is
        // gone. Code that reads those fields after unbind will see null.
        this.target = null;
        target.appBarLayout = null;
        target.v_title_big_mask = null;
        target.v_toolbar_small_mask = null;
        target.v_toolbar_search_mask = null;
        target.include_toolbar_search = null;
        target.include_toolbar_small = null;

        target.locationText = null;
        target.topRecycler = null;
        target.bottomRecycler = null;
        target.refreshLayout = null;
        target.stationInfoRelative = null;
        target.notStationInfoVIew = null;
        target.stationImgView = null;
        target.stationPriceView = null;
        target.stationDisView = null;
        target.stationNameView = null;
        target.banner = null;
        target.noticeRelative = null;
        target.noticeText = null;

        // Removing each listener matters because the anonymous listeners capture the fragment.
        // Left in place, they would let a retained view still call handlers on a fragment whose
        // fields are null. Every listener field is non-null here, since a constructor that
        // returned normally set them all.
        stationInfoClickView.setOnClickListener(null);
        stationInfoClickView = null;
        nearbyView.setOnClickListener(null);
        nearbyView = null;
        stationImgClickView.setOnClickListener(null);
        stationImgClickView = null;
        homeSearchView.setOnClickListener(null);
        homeSearchView = null;
        msgLinearView.setOnClickListener(null);
        msgLinearView = null;
        msgImgView.setOnClickListener(null);
        msgImgView = null;
        msgPlusView.setOnClickListener(null);
        msgPlusView = null;
        homeScanRelativeView.setOnClickListener(null);
        homeScanRelativeView = null;
        homeScanLinearView.setOnClickListener(null);
        homeScanLinearView = null;
        scanIconView.setOnClickListener(null);
        scanIconView = null;
        homeChargeRelativeView.setOnClickListener(null);
        homeChargeRelativeView = null;
        homeChargeLinearView.setOnClickListener(null);
        homeChargeLinearView = null;
        payIconView.setOnClickListener(null);
        payIconView = null;
        carListRelativeView.setOnClickListener(null);
        carListRelativeView = null;
        carListLinearView.setOnClickListener(null);
        carListLinearView = null;
        carListIconView.setOnClickListener(null);
        carListIconView = null;
        customerRelativeView.setOnClickListener(null);
        customerRelativeView = null;
        customerLinearView.setOnClickListener(null);
        customerLinearView = null;
        customerIconView.setOnClickListener(null);
        customerIconView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        naviLayoutView.setOnClickListener(null);
        naviLayoutView = null;
        naviImgView.setOnClickListener(null);
        naviImgView = null;
        nearbyStationView.setOnClickListener(null);
        nearbyStationView = null;

    }
}
