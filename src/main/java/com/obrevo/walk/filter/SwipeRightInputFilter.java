/*
 * Input filter for a whole-number field: it refuses a leading zero and any decimal point, lets
 * deletions through and caps how far typing may go.
 */
package com.obrevo.walk.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class SwipeRightInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 0开头的逻辑
        if ("0".equals(source.toString()) && dest.toString().length() == 0) {
            return "";
        }
        // .开头的逻辑
        if (".".equals(source.toString())) {
            return "";
        }
        // Deletions arrive with an empty source, and returning null keeps them as they are even
        // past the length limit.
        if("".equals(source.toString())) {
            return null;
        }
        // With eight characters, typing at the end has dend 8 and is accepted; at nine characters
        // dend is 9 and the key is dropped.
        if (dend > 8) {
            return "";
        }
        return source;
    }
}
