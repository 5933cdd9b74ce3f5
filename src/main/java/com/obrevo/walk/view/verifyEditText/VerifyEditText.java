package com.obrevo.walk.view.verifyEditText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框：每位一个方框（位数取android:maxLength，默认6位），输满后回调inputComplete
 */
public class VerifyEditText extends AppCompatEditText {

    private final int mCodeLength;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private inputCompleteListener mInputCompleteListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCodeLength = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCodeLength)});
        setCursorVisible(false);
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.parseColor("#DDDDDD"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mInputCompleteListener == null) {
                    return;
                }
                mInputCompleteListener.inputContent(s.toString());
                if (s.length() == mCodeLength) {
                    mInputCompleteListener.inputComplete(VerifyEditText.this, s.toString());
                }
            }
        });
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        this.mInputCompleteListener = listener;
    }

    /**
     * 填入验证码（如剪贴板中的6位数字），null时不变
     */
    public void setCode(char[] code) {
        if (code != null && code.length == mCodeLength) {
            setText(new String(code));
            setSelection(mCodeLength);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        float size = Math.min((getWidth() - gap * (mCodeLength - 1)) / mCodeLength, getHeight());
        float top = (getHeight() - size) / 2f;
        mTextPaint.setTextSize(size / 2f);
        CharSequence text = getText() == null ? "" : getText();
        for (int i = 0; i < mCodeLength; i++) {
            float left = i * (size + gap);
            mBox.set(left, top, left + size, top + size);
            mBoxPaint.setColor(Color.parseColor(i == text.length() ? "#F5A623" : "#DDDDDD"));
            canvas.drawRect(mBox, mBoxPaint);
            if (i < text.length()) {
                float baseline = mBox.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), mBox.centerX(), baseline, mTextPaint);
            }
        }
    }

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText et, String content);

        void inputContent(String content);
    }
}
