/*
 * Draws a countdown ring behind the view's text and counts its progress from 100 down to 0. start
 * resets the progress to 100 and posts a self-reposting Runnable on the view's message queue. Each
 * step lowers the progress by one, redraws the ring and reports the new value to the listener,
 * together with the caller-chosen what tag. With the default 3000 ms the step interval is 30 ms,
 * so the listener receives 99 through 0 over about three seconds.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆形倒计时（开屏“跳过”）：进度从100减到0，每变化一次回调OnCountdownProgressListener
 */
public class CircleTextProgressbar extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mOutLineColor = Color.TRANSPARENT;
    private int mProgressColor = Color.WHITE;
    private int mProgressLineWidth = 8;
    private long mTimeMillis = 3000;
    /**
     * Ranges from 100 down to 0 and sets the sweep of the progress arc.
     */
    private int mProgress = 100;
    /**
     * Opaque tag handed back unchanged in every onProgress call, so one listener can tell several
     * bars apart.
     */
    private int mListenerWhat;
    private OnCountdownProgressListener mListener;

    private final Runnable mProgressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Decremented before the range check, so the listener never sees 100 and its last call
            // carries 0.
            mProgress--;
            if (mProgress >= 0) {
                invalidate();
                if (mListener != null) {
                    mListener.onProgress(mListenerWhat, mProgress);
                }
                // No repost once 0 is reached, which ends the countdown.
                if (mProgress > 0) {
                    // The interval is re-read on every step, so a setTimeMillis call made
                    // mid-countdown changes the remaining steps.
                    postDelayed(this, mTimeMillis / 100);
                }
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        super(context);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutLineColor(int outLineColor) {
        this.mOutLineColor = outLineColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.mProgressColor = progressColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.mProgressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * Takes effect only from the next posted step and does not redraw.
     */
    public void setTimeMillis(long timeMillis) {
        this.mTimeMillis = timeMillis;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.mListenerWhat = what;
        this.mListener = listener;
    }

    public void start() {
        // Drops any pending step first, so calling start twice restarts the count instead of
        // running two chains at double speed.
        removeCallbacks(mProgressChangeTask);
        mProgress = 100;
        postDelayed(mProgressChangeTask, mTimeMillis / 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the step chain so it does not keep posting after the view leaves the window.
        removeCallbacks(mProgressChangeTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the shorter side and starts at the origin, so on a non-square view the ring sits in
        // the top-left square.
        float size = Math.min(getWidth(), getHeight());
        float half = mProgressLineWidth / 2f;
        // Insets by half the stroke so the stroke stays inside the view; with width 8 on a 100 px
        // square the arc rectangle runs from 4 to 96.
        mArcRect.set(half, half, size - half, size - half);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressLineWidth);
        mPaint.setColor(mOutLineColor);
        // Full outline circle first, so the progress arc is painted over it.
        canvas.drawArc(mArcRect, 0, 360, false, mPaint);
        mPaint.setColor(mProgressColor);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 50 gives a 180-degree
        // sweep.
        canvas.drawArc(mArcRect, -90, 360 * mProgress / 100f, false, mPaint);
        // Called last so the text is drawn on top of the ring.
        super.onDraw(canvas);
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }
}
