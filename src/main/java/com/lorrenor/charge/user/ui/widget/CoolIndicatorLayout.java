/*
 * A frame holding one full-width horizontal ProgressBar that is 3dp tall. setProgress moves the
 * bar and hides the whole layout once progress reaches 100.
 */
package com.lorrenor.charge.user.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Thin horizontal progress bar shown on top of a web page while it loads.
 */
public class CoolIndicatorLayout extends FrameLayout {
    private final ProgressBar progressBar;

    public CoolIndicatorLayout(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp is converted to px with the screen density; at density 2.0 the bar is 6px tall, and
        // the cast truncates any fraction.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));
    }

    public void setProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        // Any value below 100 makes the layout visible again, so the next load reuses the same
        // bar.
        setVisibility(newProgress >= 100 ? GONE : VISIBLE);
    }
}
