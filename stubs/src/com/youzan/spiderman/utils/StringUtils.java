// Stand-in for the YouZan SDK (spiderman) StringUtils: empty-string test.
package com.youzan.spiderman.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
