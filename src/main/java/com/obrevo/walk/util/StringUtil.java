/*
 * String helpers for numbers, money, masking and dates that tolerate bad input: a parse failure
 * falls back to a default such as "0", false or the input text instead of throwing. Amounts go
 * through BigDecimal built from decimal text, rounded half-up to two places. Dates are read by
 * parseDate, which DateUtil also calls, and printed with the Chinese locale, with text that cannot
 * be parsed returned as given.
 */
package com.obrevo.walk.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 数字、金额、日期等字符串处理
 */
public class StringUtil {

    /**
     * 去掉小数部分，"120.00" -> "120"，空值为"0"
     */
    public static String removeDot(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        int index = value.indexOf('.');
        // No rounding: ".5" gives "0", "12." gives "12" and "9.99" gives "9".
        return index >= 0 ? (index == 0 ? "0" : value.substring(0, index)) : value;
    }

    /**
     * current占target的百分比(0~100)
     */
    public static int getPercentNumber(String current, String target) {
        try {
            double t = Double.parseDouble(target);
            // A zero or negative target counts as complete.
            if (t <= 0) {
                return 100;
            }
            // Truncates, then clamps to 0..100; e.g. 37 of 120 is 30.83, giving 30, and 150 of 100
            // gives 100.
            int percent = (int) (Double.parseDouble(current) * 100 / t);
            return Math.max(0, Math.min(100, percent));
        } catch (Exception e) {
            // Null or non-numeric text on either side yields 0.
            return 0;
        }
    }

    /**
     * 金额最多两位小数，去掉末尾的0
     */
    public static String formatAmount(double amount) {
        // E.g. 12.5 gives "12.5", 3.005 gives "3.01" and 10.0 gives "10"; toPlainString keeps the
        // stripped 10 from printing as "1E+1".
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatAmount(String amount) {
        try {
            return formatAmount(Double.parseDouble(amount));
        } catch (Exception e) {
            // Null or unparseable text gives "0".
            return "0";
        }
    }

    /**
     * 折扣价：价格 × 折扣；没有折扣时为"-1"（不显示折扣价）
     */
    public static String getDiscountAmount(String discount, String price) {
        try {
            if (TextUtils.isEmpty(discount)) {
                return "-1";
            }
            // The discount is a multiplier: price 199 at 0.85 gives "169.15", and 100 at 0.8 gives
            // 80.00, stripped to "80".
            return new BigDecimal(price).multiply(new BigDecimal(discount)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            // An unparseable price or discount returns the price text unchanged.
            return price;
        }
    }

    public static String IntToString(int value) {
        return String.valueOf(value);
    }

    /**
     * Null or non-numeric text counts as not positive.
     */
    public static boolean greaterThanZero(String value) {
        try {
            return Double.parseDouble(value) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null or non-numeric text returns false, just as negatives do.
     */
    public static boolean greaterEqualThanZero(String value) {
        try {
            return Double.parseDouble(value) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * a >= b
     */
    public static boolean compareAB(String a, String b) {
        try {
            // compareTo ignores scale, so "1.0" against "1" is equal and returns true; null or
            // non-numeric input returns false.
            return new BigDecimal(a).compareTo(new BigDecimal(b)) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 取整（四舍五入）
     */
    public static String formatProgress(double value) {
        // Math.round rounds halves toward positive infinity: 2.5 gives "3", -2.5 gives "-2".
        return String.valueOf(Math.round(value));
    }

    public static boolean isNumic(String value) {
        // ASCII digits only, with no sign or point: "007" passes, "-1" and "1.5" fail.
        return !TextUtils.isEmpty(value) && value.matches("\\d+");
    }

    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        // Keeps the first three and last four characters with exactly four stars between, whatever
        // the length; e.g. 11 characters show 3 + 4 of them.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String hideIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() < 8) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // One star per hidden character, so 18 characters give the first 4, 10 stars and the last
        // 4.
        for (int i = 0; i < idCard.length() - 8; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * 长期有效的会员（到期年份在2099及以后）
     */
    public static boolean isForeverEndDate(String endDate) {
        Date date = parseDate(endDate);
        if (date == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) >= 2099;
    }

    public static String getMemberEndDate(String endDate) {
        if (isForeverEndDate(endDate)) {
            return "长期有效";
        }
        // Text that cannot be parsed is appended after the prefix as given.
        return "有效期至" + format(endDate, "yyyy.MM.dd");
    }

    public static String getMemberDialogEndDate(String endDate) {
        return format(endDate, "yyyy年MM月dd日");
    }

    public static String formatDate(String date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateYYYYMMdd(String date) {
        return format(date, "yyyy-MM-dd");
    }

    private static String format(String value, String pattern) {
        Date date = parseDate(value);
        return date == null ? (value == null ? "" : value) : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析毫秒/秒时间戳或"yyyy-MM-dd[ HH:mm[:ss]]"格式的日期
     */
    static Date parseDate(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        value = value.trim();
        // Ten digits are read as seconds and multiplied by 1000, eleven to thirteen digits as
        // milliseconds; an eight-digit value is too short for this and is tried against yyyyMMdd
        // below.
        if (value.matches("\\d{10,13}")) {
            long time = Long.parseLong(value);
            return new Date(value.length() == 10 ? time * 1000 : time);
        }
        // Slashes and dots become dashes, so yyyy/MM/dd and yyyy.MM.dd text match the dash
        // patterns.
        String normalized = value.replace('/', '-').replace('.', '-');
        // Longest pattern first, because parse ignores trailing text: trying yyyy-MM-dd first
        // would accept a full date-time and drop its time.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"}) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                sdf.setLenient(false);
                return sdf.parse(normalized);
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
