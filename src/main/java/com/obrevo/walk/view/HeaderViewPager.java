/*
 * A vertical layout whose first child is a collapsible header and whose remaining children stick
 * below it once the header has scrolled away. onMeasure sizes the content under the header to fill
 * the view minus topOffset and records mMaxY, the furthest the layout may scroll.
 * onInterceptTouchEvent takes a vertical drag only while the header still has room to move, and
 * onTouchEvent then scrolls the layout itself. scrollTo clamps every scroll to [0, mMaxY] and
 * reports it to the listener. The current page must be registered through
 * setCurrentScrollableContainer, or downward drags treat the page as already at its top.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部可滑出的布局：第一个子View为头部，其余（如Tab+ViewPager）在头部滑出后吸顶，
 * 头部完全滑出前由本布局滚动，之后交给当前页面的列表。
 */
public class HeaderViewPager extends LinearLayout {

    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    /**
     * Minimum finger travel before a move counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * Height of the header that stays visible once fully collapsed.
     */
    private int mTopOffset;
    /**
     * Largest scrollY: the header height minus topOffset, never negative.
     */
    private int mMaxY;
    /**
     * Y of the touch-down, used to measure total travel against the touch slop.
     */
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private OnScrollListener mOnScrollListener;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        mScrollHelper.setCurrentScrollableContainer(container);
    }

    /**
     * 头部滑出后保留的顶部距离
     */
    public void setTopOffset(int topOffset) {
        this.mTopOffset = topOffset;
        // Both mMaxY and the child heights depend on this value, so a new measure pass is needed.
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets LinearLayout measure first so widths and the measured width are set before the
        // heights are adjusted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header == null) {
            return;
        }
        // Measured with an unspecified height so the header gets its full natural height whatever
        // space is left.
        measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        // Header 600 px with topOffset 100 gives mMaxY 500.
        mMaxY = Math.max(0, header.getMeasuredHeight() - mTopOffset);
        // 头部以下的内容占满除topOffset外的高度，最后一个子View（如ViewPager）取剩余部分
        int rest = height - mTopOffset;
        int last = getChildCount() - 1;
        // Finds the last visible child, which receives all remaining height.
        while (last > 0 && getChildAt(last).getVisibility() == GONE) {
            last--;
        }
        // Starts at 1 to skip the header; with only a header the loop does nothing.
        for (int i = 1; i <= last; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // With height 1800, topOffset 100 and a 120 px tab row, the last child is given
            // exactly 1800 - 100 - 120 = 1580 px.
            if (i == last) {
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), child.getLayoutParams().width);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, rest), MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, rest), MeasureSpec.AT_MOST));
            }
            rest -= child.getMeasuredHeight();
        }
        // The layout keeps the height from the spec while its children add up to more, and that
        // overflow is what the layout scrolls.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both anchors are reset so a new gesture never uses movement left over from the
                // last one.
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Travel is measured from the touch-down rather than the last event, so slow drags
                // still pass the slop.
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    boolean up = dy < 0;
                    // An upward drag is taken while the header is not fully hidden; a downward
                    // drag only while it is partly hidden and the inner list is at its top.
                    // Otherwise the children keep the event and the list scrolls itself.
                    if ((up && getScrollY() < mMaxY) || (!up && getScrollY() > 0 && mScrollHelper.isTop())) {
                        mDragging = true;
                        // Restarts the delta anchor here so onTouchEvent does not apply the slop
                        // distance as one jump.
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Returning true keeps the gesture coming here when no child consumed the
                // touch-down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger moving up by 30 px gives dy 30, which scrolls the content up by 30.
                float dy = mLastY - event.getY();
                mLastY = event.getY();
                mDragging = true;
                // View.scrollBy goes through scrollTo, so the clamp below applies.
                scrollBy(0, (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to [0, mMaxY], so the header can never be over-scrolled either way.
        int target = Math.max(0, Math.min(y, mMaxY));
        super.scrollTo(x, target);
        if (mOnScrollListener != null) {
            // Called on every scrollTo, even when the clamped position has not changed.
            mOnScrollListener.onScroll(target, mMaxY);
        }
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
