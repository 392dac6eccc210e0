/*
 * Computes a child view's rectangle in the coordinates of a given ancestor. It walks up the parent
 * chain and sums the left and top of each hit rect, which are relative to that view's parent. The
 * walk stops at the ancestor or at the activity's decor view and steps over ViewPager pages; the
 * width and height come from the child's measured size.
 */
package highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewRectHelper {

    private final static String TAG = "NoSaveStateFrameLayout";

    public static Rect getRectRelativeTo(View parent, View child) {

        if (child == null || parent == null) {
            throw new IllegalArgumentException("parent and child can not be null .");
        }

        // decor stays null unless the child's context is an Activity; when set, it bounds the walk
        // if parent is never reached.
        View decor = null;
        Context childContext = child.getContext();
        if (childContext instanceof Activity) {
            decor = ((Activity) childContext).getWindow().getDecorView();
        }

        Rect result = new Rect();
        Rect parentRect = new Rect();
        View viewIter = child;
        /**
         * child == parent
         */
        if (viewIter == parent) {
            // The hit rect here is in the coordinates of the child's own parent, not zero-based.
            child.getHitRect(result);
            return result;
        }

        while (viewIter != decor && viewIter != parent) {
            viewIter.getHitRect(parentRect);

            if (!viewIter.getClass().equals(TAG)) {
                // Offsets add up level by level, starting from zero, because result is a new Rect.
                result.left += parentRect.left;
                result.top += parentRect.top;
            }

            viewIter = (View) viewIter.getParent();

            // step from a ViewPager page up to the ViewPager itself
            if (null != viewIter && viewIter.getParent() != null && viewIter.getParent() instanceof ViewPager) {
                // The page's own hit rect is never added; its left grows with the page's position
                // across the pager's content, so adding it would push the result off by whole page
                // widths.
                viewIter = (View) viewIter.getParent();
            }

        }

        // Example: offsets of 10,20 and then 5,5 with a 100x40 child give left 15, top 25, right
        // 115 and bottom 65.
        result.right = result.left + child.getMeasuredWidth();
        result.bottom = result.top + child.getMeasuredHeight();

        return result;
    }
}
