/*
 * Small app-wide helpers: reading a boolean manifest meta-data flag, rounding pay amounts to two
 * decimals, checking scanned text against an allowed character set, and throttling clicks through
 * one shared timestamp.
 */
package com.obrevo.walk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CommonUtils {

    /**
     * Shared by every caller of isFastDoubleClick, so an accepted click anywhere blocks clicks
     * everywhere for the next second.
     */
    private static long lastClickTime;

    /**
     * 应用商店审核期间的版本，由清单meta-data APP_AUDITING 标记
     */
    public static boolean isAppAuditing(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle, a missing key or any lookup exception all read as false.
            return info.metaData != null && info.metaData.getBoolean("APP_AUDITING", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 支付金额保留两位小数
     */
    public static String formatPayMoney(double money) {
        // Building the BigDecimal from String.valueOf keeps the decimal text the user sees; e.g.
        // 2.675 gives "2.68" and 5 gives "5.00".
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 收款码内容为商户码编号（非链接、非JSON）
     */
    public static boolean validateQrCodeSign(String result) {
        // Needs at least one character, all letters, digits, underscore or hyphen, so text
        // containing ':', '/' or '{' fails.
        return !TextUtils.isEmpty(result) && result.matches("[0-9A-Za-z_\\-]+");
    }

    /**
     * 1秒内重复点击返回true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // lastClickTime moves only on an accepted click, so rapid taps stay blocked until a full
        // second after the last accepted one.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
