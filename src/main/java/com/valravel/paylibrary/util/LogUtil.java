/*
 * Logs at error level under one fixed tag, and does nothing outside debug.
 */
package com.valravel.paylibrary.util;

import android.util.Log;

/**
 * Debug log, written only while PayUtils.isDebug() reports true.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        if (PayUtils.isDebug()) {
            Log.e(TAG, msg == null ? "null" : msg);
        }
    }
}
