/*
 * Checks an ID number by its form, its province prefix and its birth date, and for the
 * 18-character form also by its check character. isIDCard trims and upper-cases the input first,
 * so surrounding spaces and a lower-case x are accepted, and it hands the date test to isDate.
 */
package com.jason.feick.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Chinese resident ID number check: 18 characters (17 digits and a check character computed with
 * the GB 11643 weights, X for 10) or the old 15-digit form, with a real birth date and a known
 * province code.
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * The codes are wrapped in commas so that the lookup ",NN," matches only a whole two-digit
     * code.
     */
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.matches("\\d{15}")) {
            // The 15-digit form has no check character, and its six-digit birth date at positions
            // 6 to 11 is completed to 19yyMMdd.
            return PROVINCES.contains("," + id.substring(0, 2) + ",") && isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (!PROVINCES.contains("," + id.substring(0, 2) + ",") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 57 gives 57 % 11 = 2, so the last character must be X.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Non-lenient parsing rejects dates such as 19990230, and dates after now fail too.
            // The fixed eight-digit form lets a plain string compare set the lower bound.
            return date.getTime() <= System.currentTimeMillis() && yyyyMMdd.compareTo("18000101") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
