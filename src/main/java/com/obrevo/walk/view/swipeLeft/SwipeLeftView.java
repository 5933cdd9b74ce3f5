package com.obrevo.walk.view.swipeLeft;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 包裹横向列表：列表已滑到最右端时继续左滑超过阈值，松手回调SwipeListener.onSwipeEnd()（查看更多）
 */
public class SwipeLeftView extends FrameLayout {

    private final int mTouchSlop;
    private final float mThreshold;
    private boolean mEnable = true;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private SwipeListener mSwipeListener;

    public SwipeLeftView(Context context) {
        this(context, null);
    }

    public SwipeLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    public void setOnSwipeListener(SwipeListener listener) {
        this.mSwipeListener = listener;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!mEnable || content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (dx < -mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY) && !content.canScrollHorizontally(1)) {
                    mDragging = true;
                    mDownX = ev.getX();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContent();
        if (!mDragging || content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.min(0, (event.getX() - mDownX) / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                boolean reached = -content.getTranslationX() >= mThreshold / 2;
                content.animate().translationX(0).setDuration(200).start();
                if (reached && event.getActionMasked() == MotionEvent.ACTION_UP && mSwipeListener != null) {
                    mSwipeListener.onSwipeEnd();
                }
                break;
        }
        return true;
    }
}
