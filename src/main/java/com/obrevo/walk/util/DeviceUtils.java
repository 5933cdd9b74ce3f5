/*
 * Reads device identity and screen size: a telephony device ID, an app-generated identifier kept
 * in SharedPreferences, and the default display size.
 */
package com.obrevo.walk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null ID or any exception from the telephony call yields an empty string, never
            // null.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 首次调用时生成并保存，之后返回同一值
     */
    public static String getUUID(Context context) {
        // Kept under key "uuid" in private (mode 0) preferences named deviceInfo, so it survives
        // restarts but not clearing app data.
        SharedPreferences sp = context.getSharedPreferences("deviceInfo", 0);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the value is stored before the method returns.
            sp.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    public static Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getSize fills the Point in place with width in x and height in y, in pixels.
        wm.getDefaultDisplay().getSize(point);
        return point;
    }
}
