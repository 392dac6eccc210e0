/*
 * Toggles an icon and its text together, either hiding both or showing both with a given icon and
 * message.
 */
package com.lorrenor.charge.user.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtils2 {
    // 隐藏图标和文字
    public static void hideViews(ImageView iconView, TextView warningView) {
        // GONE removes both views from the layout, so they take up no space.
        iconView.setVisibility(View.GONE);
        warningView.setVisibility(View.GONE);
    }

    public static void showIconWithTextResource(ImageView iconView, TextView warningView, int icon, int strRes) {
        iconView.setVisibility(View.VISIBLE);
        warningView.setVisibility(View.VISIBLE);
        // strRes is a string resource ID, not a literal.
        warningView.setText(strRes);
        // The icon is set as the view's background rather than its image, so it is stretched to
        // the view's bounds.
        iconView.setBackgroundResource(icon);
    }

    public static void showIconWithText(ImageView iconView, TextView warningView, int icon, String descText) {
        iconView.setVisibility(View.VISIBLE);
        warningView.setVisibility(View.VISIBLE);
        warningView.setText(descText);
        iconView.setBackgroundResource(icon);
    }
}
