/*
 * Hands startAppSettings unchanged to com.obrevo.walk.util.SettingUtil.
 */
package com.valravel.updatelibrary.util;

import android.content.Context;

public class SettingUtil {

    public static void startAppSettings(Context context) {
        com.obrevo.walk.util.SettingUtil.startAppSettings(context);
    }
}
