/*
 * Converts between density-independent pixels and physical pixels using the display density,
 * adding 0.5 before truncating to round to nearest; e.g. 10dp at density 2.75 is 27.5, giving
 * 28px.
 */
package com.obrevo.walk.util;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
