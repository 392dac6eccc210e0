/*
 * Adds spacing between items in a RecyclerView grid and paints that gap in a solid color, with
 * settings made through the nested Builder. getItemOffsets reserves space for each item from its
 * column and from whether it is in the last row. onDrawOver then paints horizontal bars into the
 * bottom gaps and vertical bars into the gaps between columns. The span count and last-row checks
 * support GridLayoutManager and StaggeredGridLayoutManager.
 */
package com.lorrenor.charge.user.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * When false, the last row gets no bottom offset and no bottom bar; in a horizontal staggered
     * layout it is the last item of each span instead.
     */
    private boolean includeEdge;
    private Drawable divider;
    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * Private, so instances only come from Builder.build; the color is wrapped once in a
     * ColorDrawable that every bar reuses.
     */
    private GridSpacingDecoration(int verticalSpacing, int horizontalSpacing, int color, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        divider = new ColorDrawable(color);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // This uses the layout position and the adapter item count, the same as getItemOffsets.
            if (isLastSpanItem(parent, parent.getChildLayoutPosition(child), getSpanCount(parent), parent.getAdapter().getItemCount()) && !includeEdge) {
                // Skips the same items whose bottom offset getItemOffsets sets to 0, so no bar is
                // painted into space that was never reserved.
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            // The bar starts below the child's bottom margin and is verticalSpacing tall, which
            // matches the bottom offset reserved for that item.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + verticalSpacing;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // This uses the adapter position: with 3 spans, positions 2, 5 and 8 are in the last
            // column, since (2+1)%3 is 0, so they get no bar on the right.
            if ((parent.getChildViewHolder(child).getAdapterPosition() + 1) % getSpanCount(parent) == 0) { //移除最后一列的垂直分隔线
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            // The bar reaches verticalSpacing below the child, so it also fills the corner where
            // it crosses the horizontal bar.
            final int bottom = child.getBottom() + params.bottomMargin + verticalSpacing;
            final int left = child.getRight() + params.rightMargin;
            int right = left + horizontalSpacing;

            // The check uses a literal 3, not the span count: with 6 children on screen, the sixth
            // child's bar has right equal to left, so it draws nothing.
            if (i == childCount - 1 && childCount % 3 == 0) { //子项数为 3 的倍数时，最后一个子项的垂直分隔线宽度为 0
                right -= horizontalSpacing;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * r is the size of a partial last row. Example: 10 items and 3 spans give r=1, so only
     * position 9 is in the last row; 9 items give r=0, so positions 6, 7 and 8 are.
     */
    private boolean isLastRow(int pos, int spanCount, int childCount) {
        int r = childCount % spanCount;
        if (r == 0) {
            if (pos >= childCount - spanCount) {
                return true;
            }
        } else {
            if (pos >= childCount - r) {
                return true;
            }
        }
        return false;
    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is neither grid type; callers use the result without
        // checking it.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    private boolean isLastSpanItem(RecyclerView parent, int pos, int spanCount, int childCount) {
        boolean result = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            result = isLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                result = isLastRow(pos, spanCount, childCount);
            } else {
                // In a horizontal staggered layout, the spans are rows, so the item that ends each
                // span is taken as the last. Example: with 2 spans, positions 1, 3 and 5 qualify.
                result = (pos + 1) % spanCount == 0;
            }
        }

        return result;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // A negative layout position returns early and leaves outRect as passed in.
        int pos = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();

        if (pos < 0) {
            return;
        }

        // Left is column*h/span and right is h-(column+1)*h/span. Example: h=30 and 3 spans give
        // (0,20), (10,10) and (20,0), so each inner gap adds up to 30 and the outer edges are 0.
        int column = pos % spanCount;

        outRect.set(
                column * this.horizontalSpacing / spanCount,
                0,
                this.horizontalSpacing - (column + 1) * this.horizontalSpacing / spanCount,
                isLastSpanItem(parent, pos, spanCount, childCount) && !includeEdge ? 0 : this.verticalSpacing
        );
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal bars are drawn first and vertical bars after, both over the children.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Defaults: edges included, both spacings 0 and a white color, so build() without setters adds
     * no visible gap.
     */
    public static class Builder {
        private int color;
        private Resources resources;
        private boolean includeEdge;
        private int horizontalSpacing;
        private int verticalSpacing;
        private Context context;
        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            this.includeEdge = true;
            this.horizontalSpacing = 0;
            this.verticalSpacing = 0;
            this.color = Color.WHITE;
        }

        public GridSpacingDecoration build() {
            return new GridSpacingDecoration(verticalSpacing, horizontalSpacing, color, includeEdge);
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setColorRes(@ColorRes int colorRes) {
            // The resource is resolved through the Builder's context, so it follows that context's
            // theme and configuration.
            setColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        public Builder setHorizontalSpacing(float horizontalSpacing) {
            // COMPLEX_UNIT_PX returns the value unchanged, so the float is read as pixels and
            // truncated; for example, 12.7 becomes 12.
            this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, horizontalSpacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setHorizontalSpacingRes(@DimenRes int horizontalSpacingRes) {
            // Takes a dimension resource and rounds it to a whole pixel size, the usual way to get
            // density-scaled spacing.
            this.horizontalSpacing = resources.getDimensionPixelSize(horizontalSpacingRes);
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public Builder setVerticalSpacing(float verticalSpacing) {
            this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, verticalSpacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setVerticalSpacingRes(@DimenRes int verticalSpacingRes) {
            this.verticalSpacing = resources.getDimensionPixelSize(verticalSpacingRes);
            return this;
        }
    }
}
