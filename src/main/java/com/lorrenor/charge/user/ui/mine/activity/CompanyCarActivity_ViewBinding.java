/*
 * Finds CompanyCarActivity's views by id in the window and stores them in its fields. It also
 * routes clicks on the two back views and the cancel button to the activity's handlers, then
 * undoes all of this in unbind.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyCarActivity_ViewBinding implements Unbinder {
  private CompanyCarActivity target;

  private View backLinearView;

  private View backImgView;

  private View cancleView;

  @UiThread
  public CompanyCarActivity_ViewBinding(CompanyCarActivity target) {
    // Binds against the activity's decor view, so every id must exist in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCarActivity_ViewBinding(final CompanyCarActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup; the ids must exist in the layout and have these view types.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", AutoCompleteTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    // The two back views share backClick, so either one closes the screen.
    view = Utils.findRequiredView(source, R.id.back_linear, "method 'backClick'");
    backLinearView = view;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'backClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_btn, "method 'cancleClick'");
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCarActivity target = this.target;
    // unbind may run only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyText = null;
    target.emptyImg = null;

    // Clears the listeners, so the views no longer point back to the activity.
    backLinearView.setOnClickListener(null);
    backLinearView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
