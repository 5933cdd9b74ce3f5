/*
 * Lays out RecyclerView items left to right and wraps to a new row when the next item would pass
 * the right padding edge; it also scrolls vertically. onLayoutChildren places every item at once
 * and records the total content height. scrollVerticallyBy clamps the shared scroll offset to that
 * height and shifts the attached views.
 */
package com.obrevo.walk.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排列，一行放不下时换行（高度随内容）
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Height of all rows plus top and bottom padding, taken from the last layout pass; it bounds
     * scrolling.
     */
    private int mTotalHeight;
    /**
     * Current scroll distance from the top. It is subtracted from every row's y, so a relayout
     * keeps the scroll position.
     */
    private int mVerticalOffset;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and every item is laid out again, including items off screen.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            mTotalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int curX = left;
        int curY = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // Wraps only when the row already holds an item, so an item wider than the line still
            // gets a row of its own. For example, with 300 px of room, items of 120, 120 and 80 px
            // put the third item on row two.
            if (curX + width > right && curX > left) {
                curX = left;
                curY += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, curX, curY - mVerticalOffset, curX + width, curY + height - mVerticalOffset);
            curX += width;
            lineHeight = Math.max(lineHeight, height);
        }
        // Each row is as tall as its tallest item.
        mTotalHeight = curY + lineHeight + getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, content of 1000 px in a 600 px view allows offsets 0..400, so a dy of 50 at
        // offset 380 consumes only 20.
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        int target = Math.max(0, Math.min(mVerticalOffset + dy, maxOffset));
        int consumed = target - mVerticalOffset;
        mVerticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
