/*
 * Gives the image viewer its page counter. initialView builds one white TextView and keeps it, and
 * onPageChanged rewrites that view's text, so page changes that arrive before initialView has run
 * are skipped.
 */
package com.lorrenor.charge.user.ui.widget.imwximg;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import byc.imagewatcher.ImageWatcher;

/**
 * The viewer's page index, shown as "n / total" at the bottom.
 */
public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {
    private TextView indexText;

    public View initialView(Context context) {
        indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Sets a 30 dp gap above the bottom edge, in pixels; at density 2.0 that is 60 px.
        params.bottomMargin = (int) (30 * context.getResources().getDisplayMetrics().density);
        indexText.setLayoutParams(params);
        return indexText;
    }

    public void onPageChanged(ImageWatcher imageWatcher, int position, List<android.net.Uri> dataList) {
        if (indexText != null) {
            // Position is zero-based, so the third of five pictures reads "3 / 5"; a single
            // picture shows no text at all.
            indexText.setText(dataList.size() > 1 ? (position + 1) + " / " + dataList.size() : "");
        }
    }
}
