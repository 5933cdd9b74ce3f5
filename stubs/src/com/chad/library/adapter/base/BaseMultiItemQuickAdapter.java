// Stand-in for BaseRecyclerViewAdapterHelper 2.x: com.chad.library.adapter.base.BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter whose rows pick their layout by MultiItemEntity.getItemType. Rows that are IExpandable
 * show their sub items right below themselves while expanded.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int TYPE_NOT_FOUND = -404;
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : TYPE_NOT_FOUND;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType, TYPE_NOT_FOUND));
    }

    // ---- expandable rows (positions below are adapter positions, headers included) ----

    private IExpandable getExpandableItem(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    public boolean hasSubItems(IExpandable item) {
        if (item == null) {
            return false;
        }
        List list = item.getSubItems();
        return list != null && list.size() > 0;
    }

    /** Shows the sub items of the row at position; returns how many rows were added. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(dataPosition);
        if (expandable == null) {
            return 0;
        }
        int count = 0;
        if (!expandable.isExpanded()) {
            if (hasSubItems(expandable)) {
                List<T> subItems = (List<T>) expandable.getSubItems();
                mData.addAll(dataPosition + 1, subItems);
                count = subItems.size();
            }
            expandable.setExpanded(true);
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    public void expandAll() {
        // Only rows present before the call are expanded: sub items added on the way are not
        // expanded in turn, unlike the library's expandAll, which expands every level.
        for (int i = mData.size() - 1; i >= 0; i--) {
            expand(i + getHeaderLayoutCount());
        }
    }

    /** Hides the sub items (and theirs) of the row at position; returns how many rows went. */
    public int collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(dataPosition);
        if (expandable == null) {
            return 0;
        }
        int count = recursiveCollapse(dataPosition);
        expandable.setExpanded(false);
        notifyItemRangeRemoved(position + 1, count);
        notifyItemChanged(position);
        return count;
    }

    private int recursiveCollapse(int dataPosition) {
        IExpandable expandable = getExpandableItem(dataPosition);
        if (expandable == null || !expandable.isExpanded() || !hasSubItems(expandable)) {
            return 0;
        }
        int count = 0;
        List subItems = expandable.getSubItems();
        for (int i = subItems.size() - 1; i >= 0; i--) {
            Object subItem = subItems.get(i);
            int subPosition = indexOf(dataPosition + 1, subItem);
            if (subPosition < 0) {
                continue;
            }
            if (subItem instanceof IExpandable) {
                count += recursiveCollapse(subPosition);
                ((IExpandable) subItem).setExpanded(false);
            }
            mData.remove(subPosition);
            count++;
        }
        return count;
    }

    private int indexOf(int from, Object item) {
        for (int i = from; i < mData.size(); i++) {
            if (mData.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /** Adapter position of the expandable row holding the row at position, or NO_POSITION. */
    public int getParentPositionInAll(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (item == null) {
            return RecyclerView.NO_POSITION;
        }
        int level = item instanceof IExpandable ? ((IExpandable) item).getLevel() : Integer.MAX_VALUE;
        for (int i = dataPosition - 1; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof IExpandable) {
                IExpandable parent = (IExpandable) candidate;
                if (parent.getLevel() < level && parent.getSubItems() != null && parent.getSubItems().contains(item)) {
                    return i + getHeaderLayoutCount();
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** Also takes the row out of its parent's sub items and hides its own shown sub items. */
    @Override
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        T item = mData.get(position);
        if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
            int count = recursiveCollapse(position);
            notifyItemRangeRemoved(position + getHeaderLayoutCount() + 1, count);
        }
        int parentPosition = getParentPositionInAll(position + getHeaderLayoutCount());
        if (parentPosition != RecyclerView.NO_POSITION) {
            IExpandable parent = (IExpandable) mData.get(parentPosition - getHeaderLayoutCount());
            parent.getSubItems().remove(item);
        }
        super.remove(position);
    }
}
