/*
 * Binds a phone number to a third-party login: identity data arrives by intent, the user enters a
 * phone number and a verification code, and a register request is sent with both. Two text
 * watchers keep the confirm button and the two code-request controls (SMS and voice) enabled or
 * disabled as the fields change. Each request goes through DataInterface with this activity as the
 * callback. onSuccess routes replies by request type to a parser that shows a toast, or that saves
 * the login, broadcasts it over EventBus and closes the screen.
 */
package com.obrevo.walk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.SendSMSCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.CountDownButtonView;
import com.obrevo.walk.view.CountDownTextView;
import com.obrevo.walk.watcher.AddSpaceTextWatcher;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends Activity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * View references are filled in initComponent and must exist before initCETListener and
     * registerClickListener use them.
     */
    private ClearEditText mCETPhone;
    private ClearEditText mCETCode;
    private CountDownButtonView mCDBVSmsButton;
    private CountDownTextView mCDTPhoneText;
    private Button mBtnConfirm;
    private ImageView mIVBack;

    /**
     * These three intent extras are read once in initGetData and are only forwarded unchanged to
     * the third-party register request.
     */
    private String mResourceId;
    private String mName;
    private String mPortrait;

    /**
     * Created lazily on the first showLoadingDialog call and reused afterwards, so repeated
     * confirms share one dialog.
     */
    private ShapeLoadingDialog mShapeLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        init();
    }

    /**
     * Order matters: initComponent must run before initCETListener and registerClickListener,
     * because both dereference the view fields it assigns.
     */
    private void init(){
        initGetData();
        initStatusBar();
        initComponent();
        initCETListener();
        registerClickListener();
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
        // The confirm button and both code-request controls start disabled; only the text watchers
        // below turn them on.
        mBtnConfirm.setEnabled(false);

        mCDBVSmsButton.setTextColor(Color.parseColor("#b1b1b1"));
        mCDBVSmsButton.setEnabled(false);
        mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
        mCDTPhoneText.setEnabled(false);

        // The send and confirm paths strip spaces from the phone text before use, and every phone
        // length check in this class uses 13, the same limit passed to this watcher.
        new AddSpaceTextWatcher(mCETPhone,13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
    }

    private void initCETListener(){
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm needs both fields filled: at least 13 characters of phone and at least 6
                // of code. Each watcher checks the other field too, so editing either one
                // re-evaluates the button.
                if (s != null && s.toString().length() >= 13 && mCETCode.getText().toString().length() >= 6){
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnConfirm.setEnabled(true);
                }else{
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnConfirm.setEnabled(false);
                    // The send controls are left alone while either countdown runs, so typing
                    // cannot re-enable a control that is still counting down.
                    if (!mCDBVSmsButton.isCountDown() && !mCDTPhoneText.isCountDown()){
                        // Exactly 13 characters enables both the SMS and the voice control. Any
                        // other length disables both, but the text colour stays the theme colour.
                        if(s.toString().length()==13){
                            mCDBVSmsButton.setEnabled(true);
                            mCDBVSmsButton.setTextColor(getResources().getColor(R.color.appTheme));
                            mCDTPhoneText.setEnabled(true);
                            mCDTPhoneText.setTextColor(getResources().getColor(R.color.appTheme));
                        }else{
                            mCDBVSmsButton.setTextColor(getResources().getColor(R.color.appTheme));
                            mCDBVSmsButton.setEnabled(false);
                            mCDTPhoneText.setTextColor(getResources().getColor(R.color.appTheme));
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
                // This mirrors the phone watcher's confirm rule but never touches the code-request
                // controls, because their state depends only on the phone field.
                if (s != null && s.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13){
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnConfirm.setEnabled(true);
                }else{
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void registerClickListener(){
        mIVBack.setOnClickListener(this);
        mCDBVSmsButton.setOnClickListener(this);
        mCDTPhoneText.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    private void initStatusBar(){
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Every clickable view registered in registerClickListener maps to one case here; a click
        // on any other view does nothing.
        switch (v.getId()){
            case R.id.act_bind_phone_iv_back:
                finish();
                break;
            case R.id.act_bind_phone_cdbv_send:
                sendSMSCode();
                break;
            case R.id.act_bind_phone_tv_voice_code:
                sendVoiceCode();
                break;
            case R.id.act_bind_phone_btn_confirm:
                confirmBindPhone();
                break;
        }
    }


    /**
     * An SMS code is refused while a voice-code countdown runs. Otherwise the phone must be
     * exactly 13 characters and all digits once spaces are removed. The countdown starts before
     * the request, and the number is sent without spaces with a final argument of 1, where the
     * voice path passes 2.
     */
    private void sendSMSCode(){
        if (mCDTPhoneText.isCountDown()){
            ToastUtil.showWarning(this,getResources().getString(R.string.waiting_receive_sound_code));
        }else{
            if(mCETPhone.getText().length()==13){
                if (isNumeric(mCETPhone.getText().toString())){
                    mCDBVSmsButton.countDown();
                    DataInterface.sendSMSCode(this,mCETPhone.getText().toString().replace(" ", ""),2,1);
                }else{
                    ToastUtil.showWarning(this,getResources().getString(R.string.phone_num_error));
                }
            }else{
                ToastUtil.showWarning(this,getResources().getString(R.string.phone_num_error));
            }
        }
    }

    /**
     * This mirrors sendSMSCode with the roles swapped: it is blocked while the SMS countdown runs,
     * starts the voice countdown and passes 2 as the final argument.
     */
    private void sendVoiceCode(){
        if (mCDBVSmsButton.isCountDown()){
            ToastUtil.showWarning(this,getResources().getString(R.string.waiting_sms_code));
        }else{
            if(mCETPhone.getText().length()==13){
                if (isNumeric(mCETPhone.getText().toString())){
                    mCDTPhoneText.countDown();
                    DataInterface.sendSMSCode(this,mCETPhone.getText().toString().replace(" ", ""),2,2);
                }else{
                    ToastUtil.showWarning(this,getResources().getString(R.string.phone_num_error));
                }
            }else{
                ToastUtil.showWarning(this,getResources().getString(R.string.phone_num_error));
            }
        }
    }

    /**
     * Only the phone is checked here. The code length is guarded by the confirm button being
     * enabled only once the code has 6 or more characters. The loading dialog shown here is
     * dismissed in parseThirdRegister.
     */
    private void confirmBindPhone(){
        if(mCETPhone.getText().length()==13){
            if (isNumeric(mCETPhone.getText().toString())){
                showLoadingDialog();
                DataInterface.thirdRegister(this,mResourceId,mName,mPortrait,
                        mCETPhone.getText().toString().replace(" ", ""),mCETCode.getText().toString());
            }else{
                ToastUtil.showWarning(this,getResources().getString(R.string.phone_num_error));
            }
        }else{
            ToastUtil.showWarning(this,getResources().getString(R.string.phone_num_error));
        }
    }



    /**
     * Spaces are removed before matching, so "123 4567 8901" becomes "12345678901" and returns
     * true, while "123 4567 890a" returns false. Because the pattern allows zero digits, an empty
     * or all-space string also returns true.
     */
    public static boolean isNumeric(String str) {
        if (str != null){
            String replaceString = str.replace(" ","");
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(replaceString).matches();
        }else{
            return false;
        }
    }

    private void showLoadingDialog(){
        if (mShapeLoadingDialog == null){
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this).build();
        }
        mShapeLoadingDialog.show();
    }

    /**
     * Dismiss is wrapped in a try so that an exception during dismissal, for example when the
     * window is gone, is only logged.
     */
    private void hideLoadingDialog(){
        if(mShapeLoadingDialog != null){
            try{
                mShapeLoadingDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }



    /**
     * Request type 14 is the register reply and 12 is the code-request reply (both the SMS and
     * voice paths). Any other type is ignored.
     */
    @Override
    public void onSuccess(final String result, int requestType) {
        switch (requestType){
            case 14:
                parseThirdRegister(result);
                break;
            case 12:
                parseSendSMSCode(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestType) {

    }

    @Override
    public void onCancelled(int requestType) {

    }

    /**
     * An errcode of 10000 counts as success. Any other value shows the server's message. A parse
     * failure is only logged, so the user sees no toast.
     */
    private void parseSendSMSCode(String result){
        try {
            SendSMSCodeEntity sendSMSCodeEntity = JsonParserUtil.getSingleBean(result,SendSMSCodeEntity.class);
            if (sendSMSCodeEntity.getErrcode() == 10000){
                ToastUtil.showSuccess(this,getResources().getString(R.string.code_send_success));
            }else{
                ToastUtil.showError(this,sendSMSCodeEntity.getMessage());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null result skips everything, including hiding the dialog. For any non-null result, the
     * finally block hides the dialog on success, on a server error and on a parse exception.
     */
    private void parseThirdRegister(String result){
        if (result != null){
            try {
                LoginEntity loginEntity = JsonParserUtil.getSingleBean(result,LoginEntity.class);
                if (loginEntity.getErrcode() == 10000){
                    // The result code is set before finish so the calling activity receives 1. The
                    // raw JSON is saved as the login info, and a type-0 MessageNotice carrying the
                    // parsed entity is posted to EventBus subscribers.
                    setResult(1);
                    SPUtil.saveLoginInfo(this,result);
                    MessageNotice messageNotice = new MessageNotice(0);
                    messageNotice.setData(loginEntity);
                    EventBus.getDefault().post(messageNotice);
                    try {
                        // Hiding the keyboard sits in its own try so that a failure there cannot
                        // skip the finish call below.
                        KeyboardUtil.hideSoftInput(BindPhoneActivity.this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    finish();
                }else{
                    ToastUtil.showError(this,loginEntity.getMessage());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                hideLoadingDialog();
            }
        }
    }
}
