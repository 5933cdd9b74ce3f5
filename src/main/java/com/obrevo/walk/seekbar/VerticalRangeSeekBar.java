/*
 * Reuses the horizontal RangeSeekBar for a vertical bar: sizes are passed to the base class with
 * width and height swapped, the canvas is rotated before the base class draws, and touch
 * coordinates are remapped so the base class still sees positions along its own horizontal axis.
 * The orientation value picks a -90 degree rotation (DICTION_LEFT) or a 90 degree one, and onDraw
 * and both event mappers must agree on it.
 */
package com.obrevo.walk.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obrevo.walk.R;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public final static int DICTION_LEFT = -1;
    public final static int DICTION_RIGHT = 1;
    private int orientation; // -1 left, 1 right

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        // Defaults to DICTION_LEFT when the attribute is absent; any value other than DICTION_LEFT
        // takes the right-hand branches below.
        orientation = typed.getInt(16, -1);
        typed.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped so the base class lays out along the view's height as if it were its width.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == DICTION_LEFT) {
            canvas.rotate(-90);
            canvas.translate(-getHeight(), 0);
        } else { // right
            canvas.rotate(90);
            canvas.translate(0, -getWidth());
        }
        super.onDraw(canvas);
    }

    @Override
    protected float getEventX(MotionEvent event) {
        if (orientation == DICTION_LEFT) {
            // Matches the -90 rotation plus the -height shift in onDraw: on a 400px tall view, a
            // touch at y = 400 gives 0 and a touch at y = 0 gives 400.
            return getHeight() - event.getY();
        } else {
            return event.getY();
        }
    }

    @Override
    protected float getEventY(MotionEvent event) {
        if (orientation == DICTION_LEFT) {
            return event.getX();
        } else {
            // Mirrors x to match the 90 rotation plus the -width shift in onDraw.
            return -event.getX() + getWidth();
        }
    }
}
