/*
 * Drives a six-digit verification code screen whose behaviour is chosen by the SOURCE intent
 * extra: quick login, binding a phone to a third-party account, or changing the account phone.
 * Intent extras are read into fields and the countdown starts; a completed code entry then sends
 * the request that matches mSource. Every network reply comes back through onSuccess, which
 * dispatches on the request code to a parse method that updates preferences, posts EventBus
 * notices and finishes the screen. Resending first fetches an image captcha and shows it in a
 * dialog, and only after the user types it is a new code sent and the countdown restarted. The
 * clipboard is cleared on start and read on every resume to autofill a copied six-digit code.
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
import com.obrevo.walk.entity.ActivityUpdatePhoneEntity;
import com.obrevo.walk.entity.GetCodeSendCodeVerifyEntity;
import com.obrevo.walk.entity.ISSetLoginPasswordEntity;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.ModifyPhoneEntity;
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
import com.obrevo.walk.util.ToastUtilDiv;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AnimationTextView;
import com.obrevo.walk.view.CountDownTextView;
import com.obrevo.walk.view.GetCodeTypeDialog;
import com.obrevo.walk.view.verifyEditText.VerifyEditText;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * describe: 新的输入验证码界面
 */
@ContentView(R.layout.activity_input_code)
public class InputCodeNewActivity extends BaseActivity implements VerifyEditText.inputCompleteListener, View.OnClickListener, HttpCenter.XCallBack, GetCodeTypeDialog.GetCodeTypeDialogListener {

    /**
     * Main code input; its completion callback is this activity's inputComplete, and onResume may
     * prefill it from the clipboard.
     */
    @ViewInject(R.id.act_input_code_ve_code)
    private VerifyEditText mVECode;
    /**
     * Started in initData; clicking it opens the channel picker rather than sending a code
     * directly.
     */
    @ViewInject(R.id.act_input_code_count_down)
    private CountDownTextView mCDTCountDown;
    @ViewInject(R.id.act_input_bind_code_tv_alert_text)
    private TextView mTVShowInfo;
    @ViewInject(R.id.act_input_code_ll_back)
    private LinearLayout mLLBack;
    /**
     * Shows server error messages from the login parse methods; inputContent hides it again once
     * the user edits the code.
     */
    @ViewInject(R.id.act_input_code_tv_exception_info)
    private TextView mTVExceptionInfo;

    /**
     * Intent extra key read in initData; when the extra is absent the screen behaves as
     * SOURCE_QUICK_LOGIN.
     */
    public static final String SOURCE = "source";
    public static final int SOURCE_RELATED_PHONE = 1;
    public static final int SOURCE_QUICK_LOGIN = 2;
    public static final int SOURCE_QUICK_UPDATE_PHONE = 3;

    /**
     * Milliseconds waited before toggling the soft keyboard, both at screen start and after the
     * captcha dialog opens.
     */
    private static final int DELAY = 500;
    private ShapeLoadingDialog mShapeLoadingDialog;
    private  String mResourceId;
    private  String mName;
    private  String mPortrait;
    private  String mPhone;
    private String mThreeType;
    /**
     * Set to 1 by onSendSMS and 2 by onSendPhone, and only written for the quick-login source.
     */
    private int sendCodeType;
    private MaterialDialog mMaterialDialog;
    /**
     * Value taken from the captcha reply and sent back with the new code request.
     */
    private  String mCaptcha;
    /**
     * Text the user types into the captcha dialog; the decrypted server field is not stored here,
     * it becomes the image.
     */
    private  String mCheckCode;
    /**
     * Image view of the most recently built captcha dialog, reused for refreshed images while that
     * dialog is showing.
     */
    private ImageView mIVCodeImage;
    /**
     * Endless spin on the refresh icon, created on each refresh click and cancelled when a new
     * image arrives or a request fails.
     */
    private ObjectAnimator mRotateAnimator;
    /**
     * Selects the branch in inputComplete, onSendSMS and onSendPhone; a value other than 1, 2 or 3
     * makes all three do nothing.
     */
    private int mSource;
    /**
     * Shared by the login-error and commit-error dialogs; it holds whichever was built last, and
     * their click handlers cancel through this field.
     */
    private BaseDialog baseDialog;

    @Override
    protected void doInit() {
        // Clearing before the first onResume means a code copied before this screen opened is not
        // autofilled; only a code copied afterwards is picked up.
        clearClipboard();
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
        // The task runs after DELAY ms; toggleSoftInput shows the keyboard when it is hidden, so
        // this opens it for the code field.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, DELAY);
    }

    /**
     * Also re-run by sendVerifyCode, so every resend re-reads the same extras and restarts the
     * countdown.
     */
    private void initData() {
        Intent intent = getIntent();
        mSource = intent.getIntExtra(SOURCE, SOURCE_QUICK_LOGIN);
        mResourceId = intent.getStringExtra("resourceId");
        mName = intent.getStringExtra("name");
        mPortrait = intent.getStringExtra("portrait");
        mPhone = intent.getStringExtra("phone");
        // Used later only as the userId argument of newUpdatePhone after a successful phone
        // change.
        userId = intent.getStringExtra("userId");
        mThreeType = intent.getStringExtra("threeType");
        mTVShowInfo.setText("验证码已转发至" + mPhone);
        mCDTCountDown.countDown();
    }

    private void showBottomDialog() {
        GetCodeTypeDialog getCodeTypeDialog = new GetCodeTypeDialog();
        getCodeTypeDialog.setGetCodeTypeDialogListener(this);
        getCodeTypeDialog.show(getSupportFragmentManager());
    }

    /**
     * Called by VerifyEditText when all digits are entered, with content holding the full code;
     * the reply arrives later in onSuccess. The update-phone branch sends without showing the
     * loading dialog.
     */
    @Override
    public void inputComplete(VerifyEditText editText, String content) {
        switch (mSource) {
            case SOURCE_QUICK_LOGIN:
                showLoadingDialog();
                DataInterface.newQuickLogin(this, mPhone, content);
                break;
            case SOURCE_QUICK_UPDATE_PHONE:
                DataInterface.userModifyPhone(this, mPhone, content);
                break;
            case SOURCE_RELATED_PHONE:
                showLoadingDialog();
                DataInterface.newThreeRegisterLogin(this, mPhone, mResourceId, mThreeType, 1, content, null, mName, mPortrait, null, null);
                break;
        }
    }

    @Override
    public void inputContent(String content) {
        // Hides the error only while the code is partial: with six digits entered and an error
        // shown, deleting one leaves length 5 and hides it, while an empty field leaves it as is.
        if ((content.length() > 0) && (content.length() < 6) && (mTVExceptionInfo.getVisibility() == View.VISIBLE)) {
            mTVExceptionInfo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The countdown view acts as the resend button; the picker's choice comes back through
            // onSendSMS or onSendPhone.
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
        // getClipData gives the six chars of a six-digit clip or null; for example a clip of
        // 482913 fills the field, while 48291 or 4829a3 yields null.
        if (null != mVECode) {
            mVECode.setCode(getClipData(this));
        }
    }

    /**
     * HttpCenter callback; requestCode identifies which DataInterface call the result belongs to,
     * and codes not listed here are ignored.
     */
    @Override
    public void onSuccess(final String result, final int requestCode) {
        switch (requestCode) {
            case 121:
                parseThirdRegisterLogin(result);
                break;
            case 124:
                parseQuickLogin(result);
                break;
            case 129:
                parseIsSetLoginPassword(result);
                break;
            case 120:
                parseVerifyCode(result);
                break;
            case 81:
                try {
                    ModifyPhoneEntity modifyPhoneEntity = JsonParserUtil.getSingleBean(result, ModifyPhoneEntity.class);
                    // 10000 marks success here as in the other parse methods; any other errcode
                    // shows the fixed bind-failure dialog instead of the server message.
                    if (modifyPhoneEntity.getErrcode() == 10000) {
                        // ModifyPhoneActivity.instanceUpdate is a static reference to the earlier
                        // screen, finished here so the whole phone-change flow closes together.
                        ModifyPhoneActivity.instanceUpdate.finish();
                        ToastUtil.showSuccess(this, "修改手机号成功");
                        DataInterface.newUpdatePhone(this, mPhone, userId);
                        //更新本地存储手机号
                        SPUtil.updatePhone(InputCodeNewActivity.this, mPhone);
                        // After the stored phone is updated, MessageNotice(7) is posted, flags and
                        // cached house data are reset and logout clears the login before the
                        // screen closes.
                        EventBus.getDefault().post(new MessageNotice(7));
                        SPUtil.saveLoadLoadToAuthorFlag(this, true);
                        SPUtil.saveMyHouseJson(this, "");
                        logout();
                        finish();
                    } else {
                        showCommitErrorCommitDialog("手机号无法绑定", "手机号已存在相关用户账号，无法进行绑定");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 241:
                try {
                    // The parsed reply is kept in a field; code 0 ends the flow like the success
                    // branch above, -1 to -3 only show the server message, and any other code is
                    // silent.
                    activityUpdatePhoneEntity = JsonParserUtil.getSingleBean(result, ActivityUpdatePhoneEntity.class);
                    int code = activityUpdatePhoneEntity.getCode();
                    String message = activityUpdatePhoneEntity.getMessage();
                    if (code == 0) {
                        new ToastUtilDiv(this, R.layout.toast_center_horizontal, message).show();
                        ModifyPhoneActivity.instanceUpdate.finish();
                        SPUtil.saveLoadLoadToAuthorFlag(this, true);
                        SPUtil.saveMyHouseJson(this, "");
                        logout();
                        finish();
                    } else if (code == -1) {
                        new ToastUtilDiv(this, R.layout.toast_center_horizontal, message).show();
                    } else if (code == -2) {
                        new ToastUtilDiv(this, R.layout.toast_center_horizontal, message).show();
                    } else if (code == -3) {
                        new ToastUtilDiv(this, R.layout.toast_center_horizontal, message).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Captcha image reply, requested from onSendSMS, onSendPhone and the captcha dialog's
            // refresh button.
            case 175:
                parseGetCodeSendVerifyCode(result);
                break;
            // Only the loading dialog is dismissed for this reply.
            case 244:
                hideLoadingDialog();
                break;
        }

    }

    /**
     * Turns the captcha reply into a bitmap: the check code is DES-decrypted with a constant key,
     * the resulting text is Base64-decoded into image bytes, and BitmapFactory decodes those. If
     * the captcha dialog is up, only its image changes; otherwise a new dialog is built. Errcodes
     * other than 10000 and 8272 are ignored, and a failed decrypt or decode is caught and printed,
     * leaving no dialog.
     */
    private void parseGetCodeSendVerifyCode(String result) {
        try {
            GetCodeSendCodeVerifyEntity getCodeSendCodeVerifyEntity = JsonParserUtil.getSingleBean(result, GetCodeSendCodeVerifyEntity.class);
            if (getCodeSendCodeVerifyEntity.getErrcode() == 10000) {
                mCaptcha = getCodeSendCodeVerifyEntity.getData().getCaptcha();
                String decrypt = DESUtil.decrypt("DES_KEY_PLACEHOLDER", getCodeSendCodeVerifyEntity.getData().getCheckCode());
                byte[] base64Array = Base64.decode(decrypt, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(base64Array, 0, base64Array.length);
                // The dialog must be both built and showing; a dismissed dialog from an earlier
                // round leads to a freshly built one.
                if (null != mMaterialDialog && null != mIVCodeImage && mMaterialDialog.isShowing()) {
                    //当刷新验证码时生成新的bit图用于显示
                    mIVCodeImage.setImageBitmap(bitmap);
                    //终止动画
                    if (null != mRotateAnimator && mRotateAnimator.isRunning())
                    mRotateAnimator.cancel();
                } else {
                    showCode(bitmap);
                }
            } else if (getCodeSendCodeVerifyEntity.getErrcode() == 8272) {
                // 验证失败重新发送验证码
                sendVerifyCode(sendCodeType, SOURCE_QUICK_LOGIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to the isSetPassword call made after a quick login. Any hasLoginPw other than exactly
     * Y, null included, opens SetLoginPasswordActivity. The screen finishes after either errcode
     * branch, but an exception before that point leaves it open; the loading dialog is hidden in
     * every case.
     */
    private void parseIsSetLoginPassword(String result) {
        try {
            ISSetLoginPasswordEntity isSetLoginPasswordEntity = JsonParserUtil.getSingleBean(result, ISSetLoginPasswordEntity.class);
            if (isSetLoginPasswordEntity.getErrcode() == 10000) {
                if (!"Y".equals(isSetLoginPasswordEntity.getData().getHasLoginPw())) {
                    startActivity(new Intent(this, SetLoginPasswordActivity.class));
                }
            } else {
                ToastUtil.showError(this, isSetLoginPasswordEntity.getMessage());
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideLoadingDialog();
        }
    }

    /**
     * Reply to a new code request: success restarts the countdown and failure shows the server
     * message, and the loading dialog shown when the captcha was entered is dismissed either way.
     */
    private void parseVerifyCode(String result) {
        try {
            VerifyCodeEntity verifyCodeEntity = JsonParserUtil.getSingleBean(result, VerifyCodeEntity.class);
            if (verifyCodeEntity.getErrcode() == 10000) {
                ToastUtil.showSuccess(this, "验证码发送成功");
                mCDTCountDown.countDown();
            } else {
                ToastUtil.showError(this, verifyCodeEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideLoadingDialog();
        }
        hideLoadingDialog();
    }

    /**
     * Handles the reply for binding a phone to a third-party account; a null result returns at
     * once without hiding the loading dialog. Success stores the raw JSON, marks login type 2,
     * closes the one-key login screen, posts MessageNotice(0) carrying the entity and finishes;
     * errcode 103 explains that the number is already bound, and other codes show the message with
     * an 8-cycle shake.
     */
    private void parseThirdRegisterLogin(String result) {
        if (null != result) {
            try {
                LoginEntity loginEntity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                if (loginEntity.getErrcode() == 10000) {
                    // Set before finish so the caller receives result code 1.
                    setResult(1);
                    SPUtil.saveLoginInfo(this, result);
                    //保存登录方式
                    SPUtil.saveLoginType(this,2);
                    //关闭一键登录界面
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    MessageNotice message = new MessageNotice(0);
                    message.setData(loginEntity);
                    EventBus.getDefault().post(message);
                    try {
                        // Keyboard hiding has its own try so a failure there still reaches finish.
                        KeyboardUtil.hideSoftInput(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                } else if (loginEntity.getErrcode() == 103) {
                    showBindInfo();
                }else{
                    mTVExceptionInfo.setText(loginEntity.getMessage());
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

    /**
     * Same shape as parseThirdRegisterLogin, but it stores login type 3 and neither closes the
     * one-key screen nor sets a result. Errcode 6004 opens the login-error dialog, and other
     * failures shake 4 cycles.
     */
    private void parseQuickLogin(String result) {
        if (null != result) {
            try {
                LoginEntity loginEntity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                if (loginEntity.getErrcode() == 10000) {
                    SPUtil.saveLoginInfo(this, result);
                    MessageNotice message = new MessageNotice(0);
                    message.setData(loginEntity);
                    SPUtil.saveLoginType(this,3);
                    EventBus.getDefault().post(message);
                    try {
                        KeyboardUtil.hideSoftInput(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When CommonUtils.isAppAuditing is true the screen stays open until the
                    // password-check reply reaches parseIsSetLoginPassword, which finishes it;
                    // otherwise it closes now.
                    if (CommonUtils.isAppAuditing(this)) {
                        DataInterface.isSetPassword(this, MyApp.userId, MyApp.phone);
                    } else {
                        finish();
                    }
                } else if (loginEntity.getErrcode() == 6004) {
                    showGiftDialog();
                } else{
                    mTVExceptionInfo.setText(loginEntity.getMessage());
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
     * 抖动的动画
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setRepeatCount(2);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    /**
     * 重新开始计时且发送验证码
     */
    private void sendVerifyCode(int type, int source) {
        DataInterface.sendSMSUpdatePhoneCode(this, mPhone, 5, iType, mCaptcha, mCheckCode);
        initData();
    }

    /**
     * Non-cancelable notice for errcode 103; its only button finishes the screen, so a bound
     * number cannot be retried from here.
     */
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
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picker callback for the first channel; quick login and phone update record channel 1 and
     * fetch a captcha first, while the related-phone source sends the code request directly.
     */
    @Override
    public void onSendSMS() {
        switch (mSource) {
            case SOURCE_QUICK_LOGIN:
                // Read again only when the captcha dialog is completed.
                sendCodeType = 1;
                DataInterface.getCodeSendVerifyCode(this);
                break;
            case SOURCE_QUICK_UPDATE_PHONE:
                // iType is the channel value that sendVerifyCode actually sends.
                iType = 1;
                DataInterface.getCodeSendVerifyCode(this);
                break;
            case SOURCE_RELATED_PHONE:
                sendVerifyCode(1, SOURCE_RELATED_PHONE);
                break;
        }
    }

    /**
     * Mirror of onSendSMS for channel 2.
     */
    @Override
    public void onSendPhone() {
        switch (mSource) {
            case SOURCE_QUICK_LOGIN:
                sendCodeType = 2;
                DataInterface.getCodeSendVerifyCode(this);
                break;
            case SOURCE_QUICK_UPDATE_PHONE:
                iType = 2;
                DataInterface.getCodeSendVerifyCode(this);
                break;
            case SOURCE_RELATED_PHONE:
                sendVerifyCode(2, SOURCE_RELATED_PHONE);
                break;
        }
    }

    /**
     * Reads the first clipboard item and returns its chars only when it is 6 characters long and
     * StringUtil.isNumic accepts it; otherwise null. Exceptions, such as a first item with no text
     * so that getText returns null, are caught and also give null.
     */
    public static char[] getClipData(Context context) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = clipboard.getPrimaryClip();
            if ((null != cd) && (cd.getItemCount() > 0)) {
                String phoneCode = cd.getItemAt(0).getText().toString();
                if (StringUtil.isNumic(phoneCode)) {
                    if (phoneCode.length() == 6) {
                        return phoneCode.toCharArray();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void clearClipboard() {
        try {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the primary clip with empty text; failures are printed and ignored.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Any failed request lands here whatever its code: the loading dialog and refresh spin stop
     * and a generic network toast appears.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {
        hideLoadingDialog();
        if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
            mRotateAnimator.cancel();
        }
        ToastUtil.showError(this, "网络异常，请稍后重试");
    }

    private void showLoadingDialog() {
        // Built lazily once and reused for every later request.
        if (null == mShapeLoadingDialog) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this).build();
        }
        mShapeLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        try {
            if (null != mShapeLoadingDialog) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the captcha dialog around user_code_layout. The refresh icon spins and asks for a new
     * captcha, whose reply swaps the image through parseGetCodeSendVerifyCode. Completing the
     * dialog's own VerifyEditText stores the text in mCheckCode, closes the dialog and sends the
     * code request.
     */
    private void showCode(Bitmap bitmap) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.user_code_layout, null);
        ImageView refreshCode = (ImageView) view.findViewById(R.id.user_code_layout_iv_refresh_code);
        VerifyEditText verifyEditText = (VerifyEditText) view.findViewById(R.id.act_input_code_ve_code);
        mIVCodeImage = (ImageView) view.findViewById(R.id.user_code_layout_iv_code);
        mIVCodeImage.setImageBitmap(bitmap);
        refreshCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRotateAnimator = ObjectAnimator.ofFloat(refreshCode, "rotation", 0f, 360f);
                mRotateAnimator.setDuration(200);
                // -1 is ValueAnimator.INFINITE, so only cancel stops the spin.
                mRotateAnimator.setRepeatCount(-1);
                mRotateAnimator.start();
                DataInterface.getCodeSendVerifyCode(InputCodeNewActivity.this);
            }
        });
        verifyEditText.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText editText, String content) {
                mCheckCode = content;
                KeyboardUtil.hideSoftInput(InputCodeNewActivity.this, verifyEditText);
                // mMaterialDialog is assigned below before show, and this callback runs only on
                // later user input, so it is already set.
                mMaterialDialog.dismiss();
                showLoadingDialog();
                sendVerifyCode(sendCodeType, SOURCE_QUICK_LOGIN);
            }

            @Override
            public void inputContent(String content) {

            }
        });
        // Back can close the dialog without sending anything; touches outside it cannot.
        mMaterialDialog = builder.title("请输入验证码")
                .titleColor(Color.parseColor("#2a2a2a"))
                .titleGravity(GravityEnum.CENTER)
                .customView(view, true)
                .backgroundColorRes(R.color.color_white)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .show();
        // Same delayed keyboard toggle as at screen start, this time for the dialog's input.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, DELAY);
    }

    /**
     * 展示登录异常弹框
     */
    private void showGiftDialog() {
        try {
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_login_error);
            final ImageView ivClose = (ImageView) baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView textView = (TextView) baseDialog.findViewById(R.id.tv_tel);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //调用拨打电话
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView tvLook = (AnimationTextView) baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            tvLook.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View view) {
                    baseDialog.cancel();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拨打电话
     */

    private void callPhone(String phoneNum) {
        //调用拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        // ACTION_DIAL only prefills the dialer; the user still places the call, so no call
        // permission is needed.
        startActivity(intent);
    }

    /**
     * Used after a successful phone change: it goes to login through WebUtils.JumpLogin, clears
     * stored login, member and discount data, posts MessageNotice(2) and finishes. Clearing the
     * unread message count has its own try, so its failure is logged after everything else has
     * already run.
     */
    private void logout() {
        try {
            WebUtils.JumpLogin(this);
            //清除登录信息
            SPUtil.clearloginInfo(this);
            SPUtil.clearMemberAndDiscount(this);
            EventBus.getDefault().post(new MessageNotice(2));
            SPUtil.saveShowDownloadMiFanApp(this, false);
            finish();
            try {
                // 登出清除未读udesk消息数量
                SPUtil.clearUnReadUdeskMessageCount(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Channel sent by sendVerifyCode; it starts at 2 and changes only in the update-phone branches
     * of onSendSMS and onSendPhone.
     */
    int iType = 2;
    private String string;
    /**
     * Title and message dialog with one OK button that cancels it; used when a phone change is
     * refused.
     */
    private void showCommitErrorCommitDialog(String title, String msg) {
        try {
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_commit_idcardno_checmsg);

            TextView tv_title = (TextView) baseDialog.findViewById(R.id.tv_title);
            tv_title.setText(title);
            TextView tv_dialog_msg = (TextView) baseDialog.findViewById(R.id.tv_dialog_msg);
            tv_dialog_msg.setText(msg);
            TextView tv_ok = (TextView) baseDialog.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Last reply parsed for request code 241.
     */
    private ActivityUpdatePhoneEntity activityUpdatePhoneEntity;
    private String userId;
}
