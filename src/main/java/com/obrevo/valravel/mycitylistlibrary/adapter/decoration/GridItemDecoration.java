/*
 * Splits space pixels between neighbouring cells so that every cell gives up the same width, and
 * adds space above every item outside the first row. Columns are taken from the position, so each
 * item is assumed to take one column.
 */
package com.obrevo.valravel.mycitylistlibrary.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of space pixels between the cells of a grid of spanCount columns (none on the outer
 * edges).
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpace;

    public GridItemDecoration(int spanCount, int space) {
        mSpanCount = spanCount;
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example with 3 columns and space 30: column 0 gets left 0 and right 20, column 1 left 10
        // and right 10, column 2 left 20 and right 0. Each cell gives up 20 px and each gap is 30.
        int column = position % mSpanCount;
        outRect.left = column * mSpace / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        if (position >= mSpanCount) {
            outRect.top = mSpace;
        }
    }
}
