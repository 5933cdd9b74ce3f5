/*
 * Base activity that wires the TakePhoto library into an activity. It builds a permission-checking
 * TakePhoto proxy, supplies crop options and a temporary output file, and forwards permission and
 * activity results back to the library. The take callbacks here only log, and subclasses can
 * override them to use the result.
 */
package com.welvarex.card;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.welvarex.utils.LFLog;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

public class LFBaseTakePhotoActivity extends Activity implements InvokeListener, TakePhoto.TakeResultListener {
    private static final String TAG = "LFBaseTakePhotoActivity";

    private TakePhoto mTakePhoto;
    private InvokeParam mInvokeParam;

    protected Uri createTmpUri() {
        // Always the same file name under the app's files directory; any earlier file is deleted
        // so the new capture does not find a stale image at that path.
        String path = getFilesDir() + "/welvarex_tmp.jpg";

        File tmpUriFile = new File(path);

        if (tmpUriFile.exists()) {
            tmpUriFile.delete();
        }
        return Uri.fromFile(tmpUriFile);
    }

    // 设置裁剪的配置项
    protected CropOptions getCropOptions(int outputX, int outputY, int aspectX, int aspectY) {
        CropOptions.Builder builder = new CropOptions.Builder();
        // The aspect pair sets the crop ratio, and outputX/outputY set the pixel size of the
        // cropped image.
        builder.setAspectX(aspectX).setAspectY(aspectY).setWithOwnCrop(true);
        builder.setOutputX(outputX).setOutputY(outputY);
        return builder.create();
    }

    // 打开调用器
    protected TakePhoto getTakePhoto() {
        // Created lazily once; the invocation handler wraps TakePhotoImpl so each call first goes
        // through invoke for a permission check.
        if (mTakePhoto == null)
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        // Options are rebuilt and reapplied on every call, including from onActivityResult, so
        // every use has orientation correction turned on.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        mTakePhoto.setTakePhotoOptions(builder.create());
        mTakePhoto.onEnableCompress(null, true);
        return mTakePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        LFLog.i(TAG, "takeSuccess");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LFLog.i(TAG, "takeFail");
    }

    @Override
    public void takeCancel() {
        LFLog.i(TAG, "takeCancel");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is under way; the parameter is kept so
        // onRequestPermissionsResult can resume that call once the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type))
            this.mInvokeParam = invokeParam;

        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this,
                PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults),
                mInvokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the capture or crop result to the library, which then reports through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
