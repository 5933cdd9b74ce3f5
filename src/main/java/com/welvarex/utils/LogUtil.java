/*
 * Forwards error messages to the pay library's LogUtil.e.
 */
package com.welvarex.utils;

public class LogUtil {

    public static void e(String msg) {
        com.valravel.paylibrary.util.LogUtil.e(msg);
    }
}
