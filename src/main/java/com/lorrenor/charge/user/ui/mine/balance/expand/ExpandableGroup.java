/*
 * Holds one section for ExpandableAdapter: a title of type G, a list of items of type S, and an
 * expanded flag that decides whether the adapter shows those items as rows.
 */
package com.lorrenor.charge.user.ui.mine.balance.expand;

import java.util.List;

public class ExpandableGroup<G, S> {
    private G title;
    private boolean expanded;
    private List<S> items;

    public List<S> getItems() {
        return this.items;
    }

    public G getTitle() {
        return this.title;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setItems(List<S> items) {
        this.items = items;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setTitle(G title) {
        this.title = title;
    }
}
