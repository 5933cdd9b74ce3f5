/*
 * Subclass that only passes both constructors through, so layouts can use the widget under the
 * com.welvarex.view name.
 */
package com.welvarex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The real-name screens' clearable EditText: the app's com.obrevo.walk.view.ClearEditText.
 */
public class ClearEditText extends com.obrevo.walk.view.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
