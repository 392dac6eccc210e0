/*
 * Binds DetailsFragmentActivity's view fields: each id is looked up under a root view, and the
 * view, cast to its type, is assigned to the matching field. unbind undoes this.
 * findRequiredViewAsType fails with an error naming the field when an id is absent or has the
 * wrong type, so every listed id must exist in the layout. unbind may be called only once, because
 * the held target is what lets a second call be detected.
 */
package com.lorrenor.charge.user.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.google.android.material.tabs.TabLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DetailsFragmentActivity_ViewBinding implements Unbinder {
  private DetailsFragmentActivity target;

  @UiThread
  public DetailsFragmentActivity_ViewBinding(DetailsFragmentActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsFragmentActivity_ViewBinding(DetailsFragmentActivity target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
    target.scoreBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'scoreBar'", MaterialRatingBar.class);
    target.fastCountView = Utils.findRequiredViewAsType(source, R.id.fast_count, "field 'fastCountView'", TextView.class);
    target.slowCountView = Utils.findRequiredViewAsType(source, R.id.slow_count, "field 'slowCountView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    target.tagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tagText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragmentActivity target = this.target;
    // A second call finds target already null and throws, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binder no longer holds the activity.
    this.target = null;

    // Every field set in the constructor is reset to null, which is why the activity's event
    // handler checks its count views before using them.
    target.titleBar = null;
    target.contentImg = null;
    target.nameText = null;
    target.scoreText = null;
    target.scoreBar = null;
    target.fastCountView = null;
    target.slowCountView = null;
    target.linearLayout = null;
    target.mTabLayout = null;
    target.pager = null;
    target.tagText = null;
  }
}
