/*
 * Reports page changes for a RecyclerView that snaps page by page with a PagerSnapHelper. On each
 * scroll-state change it asks the snap helper for the snapped child and takes that child's adapter
 * position. The listener is called only when scrolling has gone idle and the position differs from
 * the last one reported. oldPosition starts at -1, so a first settle on page 0 is still reported.
 */
package com.obrevo.walk.activity;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

class RecyclerViewHelper extends RecyclerView.OnScrollListener {

    private PagerSnapHelper pagerSnapHelper;
    private OnPageChangeListener onPageChangeListener;
    private int oldPosition = -1;

    public RecyclerViewHelper(PagerSnapHelper pagerSnapHelper, OnPageChangeListener onPageChangeListener) {
        this.pagerSnapHelper = pagerSnapHelper;
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Stays 0 when no child is snapped, for example with an empty list, so that case is
        // treated as page 0.
        int position = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View centerView = pagerSnapHelper.findSnapView(layoutManager);
        if (centerView != null)
            position = layoutManager.getPosition(centerView);

        if (onPageChangeListener != null && newState == RecyclerView.SCROLL_STATE_IDLE && oldPosition != position) {
            oldPosition = position;
            onPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
