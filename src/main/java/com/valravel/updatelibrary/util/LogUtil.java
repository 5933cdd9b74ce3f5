/*
 * Forwards error messages to the pay library's LogUtil.e.
 */
package com.valravel.updatelibrary.util;

public class LogUtil {

    public static void e(String msg) {
        com.valravel.paylibrary.util.LogUtil.e(msg);
    }
}
