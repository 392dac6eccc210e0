/*
 * Looks up the views of a MerchantChargeChooseActivity layout by resource id and writes them
 * straight into the activity's fields, then sets those fields back to null on unbind. The
 * constructor fills every field before it returns, so the activity can use them as soon as binding
 * finishes. unbind works once; after that the fields are null and the binding holds no reference
 * to the activity.
 */
package com.lorrenor.charge.user.ui.recharge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MerchantChargeChooseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. The guard in unbind checks for null to tell
   * that the binding was already cleared.
   */
  private MerchantChargeChooseActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public MerchantChargeChooseActivity_ViewBinding(MerchantChargeChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains these ids. ButterKnife's required lookups throw when
   * an id is missing, and the quoted field name goes into that error. findRequiredViewAsType also
   * checks that the view has the given class.
   */
  @UiThread
  public MerchantChargeChooseActivity_ViewBinding(MerchantChargeChooseActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.v_title_big_mask = Utils.findRequiredView(source, R.id.v_title_big_mask, "field 'v_title_big_mask'");
    target.v_toolbar_small_mask = Utils.findRequiredView(source, R.id.v_toolbar_small_mask, "field 'v_toolbar_small_mask'");
    target.v_toolbar_title_mask = Utils.findRequiredView(source, R.id.v_toolbar_title_mask, "field 'v_toolbar_title_mask'");
    target.include_toolbar_title = Utils.findRequiredView(source, R.id.include_toolbar_title, "field 'include_toolbar_title'");
    target.merchan_title_toolbar_small = Utils.findRequiredView(source, R.id.merchan_title_toolbar_small, "field 'merchan_title_toolbar_small'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.titleBar2 = Utils.findRequiredViewAsType(source, R.id.title_bar_view_2, "field 'titleBar2'", TitleBar.class);
    target.topPriceText = Utils.findRequiredViewAsType(source, R.id.top_price_text, "field 'topPriceText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantChargeChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.v_title_big_mask = null;
    target.v_toolbar_small_mask = null;
    target.v_toolbar_title_mask = null;
    target.include_toolbar_title = null;
    target.merchan_title_toolbar_small = null;
    target.titleBar = null;
    target.titleBar2 = null;
    target.topPriceText = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyText = null;
    target.emptyImg = null;
  }
}
