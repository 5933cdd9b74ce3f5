/*
 * Checks the location permissions in onResume and handles the answer in
 * onRequestPermissionsResult, with isNeedCheck as the state between the two. Only the permissions
 * not yet granted are asked for, all in one request. A refusal leads to a dialog that can open the
 * app settings through SettingUtil.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.obrevo.walk.util.SettingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图页基类：onResume 时检查定位权限，缺少的一并申请；被拒绝时提示去设置中开启。
 */
public class CheckPermissionsActivity extends FragmentActivity {

    private static final int PERMISSION_REQUEST_CODE = 0x2201;

    private static final String[] NEED_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Cleared once the user has answered, so a refusal is not asked again on every resume.
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions exist from API 23; below that they are granted at install, so
        // nothing is checked.
        if (isNeedCheck && Build.VERSION.SDK_INT >= 23) {
            List<String> missing = new ArrayList<>();
            for (String permission : NEED_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers with other request codes belong to other requests and are ignored.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // Cleared on any answer, granted or not, so later resumes of this instance skip the check.
        isNeedCheck = false;
        // One refused permission is enough for the dialog. An empty result array, as after an
        // interrupted request, shows none.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showMissingPermissionDialog();
                return;
            }
        }
    }

    private void showMissingPermissionDialog() {
        // The dialog is not cancelable, so the user must pick one of the two buttons; the negative
        // one only closes it.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("当前应用缺少定位权限，地图功能无法正常使用，请到设置中手动开启所需权限。")
                .setNegativeButton("暂不设置", null)
                .setPositiveButton("现在去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingUtil.startAppSettings(CheckPermissionsActivity.this);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
