// Stand-in for FlexibleLayout (com.gavin.view.flexible): a layout whose header view stretches on a downward pull.
package com.gavin.view.flexible;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gavin.view.flexible.callback.OnReadyPullListener;

/**
 * While the ready listener says yes, a downward drag grows the header's height by half the drag
 * distance (at most mMaxPull); on release the header springs back to mHeaderHeight.
 */
public class FlexibleLayout extends FrameLayout {
    protected View mHeaderView;
    protected int mHeaderHeight;
    protected int mMaxPull;
    private OnReadyPullListener mReadyListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mPulling;

    public FlexibleLayout(Context context) {
        this(context, null);
    }

    public FlexibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaxPull = (int) (200 * getResources().getDisplayMetrics().density);
    }

    public FlexibleLayout setHeader(View header) {
        mHeaderView = header;
        return this;
    }

    public FlexibleLayout setReadyListener(OnReadyPullListener readyListener) {
        mReadyListener = readyListener;
        return this;
    }

    private boolean isReady() {
        return mHeaderView != null && mReadyListener != null && mReadyListener.isReady();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && isReady()) {
                    if (mHeaderHeight <= 0) {
                        mHeaderHeight = mHeaderView.getHeight();
                    }
                    mDownY = ev.getY();
                    mPulling = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mPulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int pull = (int) Math.max(0, Math.min((event.getY() - mDownY) / 2, mMaxPull));
                setHeaderHeight(mHeaderHeight + pull);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                springBack();
                break;
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = height;
        mHeaderView.setLayoutParams(lp);
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofInt(mHeaderView.getHeight(), mHeaderHeight);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setHeaderHeight((int) animation.getAnimatedValue()));
        animator.start();
    }
}
