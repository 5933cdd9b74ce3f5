/*
 * Draws a horizontal bar with rounded ends: a full-width track, then a fill sized by mPercent.
 * startAnimation raises mPercent from 0 to the target over one second and redraws on every frame.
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
 * 圆角横向进度条，startAnimation(百分比)从0动画到该进度
 */
public class MyProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;

    public MyProgress(Context context) {
        super(context);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation(int percent) {
        // Clamps the target to 0..100, so 150 animates to 100 and -5 stays at 0. Each call starts
        // again from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(0, Math.min(100, percent)));
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            mPercent = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Reuses the track rect with only its right edge cut: a width of 200 at 50 percent gives a
        // fill 100 wide.
        mRect.right = getWidth() * mPercent / 100f;
        mPaint.setColor(Color.parseColor("#F5C27A"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
