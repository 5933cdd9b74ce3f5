/*
 * An EditText that shows a clear icon at its right edge only while it has focus and holds text,
 * and empties the field when that icon is tapped. The view registers itself as both its own focus
 * listener and its own text watcher. Focus changes and text changes therefore both go through
 * setClearIconVisible, which swaps only the right compound drawable. hideDelete disables the icon
 * for good.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 有内容且获得焦点时右侧显示删除图标，点击清空
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Right-hand drawable taken from the layout, or a system delete icon when none is given.
     */
    private Drawable mClearDrawable;
    private boolean mHasFocus;
    /**
     * Once set by hideDelete it is never cleared, so the icon stays hidden from then on.
     */
    private boolean mDeleteHidden;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the compound drawables is the right-hand one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
        }
        // Bounds must be set explicitly because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, uses the drawable's existing bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view listens to itself, so setting another focus listener from outside would stop
        // the icon from following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the icon is shown, so taps are ignored while
        // it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Hit area is the column between the text area and the right padding; with width 300,
            // paddingRight 10 and totalPaddingRight 50, x must lie between 250 and 290.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Clearing text fires onTextChanged, which hides the icon again because the text
                // is now empty.
                setText("");
            }
        }
        // The event still goes to EditText, so the tap also moves the cursor and focus as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    /**
     * 不再显示删除图标
     */
    public void hideDelete() {
        mDeleteHidden = true;
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        // mDeleteHidden overrides any request to show the icon.
        Drawable right = visible && !mDeleteHidden ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged so only the right slot is
        // replaced.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Ignored without focus, so typing done programmatically on an unfocused field does not
        // show the icon.
        if (mHasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
