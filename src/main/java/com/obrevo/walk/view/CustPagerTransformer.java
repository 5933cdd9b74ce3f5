/*
 * Scales ViewPager pages by their distance from the centred position, so the centred card is full
 * size and its neighbours shrink down to 85%.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 会员卡轮播：两侧卡片缩小
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    /**
     * The context argument is not read.
     */
    public CustPagerTransformer(Context context) {
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // The distance is clamped at 1, so pages further away keep the minimum scale.
        float offset = Math.min(1f, Math.abs(position));
        // Position 0 gives 1.0, position ±0.5 gives 0.925 and anything at ±1 or beyond gives 0.85.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
