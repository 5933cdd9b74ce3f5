/*
 * Lets the user change the account's phone number: it shows the current number, takes a new
 * 11-digit number, and puts an image captcha in front of sending a text code to that number.
 * Tapping the commit button requests a captcha; the reply, handled in onSuccess under type 175, is
 * decrypted and Base64-decoded into a bitmap shown in a dialog. Once the user types the captcha,
 * the activity asks the server to text a code to the new number with the captcha value and the
 * typed answer, and a successful send under type 244 or 120 opens a code-entry screen. Every
 * network reply arrives in onSuccess or onError keyed by an integer type, and fields such as
 * mCaptcha, mCheckCode and the dialog references carry state between those callbacks. A second
 * path with SMS and voice count-down buttons, a confirm button and phone-change result parsing
 * shares the same callbacks.
 */
package com.obrevo.walk.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.GetCodeSendCodeVerifyEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.ModifyPhoneEntity;
import com.obrevo.walk.entity.PersonInfoEntity;
import com.obrevo.walk.entity.SendSMSCodeEntity;
import com.obrevo.walk.entity.VerifyCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DESUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.ToastUtilDiv;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.CountDownButtonView;
import com.obrevo.walk.view.CountDownTextView;
import com.obrevo.walk.view.verifyEditText.VerifyEditText;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements XCallBack so each DataInterface request started here reports back through onSuccess
 * or onError with its numeric type, and OnClickListener so one onClick switch handles every button
 * by view id.
 */
@ContentView(R.layout.activity_modify_phone)
public class ModifyPhoneActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {
    /**
     * Views of the SMS and voice-code path, bound by id through the annotations rather than in
     * onCreate.
     */
    @ViewInject(R.id.act_modify_phone_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_modify_phone_cet_new_phone)
    private ClearEditText mCETNewPhone;
    @ViewInject(R.id.act_modify_phone_cet_code)
    private ClearEditText mCETCode;
    @ViewInject(R.id.act_modify_phone_cdbv_send)
    private CountDownButtonView mCDBVSmsButton;
    @ViewInject(R.id.act_modify_phone_btn_confirm)
    private TextView mBtnConfirm;
    @ViewInject(R.id.act_modify_phone_tv_voice_code)
    private CountDownTextView mCDTPhoneText;

    private String mOldPhone;
    /**
     * Set to the current instance in onCreate, so other code can reach this activity statically.
     */
    public static ModifyPhoneActivity instanceUpdate;
    /**
     * Records which button asked for a code, 1 for SMS and 2 for voice, so parseSendCode knows
     * which count-down to start.
     */
    private int mGetCodeType;
    private TextView mCETPhone;
    private MaterialDialog mMaterialDialog;
    /**
     * Captcha value from the last successful captcha reply; sent back with the typed answer when
     * the text code is requested.
     */
    private String mCaptcha;
    /**
     * Characters the user typed in the captcha dialog.
     */
    private String mCheckCode;
    /**
     * Recreated on each refresh tap and cancelled once the new captcha image arrives.
     */
    private ObjectAnimator mRotateAnimator; //刷新动画
    /**
     * Image view of the dialog currently shown, kept so a refreshed captcha can replace the
     * picture without rebuilding the dialog.
     */
    private ImageView mIVCodeImage;
    /**
     * Created lazily and reused by showLoadingDialog.
     */
    private ShapeLoadingDialog mShapeLoadingDialog;
    private String strPhone;
    /**
     * Number passed in under the "UpdatePhoneNo" extra and shown as the current phone.
     */
    private String updatePhoneNo;

    private boolean mProtocolChecked;
    private ImageView act_modify_phone_iv_back_new;
    private TextView act_modify_phone_btn_confirm_commit;
/**
 * Written from every captcha reply, before its error code is checked.
 */
private  String captcha;
    /**
     * Field holding the new number; its text is what the code request and the next screen receive.
     */
    private EditText act_modify_phone_cet_new_phone_value;
    /**
     * Passed on unchanged to the code-entry screen.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        // Plain TextView showing the current number, looked up by id instead of through the
        // annotations.
        instanceUpdate = this;
        mCETPhone = findViewById(R.id.act_modify_phone_cet_phone);
        act_modify_phone_iv_back_new = findViewById(R.id.act_modify_phone_iv_back_new);
        act_modify_phone_iv_back_new.setOnClickListener(this);
        act_modify_phone_btn_confirm_commit = findViewById(R.id.act_modify_phone_btn_confirm_commit);
        act_modify_phone_btn_confirm_commit.setOnClickListener(this);
        act_modify_phone_cet_new_phone_value = findViewById(R.id.act_modify_phone_cet_new_phone_value);

        // updatePhoneNo is assigned in doInit, so this shows whatever the field holds at this
        // point, possibly null.
        mCETPhone.setText(updatePhoneNo);
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void doInit() {
        // onResume and the type 78 reply both write to mCETPhone; whichever runs last decides what
        // is shown.
        updatePhoneNo = getIntent().getStringExtra("UpdatePhoneNo");
        initIntentData();
        initListener();
        // Reply comes back in onSuccess as type 78 and overwrites the shown number with the
        // server's copy.
        DataInterface.getUserInfo(this);

userId = getIntent().getStringExtra("userId");

    }

    private void initIntentData() {
        // Phone of the logged-in user as kept in stored login info.
        mOldPhone = SPUtil.getLoginInfo(this).getData().getPhone();
    }

    private void initComponent() {
        mBtnConfirm.setEnabled(false);
        mCDBVSmsButton.setTextColor(Color.parseColor("#b1b1b1"));
        mCDBVSmsButton.setEnabled(false);
        mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
        mCDTPhoneText.setEnabled(false);

        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The 13-character check counts the spaces that later get stripped with replace("
                // ", ""); the confirm button is enabled only when the code field also holds at
                // least 6 characters.
                if (s != null && s.toString().length() >= 13 && mCETCode.getText().toString().length() >= 6) {
                    mBtnConfirm.setBackgroundResource(R.drawable.button_background);
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setBackgroundResource(R.drawable.nlogin_confirm_background_clicked);
                    mBtnConfirm.setEnabled(false);
                    // The code buttons are left alone while either count-down runs, so editing the
                    // number cannot re-enable sending mid-countdown.
                    if (!mCDBVSmsButton.isCountDown() && !mCDTPhoneText.isCountDown()) {
                        if (s.toString().length() == 13) {
                            mCDBVSmsButton.setEnabled(true);
                            mCDBVSmsButton.setTextColor(getResources().getColor(R.color.colorAccent));
                            mCDTPhoneText.setEnabled(true);
                            mCDTPhoneText.setTextColor(getResources().getColor(R.color.colorAccent));
                        } else {
                            mCDBVSmsButton.setTextColor(Color.parseColor("#b1b1b1"));
                            mCDBVSmsButton.setEnabled(false);
                            mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
                            mCDTPhoneText.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCETCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher, so the confirm button reacts to whichever field
                // changes last.
                if (s != null && s.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13) {
                    mBtnConfirm.setBackgroundResource(R.drawable.button_background);
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setBackgroundResource(R.drawable.nlogin_confirm_background_clicked);
                    mBtnConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mCDBVSmsButton.setOnClickListener(this);
        mCDTPhoneText.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onSuccess(String result, int type) {
        switch (type) {
            // Reply to a code send: hides the loading shown after captcha entry and, on errcode
            // 10000, opens InputCodeNewActivity with the new number, userId and source 3.
            case 244:
                hideLoadingDialog();
                try {
                    SendSMSCodeEntity singleBean = JsonParserUtil.getSingleBean(result, SendSMSCodeEntity.class);
                    if (singleBean.getErrcode() == 10000) {
                        Intent intent = new Intent(this, InputCodeNewActivity.class);
                        intent.putExtra("phone",act_modify_phone_cet_new_phone_value.getText().toString());
                        intent.putExtra("userId",userId);
                        intent.putExtra("source", 3);
                        startActivity(intent);
                    }else {
                        // Any other errcode shows a fixed failure message rather than the server's
                        // text.
                        new ToastUtilDiv(this, R.layout.toast_center_horizontal, "获取短信验证码失败，请稍后再试~").show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 78:
                PersonInfoEntity singleBean= null;
                try {
                    singleBean = JsonParserUtil.getSingleBean(result, PersonInfoEntity.class);
                    // Cached with its phone field; only mCETPhone's text is updated from it here.
                    personInfoEntity = singleBean;
                    personinfoMobile = personInfoEntity.getData().getPhone();
                    mCETPhone.setText(personinfoMobile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 81:
                parseModifyPhone(result);
                break;
            case 12:
                parseSendCode(result);
                break;
            case 175:
                parseGetCodeSendVerifyCode(result);
                break;
            case 120:
                // Hidden here and again in parseVerifyCode's finally block, so the loader closes
                // even if parsing throws.
                hideLoadingDialog();
                parseVerifyCode(result);
                break;
            default:
                break;
        }
    }


    private PersonInfoEntity personInfoEntity;
    private String personinfoMobile;
    private String ownerMobile;

    private void parseModifyPhone(String result) {
        try {
            ModifyPhoneEntity singleBean = JsonParserUtil.getSingleBean(result, ModifyPhoneEntity.class);
            // Stores the number with spaces removed, tells EventBus subscribers through a
            // MessageNotice with code 7, then closes the screen.
            if (singleBean.getErrcode() == 10000) {
                ToastUtil.showSuccess(this, "修改手机号成功");
                SPUtil.updatePhone(this, mCETPhone.getText().toString().replace(" ", ""));
                EventBus.getDefault().post(new MessageNotice(7));
                finish();
            } else {
                // A null or empty server message falls back to the fixed text.
                if (singleBean.getMessage() != null && !singleBean.getMessage().equals("")) {
                    ToastUtil.showError(this, singleBean.getMessage());
                } else {
                    ToastUtil.showError(this, "修改手机号失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int type) {

    }

    @Override
    public void onError(Throwable ex, int type) {
        // Runs for any request type, so whichever loader is up closes on a network failure.
        hideLoadingDialog();
        ToastUtil.showError(this, "网络连接失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_modify_phone_iv_back:
                finish();
                break;
            case R.id.act_modify_phone_cdbv_send:
                // SMS and voice codes exclude each other: one is refused while the other's
                // count-down is running.
                if (mCDTPhoneText.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收语音验证码");
                } else {
                    if (mCETPhone.getText().length() == 13) {
                        if (isNumeric(mCETPhone.getText().toString())) {
                            mGetCodeType = 1;
                            // The request goes out only when isClickAllowed() returns true.
                            if (isClickAllowed()) {
                                // The trailing 1 or 2 matches mGetCodeType; spaces are removed
                                // before the number is sent.
                                DataInterface.sendSMSCode(this, mCETPhone.getText().toString().replace(" ", ""), 5, 1);
                            }
                        } else {
                            ToastUtil.showWarning(this, "手机号不正确");
                        }

                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                }
                break;
            case R.id.act_modify_phone_tv_voice_code:
                if (mCDBVSmsButton.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收短信验证码");
                } else {
                    if (mCETPhone.getText().length() == 13) {
                        if (isNumeric(mCETPhone.getText().toString())) {
                            mGetCodeType = 2;
                            if (isClickAllowed()) {
                                DataInterface.sendSMSCode(this, mCETPhone.getText().toString().replace(" ", ""), 5, 2);
                            }
                        } else {
                            ToastUtil.showWarning(this, "手机号不正确");
                        }
                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                }
                break;
            case R.id.act_modify_phone_btn_confirm:
                // Both numbers must be exactly 11 characters; here the length is not adjusted for
                // spaces.
                if (mCETPhone.getText().length() == 11 && mCETNewPhone.getText().length() == 11) {

                    DataInterface.getCodeSendVerifyCode(this);
                } else {
                    new ToastUtilDiv(this, R.layout.toast_center_horizontal, "请输入正确手机号").show();

                }
                break;

            case R.id.act_modify_phone_btn_confirm_commit:
                // Only the length of the new number is checked, not that it is digits; a valid one
                // starts the captcha fetch handled under type 175.
                if (act_modify_phone_cet_new_phone_value.getText().length() == 11) {
                    DataInterface.getCodeSendVerifyCode(this);
                } else {
                    new ToastUtilDiv(this, R.layout.toast_center_horizontal, "请输入正确手机号").show();

                }
                break;
            case R.id.act_modify_phone_iv_back_new:
                finish();
                break;
        }
    }

    private void parseVerifyCode(String result) {
        try {
            VerifyCodeEntity singleBean = JsonParserUtil.getSingleBean(result, VerifyCodeEntity.class);
            // On success opens InputCodeActivity with the same extras as the type 244 branch: new
            // number, userId and source 3.
            if (singleBean.getErrcode() == 10000) {
                ToastUtil.showSuccess(this, "验证码发送成功");
                Intent intent = new Intent(this, InputCodeActivity.class);
                intent.putExtra("phone", act_modify_phone_cet_new_phone_value.getText().toString());
                intent.putExtra("userId",userId);
                intent.putExtra("source", 3);
                startActivity(intent);
            } else {
                // On failure the server's message is shown as is.
                ToastUtil.showError(this, singleBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // finally closes the loader on success, error code and parse exception alike.
            hideLoadingDialog();
        }
    }

    private void parseSendCode(String result) {
        try {
            SendSMSCodeEntity singleBean = JsonParserUtil.getSingleBean(result, SendSMSCodeEntity.class);
            if (singleBean.getErrcode() == 10000) {

                // Any mGetCodeType other than 1 or 2 starts no count-down but still shows the
                // success toast.
                switch (mGetCodeType) {
                    case 1:
                        mCDBVSmsButton.countDown();
                        break;
                    case 2:
                        mCDTPhoneText.countDown();
                        break;
                }

                ToastUtil.showSuccess(this, "验证码发送成功");
            } else if (singleBean.getMessage() != null && !singleBean.getMessage().equals("")) {
                ToastUtil.showError(this, singleBean.getMessage());
            } else {
                ToastUtil.showError(this, "验证码发送失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips spaces, then matches digits only; for example "138 0013 8000" becomes "13800138000"
     * and passes. Null returns false, and because the pattern uses * an empty or all-space string
     * returns true.
     */
    public static boolean isNumeric(String str) {
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        }

        return false;
    }

    /**
     * 获取验证码并发送验证码
     */
    private void parseGetCodeSendVerifyCode(String result) {
        // Flow: decrypt the check code with DESUtil, Base64-decode it to image bytes, then either
        // refresh an open dialog or build a new one.
        try {
            GetCodeSendCodeVerifyEntity singleBean = JsonParserUtil.getSingleBean(result, GetCodeSendCodeVerifyEntity.class);
            // getData() is read before errcode is checked, so an error reply without data throws
            // and lands in the catch block.
            captcha = singleBean.getData().getCaptcha();
            if (singleBean.getErrcode() == 10000) {
                mCaptcha = singleBean.getData().getCaptcha();

                byte[] decode = Base64.decode(DESUtil.decrypt("YOUR_DES_KEY", singleBean.getData().getCheckCode()), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                //显示验证码弹框 若已经有弹窗 请处理刷新
                if (mMaterialDialog != null && mIVCodeImage != null && mMaterialDialog.isShowing()) {
                    mIVCodeImage.setImageBitmap(bitmap);

                    if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
                        mRotateAnimator.cancel();
                    }
                } else {
                    showCode(bitmap);
                }
            } else if (singleBean.getErrcode() == 8272) {
                sendVerifyCode(1, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示验证码图片
     */
    private void showCode(Bitmap code) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.user_code_layout, null);
        VerifyEditText verifyEditText = view.findViewById(R.id.act_input_code_ve_code);
        ImageView ivRefreshCode = view.findViewById(R.id.user_code_layout_iv_refresh_code);
        mIVCodeImage = view.findViewById(R.id.user_code_layout_iv_code);
        mIVCodeImage.setImageBitmap(code);

        ivRefreshCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the refresh icon from 0 to 400 degrees over 200 ms with a bounce, then
                // fetches a new captcha; the reply returns through type 175 and replaces the
                // image.
                mRotateAnimator = ObjectAnimator.ofFloat(ivRefreshCode, "rotation", 0.0F, 400.0F);
                mRotateAnimator.setDuration(200);
                mRotateAnimator.setInterpolator(new BounceInterpolator());
                mRotateAnimator.start();
                DataInterface.getCodeSendVerifyCode(ModifyPhoneActivity.this);
            }
        });

        verifyEditText.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText text, String res) {
                // Once every captcha box is filled: store the answer, hide the keyboard, close the
                // dialog, show the loader and request the text code for the new number.
                mCheckCode = res;
                KeyboardUtil.hideSoftInput(ModifyPhoneActivity.this, verifyEditText);
                mMaterialDialog.dismiss();
                showLoadingDialog();
                sendVerifyCode(1, 2);
            }

            @Override
            public void inputContent(String res) {
            }
        });

        // Tapping outside does not close the dialog, but the back key does because cancelable is
        // true.
        mMaterialDialog = builder.title("请输入验证码")
                .titleColor(Color.parseColor("#2a2a2a"))
                .titleGravity(GravityEnum.CENTER)
                .customView(view, true)
                .backgroundColorRes(R.color.color_white)
                .canceledOnTouchOutside(false).cancelable(true).build();
        mMaterialDialog.show();
        // Opens the keyboard so the user can type into the captcha boxes straight away.
        KeyboardUtil.showSoftInput(ModifyPhoneActivity.this);
    }

    private void showLoadingDialog() {
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this).build();
            // Not cancelable, so it stays up until hideLoadingDialog runs from a reply or error
            // callback.
            mShapeLoadingDialog.setCancelable(false);
        }

        mShapeLoadingDialog.show();
    }

    private void sendVerifyCode(int sceneType, int type) {
        // the parameters are unused; the code is always requested for the new phone number
        DataInterface.sendSMSUpdatePhoneCode(this, act_modify_phone_cet_new_phone_value.getText().toString(), 5, 1, mCaptcha, mCheckCode);
    }

    private void hideLoadingDialog() {
        // Errors thrown by dismiss, for example once the window is gone, are caught and logged
        // rather than crashing.
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, resetting the shown number to the
        // intent value, including over the server copy set by type 78.
        mCETPhone.setText(updatePhoneNo);
    }
}
