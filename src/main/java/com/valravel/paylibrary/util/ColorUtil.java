package com.valravel.paylibrary.util;

import android.graphics.Color;

/** 一些共用的颜色 */
public class ColorUtil {

    /** 下方控制条的颜色 */
    public static int navigationBarColor = Color.argb(255, 255, 255, 255);
}
