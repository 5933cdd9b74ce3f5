/*
 * Adds to the inherited permission helpers a stored record of requested permissions and a prompt
 * shown after a refusal. savePopRequestPermissions merges the given names into the set kept by
 * SPUtil. Both showDeniedPermission forms build a message and pass it to one dialog whose confirm
 * button opens the app settings page.
 */
package com.obrevo.walk.permission;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.SettingUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Android 6.0权限管理封装类：申请与结果处理沿用支付模块的实现，另加拒绝提示与已弹出申请的记录
 */
public class LCPermissionUtils extends com.valravel.paylibrary.permission.LCPermissionUtils {

    /**
     * 记录已弹出过申请的权限
     */
    public static void savePopRequestPermissions(Context context, String[] permissions) {
        // Copies the stored set into a new HashSet before adding, so duplicate names collapse and
        // the set read back is not changed in place.
        Set<String> tags = new HashSet<>(SPUtil.getRequestPermissionTag(context));
        tags.addAll(Arrays.asList(permissions));
        SPUtil.saveRequestPermissionTag(context, tags);
    }

    /**
     * 是否已弹出过权限申请
     */
    public static boolean hasPopRequestPermissions(Context context) {
        // Returns true once any permission has ever been saved, whichever one it was; the set's
        // contents are not checked.
        return !SPUtil.getRequestPermissionTag(context).isEmpty();
    }

    /**
     * 拒绝权限后的提示，引导去设置中开启
     */
    public static void showDeniedPermission(final Activity activity, String deniedPermission, String deniedFunction) {
        showDialog(activity, "您拒绝了使用\"" + deniedPermission + "\"权限，" + deniedFunction + "无法正常使用，请到设置中手动开启所需权限。");
    }

    public static void showDeniedPermission(final Activity activity) {
        showDialog(activity, "您拒绝了开启盛行天下运行所需的权限，部分功能可能无法正常使用，建议您开启所需权限。");
    }

    private static void showDialog(final Activity activity, String content) {
        // Any exception while building or showing the dialog is caught and only logged, so a
        // failed prompt never reaches the caller.
        try {
            new MaterialDialog.Builder(activity).title("温馨提示").titleColor(Color.parseColor("#333333")).titleGravity(GravityEnum.CENTER)
                    .content(content).contentColor(Color.parseColor("#333333"))
                    .positiveText("去设置").positiveColorRes(R.color.appTheme).backgroundColorRes(R.color.color_white)
                    .negativeText("取消").negativeColorRes(R.color.color_dddddd)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The cancel button has no handler; only the confirm button leads to
                            // SettingUtil.startAppSettings.
                            SettingUtil.startAppSettings(activity);
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
