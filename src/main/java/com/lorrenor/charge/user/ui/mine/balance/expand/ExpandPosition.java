package com.lorrenor.charge.user.ui.mine.balance.expand;

/**
 * Where a flat adapter row lies: its group, its child index (-1 for the group row) and the
 * group's child count.
 */
public class ExpandPosition {
    private final int groupPosition;
    private final int childPosition;
    private final int childCount;

    public ExpandPosition(int groupPosition, int childPosition, int childCount) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.childCount = childCount;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public int getChildCount() {
        return childCount;
    }
}
