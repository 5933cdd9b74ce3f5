/*
 * Clips children to a rounded rectangle in dispatchDraw. The corner radius and mode come from the
 * two setters, and each setter redraws. The mode decides which of the four corners use the radius.
 */
package com.valravel.paylibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose children are clipped to rounded corners. Round modes: MODE_NONE,
 * MODE_ALL, MODE_LEFT, MODE_TOP, MODE_RIGHT, MODE_BOTTOM (the corners of that side).
 */
public class RoundRelativeLayout extends RelativeLayout {

    public static final int MODE_NONE = 0;
    public static final int MODE_ALL = 1;
    public static final int MODE_LEFT = 2;
    public static final int MODE_TOP = 3;
    public static final int MODE_RIGHT = 4;
    public static final int MODE_BOTTOM = 5;

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Starts at 0, so nothing is clipped until setCornerRadius is given a positive value.
     */
    private int mCornerRadius;
    private int mRoundMode = MODE_ALL;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidate();
    }

    public void setRoundMode(int roundMode) {
        mRoundMode = roundMode;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no mode or no positive radius, children draw with no clip path at all.
        if (mRoundMode == MODE_NONE || mCornerRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        float r = mCornerRadius;
        // A corner is rounded when the mode covers it. MODE_TOP gives tl = tr = r and br = bl = 0.
        // An unknown mode rounds no corner but still clips to the bounds.
        float tl = (mRoundMode == MODE_ALL || mRoundMode == MODE_LEFT || mRoundMode == MODE_TOP) ? r : 0;
        float tr = (mRoundMode == MODE_ALL || mRoundMode == MODE_RIGHT || mRoundMode == MODE_TOP) ? r : 0;
        float br = (mRoundMode == MODE_ALL || mRoundMode == MODE_RIGHT || mRoundMode == MODE_BOTTOM) ? r : 0;
        float bl = (mRoundMode == MODE_ALL || mRoundMode == MODE_LEFT || mRoundMode == MODE_BOTTOM) ? r : 0;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // Path takes eight radii as x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        mPath.addRoundRect(mRect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        // Saving and restoring limits the clip to the children, so later drawing on this canvas is
        // not clipped.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
