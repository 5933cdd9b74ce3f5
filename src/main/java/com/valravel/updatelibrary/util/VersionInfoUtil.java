/*
 * Each getter makes its own PackageManager query for this app's package. Any failure is logged and
 * turned into the default, so callers never see an exception.
 */
package com.valravel.updatelibrary.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's versionCode / versionName from the PackageManager (0 / "" if unreadable).
 */
public class VersionInfoUtil {

    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getVersionCode(Context context) {
        try {
            // Reads the int versionCode field, not the long version code.
            return packageInfo(context).versionCode;
        } catch (Exception e) {
            LogUtil.e("getVersionCode: " + e.getMessage());
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            String name = packageInfo(context).versionName;
            // A missing versionName comes back as null, so it is also returned as an empty string.
            return name == null ? "" : name;
        } catch (Exception e) {
            LogUtil.e("getVersionName: " + e.getMessage());
            return "";
        }
    }
}
