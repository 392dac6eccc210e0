/*
 * Animates its own height between zero and a height measured once after the first layout. init
 * starts it expanded and posts refreshHeight, which captures that height and applies it; expand,
 * collapse and toggle animate with a ValueAnimator, while setExpanded jumps to the target height
 * on the next post. The animating flag blocks toggle() until the running animation reaches its
 * last frame.
 */
package com.lorrenor.charge.modulecore.widget.expandable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ExpandLayout extends RelativeLayout {
    private View target;
    private boolean expanded;
    private int collapsedHeight;
    private long duration;
    private boolean animating;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        target=this;
        expanded = true;
        duration = 300;
        refreshHeight();
    }
    private void refreshHeight() {
        // Posted so it runs after the view has been measured; getMeasuredHeight called during
        // construction would give 0.
        target.post(new Runnable() {
            @Override
            public void run() {
                // Only a height not yet captured is measured, so once the view has been set to 0 a
                // later refresh does not overwrite the stored height with 0.
                if (collapsedHeight <= 0) {
                    collapsedHeight = target.getMeasuredHeight();
                }
                int value = expanded ? collapsedHeight : 0;
                setViewHeight(target, value);
            }
        });
    }
    /**
     * The view must already have layout params; requestLayout makes the new height take effect.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.requestLayout();
    }
    private void animateHeight(long duration) {
        final ValueAnimator animator =
                expanded ? ValueAnimator.ofFloat(0f, collapsedHeight)//expand
                        : ValueAnimator.ofFloat(collapsedHeight, 0f);//collapse
        // Half the duration is a delay and half is motion; with the default 300 ms nothing moves
        // for 150 ms, then the height changes over 150 ms.
        animator.setDuration(duration / 2);
        animator.setStartDelay(duration / 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final float height = (float) valueAnimator.getAnimatedValue();
                setViewHeight(target, (int) height);
                // Clears the flag on the final frame so toggle() works again.
                if (valueAnimator.getAnimatedFraction() >= 1f) {
                    animating = false;
                }
            }
        });

        animator.start();
        // Only toggle() consults this flag; expand() and collapse() start a new animator
        // regardless.
        animating = true;
    }
    /**
     * 收缩
     */
    public void collapse() {
        expanded = false;
        animateHeight(duration);
    }
    /**
     * 扩张
     */
    public void expand() {
        expanded = true;
        animateHeight(duration);
    }
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        refreshHeight();
    }
    public boolean isExpanded() {
        return expanded;
    }
    /**
     * 切换收缩状态
     */
    public void toggle() {
        if (animating) return;

        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }
    /**
     * Total time per animation, split evenly into delay and motion; it applies from the next
     * expand, collapse or toggle.
     */
    public void setAnimationDuration(long duration) {
        this.duration = duration;
    }
}
