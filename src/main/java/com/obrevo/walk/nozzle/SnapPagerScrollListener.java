/*
 * Turns RecyclerView scrolling under a SnapHelper into ViewPager-style page callbacks. Each
 * onScrolled finds the view the SnapHelper would settle on and reports onPageSelected when its
 * position changes. It then measures the remaining distance to the snap point as a fraction of
 * that view's size and reports it through onPageScrolled. When scrolling goes idle, the current
 * page is reported again with zero offset.
 */
package com.obrevo.walk.nozzle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * @describe RecyclerView 支持 ViewPager 的滑动监听
 */
public abstract class SnapPagerScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Adapter position last passed to onPageSelected; stays -1 until the first snap view is found.
     */
    public int currentPosition = -1;

    /**
     * Taken lazily from the RecyclerView's fling listener, where SnapHelper.attachToRecyclerView
     * installs itself. A SnapHelper must be attached or assigned here before scrolling starts.
     */
    protected SnapHelper snapHelper;

    /**
     * Empty hook that receives the page being reported plus a non-negative fraction and pixel
     * distance to its snap point.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Empty hook that is called once each time the snap view's adapter position changes.
     */
    public void onPageSelected(int position) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int position = -1;
        View snapView = null;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (snapHelper == null) {
            RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
            if (onFlingListener instanceof SnapHelper) {
                snapHelper = (SnapHelper) onFlingListener;
            }
        }
        // The page is the adapter position of the view the SnapHelper would settle on.
        if (layoutManager != null && null != (snapView = snapHelper.findSnapView(layoutManager))) {
            position = layoutManager.getPosition(snapView);
        }

        // With no layout manager or no snap view, nothing is reported.
        if (position == -1) {
            return;
        }
        if (currentPosition != position) {
            currentPosition = position;
            onPageSelected(currentPosition);
        }

        float offset = 0;
        int offsetPixels = 0;
        int[] calculateDistanceToFinalSnap;
        // The distance still to scroll, divided by the snap view's size along the scroll axis,
        // gives the fraction of a page.
        if (null != (calculateDistanceToFinalSnap = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView))) {
            if (layoutManager.canScrollHorizontally()) {
                offset = calculateDistanceToFinalSnap[0] * 1f / snapView.getWidth();
                offsetPixels = calculateDistanceToFinalSnap[0];
            } else {
                offset = calculateDistanceToFinalSnap[1] * 1f / snapView.getHeight();
                offsetPixels = calculateDistanceToFinalSnap[1];
            }
        }
        // A positive distance shifts the report to the previous page. Example with 1000px
        // horizontal pages: page 3 at distance 300 gives 0.3, so page 2 is used. If page 2 lies
        // 700px from its snap point, onPageScrolled receives 0.7 and 700.
        if (offset > 0) {
            position -= 1;
            // offset of the previous page, measured against the snap view's size
            View previousView = layoutManager.findViewByPosition(position);
            // Zero-filled so that, when the previous page is not laid out, the fraction and pixels
            // reported stay 0.
            calculateDistanceToFinalSnap = new int[2];
            offset = 0;
            offsetPixels = 0;
            if (null != previousView) {
                calculateDistanceToFinalSnap = snapHelper.calculateDistanceToFinalSnap(layoutManager, previousView);
            }
            if (null != calculateDistanceToFinalSnap) {
                if (layoutManager.canScrollHorizontally()) {
                    offset = calculateDistanceToFinalSnap[0] * 1f / snapView.getWidth();
                    offsetPixels = calculateDistanceToFinalSnap[0];
                } else {
                    offset = calculateDistanceToFinalSnap[1] * 1f / snapView.getHeight();
                    offsetPixels = calculateDistanceToFinalSnap[1];
                }
            }
        }
        // Math.abs keeps both values non-negative whichever side of its snap point the page lies.
        onPageScrolled(position, Math.abs(offset), Math.abs(offsetPixels));
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Nothing is reported until onScrolled has selected a page.
        if (currentPosition == -1) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // When scrolling stops, the current page is reported with zero offset.
            onPageScrolled(currentPosition, 0, 0);
        }
    }
}
