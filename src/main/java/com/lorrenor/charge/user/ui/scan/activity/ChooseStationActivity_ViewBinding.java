/*
 * Looks up the five views the station list screen uses, in a given root view or in the activity's
 * decor view, and stores them in the activity's fields. unbind clears those fields again and may
 * be called only once.
 */
package com.lorrenor.charge.user.ui.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseStationActivity_ViewBinding implements Unbinder {
    private ChooseStationActivity target;

    @UiThread
    public ChooseStationActivity_ViewBinding(ChooseStationActivity target) {
        // Uses the window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseStationActivity_ViewBinding(ChooseStationActivity target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseStationActivity target = this.target;
        // Once target has been cleared, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyText = null;
        target.emptyImg = null;
    }
}
