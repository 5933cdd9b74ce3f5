/*
 * Draws a ring and then a check mark, each as complete as mProgress, which a ValueAnimator started
 * by setChecked(true) drives from 0 to 1. The first half of the progress sweeps the ring clockwise
 * from the top, and the second half traces the mark along its path. setChecked, whether true or
 * false, and detaching both cancel any running animator first. The cancelled run then holds back
 * its end event, so onAnimationEnd reaches the listener only for animations that ran to
 * completion.
 */
package com.valravel.paylibrary.view.trickView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * Success mark: setChecked(true) draws a ring and then a check mark in it, animated; the
 * listener set through getConfig() hears the start and end of that animation.
 */
public class TickView extends View {

    /**
     * Length of the whole animation in milliseconds; the ring uses the first 300 ms and the mark
     * the last 300 ms.
     */
    private static final long DURATION = 600;

    private final Config mConfig = new Config();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * mTickPath holds the full mark shape and mDrawPath the part of it drawn at the current
     * progress; both are reset and refilled on every draw rather than allocated each time.
     */
    private final Path mTickPath = new Path();
    private final Path mDrawPath = new Path();
    private int mCheckColor = Color.parseColor("#FF4A8CF5");
    private boolean mChecked;
    /**
     * Animation progress in [0, 1]; it is set back to 0 when the view is unchecked.
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    /**
     * Holds the animation listener. The setter returns this for chaining, and the listener is read
     * at the moment each event fires, so it may be replaced while an animation runs.
     */
    public static class Config {

        private TickAnimatorListener mTickAnimatorListener;

        public Config setTickAnimatorListener(TickAnimatorListener listener) {
            mTickAnimatorListener = listener;
            return this;
        }
    }

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public Config getConfig() {
        return mConfig;
    }

    /**
     * @param colorRes color resource of the ring and mark
     */
    public void setCheckColor(int colorRes) {
        // Takes a color resource id, not a color value; the id is resolved once here, and
        // invalidate redraws with the new color.
        mCheckColor = getResources().getColor(colorRes);
        invalidate();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // Cancelling first stops an older animator from writing mProgress after this call. That
        // animator's listener marks itself cancelled, so its end event is not forwarded.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!checked) {
            mProgress = 0;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per animator because Animator calls onAnimationEnd after onAnimationCancel;
            // this flag keeps a cancelled run from reporting completion.
            private boolean mCancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (mConfig.mTickAnimatorListener != null) {
                    mConfig.mTickAnimatorListener.onAnimationStart(TickView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mConfig.mTickAnimatorListener != null) {
                    mConfig.mTickAnimatorListener.onAnimationEnd(TickView.this);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unchecked views draw nothing at all, whatever mProgress holds.
        if (!mChecked) {
            return;
        }
        // Sizes come from the shorter side, so the ring fits a non-square view. For example, a
        // 140x200 view gives size 140, stroke 10 and radius 60, and the stroke's outer edge at 65
        // stays inside the half-width of 70.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14;
        float radius = size / 2 - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(mCheckColor);
        mPaint.setStrokeWidth(stroke);
        // The ring is complete at progress 0.5. For example, progress 0.25 sweeps 180 degrees,
        // starting from the top (-90).
        float ring = Math.min(1f, mProgress * 2);
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, 360 * ring, false, mPaint);
        if (mProgress > 0.5f) {
            mTickPath.reset();
            // The mark's three points scale with the radius: start of the left arm, bottom corner,
            // end of the right arm.
            mTickPath.moveTo(cx - radius * 0.5f, cy);
            mTickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
            mTickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            PathMeasure measure = new PathMeasure(mTickPath, false);
            float length = measure.getLength();
            mDrawPath.reset();
            // Maps progress 0.5..1 onto 0..the full mark length. At 0.75 half the length is
            // copied, and startWithMoveTo begins the segment at its first point.
            measure.getSegment(0, length * (mProgress - 0.5f) * 2, mDrawPath, true);
            canvas.drawPath(mDrawPath, mPaint);
        }
    }
}
