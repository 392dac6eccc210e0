/*
 * Butter Knife binding for DetailsFragment. Its constructor fills 13 view fields and attaches
 * click listeners: the phone view calls callPhone, and three navigation views call naviMapClick.
 * The clickable views are kept in fields of their own so that unbind can detach their listeners
 * after clearing the fragment's fields. A missing id, or a view of the wrong type, throws with the
 * quoted field or method name.
 */
package com.lorrenor.charge.user.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  /**
   * Views that get click listeners are held here because the three navigation views have no field
   * in the fragment, yet unbind must still reach them.
   */
  private View servicePhoneClickView;

  private View navLayoutView;

  private View naviBtnView;

  private View navRelativeLayoutView;

  @UiThread
  public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a lookup and a listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
    target.disView = Utils.findRequiredViewAsType(source, R.id.dis_text, "field 'disView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.stopPriceView = Utils.findRequiredViewAsType(source, R.id.stop_price_view, "field 'stopPriceView'", TextView.class);
    target.servicePriceView = Utils.findRequiredViewAsType(source, R.id.service_price_view, "field 'servicePriceView'", TextView.class);
    target.nowAdminView = Utils.findRequiredViewAsType(source, R.id.now_admin_view, "field 'nowAdminView'", TextView.class);
    target.officeTimeView = Utils.findRequiredViewAsType(source, R.id.office_time_view, "field 'officeTimeView'", TextView.class);
    // The phone view is both a field and a click target, so it is found once, cast to TextView
    // under the field name, and then given its listener.
    view = Utils.findRequiredView(source, R.id.server_phone_view, "field 'servicePhoneView' and method 'callPhone'");
    target.servicePhoneView = Utils.castView(view, R.id.server_phone_view, "field 'servicePhoneView'", TextView.class);
    servicePhoneClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches callPhone
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
    target.dataLinearLayout = Utils.findRequiredViewAsType(source, R.id.data_linear, "field 'dataLinearLayout'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    // Three separate views lead to the same naviMapClick handler; each is required to exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.nav_layout, "method 'naviMapClick'");
    navLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.naviMapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_btn, "method 'naviMapClick'");
    naviBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.naviMapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_relative_layout, "method 'naviMapClick'");
    navRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.naviMapClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.addressView = null;
    target.disView = null;
    target.timeView = null;
    target.priceView = null;
    target.stopPriceView = null;
    target.servicePriceView = null;
    target.nowAdminView = null;
    target.officeTimeView = null;
    target.servicePhoneView = null;
    target.dataLinearLayout = null;
    target.emptyText = null;
    target.emptyImg = null;

    // Listeners are removed from the clicked views so that they no longer call into the released
    // fragment, and the view references are then dropped.
    servicePhoneClickView.setOnClickListener(null);
    servicePhoneClickView = null;
    navLayoutView.setOnClickListener(null);
    navLayoutView = null;
    naviBtnView.setOnClickListener(null);
    naviBtnView = null;
    navRelativeLayoutView.setOnClickListener(null);
    navRelativeLayoutView = null;
  }
}
