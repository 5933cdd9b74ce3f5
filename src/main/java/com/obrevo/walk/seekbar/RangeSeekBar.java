/*
 * Custom view for choosing a range with two draggable thumbs over a horizontal track. Values live
 * in the two SeekBar objects and are limited by min, max, a minimum gap and an optional step
 * count. setValue and the rule setters re-normalize both values, while dragging limits only the
 * thumb being moved. valueToX and xToValue map values onto the track between the paddings, inset
 * by one thumb radius on each side. onDraw paints the track, the selected span, optional tick
 * labels and both thumbs, with a value label above the thumb being dragged.
 */
package com.obrevo.walk.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 双滑块区间选择条：轨道下方显示刻度文字，滑块上方显示当前值
 */
public class RangeSeekBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private final SeekBar mLeftSeekBar = new SeekBar();
    private final SeekBar mRightSeekBar = new SeekBar();
    private float mMin = 0;
    private float mMax = 100;
    /**
     * Smallest allowed distance of right minus left; 0 lets the thumbs meet.
     */
    private float mMinInterval = 0;
    /**
     * Number of equal steps that values snap to; 0 or less means continuous.
     */
    private int mSteps = 0;
    private CharSequence[] mTickMarkTextArray;
    private DecimalFormat mIndicatorFormat = new DecimalFormat("0");
    private OnRangeChangedListener mListener;
    /**
     * Thumb picked on ACTION_DOWN and cleared on up or cancel. It also decides which thumb shows
     * its value label.
     */
    private SeekBar mTouching;
    /**
     * Last size from onSizeChanged. All track geometry is computed from these fields, so they stay
     * 0 until the first layout.
     */
    private int mWidth;
    private int mHeight;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(12 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The right thumb starts at max so the whole range is selected. The left thumb keeps the
        // float default of 0, which equals the default min.
        mRightSeekBar.value = mMax;
    }

    /**
     * 单个滑块，可设置其数值文字的字体
     */
    public static class SeekBar {
        float value;
        Typeface typeface = Typeface.DEFAULT;

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }
    }

    public SeekBar getLeftSeekBar() {
        return mLeftSeekBar;
    }

    /**
     * 刻度文字字体
     */
    public void setTypeface(Typeface typeface) {
        // This becomes the tick label typeface. drawThumb swaps in a thumb's own typeface for its
        // label and restores this one afterwards.
        mTextPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTickMarkTextArray(CharSequence[] tickMarkTextArray) {
        this.mTickMarkTextArray = tickMarkTextArray;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String format) {
        // Pattern for the drag label. The default "0" shows whole numbers, so 37.6 shows as 38.
        this.mIndicatorFormat = new DecimalFormat(format);
        invalidate();
    }

    public void setMinProgress(float min) {
        // Re-applies the current values under the new bound, so they are snapped and clamped and
        // may move. The listener then fires with fromUser false.
        this.mMin = min;
        setValue(mLeftSeekBar.value, mRightSeekBar.value);
    }

    public void setMaxProgress(float max) {
        // Same re-application as setMinProgress, now under the new max.
        this.mMax = max;
        setValue(mLeftSeekBar.value, mRightSeekBar.value);
    }

    /**
     * @param min         最小值
     * @param max         最大值
     * @param minInterval 两滑块最小间隔
     * @param steps       区间等分数，0为连续
     */
    public void setRangeRules(float min, float max, float minInterval, int steps) {
        this.mMin = min;
        this.mMax = max;
        this.mMinInterval = minInterval;
        this.mSteps = steps;
        setValue(mLeftSeekBar.value, mRightSeekBar.value);
    }

    /**
     * Snaps and clamps both values, then enforces the gap by pushing right up from left and, if
     * that hits max, pulling left down. For example, with min 0, max 100, gap 20 and values 90 and
     * 95, right becomes min(100, 110) = 100 and left becomes 80. The listener fires even when
     * nothing changed.
     */
    public void setValue(float leftValue, float rightValue) {
        float left = clamp(snap(leftValue), mMin, mMax);
        float right = clamp(snap(rightValue), mMin, mMax);
        if (right - left < mMinInterval) {
            right = Math.min(mMax, left + mMinInterval);
            left = Math.max(mMin, right - mMinInterval);
        }
        mLeftSeekBar.value = left;
        mRightSeekBar.value = right;
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, left, right, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Rounds to the nearest multiple of (max - min) / steps counted from min. For example, min 0,
     * max 100 and steps 4 give a step of 25, so 37 snaps to 25 and 38 to 50. The value is returned
     * untouched when stepping is off or the range is empty.
     */
    private float snap(float value) {
        if (mSteps <= 0 || mMax <= mMin) {
            return value;
        }
        float step = (mMax - mMin) / mSteps;
        return mMin + Math.round((value - mMin) / step) * step;
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private float thumbRadius() {
        return 10 * mDensity;
    }

    private float lineLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    /**
     * Track length between the insets. It is at least 1, so xToValue never divides by zero before
     * layout.
     */
    private float lineWidth() {
        return Math.max(1, mWidth - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    private float lineY() {
        return mHeight / 2f;
    }

    /**
     * For example, with left padding 0, density 2 and width 440, the track runs from x 20 to 420,
     * so value 25 of 0..100 sits at 20 + 0.25 * 400 = 120. An empty range puts every value at the
     * track start.
     */
    private float valueToX(float value) {
        float ratio = mMax <= mMin ? 0 : (value - mMin) / (mMax - mMin);
        return lineLeft() + ratio * lineWidth();
    }

    private float xToValue(float x) {
        // Inverse of valueToX. The ratio is clamped, so a finger outside the track gives min or
        // max.
        return mMin + clamp((x - lineLeft()) / lineWidth(), 0, 1) * (mMax - mMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the given height only when it is exact and 70 dp otherwise; the width always takes
        // the spec size.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (70 * mDensity);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = lineY();
        float lineHeight = 3 * mDensity;
        float left = valueToX(mLeftSeekBar.value);
        float right = valueToX(mRightSeekBar.value);
        mPaint.setStyle(Paint.Style.FILL);
        // The track gets a different grey when disabled, while the selected span keeps its color
        // either way.
        mPaint.setColor(isEnabled() ? Color.parseColor("#E5E5E5") : Color.parseColor("#F0F0F0"));
        mRect.set(lineLeft(), y - lineHeight / 2, lineLeft() + lineWidth(), y + lineHeight / 2);
        canvas.drawRoundRect(mRect, lineHeight, lineHeight, mPaint);
        mPaint.setColor(Color.parseColor("#F5A623"));
        // The selected span runs between the two thumb centers, with square ends over the rounded
        // track.
        mRect.set(left, y - lineHeight / 2, right, y + lineHeight / 2);
        canvas.drawRect(mRect, mPaint);

        mTextPaint.setColor(Color.parseColor("#999999"));
        if (mTickMarkTextArray != null && mTickMarkTextArray.length > 0) {
            int count = mTickMarkTextArray.length;
            for (int i = 0; i < count; i++) {
                // Tick labels are spread evenly over the whole track and are not tied to steps.
                // For example, 5 labels on a 400 px track sit every 100 px, and a single label
                // sits at the track start.
                float x = count == 1 ? lineLeft() : lineLeft() + lineWidth() * i / (count - 1);
                // The baseline sits one thumb radius plus 16 dp below the track center.
                canvas.drawText(mTickMarkTextArray[i].toString(), x, y + thumbRadius() + 16 * mDensity, mTextPaint);
            }
        }
        // The thumbs are drawn last, so they cover the ends of the track and the span.
        drawThumb(canvas, mLeftSeekBar, left, y);
        drawThumb(canvas, mRightSeekBar, right, y);
    }

    /**
     * Draws a white filled circle and then a 1 dp grey outline. The paint style is set back to
     * fill afterwards, because the next thumb and the next frame's track reuse this paint.
     */
    private void drawThumb(Canvas canvas, SeekBar seekBar, float x, float y) {
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, thumbRadius(), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(x, y, thumbRadius(), mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        if (mTouching == seekBar) {
            // The tick typeface is saved and restored, so the thumb's own typeface affects only
            // this label.
            Typeface tickTypeface = mTextPaint.getTypeface();
            mTextPaint.setTypeface(seekBar.typeface);
            mTextPaint.setColor(Color.parseColor("#333333"));
            canvas.drawText(mIndicatorFormat.format(seekBar.value), x, y - thumbRadius() - 6 * mDensity, mTextPaint);
            mTextPaint.setTypeface(tickTypeface);
        }
    }

    /**
     * Overridable source of the touch x that onTouchEvent uses.
     */
    protected float getEventX(MotionEvent event) {
        return event.getX();
    }

    protected float getEventY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume touches.
        if (!isEnabled()) {
            return false;
        }
        float x = getEventX(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb. On a tie, such as both thumbs at one spot, a touch left
                // of them takes the left thumb and any other touch the right one, so stacked
                // thumbs can be pulled apart in either direction.
                float leftDistance = Math.abs(x - valueToX(mLeftSeekBar.value));
                float rightDistance = Math.abs(x - valueToX(mRightSeekBar.value));
                mTouching = leftDistance < rightDistance || (leftDistance == rightDistance && x < valueToX(mLeftSeekBar.value))
                        ? mLeftSeekBar : mRightSeekBar;
                // Keeps parent views from intercepting the drag; this is released again on up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, mTouching == mLeftSeekBar);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouching != null) {
                    // Each thumb is clamped between its own bound and the other thumb plus the
                    // gap, so dragging never crosses the thumbs or closes the gap. For example,
                    // with right at 60 and a gap of 10, the left thumb stops at 50.
                    float value = snap(xToValue(x));
                    if (mTouching == mLeftSeekBar) {
                        mLeftSeekBar.value = clamp(value, mMin, mRightSeekBar.value - mMinInterval);
                    } else {
                        mRightSeekBar.value = clamp(value, mLeftSeekBar.value + mMinInterval, mMax);
                    }
                    invalidate();
                    if (mListener != null) {
                        // Passes fromUser true here, whereas setValue passes false.
                        mListener.onRangeChanged(this, mLeftSeekBar.value, mRightSeekBar.value, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouching != null && mListener != null) {
                    mListener.onStopTrackingTouch(this, mTouching == mLeftSeekBar);
                }
                mTouching = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
        }
        // Actions other than down, move, up and cancel, such as extra pointers, go to the default
        // handling.
        return super.onTouchEvent(event);
    }
}
