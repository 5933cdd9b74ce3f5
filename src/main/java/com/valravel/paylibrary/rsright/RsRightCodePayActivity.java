/*
 * Runs a two-step payment screen: a password keyboard, then a verification-code keyboard, then a
 * payment request whose outcome goes to a static PayResultCallBack. Each step posts a Message
 * through setProcessState, which waits 600 ms on a worker thread before the main-thread handler
 * dispatches it by its what value. The states run in the order WAIT_INPUT, INFO_ENCRYPT and
 * WAIT_PAY, then CODE_PAY once the code is typed. Network replies arrive through the
 * HttpCenter.XCallBack methods and are routed by request code: 19 goes to the code-request parser,
 * which swaps the keyboards, and 3 goes to the payment parser. The hashed password is kept in a
 * field because the code request, code resends and the final payment all send it.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.activity.SettingPasswordActivity;
import com.valravel.paylibrary.entity.RSRightPayResultEntity;
import com.valravel.paylibrary.entity.SXRightPayCodeEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.keybroad.OnKeyBoardListener;
import com.valravel.paylibrary.keybroad.PayKeyboard;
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
 * Implements XCallBack so DataInterface calls that are given this activity deliver their replies
 * to onSuccess, onError and onCancelled below.
 */
public class RsRightCodePayActivity extends Activity implements HttpCenter.XCallBack {
    private RelativeLayout mRLRoot;
    private TextView mTVContent;
    /**
     * Created in initHandler on the main thread, so messages sent from setProcessState's worker
     * threads are handled on the UI thread.
     */
    public Handler mHandler;

    private String mPayInfo = null;
    private String mPayType = null;
    /**
     * Static, so it is shared by every instance of the activity; set it through
     * setPayResultCallBack before the activity starts.
     */
    private static PayResultCallBack mPayResultCallBack;
    private PayKeyboard mPayKeyboard;
    private VerifyPayKeyboard mNewPayKeyboard;
    /**
     * Message what values for the handler states; each state's handler posts the next, in the
     * order 1, 2, 3, then 4 after the code keyboard completes.
     */
    private static final int PAY_RSRIGHT_WAIT_INPUT = 1;
    private static final int PAY_RSRIGHT_INFO_ENCRYPT = 2;
    private static final int PAY_RSRIGHT_WAIT_PAY = 3;
    private static final int PAY_RSRIGHT_CODE_PAY = 4;

    private String mUserId;
    private String mPhone;
    private String mOrderNo;
    /**
     * SHA hash of the typed password, stored in payRSCoinWaitPay and reused by the SMS and voice
     * resend buttons and by payRscoins.
     */
    private String mEncryptPassword;

    /**
     * Channel argument passed to getSXRightPayCode to pick SMS or voice delivery of the code.
     */
    private static final int SEND_CODE_TYPE_SMS = 1;
    private static final int SEND_CODE_TYPE_VOICE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rscoin_pay);
        init();
    }

    /**
     * Order matters: intPayParams must run before initKeyBoard because the keyboard theme reads
     * mOrderNo, and initHandler must run before initRsCoin, whose delayed message is sent to
     * mHandler.
     */
    private void init() {
        x.Ext.init(getApplication());
        initComponent();
        intPayParams();
        initKeyBoard();
        initHandler();
        initRsCoin();
    }

    private void initComponent() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ColorUtil.navigationBarColor);
        }
        mRLRoot = findViewById(R.id.act_loading_params_rl);
        mTVContent = findViewById(R.id.loading_layout_content);
    }

    // Delivers the message to the handler after a short delay on a background thread.
    private void setProcessState(final Message message) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // If the sleep is interrupted the message is never sent, so the flow stalls in
                    // its current state.
                    sleep(600);
                    mHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Reads payInfo, a JSON string, and payType from the launching Intent. Keys are read in the
     * order phone, userId, orderNo, so a missing key stops parsing there and the later fields stay
     * null; the orderNo checks in the keyboard setup tolerate a null.
     */
    private void intPayParams() {
        Intent intent = getIntent();
        mPayInfo = intent.getStringExtra("payInfo");
        mPayType = intent.getStringExtra("payType");
        try {
            JSONObject json = new JSONObject(mPayInfo);
            mPhone = json.getString("phone");
            mUserId = json.getString("userId");
            mOrderNo = json.getString("orderNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initKeyBoard() {
        mPayKeyboard = new PayKeyboard(this);
        mPayKeyboard.setPasswordCallback(getKeyBoardListener());
        mPayKeyboard.setIsBackgroundBlur(false);
        mPayKeyboard.setOutsideTouchable(false);
        String keyboardTitle = "请输入支付密码（同" + getString(R.string.rs_money) + "）";
        mPayKeyboard.setTitle(keyboardTitle);
        mPayKeyboard.setFocusable(false);
        // Orders whose number starts with 8 get the alternate theme; a null mOrderNo keeps the
        // default one.
        if(mOrderNo!=null&&mOrderNo.startsWith("8")){
            mPayKeyboard.setRiceTheme();
        }
    }


    /**
     * Listener for the password keyboard: completion hashes the password and starts the
     * INFO_ENCRYPT step, cancel closes the screen, and the forgot link opens password setup.
     */
    private OnKeyBoardListener getKeyBoardListener() {
        return new OnKeyBoardListener() {
            @Override
            public void onInputComplete(Object data) {
                mPayKeyboard.setLoading(true);
                mPayKeyboard.setFocusable(false);
                mTVContent.setText("数据加密中...   ");

                // The password is read from the keyboard's data and hashed with SHAUtil; only the
                // hash is put in the message.
                String password = mPayKeyboard.getDecryptedPassword(data);
                String encryptPassword = SHAUtil.ShaEccrypt(password);

                android.os.Message message = new android.os.Message();
                message.what = PAY_RSRIGHT_INFO_ENCRYPT;
                Bundle bundle = new Bundle();
                bundle.putString("encryptPassword", encryptPassword);
                message.setData(bundle);
                setProcessState(message);
            }

            @Override
            public void onInputCancel() {
                finishActivity();
            }

            @Override
            public void onPasswordForget() {
                setPayPassword();
            }
        };
    }

    /**
     * Built only after the pay-code request succeeds, so mNewPayKeyboard is null before then; a
     * six-digit code completes input.
     */
    private void initCodeKeyBoard() {
        mNewPayKeyboard = new VerifyPayKeyboard(this);
        mNewPayKeyboard.setPasswordCallback(getCodeKeyBoardListener());
        mNewPayKeyboard.setIsBackgroundBlur(false);
        mNewPayKeyboard.setOutsideTouchable(false);
        String keyboardTitle = getString(R.string.sx_right_code_verify);
        mNewPayKeyboard.setTitle(keyboardTitle);
        mNewPayKeyboard.setFocusable(false);
        mNewPayKeyboard.setPasswordLength(6);
        if(mOrderNo!=null&&mOrderNo.startsWith("8")){
            mNewPayKeyboard.setRiceTheme();
        }
    }

    /**
     * Listener for the code keyboard: completion starts the CODE_PAY step with the typed code,
     * cancel closes the screen, and the two resend buttons request a new code.
     */
    private OnKeyBoardListener getCodeKeyBoardListener() {
        return new OnKeyBoardListener() {
            @Override
            public void onInputComplete(Object data) {

                mNewPayKeyboard.setLoading(true);
                mNewPayKeyboard.setFocusable(false);

                String safetyCode = mNewPayKeyboard.getDecryptedPassword(data);
                android.os.Message message = new android.os.Message();
                message.what = PAY_RSRIGHT_CODE_PAY;
                Bundle bundle = new Bundle();
                bundle.putString("code", safetyCode);
                message.setData(bundle);
                setProcessState(message);
            }

            @Override
            public void onInputCancel() {
                finishActivity();
            }

            @Override
            public void onSendSMSCode() {
                // Starts the countdown, then sends the stored password hash with the SMS channel;
                // the reply is handled by parseSXRightPayCode like the first request.
                mNewPayKeyboard.smsCodeCountDown();
                DataInterface.getSXRightPayCode(RsRightCodePayActivity.this, mUserId, mEncryptPassword, SEND_CODE_TYPE_SMS);
            }

            @Override
            public void onSendVoiceCode() {
                mNewPayKeyboard.voiceCodeCountDown();
                DataInterface.getSXRightPayCode(RsRightCodePayActivity.this, mUserId, mEncryptPassword, SEND_CODE_TYPE_VOICE);
            }
        };
    }

    /**
     * new Handler() with no Looper binds to the calling thread's Looper, here the main thread
     * since init runs from onCreate; unknown what values fall through the switch and are ignored.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case PAY_RSRIGHT_CODE_PAY:
                        payRSRightCodePay(msg);
                        break;
                    case PAY_RSRIGHT_WAIT_PAY:
                        payRSCoinWaitPay(msg);
                        break;

                    case PAY_RSRIGHT_INFO_ENCRYPT:
                        payRSCoinInfoEncrypt(msg);
                        break;

                    case PAY_RSRIGHT_WAIT_INPUT:
                        payRSCoinWaitInput(msg);
                        break;

                }
            }
        };
    }

    /**
     * Final step: re-parses mPayInfo for its data object and sign string and sends them with the
     * password hash, pay type and typed code; the reply arrives as request code 3. A malformed
     * payInfo reports failure and closes the screen.
     */
    private void payRSRightCodePay(Message msg) {
        try {
            String code = msg.getData().getString("code");

            JSONObject mPayJson = new JSONObject(mPayInfo);
            JSONObject mDataJson = mPayJson.getJSONObject("data");
            String mSignJson = mPayJson.getString("sign");

            DataInterface.payRscoins(this, mDataJson, mSignJson, mEncryptPassword, mPayType, code);
        } catch (JSONException e) {
            mRLRoot.setVisibility(View.INVISIBLE);
            mPayResultCallBack.payFail("支付失败");
            finishActivity();
        }
    }

    /**
     * Shows the password keyboard and hides the loading layout.
     */
    private void payRSCoinWaitInput(Message msg) {
        mPayKeyboard.show();
        mRLRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the flow: after 600 ms the handler shows the password keyboard.
     */
    private void initRsCoin() {
        android.os.Message message = new android.os.Message();
        message.what = PAY_RSRIGHT_WAIT_INPUT;
        setProcessState(message);
    }

    /**
     * Only updates the loading text and forwards the hash unchanged to WAIT_PAY, adding a second
     * 600 ms delay; the hashing itself already happened in the keyboard listener.
     */
    private void payRSCoinInfoEncrypt(Message msg) {
        mTVContent.setText("正在支付中...   ");
        try {
            String encryptPassword = msg.getData().getString("encryptPassword");
            android.os.Message message = new android.os.Message();
            message.what = PAY_RSRIGHT_WAIT_PAY;
            Bundle bundle = new Bundle();
            bundle.putString("encryptPassword", encryptPassword);
            message.setData(bundle);
            setProcessState(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the hash for later steps and requests a verification code by SMS; the result comes
     * back through onSuccess with request code 19.
     */
    private void payRSCoinWaitPay(android.os.Message msg) {
        try {
            mEncryptPassword = msg.getData().getString("encryptPassword");
            DataInterface.getSXRightPayCode(RsRightCodePayActivity.this, mUserId, mEncryptPassword, SEND_CODE_TYPE_SMS);
        } catch (Exception e) {
            mRLRoot.setVisibility(View.INVISIBLE);
            mPayResultCallBack.payFail("支付失败");
            finishActivity();
        }
    }

    /**
     * Handles the payment reply. A code of "0000" plays the success tick. Any other code with a
     * non-empty msg shows the msg as a toast and resets the code keyboard for another try. An
     * empty msg, a null result or any exception, including a null parsed entity, reports failure
     * and closes the screen.
     */
    private void parseRSCoinPay(String result) {
        try {
            if (result != null) {
                final RSRightPayResultEntity responseJson = JsonParserUtil.getSingleBean(result, RSRightPayResultEntity.class);
                if (responseJson != null && "0000".equals(responseJson.getCode())) {

                    mNewPayKeyboard.setSuccess(true);
                    // The callback and finish wait for the tick animation, so the screen closes
                    // only after the animation ends.
                    mNewPayKeyboard.addOnAnimatorListener(new TickAnimatorListener.TickAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(TickView view) {
                            super.onAnimationEnd(view);
                            if (mPayResultCallBack != null) {
                                mPayResultCallBack.paySuccess(responseJson);
                            }
                            finishActivity();
                        }
                    });

                } else {
                    // With a message, the screen stays open: the message is toasted and the code
                    // keyboard cleared for re-entry.
                    if (responseJson.getMsg() != null && !responseJson.getMsg().equals("")) {
                        if (mPayResultCallBack != null) {
                            ToastUtil.showNormal(this, Gravity.TOP, responseJson.getMsg(), Toast.LENGTH_LONG);
                            mNewPayKeyboard.setLoading(false);
                            mNewPayKeyboard.clear();
                        }
                    } else {
                        if (mPayResultCallBack != null) {
                            mPayResultCallBack.payFail("支付失败");
                            finishActivity();
                        }
                    }
                }
            } else {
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
    public void onSuccess(String result, int requestCode) {
        // Routes replies by the request code attached to each DataInterface call; other codes are
        // ignored.
        switch (requestCode) {
            case 19:
                parseSXRightPayCode(result);
                break;

            case 3:
                parseRSCoinPay(result);
                break;
        }
    }

    /**
     * A code of 0 means the code was sent: the password keyboard is dismissed and its dismiss
     * listener opens the code keyboard, so the swap happens only after the first popup is gone. On
     * failure the server msg, or a default text, is reported and the screen closes; exceptions are
     * only logged.
     */
    private void parseSXRightPayCode(String result) {
        try {
            SXRightPayCodeEntity responseJson = JsonParserUtil.getSingleBean(result, SXRightPayCodeEntity.class);
            if (responseJson.getCode() == 0) {

                mPayKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        initCodeKeyBoard();
                        mNewPayKeyboard.setSendPhone(mPhone);
                        mNewPayKeyboard.show();
                        // The countdown matches the SMS request already sent in payRSCoinWaitPay.
                        mNewPayKeyboard.smsCodeCountDown();
                    }
                });
                mPayKeyboard.dismiss();

            } else {
                if (responseJson.getMsg() != null && !responseJson.getMsg().equals("")) {

                    if (mPayResultCallBack != null) {
                        mPayResultCallBack.payFail(responseJson.getMsg());
                        finishActivity();
                    }
                } else {

                    if (mPayResultCallBack != null) {
                        mPayResultCallBack.payFail("支付失败");
                        finishActivity();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        if (mPayResultCallBack != null) {
            mPayResultCallBack.payFail("网络或系统异常");
        }
        finishActivity();
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    /**
     * Must be called before the activity starts; the static reference is held until it is
     * replaced.
     */
    public static void setPayResultCallBack(PayResultCallBack payResultCallBack) {
        mPayResultCallBack = payResultCallBack;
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
     * Opens password setup with phone, userId and token from payInfo under request code 666; if
     * any of those keys is missing, the exception is only logged and nothing is launched.
     */
    private void setPayPassword() {
        JSONObject json = null;
        try {
            json = new JSONObject(mPayInfo);
            Intent intent = new Intent(this, SettingPasswordActivity.class);
            intent.putExtra("phone", json.getString("phone"));
            intent.putExtra("userId", json.getString("userId"));
            intent.putExtra("token", json.getString("token"));
            startActivityForResult(intent, 666);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The back key is swallowed, so the screen closes only through a keyboard cancel or a payment
     * outcome.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every exit goes through here. The password keyboard is dismissed first so its popup does not
     * outlive the activity, then the exit animation is applied.
     */
    private void finishActivity() {
        if (mPayKeyboard != null && mPayKeyboard.isShowing()) {
            mPayKeyboard.dismiss();
            mPayKeyboard = null;
        }
        finish();
        overridePendingTransition(R.anim.rspay_anim_show, R.anim.rspay_anim_dismiss);
    }
}
