/*
 * Runs a password-entry payment screen: it shows a 4-digit keyboard, hashes the entered password,
 * sends it with the JSON pay info to the server, and reports the result through a static
 * PayResultCallBack. Each step passes to the next as a Message posted to mHandler after a 600 ms
 * background delay, so the states run in order WAIT_INPUT, INFO_ENCRYPT, WAIT_PAY. The server
 * reply comes back through the HttpCenter.XCallBack methods. Keyboard events (input complete,
 * cancel, forgot password, SMS or voice code) arrive through IKeyBoardCallback. Every path that
 * closes the screen goes through finishActivity.
 */
package com.valravel.paylibrary.rsright;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.activity.SettingPasswordActivity;
import com.valravel.paylibrary.entity.RSRightPayResultEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.keybroad.IKeyBoardCallback;
import com.valravel.paylibrary.keybroad.VerifyPayKeyboard;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.ColorUtil;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.SHAUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.valravel.paylibrary.view.trickView.TickAnimatorListener;
import com.valravel.paylibrary.view.trickView.TickView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * Acts as its own listener twice: HttpCenter.XCallBack gets the pay request result, and
 * IKeyBoardCallback gets user actions from VerifyPayKeyboard.
 */
public class NewRsRightPayBackUpActivity extends Activity implements HttpCenter.XCallBack, IKeyBoardCallback {

    /**
     * Message what codes, one for each step, in the order they are posted.
     */
    private final static int PAY_RSRIGHT_WAIT_INPUT = 0x01;
    private final static int PAY_RSRIGHT_INFO_ENCRYPT = 0x02;
    private final static int PAY_RSRIGHT_WAIT_PAY = 0x03;

    /**
     * mPayInfo is a JSON string; the code reads its "data", "sign", "orderNo", "phone", "userId"
     * and "token" fields.
     */
    private String mPayInfo = null,mPayType = null;
    private String mOrderNo;
    private VerifyPayKeyboard mPayKeyboard;
    private RelativeLayout mRLRoot;
    private boolean mIsKeyBoardFinishActivity = false;
    /**
     * Created on the main thread in onCreate, so its handleMessage runs on the UI thread even when
     * a worker thread posts to it.
     */
    public Handler mHandler;
    /**
     * Static, so it must be set through setPayResultCallBack before the screen starts, and all
     * instances share it.
     */
    private static PayResultCallBack mPayResultCallBack;
    private TextView mTVContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_rscoin_pay);
        init();
    }


    private void init() {
        // Sets up the xUtils library before any request goes out through DataInterface.
        x.Ext.init(getApplication());
        initComponent();
        initKeyBoard();
        // initHandler has to run before initRsCoin, because initRsCoin starts a thread that posts
        // to mHandler 600 ms later.
        initHandler();
        initRsCoin();
    }


    private void initComponent() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Window.setNavigationBarColor exists only from API 21, so older devices keep the default
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ColorUtil.navigationBarColor);
        }
        mRLRoot = findViewById(R.id.act_loading_params_rl);
        mTVContent = findViewById(R.id.loading_layout_content);
    }

    /**
     * 设置支付状态，延迟600毫秒后发送状态消息
     */
    private void setProcessState(final Message message) {
        // Sleeps on a new thread, then hands the message to mHandler, so each step starts about
        // 600 ms later on the UI thread. If the sleep is interrupted, the message is never sent.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(600);
                    mHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void intPayParams() {
        Intent intent = getIntent();
        mPayInfo = intent.getStringExtra("payInfo");
        mPayType = intent.getStringExtra("payType");
        try {
            JSONObject payInfoJson = new JSONObject(mPayInfo);
            mOrderNo = payInfoJson.getString("orderNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initKeyBoard() {
        mPayKeyboard = new VerifyPayKeyboard(this);
        mPayKeyboard.setPasswordCallback(this);
        mPayKeyboard.setIsBackgroundBlur(false);//是否开启背景模糊
        mPayKeyboard.setOutsideTouchable(false);//点击背景不消失
        mPayKeyboard.setTitle("请输入盛行权动态支付密码");
        mPayKeyboard.setFocusable(false);
        mPayKeyboard.setPasswordLength(4);//输入密码长度
        // The alternate theme is applied only when an order number is known and starts with "8".
        if (mOrderNo != null && mOrderNo.startsWith("8")) mPayKeyboard.setRiceTheme();//设置内容区域主题
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case PAY_RSRIGHT_WAIT_INPUT:
                        payRSCoinWaitInput(msg);
                        break;
                    case PAY_RSRIGHT_INFO_ENCRYPT:
                        payRSCoinInfoEncrypt(msg);
                        break;
                    case PAY_RSRIGHT_WAIT_PAY:
                        payRSCoinWaitPay(msg);
                        break;
                }
            }
        };
    }

    /**
     * 显示输入支付密码
     */
    private void payRSCoinWaitInput(Message msg) {
        // Shows the keyboard and hides the loading layout behind it.
        mPayKeyboard.show();
        mRLRoot.setVisibility(View.INVISIBLE);
    }


    private void initRsCoin() {
        Message message = new Message();
        message.what = PAY_RSRIGHT_WAIT_INPUT;
        setProcessState(message);
        mIsKeyBoardFinishActivity = true;
    }

    /**
     * 数据加密处理
     */
    private void payRSCoinInfoEncrypt(Message message) {
        mTVContent.setText("正在支付中...   ");
        try {
            // Passes the hash on to the WAIT_PAY step in a fresh Bundle, which adds one more 600
            // ms wait.
            String encryptPassword = message.getData().getString("encryptPassword");
            Message waitPayMessage = new Message();
            waitPayMessage.what = PAY_RSRIGHT_WAIT_PAY;
            Bundle bundle = new Bundle();
            bundle.putString("encryptPassword", encryptPassword);
            waitPayMessage.setData(bundle);
            setProcessState(waitPayMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求支付
     */
    private void payRSCoinWaitPay(Message message) {
        try {
            String encryptPassword = message.getData().getString("encryptPassword");

            // Parses mPayInfo again on each request; its "data" object and "sign" string are sent
            // with the hash and mPayType.
            JSONObject payInfoJson = new JSONObject(mPayInfo);
            DataInterface.payRscoins(this, payInfoJson.getJSONObject("data"), payInfoJson.getString("sign"),
                    encryptPassword, mPayType, null);
        } catch (JSONException e) {
            // A missing or malformed field in the pay info ends the flow with a failure report
            // instead of a request.
            mRLRoot.setVisibility(View.INVISIBLE);
            mPayResultCallBack.payFail("支付失败");
            finishActivity();
        }
    }


    private void parseRSCoinPay(String result) {
        try {
            if (result != null) {
                final RSRightPayResultEntity payResultEntity = JsonParserUtil.getSingleBean(result, RSRightPayResultEntity.class);
                // "0000" is the only code treated as success.
                if (payResultEntity != null && "0000".equals(payResultEntity.getCode())) {
                    //验证密码通过
                    mPayKeyboard.setSuccess(true);
                    // The success callback and the close wait for the tick animation to end, so
                    // the user sees the check mark first.
                    mPayKeyboard.addOnAnimatorListener(new TickAnimatorListener.TickAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(TickView tickView) {
                            super.onAnimationEnd(tickView);
                            if (mPayResultCallBack != null)
                                mPayResultCallBack.paySuccess(payResultEntity);
                            finishActivity();
                        }
                    });
                } else if (payResultEntity.getMsg() != null && !payResultEntity.getMsg().equals("")) {
                    if (mPayResultCallBack != null) {
                        mPayResultCallBack.payFail(payResultEntity.getMsg());
                        finishActivity();
                    }
                } else {
                    if (mPayResultCallBack != null) {
                        mPayResultCallBack.payFail("支付失败");
                        finishActivity();
                    }
                }
            } else {
                // The failure branches close the screen only when a callback is registered; with
                // none set, the screen stays open.
                if (mPayResultCallBack != null) {
                    mPayResultCallBack.payFail("缺少支付参数");
                    finishActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mPayResultCallBack != null) {
                mPayResultCallBack.payFail("缺少支付参数");
                finishActivity();
            }
        }
    }


    @Override
    public void onSuccess(String result, int requestId) {
        // Only request id 3, the pay request, is handled; other ids are ignored.
        switch (requestId) {
            case 3:
                parseRSCoinPay(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int error_type) {
        // Unlike the branches in parseRSCoinPay, this one closes the screen even when no callback
        // is set.
        if (mPayResultCallBack != null)
            mPayResultCallBack.payFail("网络或系统异常");
        finishActivity();
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    public static void setPayResultCallBack(PayResultCallBack payResultCallBack) {
        mPayResultCallBack = payResultCallBack;
    }

    @Override
    public void onInputComplete(Object password) {
        mIsKeyBoardFinishActivity = false;
        //开始loading
        mPayKeyboard.setLoading(true);
        mPayKeyboard.setFocusable(false);
        mTVContent.setText("数据加密中...   ");
        //加密过程
        String encryptPassword = SHAUtil.ShaEccrypt(mPayKeyboard.getDecryptedPassword(password));
        Message message = new Message();
        message.what = PAY_RSRIGHT_INFO_ENCRYPT;
        Bundle bundle = new Bundle();
        bundle.putString("encryptPassword", encryptPassword);
        message.setData(bundle);
        // With two 600 ms hops, the pay request goes out about 1200 ms after input is complete.
        setProcessState(message);

        // Separately, 2000 ms after input, this thread puts the keyboard into its failure state on
        // the UI thread, shows an expired-code toast and clears the keyboard, whatever the request
        // has returned by then.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(2000);
                    NewRsRightPayBackUpActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPayKeyboard.setFail("支付失败，现在重试？");
                            ToastUtil.showNormal(NewRsRightPayBackUpActivity.this, Gravity.TOP, "验证码已经失效，请重试！", Toast.LENGTH_LONG);
                            mPayKeyboard.clear();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onInputCancel() {
        // Cancelling on the keyboard is, together with a result or error, one of the ways the
        // screen closes, since the back key is consumed.
        finishActivity();
    }

    @Override
    public void onPasswordForget() {
        // Forgetting the password opens the password setup screen.
        setPayPassword();
    }

    @Override
    public void onSendSMSCode() {
        // After confirming that the code was sent, the keyboard starts its resend countdown; the
        // voice code below works the same way.
        ToastUtil.showNormal(this, Gravity.TOP, "短信验证码发送成功！", Toast.LENGTH_LONG);
        mPayKeyboard.smsCodeCountDown();
    }

    @Override
    public void onSendVoiceCode() {
        ToastUtil.showNormal(this, Gravity.TOP, "语音验证码发送成功！", Toast.LENGTH_LONG);
        mPayKeyboard.voiceCodeCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 设置交易密码
     */
    private void setPayPassword() {
        try {
            JSONObject payInfoJson = new JSONObject(mPayInfo);
            Intent intent = new Intent(this, SettingPasswordActivity.class);
            intent.putExtra("phone", payInfoJson.getString("phone"));
            intent.putExtra("userId", payInfoJson.getString("userId"));
            intent.putExtra("token", payInfoJson.getString("token"));
            // Request code 666 marks the password setup screen; its phone, userId and token come
            // from mPayInfo.
            startActivityForResult(intent, 666);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        // Dismisses the keyboard popup before the activity finishes and drops the reference.
        if (mPayKeyboard != null && mPayKeyboard.isShowing()) {
            mPayKeyboard.dismiss();
            mPayKeyboard = null;
        }
        finish();
        // Replaces the default close transition with the library's own show and dismiss
        // animations.
        overridePendingTransition(R.anim.rspay_anim_show, R.anim.rspay_anim_dismiss);
    }
}
