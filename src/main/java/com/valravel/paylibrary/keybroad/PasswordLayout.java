/*
 * Draws mPasswordLength boxes in one row and fills the first mCurrentLength of them with a dot.
 * The owner moves that count with addPasswordChar and deletePasswordChar, and the count is always
 * clamped to 0..mPasswordLength. The height follows the width so each box comes out roughly
 * square.
 */
package com.valravel.paylibrary.keybroad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of password boxes; a dot is drawn in each box already typed. The characters themselves are
 * not kept.
 */
public class PasswordLayout extends View {

    /**
     * Defaults to six boxes.
     */
    private int mPasswordLength = 6;
    private int mCurrentLength;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public PasswordLayout(Context context) {
        this(context, null);
    }

    public PasswordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mBoxPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.BLACK);
    }

    /**
     * Cuts the filled count down when the box count shrinks, so no dot falls outside the boxes.
     * requestLayout runs because the measured height depends on the length.
     */
    public void setPasswordLength(int length) {
        mPasswordLength = length;
        mCurrentLength = Math.min(mCurrentLength, length);
        requestLayout();
        invalidate();
    }

    public void setCurrentPasswordLength(int length) {
        // Clamps to 0..mPasswordLength. With 6 boxes, adding at 6 stays at 6 and deleting at 0
        // stays at 0.
        mCurrentLength = Math.max(0, Math.min(length, mPasswordLength));
        invalidate();
    }

    public void addPasswordChar(String keyChar) {
        setCurrentPasswordLength(mCurrentLength + 1);
    }

    public void deletePasswordChar() {
        setCurrentPasswordLength(mCurrentLength - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height asks for one box width: 600 px wide with 6 boxes gives 100 px, then
        // resolveSize fits that to the parent's spec. A length of 0 asks for 0, which avoids
        // dividing by zero.
        int height = resolveSize(mPasswordLength > 0 ? width / mPasswordLength : 0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no boxes there is nothing to draw, and the division below would be by zero.
        if (mPasswordLength <= 0) {
            return;
        }
        // Everything is inset by half the stroke, so the outer lines are not clipped at the view
        // edges.
        float half = mBoxPaint.getStrokeWidth() / 2;
        // With a 3 px stroke and 600 px of width, six boxes are (600 − 3) / 6 = 99.5 px wide.
        // Neighbouring boxes share an edge, so their strokes overlap.
        float boxWidth = (getWidth() - mBoxPaint.getStrokeWidth()) / mPasswordLength;
        float height = getHeight();
        // The dot radius is an eighth of the smaller box side, so it stays inside even when boxes
        // are wider than tall.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < mPasswordLength; i++) {
            float left = half + i * boxWidth;
            mRect.set(left, half, left + boxWidth, height - half);
            canvas.drawRect(mRect, mBoxPaint);
            if (i < mCurrentLength) {
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), radius, mDotPaint);
            }
        }
    }
}
