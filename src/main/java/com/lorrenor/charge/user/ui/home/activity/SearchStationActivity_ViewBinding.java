/*
 * Links the search field and result list fields to views found in the activity's layout, and sends
 * cancel-button taps to cancleBackClick through a DebouncingOnClickListener. unbind nulls those
 * fields, detaches the cancel listener and throws if the bindings were already cleared.
 */
package com.lorrenor.charge.user.ui.home.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.user.R;

public class SearchStationActivity_ViewBinding implements Unbinder {
    private SearchStationActivity target;
    /**
     * The cancel view is kept only so that unbind can detach its click listener later.
     */
    private View cancleView;

    @UiThread
    public SearchStationActivity_ViewBinding(SearchStationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchStationActivity_ViewBinding(final SearchStationActivity target, View source) {
        this.target = target;
        target.nameSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'nameSearchEdit'", AutoCompleteTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.cancle, "method 'cancleBackClick'");
        cancleView = view;
        // DebouncingOnClickListener filters out rapid repeat taps before cancleBackClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancleBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchStationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.nameSearchEdit = null;
        target.recyclerView = null;

        // Detaching the listener drops the listener's reference to the activity, so the view
        // cannot call into it after unbind.
        cancleView.setOnClickListener(null);
        cancleView = null;
    }
}
