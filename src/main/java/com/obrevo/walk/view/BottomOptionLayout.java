/*
 * Builds a bottom-sheet option list for dialogs and pins a dialog's window to the screen bottom.
 * build creates one centred TextView row per option and then appends a final Cancel row, routing
 * every tap to a single OnOptionClickListener by row index. placeAtBottom is meant to be called
 * after the dialog window exists, for example from onStart, so the full-width bottom placement
 * takes effect.
 */
package com.obrevo.walk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹窗的选项列表，最后一项为“取消”
 */
class BottomOptionLayout {

    interface OnOptionClickListener {
        /**
         * @param index 选项序号，-1为取消
         */
        void onOptionClick(int index);
    }

    /** Puts a dialog's window at the bottom of the screen, full width. */
    static void placeAtBottom(Dialog dialog) {
        // Null-safe on both the dialog and its window, so calling this before a window exists does
        // nothing.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The listener is invoked without a null check, so callers must pass a non-null one. An empty
     * options array still yields a layout with the single Cancel row.
     */
    static LinearLayout build(Context context, String[] options, final OnOptionClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Runs options.length + 1 times; the extra pass builds the Cancel row. With two options
        // the rows report indices 0, 1 and -1.
        for (int i = 0; i <= options.length; i++) {
            // Copied into a final local so each click handler captures its own row's index rather
            // than the loop variable.
            final int index = i < options.length ? i : -1;
            TextView item = new TextView(context);
            item.setText(index == -1 ? "取消" : options[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(Color.parseColor(index == -1 ? "#999999" : "#333333"));
            item.setGravity(Gravity.CENTER);
            // 15dp converted to pixels, for example 30 px at density 2.
            int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOptionClick(index);
                }
            });
            layout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }
}
