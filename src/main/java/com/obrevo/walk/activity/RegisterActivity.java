/*
 * Registration screen that collects a phone number, a verification code and a password, asks the
 * server for a code by SMS or by voice, and submits the registration through DataInterface. Server
 * replies come back to this activity as HttpCenter.XCallBack calls tagged with a type number: 15
 * for register and 12 for send-code. The Register button is enabled only when phone, code and
 * password meet their minimum lengths and the agreement box is checked. That rule is coded four
 * times, in three text watchers and the checkbox listener, so any change to it must be made in all
 * four. The agreement text is a fragment that is toggled together with a shadow overlay.
 */
package com.obrevo.walk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RegisterEntity;
import com.obrevo.walk.entity.SendSMSCodeEntity;
import com.obrevo.walk.fragment.CommonInfoFragment;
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

public class RegisterActivity extends FragmentActivity implements
        View.OnClickListener,
        HttpCenter.XCallBack,
        CommonInfoFragment.OnCommonInfoCloseListener,
        CompoundButton.OnCheckedChangeListener {

    //region 定义变量

    // 关闭界面
    private ImageView mIVBack;

    // 获取手机号码
    private ClearEditText mCETPhone;

    // 获取短信验证码
    private ClearEditText mCETSMSCode;

    // 协议窗口
    private CommonInfoFragment mCommonInfoFragment;

    // 设置密码
    private ClearEditText mCETPassword;

    // 协议遮罩
    private RelativeLayout mRLShadowBackground;

    // 注册按钮
    private Button mBtnRegister;

    // 计时短信
    private CountDownButtonView mCDBSmsCode;

    // 语音验证码
    private CountDownTextView mCDTPhoneText;

    // 用户协议提示按钮
    private TextView mTVUserProtocol;

    // 用户协议选择
    private CheckBox mCBUserProtocol;

    /**
     * The transaction created here is never committed; showHideFragment replaces it before each
     * use.
     */
    private FragmentManager mFragmentManager = getSupportFragmentManager();
    private FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

    // 加载窗口
    private ShapeLoadingDialog mShapeLoadingDialog;

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // setContentView must run first so that findViewById in init finds the views; inside init,
        // the views and the fragment must exist before initListener registers listeners on them.
        init();
    }

    //region 初始化

    private void init() {
        // 初始化状态栏
        initStatusBar();
        // 初始化控件
        initComponent();
        // 初始化fragment
        initFragment();
        // 初始化事件
        initListener();
    }

    /**
     * The fragment is only created here; it is added to the layout on the first toggle in
     * showHideFragment.
     */
    private void initFragment() {
        mCommonInfoFragment = CommonInfoFragment.newInstance();
    }

    private void initStatusBar() {
        // 设置状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Toggles the agreement fragment and the shadow overlay together: the first call adds and
     * shows it, and the next call hides both.
     */
    private void showHideFragment() {
        try {
            // A transaction can be committed only once, so a fresh one is started on every toggle.
            mFragmentTransaction = mFragmentManager.beginTransaction();
            if (!mCommonInfoFragment.isAdded()) {
                mFragmentTransaction.add(R.id.act_main_rsright_fl_layout, mCommonInfoFragment);
            }
            if (mCommonInfoFragment.isVisible()) {
                mFragmentTransaction.hide(mCommonInfoFragment);
                mRLShadowBackground.setVisibility(View.GONE);
            } else {
                mFragmentTransaction.show(mCommonInfoFragment);
                mRLShadowBackground.setVisibility(View.VISIBLE);
            }
            // commitAllowingStateLoss lets the toggle run even after the activity state has been
            // saved; in that case the change may not survive a restore.
            mFragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponent() {
        mCETPhone = findViewById(R.id.act_register_cet_phone);
        mCETSMSCode = findViewById(R.id.act_register_cet_code);
        mCETPassword = findViewById(R.id.act_register_cet_password);
        mTVUserProtocol = findViewById(R.id.act_register_tv_user_protocol);
        mCDBSmsCode = findViewById(R.id.act_register_cdbv_send);
        mCDTPhoneText = findViewById(R.id.act_register_tv_voice_code);
        mBtnRegister = findViewById(R.id.act_register_btn_register);
        mRLShadowBackground = findViewById(R.id.act_register_rl_shadow_background);
        mIVBack = findViewById(R.id.act_register_iv_back);
        mCBUserProtocol = findViewById(R.id.act_register_cb_checkbox);

        // region 在未填充满手机号信息之前，设置按钮默认禁用属性

        mBtnRegister.setEnabled(false);
        // Both send-code controls stay disabled and grey until the phone watcher sees a
        // full-length number.
        mCDBSmsCode.setEnabled(false);
        mCDBSmsCode.setTextColor(Color.parseColor("#b1b1b1"));
        mCDTPhoneText.setEnabled(false);
        mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));

        // endregion

        // region 设置手机号码输入框输入规则

        AddSpaceTextWatcher addSpaceTextWatcher = new AddSpaceTextWatcher(mCETPhone, 13);
        // The length 13 used throughout is measured on the text as shown. Spaces are stripped
        // before the number is sent, so the raw text may contain them.
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Register is enabled only when phone, code (at least 6) and password (at least 6)
                // all meet their minimums and the agreement is checked; the other two watchers
                // repeat this test from their own field.
                if (s != null && s.toString().length() >= 13 &&
                        mCETSMSCode.getText().toString().length() >= 6 &&
                        mCETPassword.getText().length() >= 6 &&
                        mCBUserProtocol.isChecked()
                ) {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnRegister.setEnabled(false);

                    // While either code countdown is running, the send controls are left alone, so
                    // editing the number cannot re-enable them mid-countdown.
                    if (mCDBSmsCode.isCountDown() || mCDTPhoneText.isCountDown())
                        return;
                    // Only a length of exactly 13 enables both send controls. Any shorter text
                    // disables them again.
                    if (s.toString().length() == 13) {
                        mCDBSmsCode.setEnabled(true);
                        mCDBSmsCode.setTextColor(getResources().getColor(R.color.appTheme));
                        mCDTPhoneText.setEnabled(true);
                        mCDTPhoneText.setTextColor(getResources().getColor(R.color.appTheme));
                    } else {
                        mCDBSmsCode.setTextColor(getResources().getColor(R.color.appTheme));
                        mCDBSmsCode.setEnabled(false);
                        mCDTPhoneText.setTextColor(getResources().getColor(R.color.appTheme));
                        mCDTPhoneText.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // endregion

        mCETSMSCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, checked from the code field: this field needs at
                // least 6 characters and the phone needs at least 13.
                if (s != null && s.toString().length() >= 6 &&
                        mCETPhone.getText().toString().length() >= 13 &&
                        mCETPassword.getText().length() >= 6 &&
                        mCBUserProtocol.isChecked()
                ) {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnRegister.setEnabled(true);
                } else {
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
                // Same rule again, checked from the password field.
                if (s != null && s.toString().length() >= 6 &&
                        mCETPhone.getText().toString().length() >= 13 &&
                        mCETSMSCode.getText().length() >= 6 &&
                        mCBUserProtocol.isChecked()
                ) {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnRegister.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mCDBSmsCode.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mCDTPhoneText.setOnClickListener(this);
        mTVUserProtocol.setOnClickListener(this);
        mRLShadowBackground.setOnClickListener(this);

        mCommonInfoFragment.setOnCommonInfoCloseListener(this);
        mCBUserProtocol.setOnCheckedChangeListener(this);
    }

    //endregion

    //region 控件事件

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_register_btn_register: {

                // The button can be enabled by length checks alone, so the number is checked again
                // here: exactly 13 characters, digits apart from spaces.
                if (!(mCETPhone.getText().length() == 13)) {
                    ToastUtil.showWarning(this, "手机号不正确");
                    return;
                }
                if (!isNumeric(mCETPhone.getText().toString())) {
                    ToastUtil.showWarning(this, "手机号不正确");
                    return;
                }
                // The loading dialog is hidden either in parseRegisterData or in onError for type
                // 15.
                showLoadingDialog();
                // 执行注册请求
                DataInterface.userRegister(
                        this,
                        mCETPhone.getText().toString().replace(" ", ""),
                        mCETSMSCode.getText().toString(),
                        mCETPassword.getText().toString()
                );
            }
            break;
            case R.id.act_register_cdbv_send: {
                // The SMS and voice requests exclude each other: neither can start while the
                // other's countdown runs.
                if (mCDTPhoneText.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收语音验证码");
                    return;
                }

                if (!(mCETPhone.getText().length() == 13)) {
                    ToastUtil.showWarning(this, "手机号不正确");
                    return;
                }
                if (!isNumeric(mCETPhone.getText().toString())) {
                    ToastUtil.showWarning(this, "手机号不正确");
                    return;
                }
                // The countdown starts before the request is sent, so it runs even if the request
                // later fails.
                mCDBSmsCode.countDown();
                // 执行数据请求
                DataInterface.sendSMSCode(
                        this,
                        mCETPhone.getText().toString().replace(" ", ""),
                        1,
                        1
                );
            }
            break;
            case R.id.act_register_iv_back: {
                finish();
            }
            break;
            // Tapping the shadow goes through the same toggle, so it closes the agreement while it
            // is open.
            case R.id.act_register_rl_shadow_background: {
                showHideFragment();
            }
            break;
            case R.id.act_register_tv_user_protocol: {
                // 用户协议
                showHideFragment();
            }
            break;
            case R.id.act_register_tv_voice_code: {
                if (mCDBSmsCode.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收短信验证码");
                    return;
                }
                if (!(mCETPhone.getText().length() == 13)) {
                    ToastUtil.showWarning(this, "手机号不正确");
                    return;
                }
                if (!isNumeric(mCETPhone.getText().toString())) {
                    ToastUtil.showWarning(this, "手机号不正确");
                    return;
                }
                mCDTPhoneText.countDown();
                // 执行数据请求
                DataInterface.sendSMSCode(
                        this,
                        mCETPhone.getText().toString().replace(" ", ""),
                        1,
                        2
                );
            }
            break;
        }
    }

    //endregion

    //region 解析数据

    private void parseSendSMSCode(String data) {
        // Errcode 10000 means the code was sent; any other code shows the server's message. A
        // parse failure is only printed, and the user sees nothing.
        try {
            SendSMSCodeEntity sendSMSCodeEntity = JsonParserUtil.getSingleBean(data, SendSMSCodeEntity.class);
            if (sendSMSCodeEntity.getErrcode() == 10000) {
                ToastUtil.showSuccess(this, "验证码发送成功");
                return;
            }

            ToastUtil.showError(this, sendSMSCodeEntity.getMessage());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block hides the loading dialog on every path, including the early return on
     * success.
     */
    private void parseRegisterData(String data) {
        try {
            RegisterEntity registerEntity = JsonParserUtil.getSingleBean(data, RegisterEntity.class);
            if (registerEntity.getErrcode() == 10000) {
                // 注册成功
                ToastUtil.showSuccess(this, "注册成功");
                return;
            }
            ToastUtil.showError(this, registerEntity.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideLoadingDialog();
        }
    }

    //endregion

    //region 显示/隐藏等待加载框

    private void showLoadingDialog() {
        // The dialog is built on first use and reused afterwards.
        if (mShapeLoadingDialog == null)
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this).build();

        mShapeLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        // Exceptions from dismiss, for example when the activity window is already gone, are
        // printed and not passed on.
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region 验证是否为数字

    public static boolean isNumeric(String str) {
        // Spaces are removed before matching, so "138 0013 8000" becomes "13800138000" and passes,
        // while "138-0013" fails. Because the pattern is "[0-9]*", an empty or all-space string
        // also returns true; null returns false.
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            if (isNum.matches()) {
                return true;
            }
            return false;
        }
        return false;
    }

    //endregion

    //region 网络数据回调

    @Override
    public void onSuccess(String result, int type) {
        // Replies with any other type are ignored.
        switch (type) {
            // 注册
            case 15: {
                parseRegisterData(result);
            }
            break;
            // 发送验证码
            case 12: {
                parseSendSMSCode(result);
            }
            break;
        }
    }

    @Override
    public void onError(Throwable ex, int type) {
        // Only register failures are handled here; a failed send-code request (type 12) shows no
        // message, and its countdown keeps running.
        if (type == 15) {
            hideLoadingDialog();
            ToastUtil.showError(this, "注册失败，请检查网络");
        }
    }

    @Override
    public void onCancelled(int type) {

    }

    //endregion

    //region 协议窗口关闭事件

    @Override
    public void onCommonInfoClose() {
        // The fragment is visible when it asks to close, so the toggle hides it along with the
        // shadow.
        showHideFragment();
    }

    //endregion

    //region 接受协议选择框改变事件

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box enables Register only if all three fields already meet their minimums.
        // Unchecking it disables Register whatever the fields hold.
        if (isChecked) {
            if (mCETPassword.getText().toString().length() >= 6 &&
                    mCETPhone.getText().toString().length() >= 13 &&
                    mCETSMSCode.getText().length() >= 6
            ) {
                mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                mBtnRegister.setEnabled(true);
            }
        } else {
            mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
            mBtnRegister.setEnabled(false);

        }
    }

    //endregion
}
