/*
 * Shows an in-app update prompt for a ResultEntity and runs the APK download that follows. update
 * picks one of two dialogs built from the same layout. The closable one hands the download to
 * DownLoadService. The force one ignores the back key, downloads in place through
 * FileDownloadBuilder with progress on its button, and installs the file at the end. Both need
 * storage write permission; without it they store the update kind in mUpdateType and open
 * PermissionActivity, whose results return through grantPermissions or denyPermissions. Failures,
 * a null URL or isSwitchDownload open an external download page instead.
 */
package com.valravel.updatelibrary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valravel.updatelibrary.activity.PermissionActivity;
import com.valravel.updatelibrary.download.DownloadThreadImpl;
import com.valravel.updatelibrary.download.FileDownloadBuilder;
import com.valravel.updatelibrary.entity.ResultEntity;
import com.valravel.updatelibrary.nozzle.Callback;
import com.valravel.updatelibrary.service.DownLoadService;
import com.valravel.updatelibrary.update.BaseDialog;
import com.valravel.updatelibrary.util.InstallUtil;
import com.valravel.updatelibrary.util.SettingUtil;

import java.io.File;

/**
 * Extends Activity but is built with its own constructor and used as a helper: every dialog,
 * toast, permission check and intent goes through the Context passed in, not through this object.
 */
@SuppressLint("SetTextI18n")
public class VersionUpdate  extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, PermissionActivity.OnPermissionsResultListener {


    /**
     * 普通更新
     */
    public static final int NORMAL_UPDATE = 1;
    /**
     * 强制更新
     */
    public static final int FORCE_UPDATE = 2;
    /**
     * 更新类型
     */
    public static int mUpdateType = -1;
    /**
     * Set only by the constructor; used for all views, toasts and started services or activities.
     */
    private Context mContext;
    private MaterialDialog dialog;
    /**
     * Replaced, along with the four view fields below, on each call to normalUpdateDialog or
     * forceUpdateDialog; the download callbacks later write to these views.
     */
    private BaseDialog baseDialog;
    private TextView tvUpdateContent;
    private TextView tvUpdateConfirm;
    private ImageView ivUpdateClose;
    private TextView tvUpdateTitle;
    /**
     * Set by afterDownload when a forced download finishes; while it is non-null, forceDownload
     * skips downloading and installs this file again.
     */
    private File apkFile;
    /**
     * Guards the confirm buttons against repeat taps. Set after a normal download is requested and
     * on each progress update of a forced one; cleared on completion, error, exception or
     * permission denial.
     */
    public boolean isDownloading;

    /**
     * Throws only when mContext is null; the constructor assigns it, so this fails only if a null
     * Context was passed in.
     */
    public Context getContext() {
        if (mContext == null) {
            throw new RuntimeException("should call UpdateConfig.install first");
        }
        return mContext;
    }

    public VersionUpdate(Context context) {
        this.mContext = context;
        // Registered through a static call on PermissionActivity, so permission results reach this
        // object's grantPermissions and denyPermissions.
        PermissionActivity.setOnPermissionsResultListener(this);
    }
    private ResultEntity mResultEntity;

    public void update(ResultEntity result) {
        // Kept so the button handlers and the permission callbacks can still reach the download
        // URL after the dialog is built.
        this.mResultEntity = result;
        // Nothing is shown when isIsNew is true; only a false value leads to a dialog, and
        // isIsForce chooses which one.
        if (!result.getData().isIsNew()) {
            if(result.getData().isIsForce()){
                //强制更新
                forceUpdateDialog(result);
            }else {
                //普通更新
                normalUpdateDialog(result);
            }
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Builds the closable prompt: the close icon is made visible and only dismisses, and the
     * confirm button starts a service download.
     */
    private void normalUpdateDialog(ResultEntity resultEntity) {
        try {
            baseDialog = new BaseDialog(mContext, R.style.BaseDialog, R.layout.update_dialog);
            tvUpdateContent = baseDialog.findViewById(R.id.update_dialog_tv_content);
            tvUpdateConfirm = baseDialog.findViewById(R.id.update_dialog_btn_update);
            ivUpdateClose = baseDialog.findViewById(R.id.update_dialog_iv_close);
            tvUpdateTitle = baseDialog.findViewById(R.id.update_dialog_tv_title);
            ivUpdateClose.setVisibility(View.VISIBLE);
            tvUpdateTitle.setText("发现新版本 " + resultEntity.getData().getVersionName());
            baseDialog.setCanceledOnTouchOutside(false);
            // A null message is shown as empty text rather than passing null to the view.
            tvUpdateContent.setText(resultEntity.getData().getMessage() == null ? "" : resultEntity.getData().getMessage());
            ivUpdateClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseDialog.dismiss();
                }
            });
            tvUpdateConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore taps while a download is marked as in progress.
                    if (isDownloading) return;
                    if(mResultEntity.getData().getDownloadUrl()!=null) {
                        // With isSwitchDownload set, the URL is present but the external download
                        // page is opened instead of downloading here.
                        if(mResultEntity.getData().isSwitchDownload()){
                            installOrDownloadFailed(mContext);
                        }else {
                            normalDownload(resultEntity);
                            isDownloading = true;
                        }
                    }else{
                        Toast.makeText(mContext,"下载失败，请到应用市场下载安装",Toast.LENGTH_LONG).show();
                        installOrDownloadFailed(mContext);
                    }
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext,"发现新版本，请到应用市场下载安装",Toast.LENGTH_LONG).show();
            installOrDownloadFailed(mContext);
        }

    }

    /**
     * Passes the URL and version name to DownLoadService under the extras downUrl and downName,
     * then closes the prompt so the download continues without it. Without permission the dialog
     * stays open and PermissionActivity is launched; grantPermissions with NORMAL_UPDATE calls
     * back here.
     */
    private void normalDownload(ResultEntity resultEntity) {
        try {
            if (hasPermission()) {
                Toast.makeText(mContext, "正在下载请稍后...", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(mContext, DownLoadService.class);
                intent2.putExtra("downUrl", resultEntity.getData().getDownloadUrl());
                intent2.putExtra("downName", resultEntity.getData().getVersionName());
                mContext.startService(intent2);
                baseDialog.dismiss();
            } else {
                // Stored in a static field before the permission screen opens, marking which flow
                // asked for it.
                mUpdateType = NORMAL_UPDATE;
                Intent intent = new Intent(mContext, PermissionActivity.class);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(mContext,"下载失败，请到应用市场下载安装",Toast.LENGTH_LONG).show();
            installOrDownloadFailed(mContext);
        }
    }

    /**
     * Downloads while the force dialog stays up, so the confirm button doubles as a progress label
     * and then as the install trigger.
     */
    private void forceDownload(ResultEntity resultEntity) {
        try {
            if (hasPermission()) {
                // A finished file is reused: tapping again after the download only re-runs the
                // installer.
                if (apkFile == null) {
                    new FileDownloadBuilder(mContext, FileDownloadBuilder.File_Type.APK).setUrl(resultEntity.getData().getDownloadUrl()).setDownloadCallback(new Callback() {

                        @Override
                        public void beforeDownload(DownloadThreadImpl downloadThread) {
                        }

                        @Override
                        public void updateDownload(DownloadThreadImpl downloadThread, float progress, boolean serverError) {
                            isDownloading = true;
                            // Progress is rounded for the label, for example 42.6 shows as
                            // 已下载(43%).
                            tvUpdateConfirm.setText("已下载(" + Math.round(progress) + "%)");
                            // Exactly 100 switches the label to the install prompt and releases
                            // the click guard.
                            if (progress == 100) {
                                tvUpdateConfirm.setText("立即安装");
                                isDownloading = false;
                            }
                        }

                        @Override
                        public void afterDownload(DownloadThreadImpl downloadThread, File file) {
                            isDownloading = false;
                            apkFile = file;
                            // Install errors are only logged; apkFile stays set, so the next tap
                            // tries installing the same file again.
                            try {
                                InstallUtil.installApk(mContext, apkFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void errorDownload(DownloadThreadImpl downloadThread) {
                            isDownloading = false;
                            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                            // apkFile stays null here, so the next tap starts a fresh download.
                            tvUpdateConfirm.setText("重新下载");
                        }
                    }).create().start();
                } else {
                    isDownloading = false;
                    InstallUtil.installApk(mContext, apkFile);
                }
            } else {
                // Same hand-off as the normal flow, but marked FORCE_UPDATE so grantPermissions
                // resumes forceDownload.
                mUpdateType = FORCE_UPDATE;
                Intent intent = new Intent(mContext, PermissionActivity.class);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            // Exceptions from starting the download or the installer clear the guard and fall back
            // to the external page.
            isDownloading = false;
            Toast.makeText(mContext,"下载失败，请到应用市场下载安装",Toast.LENGTH_LONG).show();
            installOrDownloadFailed(mContext);
            e.printStackTrace();
        }
    }

    /**
     * 安装失败和下载失败，跳转下载页面
     */
    private static void installOrDownloadFailed(Context mContext){
        // Opens a fixed web page with an ACTION_VIEW intent, leaving the choice of app to the
        // system; every failure path in this class ends here.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://updates.example/app-download/?update=true");
        intent.setData(content_url);
        mContext.startActivity(intent);
    }
    /**
     * Unlike the normal prompt, the close icon's visibility is left as the layout sets it and it
     * gets no click handler, and the back key is consumed.
     */
    private void forceUpdateDialog(ResultEntity resultEntity) {
        try {
            baseDialog = new BaseDialog(mContext, R.style.BaseDialog, R.layout.update_dialog);
            tvUpdateContent = baseDialog.findViewById(R.id.update_dialog_tv_content);
            tvUpdateConfirm = baseDialog.findViewById(R.id.update_dialog_btn_update);
            ivUpdateClose = baseDialog.findViewById(R.id.update_dialog_iv_close);
            tvUpdateTitle = baseDialog.findViewById(R.id.update_dialog_tv_title);
            baseDialog.setCanceledOnTouchOutside(false);
            tvUpdateTitle.setText("发现新版本 " + resultEntity.getData().getVersionName());
            baseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Returning true consumes back presses so they cannot cancel the dialog; other
                    // keys pass through unhandled.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            tvUpdateContent.setText(resultEntity.getData().getMessage() == null ? "" : resultEntity.getData().getMessage());
            baseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
            tvUpdateConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDownloading) return;
                    if(mResultEntity.getData().getDownloadUrl()!=null) {
                        if(mResultEntity.getData().isSwitchDownload()){
                            installOrDownloadFailed(mContext);
                        }else {
                            // Unlike the normal path, isDownloading is not set here;
                            // forceDownload's progress callback sets it once data arrives.
                            forceDownload(resultEntity);
                        }
                    }else{
                        Toast.makeText(mContext,"下载失败，请到应用市场下载安装",Toast.LENGTH_LONG).show();
                        installOrDownloadFailed(mContext);
                    }
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext,"发现新版本，请到应用市场下载安装",Toast.LENGTH_LONG).show();
            installOrDownloadFailed(mContext);
        }
    }
    @Override
    public void grantPermissions(int requestCode) {
        // Resumes the flow matching the code, using the entity saved by update: NORMAL_UPDATE
        // retries normalDownload and FORCE_UPDATE retries forceDownload. Other codes are ignored.
        switch (requestCode) {
            case NORMAL_UPDATE: {
                normalDownload(mResultEntity);
            }
            break;
            case FORCE_UPDATE: {
                forceDownload(mResultEntity);
            }
            break;
        }
    }

    @Override
    public void denyPermissions(int requestCode) {
        // Both codes show the same explanation and release the click guard so the user can tap
        // again.
        switch (requestCode) {
            case NORMAL_UPDATE:
            case FORCE_UPDATE: {
                showDeniedPermission(mContext, "存储", "应用更新升级");
                isDownloading = false;
            }
            break;
        }
    }

    /**
     * Shows a non-cancelable dialog naming the denied permission and the feature it blocks. The
     * positive button opens the app settings; the negative one dismisses it and ends the process
     * with System.exit(-1).
     */
    private void showDeniedPermission(final Context context, String permissionName, String featureName) {
        try {
            new MaterialDialog.Builder(context).title("温馨提示")
                    .titleColor(Color.parseColor("#333333"))
                    .titleGravity(GravityEnum.CENTER)
                    .content("您拒绝了使用\"" + permissionName + "\"权限，" + featureName + "无法正常使用，请到设置中手动开启\"" + permissionName + "\"权限权限。")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColor(Color.parseColor("#ffffff"))
                    .canceledOnTouchOutside(false).cancelable(false).negativeText("退出应用").negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                SettingUtil.startAppSettings(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Uses the field mContext rather than the context parameter; they
                                // are the same object when called from denyPermissions.
                                Toast.makeText(mContext, "无法自动跳转，请手动设置", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            System.exit(-1);
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
