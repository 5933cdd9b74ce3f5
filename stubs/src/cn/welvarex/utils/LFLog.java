// Stand-in for the LF (OCR/liveness) SDK LFLog: tagged info log.
package cn.welvarex.utils;

import android.util.Log;

public class LFLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
