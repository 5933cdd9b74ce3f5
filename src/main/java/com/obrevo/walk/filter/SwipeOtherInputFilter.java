package com.obrevo.walk.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits an amount field to two decimals, and refuses edits that end past index 8.
 */
public class SwipeOtherInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 判断第一位字符是否为'.'
        if (source.equals(".") && dest.toString().length() == 0) {
            // A point typed into an empty field becomes "0.".
            return "0.";
        }
        // The substring starts at the point, so "12.34" gives ".34", length 3. Then every
        // insertion after the point is refused, while deletions still go through because their
        // source is already empty.
        if (dest.toString().contains(".")) {
            // 获取小数点的位置
            int indexof = dest.toString().indexOf(".");
            // 获取当前小数点的长度
            String substring = dest.toString().substring(indexof);
            // 根据substring的长度（一位或两位）判定可输入的数字
            if (substring.length() == 3 && dstart > indexof) {
                // 两位
                return "";
            }
        }
        if (dend > 8) {
            return "";
        }
        // null keeps the typed text unchanged.
        return null;
    }
}
