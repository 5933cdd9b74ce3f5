/*
 * Forwards messages to LCToast's static toast methods, giving callers one place to show error,
 * success, warning and plain toasts.
 */
package com.valravel.paylibrary.util;

import android.content.Context;

public class ToastUtil {


    /**
     * 弹窗（错误）
     */
    public static void showError(Context context,String msg) {
        LCToast.showErrorToast(context,msg);
    }

    /**
     * 弹窗（成功）
     */
    public static void showSuccess(Context context,String msg) {
        LCToast.showSuccessToast(context,msg);
    }
    /**
     * 弹窗（信息）
     */
    public static void showInfo(Context context,String msg) {
        LCToast.showSuccessToast(context,msg);
    }
    /**
     * 弹窗（提醒）
     */
    public static void showWarning(Context context,String msg) {
        LCToast.showWarningToast(context,msg);
    }
    /**
     * 弹窗（自定义）
     */
    public static void showNormal(Context context,String msg) {
        LCToast.showNormalToast(context,msg);
    }
    /**
     * 弹窗（自定义）
     */
    public static void showNormal(Context context,int gravity, String msg, int duration) {
        // Passes gravity and duration straight to LCToast.showNormalToast, so they take whatever
        // values that method accepts.
        LCToast.showNormalToast(context,gravity,msg,duration);
    }
    /**
     * 弹窗（自定义）
     */
    public static void showNormal(Context context,String msg, int duration) {
        LCToast.showNormalToast(context,msg,duration);
    }

}
