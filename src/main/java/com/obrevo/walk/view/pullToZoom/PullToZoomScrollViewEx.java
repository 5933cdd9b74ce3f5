/*
 * Wraps a vertical column inside the ScrollView: a header frame holds the zoom view behind an
 * optional header view, and the content view goes below it. The header frame's natural height is
 * captured on the first layout that gives it a non-zero height. While scrolled to the top, a
 * downward drag grows the frame at half the finger distance, and on release it animates back.
 * During ordinary scrolling, the zoom view can move at half speed for a parallax effect. Scroll
 * and touch events go to one listener.
 */
package com.obrevo.walk.view.pullToZoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 顶部下拉放大的ScrollView：头部由放大图(zoomView)和其上的头部内容(headerView)组成，下面是内容
 */
public class PullToZoomScrollViewEx extends ScrollView {

    /**
     * The ScrollView's only child; every other view lives inside it.
     */
    private final LinearLayout mRootContainer;
    private final FrameLayout mHeaderContainer;
    private View mZoomView;
    private View mHeaderView;
    private View mContentView;
    private boolean mParallax = true;
    /**
     * Zero until the first layout gives a non-zero header height; stretching and resetting stay
     * off until then.
     */
    private int mHeaderHeight;
    /**
     * -1 marks that no drag is being tracked.
     */
    private float mLastY = -1;
    private OnScrollListener mOnScrollListener;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turning off overscroll means a pull at the top stretches the header instead of showing
        // an edge effect.
        setOverScrollMode(OVER_SCROLL_NEVER);
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mRootContainer.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRootContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        // Index 0 keeps the zoom view behind any header view already added.
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        mHeaderContainer.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mRootContainer.removeView(mContentView);
        }
        mContentView = contentView;
        // Added after the header frame, so a replaced content view always ends up last.
        mRootContainer.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 为true时上滑过程中头部以半速移动
     */
    public void setParallax(boolean parallax) {
        this.mParallax = parallax;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mParallax && mZoomView != null) {
            // The zoom view moves half as far as the scroll: at t 100, it is shifted down 50.
            mZoomView.setTranslationY(t / 2f);
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.scroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                notifyTouch(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // If DOWN was not seen here, the first MOVE becomes the reference, so the first
                // step is 0.
                if (mLastY < 0) {
                    mLastY = ev.getY();
                }
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // Stretches only at the very top, and only when pulling down or when the header is
                // already taller than normal, so dragging up can shrink it back first.
                if (getScrollY() == 0 && (dy > 0 || mHeaderContainer.getHeight() > mHeaderHeight) && mHeaderHeight > 0) {
                    // Grows by half the finger distance and never below natural height: at 300
                    // with dy 40, the height becomes 320. Returning true skips normal scrolling
                    // for this event.
                    setHeaderHeight((int) Math.max(mHeaderHeight, mHeaderContainer.getHeight() + dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                notifyTouch(false);
                // Runs after every gesture ends, including one where the header was not stretched,
                // in which case resetHeader returns at once.
                resetHeader();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void notifyTouch(boolean isTouch) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onTouch(isTouch);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Captured once; later stretches do not change it, because the value is already non-zero.
        if (mHeaderHeight == 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        lp.height = height;
        mHeaderContainer.setLayoutParams(lp);
    }

    private void resetHeader() {
        int current = mHeaderContainer.getHeight();
        // Nothing to animate when the height is unknown or the header is not taller than normal.
        if (mHeaderHeight <= 0 || current <= mHeaderHeight) {
            return;
        }
        // Shrinks from the current height back to natural height over 200 ms, changing the layout
        // height on every frame.
        ValueAnimator animator = ValueAnimator.ofInt(current, mHeaderHeight);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> setHeaderHeight((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * Both methods are abstract, so a listener must implement onTouch as well as scroll.
     */
    public interface OnScrollListener {
        void scroll(int l, int t, int oldl, int oldt);

        void onTouch(boolean isTouch);
    }
}
