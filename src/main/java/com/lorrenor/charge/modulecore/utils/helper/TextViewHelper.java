/*
 * Fills a TextView from candidate strings, where null and "" both count as empty and the first
 * non-empty one wins; if none is left, setTextOrEmpty shows "" and the others show their last
 * argument as given.
 */
package com.lorrenor.charge.modulecore.utils.helper;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewHelper {

    public static void setTextOrEmpty(TextView textView, String raw) {
        textView.setText(TextUtils.isEmpty(raw) ? "" : raw);
    }

    public static void setTextOrFallback(TextView textView, String raw, String fallback) {
        if (!TextUtils.isEmpty(raw)) {
            textView.setText(raw);
        } else {
            textView.setText(fallback);
        }
    }

    public static void setFirstNonEmptyText(TextView textView, String first, String second, String third) {
        if (!TextUtils.isEmpty(first)) {
            textView.setText(first);
        } else if (!TextUtils.isEmpty(second)) {
            textView.setText(second);
        } else {
            // Reached when first and second are both null or empty; third is set even if it is
            // empty as well.
            textView.setText(third);
        }
    }
}
