/*
 * Lets a subclass choose per-position spacing by returning a Decoration from getItemOffsets(int).
 * That one result both sets the item's offsets and, through drawItemOffsets, paints into the gaps
 * during onDraw. Both paths call the subclass again for every item, so it should answer the same
 * way each time. The plain Decoration draws nothing; ColorDecoration fills its gaps with one
 * color.
 */
package com.obrevo.walk.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按位置给出间距（和颜色）的分割线
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @return 该位置的间距，null表示无
     */
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), for example during
        // removal animations, so subclasses may receive -1. A null result leaves outRect as passed
        // in.
        Decoration decoration = getItemOffsets(parent.getChildAdapterPosition(view));
        if (decoration != null) {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Covers only the children currently laid out, which are the only ones with gaps on
        // screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Decoration decoration = getItemOffsets(parent.getChildAdapterPosition(child));
            if (decoration != null) {
                decoration.drawItemOffsets(mPaint, c, child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            }
        }
    }

    public static class Decoration {
        /**
         * Pixel sizes of the gap on each side of the item.
         */
        public int left, top, right, bottom;

        public void drawItemOffsets(Paint paint, Canvas c, int childLeft, int childTop, int childRight, int childBottom) {
        }
    }

    public static class ColorDecoration extends Decoration {
        /**
         * 0 means nothing is painted, so a fully transparent color cannot be used to paint.
         */
        public int decorationColor = 0;

        @Override
        public void drawItemOffsets(Paint paint, Canvas c, int childLeft, int childTop, int childRight, int childBottom) {
            if (decorationColor == 0) {
                return;
            }
            paint.setColor(decorationColor);
            // Draws the left and right side strips at the child's height, then the top and bottom
            // bands widened by left and right so the corners are filled too.
            c.drawRect(childLeft - left, childTop, childLeft, childBottom, paint);
            c.drawRect(childRight, childTop, childRight + right, childBottom, paint);
            c.drawRect(childLeft - left, childTop - top, childRight + right, childTop, paint);
            c.drawRect(childLeft - left, childBottom, childRight + right, childBottom + bottom, paint);
        }
    }
}
