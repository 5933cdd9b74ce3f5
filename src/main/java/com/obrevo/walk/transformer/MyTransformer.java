/*
 * Shrinks and fades ViewPager2 pages by their distance from the center, capped at one page away.
 */
package com.obrevo.walk.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Banner翻页：相邻页缩小、变淡
 */
public class MyTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // For example, position 0.5 gives scale 0.95 and alpha 0.8, while at 1 or beyond the page
        // sits at 0.9 and 0.6.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
