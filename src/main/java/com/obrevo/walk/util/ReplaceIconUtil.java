/*
 * Swaps the launcher entry between two components, the default alias and an alternate activity, by
 * enabling one and disabling the other. Both names are built by appending a suffix to the app's
 * package name, so they must match components declared under that package.
 */
package com.obrevo.walk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ReplaceIconUtil {
    public static void updateNewIcon(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Disabling before enabling leaves a brief moment with neither component enabled rather
        // than both. DONT_KILL_APP keeps the running process alive through the change.
        ComponentName oldComponentName = new ComponentName(context, context.getPackageName() + ".DefaultAlias");
        ComponentName newComponentName = new ComponentName(context, context.getPackageName() + ".package.activity");
        // 禁用正常activity-alias
        packageManager.setComponentEnabledSetting(oldComponentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // 启用   新配置activity
        packageManager.setComponentEnabledSetting(newComponentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
    /**
     * Exact reverse of updateNewIcon. Each call sets absolute enabled states, so calling either
     * method twice leaves the same result as calling it once.
     */
    public static void backNormalIcon(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName oldComponentName = new ComponentName(context, context.getPackageName() + ".DefaultAlias");
        ComponentName newComponentName = new ComponentName(context, context.getPackageName() + ".package.activity");
        // 禁用   新配置activity
        packageManager.setComponentEnabledSetting(newComponentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // 启用正常activity-alias
        packageManager.setComponentEnabledSetting(oldComponentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
