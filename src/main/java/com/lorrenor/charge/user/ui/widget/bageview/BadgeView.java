/*
 * Each setter writes into one of three objects: the TextView, its GradientDrawable background, or
 * a FrameLayout params object. dp values are converted with the screen density. bindTarget then
 * puts the TextView into a frame around the target, using those params.
 */
package com.lorrenor.charge.user.ui.widget.bageview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A number badge drawn over the corner of a target view; set up with chained calls, then
 * {@link #bindTarget(View)}.
 */
public class BadgeView {
    private final TextView textView;
    private final GradientDrawable background = new GradientDrawable();
    private final float density;
    /**
     * A single params object is used by every bind; setGravity and setMargins write into it.
     */
    private final FrameLayout.LayoutParams params =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    BadgeView(Context context) {
        textView = new TextView(context);
        density = context.getResources().getDisplayMetrics().density;
        textView.setBackground(background);
    }

    public BadgeView setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    /** Horizontal and vertical padding in px. */
    public BadgeView setPadding(int horizontal, int vertical) {
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        return this;
    }

    public BadgeView setBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    /** Text size in sp. */
    public BadgeView setTextSize(int size) {
        textView.setTextSize(size);
        return this;
    }

    public BadgeView setGravity(int gravity) {
        params.gravity = gravity;
        return this;
    }

    public BadgeView setBadgeNumber(int number) {
        // For example, 120 shows 99+ and 5 shows 5; zero or a negative count hides the badge, and
        // any positive count shows it again.
        textView.setText(number > 99 ? "99+" : String.valueOf(number));
        textView.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    /** 1 draws a round badge, any other style a square one. */
    public BadgeView setBadgeStyle(int style) {
        // Style 1 uses a radius far larger than the badge, so its ends are fully rounded (300px at
        // density 3); any other value gives square corners.
        background.setCornerRadius(style == 1 ? 100 * density : 0);
        return this;
    }

    /** Margins from the target's edges in dp. */
    public BadgeView setMargins(int horizontal, int vertical) {
        // Example: setMargins(4, 2) at density 2 gives 8px left and right and 4px top and bottom.
        params.setMargins((int) (horizontal * density), (int) (vertical * density),
                (int) (horizontal * density), (int) (vertical * density));
        return this;
    }

    /** Wraps the target in a frame (once) and lays the badge over it. */
    public void bindTarget(View target) {
        // The badge is detached from any earlier target first, since a view can have only one
        // parent.
        if (textView.getParent() != null) {
            ((ViewGroup) textView.getParent()).removeView(textView);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target that is not attached to a parent gets no badge, and the call returns without
        // adding it.
        if (parent == null) {
            return;
        }
        FrameLayout frame;
        // A frame tagged with BadgeView.class was made by an earlier bind, so it is reused instead
        // of wrapping the target a second time.
        if (parent instanceof FrameLayout && parent.getTag() == BadgeView.class) {
            frame = (FrameLayout) parent;
        } else {
            // The frame takes the target's index and original layout params, so it sits where the
            // target was; inside the frame the target keeps only its width and height.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            frame = new FrameLayout(target.getContext());
            frame.setTag(BadgeView.class);
            frame.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height));
            parent.addView(frame, index, targetParams);
        }
        frame.addView(textView, params);
    }

    public void hide() {
        textView.setVisibility(View.GONE);
    }
}
