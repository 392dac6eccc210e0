// Stand-in for tuacy PinnedHeaderRecyclerView: a RecyclerView; the app's pinnedheader decoration draws the header.
package com.tuacy.pinnedheader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderRecyclerView extends RecyclerView {
    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
