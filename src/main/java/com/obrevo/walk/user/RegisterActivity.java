/*
 * Registration screen that collects a phone number, a verification code and a password, requests
 * the code by SMS or voice, and submits the registration. Three text watchers enable the register
 * button only while all three fields reach their minimum lengths. The phone watcher also unlocks
 * the two code-request views when the number is complete and no countdown runs. Requests go
 * through DataInterface with this activity as callback; onSuccess routes each reply by request
 * code to a parser that toasts from its errcode and message.
 */
package com.obrevo.walk.user;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.obrevo.walk.R;
import com.obrevo.walk.watcher.AddSpaceTextWatcher;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.CountDownButtonView;
import com.obrevo.walk.view.CountDownTextView;
import com.obrevo.walk.entity.RegisterEntity;
import com.obrevo.walk.entity.SendSMSCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity implements View.OnClickListener, HttpCenter.XCallBack {
    private ClearEditText mCETPhone;
    private ClearEditText mCETSMSCode;
    private ClearEditText mCETPassword;
    /**
     * Sends the SMS code and counts down. While it counts, the voice view refuses to send.
     */
    private CountDownButtonView mCDBSmsCode;
    /**
     * Requests a voice code. It mirrors mCDBSmsCode, and each blocks the other while its own
     * countdown runs.
     */
    private CountDownTextView mCDTPhoneText;
    private ImageView mIVBack;
    private Button mBtnRegister;
    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    private KProgressHUD mKProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
    }

    /**
     * Views must be looked up in initComponent before initListener attaches click listeners to
     * them.
     */
    private void init(){
        initStatusBar();
        initComponent();
        initListener();
    }

    private void initStatusBar(){
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
    }

    private void initComponent() {
        mCETPhone = ((ClearEditText) findViewById(R.id.act_register_cet_phone));
        mCETSMSCode = ((ClearEditText) findViewById(R.id.act_register_cet_code));
        mCETPassword = ((ClearEditText) findViewById(R.id.act_register_cet_password));
        mCDBSmsCode = ((CountDownButtonView) findViewById(R.id.act_register_cdbv_send));
        mCDTPhoneText = ((CountDownTextView) findViewById(R.id.act_register_tv_voice_code));
        mBtnRegister = ((Button) findViewById(R.id.act_register_btn_register));
        mIVBack = ((ImageView) findViewById(R.id.act_register_iv_back));

        // All three actions start disabled, and the code views start grey. The phone watcher is
        // what first enables them.
        mBtnRegister.setEnabled(false);

        mCDBSmsCode.setEnabled(false);
        mCDBSmsCode.setTextColor(Color.parseColor("#b1b1b1"));

        mCDTPhoneText.setEnabled(false);
        mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));

        // The 13 given to the space-adding watcher is the phone length every check below requires.
        // Spaces are stripped with replace before the number is validated or sent.
        AddSpaceTextWatcher addSpaceTextWatcher = new AddSpaceTextWatcher(mCETPhone, 13);
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

        // Each of the three watchers repeats the full check because only the edited field fires.
        // Each uses its own new text plus the other two fields' current text. Register unlocks at
        // phone length 13 or more, code 6 or more and password 6 or more. For example, a
        // 13-character phone, a 6-character code and a 5-character password keep it disabled.
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s != null && s.toString().length() >= 13 &&
                        mCETSMSCode.getText().toString().length() >= 6 &&
                        mCETPassword.getText().length() >= 6){
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnRegister.setEnabled(true);
                }else{
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnRegister.setEnabled(false);
                    // The code-request views are only changed while neither countdown runs, so a
                    // running countdown keeps its state. They unlock at exactly 13 characters, so
                    // deleting one character from a full number greys them again.
                    if(!mCDBSmsCode.isCountDown() && !mCDTPhoneText.isCountDown()){
                        if(s.toString().length() == 13){
                            mCDBSmsCode.setEnabled(true);
                            mCDBSmsCode.setTextColor(Color.parseColor("#1bb2cd"));
                            mCDTPhoneText.setEnabled(true);
                            mCDTPhoneText.setTextColor(Color.parseColor("#1bb2cd"));
                        }else{
                            mCDBSmsCode.setTextColor(Color.parseColor("#b1b1b1"));
                            mCDBSmsCode.setEnabled(false);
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

        // Same rule as the phone watcher, without touching the code-request views.
        mCETSMSCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s != null && s.toString().length() >= 6 &&
                        mCETPhone.getText().toString().length() >= 13 && mCETPassword.getText().length() >= 6){
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnRegister.setEnabled(true);
                }else{
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnRegister.setEnabled(false);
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
                if(s != null && s.toString().length() >= 6 &&
                        mCETPhone.getText().toString().length() >= 13 && mCETSMSCode.getText().length() >= 6){
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnRegister.setEnabled(true);
                }else{
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnRegister.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener(){
        mIVBack.setOnClickListener(this);
        mCDBSmsCode.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mCDTPhoneText.setOnClickListener(this);
    }

    /**
     * Register and both code requests recheck the phone: it must be exactly 13 characters and all
     * digits once spaces are removed. Otherwise a warning toast is shown and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_register_btn_register:
                if(mCETPhone.getText().length() == 13){
                    if(isNumeric(mCETPhone.getText().toString())){
                        // The dialog is shown before the request so that the reply or error path
                        // can dismiss it.
                        showLoadingDialog();
                        DataInterface.userRegister(this,mCETPhone.getText().toString().replace(" ",""),
                                mCETSMSCode.getText().toString(),mCETPassword.getText().toString());
                    }else{
                        ToastUtil.showWarning(this,"手机号不正确");
                    }
                }else{
                    ToastUtil.showWarning(this,"手机号不正确");
                }

                break;

            case R.id.act_register_cdbv_send:
                // SMS and voice requests exclude each other: either one is refused while the
                // other's countdown runs.
                if(mCDTPhoneText.isCountDown()){
                    ToastUtil.showWarning(this,"请等待接收语音验证码");
                }else{
                    if(mCETPhone.getText().length() == 13){
                        if(isNumeric(mCETPhone.getText().toString())){
                            // The countdown starts before the request is sent, so it keeps running
                            // even if the request later fails.
                            mCDBSmsCode.countDown();
                            // Only the last argument differs between this SMS request and the
                            // voice request below.
                            DataInterface.sendSMSCode(this,mCETPhone.getText().toString().replace(" ",""),1,1);
                        }else{
                            ToastUtil.showWarning(this,"手机号不正确");
                        }
                    }else{
                        ToastUtil.showWarning(this,"手机号不正确");
                    }
                }

                break;

            case R.id.act_register_iv_back:
                finish();
                break;

            case R.id.act_register_tv_voice_code:
                if(mCDBSmsCode.isCountDown()){
                    ToastUtil.showWarning(this,"请等待接收短信验证码");
                }else{
                    if(mCETPhone.getText().length() == 13){
                        if(isNumeric(mCETPhone.getText().toString())){
                            mCDTPhoneText.countDown();
                            DataInterface.sendSMSCode(this,mCETPhone.getText().toString().replace(" ",""),1,2);
                        }else{
                            ToastUtil.showWarning(this,"手机号不正确");
                        }
                    }else{
                        ToastUtil.showWarning(this,"手机号不正确");
                    }
                }
        }
    }

    /**
     * Only errcode 10000 is treated as sent; any other code shows the server's message. Parse
     * exceptions are only printed, so no toast appears.
     */
    private void parseSendSMSCode(String in){
        try {
            SendSMSCodeEntity singleBean = JsonParserUtil.getSingleBean(in, SendSMSCodeEntity.class);
            if(singleBean.getErrcode() == 10000){
                ToastUtil.showSuccess(this,"验证码发送成功");
            }else{
                ToastUtil.showError(this,singleBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block dismisses the loading dialog whether parsing succeeds, shows an error or
     * throws.
     */
    private void parseRegisterData(String in){
        try {
            RegisterEntity singleBean = JsonParserUtil.getSingleBean(in, RegisterEntity.class);
            if(singleBean.getErrcode() == 10000){
                ToastUtil.showSuccess(this,"注册成功");
            }else{
                ToastUtil.showError(this,singleBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            hideLoadingDialog();
        }
    }


    /**
     * Each call reapplies the style. The dialog is cancellable, so the user can close it before a
     * reply arrives.
     */
    private void showLoadingDialog() {
        if (mKProgressHUD == null) {
            mKProgressHUD = KProgressHUD.create(this);
        }
        mKProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.2f)
                .setCornerRadius(10)
                .show();
    }

    private void hideLoadingDialog() {
        if (mKProgressHUD != null) {
            mKProgressHUD.dismiss();
        }
    }

    /**
     * Strips spaces, then matches() requires every remaining character to be a digit 0 to 9; null
     * gives false. For example, "12 34" becomes "1234" and passes, while "12a4" fails. The pattern
     * is compiled on every call.
     */
    public static boolean isNumeric(String str){
        if(str != null){
            str = str.replace(" ","");
        }else{
            return  false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Replies with any request code other than 12 or 15 are ignored.
     */
    @Override
    public void onSuccess(String in, int what) {
        // 12: send SMS code, 15: register
        switch (what){
            case 12:
                parseSendSMSCode(in);
                break;

            case 15:
                parseRegisterData(in);
                break;
        }
    }

    @Override
    public void onCancelled(int what) {

    }

    /**
     * Only a failed registration is reported and dismisses the dialog. A failed code request shows
     * nothing, and its countdown keeps running.
     */
    @Override
    public void onError(Throwable ex, int what) {
        if(what == 15){
            hideLoadingDialog();
            ToastUtil.showError(this,"注册失败");
        }
    }
}
