/*
 * GridView that measures itself tall enough to lay out every row, so a scrolling parent can show
 * the whole grid.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在ScrollView中显示全部行的GridView
 */
public class AccurateHeightGridView extends GridView {

    public AccurateHeightGridView(Context context) {
        super(context);
    }

    public AccurateHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid report the full height of all its rows. The
        // value is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
