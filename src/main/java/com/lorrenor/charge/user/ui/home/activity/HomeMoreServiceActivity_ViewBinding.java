/*
 * Links the activity's title bar and grid fields to views found by id in its layout, and clears
 * them on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type, and unbind throws if it
 * is called a second time.
 */
package com.lorrenor.charge.user.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;

public class HomeMoreServiceActivity_ViewBinding implements Unbinder {
    private HomeMoreServiceActivity target;
    @UiThread
    public HomeMoreServiceActivity_ViewBinding(HomeMoreServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeMoreServiceActivity_ViewBinding(HomeMoreServiceActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMoreServiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind reach the exception above.
        this.target = null;
        target.titleBar = null;
        target.recyclerView = null;
    }
}
