// Stand-in for BaseRecyclerViewAdapterHelper 2.x: com.chad.library.adapter.base.entity.IExpandable.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row that can show its sub items below itself in a {@code BaseMultiItemQuickAdapter}.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the row; a row collapses only rows of a deeper level that follow it. */
    int getLevel();
}
