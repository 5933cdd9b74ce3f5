// Stand-in for TakePhoto (com.jph.takephoto): app.TakePhotoImpl.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Keeps the options and the listener. No capture or pick is started through this class, so no
 * activity result belongs to it.
 */
public class TakePhotoImpl implements TakePhoto {
    private final Activity activity;
    private final TakeResultListener listener;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
