/*
 * Binds TerminalFragment's four @BindView fields, the refresh layout, the recycler and the
 * empty-state image and text, to views found by id in source. Each lookup is required and throws
 * IllegalStateException if the id is missing or the widget class differs.
 */
package com.lorrenor.charge.user.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TerminalFragment_ViewBinding implements Unbinder {

    private TerminalFragment target;

    @UiThread
    public TerminalFragment_ViewBinding(TerminalFragment target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    }

    /**
     * Nulls the four fields once; a repeated call throws since target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        TerminalFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.refreshLayout = null;
            target.recyclerView = null;
            target.emptyText = null;
            target.emptyImg = null;
        }
    }
}
