/*
 * Password input whose right-hand icon toggles the text between masked and plain. The isVisable
 * flag is the one state shared by touch handling and icon refresh. A down-touch in the right
 * compound padding flips the flag and swaps both the transformation method and the icon.
 * updateIconClear runs after every text change and on gaining focus; it draws the icon for the
 * current flag, or removes it when the field is empty. Every update keeps the left, top and bottom
 * drawables.
 */
package com.obrevo.walk.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.obrevo.walk.R;

@SuppressLint("AppCompatCustomView")
public class PasswordEditText extends EditText{
    /**
     * Icon shown while the text is masked; setIconClear can replace it at runtime.
     */
    private Drawable drawablePassword;
    private Drawable drawableVisablePassword;
    /**
     * True while the text is shown plain. It starts false to match the default masked state, and
     * it selects which icon updateIconClear draws.
     */
    private boolean isVisable = false;
    private static final int ICON_PASSWORD_DEFAULT = R.mipmap.invisible;

    public PasswordEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Gaining focus shows the icon again only if there is text. Losing focus clears the right
     * drawable even when text remains, until the next text change or focus.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        Drawable[] drawables = getCompoundDrawables();
        if (focused) {
            updateIconClear();
        } else {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
        }
    }

    /**
     * Each icon is resolved from the PasswordEditText styled attributes, with its own mipmap
     * fallback when the attribute is absent. The TypedArray is recycled only after all reads.
     */
    private void init(final Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PasswordEditText);
        int passwordIcon = typedArray.getResourceId(0, ICON_PASSWORD_DEFAULT);
        drawablePassword = getResources().getDrawable(passwordIcon);
        int visablePasswordIcon = typedArray.getResourceId(0, R.mipmap.visable);
        drawableVisablePassword = getResources().getDrawable(visablePasswordIcon);
        updateIconClear();
        typedArray.recycle();

        // Refreshing in afterTextChanged makes the icon appear with the first typed character and
        // disappear when the field is emptied.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIconClear();
            }
        });
    }

    /**
     * Only ACTION_DOWN can toggle. Every event still goes to the superclass, so cursor placement
     * and focus keep working.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() != MotionEvent.ACTION_DOWN){
            return super.onTouchEvent(event);
        }
        int eventX = (int) event.getX();
        Drawable[] drawables = getCompoundDrawables();
        // The hit area is the right compound padding strip. With a width of 600 and a right
        // compound padding of 80, x from 520 to 599 toggles.
        if (eventX >= (getWidth() - getCompoundPaddingRight()) && eventX < getWidth()) {
            //给输入框重新设置类型，才能重新显示
            if (isVisable) {
                setTransformationMethod(PasswordTransformationMethod.getInstance());
                isVisable = false;
                setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawablePassword, drawables[3]);
            } else {
                setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isVisable = true;
                setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawableVisablePassword, drawables[3]);
            }
        }
        return super.onTouchEvent(event);
    }

    public void updateIconClear() {
        Drawable[] drawables = getCompoundDrawables();
        if (length() > 0) {
            if (isVisable) {
                setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawableVisablePassword, drawables[3]);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawablePassword, drawables[3]);
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
        }
    }

    /**
     * Only the masked-state icon is replaced; the plain-text icon stays as loaded in init.
     */
    public void setIconClear(@DrawableRes int resId) {
        drawablePassword = getResources().getDrawable(resId);
        updateIconClear();
    }
}
