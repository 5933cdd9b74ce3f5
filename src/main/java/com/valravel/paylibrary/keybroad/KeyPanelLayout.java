/*
 * Builds a 3×4 grid of TextViews in code, one per KEYS entry. Each press is turned into a KeyEvent
 * code plus text and passed to the listener set through setKeyboardListener. Until a listener is
 * set, presses are ignored.
 */
package com.valravel.paylibrary.keybroad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Numeric keypad of four rows (1-9, blank, 0, delete); every key is sent to the keyboard listener.
 */
public class KeyPanelLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Row-major layout: a cell's key is KEYS[row * 3 + col], so row 3, column 0 gives index 9, the
     * blank "", and index 11 is "DEL".
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "DEL"};

    private IKeyEventListener mKeyboardListener;

    public KeyPanelLayout(Context context) {
        this(context, null);
    }

    public KeyPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D2D5DB"));
        // Each key gets a 0.5 dp margin, so the grey panel background shows between the white keys
        // as divider lines.
        int gap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
        // Every row is 54 dp high, converted to pixels for the current screen density.
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, getResources().getDisplayMetrics()));
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                String key = KEYS[row * 3 + col];
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.BLACK);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                // The blank cell and delete share the panel colour, so they blend into the
                // background instead of looking like digit keys.
                keyView.setBackgroundColor(key.isEmpty() || "DEL".equals(key) ? Color.parseColor("#D2D5DB") : Color.WHITE);
                if ("DEL".equals(key)) {
                    keyView.setText("⌫");
                    keyView.setContentDescription("删除");
                } else {
                    keyView.setText(key);
                }
                // The tag holds the key text that onClick reads back.
                keyView.setTag(key);
                // The blank cell gets no listener, so onClick never receives "", which
                // Integer.parseInt would reject.
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(this);
                }
                // Zero width with weight 1 splits each row into three equal columns.
                LayoutParams params = new LayoutParams(0, height, 1);
                params.setMargins(gap, gap, gap, gap);
                line.addView(keyView, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setKeyboardListener(IKeyEventListener keyboardListener) {
        mKeyboardListener = keyboardListener;
    }

    @Override
    public void onClick(View v) {
        if (mKeyboardListener == null) {
            return;
        }
        String key = (String) v.getTag();
        if ("DEL".equals(key)) {
            mKeyboardListener.onKeyDown(KeyEvent.KEYCODE_DEL, "");
        } else {
            // The digit key codes run in order from KEYCODE_0, so "5" maps to KEYCODE_0 + 5, which
            // is KEYCODE_5.
            mKeyboardListener.onKeyDown(KeyEvent.KEYCODE_0 + Integer.parseInt(key), key);
        }
    }
}
