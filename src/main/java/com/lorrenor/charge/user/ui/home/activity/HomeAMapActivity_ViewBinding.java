/*
 * Binds the activity's annotated fields to views found under a root view, wires their click
 * handlers, and undoes both in unbind. The constructor looks up each required view by id, casts it
 * to the field's type and assigns it into the target activity. The five clickable views are also
 * kept in private fields so that unbind can detach their listeners. Clicks go through
 * DebouncingOnClickListener subclasses that call onNaviClick, onItemLinear, onScanCharging or
 * onLocationClick on the target. unbind nulls every bound field, and calling it a second time
 * throws because target is already null.
 */
package com.lorrenor.charge.user.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class HomeAMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private HomeAMapActivity target;

  /**
   * This and the next four fields keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View viewNaviImgnBtn;

  private View viewItemLinearMap;

  private View viewNaviLayout;

  private View viewScanChargingBtn;

  private View viewLocationBtn;

  @UiThread
  public HomeAMapActivity_ViewBinding(HomeAMapActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAMapActivity_ViewBinding(final HomeAMapActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing or of another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_map_view, "field 'mMapView'", TextureMapView.class);
    target.mapDataDialogView = Utils.findRequiredViewAsType(source, R.id.map_data_dialog, "field 'mapDataDialogView'", FrameLayout.class);
    // Found once and then cast, because the same view backs both a field and a click method.
    view = Utils.findRequiredView(source, R.id.navi_imgnbtn, "field 'naviImgnBtn' and method 'onNaviClick'");
    target.naviImgnBtn = Utils.castView(view, R.id.navi_imgnbtn, "field 'naviImgnBtn'", ImageView.class);
    viewNaviImgnBtn = view;
    // The debouncing listener drops clicks that arrive too soon after one it has just handled,
    // before calling onNaviClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNaviClick();
      }
    });
    target.stationNameText = Utils.findRequiredViewAsType(source, R.id.station_name_text, "field 'stationNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_linear_map, "field 'mapDetailLinear' and method 'onItemLinear'");
    target.mapDetailLinear = Utils.castView(view, R.id.item_linear_map, "field 'mapDetailLinear'", LinearLayout.class);
    viewItemLinearMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemLinear();
      }
    });
    target.barView = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'barView'", MaterialRatingBar.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.sore_text, "field 'scoreText'", TextView.class);
    target.quickText = Utils.findRequiredViewAsType(source, R.id.quick_text, "field 'quickText'", TextView.class);
    target.slowText = Utils.findRequiredViewAsType(source, R.id.slow_text, "field 'slowText'", TextView.class);
    target.quickSlowLinear = Utils.findRequiredViewAsType(source, R.id.quick_slow_linear, "field 'quickSlowLinear'", LinearLayout.class);
    target.disText = Utils.findRequiredViewAsType(source, R.id.dis_text, "field 'disText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.parkingRemarkText = Utils.findRequiredViewAsType(source, R.id.park_remark_text, "field 'parkingRemarkText'", TextView.class);
    // A second view also calls onNaviClick, so both the icon and the layout start navigation.
    view = Utils.findRequiredView(source, R.id.navi_layout, "field 'naviLayout' and method 'onNaviClick'");
    target.naviLayout = Utils.castView(view, R.id.navi_layout, "field 'naviLayout'", LinearLayout.class);
    viewNaviLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNaviClick();
      }
    });
    target.typelayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typelayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.map_scan_charging_btn, "field 'scanChargingBtn' and method 'onScanCharging'");
    target.scanChargingBtn = Utils.castView(view, R.id.map_scan_charging_btn, "field 'scanChargingBtn'", Button.class);
    viewScanChargingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanCharging();
      }
    });
    target.dataLinear = Utils.findRequiredViewAsType(source, R.id.data_linear, "field 'dataLinear'", LinearLayout.class);
    target.notDataLinear = Utils.findRequiredViewAsType(source, R.id.not_data_linear, "field 'notDataLinear'", LinearLayout.class);
    target.tagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tagText'", TextView.class);
    // location_btn has no field, only a click handler, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'onLocationClick'");
    viewLocationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAMapActivity target = this.target;
    // A second unbind fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code reading these fields sees null, which is why onDestroy checks
    // mMapView.
    target.titleBar = null;
    target.mMapView = null;
    target.mapDataDialogView = null;
    target.naviImgnBtn = null;
    target.stationNameText = null;
    target.mapDetailLinear = null;
    target.barView = null;
    target.scoreText = null;
    target.quickText = null;
    target.slowText = null;
    target.quickSlowLinear = null;
    target.disText = null;
    target.priceText = null;
    target.parkingRemarkText = null;
    target.naviLayout = null;
    target.typelayout = null;
    target.scanChargingBtn = null;
    target.dataLinear = null;
    target.notDataLinear = null;
    target.tagText = null;

    // Detaching each listener stops the views from holding a reference to the target through its
    // handler.
    viewNaviImgnBtn.setOnClickListener(null);
    viewNaviImgnBtn = null;
    viewItemLinearMap.setOnClickListener(null);
    viewItemLinearMap = null;
    viewNaviLayout.setOnClickListener(null);
    viewNaviLayout = null;
    viewScanChargingBtn.setOnClickListener(null);
    viewScanChargingBtn = null;
    viewLocationBtn.setOnClickListener(null);
    viewLocationBtn = null;
  }
}
