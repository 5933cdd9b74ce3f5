/*
 * Reports whether the user allows this app's notifications, through NotificationManagerCompat so
 * older API levels are handled too.
 */
package com.obrevo.walk.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限是否开启
 */
public class NotificationSetUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
