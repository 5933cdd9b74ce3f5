/*
 * Counts the text from one decimal number to another over one second. It works with BigDecimal, so
 * large values and decimal places are kept exactly, and it rounds to the target's scale.
 */
package com.obrevo.walk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字从起始值滚动到目标值
 */
public class NumberAnimTextView extends AppCompatTextView {

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberString(String from, String to) {
        final BigDecimal start;
        final BigDecimal end;
        try {
            // A null or empty starting value counts up from 0.
            start = new BigDecimal(from == null || from.isEmpty() ? "0" : from);
            // If either value cannot be parsed, the catch shows the target text as it is, with no
            // animation.
            end = new BigDecimal(to);
        } catch (Exception e) {
            setText(to);
            return;
        }
        // The result keeps the target's decimal places: "12.50" gives scale 2. A negative scale
        // such as in "1E+3" becomes 0.
        final int scale = Math.max(0, end.scale());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            // Converting the fraction through its String form keeps the float's printed digits.
            // From 0 to 10.5 at fraction 0.5, this gives 5.25, which is shown as 5.3 with HALF_UP
            // at scale 1.
            BigDecimal value = start.add(end.subtract(start).multiply(new BigDecimal(String.valueOf(fraction))));
            setText(value.setScale(scale, RoundingMode.HALF_UP).toPlainString());
        });
        animator.start();
    }
}
