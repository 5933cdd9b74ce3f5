/*
 * Reuses the parent's window with the SMS row and phone line hidden, and its voice-code link
 * relabelled. A plain IPasswordCallback is wrapped so the parent receives an IKeyBoardCallback.
 * onClick catches the relabelled link before the parent sees it. The callback is kept here as well
 * so that forget taps reach it directly.
 */
package com.valravel.paylibrary.keybroad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valravel.paylibrary.R;

/**
 * Pay-password keyboard: the VerifyPayKeyboard window without the code-sending row; its voice-code
 * link reads "忘记密码?" and reports onPasswordForget.
 */
public class PayKeyboard extends VerifyPayKeyboard {

    /**
     * Holds the caller's own callback, because the parent may only hold the wrapper, and the
     * wrapper does not forward onPasswordForget.
     */
    private IPasswordCallback mPasswordCallback;

    public PayKeyboard(Activity activity) {
        super(activity);
        View content = getContentView();
        content.findViewById(R.id.verify_password_tv_send_sms_code).setVisibility(View.GONE);
        content.findViewById(R.id.verify_password_send_phone).setVisibility(View.GONE);
        TextView forget = content.findViewById(R.id.verify_password_tv_send_voice_code);
        forget.setText("忘记密码?");
        setTitle("请输入支付密码");
    }

    /**
     * Chosen by overload resolution for IKeyBoardCallback arguments; the callback is stored and
     * passed on unchanged.
     */
    @Override
    public void setPasswordCallback(IKeyBoardCallback keyBoardCallback) {
        mPasswordCallback = keyBoardCallback;
        super.setPasswordCallback(keyBoardCallback);
    }

    /**
     * The wrapper forwards only complete and cancel; SMS and voice events fall to
     * OnKeyBoardListener's empty methods. A null clears the parent's callback too.
     */
    public void setPasswordCallback(final IPasswordCallback passwordCallback) {
        mPasswordCallback = passwordCallback;
        super.setPasswordCallback(passwordCallback == null ? null : new OnKeyBoardListener() {
            @Override
            public void onInputComplete(Object data) {
                passwordCallback.onInputComplete(data);
            }

            @Override
            public void onInputCancel() {
                passwordCallback.onInputCancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps on the relabelled link report a forgotten password instead of reaching the parent's
        // handler; every other view goes to super.onClick.
        if (v.getId() == R.id.verify_password_tv_send_voice_code) {
            if (mPasswordCallback != null) {
                mPasswordCallback.onPasswordForget();
            }
        } else {
            super.onClick(v);
        }
    }
}
