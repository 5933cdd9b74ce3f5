package com.obrevo.walk.watcher;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时自动加空格，手机号按 3 4 4 分组；构造时即挂到输入框上并限制最大长度
 */
public class AddSpaceTextWatcher implements TextWatcher {

    private final EditText mEditText;
    private SpaceType mSpaceType = SpaceType.mobilePhoneNumberType;
    private boolean mFormatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.mEditText = editText;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.mSpaceType = spaceType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (mSpaceType == SpaceType.mobilePhoneNumberType && (i == 3 || i == 7)) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            mFormatting = true;
            int selection = mEditText.getSelectionEnd();
            int digitsBefore = s.subSequence(0, Math.min(selection, s.length())).toString().replace(" ", "").length();
            s.replace(0, s.length(), formatted);
            int pos = 0;
            for (int seen = 0; pos < formatted.length() && seen < digitsBefore; pos++) {
                if (formatted.charAt(pos) != ' ') {
                    seen++;
                }
            }
            mEditText.setSelection(Math.min(pos, s.length()));
            mFormatting = false;
        }
    }

    public enum SpaceType {
        mobilePhoneNumberType
    }
}
