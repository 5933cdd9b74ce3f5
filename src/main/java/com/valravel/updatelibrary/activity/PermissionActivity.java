/*
 * Asks for write-external-storage permission as soon as it is created and reports the user's
 * answer to a statically held listener. The listener must be registered through the static setter
 * before the activity starts, because the result handler calls it directly. The update type
 * forwarded to the listener comes from VersionUpdate.mUpdateType. Once an answer arrives, the
 * activity finishes.
 */
package com.valravel.updatelibrary.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.updatelibrary.R;
import com.valravel.updatelibrary.VersionUpdate;

/**
 * 这是用来进行存储权限管控的
 */
public class PermissionActivity extends AppCompatActivity {

    /**
     * 权限码
     */
    private static final int REQUEST_CODE = 110;
    /**
     * 权限监听
     */
    private static OnPermissionsResultListener mPermissionsResultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ImmersionBar.with(this).init();
        overridePendingTransition(-1, -1);
        try {

            /*先申请存储权限*/
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored, so the activity stays open.
        if (requestCode == REQUEST_CODE) {
            try {
                // Only the first entry is checked, since a single permission was requested. An
                // empty result array throws, and the outer catch swallows the exception.
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        /*同意权限*/
                        switch (VersionUpdate.mUpdateType) {
                            // Only update types 1 and 2 reach the listener. Any other value skips
                            // the callback and just finishes.
                            case 1:
                                mPermissionsResultListener.grantPermissions(1);
                                break;
                            case 2:
                                mPermissionsResultListener.grantPermissions(2);
                                break;
                        }
                        // Finishes whether or not the listener was called.
                        finish();
                    } else {
                        /*拒绝权限*/
                        switch (VersionUpdate.mUpdateType) {
                            // A denial is reported with the same update type as a grant would be.
                            case 1:
                                mPermissionsResultListener.denyPermissions(1);
                                break;
                            case 2:
                                mPermissionsResultListener.denyPermissions(2);
                                break;
                        }
                        finish();
                        // On denial, the exit transition is overridden after finish.
                        overridePendingTransition(-1, -1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置权限监听
     */
    public static void setOnPermissionsResultListener(OnPermissionsResultListener mPermissionsResultListener) {
        // Static, so the listener outlives activity instances. Calling this again replaces the
        // previous listener.
        PermissionActivity.mPermissionsResultListener = mPermissionsResultListener;
    }

    /**
     * 申请权限结果回调
     */
    public interface OnPermissionsResultListener {

        /**
         * 同意权限
         */
        void grantPermissions(int updateType);

        /**
         * 拒绝权限
         */
        void denyPermissions(int updateType);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
