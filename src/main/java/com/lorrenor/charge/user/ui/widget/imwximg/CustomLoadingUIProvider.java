/*
 * Gives the image viewer a centred ProgressBar that starts hidden. start and stop only toggle the
 * visibility of the view they receive, which is expected to be the one initialView returned.
 */
package com.lorrenor.charge.user.ui.widget.imwximg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import byc.imagewatcher.ImageWatcher;

/**
 * The viewer's loading spinner, shown while a picture loads.
 */
public class CustomLoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    public View initialView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // Stays hidden until start is called, so no spinner shows before a load begins.
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);
    }

    public void stop(View loadView) {
        loadView.setVisibility(View.GONE);
    }
}
