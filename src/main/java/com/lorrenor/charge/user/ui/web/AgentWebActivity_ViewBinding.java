/*
 * Binds the title bar and web container views to AgentWebActivity's fields and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so the activity's
 * content view must already be set. findRequiredViewAsType throws if either id is missing or the
 * view has another type.
 */
package com.lorrenor.charge.user.ui.web;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class AgentWebActivity_ViewBinding implements Unbinder {
  private AgentWebActivity target;

  @UiThread
  public AgentWebActivity_ViewBinding(AgentWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentWebActivity_ViewBinding(AgentWebActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentWebActivity target = this.target;
    // unbind may run only once; the target is cleared on the first call, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webLayout = null;
  }
}
