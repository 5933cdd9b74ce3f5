// Stand-in for BaseRecyclerViewAdapterHelper 2.x: com.chad.library.adapter.base.entity.MultiItemEntity.
package com.chad.library.adapter.base.entity;

/**
 * A row of a {@code BaseMultiItemQuickAdapter}; the type picks the layout registered by addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
