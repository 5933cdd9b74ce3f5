/*
 * Turns PagerSnapHelper snapping into page-selected callbacks. Each time scrolling settles, it
 * finds the snapped view, takes that view's adapter position and reports it once per change.
 * oldPosition starts at -1, so the first settled position is always reported.
 */
package com.obrevo.walk.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

class RecyclerViewHelper extends RecyclerView.OnScrollListener {
    private PagerSnapHelper pagerSnapHelper;
    private int oldPosition = -1;
    private OnPageChangeListener onPageChangeListener;

    public RecyclerViewHelper(PagerSnapHelper pagerSnapHelper, OnPageChangeListener onPageChangeListener) {
        this.pagerSnapHelper = pagerSnapHelper;
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = pagerSnapHelper.findSnapView(layoutManager);
        // Falls back to 0 when there is no snap view, for example on an empty list, so such a
        // settle reports page 0.
        int position = 0;
        if (view != null) {
            position = layoutManager.getPosition(view);
        }
        // report a page change only once scrolling has settled
        if (onPageChangeListener != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Repeated settles on the same page are suppressed: going from 2 to 2 reports nothing,
            // while going from 2 to 3 reports 3 and stores it.
            if (oldPosition != position) {
                oldPosition = position;
                onPageChangeListener.onPageSelected(position);
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

    }
}
