/*
 * Draws a row of circular page dots for a banner: every page gets a half-black dot, and the
 * current page gets a white dot drawn over it. The constructor fixes both dot widths at 10.
 * onMeasure turns the config's widths, spacing and page count into radii and a view size. onDraw
 * places the dots using the maxRadius that onMeasure sets, so a measure pass has to come before
 * drawing.
 */
package com.obrevo.walk.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.obrevo.walk.R;
import com.youth.banner.indicator.BaseIndicator;

/**
 * ================================================
 * Description: 绘制圆形指示器
 * <p>
 * ================================================
 */
public class CircleIndicator extends BaseIndicator {

    private float mNormalRadius;
    private float mSelectedRadius;
    private float maxRadius;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config.setNormalWidth(10);
        config.setSelectedWidth(10);
        // A width of 10 gives a radius of 5; onMeasure recomputes both radii from the config
        // before each size calculation.
        mNormalRadius = config.getNormalWidth() * 1.0f / 2;
        mSelectedRadius = config.getSelectedWidth() * 1.0f / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int indicatorSize = config.getIndicatorSize();
        // With zero or one page, the size measured by the base class is kept and onDraw draws
        // nothing.
        if (indicatorSize <= 1) {
            return;
        }
        mNormalRadius = config.getNormalWidth() * 1.0f / 2;
        mSelectedRadius = config.getSelectedWidth() * 1.0f / 2;
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
        // Example: 3 dots, width 10, spacing 8 gives maxRadius 5 and width = 10 + 10*2 + 8*2 = 46,
        // with height 10; the int casts drop any fraction.
        float width = maxRadius * 2 + mNormalRadius * 2 * (indicatorSize - 1) + config.getIndicatorSpace() * (indicatorSize - 1);
        float height = 2 * maxRadius;
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int indicatorSize = config.getIndicatorSize();
        if (indicatorSize <= 1) {
            return;
        }
        mPaint.setColor(getResources().getColor(R.color.half_black));
        for (int i = 0; i < indicatorSize; i++) {
            // Centers start one max radius from the left edge and step by one dot width plus the
            // spacing: 5, 23 and 41 for the example above.
            canvas.drawCircle(maxRadius + (config.getNormalWidth() + config.getIndicatorSpace()) * i, maxRadius, mNormalRadius, mPaint);
        }
        mPaint.setColor(getResources().getColor(R.color.white));
        // This dot is drawn after the loop so the white dot covers the current page's dark one, at
        // the same step as the others.
        canvas.drawCircle(maxRadius + (config.getNormalWidth() + config.getIndicatorSpace()) * config.getCurrentPosition(), maxRadius, mSelectedRadius, mPaint);
    }

}
