/*
 * Lets a logged-in user set a new six-digit pay password after proving they own their phone with
 * an SMS or voice verification code. doInit reads the stored phone, disables the confirm button
 * and attaches watchers that enable it only when both fields hold at least six characters. Clicks
 * then send requests through DataInterface with this activity as the callback, and onSuccess
 * routes each response by request type to parseSendCode or parseResetPayPassword. mGetCodeType is
 * written just before a code request and tells parseSendCode which of the two countdown controls
 * to start. Each code button refuses to send while the other one is counting down.
 */
package com.obrevo.walk.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.ResetPayPasswordEntity;
import com.obrevo.walk.entity.SendSMSCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.CountDownButtonView;
import com.obrevo.walk.view.CountDownTextView;

import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 找回支付密码页
 */
@ContentView(R.layout.activity_reset_pay_password)
public class ResetPayPasswordActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_reset_pay_password_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_reset_pay_password_tv_phone)
    private TextView mTVPhone;
    @ViewInject(R.id.act_reset_pay_password_cet_password)
    private ClearEditText mCETPassword;
    @ViewInject(R.id.act_reset_pay_password_cet_code)
    private ClearEditText mCETCode;
    @ViewInject(R.id.act_reset_pay_password_cdbv_send)
    private CountDownButtonView mCDBVSendSmsCode;
    @ViewInject(R.id.act_reset_pay_password_voice_code)
    private CountDownTextView mCDTVSendVoiceCode;
    @ViewInject(R.id.act_reset_pay_password_tv_reset)
    private TextView mBtnResetConfirm;

    /**
     * 1 after an SMS request, 2 after a voice request, and 0 until either is tapped; while it is
     * 0, parseSendCode starts no countdown and shows no toast even on success.
     */
    private int mGetCodeType;//获取验证码的类型

    /**
     * Filled from the saved login info; spaces are stripped only when codes are sent, not when the
     * password is reset.
     */
    private String mPhone;//手机号码

    @Override
    protected void doInit() {
        // Reads the phone first so the phone label and mPhone are set before initListener makes
        // any button able to send a request.
        initIntentParam();
        initComponent();
        initListener();
    }

    @Override
    protected void doBusiness() {

    }

    /**
     * 设置监听
     */
    private void initListener() {
        mIVBack.setOnClickListener(this);
        mBtnResetConfirm.setOnClickListener(this);
        mCDBVSendSmsCode.setOnClickListener(this);
        mCDTVSendVoiceCode.setOnClickListener(this);
    }

    /**
     * 读取已登录用户的手机号
     */
    private void initIntentParam() {
        LoginEntity loginInfo = SPUtil.getLoginInfo(this);
        if (loginInfo != null) {
            // When no login info is saved, mPhone stays null and the phone label keeps its layout
            // text.
            mPhone = loginInfo.getData().getPhone();
            mTVPhone.setText(mPhone);
        }
    }

    /**
     * 设置辅助数据
     */
    private void initComponent() {
        // The button starts disabled with the grey background, and only the two watchers below
        // turn it back on.
        mBtnResetConfirm.setEnabled(false);
        mBtnResetConfirm.setBackgroundResource(R.drawable.button_unable_background);
        mCETCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the code just typed together with the current password; for example code
                // "12345" with password "123456" keeps the button disabled until a sixth code
                // character arrives.
                if ((s != null && s.toString().length() >= 6) && mCETPassword.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.button_background);
                    mBtnResetConfirm.setEnabled(true);
                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.button_unable_background);
                    mBtnResetConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCETPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the code watcher: here the password is the text that changed and the
                // code is read from its field, so editing either field re-evaluates the same
                // two-field rule.
                if ((s != null && s.toString().length() >= 6) && mCETCode.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.button_background);
                    mBtnResetConfirm.setEnabled(true);
                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.button_unable_background);
                    mBtnResetConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onSuccess(String result, int reqType) {
        // Other request types are ignored, and the empty onError and onCancelled below give no
        // feedback for failed requests.
        switch (reqType) {
            case 12:
                parseSendCode(result);
                break;
            case 80:
                parseResetPayPassword(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int reqType) {

    }

    @Override
    public void onCancelled(int reqType) {

    }

    /**
     * 解析发送验证码
     */
    private void parseSendCode(String result) {
        try {
            SendSMSCodeEntity bean = JsonParserUtil.getSingleBean(result, SendSMSCodeEntity.class);
            // Only errcode 10000 counts as success; any other value shows the server message, or a
            // fixed fallback when that message is null or empty.
            if (bean.getErrcode() == 10000) {
                // Starts only the countdown of the control that made the request, which then
                // blocks the other control through the isCountDown checks.
                if (mGetCodeType == 1) {
                    mCDBVSendSmsCode.countDown();
                } else if (mGetCodeType == 2) {
                    mCDTVSendVoiceCode.countDown();
                } else {
                    return;
                }
                ToastUtil.showSuccess(ResetPayPasswordActivity.this, "验证码发送成功");
            } else {
                if (bean.getMessage() != null && !bean.getMessage().equals("")) {
                    ToastUtil.showError(ResetPayPasswordActivity.this, bean.getMessage());
                } else {
                    ToastUtil.showError(ResetPayPasswordActivity.this, "验证码发送失败");
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or reading the bean is printed and swallowed, so no
            // countdown starts and no toast appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_reset_pay_password_cdbv_send:
                sendSMSCode();
                break;
            case R.id.act_reset_pay_password_tv_reset:
                resetPayPassword();
                break;
            case R.id.act_reset_pay_password_iv_back:
                // Hides the soft keyboard first so it is dismissed together with this screen.
                hiddenKeyboard();
                finish();
                break;
            case R.id.act_reset_pay_password_voice_code:
                sendVoiceCode();
                break;
        }
    }

    /**
     * 发送语音验证码
     */
    private void sendVoiceCode() {
        // Refuses while the SMS countdown runs, so this screen keeps only one code channel
        // counting down at a time.
        if (mCDBVSendSmsCode.isCountDown()) {
            ToastUtil.showWarning(ResetPayPasswordActivity.this, "请等待接收短信验证码");
        } else {
            // Recorded before the request so the response can be matched to this button. It is set
            // even when the isClickAllowed gate stops the request.
            mGetCodeType = 2;
            if (isClickAllowed()) {
                // Spaces in the stored phone are removed before it is sent.
                DataInterface.sendSMSCode(ResetPayPasswordActivity.this, mPhone.replace(" ", ""),
                        4, 2);
            }
        }
    }

    /**
     * 解析重置支付密码
     */
    private void parseResetPayPassword(String result) {
        try {
            ResetPayPasswordEntity bean = JsonParserUtil.getSingleBean(result, ResetPayPasswordEntity.class);
            // On success the activity closes itself; on failure it stays open so the user can
            // correct the code or password and try again.
            if (bean.getErrcode() == 10000) {
                ToastUtil.showSuccess(ResetPayPasswordActivity.this, "密码重置成功");
                finish();
            } else {
                if (bean.getMessage() != null && !bean.getMessage().equals("")) {
                    ToastUtil.showError(ResetPayPasswordActivity.this, bean.getMessage());
                } else {
                    ToastUtil.showError(ResetPayPasswordActivity.this, "密码设置失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置支付密码
     */
    private void resetPayPassword() {
        // Stricter than the watcher rule that enabled the button: the password must be exactly six
        // characters and numeric. For example "1234567" passes the watcher but is rejected here
        // with the six-digit warning. The code field is not checked again.
        if (mCETPassword.getText().toString().length() == 6) {
            if (isNumeric(mCETPassword.getText().toString())) {
                if (isClickAllowed()) {
                    // Sends mPhone as stored, unlike the code requests, which strip its spaces.
                    DataInterface.userResetPayPassword(ResetPayPasswordActivity.this, mPhone,
                            mCETPassword.getText().toString(), mCETCode.getText().toString());
                }
            } else {
                ToastUtil.showWarning(ResetPayPasswordActivity.this, "支付密码只能为6位纯数字");
            }
        } else {
            ToastUtil.showWarning(ResetPayPasswordActivity.this, "支付密码只能为6位纯数字");
        }
    }

    /**
     * 发送验证码
     */
    private void sendSMSCode() {
        if (mCDTVSendVoiceCode.isCountDown()) {
            ToastUtil.showWarning(ResetPayPasswordActivity.this, "请等待接收语音验证码");
        } else {
            // Set before the isClickAllowed gate, as in sendVoiceCode.
            mGetCodeType = 1;
            if (isClickAllowed()) {
                DataInterface.sendSMSCode(ResetPayPasswordActivity.this, mPhone.replace(" ", ""),
                        4, 1);
            }
        }
    }

    /**
     * 判断是否是纯数字
     */
    public static boolean isNumeric(String str) {
        // Spaces are removed before matching, and "[0-9]*" also accepts zero digits, so "" returns
        // true; "123456" gives true, "12a456" gives false, and null gives false.
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        } else {
            return false;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hiddenKeyboard() {
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // window token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
