/*
 * Looks up MyCommentListActivity's eight annotated views by ID and assigns them to its fields, and
 * on unbind sets each field back to null.
 */
package com.lorrenor.charge.user.ui.mine.activity;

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
import com.lorrenor.charge.user.ui.widget.round.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentListActivity_ViewBinding implements Unbinder {
  private MyCommentListActivity target;

  @UiThread
  public MyCommentListActivity_ViewBinding(MyCommentListActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentListActivity_ViewBinding(MyCommentListActivity target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    // Each lookup throws if the ID is absent from the layout or the view is not of the given
    // class; the quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, com.lorrenor.charge.user.R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.pictureImgView = Utils.findRequiredViewAsType(source, R.id.picture_view, "field 'pictureImgView'", CircleImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobile_text, "field 'mobileText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lorrenor.charge.user.R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentListActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so none of them stays
    // reachable through the activity after unbinding.
    target.titleBar = null;
    target.pictureImgView = null;
    target.nameText = null;
    target.mobileText = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyText = null;
  }
}
