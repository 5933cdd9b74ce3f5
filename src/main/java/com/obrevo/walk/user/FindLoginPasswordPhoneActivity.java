/*
 * Collects a phone number and, when the next button is pressed, opens FindLoginPasswordActivity;
 * the typed number is not read or passed along.
 */
package com.obrevo.walk.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obrevo.walk.R;
import com.obrevo.walk.view.ClearEditText;

public class FindLoginPasswordPhoneActivity extends Activity implements View.OnClickListener {

    private ClearEditText mCETPhone;

    private Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_login_password_phone);
        mCETPhone = (ClearEditText)findViewById(R.id.act_find_login_password_cet_phone);
        mBtnNext = (Button)findViewById(R.id.act_find_login_password_btn_next);
        mBtnNext.setOnClickListener(this);
    }

    /**
     * Only the next button is registered with this listener, so the single case covers every click
     * it receives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_find_login_password_btn_next:
                // The intent carries no extras.
                startActivity(new Intent(this, FindLoginPasswordActivity.class));
                break;
        }
    }
}
