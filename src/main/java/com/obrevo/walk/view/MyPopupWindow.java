/*
 * Creates a popup that spans the full screen width and wraps its height, takes focus, and closes
 * when the user touches outside it.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 全屏宽、点外部关闭的弹窗
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Setting a background, here fully transparent, lets outside touches dismiss the window on
        // older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
