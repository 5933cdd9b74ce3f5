/*
 * Collects a six-digit SMS verification code for a phone number and submits it to one of three
 * server flows, chosen by the source extra of the launching intent: quick login, linking a phone
 * to a third-party account, or changing the account's phone. On start-up it clears the clipboard,
 * raises the keyboard and starts the resend countdown. On every resume it pre-fills the code from
 * the clipboard when that holds six digits. All network replies come back through the XCallBack
 * methods, where onSuccess dispatches on the request id to parsers that save login data, post
 * EventBus notices, and finish the screen or show error UI. In quick-login mode a resend first
 * needs an image captcha, whose typed answer and server value are kept in fields until the resend
 * request goes out.
 */
package com.obrevo.walk.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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

@ContentView(R.layout.activity_input_code)
public class InputCodeActivity extends BaseActivity implements VerifyEditText.inputCompleteListener, View.OnClickListener, HttpCenter.XCallBack, GetCodeTypeDialog.GetCodeTypeDialogListener {
    @ViewInject(R.id.act_input_code_ve_code)
    private VerifyEditText mVECode;

    @ViewInject(R.id.act_input_bind_code_tv_alert_text)
    private TextView mTVShowInfo;

    @ViewInject(R.id.act_input_code_count_down)
    private CountDownTextView mCDTCountDown;

    @ViewInject(R.id.act_input_code_ll_back)
    private LinearLayout mLLBack;

    @ViewInject(R.id.act_input_code_tv_exception_info)
    private TextView mTVExceptionInfo;

    private BaseDialog baseDialog;
    private String mPhone;

    /**
     * Set to 1 by onSendSMS and to 2 by onSendPhone in quick-login mode. It is kept so that the
     * captcha dialog and the 8272 retry resend the code with the same type.
     */
    private int mSendCodeType;

    private MaterialDialog mMaterialDialog;
    private ImageView mIVCodeImage;
    /**
     * Answer typed into the image-captcha dialog. It is null until that dialog's input completes,
     * and it is passed with every newGetCode request.
     */
    private String mCheckCode;
    /**
     * Server value received with the captcha image; sendVerifyCode sends it together with
     * mCheckCode.
     */
    private String mCaptcha;
    /**
     * Spins the refresh icon while a new captcha is fetched. It repeats without end, so it stops
     * only when a new image arrives or a request fails.
     */
    private ObjectAnimator mRotateAnimator;

    private String mResourceId;
    private String mName;
    private String mPortrait;
    /**
     * Selects the branch taken in inputComplete, onSendSMS and onSendPhone. It is
     * SOURCE_QUICK_LOGIN when the intent lacks the extra.
     */
    private int mSource;

    private String userId;
    /**
     * Intent extra key read by initData. A value other than the three SOURCE_ constants makes both
     * code entry and resend do nothing.
     */
    public static final String SOURCE = "source";
    public static final int SOURCE_RELATED_PHONE = 1;
    public static final int SOURCE_QUICK_LOGIN = 2;
    public static final int SOURCE_QUICK_UPDATE_PHONE = 3;
    private ShapeLoadingDialog mShapeLoadingDialog;
    private String mThreeType;
    private ActivityUpdatePhoneEntity activityUpdatePhoneEntity;

    @Override
    protected void doInit() {
        // Clearing happens before onResume reads the clipboard, so a code copied before this
        // screen opened is not pasted in.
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

        // Show the soft keyboard once the layout has settled
        Timer timer = new Timer();
        // Runs on a Timer thread after 500 ms. toggleSoftInput then shows the keyboard for the
        // code field.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    private void initData() {
        Intent intent = getIntent();
        // Falls back to quick login when the caller passes no source.
        this.mSource = intent.getIntExtra(SOURCE, SOURCE_QUICK_LOGIN);
        this.mResourceId = intent.getStringExtra("resourceId");
        this.mName = intent.getStringExtra("name");
        this.mPortrait = intent.getStringExtra("portrait");
        this.mPhone = intent.getStringExtra("phone");
        this.userId = intent.getStringExtra("userId");
        this.mThreeType = intent.getStringExtra("threeType");
        this.mTVShowInfo.setText("验证码已转发至" + this.mPhone);
        // Starts the countdown at once. Tapping the countdown view opens the delivery-choice
        // dialog, and parseVerifyCode restarts the countdown after a successful resend.
        this.mCDTCountDown.countDown();
    }

    /**
     * The dialog calls onSendSMS or onSendPhone, depending on the delivery option the user picks.
     */
    private void showBottomDialog() {
        GetCodeTypeDialog dialog = new GetCodeTypeDialog();
        dialog.setGetCodeTypeDialogListener(this);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void inputComplete(VerifyEditText et, String content) {
        // Only quick login and third-party linking show the loading dialog; the phone-change
        // branch sends its request without one. Any other source value sends nothing.
        switch (mSource) {
            case SOURCE_QUICK_LOGIN:
                showLoadingDialog();
                DataInterface.newQuickLogin(this, this.mPhone, content);
                break;
            case SOURCE_QUICK_UPDATE_PHONE:
                DataInterface.userModifyPhone(this, this.mPhone, content);
                break;
            case SOURCE_RELATED_PHONE:
                showLoadingDialog();
                // Passes 1 plus the typed code, with null for the parameters this flow gives no
                // value.
                DataInterface.newThreeRegisterLogin(this, this.mPhone, this.mResourceId, this.mThreeType, 1,
                        content, null, this.mName, this.mPortrait, null, null);
                break;
        }
    }

    @Override
    public void inputContent(String content) {
        // Hides the last server error as soon as the user edits a partial code of 1 to 5
        // characters. An empty field or a full six-digit code leaves the error as it is.
        if (content.length() > 0 && content.length() < 6) {
            if (mTVExceptionInfo.getVisibility() == View.VISIBLE) {
                mTVExceptionInfo.setVisibility(View.INVISIBLE);
            }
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
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVECode != null) {
            // getClipData returns null unless the clipboard holds exactly six digits, so setCode
            // gets either a full code or null.
            mVECode.setCode(getClipData(this));
        }
    }

    @Override
    public void onCancelled(int reqId) {
    }

    @Override
    public void onError(Throwable ex, int reqId) {
        // Every failed request, whatever its id, dismisses the loading dialog and stops the
        // captcha spinner, so neither stays on screen.
        hideLoadingDialog();
        if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
            mRotateAnimator.cancel();
        }
        ToastUtil.showError(this, "网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(String result, int reqId) {

        // reqId is the request id passed by DataInterface
        switch (reqId) {
            // The reply is parsed as ActivityUpdatePhoneEntity. Code 0 runs the same sign-out
            // sequence as case 81, while -1, -2 and -3 only show the server message in a centred
            // toast.
            case 241:
                try {
                    activityUpdatePhoneEntity = JsonParserUtil.getSingleBean(result, ActivityUpdatePhoneEntity.class);
                    int errcode = activityUpdatePhoneEntity.getCode();
                    String errmsg = activityUpdatePhoneEntity.getMessage();
                    if (errcode == 0) {
                        new ToastUtilDiv(InputCodeActivity.this, R.layout.toast_center_horizontal, errmsg).show();
                        // Closes the earlier phone-change screen through its static instanceUpdate
                        // reference.
                        ModifyPhoneActivity.instanceUpdate.finish();
                        SPUtil.saveLoadLoadToAuthorFlag(InputCodeActivity.this, true);
                        SPUtil.saveMyHouseJson(InputCodeActivity.this, "");
                        // logout opens the login page and clears the stored login data; the two
                        // flags above are saved before that.
                        logout();
                        finish();
                    } else if (errcode == -1) {
                        new ToastUtilDiv(InputCodeActivity.this, R.layout.toast_center_horizontal, errmsg).show();
                    } else if (errcode == -2) {
                        new ToastUtilDiv(InputCodeActivity.this, R.layout.toast_center_horizontal, errmsg).show();
                    } else if (errcode == -3) {
                        new ToastUtilDiv(InputCodeActivity.this, R.layout.toast_center_horizontal, errmsg).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Errcode 10000 means the number was changed: the stored phone is updated,
            // MessageNotice(7) is posted and the user is signed out. Any other code shows a dialog
            // saying the number already belongs to another account.
            case 81:
                try {
                    ModifyPhoneEntity modifyPhoneEntity = JsonParserUtil.getSingleBean(result, ModifyPhoneEntity.class);
                    if (modifyPhoneEntity.getErrcode() == 10000) {
                        ModifyPhoneActivity.instanceUpdate.finish();
                        ToastUtil.showSuccess(InputCodeActivity.this, "修改手机号成功");
                        // Sends a follow-up request with the new phone and the userId from the
                        // intent, while this screen goes on to finish.
                        DataInterface.newUpdatePhone(this, mPhone, userId);
                        SPUtil.updatePhone(this, mPhone);
                        EventBus.getDefault().post(new MessageNotice(7));
                        SPUtil.saveLoadLoadToAuthorFlag(InputCodeActivity.this, true);
                        SPUtil.saveMyHouseJson(InputCodeActivity.this, "");
                        logout();
                        finish();
                    } else {
                        String title = "手机号无法绑定";
                        String msg = "手机号已存在相关用户账号，无法进行绑定";
                        showCommitErrorCommitDialog(title, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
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
            default:
                break;
        }
    }

    /**
     * Handles a captcha fetch. On 10000 it stores the captcha value and decodes the image. It then
     * either swaps the image into the open captcha dialog and stops the spinner, or opens that
     * dialog. On 8272 it skips the captcha and resends the code at once with getCodeType 2, using
     * whatever mCheckCode and mCaptcha hold. Other codes are ignored.
     */
    private void parseGetCodeSendVerifyCode(String result) {
        try {
            GetCodeSendCodeVerifyEntity getCodeSendCodeVerifyEntity = JsonParserUtil.getSingleBean(result, GetCodeSendCodeVerifyEntity.class);
            if (getCodeSendCodeVerifyEntity.getErrcode() == 10000) {
                this.mCaptcha = getCodeSendCodeVerifyEntity.getData().getCaptcha();
                String key = "YOUR_DES_KEY";
                String checkCode = getCodeSendCodeVerifyEntity.getData().getCheckCode();
                // The image captcha arrives DES-encrypted and Base64-encoded
                byte[] decoded = Base64.decode(DESUtil.decrypt(key, checkCode), Base64.DEFAULT);
                // BitmapFactory.decodeByteArray returns null for bytes that are not an image,
                // which leaves the ImageView empty instead of throwing.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                // Reuses the dialog while it is showing, so a refresh replaces the image in place
                // instead of stacking a second dialog.
                if (mMaterialDialog != null && mIVCodeImage != null && mMaterialDialog.isShowing()) {
                    mIVCodeImage.setImageBitmap(bitmap);
                    if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
                        this.mRotateAnimator.cancel();
                    }
                } else {
                    showCode(bitmap);
                }
            } else if (getCodeSendCodeVerifyEntity.getErrcode() == 8272) {
                sendVerifyCode(mSendCodeType, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only after a quick login in audit mode. When the account has no login password,
     * SetLoginPasswordActivity opens. This screen finishes whether or not the server call
     * succeeded.
     */
    private void parseIsSetLoginPassword(String result) {
        try {
            ISSetLoginPasswordEntity isSetLoginPasswordEntity = JsonParserUtil.getSingleBean(result, ISSetLoginPasswordEntity.class);
            if (isSetLoginPasswordEntity.getErrcode() == 10000) {

                // "Y".equals also treats a null flag as no password set.
                if (!"Y".equals(isSetLoginPasswordEntity.getData().getHasLoginPw())) {
                    Intent intent = new Intent(this, SetLoginPasswordActivity.class);
                    startActivity(intent);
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
     * Handles the resend result: on success the countdown restarts, otherwise the server message
     * is shown. The finally block dismisses the loading dialog opened by the captcha flow in every
     * case.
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
    }

    /**
     * Code 10000 stores the login JSON with login type 2, closes the one-key login page, posts
     * MessageNotice(0) with the entity, and finishes with result code 1. Code 103 opens the
     * already-bound dialog, which finishes the screen on confirm. Any other code shows the message
     * inline with a shake.
     */
    private void parseThirdRegisterLogin(String data) {
        if (data != null) {
            try {
                LoginEntity loginEntity = JsonParserUtil.getSingleBean(data, LoginEntity.class);
                if (loginEntity.getErrcode() == 10000) {
                    setResult(1);
                    SPUtil.saveLoginInfo(this, data);
                    SPUtil.saveLoginType(this, 2);
                    // Closes the authorisation page of OneKeyLoginManager as part of a successful
                    // login.
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    MessageNotice messageNotice = new MessageNotice(0);
                    messageNotice.setData(loginEntity);
                    EventBus.getDefault().post(messageNotice);
                    try {
                        // Hiding the keyboard has its own try, so a failure there cannot skip
                        // finish().
                        KeyboardUtil.hideSoftInput(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                } else if (loginEntity.getErrcode() == 103) {
                    showBindInfo();
                } else {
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
     * Takes the same success path as the third-party login, but with login type 3 and no result
     * code. In audit mode the screen stays open and asks whether a login password is set, and
     * parseIsSetLoginPassword then finishes it. Code 6004 opens the login-error dialog with a
     * phone number; other codes show the message inline.
     */
    private void parseQuickLogin(String result) {
        if (result != null) {
            try {
                LoginEntity loginEntity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                if (loginEntity.getErrcode() == 10000) {
                    SPUtil.saveLoginInfo(this, result);
                    MessageNotice messageNotice = new MessageNotice(0);
                    messageNotice.setData(loginEntity);
                    SPUtil.saveLoginType(this, 3);
                    EventBus.getDefault().post(messageNotice);
                    try {
                        KeyboardUtil.hideSoftInput(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (CommonUtils.isAppAuditing(this)) {
                        DataInterface.isSetPassword(this, MyApp.userId, MyApp.phone);
                    } else {
                        finish();
                    }
                } else if (loginEntity.getErrcode() == 6004) {
                    showGiftDialog();
                } else {
                    mTVExceptionInfo.setText(loginEntity.getMessage());
                    mTVExceptionInfo.setVisibility(View.VISIBLE);
                    // Four shake cycles per pass here, against eight for the third-party error.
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
     * Moves the view along x by up to 10 px. CycleInterpolator(counts) makes each 500 ms pass hold
     * counts sine cycles, so the view swings to both sides, and setRepeatCount(2) plays the pass
     * three times. For example, shakeAnimation(4) gives 12 cycles over 1.5 s.
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setRepeatCount(2);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    /**
     * The related-phone branch calls this directly with getCodeType 1, while the captcha step and
     * the 8272 reply use 2. mCheckCode and mCaptcha are sent as they stand, which is null if no
     * captcha was fetched.
     */
    private void sendVerifyCode(int sendCodeType, int getCodeType) {
        DataInterface.newGetCode(this, this.mPhone, sendCodeType, getCodeType, mCheckCode, mCaptcha);
    }

    /**
     * Notice that the phone is already linked. It cannot be dismissed by back or outside taps, and
     * its only button finishes the screen.
     */
    private void showBindInfo() {
        try {
            MaterialDialog.Builder materDialog = new MaterialDialog.Builder(InputCodeActivity.this)
                    .backgroundColorRes(R.color.color_ffffff)
                    .titleColorRes(R.color.color_333333)
                    .contentColorRes(R.color.color_555555)
                    .title("温馨提示").titleGravity(GravityEnum.CENTER)
                    .content("手机号 " + this.mPhone + " 已经被绑定关联，请使用其他手机号码关联绑定")
                    .positiveText("确定").positiveColorRes(R.color.theme_color)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            finish();
                        }
                    });
            MaterialDialog mRequestFailedDialog = materDialog.build();
            mRequestFailedDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendSMS() {
        switch (mSource) {
            case SOURCE_QUICK_LOGIN:
                mSendCodeType = 1;
                DataInterface.getCodeSendVerifyCode(this);
                break;
            case SOURCE_RELATED_PHONE:
                sendVerifyCode(1, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendPhone() {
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
     * Returns the characters of the first clipboard item only when StringUtil.isNumic accepts it
     * and it is exactly six long. For example, "482913" gives six chars, while "48291" or "48a913"
     * give null. An item with no text makes getText() null, and the resulting exception is caught,
     * so null is returned.
     */
    public static char[] getClipData(Context context) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                String s = item.getText().toString();
                if (StringUtil.isNumic(s) && s.length() == 6) {
                    return s.toCharArray();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void clearClipboard() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the clip with an empty plain-text entry, which getClipData rejects because
            // its length is not six.
            ClipData clipData = ClipData.newPlainText(null, "");
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingDialog() {
        // Built once on first use and then reused, so repeated show calls act on the same dialog.
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this).build();
        }
        mShapeLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        try {
            // The null check covers flows that never showed the dialog, such as phone change, and
            // the catch swallows any exception from dismiss.
            if (mShapeLoadingDialog != null) mShapeLoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the image-captcha dialog. Its refresh icon starts an endless spin and fetches the
     * captcha again, and parseGetCodeSendVerifyCode puts the new image into mIVCodeImage.
     * Completing the captcha input stores it in mCheckCode, closes the dialog, and resends the SMS
     * code with getCodeType 2 and the stored mSendCodeType.
     */
    private void showCode(Bitmap b) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.user_code_layout, null);
        ImageView refreshCode = view.findViewById(R.id.user_code_layout_iv_refresh_code);
        // Found in the dialog's own inflated view, so it is a different widget from the activity's
        // mVECode even though the ids match.
        VerifyEditText verifyEditText = view.findViewById(R.id.act_input_code_ve_code);
        mIVCodeImage = view.findViewById(R.id.user_code_layout_iv_code);
        mIVCodeImage.setImageBitmap(b);
        refreshCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new animator and replaces the one held in the field, so only
                // the latest spin can be cancelled.
                mRotateAnimator = ObjectAnimator.ofFloat(refreshCode, "rotation", 0f, 360f);
                mRotateAnimator.setDuration(200);
                mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mRotateAnimator.start();
                DataInterface.getCodeSendVerifyCode(InputCodeActivity.this);
            }
        });
        verifyEditText.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText et, String code) {
                mCheckCode = code;
                KeyboardUtil.hideSoftInput(InputCodeActivity.this, verifyEditText);
                mMaterialDialog.dismiss();
                showLoadingDialog();
                sendVerifyCode(mSendCodeType, 2);
            }

            @Override
            public void inputContent(String content) {
            }
        });
        // Kept in mMaterialDialog so that later captcha refreshes can find the open dialog. Back
        // cancels it, outside taps do not.
        mMaterialDialog = builder.title("请输入验证码").titleColor(Color.parseColor("#2a2a2a"))
                .titleGravity(GravityEnum.CENTER)
                .customView(view, true).backgroundColorRes(R.color.color_white)
                .canceledOnTouchOutside(false).cancelable(true).show();
        // Raises the keyboard 500 ms after the dialog shows, as initListener does for the main
        // field.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    /**
     * Login-error dialog for code 6004. Tapping the number opens the dialer with
     * R.string.code_tel_revalue, and both the close icon and the animated text button only cancel
     * the dialog.
     */
    private void showGiftDialog() {
        try {
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_login_error);
            ImageView closeView = baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView tv_tel = baseDialog.findViewById(R.id.tv_tel);
            tv_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView animationTextView = baseDialog.findViewById(R.id.layout_home_gift_tv_login);

            animationTextView.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View view) {
                    baseDialog.cancel();
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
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

    private void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer, so the user still places the call and no call
        // permission is needed.
        Uri uri = Uri.parse("tel:" + phoneNum);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Shared by both phone-change successes. It opens the login page through WebUtils.JumpLogin,
     * clears login and member data, posts MessageNotice(2) and finishes. The unread-count clear
     * has its own try, so a failure there leaves the earlier steps done.
     */
    private void logout() {
        try {
            WebUtils.JumpLogin(this);
            SPUtil.clearloginInfo(this);
            SPUtil.clearMemberAndDiscount(this);
            EventBus.getDefault().post(new MessageNotice(2));
            SPUtil.saveShowDownloadMiFanApp(this, false);
            finish();
            try {
                SPUtil.clearUnReadUdeskMessageCount(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new dialog in baseDialog, replacing any dialog reference held there. The OK
     * button only cancels it.
     */
    private void showCommitErrorCommitDialog(String title, String msg) {
        try {
            baseDialog = new com.valravel.updatelibrary.update.BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_commit_idcardno_checmsg);
            TextView tv_title = baseDialog.findViewById(R.id.tv_title);
            tv_title.setText(title);
            TextView tv_dialog_msg = baseDialog.findViewById(R.id.tv_dialog_msg);
            tv_dialog_msg.setText(msg);
            TextView tv_ok = baseDialog.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
