/*
 * ScrollView that forwards every scroll change, with the new and old offsets, to one optional
 * listener.
 */
package com.lorrenor.charge.user.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to its listener (the forms hide the keyboard on it).
 */
public class MyScrollView extends ScrollView {
    private ScrollListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the ScrollView's own handling is done before the listener is
        // called.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes are just not reported; setting a new listener
        // replaces the old one.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
