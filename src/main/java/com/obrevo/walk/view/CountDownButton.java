/*
 * A CountDownTextView subtype that adds no behaviour of its own; it only forwards both
 * constructors.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;

public class CountDownButton extends CountDownTextView {

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
