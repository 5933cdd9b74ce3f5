/*
 * Runs a password-confirmed payment screen. It reads the order JSON from the launching intent,
 * shows a PayKeyboard for the payment password, and passes the hashed password through a chain of
 * Handler messages to DataInterface.payRscoins. Each step is posted from a short-lived background
 * thread after a 600 ms pause, so the states WAIT_INPUT, INFO_ENCRYPT and WAIT_PAY run one after
 * another on the main thread. The network result comes back through HttpCenter.XCallBack and is
 * parsed into RSRightPayResultEntity. Success or failure is reported to the static
 * PayResultCallBack given through setPayResultCallBack, and the activity then finishes.
 */
package com.valravel.paylibrary.rsright;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.activity.SettingPasswordActivity;
import com.valravel.paylibrary.entity.RSRightPayResultEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.keybroad.IKeyBoardCallback;
import com.valravel.paylibrary.keybroad.PayKeyboard;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.ColorUtil;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.SHAUtil;
import com.valravel.paylibrary.view.trickView.TickAnimatorListener;
import com.valravel.paylibrary.view.trickView.TickView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class RsRightPayActivity extends Activity implements HttpCenter.XCallBack, IKeyBoardCallback {
    // Rs pay service
    private PayKeyboard mPayKeyboard;
    private RelativeLayout mRLRoot;
    private TextView mTVContent;

    // Common
    private String mPayInfo = null;
    private String mPayType = null;
    private String mOrderNo;
    /**
     * Static, so one callback is shared by every instance and stays set after this activity
     * finishes; it changes only on the next setPayResultCallBack call.
     */
    private static PayResultCallBack mPayResultCallBack;
    /**
     * Message codes for the three states handled by mHandler, in the order they run: show the
     * keyboard, relay the hashed password, send the payment request.
     */
    private static final int PAY_RSRIGHT_WAIT_INPUT = 1;
    private static final int PAY_RSRIGHT_INFO_ENCRYPT = 2;
    private static final int PAY_RSRIGHT_WAIT_PAY = 3;
    /**
     * Created on the main thread in initHandler, so messages sent from the delay threads are
     * handled on the main thread.
     */
    public Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rscoin_pay);
        init();
    }

    /**
     * Order matters: intPayParams must run before initKeyBoard, which reads mOrderNo to pick the
     * theme, and initHandler must run before initRsCoin, whose delayed message is sent through
     * mHandler.
     */
    private void init() {
        // 初始化Xutils
        x.Ext.init(getApplication());
        // 初始化控件
        initComponent();
        // 初始化基础参数
        intPayParams();
        // 初始化键盘
        initKeyBoard();
        // 初始化Handler
        initHandler();
        // 初始化微币参数
        initRsCoin();
    }

    private void initComponent() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Window.setNavigationBarColor exists only from API 21 (Lollipop), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getWindow().setNavigationBarColor(ColorUtil.navigationBarColor);
        mRLRoot = findViewById(R.id.act_loading_params_rl);
        mTVContent = findViewById(R.id.loading_layout_content);
    }

    /**
     * 设置状态流程
     *
     * @param message 下一个状态的Message对象
     */
    private void setProcessState(final Message message) {
        // The 600 ms pause runs on a worker thread so it does not block the UI, and sendMessage
        // hands the message back to mHandler's thread. If the sleep is interrupted, the stack is
        // printed and the message is never sent, so the flow stops in its current state.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(600);
                    mHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 初始化各个参数
     */
    private void intPayParams() {
        Intent intent = getIntent();
        mPayInfo = intent.getStringExtra("payInfo");
        mPayType = intent.getStringExtra("payType");
        try {
            // mPayInfo is the string from the intent extra "payInfo". On a JSONException, for
            // example when "orderNo" is absent, mOrderNo stays null and the keyboard keeps its
            // default theme.
            JSONObject object = new JSONObject(mPayInfo);
            mOrderNo = object.getString("orderNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化键盘
     */
    private void initKeyBoard() {
        this.mPayKeyboard = new PayKeyboard(this);
        this.mPayKeyboard.setPasswordCallback(this);
        this.mPayKeyboard.setIsBackgroundBlur(false);
        this.mPayKeyboard.setOutsideTouchable(false);
        this.mPayKeyboard.setTitle("请输入支付密码（同" + getString(R.string.rs_money) + "）");
        this.mPayKeyboard.setFocusable(false);
        // Order numbers that start with "8" switch the keyboard to setRiceTheme; for example
        // "8123" does and "7123" does not.
        if (mOrderNo != null && mOrderNo.startsWith("8")) this.mPayKeyboard.setRiceTheme();
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any other what code is ignored.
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
     * 微币支付 等待用户输入
     *
     * @param msg handleMessage 中的Message对象
     */
    private void payRSCoinWaitInput(Message msg) {
        this.mPayKeyboard.show();
        // The loading layout is hidden while the keyboard is on screen.
        mRLRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化微币
     */
    private void initRsCoin() {
        // First state of the flow, so the keyboard appears about 600 ms after onCreate.
        Message message = new Message();
        message.what = PAY_RSRIGHT_WAIT_INPUT;
        setProcessState(message);
    }

    /**
     * 微币支付 输入信息加密
     *
     * @param msg handleMessage 中的Message对象
     */
    private void payRSCoinInfoEncrypt(Message msg) {
        mTVContent.setText("正在支付中...   ");
        try {
            // Forwards the same string under the same key after another 600 ms. From input
            // complete to the request there are two delays, about 1.2 s in all.
            String encryptPassword = msg.getData().getString("encryptPassword");
            Message message = new Message();
            message.what = PAY_RSRIGHT_WAIT_PAY;
            Bundle bundle = new Bundle();
            bundle.putString("encryptPassword", encryptPassword);//用来过渡
            message.setData(bundle);
            setProcessState(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微币支付 正在支付
     *
     * @param msg handleMessage 中的Message对象
     */
    private void payRSCoinWaitPay(Message msg) {
        try {
            String encryptPassword = msg.getData().getString("encryptPassword");
            // The request sends the "data" object and the "sign" string from mPayInfo, plus the
            // hashed password and mPayType, and the reply arrives in onSuccess or onError. A
            // JSONException here, for example when "sign" is absent, ends the flow as a failure
            // before any request is sent.
            JSONObject object = new JSONObject(mPayInfo);
            DataInterface.payRscoins(this, object.getJSONObject("data"), object.getString("sign"), encryptPassword, mPayType, null);
        } catch (JSONException e) {
            mRLRoot.setVisibility(View.INVISIBLE);
            mPayResultCallBack.payFail("支付失败");
            finishActivity();
        }
    }

    /**
     * 支付结果
     *
     * @param rsRightResult 接口返回的支付结果
     */
    private void parseRSCoinPay(final String rsRightResult) {
        try {
            if (rsRightResult != null) {
                final RSRightPayResultEntity payResultEntity = JsonParserUtil.getSingleBean(rsRightResult, RSRightPayResultEntity.class);
                // Only code "0000" counts as success; any other code, or an entity that could not
                // be parsed, goes to the failure branch.
                if (payResultEntity != null && "0000".equals(payResultEntity.getCode())) {
                    //支付成功
                    mPayKeyboard.setSuccess(true);
                    // The callback and finish wait for the end of the keyboard's tick animation,
                    // so the user sees the success mark before the screen closes.
                    mPayKeyboard.addOnAnimatorListener(new TickAnimatorListener.TickAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(TickView tickView) {
                            super.onAnimationEnd(tickView);
                            if (mPayResultCallBack != null) mPayResultCallBack.paySuccess(payResultEntity);
                           finishActivity();
                        }
                    });
                } else {
                    // The server's msg is reported when it is non-empty; otherwise the generic
                    // "支付失败" is reported.
                    if (payResultEntity.getMsg() != null && !payResultEntity.getMsg().equals("")) {//支付失败
                        if (mPayResultCallBack != null) {
                            mPayResultCallBack.payFail(payResultEntity.getMsg());
                            finishActivity();
                        }
                    } else {//支付失败
                        if (mPayResultCallBack != null) {
                            mPayResultCallBack.payFail("支付失败");
                            finishActivity();
                        }
                    }
                }
            } else {
                // A null response body is reported as missing payment parameters.
                if (mPayResultCallBack != null) {
                    mPayResultCallBack.payFail("缺少支付参数");
                    finishActivity();
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or reporting is also reported as "缺少支付参数".
            e.printStackTrace();
            if (mPayResultCallBack != null) {
                mPayResultCallBack.payFail("缺少支付参数");
                finishActivity();
            }
        }
    }

    @Override
    public void onSendSMSCode() {
    }

    @Override
    public void onSendVoiceCode() {
    }

    @Override
    public void onCancelled(int type) {
    }

    @Override
    public void onSuccess(String result, int type) {
        // Only type 3, the payment result, is handled; other types are ignored.
        switch (type) {
            case 3://支付结果
                this.parseRSCoinPay(result);
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int type) {
        // Network or system failures are reported as "网络或系统异常", and the screen finishes whether or
        // not a callback is set.
        if (mPayResultCallBack != null) {
            mPayResultCallBack.payFail("网络或系统异常");
        }
        finishActivity();
    }

    /***
     * 设置回调接口方法
     *
     * @param callBack 支付结果回调
     */
    public static void setPayResultCallBack(PayResultCallBack callBack) {
        mPayResultCallBack = callBack;
    }

    @Override
    public void onInputComplete(Object secretText) {
        // The keyboard is locked and set to loading before hashing, so no further input is taken
        // while the flow runs.
        mPayKeyboard.setLoading(true);
        mPayKeyboard.setFocusable(false);
        mTVContent.setText("数据加密中...   ");
        // The plain password is recovered from the keyboard's secret text and passed through
        // SHAUtil.ShaEccrypt. Only that result is carried on in the message Bundle.
        String encryptPassword = SHAUtil.ShaEccrypt(mPayKeyboard.getDecryptedPassword(secretText));
        Message message = new Message();
        message.what = PAY_RSRIGHT_INFO_ENCRYPT;
        Bundle bundle = new Bundle();
        bundle.putString("encryptPassword", encryptPassword);//用来过渡
        message.setData(bundle);
        setProcessState(message);
    }

    @Override
    public void onInputCancel() {
        // Cancelling the keyboard closes the screen without calling the payment callback.
        finishActivity();
    }

    @Override
    public void onPasswordForget() {
        setPayPassword();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void setPayPassword() {
        try {
            // Reads phone, userId and token from mPayInfo and starts the password setup screen
            // with request code 666. If any of these is absent, a JSONException is thrown and
            // nothing opens.
            JSONObject object = new JSONObject(mPayInfo);
            Intent intent = new Intent(RsRightPayActivity.this, SettingPasswordActivity.class);
            intent.putExtra("phone", object.getString("phone"));
            intent.putExtra("userId", object.getString("userId"));
            intent.putExtra("token", object.getString("token"));
            startActivityForResult(intent, 666);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen closes only through a keyboard cancel, a payment
        // result or an error.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        // The keyboard is dismissed and released before finish so its popup does not outlive the
        // activity. overridePendingTransition is called right after finish so the custom
        // animations apply to this exit.
        if (mPayKeyboard != null && mPayKeyboard.isShowing()) {
            mPayKeyboard.dismiss();
            mPayKeyboard = null;
        }
        finish();
        overridePendingTransition(R.anim.rspay_anim_show, R.anim.rspay_anim_dismiss);
    }
}
