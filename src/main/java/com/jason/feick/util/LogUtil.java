/*
 * Writes a debug-level log only when PayUtils.isDebug() is true, and prints "null" for a null
 * message.
 */
package com.jason.feick.util;

import com.valravel.paylibrary.util.PayUtils;

public class LogUtil {

    public static void Log(String tag, String msg) {
        if (PayUtils.isDebug()) {
            android.util.Log.d(tag, msg == null ? "null" : msg);
        }
    }
}
