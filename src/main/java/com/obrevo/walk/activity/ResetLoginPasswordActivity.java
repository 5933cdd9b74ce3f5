/*
 * Resets the login password with a phone number, a code sent by SMS or voice, and a new password.
 * Three text watchers keep the reset button enabled only when the formatted phone has at least 13
 * characters and the code and password at least 6 each. The phone watcher also enables the two
 * send controls when no countdown is running. A send control starts its own countdown and is
 * refused while the other one is counting down. HTTP replies come back through XCallBack and are
 * sorted by tag: tag 12 shows the send result and tag 16 finishes the screen on success.
 */
package com.obrevo.walk.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ResetPasswordEntity;
import com.obrevo.walk.entity.SendSMSCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.CountDownButtonView;
import com.obrevo.walk.view.CountDownTextView;
import com.obrevo.walk.watcher.AddSpaceTextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Serves as its own click listener and HTTP callback, so the send and reset requests report back
 * through onSuccess or onError.
 */
@ContentView(R.layout.activity_reset_login_password)
public class ResetLoginPasswordActivity extends BaseActivity implements View.OnClickListener,
        HttpCenter.XCallBack {

    @ViewInject(R.id.act_reset_phone_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_reset_phone_cet_phone)
    private ClearEditText mCETPhone;
    @ViewInject(R.id.act_reset_phone_cdbv_send)
    private CountDownButtonView mCDBSMSVButton;
    @ViewInject(R.id.act_reset_tv_voice_code)
    private CountDownTextView mCDTVPhoneText;
    @ViewInject(R.id.act_reset_phone_cet_code)
    private ClearEditText mCETCode;
    @ViewInject(R.id.act_reset_phone_tv_reset)
    private TextView mBtnResetConfirm;
    @ViewInject(R.id.act_reset_phone_cet_password)
    private ClearEditText mCETPassword;

    /**
     * Built on first use by showLoadingDialog and reused afterwards.
     */
    private ShapeLoadingDialog mShapeLoadingDialog;

    private void init(){
        initComponent();
        registerListener();
    }

    @Override
    protected void doInit() {
        init();
    }

    private void registerListener(){
        mIVBack.setOnClickListener(this);
        mBtnResetConfirm.setOnClickListener(this);
        mCDBSMSVButton.setOnClickListener(this);
        mCDTVPhoneText.setOnClickListener(this);
    }

    /**
     * Both send controls and the reset button start disabled and greyed, and the watchers below
     * enable them as input arrives.
     */
    private void initComponent(){
        mCDBSMSVButton.setEnabled(false);
        mCDBSMSVButton.setTextColor(Color.parseColor("#b1b1b1"));
        mCDTVPhoneText.setEnabled(false);
        mCDTVPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
        mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
        // This watcher inserts spaces into the phone text, so every length check on mCETPhone
        // counts them and the requests strip them out.
        new AddSpaceTextWatcher(mCETPhone, 13).setSpaceType(AddSpaceTextWatcher.SpaceType
                .mobilePhoneNumberType);
        mBtnResetConfirm.setEnabled(false);
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher rechecks all three fields, because a change in any one of them can
                // make the whole form valid or invalid.
                if(s != null && s.toString().length() >= 13
                        && mCETCode.getText().toString().length() >= 6
                        && mCETPassword.getText().length() >= 6){
                    mBtnResetConfirm.setBackgroundResource(R.drawable.nlogin_confirm_background);
                    mBtnResetConfirm.setEnabled(true);
                }else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);
                    // The send controls change only while neither is counting down, so typing
                    // cannot re-enable a control during its countdown; they turn on at exactly 13
                    // characters.
                    if(!mCDBSMSVButton.isCountDown() && !mCDTVPhoneText.isCountDown()){
                        if(s.toString().length() == 13){
                            mCDBSMSVButton.setEnabled(true);
                            mCDBSMSVButton.setTextColor(getResources().getColor(R.color.appTheme));
                            mCDTVPhoneText.setEnabled(true);
                            mCDTVPhoneText.setTextColor(getResources().getColor(R.color.appTheme));
                        }else {
                            // Below or above 13 characters the send controls are disabled,
                            // although their text colour is set to the theme colour here.
                            mCDBSMSVButton.setTextColor(getResources().getColor(R.color.appTheme));
                            mCDBSMSVButton.setEnabled(false);
                            mCDTVPhoneText.setTextColor(getResources().getColor(R.color.appTheme));
                            mCDTVPhoneText.setEnabled(false);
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

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone watcher, checked after the edit so the code text is
                // already updated.
                if(s != null && s.toString().length() >= 6
                        && mCETPhone.getText().toString().length() >= 13
                        && mCETPassword.getText().length() >= 6){
                    mBtnResetConfirm.setBackgroundResource(R.drawable.nlogin_confirm_background);
                    mBtnResetConfirm.setEnabled(true);
                }else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);
                }
            }
        });

        mCETPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Password needs at least 6 characters, together with the 13-character phone and
                // 6-character code, for the reset button to turn on.
                if(s != null && s.toString().length() >= 6
                        && mCETPhone.getText().toString().length() >= 13
                        && mCETCode.getText().length() >= 6){
                    mBtnResetConfirm.setBackgroundResource(R.drawable.nlogin_confirm_background);
                    mBtnResetConfirm.setEnabled(true);
                }else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_reset_phone_iv_back:
                // The keyboard is hidden before finish so it does not stay up over the previous
                // screen.
                hiddenKeyboard();
                finish();
                break;
            case R.id.act_reset_phone_cdbv_send:
                sendSMSCode();
                break;
            case R.id.act_reset_tv_voice_code:
                sendVoiceCode();
                break;
            case R.id.act_reset_phone_tv_reset:
                confirmModifyLoginPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the formatted length, shows the loading dialog, then checks the digits and sends the
     * stripped number, an empty second argument, the code and the new password.
     */
    private void confirmModifyLoginPassword() {
        if(mCETPhone.getText().length() == 13){
            showLoadingDialog();
            if(isNumeric(mCETPhone.getText().toString())){
                DataInterface.modifyLoginPasswordByCode(this, mCETPhone.getText().toString()
                        .replace(" ", ""),"", mCETCode.getText().toString(),
                        mCETPassword.getText().toString());
            }else {
                ToastUtil.showWarning(this, "手机号不正确");
            }

        }else {
            ToastUtil.showWarning(this, "手机号不正确");
        }
    }

    private void sendSMSCode() {
        // An SMS send is refused while the voice countdown runs, so only one delivery channel is
        // waiting at a time.
        if(mCDTVPhoneText.isCountDown()){
            ToastUtil.showWarning(this, "请等待接收语音验证码");
        }else {
            if(mCETPhone.getText().length() == 13){
                if(isNumeric(mCETPhone.getText().toString())){
                    // The countdown starts before the request, so the button is locked even if the
                    // request later fails.
                    mCDBSMSVButton.countDown();
                    // The SMS control passes 1 as the last argument and the voice control passes
                    // 2, with the same 3 before it.
                    DataInterface.sendSMSCode(this, mCETPhone.getText().toString().replace(" ",
                            ""),3,1);
                }else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }
            }else {
                ToastUtil.showWarning(this, "手机号不正确");
            }
        }
    }

    private void sendVoiceCode() {
        // A voice send is refused while the SMS countdown runs, mirroring sendSMSCode.
        if(mCDBSMSVButton.isCountDown()){
            ToastUtil.showWarning(this, "请等待接收短信验证码");
        }else {
            if(mCETPhone.getText().length() == 13){
                if(isNumeric(mCETPhone.getText().toString())){
                    mCDTVPhoneText.countDown();
                    DataInterface.sendSMSCode(this, mCETPhone.getText().toString().replace(" ",
                            ""),3,2);
                }else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }
            }else {
                ToastUtil.showWarning(this, "手机号不正确");
            }
        }
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onSuccess(String json, int tag) {
        // Tag 12 replies are parsed as a send-code result and tag 16 replies as a reset result;
        // other tags are ignored.
        switch (tag){
            case 12:
                parseSendSMSCode(json);
                break;
            case 16:
                parseResetPassword(json);
                break;
            default:
                break;
        }
    }

    private void parseResetPassword(String json){
        try {
            ResetPasswordEntity resetPasswordEntity = JsonParserUtil.getSingleBean(json, ResetPasswordEntity.class);
            int errcode = resetPasswordEntity.getErrcode();
            // On errcode 10000 the activity finishes; otherwise the loading dialog is hidden and
            // the server's message shown, and a parse failure is only printed.
            if(errcode == 10000){
                finish();
            }else {
                hideLoadingDialog();
                ToastUtil.showError(this, resetPasswordEntity.getMessage());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable arg0, int tag) {
        // Every failed request, whatever its tag, hides the loading dialog and shows a
        // network-error toast.
        hideLoadingDialog();
        ToastUtil.showError(this, "网络错误");
    }

    @Override
    public void onCancelled(int tag) {

    }

    private void showLoadingDialog(){
        if(mShapeLoadingDialog == null){
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                    .build();
        }
        mShapeLoadingDialog.show();
    }

    private void hideLoadingDialog(){
        try {
            // Any exception thrown by dismiss is printed and swallowed, so callers can hide the
            // dialog without a guard.
            if(mShapeLoadingDialog != null){
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Strips spaces and matches the rest against [0-9]*, e.g. "138 0013 8000" gives true and "138
     * 0013 80a0" gives false; null gives false, and an empty or all-space string gives true
     * because * also matches zero digits.
     */
    public static boolean isNumeric(String str) {
        if(str != null){
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            return isNum.matches();
        }else {
            return false;
        }
    }

    private void parseSendSMSCode(String json){
        try {
            SendSMSCodeEntity sendSMSCodeEntity = JsonParserUtil.getSingleBean(json,
                    SendSMSCodeEntity.class);
            int errcode = sendSMSCodeEntity.getErrcode();
            // Errcode 10000 shows a success toast and any other code shows the server's message;
            // the running countdown is left as it is either way.
            if(errcode == 10000){
                ToastUtil.showSuccess(this, "验证码发送成功");
            }else {
                ToastUtil.showError(this, sendSMSCodeEntity.getMessage());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void hiddenKeyboard(){
        // peekDecorView returns null if the window's view has not been created yet, in which case
        // there is no keyboard to hide.
        View view = getWindow().peekDecorView();
        if(view != null){
            InputMethodManager imanager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imanager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }
}
