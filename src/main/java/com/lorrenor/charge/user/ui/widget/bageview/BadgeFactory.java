/*
 * Entry point for building a BadgeView, whose constructor is package-private.
 */
package com.lorrenor.charge.user.ui.widget.bageview;

import android.content.Context;

/**
 * Creates badge views.
 */
public class BadgeFactory {

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
