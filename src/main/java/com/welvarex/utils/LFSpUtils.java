/*
 * Each getter opens the private preferences file and reads one key, returning the default when
 * that key is absent: the caller's own default for app_secret, DEFAULT_BLUR_THRESHOLD for
 * blur_threshold, and true for scan_auto_focus.
 */
package com.welvarex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the ID-card scanner kept in SharedPreferences "lf_settings".
 */
public class LFSpUtils {

    private static final String SP_NAME = "lf_settings";
    private static final float DEFAULT_BLUR_THRESHOLD = 1.4f;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getAppSecret(Context context, String defaultValue) {
        return sp(context).getString("app_secret", defaultValue);
    }

    public static float getBlurThreshold(Context context) {
        // getFloat throws ClassCastException if the key was stored as another type.
        return sp(context).getFloat("blur_threshold", DEFAULT_BLUR_THRESHOLD);
    }

    public static boolean getScanAutoFocus(Context context) {
        return sp(context).getBoolean("scan_auto_focus", true);
    }
}
