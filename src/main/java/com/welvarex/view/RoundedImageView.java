/*
 * Clips the image's drawing to a rounded rectangle that is rebuilt on every draw from the current
 * size. The radius is fixed at construction from the display density.
 */
package com.welvarex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to rounded corners (8dp).
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels; for example, density 3 gives a 24px corner radius.
        mRadius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving first lets restoreToCount remove the clip, so whatever is drawn after
        // super.onDraw is not clipped.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
