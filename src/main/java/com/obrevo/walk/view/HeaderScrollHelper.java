/*
 * Holds the scrollable container of the page currently shown inside HeaderViewPager and answers
 * whether that page's scrolling view is at its top. HeaderViewPager uses the answer to decide when
 * a downward drag should pull its header back in.
 */
package com.obrevo.walk.view;

import android.view.View;

/**
 * HeaderViewPager中当前页面的可滚动视图
 */
public class HeaderScrollHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    /**
     * 当前页面的可滚动视图是否已在顶部
     */
    public boolean isTop() {
        // With no container registered, the page counts as being at the top.
        if (mCurrentScrollableContainer == null) {
            return true;
        }
        View view = mCurrentScrollableContainer.getScrollableView();
        // canScrollVertically(-1) is false when the view cannot scroll further up, i.e. it is
        // already at its top; a null view also counts as top.
        return view == null || !view.canScrollVertically(-1);
    }
}
