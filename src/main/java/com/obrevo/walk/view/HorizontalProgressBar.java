/*
 * Draws a pill-shaped progress bar over the range [offsetStart, maxValue] and animates the fill
 * from offsetStart to a target value over one second. Callers set the range and the target first
 * and then call startProgressAnimation, since the setters neither redraw nor animate. Every
 * animation frame updates mCurrentProgress, reports it to the listener and redraws.
 */
package com.obrevo.walk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 会员成长值进度条：区间[offsetStart, maxValue]，进度动画到当前值
 */
public class HorizontalProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mMaxValue = 100;
    private float mOffsetStart;
    private float mProgress;
    /**
     * Value being drawn, driven only by the animator.
     */
    private float mCurrentProgress;
    private ProgressListener mProgressListener;

    public HorizontalProgressBar(Context context) {
        super(context);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxValue(float maxValue) {
        this.mMaxValue = maxValue;
    }

    public void setOffsetStart(float offsetStart) {
        this.mOffsetStart = offsetStart;
    }

    /**
     * Stores the target only and returns this for chaining; nothing moves until
     * startProgressAnimation is called.
     */
    public HorizontalProgressBar setProgressWithAnimation(float progress) {
        this.mProgress = progress;
        return this;
    }

    public void setProgressListener(ProgressListener listener) {
        this.mProgressListener = listener;
    }

    public void startProgressAnimation() {
        // The target is clamped into [offsetStart, maxValue]: with offset 100, max 500 and
        // progress 700 it animates from 100 to 500.
        ValueAnimator animator = ValueAnimator.ofFloat(mOffsetStart, Math.max(mOffsetStart, Math.min(mProgress, mMaxValue)));
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            mCurrentProgress = (float) animation.getAnimatedValue();
            if (mProgressListener != null) {
                // The listener gets every animated frame value, not only the final one.
                mProgressListener.currentProgressListener(mCurrentProgress);
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // An empty or inverted range draws a full bar instead of dividing by zero or a negative
        // number.
        float range = mMaxValue - mOffsetStart;
        float ratio = range <= 0 ? 1 : (mCurrentProgress - mOffsetStart) / range;
        // Offset 100, max 500 and current 300 give ratio 0.5, so a 400 px bar fills 200 px; the
        // ratio is clamped to [0, 1], so the bar fills nothing before the animation starts when
        // offset is above 0.
        mRect.right = getWidth() * Math.max(0, Math.min(1, ratio));
        mPaint.setColor(Color.parseColor("#F5C27A"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    public interface ProgressListener {
        void currentProgressListener(float currentValue);
    }
}
