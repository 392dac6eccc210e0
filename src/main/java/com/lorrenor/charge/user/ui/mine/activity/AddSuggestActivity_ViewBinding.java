/*
 * Finds AddSuggestActivity's views in a view tree and stores them in its five fields. A debounced
 * click listener on the submit button calls submitCar. unbind nulls the fields and removes that
 * listener, and it may run only once.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class AddSuggestActivity_ViewBinding implements Unbinder {
  private AddSuggestActivity target;

  /**
   * Kept so that unbind can detach the submit button's listener after the activity's field is
   * cleared.
   */
  private View subBtnView;

  @UiThread
  public AddSuggestActivity_ViewBinding(AddSuggestActivity target) {
    // Searches from the window's decor view, so the whole inflated layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSuggestActivity_ViewBinding(final AddSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.feedContentEdit = Utils.findRequiredViewAsType(source, R.id.feed_content_view, "field 'feedContentEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.picNumText = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'picNumText'", TextView.class);
    // One lookup serves both the button field and its click method; it throws with this
    // description if the id is missing.
    view = Utils.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'submitCar'");
    target.subBtn = Utils.castView(view, R.id.sub_btn, "field 'subBtn'", Button.class);
    subBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSuggestActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.feedContentEdit = null;
    target.recyclerView = null;
    target.picNumText = null;
    target.subBtn = null;

    // Detaching the listener stops the button from holding a reference back to the activity.
    subBtnView.setOnClickListener(null);
    subBtnView = null;
  }
}
