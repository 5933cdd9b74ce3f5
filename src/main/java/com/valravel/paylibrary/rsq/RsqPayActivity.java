/*
 * A full-screen payment step for one order. It reads a JSON pay-info string and a pay type from
 * the launching Intent and shows a password keyboard. It hashes the entered password and sends it,
 * together with the order's data and sign, through DataInterface. The outcome goes to a static
 * PayResultCallBack before the screen closes. The steps are chained through MyHandler messages,
 * each posted with a 500 ms delay: wait-input shows the keyboard, encrypt updates the status text,
 * and wait-pay sends the request. The callback must be set with setPayResultCallBack before
 * launch.
 */
package com.valravel.paylibrary.rsq;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.activity.SettingPasswordActivity;
import com.valravel.paylibrary.entity.RSPayResultEntity;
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

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 人生啤支付界面
 */
public class RsqPayActivity extends Activity implements HttpCenter.XCallBack, IKeyBoardCallback {
    private PayKeyboard mPayKeyboard;// 支付密码框
    /**
     * Static, so it is shared by all instances and stays set after the activity finishes until it
     * is replaced.
     */
    private static PayResultCallBack mPayResultCallBack;//支付的结果回调监听

    public Handler mHandler;
    /**
     * Message codes for the three steps, which run in the order 1, 2, 3.
     */
    private static final int PAY_RSCOIN_WAIT_INPUT = 1;
    private static final int PAY_RSCOIN_INFO_ENCRYPT = 2;
    private static final int PAY_RSCOIN_WAIT_PAY = 3;

    private boolean mIsKeyBoardFinishActivity = false;
    private TextView mTVContent;
    private String mPayInfo = null;// 订单信息
    private RelativeLayout mRLRoot;// 根布局Layout
    private String mPayType = null;
    private String mOrderNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rscoin_pay);
        init();
    }

    private void init() {
        // Initialises xUtils with the application context before any view or request setup.
        x.Ext.init(getApplication());//初始化xutils
        // The order matters: the params come first because initKeyBoard reads mOrderNo, and the
        // handler must exist before initRsCoin posts its first message.
        intPayParams();
        initHandler();
        initComponent();
        initKeyBoard();
        initRsCoin();
    }

    private void initComponent() {
        //判断键盘状态是面的颜色设置
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(ColorUtil.navigationBarColor);
        }
        mRLRoot = (RelativeLayout) findViewById(R.id.act_loading_params_rl);
        mTVContent = (TextView) findViewById(R.id.loading_layout_content);

    }

    // 处理状态
    private void setProcessState(Message msg) {
        // Every step is delayed by 500 ms, so the request goes out about 1000 ms after input is
        // complete, after two hops.
        mHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * 获取传过来的参数
     */
    private void intPayParams() {
        Intent intent = getIntent();
        mPayInfo = intent.getStringExtra("payInfo");
        mPayType = intent.getStringExtra("payType");
        try {
            // If parsing fails or orderNo is missing, mOrderNo stays null and the keyboard keeps
            // its default theme.
            JSONObject jsonObject = new JSONObject(mPayInfo);
            mOrderNo = jsonObject.getString("orderNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化键盘数据
     */
    private void initKeyBoard() {
        mPayKeyboard = new PayKeyboard(this);
        mPayKeyboard.setPasswordCallback(this);
        mPayKeyboard.setIsBackgroundBlur(false);
        // The keyboard neither closes on an outside touch nor takes focus.
        mPayKeyboard.setOutsideTouchable(false);
        mPayKeyboard.setFocusable(false);

        // An order number starting with "8", for example "8123", switches the keyboard theme; null
        // and any other prefix keep the default.
        if(mOrderNo != null && mOrderNo.startsWith("8")){
            mPayKeyboard.setRiceTheme();
        }

    }

    private void initHandler() {
        mHandler = new MyHandler(this);
    }

    private void payRSCoinWaitInput(Message msg) {
        // Runs 500 ms after onCreate; the loading layout is hidden while the keyboard is up.
        mPayKeyboard.show();
        mRLRoot.setVisibility(View.INVISIBLE);
    }

    private void initRsCoin() {
        Message msg = new Message();
        msg.what = PAY_RSCOIN_WAIT_INPUT;
        setProcessState(msg);
        mIsKeyBoardFinishActivity = true;
    }

    // Rsb支付下一步：RSB支付信息编码
    private void payRSCoinInfoEncrypt(Message msg) {
        // Only updates the status text and passes the hashed password on to the next step
        // unchanged.
        mTVContent.setText("正在支付中...   ");
        try {
            String encryptPassword = msg.getData().getString("encryptPassword");
            Message rsbWaitPay = new Message();
            rsbWaitPay.what = PAY_RSCOIN_WAIT_PAY;
            Bundle data = new Bundle();
            data.putString("encryptPassword", encryptPassword);
            rsbWaitPay.setData(data);
            setProcessState(rsbWaitPay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void payRSCoinWaitPay(Message msg) {
        try {
            String encryptPassword = msg.getData().getString("encryptPassword");
            // payInfo is parsed again here. Its "data" object and "sign" string are sent with the
            // hash and the pay type, and this activity is passed in as the callback. A missing key
            // lands in the catch block, which reports failure and closes.
            JSONObject jsonObject = new JSONObject(mPayInfo);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            String jsonSign = jsonObject.getString("sign");
            DataInterface.payRscoins(this, jsonData, jsonSign, encryptPassword, mPayType, null);
        } catch (JSONException e) {
            mRLRoot.setVisibility(View.INVISIBLE);
            if (mPayResultCallBack != null) {
                mPayResultCallBack.payFail("支付失败");
            }
            finishActivity();
        }
    }

    // 解析Rsb支付结果
    private void parseRSCoinPay(String res) {
        try {
            if (res != null) {
                final RSPayResultEntity payResultEntity = JsonParserUtil.getSingleBean(res, RSPayResultEntity.class);
                // Only the code "0000" counts as success. Both the callback and the close wait
                // until the keyboard's tick animation ends.
                if (payResultEntity != null && "0000".equals(payResultEntity.getCode())) {
                    mPayKeyboard.setSuccess(true);
                    mPayKeyboard.addOnAnimatorListener(new TickAnimatorListener.TickAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(TickView view) {
                            super.onAnimationEnd(view);
                            if (mPayResultCallBack != null) {
                                mPayResultCallBack.paySuccess(payResultEntity);
                            }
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
                // A null response, or any exception while parsing, reports the missing-parameters
                // message.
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
    public void onSuccess(String result, int type) {
        // Only responses tagged type 3 are parsed; every other type is ignored.
        if (type != 3) {
            return;
        }
        parseRSCoinPay(result);
    }

    @Override
    public void onError(Throwable throwable, int type) {
        // Any request error, whatever its type, reports a network or system failure and closes the
        // screen.
        if (mPayResultCallBack != null) {
            mPayResultCallBack.payFail("网络或系统异常");
        }
        finishActivity();
    }

    @Override
    public void onCancelled(int type) {

    }

    /**
     * Call this before starting the activity; it replaces any earlier callback.
     */
    public static void setPayResultCallBack(PayResultCallBack callBack){
        mPayResultCallBack = callBack;
    }

    @Override
    public void onInputComplete(Object password) {
        mIsKeyBoardFinishActivity = false;
        // The keyboard switches to loading and stops taking focus before hashing, so no second
        // entry is taken.
        mPayKeyboard.setLoading(true);
        mPayKeyboard.setFocusable(false);
        mTVContent.setText("数据加密中...   ");
        // The keyboard decrypts the password and SHAUtil hashes it; only the hash travels in the
        // message bundles.
        String encryptPassword = SHAUtil.ShaEccrypt(mPayKeyboard.getDecryptedPassword(password));
        Message msg = new Message();
        msg.what = PAY_RSCOIN_INFO_ENCRYPT;
        Bundle data = new Bundle();
        data.putString("encryptPassword", encryptPassword);
        msg.setData(data);
        setProcessState(msg);
    }

    @Override
    public void onSendSMSCode() {

    }

    @Override
    public void onSendVoiceCode() {

    }

    @Override
    public void onInputCancel() {
        // Cancelling reports payCancel and closes without sending any request.
        if (mPayResultCallBack != null) {
            mPayResultCallBack.payCancel();
        }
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
            // Opens the password-setting screen with phone, userId and token taken from payInfo.
            // If any of these keys is missing, nothing opens. The result comes back in
            // onActivityResult.
            JSONObject payInfoObject = new JSONObject(mPayInfo);
            Intent setPasswdIntent = new Intent(RsqPayActivity.this, SettingPasswordActivity.class);
            setPasswdIntent.putExtra("phone", payInfoObject.getString("phone"));
            setPasswdIntent.putExtra("userId", payInfoObject.getString("userId"));
            setPasswdIntent.putExtra("token", payInfoObject.getString("token"));
            startActivityForResult(setPasswdIntent, 666);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A static nested class holding a weak reference, so that queued delayed messages do not keep
     * the activity alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<RsqPayActivity> mActivity;

        public MyHandler(RsqPayActivity activity) {
            mActivity = new WeakReference<RsqPayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each code calls its step on the activity; unknown codes are ignored.
            switch (msg.what) {
                case PAY_RSCOIN_WAIT_INPUT:
                    mActivity.get().payRSCoinWaitInput(msg);
                    break;
                case PAY_RSCOIN_INFO_ENCRYPT:
                    mActivity.get().payRSCoinInfoEncrypt(msg);
                    break;
                case PAY_RSCOIN_WAIT_PAY:
                    mActivity.get().payRSCoinWaitPay(msg);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the keyboard is showing, touches never reach this activity's own views.
        if (mPayKeyboard != null && mPayKeyboard.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the flow ends only through a keyboard cancel, a payment
        // result or an error.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        // The keyboard is dismissed and cleared first, which returns touch dispatch to normal; any
        // later call skips this block.
        if (mPayKeyboard != null && mPayKeyboard.isShowing()) {
            mPayKeyboard.dismiss();
            mPayKeyboard = null;
        }
        RsqPayActivity.this.finish();
        // The custom exit animation is applied right after finish.
        overridePendingTransition(R.anim.rspay_anim_show, R.anim.rspay_anim_dismiss);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10012 from the password screen closes this activity as well; any other
        // result leaves it open.
        if (resultCode == 10012) {
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages stops a delayed step from running after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
