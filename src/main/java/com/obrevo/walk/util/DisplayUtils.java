/*
 * Reports the pixel size of the activity's default display as width*height text, e.g. "1080*2340".
 */
package com.obrevo.walk.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕分辨率
 */
public class DisplayUtils {

    public static String getResolutionRatio(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels + "*" + dm.heightPixels;
    }
}
