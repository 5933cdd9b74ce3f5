// Stand-in for the libzxing capture screen NewCaptureActivity: shows a scanner view and returns the
// first decoded string as RESULT_OK with the extra "result".
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class NewCaptureActivity extends Activity implements QRCodeView.Delegate {

    private ZXingView mZXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mZXingView = new ZXingView(this);
        mZXingView.setDelegate(this);
        setContentView(mZXingView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mZXingView.startCamera();
        mZXingView.startSpot();
    }

    @Override
    protected void onPause() {
        mZXingView.stopSpot();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (result == null) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
