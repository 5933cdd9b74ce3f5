// Stand-in for the BGAQRCode library QRCodeView (camera QR scanner). No camera is driven here: a decoded
// string handed in through onScanResult reaches the Delegate while spotting is on. decodeQRCode(path)
// decodes the picture file with the subclass's decoder and reports its text, or "not recognised" (null).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView mScanBoxView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Delegate mDelegate;
    private boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        // Only logs in this stub; the library's startCamera opens the camera and starts its
        // preview.
        log("startCamera: no camera preview in this build");
    }

    public void stopCamera() {
        log("stopCamera: no camera preview in this build");
    }

    public void startSpot() {
        mSpotAble = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void openFlashlight() {
        // Only logs here; the library turns on the camera's flashlight.
        log("openFlashlight: no camera in this build");
    }

    public void closeFlashlight() {
        log("closeFlashlight: no camera in this build");
    }

    public void decodeQRCode(String picturePath) {
        // The picture is decoded on the calling thread in this stub, while the library decodes it
        // in a background task; only the hand-off to the Delegate is posted to the main thread.
        Bitmap picture = BitmapFactory.decodeFile(picturePath);
        String result = picture == null ? null : processBitmapData(picture);
        log("decodeQRCode " + picturePath + ": " + result);
        mHandler.post(() -> {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        });
    }

    /** The text of the code in the picture, or null when none is recognised. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void onScanResult(String result) {
        if (mSpotAble && mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    public void onDestroy() {
        stopSpot();
        mDelegate = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private static void log(String msg) {
        if (BGAQRCodeUtil.isDebug()) {
            Log.d("QRCodeView", msg);
        }
    }
}
