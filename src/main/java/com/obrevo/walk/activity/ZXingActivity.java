/*
 * Scans QR codes from the camera or from a picked gallery image, then routes the decoded text to a
 * payment screen, an order confirmation screen or a web page. Camera start is deferred: doBusiness
 * creates a handler, onStart posts a 200 ms delayed message, and the handler opens the camera and
 * starts recognition, while onStop stops both again. Decoded text comes back through the
 * QRCodeView.Delegate callback onScanQRCodeSuccess, which vibrates, stops recognition, dispatches
 * through handleSwipe and then finishes. The isSelectImages flag tells that callback whether a
 * null result came from a picked image, in which case an alert is shown instead of finishing. The
 * flashlight state lives in mIsOpenLight and in the tip text, and it also decides whether the
 * light toggle stays visible.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.CommonUtils;
import com.obrevo.walk.util.SettingUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.yanzhenjie.album.Album;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 扫码Activity
 *
 */
@ContentView(R.layout.activity_zxing)
public class ZXingActivity extends BaseActivity implements View.OnClickListener, QRCodeView.Delegate {

    /**
     * Request code for the album picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int REQUEST_SELECT_PHOTO = 1005;

    @ViewInject(R.id.act_zxing_view)
    private ZXingView mZXingView;

    @ViewInject(R.id.act_zxing_tv_tip)
    private TextView mTVTips;

    @ViewInject(R.id.act_zxing_rl_light)
    private RelativeLayout mRLLight;

    @ViewInject(R.id.act_zxing_iv_light)
    private ImageView mIVLight;

    @ViewInject(R.id.act_zxing_choice_qrcode)
    private TextView mTVQrCode;

    @ViewInject(R.id.act_zxing_iv_back)
    private ImageView mIVBack;

    /**
     * True while the flashlight is on, so the toggle stays visible after the surroundings turn
     * bright again and the user can still switch the light off.
     */
    private boolean mIsOpenLight = false;

    /**
     * Created in doBusiness; onStart only posts to it when it exists, and onDestroy clears its
     * pending messages.
     */
    private Handler mHandler;

    /**
     * Set once a picked image has been handed to the decoder; onScanQRCodeSuccess reads it to
     * choose between the alert and finishing, then clears it for the next scan.
     */
    private boolean isSelectImages;


    @Override
    protected void doInit() {
        // Success, brightness and camera-error callbacks from the scanner view all come back to
        // this activity.
        mZXingView.setDelegate(this);

        BGAQRCodeUtil.setDebug(false);

        initListener();
    }

    @Override
    protected void doBusiness() {
        mHandler = new MyHandler(this);
    }

    /**
     * Holds the activity through a WeakReference so a pending delayed message does not keep it
     * reachable; any message, whatever its what value, opens the camera and then starts
     * recognition on the preview.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ZXingActivity> mActivity;

        public MyHandler(ZXingActivity strongActivity) {
            mActivity = new WeakReference<>(strongActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mActivity != null) {
                mActivity.get().mZXingView.startCamera();
                mActivity.get().mZXingView.startSpot();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Delays the camera start by 200 ms after every onStart, which also restarts scanning when
        // the user returns from another screen.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    private void initListener() {
        mTVTips.setOnClickListener(this);
        mRLLight.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mTVQrCode.setOnClickListener(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Recognition is stopped before dispatching so that the same code is not reported again
        // while the next screen opens.
        vibrate();
        mZXingView.stopSpot();

        handleSwipe(result);

        // Only a picked image that yielded nothing keeps the activity open behind the alert, whose
        // button finishes it later; every other outcome, including a null from the camera,
        // finishes right after handleSwipe has started any next screen.
        if (isSelectImages && result == null) {
            showAlert();
        } else {
            finish();
        }

        if (isSelectImages) {
            isSelectImages = false;
        }
    }

    /**
     * 选择二维码图片
     */
    private void choiceQrCodeImage() {
        // From API 23 storage access is requested at runtime under request code 2; below that,
        // permissions are granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LCPermissionUtils.requestPermissions(this, 2, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, new LCPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    selectImage(1);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                    showDeniedPermission(ZXingActivity.this, "存储", "选择图片");
                }
            });
        } else {
            selectImage(1);
        }
    }

    /**
     * 选择图片
     *
     * @param type 选择单张还是多张
     */
    private void selectImage(int type) {
        try {
            // Type 1 comes from choiceQrCodeImage, and both colours are taken from colorAccent;
            // any exception from the picker is caught, so the scanner stays on screen.
            Album.startAlbum(this, REQUEST_SELECT_PHOTO, type,
                    ContextCompat.getColor(this, R.color.colorAccent),
                    ContextCompat.getColor(this, R.color.colorAccent));
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        // The marker starts with a newline so it sits on its own line under the tip; the contains
        // check stops it from being appended again on every dark callback.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }

            mRLLight.setVisibility(View.VISIBLE);
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the marker's index, which removes the marker and anything after
                // it.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }

            if (!mIsOpenLight) {
                mRLLight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("GetData", "打开相机出错");
    }

    /**
     * Recognition is stopped before the camera; onStart's delayed message starts both again in the
     * reverse order.
     */
    @Override
    protected void onStop() {
        mZXingView.stopSpot();
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Passing null to removeCallbacksAndMessages drops any pending start message, so it cannot
        // reach the scanner view after onDestroy.
        mZXingView.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * 处理二维码刷卡结果
     *
     * @param result
     */
    private void handleSwipe(String result) {
        // Checks run in order: signed codes first, then text containing pageType, then text with
        // both orderNo and moduleType, then anything containing http. A string holding both
        // pageType and http therefore takes the hotel route. Null does nothing here, because
        // onScanQRCodeSuccess handles it.
        if (result == null) {
        } else if (result.equals("")) {
            ToastUtil.showWarning(ZXingActivity.this, "二维码错误，请重试");
        } else {
            if (CommonUtils.validateQrCodeSign(result)) {
                swipePayForAll(result);
            } else if (result.contains("pageType")) {
                swipePayForHotelActivity(result);
            } else if (result.contains("orderNo") && result.contains(("moduleType"))) {
                swipePayForMiHome(result);
            } else if (result.contains("http") || result.contains("https")) {
                swipeForWebsite(result);
            } else {
                ToastUtil.showWarning(ZXingActivity.this, "二维码错误，请重试");
            }
        }
    }

    /**
     * 米之家/便利店的二维码刷卡
     *
     * @param result
     */
    private void swipePayForMiHome(String result) {
        // All three keys are required; text that is not JSON or lacks a key throws and ends in the
        // warning toast.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String moduleType = jsonObject.getString("moduleType");
            String orderNo = jsonObject.getString("orderNo");
            String seller = jsonObject.getString("seller");

            Intent intent = new Intent(ZXingActivity.this, SwipeConfirmOrderActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("moduleType", moduleType);
            intent.putExtra("seller", seller);
            startActivity(intent);
        } catch (Exception ex) {
            ToastUtil.showWarning(ZXingActivity.this, "二维码错误, 请重试");
        }
    }

    /**
     * 支持所有支付方式的二维码支付
     *
     * @param result
     */
    private void swipePayForAll(String result) {
        // The raw text is forwarded unparsed as the result extra, and the payment screen decides
        // how to use it.
        Intent intent = new Intent(ZXingActivity.this, SwipePayTypeActivity.class);
        intent.putExtra("result", result);
        startActivityForResult(intent, 1001);
    }

    /**
     * 刷酒店二维码
     *
     * @param result
     */
    private void swipePayForHotelActivity(String result) {
        // channelId is optional and stays null when the key is absent; isHideHead falls back to
        // "0" when its key is missing.
        String pageType, url, isHideHead;
        JSONObject jsonObject;
        String channelId = null;

        try {
            jsonObject = new JSONObject(result);
            pageType = jsonObject.getString("pageType");
            url = jsonObject.getString("url");

            try {
                channelId = jsonObject.getString("channelId");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                isHideHead = jsonObject.getString("isHideHead");
            } catch (Exception ex) {
                isHideHead = "0";
            }

            // Only pageType "2" with a non-empty url leads anywhere; any other value gives the
            // warning toast.
            if (pageType.equals("2")) {
                if (!url.equals("")) {
                    if (result.contains("productType")) {
                        // getInt also accepts a numeric string. Type 3 and type 1 build H5 routes
                        // that use url as a path segment together with channelId, while any other
                        // type opens url itself with hasHeader taken from isHideHead.
                        int productType = jsonObject.getInt("productType");
                        switch (productType) {
                            case 3:
                                WebUtils.jumpUrl(ZXingActivity.this, "https://app.example/webapp-h5/#/scan/extend/" + url + "/" + channelId + "?comeFrom=app", null);
                                break;
                            case 1:
                                WebUtils.jumpUrl(ZXingActivity.this, "https://app.example/webapp-h5/#/travel/detail/" + url + "/1?comeFrom=app&channelId=" + channelId, null);
                                break;
                            default:
                                Map<String, String> params = new HashMap<>();
                                params.put("hasHeader", isHideHead);
                                WebUtils.jumpUrl(ZXingActivity.this, url, params);
                                break;
                        }
                    }
                } else {
                    ToastUtil.showWarning(ZXingActivity.this, "二维码错误,请重试");
                }
            } else {
                ToastUtil.showWarning(ZXingActivity.this, "二维码错误,请重试");
            }
        } catch (Exception ex) {
            ToastUtil.showWarning(ZXingActivity.this, "二维码错误,请重试");
        }
    }

    /**
     * 刷自己页面二维码
     *
     * @param result
     */
    private void swipeForWebsite(String result) {
        // hasHeader is always "0" here, and "&comeFrom=app" is appended as is, so a URL that
        // already has a query string gets one more parameter.
        Map<String, String> params = new HashMap<>();
        params.put("hasHeader", "0");
        WebUtils.jumpUrl(ZXingActivity.this, result + "&comeFrom=app", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_zxing_rl_light:
                openAndCloseLight();
                break;
            case R.id.act_zxing_choice_qrcode:
                choiceQrCodeImage();
                break;
            case R.id.act_zxing_iv_back:
                finish();
                break;
        }
    }

    /**
     * 打开或者关闭闪光灯
     */
    private void openAndCloseLight() {
        // The flash state is read from the tip text: while it still shows the "照亮" wording the
        // light is off, so this branch turns it on and swaps the text and the icon to match.
        if (mTVTips.getText().toString().contains("照亮")) {
            mIVLight.setImageResource(R.mipmap.light_open);
            mTVTips.setText("轻点关闭");
            mZXingView.openFlashlight();
            mIsOpenLight = true;
        } else {
            mIVLight.setImageResource(R.mipmap.light_normal);
            mTVTips.setText("轻点照亮");
            mZXingView.closeFlashlight();
            mIsOpenLight = false;
        }
    }

    /**
     * 显示用户权限拒绝的情况下用户然后提示用户到设置界面打开
     *
     * @param context 上下文
     * @param content 内容
     */
    private void showDeniedPermission(final Context context, String content, String tip) {
        // The dialog cannot be cancelled, so only its buttons close it. The positive button opens
        // the app settings and shows an info toast if that fails, and any error from building the
        // dialog is caught.
        try {
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\"" + content + "\"权限，" + tip + "无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .negativeText("暂不设置")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            try {
                                //跳转到应用设置
                                SettingUtil.startAppSettings(ZXingActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showInfo(context, "无法自动跳转，请手动设置");
                            }
                        }
                    })
                    .onNegative(((dialog, which) -> dialog.dismiss()))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 二维码图片无法识别时的dialog提示
     */
    private void showAlert() {
        try {
            // The dialog cannot be cancelled, and its only button finishes the activity, which
            // completes the finish that onScanQRCodeSuccess held back.
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您选择的二维码图片拍摄距离过大、清晰度不足，或非正面拍摄，请检查后重新拍摄识别！")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("确定")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .onPositive(((dialog, which) -> {
                        this.finish();
                    }))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取解析之后的图片路径
     * @param resultCode
     * @param data
     */
    private void processSelectPhoto(int resultCode, Intent data) {
        // Recognition restarts whatever the result code, so cancelling the picker returns to live
        // scanning. On RESULT_OK only the first path is decoded, and the outcome arrives through
        // onScanQRCodeSuccess.
        mZXingView.startSpotAndShowRect();
        if (resultCode == RESULT_OK) {
            List<String> imagePathList = Album.parseResult(data);
            mZXingView.findFocus();
            mZXingView.decodeQRCode(imagePathList.get(0));
            isSelectImages = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's code is handled here; results for other request codes are left to the
        // superclass.
        if (requestCode == REQUEST_SELECT_PHOTO) {
            processSelectPhoto(resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are passed to LCPermissionUtils, the same helper that issued the storage request
        // in choiceQrCodeImage, before the superclass sees them.
        LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
