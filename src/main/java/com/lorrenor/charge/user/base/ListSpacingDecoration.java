/*
 * Gives every RecyclerView item a top offset from the constructor and a fixed right offset of 6
 * pixels, and sets the left offset to 0 for items whose layout position is a multiple of 4.
 */
package com.lorrenor.charge.user.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    private int topSpacing;
    public ListSpacingDecoration(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topSpacing;
        outRect.right = 6;

        if (parent.getChildLayoutPosition(view) % 4 == 0) {
            outRect.left = 0;
        }
    }
}
