/*
 * Screen that binds a phone number to a third-party account. It takes resourceId, name and
 * portrait from the launching intent, lets the user request an SMS or a voice verification code,
 * and submits phone and code for registration. Text watchers enable the send controls only for a
 * 13-character phone entry, and enable confirm only when the code also has at least 6 characters.
 * Clicks call DataInterface with this activity as the callback. onSuccess and onError route
 * replies by request code to parsers that show toasts; a successful registration saves the login
 * reply, posts a MessageNotice on EventBus, sets result 1 and finishes.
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
import com.jason.feick.util.MyJsonMap;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.obrevo.walk.R;
import com.obrevo.walk.watcher.AddSpaceTextWatcher;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.CountDownButtonView;
import com.obrevo.walk.view.CountDownTextView;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.SendSMSCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener and HTTP callback, so every reply for this screen arrives in
 * onSuccess or onError, told apart only by request code.
 */
public class BindPhoneActivity extends Activity implements View.OnClickListener , HttpCenter.XCallBack{
    private CountDownTextView  mCDTPhoneText;
    private CountDownButtonView mCDBVSmsButton;
    private ClearEditText mCETPhone;
    private ClearEditText mCETCode;
    private Button mBtnConfirm;
     private ImageView mIVBack;
    /**
     * Created on the first showLoadingDialog and reused after that.
     */
    private KProgressHUD mKProgressHUD;
    /**
     * Filled from intent extras and passed unchanged to the registration request; a missing extra
     * leaves its field null.
     */
    private String mPortrait,mName,mResourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        init();
    }

    /**
     * The views must be looked up in initComponent before registerListener attaches clicks to
     * them, or it would hit null views.
     */
    private void init() {
        initGetData();
        initStatusBar();
        initComponent();
        registerListener();
    }

    private void initGetData(){
        mResourceId = getIntent().getStringExtra("resourceId");
        mName = getIntent().getStringExtra("name");
        mPortrait = getIntent().getStringExtra("portrait");

    }

    private void initComponent(){
        mCETPhone = findViewById(R.id.act_bind_phone_cet_phone);
        mCETCode = findViewById(R.id.act_bind_phone_cet_code);
        mCDBVSmsButton = findViewById(R.id.act_bind_phone_cdbv_send);
        mCDTPhoneText = findViewById(R.id.act_bind_phone_tv_voice_code);
        mBtnConfirm = findViewById(R.id.act_bind_phone_btn_confirm);
        mIVBack = findViewById(R.id.act_bind_phone_iv_back);
        // Every action control starts disabled and grey; the phone watcher below unlocks the send
        // controls, and both watchers together unlock confirm.
        mBtnConfirm.setEnabled(false);
        mCDBVSmsButton.setTextColor(Color.parseColor("#b1b1b1"));
        mCDBVSmsButton.setEnabled(false);
        mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
        mCDTPhoneText.setEnabled(false);

        // Built with the phone field and 13, the same length every check in this class treats as a
        // complete number; spaces are stripped with replace before any number is sent.
        AddSpaceTextWatcher watcher = new AddSpaceTextWatcher(mCETPhone, 13);
        watcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm needs both fields complete, so this test mirrors the code field's
                // watcher; either field may be edited last.
                if (s!=null&&s.toString().length()>=13&&mCETCode.getText().toString().length()>=6){
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnConfirm.setEnabled(true);
                }else {
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnConfirm.setEnabled(false);
                    // While either countdown is running, the send controls are left as they are,
                    // so editing the number cannot re-enable them mid-countdown.
                    if (!mCDBVSmsButton.isCountDown() && !mCDTPhoneText.isCountDown()){
                        // Exactly 13 enables both send controls; shorter input, and any longer
                        // input, greys them out.
                        if (s.toString().length() == 13){
                            mCDBVSmsButton.setEnabled(true);
                            mCDBVSmsButton.setTextColor(Color.parseColor("#1bb2cd"));
                            mCDTPhoneText.setEnabled(true);
                            mCDTPhoneText.setTextColor(Color.parseColor("#1bb2cd"));
                        }else {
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
                // Same rule as the phone watcher, checked from the code side.
                if (s!=null&&s.toString().length()>=6&&mCETPhone.getText().toString().length()>=13){
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnConfirm.setEnabled(true);
                }else {
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void registerListener(){
        mIVBack.setOnClickListener(this);
        mCDBVSmsButton.setOnClickListener(this);
        mCDTPhoneText.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }


    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) // 原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_bind_phone_btn_confirm:   //注册按钮
                // Length is checked on the raw text with spaces, while isNumeric ignores spaces;
                // so a 13-character mix of digits and spaces passes both checks, and the request
                // gets the digits with the spaces removed.
                if (mCETPhone.getText().length() == 13){
                    if (isNumeric(mCETPhone.getText().toString())){
                        // This dialog is dismissed in parseThirdRegister's finally block or in
                        // onError.
                        showLoadingDialog();
                        DataInterface.thirdRegister(this,mResourceId,mName,mPortrait,mCETPhone.getText().toString().replace(" ",""),mCETCode.getText().toString());
                    }else{
                        ToastUtil.showWarning(BindPhoneActivity.this,"手机号不正确");
                    }
                }else{
                    ToastUtil.showWarning(BindPhoneActivity.this,"手机号不正确");
                }
                break;
            case R.id.act_bind_phone_cdbv_send: //发送短信验证码
                // The SMS and voice channels exclude each other: a request is refused while the
                // other channel's countdown runs.
                if (mCDTPhoneText.isCountDown()){
                    ToastUtil.showWarning(BindPhoneActivity.this,"请等待接收语音验证码");
                }else{
                    if (mCETPhone.getText().length() == 13){
                        if (isNumeric(mCETPhone.getText().toString())){
                            // The countdown starts when the request is issued, not when the reply
                            // arrives.
                            mCDBVSmsButton.countDown();
                            // The two send buttons pass the same third argument, 2; the last
                            // argument is 1 here and 2 for the voice button.
                            DataInterface.sendSMSCode(this,mCETPhone.getText().toString().replace(" ",""),2,1);
                        }else{
                            ToastUtil.showWarning(BindPhoneActivity.this,"手机号不正确");
                        }
                    }else{
                        ToastUtil.showWarning(BindPhoneActivity.this,"手机号不正确");
                    }
                }
                break;
            case R.id.act_bind_phone_iv_back:   //返回键
                finish();
                break;
            case R.id.act_bind_phone_tv_voice_code:   //发送语音验证码
                if (mCDBVSmsButton.isCountDown()){
                    ToastUtil.showWarning(BindPhoneActivity.this,"请等待接收短信验证码");
                }else{
                    if (mCETPhone.getText().length() == 13){
                        if (isNumeric(mCETPhone.getText().toString())){
                            mCDTPhoneText.countDown();
                            DataInterface.sendSMSCode(this,mCETPhone.getText().toString().replace(" ",""),2,2);
                        }else{
                            ToastUtil.showWarning(BindPhoneActivity.this,"手机号不正确");
                        }
                    }else{
                        ToastUtil.showWarning(BindPhoneActivity.this,"手机号不正确");
                    }
                }
                break;
        }
    }


    /**
     * Treats errcode "10000" as success. Otherwise it shows the server message if present and
     * non-empty, or a generic failure text. A null json does nothing. Any exception, such as
     * equals on a null errcode if getString returns null, is printed and swallowed.
     */
    private void parseSendLoginCode(MyJsonMap json){
        try{
            if (json!=null){
                if (json.getString("errcode").equals("10000")){
                    ToastUtil.showSuccess(BindPhoneActivity.this,"验证码发送成功");
                }else {
                    if (json.getString("message")!=null&&!json.getString("message").equals("")){
                        ToastUtil.showError(BindPhoneActivity.this,json.getString("message"));
                    }else {
                        ToastUtil.showError(BindPhoneActivity.this,"验证码发送失败");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Only errcode 10000 is success. In that case it sets result 1 for the caller, stores the raw
     * JSON as login info, and posts a MessageNotice built with 0 and carrying the entity, all
     * before finishing. Any other errcode shows the server's message.
     */
    private void parseThirdRegister(String json){
        if (json!=null){
            try{
                LoginEntity entity = JsonParserUtil.getSingleBean(json,LoginEntity.class);
                if (entity.getErrcode() == 10000){
                    setResult(1);
                    SPUtil.saveLoginInfo(BindPhoneActivity.this,json);
                    MessageNotice notice = new MessageNotice(0);
                    notice.setData(entity);
                    EventBus.getDefault().post(notice);
                    // Wrapped on its own so a failure while hiding the keyboard cannot stop finish
                    // from running.
                    try{
                        KeyboardUtil.hideSoftInput(this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    BindPhoneActivity.this.finish();
                }else {
                    ToastUtil.showError(BindPhoneActivity.this,entity.getMessage());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Dismisses the dialog on success, server error and parse failure alike.
                hideLoadingDialog();
            }
        }
    }

    /**
     * Spaces are removed before matching, and the pattern accepts zero digits, so an empty or
     * all-space string returns true and only null returns false; callers check the length
     * separately.
     */
    public static boolean isNumeric(String str) {
        if (str!=null){
            str = str.replace(" ","");
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            if (!isNum.matches()) {
                return false;
            }
            return true;
        }
        return false;

    }

    /** 显示进度条 **/
    private void showLoadingDialog() {
        // The dialog object is created once, but the style chain is applied again on every call
        // before show; setCancellable(true) lets the user dismiss the spinner without waiting for
        // the reply.
        if(mKProgressHUD == null)
            mKProgressHUD = KProgressHUD.create(BindPhoneActivity.this);
        mKProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.2f)
                .setCornerRadius(10)
                .show();
    }

    /** 隐藏进度条 **/
    private void hideLoadingDialog() {
        // Does nothing if no dialog has been created yet.
        if(mKProgressHUD!=null){
            mKProgressHUD.dismiss();
        }
    }
    /**
     * Toasts success on errcode 10000 and otherwise the server's message; if parsing throws, the
     * exception is only printed and the user sees no toast.
     */
    private void parseSendSMSCode(String json){
        try{
            SendSMSCodeEntity entity =  JsonParserUtil.getSingleBean(json,SendSMSCodeEntity.class);
            if (entity.getErrcode() == 10000){
                ToastUtil.showSuccess(BindPhoneActivity.this,"验证码发送成功");
            }else {
                ToastUtil.showError(BindPhoneActivity.this,entity.getMessage());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String data, int requestCode) {
        // Only request codes 12 and 14 are dispatched; a success reply with any other code is
        // ignored.
        switch (requestCode){
            case 12:    //发送短信验证码
                parseSendSMSCode(data);
                break;
            case 14:    //第三方注册
                parseThirdRegister(data);
                break;
        }
    }

    @Override
    public void onError(Throwable cause, int requestCode) {
        // Runs for every failed request, including code requests that never showed the dialog;
        // code 12 gets the code-failure text and all other codes a generic network-failure text.
        hideLoadingDialog();
        if (requestCode == 12){
            ToastUtil.showError(BindPhoneActivity.this,"验证码发送失败");
        }else {
            ToastUtil.showError(BindPhoneActivity.this,"网络请求失败");
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }
}
