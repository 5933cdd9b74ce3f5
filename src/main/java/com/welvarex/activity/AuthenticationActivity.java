/*
 * Runs a two-step identity check: it scans an ID card, then runs a liveness check on the user's
 * face and sends both results to the server. The card scan starts with a freshly obtained OCR
 * token and launches IDCardActivity for a result. The scanned card object and image are collected
 * from LFIntentTransportData and kept in fields. The confirm button then starts liveness
 * detection. After the check passes, the card fields, the card image and three face frames go to
 * DataInterface.doAuthentication, with this activity as the callback. A success response sets
 * result 1009 and plays the success animation, and the activity finishes only when that animation
 * reports its tick.
 */
package com.welvarex.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.welvarex.ocr.idcard.network.LFIDCard;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.welvarex.card.R;
import com.welvarex.entity.AuthenticationEntity;
import com.welvarex.http.DataInterface;
import com.welvarex.http.HttpCenter;
import com.welvarex.idcard.IDCardActivity;
import com.welvarex.sdk.bean.LivenessFrame;
import com.welvarex.token.LFTokenManager;
import com.welvarex.token.presenter.LFObtainTokenCallback;
import com.welvarex.utils.JsonParserUtil;
import com.welvarex.utils.LFIntentTransportData;
import com.welvarex.utils.LFSpUtils;
import com.welvarex.utils.LivenessUtils;
import com.welvarex.view.ClearEditText;
import com.welvarex.view.trickView.LoadingSuccessView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for button clicks, HTTP responses and the end of the success animation,
 * so all three flows return here.
 */
public class AuthenticationActivity extends FragmentActivity implements View.OnClickListener, HttpCenter.XCallBack, LoadingSuccessView.OnTickListener {

    private TextView mTVTakeOrUploadImage;
    private ClearEditText mCETName;
    private ClearEditText mCETIDCard;
    private ImageView mIVImage;
    private ImageView mIVBack;
    private ImageView mIVDelete;
    private LinearLayout mLLInfo;
    private Button mBtnConfirm;

    private LoadingSuccessView mLoadingSuccessView;
    /**
     * Request code checked in dealScanIDCardResult; onActivityResult itself branches on the result
     * code first.
     */
    private static final int LF_SCAN_ID_CARD_BACK_REQUEST = 101;
    /**
     * Both mToken and mUserId come from the launching intent and are passed unchanged into the
     * authentication request.
     */
    private String mToken;
    private String mUserId;
    /**
     * Filled only by dealScanIDCardBackResult and read in onHackSuccess, so the card must be
     * scanned before the check is confirmed.
     */
    private LFIDCard mIdCardData;
    /**
     * Base64 text of the standard card bitmap, or null when the scanner returned no bitmap.
     */
    private String mIdCrdImage;
    /**
     * Holds Base64 strings; the list is reused and cleared on each liveness success, and only its
     * first three entries are sent.
     */
    private List<String> mLivenessImageList;    // 活体检测图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authentication);

        initData();
        //状态栏字体深色
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        initView();
        initListener();
        // Fetches the liveness token up front; it is requested again after a 2002 response.
        LivenessUtils.getInstance().requestToken();
    }

    private void initData() {
        mUserId = getIntent().getStringExtra("userId");
        mToken = getIntent().getStringExtra("token");
    }

    private void initView() {
        mTVTakeOrUploadImage = findViewById(R.id.act_authentication_tv_take_or_upload_image);
        mCETName = findViewById(R.id.act_authentication_cet_name);
        mCETIDCard = findViewById(R.id.act_authentication_cet_id_card);
        mIVImage = findViewById(R.id.act_authentication_iv_image);
        mIVBack = findViewById(R.id.act_authentication_iv_back);
        mIVDelete = findViewById(R.id.act_authentication_iv_delete);
        mLLInfo = findViewById(R.id.act_authentication_ll_info);
        mBtnConfirm = findViewById(R.id.act_authentication_btn_confirm);

        mLoadingSuccessView = findViewById(R.id.act_authentication_loading_success);
    }

    private void initListener() {
        mTVTakeOrUploadImage.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mIVDelete.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mLoadingSuccessView.setOnTickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_authentication_tv_take_or_upload_image) { // 识别身份证图片
            scanIdCardBack();
        } else if (v.getId() == R.id.act_authentication_iv_back) {
            finish();
        } else if (v.getId() == R.id.act_authentication_iv_delete) {
            // Puts the card area back to its empty state so the user can scan again.
            mTVTakeOrUploadImage.setVisibility(View.VISIBLE);
            mIVImage.setImageResource(R.mipmap.id_card_default);
            mIVDelete.setVisibility(View.GONE);
            mLLInfo.setVisibility(View.GONE);
        } else if (v.getId() == R.id.act_authentication_btn_confirm) {  // 调用活体检测
            // Liveness starts before the loading overlay appears; every failure path below hides
            // the overlay again.
            startLiveness();
            mLoadingSuccessView.showLoading("正在实名认证，请稍后");
        }
    }

    private void startLiveness() {
        LivenessUtils.getInstance().startLiveness(this, new LivenessUtils.OnLivenessListener() {
            @Override
            public void onLiveSuccess(List<LivenessFrame> livenessImageList) {
                log("onLiveSuccess");
                // Created on first use, otherwise cleared, so frames from an earlier attempt never
                // mix with new ones.
                if (mLivenessImageList == null) {
                    mLivenessImageList = new ArrayList<>();
                } else {
                    mLivenessImageList.clear();
                }
                for (LivenessFrame livenessFrame : livenessImageList) {
                    // Each frame's raw image bytes are Base64-encoded so they can go into the
                    // request as strings.
                    mLivenessImageList.add(byteToBase64(livenessFrame.getImage()));
                }
            }

            @Override
            public void onLiveFail(int errorCode) {
                // Every branch hides the loading overlay. Codes 1007, 1008 and 1009 also open a
                // dialog whose retry restarts liveness, while 1001, 1006 and unknown codes only
                // hide the overlay.
                switch (errorCode) {
                    case 1001: {
                        mLoadingSuccessView.hideLoading();
                        log("CODE_ERROR_ACTIVITY_PAUSE");
                        mLoadingSuccessView.hideLoading();
                    }
                    break;
                    case 1006: {
                        log("CODE_ERROR_ACTIVITY_PAUSE");
                        mLoadingSuccessView.hideLoading();
                    }
                    break;
                    case 1008: {   // 未检测到人脸
                        log("CODE_ERROR_NO_FACE");
                        showLiveErrorDialog("人脸检测失败，请保持面部在圆圈的中央");
                        mLoadingSuccessView.hideLoading();
                    }
                    break;
                    case 1007: { // 多张人脸
                        log("CODE_ERROR_MORE_THAN_ONE_FACE");
                        mLoadingSuccessView.hideLoading();
                        showLiveErrorDialog("人脸检测失败，请保持面部在圆圈的中央");
                    }
                    break;
                    case 1009: {   // 检测超时
                        log("CODE_ERROR_TIME_OUT");
                        mLoadingSuccessView.hideLoading();
                        showLiveErrorDialog("人脸检测超时，请保持面部在圆圈的中央");
                    }
                    break;
                    default:
                        mLoadingSuccessView.hideLoading();
                        break;
                }
            }

            @Override
            public void onHackSuccess() {
                // 将身份证信息和活体图片提交服务器认证
                log("onHackSuccess");
                // Reads the list filled by onLiveSuccess, so that callback must arrive first. With
                // five frames, indices 0 to 2 are sent and 3 and 4 are dropped; with two frames
                // the error dialog is shown instead.
                if (mLivenessImageList.size() >= 3) {
                    // The reply comes back through onSuccess or onError on this activity.
                    DataInterface.doAuthentication(mUserId, mToken, mIdCardData.getName(), mIdCardData.getNumber(), mIdCardData.getAddress(),
                            mIdCardData.getSex(), mIdCardData.getNation(), mIdCrdImage, mLivenessImageList.get(0), mLivenessImageList.get(1),
                            mLivenessImageList.get(2), AuthenticationActivity.this);
                } else {
                    mLoadingSuccessView.hideLoading();
                    showLiveErrorDialog("缺失活体检测数据");
                }
            }

            @Override
            public void onHackFail() {
                log("onHackFail");
                mLoadingSuccessView.hideLoading();
                showLiveErrorDialog("人脸检测失败，请保持面部在圆圈的中央");
            }
        });
    }

    /**
     * 调起扫描识别，获取认证token
     */
    private void scanIdCardBack() {

        // Obtains a new OCR token for every scan, including retries from the OCR error dialog; the
        // scanner is launched only inside the token callback.
        LFTokenManager.getInstance().obtainToken(this, "idcard_ocr", getAppSecret(), new LFObtainTokenCallback() {
            @Override
            public void callback(String token) {
                // 在该回调中将得到的token传到LinkFace OCRSDK
                Intent intent = getScanIdCardIntent(1, "请将身份证置于拍照框内，\n并保证合适光源避免图片曝光", false, token);
                startActivityForResult(intent, LF_SCAN_ID_CARD_BACK_REQUEST);
            }
        });
    }

    private String getAppSecret() {
        // Reads the app secret from shared preferences, falling back to the given default when
        // none is stored.
        return LFSpUtils.getAppSecret(getApplicationContext(), "YOUR_APP_SECRET");
    }

    private Intent getScanIdCardIntent(int recognizeMode, String title, boolean showDetect, String token) {
        // The extras below configure the scanner screen; the showDetect argument is not used when
        // building them.
        Intent intent = new Intent(this, IDCardActivity.class);
        intent.putExtra("com.welvarex.idcard.recognizeMode", recognizeMode);
        intent.putExtra("com.welvarex.card.scanTips", title);
        intent.putExtra("com.welvarex.card.title", "请拍摄身份证");//设置页面标题
        intent.putExtra("com.welvarex.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        intent.putExtra("com.welvarex.card.image", true);
        // 身份证扫描是否返回图片
        intent.putExtra("key_standard_card_bitmap", true);
        intent.putExtra("key_face_card_bitmap", false);
        // ARGB colour with alpha 0x78, giving a semi-transparent white guide frame.
        intent.putExtra("com.welvarex.card.guideColor", Color.parseColor("#78FFFFFF"));
        intent.putExtra("com.welvarex.card.scan.time.out", 30);
        /**
         * 自动对焦
         */
        intent.putExtra("com.welvarex.card.scan.auto.focus", getScanIsAutoFocus());
        /**
         * 模糊度检测阈值
         */
        intent.putExtra("com.welvarex.card.blur.threshold", LFSpUtils.getBlurThreshold(this));

        // Hands the token obtained in scanIdCardBack to the scanner.
        intent.putExtra("com.welvarex.card.token", token);

        // 自动采集卡
        intent.putExtra("com.welvarex.card.scan.auto.recognize", true);
        intent.putExtra("com.welvarex.card.scan.line.status", false);
        return intent;
    }

    private boolean getScanIsAutoFocus() {
        return LFSpUtils.getScanAutoFocus(this);
    }

    private void dealScanIDCardResult(int requestCode) {
        // Only the ID card request code is handled; any other request code with result 1 is
        // ignored.
        if (requestCode == LF_SCAN_ID_CARD_BACK_REQUEST) {
            dealScanIDCardBackResult();
        }
    }

    private void dealScanIDCardBackResult() {
        // Each value is fetched through getReturnResult, which removes the key after reading it.
        mIdCardData = (LFIDCard) getReturnResult("com.welvarex.card.scanResult");
        byte[] imageData = (byte[]) getReturnResult("com.welvarex.card.image");
        Object returnResult = getReturnResult("key_standard_card_bitmap");
        byte[] bitmapData;
        // Checked before the cast because the scanner may not have stored a bitmap.
        if (returnResult == null) {
            bitmapData = null;
        } else {
            bitmapData = (byte[]) returnResult;
        }

        if (mIdCardData != null) {
            mCETIDCard.setText(mIdCardData.getNumber());
            mCETName.setText(mIdCardData.getName());
            // Moves the cursor to the end of the filled-in name.
            mCETName.setSelection(mCETName.getText().toString().length());
        }

        // The preview and info panel are shown only when a bitmap came back; otherwise the screen
        // returns to the scan prompt.
        if (bitmapData != null) {
            mIVDelete.setVisibility(View.VISIBLE);
            mLLInfo.setVisibility(View.VISIBLE);
            mTVTakeOrUploadImage.setVisibility(View.GONE);
            mIVImage.setImageBitmap(BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length));
        } else {
            mIVDelete.setVisibility(View.GONE);
            mLLInfo.setVisibility(View.GONE);
            mTVTakeOrUploadImage.setVisibility(View.VISIBLE);
            mIVImage.setImageResource(R.mipmap.id_card_default);
        }
        mIdCrdImage = bitmapData == null ? null : byteToBase64(bitmapData);
    }

    private Object getReturnResult(String key) {
        // Reads and then removes the entry from the shared store, so each scan result is consumed
        // exactly once.
        Object result = LFIntentTransportData.getInstance().getData(key);
        LFIntentTransportData.getInstance().removeData(key);
        return result;
    }

    private String byteToBase64(byte[] byteData) {
        // Base64.DEFAULT inserts line breaks into longer output, and that text is sent as is.
        return Base64.encodeToString(byteData, Base64.DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("GetData", "onActivityResultresultCode   " + resultCode);
        // Branches on the result code rather than the request code. Code 1 means the scan
        // finished; 2, 4 and 5 have their own messages; any other code gets a generic error. For
        // example, code 4 shows the timeout message. Every error dialog's retry starts a new scan.
        switch (resultCode) {
            case 1: {
                dealScanIDCardResult(requestCode);
            }
            break;
            case 2:
                showOCRErrorDialog("当前设备相机不可用，请稍后重试");
                break;
            case 4: {
                showOCRErrorDialog("识别扫描超时，请重新尝试识别");
            }
            break;
            case 5:
                showOCRErrorDialog("识别功能授权失败，请稍后重试");
                break;
            default: {
                showOCRErrorDialog("识别功能发生错误，请稍后重试");
            }
            break;
        }
    }

    /**
     * Logged at error level under the same tag as the result-code log.
     */
    private void log(String msg) {
        Log.e("GetData", msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void showLiveErrorDialog(String msg) {
        // Retry here reruns only the liveness check and keeps the scanned card data.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(msg)
                .titleGravity(GravityEnum.CENTER)
                .negativeText("取消")
                .positiveText("重试")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        startLiveness();
                    }
                }).build().show();
    }

    private void showOCRErrorDialog(String msg) {
        // Retry here starts a new card scan, which also fetches a new OCR token.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(msg)
                .titleGravity(GravityEnum.CENTER)
                .negativeText("取消")
                .positiveText("重试")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        scanIdCardBack();
                    }
                }).build().show();
    }

    private void showErrorRestartDialog(String msg) {
        // Retry here does not start any check; it only resets the screen so the user starts over
        // from scanning.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(msg)
                .titleGravity(GravityEnum.CENTER)
                .negativeText("取消")
                .positiveText("重试")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Hides the loading view itself and returns the card area to its empty
                        // prompt.
                        mLoadingSuccessView.setVisibility(View.GONE);
                        mLLInfo.setVisibility(View.GONE);
                        mIVImage.setImageResource(R.mipmap.id_card_default);
                        mIVDelete.setVisibility(View.GONE);
                        mTVTakeOrUploadImage.setVisibility(View.VISIBLE);
                    }
                }).build().show();
    }

    @Override
    public void onSuccess(String result, int identifier) {
        // Only identifier 1 is expected, as used by the authentication request; other identifiers
        // are ignored.
        switch (identifier) {
            case 1: {
                parseAuthenticationResult(result);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int identifier) {
        // Any transport failure clears the overlay and offers the reset dialog.
        mLoadingSuccessView.hideLoading();
        showErrorRestartDialog("实名认证失败，请重新进行认证");
    }

    @Override
    public void onCancelled(int identifier) {

    }

    private void parseAuthenticationResult(String result) {
        try {
            // The parsed errcode decides which of three outcomes follows.
            AuthenticationEntity entity = JsonParserUtil.getSingleBean(result, AuthenticationEntity.class);
            // 2003 means success. The result is set here, but the activity finishes only later, in
            // onTickFinish, after the success animation.
            if (entity.getErrcode() == 2003) {
                mLoadingSuccessView.showSuccess("实名认证成功，正在为您跳转支付");
                Intent intent = new Intent();
                intent.putExtra("authenticationSuccess", "success");
                setResult(1009, intent);
            } else if (entity.getErrcode() == 2002) {
                mLoadingSuccessView.hideLoading();
                // Requests a new liveness token before the user retries.
                LivenessUtils.getInstance().requestToken();
                showErrorRestartDialog("实名认证失败，请重新进行认证");
            } else {
                mLoadingSuccessView.hideLoading();
                // Adds the server message to the failure text, e.g. "实名认证失败，" + message +
                // "，请重新进行认证".
                showErrorRestartDialog("实名认证失败，" + entity.getMessage() + "，请重新进行认证");
            }
        } catch (Exception e) {
            // A parse failure is only printed; no dialog is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onTickFinish() {
        // Called when the success animation completes, which closes the screen and returns the
        // result set earlier.
        finish();
    }
}
