/*
 * Flattens a list of ExpandableGroup objects into RecyclerView rows. Each group gives one header
 * row, followed by its items only when the group is expanded and its item list is non-null.
 * getItemCount walks the groups and fills positionMap with the group and child index of every row.
 * getItemViewType repeats the same walk to tell header rows from child rows, and isPinnedHeader
 * pins the header rows. setData swaps the list and clears the map before refreshing.
 */
package com.lorrenor.charge.user.ui.mine.balance.expand;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pinnedheader.PinnedHeaderAdapter;

public abstract class ExpandableAdapter<G, C, VH extends RecyclerView.ViewHolder> extends PinnedHeaderAdapter<VH> {
    protected static final int TYPE_GROUP = 0;
    protected static final int TYPE_CHILD = 1;
    protected List<ExpandableGroup<G, C>> groups;
    /**
     * Maps a row position to ExpandPosition(group index, child index or -1 for the header, child
     * count); each count overwrites entries, and only setData removes them.
     */
    protected SparseArray<ExpandPosition> positionMap;

    public ExpandableAdapter() {
        this(null);
    }

    public ExpandableAdapter(List<ExpandableGroup<G, C>> list) {
        this.groups = list;
        this.positionMap = new SparseArray<>();
    }

    @Override
    public boolean isPinnedHeader(int i) {
        // 0 is TYPE_GROUP, so every group header row is pinned.
        return getItemViewType(i) == 0;
    }

    public List<ExpandableGroup<G, C>> getData() {
        return this.groups;
    }

    // Counts group rows plus the children of expanded groups, recording each row's position.
    @Override
    public int getItemCount() {
        List<ExpandableGroup<G, C>> list = this.groups;
        int groupIndex = 0;
        if (list != null && !list.isEmpty()) {
            int rowCount = 0;
            while (groupIndex < this.groups.size()) {
                ExpandableGroup<G, C> expandableGroup = this.groups.get(groupIndex);
                rowCount++;
                this.positionMap.put(rowCount - 1, new ExpandPosition(groupIndex, -1, expandableGroup.getItems() == null ? 0 : expandableGroup.getItems().size()));
                // Example: an expanded group with 2 items starting at row 0 fills rows 0 to 2, and
                // the next group header lands on row 3. A collapsed group, or one with null items,
                // adds no child rows.
                int size = (expandableGroup.getItems() == null || !expandableGroup.isExpanded()) ? rowCount : expandableGroup.getItems().size() + rowCount;
                for (int row = rowCount; row < size; row++) {
                    this.positionMap.put(row, new ExpandPosition(groupIndex, row - rowCount, expandableGroup.getItems() == null ? 0 : expandableGroup.getItems().size()));
                }
                groupIndex++;
                rowCount = size;
            }
            return rowCount;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int rowCount = 0;
        for (ExpandableGroup<G, C> expandableGroup : this.groups) {
            rowCount++;
            if (position == rowCount - 1) {
                return 0;
            }
            if (!(expandableGroup.getItems() == null || !expandableGroup.isExpanded())) {
                rowCount += expandableGroup.getItems().size();
            }
            if (position < rowCount) {
                return 1;
            }
        }
        // Reached only when position is at or past the total row count.
        throw new IllegalArgumentException("getItemViewType exception");
    }

    public void setData(List<ExpandableGroup<G, C>> list) {
        this.groups = list;
        this.positionMap.clear();
        notifyDataSetChanged();
    }
}
