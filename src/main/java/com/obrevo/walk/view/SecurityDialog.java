/*
 * Builds a bottom dialog in code with a title and a masked numeric field capped at six digits.
 * Each time the field holds exactly six characters, it passes the text to the registered listener.
 * The dialog never dismisses itself; the listener decides what happens next.
 */
package com.obrevo.walk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入框，输满6位后回调
 */
public class SecurityDialog extends Dialog {

    private static final int PASSWORD_LENGTH = 6;
    private InputCompleteListener mInputCompleteListener;

    public SecurityDialog(Context context) {
        super(context);
        // Must run before setContentView, or the title feature can no longer be changed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 20 dp to pixels for the padding on all four sides.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        final EditText password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter stops input at six characters, so afterTextChanged never sees more than
        // PASSWORD_LENGTH.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        password.setGravity(Gravity.CENTER);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires again if a digit is deleted and retyped. With no listener, a full entry is
                // ignored.
                if (s.length() == PASSWORD_LENGTH && mInputCompleteListener != null) {
                    mInputCompleteListener.inputComplete(s.toString());
                }
            }
        });
        layout.addView(password, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        // Window size and gravity are set after the content, pinning the dialog to the bottom at
        // full width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnInputCompleteListener(InputCompleteListener listener) {
        this.mInputCompleteListener = listener;
    }

    public interface InputCompleteListener {
        void inputComplete(String password);
    }
}
