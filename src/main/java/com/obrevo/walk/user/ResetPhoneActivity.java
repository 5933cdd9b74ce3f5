/*
 * Lets a user set a new login password using a phone number, a one-time code and a new password.
 * Watchers on the three fields decide when the code senders and the confirm button are enabled.
 * Clicks send requests through DataInterface with this activity as the HttpCenter callback.
 * Replies come back to onSuccess, which uses the integer type to pick a parser that shows a toast
 * and, after a successful reset, finishes the activity. The SMS and voice countdown views share
 * state: while one is counting, the other refuses to send, and the phone watcher leaves both as
 * they are.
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
import com.obrevo.walk.entity.ResetPasswordEntity;
import com.obrevo.walk.entity.SendSMSCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.util.regex.Pattern;

public class ResetPhoneActivity extends Activity implements View.OnClickListener, HttpCenter.XCallBack {
    private ClearEditText mCETPhone; // 请输入手机号码
    private ClearEditText mCETCode; // 请输入验证码
    private ClearEditText mCETPassword; // 请输入新密码
    private CountDownButtonView mCDBSMSVButton; // 收到短信验证码 倒计时View
    private CountDownTextView mCDTVPhoneText; // 收到语音验证码 倒计时View
    private Button mBtnResetConfirm; // 确认修改
    private ImageView mIVBack; // 返回按钮

    /**
     * Created on the first showLoadingDialog call and reused after that; it stays null until then,
     * which is why hideLoadingDialog checks for null.
     */
    private KProgressHUD mKProgressHUD; // loading对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_phone);
        // init must run after setContentView, because initComponent looks up its views in this
        // layout.
        init();
    }

    private void init() {
        // The order matters: registerListener dereferences fields that initComponent assigns, so
        // calling it first would throw NullPointerException.
        initStatusBar();
        initComponent();
        registerListener();
    }

    private void registerListener() {
        mIVBack.setOnClickListener(this);
        mBtnResetConfirm.setOnClickListener(this);
        mCDBSMSVButton.setOnClickListener(this);
        mCDTVPhoneText.setOnClickListener(this);
    }

    // 初始化视图资源
    private void initComponent() {
        this.mCETPhone = (ClearEditText) this.findViewById(R.id.act_reset_phone_cet_phone);
        this.mCETCode = (ClearEditText) this.findViewById(R.id.act_reset_phone_cet_code);
        this.mCETPassword = (ClearEditText) this.findViewById(R.id.act_reset_phone_cet_password);
        this.mCDBSMSVButton = (CountDownButtonView) this.findViewById(R.id.act_reset_phone_cdbv_send); // 收到短信验证码 倒计时View
        this.mCDTVPhoneText = (CountDownTextView) this.findViewById(R.id.act_reset_tv_voice_code); // 收到语音验证码 倒计时View
        this.mBtnResetConfirm = (Button) this.findViewById(R.id.act_reset_phone_btn_reset);
        this.mIVBack = (ImageView) this.findViewById(R.id.act_reset_phone_iv_back);

        // 将获取验证码按钮禁用
        this.mCDBSMSVButton.setEnabled(false);
        this.mCDBSMSVButton.setTextColor(Color.parseColor("#b1b1b1"));
        this.mCDTVPhoneText.setEnabled(false);
        this.mCDTVPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
        // 设置输入框的空格信息
        AddSpaceTextWatcher addSpaceTextWatcher = new AddSpaceTextWatcher(this.mCETPhone, 13);
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        // 确认修改button禁用
        this.mBtnResetConfirm.setEnabled(false);

        this.mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is enabled only when the phone text has at least 13
                // characters and both the code and the password have at least 6. For example,
                // phone 13, code 6 and password 5 leaves it disabled.
                if (s != null && s.toString().length() >= 13 && mCETCode.getText().toString().length() >= 6
                        && mCETPassword.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnResetConfirm.setEnabled(true);
                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);
                    // The send buttons change only when neither countdown is running, so typing
                    // during a countdown cannot re-enable a sender. This branch is reached only
                    // when the confirm condition fails, so once all three fields are complete the
                    // senders keep their last state.
                    if (!mCDBSMSVButton.isCountDown() && !mCDTVPhoneText.isCountDown()) {
                        if (s.toString().length() == 13) {// 手机号为11位
                            mCDBSMSVButton.setEnabled(true);
                            mCDBSMSVButton.setTextColor(Color.parseColor("#1bb2cd"));
                            mCDTVPhoneText.setEnabled(true);
                            mCDTVPhoneText.setTextColor(Color.parseColor("#1bb2cd"));
                        } else {
                            mCDBSMSVButton.setTextColor(Color.parseColor("#b1b1b1"));
                            mCDBSMSVButton.setEnabled(false);
                            mCDTVPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
                            mCDTVPhoneText.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.mCETCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same three-field rule as the phone watcher, but in afterTextChanged,
                // and it never touches the send buttons.
                if (s != null && s.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13
                        && mCETPassword.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnResetConfirm.setEnabled(true);
                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);
                }
            }
        });

        this.mCETPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password watcher repeats the same three-field rule in onTextChanged.
                if (s != null && s.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13
                        && mCETCode.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnResetConfirm.setEnabled(true);
                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 沉浸式状态栏
    private void initStatusBar(){
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_reset_phone_iv_back:
                this.finish(); // 回退按钮
                break;
            case R.id.act_reset_tv_voice_code: // 获取语音验证码
                // A running SMS countdown blocks the voice request, so only one code channel is
                // active at a time; break leaves the switch before the number is checked.
                if (this.mCDBSMSVButton.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收短信验证码");
                    break;
                }
                // The length is checked on the spaced text, then isNumeric removes spaces and
                // requires digits. For example, "123 4567 8901" is 13 characters and passes.
                if (this.mCETPhone.getText().length() == 13) { // 输入的电话位数正确
                    if (isNumeric(this.mCETPhone.getText().toString())) { // 手机号正确
                        // The countdown starts before the request is sent, so it keeps running
                        // even if the request fails.
                        this.mCDTVPhoneText.countDown();
                        // This call differs from the SMS branch only in its last argument (2 here,
                        // 1 there); the number is sent without spaces.
                        DataInterface.sendSMSCode(this, this.mCETPhone.getText().toString().replace(" ", ""), 3, 2);
                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }

                break;
            case R.id.act_reset_phone_cdbv_send: // 发送手机短信验证码
                if (this.mCDTVPhoneText.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收语音验证码");
                    break;
                }
                if (this.mCETPhone.getText().length() == 13) { // 输入的电话位数正确
                    if (isNumeric(this.mCETPhone.getText().toString())) { // 手机号正确
                        this.mCDBSMSVButton.countDown();
                        DataInterface.sendSMSCode(this, this.mCETPhone.getText().toString().replace(" ", ""), 3, 1);
                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }
                break;
            case R.id.act_reset_phone_btn_reset:
                if (this.mCETPhone.getText().length() == 13) { // 输入的电话位数正确
                    // Once the length check passes the dialog is shown. It is hidden in onSuccess
                    // for type 16 or in onError.
                    showLoadingDialog();
                    if (isNumeric(this.mCETPhone.getText().toString())) { // 手机号正确
                        // Sends the stripped number, an empty string as the second value, then the
                        // code and the new password exactly as typed.
                        DataInterface.modifyLoginPasswordByCode(this, this.mCETPhone.getText().toString().replace(" ", ""), "",
                                this.mCETCode.getText().toString(), this.mCETPassword.getText().toString());
                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads errcode as a string from a MyJsonMap. "10000" shows a success toast; otherwise it
     * shows the server message if it is non-empty, else a fixed error text. Null input does
     * nothing, and any exception is printed and swallowed.
     */
    private void parseSendLoginCode(MyJsonMap jObject) {
        if (jObject != null) {
            try {
                if (jObject.getString("errcode").equals("10000")) { // 判断是否送发成功
                    ToastUtil.showSuccess(this, "验证码发送成功");
                } else {
                    if (jObject.getString("message") != null && !jObject.getString("message").equals("")) {
                        ToastUtil.showError(this, jObject.getString("message"));
                    } else {
                        ToastUtil.showError(this, "验证码发送失败");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void parseResetPassword(String jObject) {
        try {
            // Any exception from parsing or from reading the entity is caught and only printed, so
            // no toast is shown in that case. With errcode 10000 it toasts, then finishes and
            // returns to the previous screen.
            ResetPasswordEntity passwordEntity = JsonParserUtil.getSingleBean(jObject, ResetPasswordEntity.class);
            if (passwordEntity.getErrcode() == 10000) { // 判断是否重置成功
                ToastUtil.showSuccess(this, "密码重置成功，请进行登录");
                ResetPhoneActivity.this.finish();
            } else {
                ToastUtil.showError(this, passwordEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses one HUD and reapplies the style settings on every call. Because it is cancellable,
     * the user can dismiss it while the request is still pending.
     */
    private void showLoadingDialog() {
        if (this.mKProgressHUD == null) {
            this.mKProgressHUD = KProgressHUD.create(this);
        }
        this.mKProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.2f)
                .setCornerRadius(10f)
                .show();
    }

    private void hideLoadingDialog() {
        if (this.mKProgressHUD != null) {
            this.mKProgressHUD.dismiss();
        }
    }

    /**
     * Removes spaces, then requires the whole remaining string to match [0-9]*, which also accepts
     * an empty string; null returns false. For example, "123 4567 8901" gives true and "123-4567"
     * gives false. Callers check the length first.
     */
    public static boolean isNumeric(String str) {
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        } else {
            return false;
        }
    }

    private void parseSendSMSCode(String jObject) {
        try {
            // Same outcome rule as the reset parser: errcode 10000 shows success, anything else
            // shows the server message, and exceptions are only printed.
            SendSMSCodeEntity codeEntity = JsonParserUtil.getSingleBean(jObject, SendSMSCodeEntity.class);
            if (codeEntity.getErrcode() == 10000) {
                ToastUtil.showSuccess(this, "验证码发送成功");
            } else {
                ToastUtil.showError(this, codeEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int type) {
        // Only types 12 and 16 are handled, and the loading dialog is hidden only on the 16 path;
        // replies of other types are ignored.
        switch (type) {
            case 12: // 发送验证码
                parseSendSMSCode(result);
                break;
            case 16: // 重置密码
                hideLoadingDialog();
                parseResetPassword(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int type) {
        // Any failed request hides the dialog, and hideLoadingDialog does nothing if no HUD was
        // ever created. No toast is shown, and running countdowns are not stopped.
        hideLoadingDialog();
    }

    @Override
    public void onCancelled(int type) {

    }
}
