/*
 * Adds no behavior to SpaceItemDecoration except a static helper that converts a value using the
 * system display density.
 */
package com.obrevo.walk.view;

import android.content.res.Resources;

import com.obrevo.walk.decoration.SpaceItemDecoration;

/**
 * 列表项间距，同SpaceItemDecoration
 */
public class SpacesItemDecoration extends SpaceItemDecoration {

    public SpacesItemDecoration(int space) {
        super(space);
    }

    /**
     * 把dp值换算成px
     */
    public static int px2dp(int dpValue) {
        // Multiplies by density and adds 0.5 so the int cast rounds to nearest: 10 at density 2.75
        // gives 28.0, which becomes 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
