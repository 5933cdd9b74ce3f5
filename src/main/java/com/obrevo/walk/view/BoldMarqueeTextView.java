/*
 * Marquee text view that draws its text with fake bold on the paint, so it looks heavier without a
 * bold font.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 加粗的滚动文字
 */
public class BoldMarqueeTextView extends MarqueeTextView {

    public BoldMarqueeTextView(Context context) {
        this(context, null);
    }

    public BoldMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set on the paint after the superclass constructor has run, so all text this view draws
        // is bold.
        getPaint().setFakeBoldText(true);
    }
}
