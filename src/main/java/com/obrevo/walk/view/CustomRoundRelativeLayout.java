/*
 * A RelativeLayout whose background, children and foreground are all clipped to its bounds with
 * 8dp rounded corners. It does this by wrapping the whole draw pass, not only onDraw.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角RelativeLayout（圆角8dp，背景与子View一起裁剪）
 */
public class CustomRoundRelativeLayout extends RelativeLayout {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public CustomRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public CustomRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 8 * getResources().getDisplayMetrics().density;
        // ViewGroups normally skip their own drawing when they have no background; clearing that
        // flag ensures the draw override below always runs.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restore();
    }
}
