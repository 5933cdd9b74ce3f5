/*
 * Collects the six-digit code sent to a phone number and submits it either as a quick login or as
 * a third-party account register-and-bind, chosen by the "source" extra. Every server reply
 * arrives through onSuccess, which routes by tag to one parse method. Tapping the countdown opens
 * a bottom sheet to resend by SMS or voice. For quick login, a resend first fetches an image
 * captcha, shows it in a dialog, and sends only after the user types it. The clipboard is cleared
 * at start, and onResume pastes a copied six-digit number into the input.
 */
package com.obrevo.walk.activity;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.valravel.updatelibrary.update.BaseDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.GetCodeSendCodeVerifyEntity;
import com.obrevo.walk.entity.ISSetLoginPasswordEntity;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.VerifyCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.util.CommonUtils;
import com.obrevo.walk.util.DESUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.AnimationTextView;
import com.obrevo.walk.view.CountDownTextView;
import com.obrevo.walk.view.GetCodeTypeDialog;
import com.obrevo.walk.view.verifyEditText.VerifyEditText;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_input_code)
public class InputCodeUpdatePhoneActivity extends BaseActivity implements VerifyEditText.inputCompleteListener, View.OnClickListener, HttpCenter.XCallBack, GetCodeTypeDialog.GetCodeTypeDialogListener {

    /**
     * 弹出软键盘延时
     */
    private static final int SOFT_INPUT_DELAY = 500;

    @ViewInject(R.id.act_input_code_count_down)
    private CountDownTextView mCDTCountDown;
    @ViewInject(R.id.act_input_code_ve_code)
    private VerifyEditText mVECode;
    @ViewInject(R.id.act_input_code_tv_exception_info)
    private TextView mTVExceptionInfo;
    @ViewInject(R.id.act_input_bind_code_tv_alert_text)
    private TextView mTVShowInfo;
    @ViewInject(R.id.act_input_code_ll_back)
    private LinearLayout mLLBack;

    /**
     * 弹框相关
     */
    private MaterialDialog mMaterialDialog;

    //用来获取验证码和发送验证码时 做传参
    private String mCaptcha;
    /**
     * The characters the user typed into the captcha dialog; sent together with mCaptcha by
     * sendVerifyCode.
     */
    private String mCheckCode;
    //获取验证码 方式 : 1是短信验证码 ， 2是语音验证码
    private int mSendCodeType;

    private ShapeLoadingDialog mShapeLoadingDialog;


    private String mPhone;

    /**
     * Only assigned in showCode. While it is non-null and mMaterialDialog is showing, a captcha
     * reply is taken as a refresh and only swaps the image.
     */
    private ImageView mIVCodeImage;

    //旋转动画
    private ObjectAnimator mRotateAnimator;
    private BaseDialog baseDialog;

    /**
     * 来源
     */
    private String mResourceId;
    private String mName;
    private String mPortrait;
    /**
     * Decides the submit and resend paths; holds SOURCE_RELATED_PHONE or SOURCE_QUICK_LOGIN. Any
     * other value makes inputComplete and the resend callbacks do nothing.
     */
    private int mSource;
    public final static String SOURCE = "source";
    /**
     * 关联手机码
     */
    public final static int SOURCE_RELATED_PHONE = 1;
    /**
     * 快速登录
     */
    public final static int SOURCE_QUICK_LOGIN = 2;
    private String mThreeType;


    @Override
    protected void doInit() {
        //启动时清空剪切板
        clearClipboard();
        // Clearing first means the check in onResume only finds a code copied after this point.
        initImmersionBar();
        initListener();
    }

    @Override
    protected void doBusiness() {
        initData();
    }

    private void initListener() {
        mVECode.setInputCompleteListener(this);
        mCDTCountDown.setOnClickListener(this);
        mLLBack.setOnClickListener(this);
        //弹出软键盘
        Timer localTimer = new Timer();
        // The timer thread fires once after SOFT_INPUT_DELAY, giving the layout time to attach
        // before the keyboard is toggled.
        localTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                localInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, SOFT_INPUT_DELAY);
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to the quick-login path.
        mSource = intent.getIntExtra(SOURCE, InputCodeUpdatePhoneActivity.SOURCE_QUICK_LOGIN);
        mResourceId = intent.getStringExtra("resourceId");
        mName = intent.getStringExtra("name");
        mPortrait = intent.getStringExtra("portrait");
        mPhone = intent.getStringExtra("phone");
        mThreeType = intent.getStringExtra("threeType");
        mTVShowInfo.setText("验证码已转发至" + mPhone);
        // Starts the resend countdown at once, because the code was already sent before this
        // screen opened.
        mCDTCountDown.countDown();
    }

    /**
     * 底部弹窗
     */
    private void showBottomDialog() {
        GetCodeTypeDialog getCodeTypeDialog = new GetCodeTypeDialog();
        getCodeTypeDialog.setGetCodeTypeDialogListener(this);
        getCodeTypeDialog.show(getSupportFragmentManager());
    }

    @Override
    public void inputComplete(VerifyEditText editText, String s) {
        // The six-digit code goes to one of two endpoints. The bind call also carries the
        // third-party id, type, name and portrait read in initData. The loading dialog is hidden
        // again by the matching parse method or by onError.
        switch (mSource) {
            case SOURCE_QUICK_LOGIN:
                showLoadingDialog();
                DataInterface.newQuickLogin(this, mPhone, s);
                break;
            case SOURCE_RELATED_PHONE:
                showLoadingDialog();
                DataInterface.newThreeRegisterLogin(this, mPhone, mResourceId, mThreeType, 1, s, null, mName, mPortrait, null, null);
                break;
        }
    }

    @Override
    public void inputContent(String s) {
        // Hides the error text once the user edits the code after a failure. For example, a
        // rejected 6-digit entry shows the error, and deleting one digit gives length 5, which
        // hides it. An empty field leaves it visible.
        if (s.length() > 0 && s.length() < 6 && mTVExceptionInfo.getVisibility() == View.VISIBLE) {
            mTVExceptionInfo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_input_code_count_down:
                showBottomDialog();
                break;
            case R.id.act_input_code_ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVECode != null) {
            // getClipData gives null unless the clipboard holds exactly six digits, so other
            // clipboard text is never pasted.
            mVECode.setCode(getClipData(this));
        }
    }

    @Override
    public void onSuccess(String result, int tag) {
        // Each tag is the request id given to HttpCenter. Tags not listed here are ignored.
        switch (tag) {
            case 121:
                parseThirdRegisterLogin(result);
                break;
            case 124:
                parseQuickLogin(result);
                break;
            case 120:
                parseVerifyCode(result);
                break;
            case 129:
                parseIsSetLoginPassword(result);
                break;
            case 175:
                parseGetCodeSendVerifyCode(result);
                break;
        }
    }

    private void parseGetCodeSendVerifyCode(String result) {
        try {
            GetCodeSendCodeVerifyEntity getCodeSendCodeVerifyEntity = JsonParserUtil.getSingleBean(result, GetCodeSendCodeVerifyEntity.class);
            // On success the check code is DES-decrypted and Base64-decoded into image bytes. A
            // dialog already showing means the user tapped refresh, so only the image changes and
            // the spinning refresh icon stops. Otherwise a new captcha dialog opens.
            if (getCodeSendCodeVerifyEntity.getErrcode() == 10000) {
                mCaptcha = getCodeSendCodeVerifyEntity.getData().getCaptcha();
                byte[] bitmapArray = Base64.decode(DESUtil.decrypt("YOUR_DES_KEY", getCodeSendCodeVerifyEntity.getData().getCheckCode()), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                //说明是点击刷新获取的验证码
                if (mMaterialDialog != null && mIVCodeImage != null && mMaterialDialog.isShowing()) {
                    mIVCodeImage.setImageBitmap(bitmap);
                    if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
                        mRotateAnimator.cancel();
                    }
                } else {
                    showCode(bitmap);
                }
            } else if (getCodeSendCodeVerifyEntity.getErrcode() == 8272) {
                // This reply skips the captcha dialog and sends the code straight away with
                // getCodeType 2, using whatever mCaptcha and mCheckCode hold now.
                sendVerifyCode(mSendCodeType, 2);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析 是否设置过密码
     *
     * @param result 接口返回的数据
     */
    private void parseIsSetLoginPassword(String result) {
        try {
            ISSetLoginPasswordEntity data = JsonParserUtil.getSingleBean(result, ISSetLoginPasswordEntity.class);
            if (data.getErrcode() == 10000) {
                // Any value other than "Y", including null, sends the user to set a login password
                // before this screen closes.
                if (!"Y".equals(data.getData().getHasLoginPw())) {
                    startActivity(new Intent(this, SetLoginPasswordActivity.class));
                }
            } else {
                ToastUtil.showError(this, data.getMessage());
            }
            // The screen finishes after both the success and the error branch. It stays open only
            // if parsing throws.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideLoadingDialog();
        }
    }

    /***
     * 解析发送验证码的结果
     * @param result 接口返回的数据
     */
    private void parseVerifyCode(String result) {
        try {
            VerifyCodeEntity data = JsonParserUtil.getSingleBean(result, VerifyCodeEntity.class);
            if (data.getErrcode() == 10000) {
                ToastUtil.showSuccess(this, "验证码发送成功");
                // Restarts the countdown so the user must wait again before the next resend.
                mCDTCountDown.countDown();
            } else {
                ToastUtil.showError(InputCodeUpdatePhoneActivity.this, data.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideLoadingDialog();
        }
    }

    private void parseThirdRegisterLogin(String result) {
        if (result != null) {
            try {
                LoginEntity data = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                if (data.getErrcode() == 10000) {
                    // On success the result code 1 goes back to the caller, the login is stored
                    // with type 2, the one-key login screen is closed, and a MessageNotice(0)
                    // carrying the login data is posted on EventBus for subscribers.
                    setResult(1);
                    SPUtil.saveLoginInfo(this, result);
                    SPUtil.saveLoginType(this, 2);
                    //关闭一键登录界面
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    MessageNotice msg = new MessageNotice(0);
                    msg.setData(data);
                    EventBus.getDefault().post(msg);
                    try {
                        KeyboardUtil.hideSoftInput(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                } else if (data.getErrcode() == 103) {
                    // The dialog shown for this error code can only be closed with its button,
                    // which also finishes this screen.
                    showBindInfo();
                } else {
                    mTVExceptionInfo.setText(data.getMessage());
                    mTVExceptionInfo.setVisibility(View.VISIBLE);
                    mTVExceptionInfo.setAnimation(shakeAnimation(8));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                hideLoadingDialog();
            }

        }
    }

    private void parseQuickLogin(String result) {
        if (result != null) {
            try {
                LoginEntity data = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                if (data.getErrcode() == 10000) {
                    SPUtil.saveLoginInfo(this, result);
                    MessageNotice msg = new MessageNotice(0);
                    msg.setData(data);
                    // Quick login is stored with login type 3, where a bind stores 2.
                    SPUtil.saveLoginType(this, 3);
                    EventBus.getDefault().post(msg);
                    try {
                        KeyboardUtil.hideSoftInput(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When the auditing check is true, finishing waits for the password check: its
                    // reply comes back as tag 129 and parseIsSetLoginPassword closes the screen.
                    if (CommonUtils.isAppAuditing(this)) {
                        DataInterface.isSetPassword(this, MyApp.userId, MyApp.phone);
                    } else {
                        finish();
                    }
                } else if (data.getErrcode() == 6004) {
                    // This error code opens a dialog with a dial-out link instead of the inline
                    // error text.
                    showGiftDialog();
                } else {
                    mTVExceptionInfo.setText(data.getMessage());
                    mTVExceptionInfo.setVisibility(View.VISIBLE);
                    mTVExceptionInfo.setAnimation(shakeAnimation(4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                hideLoadingDialog();
            }
        }
    }

    /**
     * 抖动动画
     *
     * @param counts 抖动周期数
     * @return 抖动动画
     */
    public static Animation shakeAnimation(int counts) {
        // Moves 0 to 10 pixels along X. CycleInterpolator(counts) swings it back and forth counts
        // times within each 500 ms pass. With repeatCount 2 there are three passes, so counts 8
        // gives 24 swings over 1.5 s.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setRepeatCount(2);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    @Override
    public void onError(Throwable ex, int tag) {
        // Shared by every tag: it hides any loading dialog, stops a captcha refresh spinner and
        // shows one generic network toast.
        hideLoadingDialog();
        if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
            mRotateAnimator.cancel();
        }
        ToastUtil.showError(this, "网络异常，请稍后重试");
    }

    @Override
    public void onCancelled(int tag) {

    }

    /**
     * type is 1 for SMS and 2 for voice. getCodeType is 1 on the bind path and 2 after a captcha,
     * and the captcha fields are sent even when still null.
     */
    private void sendVerifyCode(int type, int getCodeType) {
        //发送验证码
        DataInterface.newGetCode(this, mPhone, type, getCodeType, mCheckCode, mCaptcha);
    }

    private void showBindInfo() {
        try {
            new MaterialDialog.Builder(this)
                    .backgroundColorRes(R.color.color_ffffff)
                    .titleColorRes(R.color.color_333333)
                    .contentColorRes(R.color.color_555555)
                    .title("温馨提示")
                    .titleGravity(GravityEnum.CENTER)
                    .content("手机号 " + mPhone + " 已经被绑定关联，请使用其他手机号码关联绑定")
                    .positiveText("确定")
                    .positiveColorRes(R.color.theme_color)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            finish();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSendSMS() {
        // For quick login, SMS is only recorded in mSendCodeType and a captcha is fetched first.
        // The actual send happens once the captcha is answered in showCode. The bind path sends at
        // once.
        switch (mSource) {
            case SOURCE_QUICK_LOGIN:
                mSendCodeType = 1;
                DataInterface.getCodeSendVerifyCode(this);
                break;
            case SOURCE_RELATED_PHONE:
                sendVerifyCode(1, 1);
                break;
        }
    }

    @Override
    public void onSendPhone() {
        // Same as onSendSMS with voice as the send type.
        switch (mSource) {
            case SOURCE_QUICK_LOGIN:
                mSendCodeType = 2;
                DataInterface.getCodeSendVerifyCode(this);
                break;
            case SOURCE_RELATED_PHONE:
                sendVerifyCode(2, 1);
                break;
        }
    }

    /**
     * 获取剪切板的内容
     *
     * @param context 上下文
     * @return 剪切板的内容
     */
    public static char[] getClipData(Context context) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 检索剪贴板内容
            ClipData clipData = cmb.getPrimaryClip();
            // Only the first clip item is read. A non-text item gives null text, and the exception
            // from toString is caught, so the method returns null.
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                String clipdata = text.toString();
                if (StringUtil.isNumic(clipdata) && clipdata.length() == 6) {
                    return clipdata.toCharArray();
                } else {
                    return null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private void clearClipboard() {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the clipboard with empty plain text, which getClipData then rejects.
            cmb.setPrimaryClip(ClipData.newPlainText(null, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingDialog() {
        // Built once and reused, so repeated submits show the same dialog instance.
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                    .build();
        }
        mShapeLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCode(Bitmap bitmap) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        View codeLayout = LayoutInflater.from(this).inflate(R.layout.user_code_layout, null);
        ImageView refreshCode = codeLayout.findViewById(R.id.user_code_layout_iv_refresh_code);
        VerifyEditText verifyEditText = codeLayout.findViewById(R.id.act_input_code_ve_code);
        mIVCodeImage = codeLayout.findViewById(R.id.user_code_layout_iv_code);
        mIVCodeImage.setImageBitmap(bitmap);
        refreshCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new animator replaces the field on each tap. A repeat count of -1 spins it
                // endlessly at 200 ms per turn until a captcha reply or onError cancels it.
                mRotateAnimator = ObjectAnimator.ofFloat(refreshCode, "rotation", 0f, 360f);
                mRotateAnimator.setDuration(200);
                mRotateAnimator.setRepeatCount(-1);
                mRotateAnimator.start();
                DataInterface.getCodeSendVerifyCode(InputCodeUpdatePhoneActivity.this);
            }
        });
        verifyEditText.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText editText, String s) {
                // Keeps the typed captcha for sendVerifyCode. The dialog closes before sending, so
                // the next captcha reply opens a fresh dialog and does not count as a refresh.
                mCheckCode = s;
                KeyboardUtil.hideSoftInput(InputCodeUpdatePhoneActivity.this, verifyEditText);
                mMaterialDialog.dismiss();
                showLoadingDialog();
                sendVerifyCode(mSendCodeType, 2);
            }

            @Override
            public void inputContent(String s) {

            }
        });
        // Touching outside the dialog does not close it, but back does. Either way mMaterialDialog
        // still holds the dismissed dialog, which isShowing then rejects.
        mMaterialDialog = builder.title("请输入验证码")
                .titleColor(Color.parseColor("#2a2a2a"))
                .titleGravity(GravityEnum.CENTER)
                .customView(codeLayout, true)
                .backgroundColorRes(R.color.color_white)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .show();
        Timer localTimer = new Timer();
        localTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                localInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, SOFT_INPUT_DELAY);
    }

    /**
     * 登录异常提示弹窗
     */
    private void showGiftDialog() {
        try {
            // The close icon and the login text both just cancel the dialog. Only the phone text
            // leads anywhere else.
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_login_error);
            ImageView ivClose = baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView tv_tel = baseDialog.findViewById(R.id.tv_tel);
            tv_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView tvLogin = baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            tvLogin.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View view) {
                    baseDialog.cancel();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
