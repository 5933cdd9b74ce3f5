/*
 * A CountDownTextView subtype that adds no behaviour; it only forwards both constructors to the
 * parent.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;

public class CountDownButtonView extends CountDownTextView {

    public CountDownButtonView(Context context) {
        super(context);
    }

    public CountDownButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
