/*
 * Lets the user set a login password. The confirm button checks the entry field and sends it with
 * the user id, phone and token held in MyApp, and the reply is routed back through onSuccess. A
 * successful errcode closes the screen and any other shows the server message. The second button
 * closes the screen without sending anything.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.SetLoginPasswordEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.ClearEditText;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_set_login_password)
public class SetLoginPasswordActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_set_login_password_rl_login)
    private RelativeLayout mRLConfirm;
    @ViewInject(R.id.act_set_login_password_cet_phone)
    private ClearEditText mClearEditText;
    @ViewInject(R.id.act_set_login_tv_next_set)
    private TextView mTVNextSet;

    @Override
    protected void doInit() {
        initListener();
    }

    @Override
    protected void doBusiness() {

    }

    private void initListener() {
        mRLConfirm.setOnClickListener(this);
        mTVNextSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_set_login_password_rl_login:
                setLoginPassword();
                break;
            case R.id.act_set_login_tv_next_set:
                finish();
                break;
        }
    }

    private void setLoginPassword() {
        // Requires at least 6 characters; a shorter or null entry shows a warning and sends
        // nothing. For example, "abc12" (5 characters) is rejected and "abc123" (6) is sent.
        if (mClearEditText.getText() != null && mClearEditText.getText().toString() != null && mClearEditText.getText().toString().length() >= 6) {
            // Sends the typed text unchanged; nothing changes locally until the reply reaches
            // onSuccess.
            DataInterface.setPassword(this, "1", MyApp.userId, MyApp.phone, MyApp.token, mClearEditText.getText().toString(), null, null);
        } else {
            ToastUtil.showWarning(this, "请设置不少于6位的密码");
        }

    }

    @Override
    public void onSuccess(String s, int i) {
        switch (i) {
            case 128:
                parseSetPassword(s);
                break;
        }
    }

    //解析设置密码结果
    private void parseSetPassword(String response) {
        try {
            SetLoginPasswordEntity setLoginPasswordEntity = JsonParserUtil.getSingleBean(response, SetLoginPasswordEntity.class);
            // 10000 closes the screen; every other errcode keeps it open and shows the message as
            // an error toast.
            switch (setLoginPasswordEntity.getErrcode()) {
                case 10000:
                    finish();
                    break;
                default:
                    ToastUtil.showError(this, setLoginPasswordEntity.getMessage());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable, int i) {

    }

    @Override
    public void onCancelled(int i) {

    }
}
