/*
 * A FlexibleLayout that lets callers set the header height used by the parent class.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gavin.view.flexible.FlexibleLayout;

/**
 * 下拉拉伸头部的布局，可指定头部默认高度
 */
public class LCFlexibleLayout extends FlexibleLayout {

    public LCFlexibleLayout(Context context) {
        super(context);
    }

    public LCFlexibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Writes the inherited mHeaderHeight field directly; it does not request a new layout.
     */
    public void setDefaultHeaderHeight(int headerHeight) {
        this.mHeaderHeight = headerHeight;
    }
}
