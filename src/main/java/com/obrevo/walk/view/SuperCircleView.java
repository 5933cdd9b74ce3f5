/*
 * Draws a ring whose width is a tenth of the view's smaller side. A full grey track comes first,
 * then a colored arc clockwise from the top for mSelect degrees, and optionally a thicker 2-degree
 * marker at the arc's end.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形图：setSelect(角度0~360)画出圆环
 */
public class SuperCircleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mShowSelect = true;
    private int mSelect;

    public SuperCircleView(Context context) {
        this(context, null);
    }

    public SuperCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 是否显示选中的那段外凸圆弧
     */
    public void setShowSelect(boolean showSelect) {
        this.mShowSelect = showSelect;
        invalidate();
    }

    public void setSelect(int select) {
        this.mSelect = select;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 200 by 200 view, the stroke is 20 and the arc rect is 20..180. Insetting by a full
        // stroke leaves room for the 1.5× marker, which spreads 15 on each side of the path.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float inset = stroke;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#F5C27A"));
        // -90 degrees is twelve o'clock; mSelect is used as the sweep as given, with no clamping.
        canvas.drawArc(mRect, -90, mSelect, false, mPaint);
        if (mShowSelect && mSelect > 0) {
            mPaint.setStrokeWidth(stroke * 1.5f);
            // The marker covers the last 2 degrees of the arc: with mSelect 90, it spans from -2
            // to 0 degrees.
            canvas.drawArc(mRect, -90 + mSelect - 2, 2, false, mPaint);
        }
    }
}
