/*
 * Connects the five view fields of RefundHistoryActivity to views looked up by id, and sets them
 * to null again on unbind. The one-argument constructor searches the activity's window decor view;
 * the other searches any given root view. findRequiredViewAsType throws when an id is missing or
 * the view has another type, and the quoted field name appears in the message.
 */
package com.lorrenor.charge.user.ui.mine.balance.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; null means already cleared.
   */
  private RefundHistoryActivity target;

  @UiThread
  public RefundHistoryActivity_ViewBinding(RefundHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundHistoryActivity_ViewBinding(RefundHistoryActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The plain RecyclerView type here must match the view declared in the shared layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundHistoryActivity target = this.target;
    // Calling unbind twice throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyText = null;
    target.emptyImg = null;
  }
}
