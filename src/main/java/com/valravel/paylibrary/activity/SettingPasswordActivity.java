package com.valravel.paylibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valravel.paylibrary.R;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.util.ToastUtil;
import com.valravel.paylibrary.view.CountDownTextView;

import org.json.JSONObject;

/**
 * 设置支付密码：向 extra "phone" 发送短信验证码，输入 6 位数字密码两次后提交（token / userId 取自
 * extras）。成功后以 RESULT_PASSWORD_SET 结束，调起它的支付页据此关闭。
 */
public class SettingPasswordActivity extends Activity implements HttpCenter.XCallBack, View.OnClickListener {

    public static final int RESULT_PASSWORD_SET = 10012;

    private TextView mTVPhone;
    private EditText mETCode;
    private EditText mETPassword;
    private EditText mETPasswordAgain;
    private CountDownTextView mCTVSend;

    private String mPhone;
    private String mUserId;
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        mPhone = getIntent().getStringExtra("phone");
        mUserId = getIntent().getStringExtra("userId");
        mToken = getIntent().getStringExtra("token");
        mTVPhone = findViewById(R.id.act_setting_password_tv_phone);
        mETCode = findViewById(R.id.act_setting_password_et_code);
        mETPassword = findViewById(R.id.act_setting_password_et_password);
        mETPasswordAgain = findViewById(R.id.act_setting_password_et_password_again);
        mCTVSend = findViewById(R.id.act_setting_password_ctv_send);
        mTVPhone.setText("验证码将发送至 " + (mPhone == null ? "" : mPhone));
        findViewById(R.id.act_setting_password_iv_back).setOnClickListener(this);
        findViewById(R.id.act_setting_password_tv_confirm).setOnClickListener(this);
        mCTVSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.act_setting_password_iv_back) {
            finish();
        } else if (id == R.id.act_setting_password_ctv_send) {
            if (mPhone == null || mPhone.isEmpty()) {
                ToastUtil.showWarning(this, "缺少手机号");
            } else if (!mCTVSend.isCountDown()) {
                DataInterface.sendSMSCode(this, mPhone.replace(" ", ""), DataInterface.TYPE_FIND_PAY_PASSWORD, DataInterface.CODE_TYPE_SMS);
            }
        } else if (id == R.id.act_setting_password_tv_confirm) {
            confirm();
        }
    }

    private void confirm() {
        String code = mETCode.getText().toString().trim();
        String password = mETPassword.getText().toString();
        if (code.isEmpty()) {
            ToastUtil.showWarning(this, "请输入验证码");
        } else if (!password.matches("[0-9]{6}")) {
            ToastUtil.showWarning(this, "支付密码只能为6位纯数字");
        } else if (!password.equals(mETPasswordAgain.getText().toString())) {
            ToastUtil.showWarning(this, "两次输入的密码不一致");
        } else {
            DataInterface.userResetPayPassword(this, mPhone == null ? null : mPhone.replace(" ", ""), password, code, mToken, mUserId);
        }
    }

    @Override
    public void onSuccess(String result, int channelMark) {
        int errcode;
        String message;
        try {
            JSONObject json = new JSONObject(result);
            errcode = json.optInt("errcode");
            message = json.optString("message", "");
        } catch (Exception e) {
            ToastUtil.showError(this, "数据解析失败");
            return;
        }
        if (channelMark == DataInterface.request_send_sms_code_mark) {
            if (errcode == DataInterface.CODE_SUCCESS) {
                mCTVSend.countDown();
                ToastUtil.showSuccess(this, "验证码发送成功");
            } else {
                ToastUtil.showError(this, message.isEmpty() ? "验证码发送失败" : message);
            }
        } else if (channelMark == DataInterface.request_user_reset_pay_password_mark) {
            if (errcode == DataInterface.CODE_SUCCESS) {
                ToastUtil.showSuccess(this, "支付密码设置成功");
                setResult(RESULT_PASSWORD_SET);
                finish();
            } else {
                ToastUtil.showError(this, message.isEmpty() ? "密码设置失败" : message);
            }
        }
    }

    @Override
    public void onError(Throwable ex, int channelMark) {
        ToastUtil.showError(this, "网络异常，请检查网络");
    }

    @Override
    public void onCancelled(int channelMark) {
    }
}
