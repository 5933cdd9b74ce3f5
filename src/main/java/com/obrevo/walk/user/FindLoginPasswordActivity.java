/*
 * Shows the form for entering a verification code and a new password, and styles the resend link
 * by setting the underline flag, anti-aliasing and a red colour on its text paint; no listeners
 * are attached here.
 */
package com.obrevo.walk.user;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.view.ClearEditText;

public class FindLoginPasswordActivity extends Activity {

    private TextView mTVReSend;

    private ClearEditText mCETVerifyCode;

    private PasswordEditText mPETNewPassword;

    private Button mBTNConfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_login_password);

        // These lookups have to come after setContentView, which inflates the layout that holds
        // these views.
        mTVReSend = (TextView)findViewById(R.id.act_find_login_password_tv_resend);
        mCETVerifyCode = (ClearEditText)findViewById(R.id.act_find_login_password_cet_verify_code);
        mPETNewPassword = (PasswordEditText)findViewById(R.id.act_find_login_password_pet_new_password);
        mBTNConfirm = (Button)findViewById(R.id.act_find_login_password_btn_confirm);

        // 下划线
        mTVReSend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mTVReSend.getPaint().setAntiAlias(true);//抗锯齿

        // The colour is set on the view's paint directly rather than through setTextColor.
        mTVReSend.getPaint().setColor(Color.parseColor("#ff0000"));
    }
}
