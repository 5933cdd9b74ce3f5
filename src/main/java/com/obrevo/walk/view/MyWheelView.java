/*
 * Subclasses the library wheel picker with only the two standard constructors, so it behaves
 * exactly like WheelView.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

public class MyWheelView extends WheelView {

    public MyWheelView(Context context) {
        super(context);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
