/*
 * Runs a password-protected coin payment as three Handler-driven steps. setProcessState waits 600
 * ms on a new thread before delivering each step's message to mHandler on the main thread.
 * WAIT_INPUT shows the PayKeyboard. Finished input is hashed with SHAUtil and goes to
 * INFO_ENCRYPT, which passes the hash on to WAIT_PAY. WAIT_PAY reads "data" and "sign" from the
 * payInfo extra and calls DataInterface.payRscoins. The server reply (request code 3) or an error
 * is reported to the static PayResultCallBack, and the screen then finishes.
 * mIsKeyBoardFinishActivity decides whether closing the keyboard counts as a user cancel.
 */
package com.valravel.paylibrary.rscoin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.RSPayResultEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.keybroad.IPasswordCallback;
import com.valravel.paylibrary.keybroad.PayKeyboard;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.SHAUtil;
import com.ta.utdid2.android.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 描述：进入支付过渡界面，调用支付接口支付
 */
public class RsCoinPayActivity extends Activity implements HttpCenter.XCallBack, IPasswordCallback {

    //RSCoin支付相关状态
    private static final int PAY_RSCOIN_WAIT_INPUT = 1;
    /**
     * These values are used as Message.what codes and dispatched in initHandler.
     */
    private static final int PAY_RSCOIN_INFO_ENCRYPT = 2;
    private static final int PAY_RSCOIN_WAIT_PAY = 3;
    /**
     * Created with the no-argument Handler constructor during onCreate, so it is bound to the main
     * looper and its steps run on the UI thread.
     */
    public Handler mHandler;

    private RelativeLayout mRLRoot;

    private String mPayInfo = null;

    private PayKeyboard mPayKeyboard;
    private String mPayType = null;
    private static PayResultCallBack mPayResultCallBack;
    /**
     * True while the keyboard stands for the whole flow, so dismissing it reports payCancel and
     * closes the screen. onInputComplete clears it first so its own dismiss does not count as a
     * cancel.
     */
    private boolean mIsKeyBoardFinishActivity = false;
    private TextView mTVContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rscoin_pay);

        // Initializes xUtils with the application context before any HTTP request is made through
        // it.
        x.Ext.init(getApplication());

        initComponent();

        intPayParams();

        initKeyBorad();

        // initHandler must come before initRsCoin, because initRsCoin schedules a message to
        // mHandler.
        initHandler();

        initRsCoin();
    }

    private void initComponent() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        mRLRoot = findViewById(R.id.act_loading_params_rl);
        mTVContent = findViewById(R.id.loading_layout_content);

    }

    private void initRsCoin() {
        Message message = new Message();
        message.what = PAY_RSCOIN_WAIT_INPUT;
        setProcessState(message);
        // Set right after scheduling; the keyboard appears 600 ms later, so the flag is already
        // true when it can be dismissed.
        mIsKeyBoardFinishActivity=true;

    }

    /**
     * Each call starts its own thread, sleeps 600 ms and then sends the message. A full run from
     * input to network call therefore waits about 1.2 s across two hops.
     */
    private void setProcessState(final Message message) {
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
    }

    private void initKeyBorad() {
        mPayKeyboard = new PayKeyboard(RsCoinPayActivity.this);
        mPayKeyboard.setPasswordCallback(RsCoinPayActivity.this);
        mPayKeyboard.setIsBackgroundBlur(false);
        mPayKeyboard.setOutsideTouchable(false);
        // A dismiss while the flag is true means the user left without paying: report payCancel if
        // a callback is set, then finish.
        mPayKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mIsKeyBoardFinishActivity){
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payCancel();
                    }
                    finishActivity();
                }
            }
        });
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case PAY_RSCOIN_WAIT_INPUT:
                        payRSCoinWaitInput(message);
                        break;
                    case PAY_RSCOIN_INFO_ENCRYPT:
                        payRSCoinInfoEncrypt(message);
                        break;
                    case PAY_RSCOIN_WAIT_PAY:
                        payRSCoinWaitPay(message);
                        break;
                }
            }
        };

    }

    /**
     * 等待密码输入
     *
     * @param message
     */
    private void payRSCoinWaitInput(Message message) {
        mPayKeyboard.show();
        // The progress layout is hidden while the keyboard is up and shown again when work starts.
        mRLRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * 信息加密
     *
     * @param message
     */
    private void payRSCoinInfoEncrypt(Message message) {
        // This step only shows the status text, copies the hash into a new WAIT_PAY message and
        // schedules it; no further transformation is done here.
        mRLRoot.setVisibility(View.VISIBLE);
        mTVContent.setText("正在支付中...   ");
        try {
            String encryptPassword = message.getData().getString("encryptPassword");
            Message newMessage = new Message();
            newMessage.what = PAY_RSCOIN_WAIT_PAY;
            Bundle bundle = new Bundle();
            bundle.putString("encryptPassword", encryptPassword);
            newMessage.setData(bundle);
            setProcessState(newMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 组装参数 调起服务器支付
     *
     * @param message
     */
    private void payRSCoinWaitPay(Message message) {
        try {
            String encryptPassword = message.getData().getString("encryptPassword");

            // A missing or malformed payInfo, "data" or "sign" throws JSONException, which hides
            // the progress, reports "支付失败" and finishes.
            JSONObject payRscoinParams = new JSONObject(mPayInfo);
            JSONObject dataJSon = payRscoinParams.getJSONObject("data");
            String sign = payRscoinParams.getString("sign");
            // The reply arrives in onSuccess with request code 3, or in onError.
            DataInterface.payRscoins(RsCoinPayActivity.this, dataJSon, sign, encryptPassword, mPayType, null);
        } catch (JSONException e) {
            mRLRoot.setVisibility(View.INVISIBLE);
            if(mPayResultCallBack!=null){
                mPayResultCallBack.payFail("支付失败");
            }
            finishActivity();
        }
    }


    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 3://兑币接口回调
                parseRSCoinPay(result);
                break;
        }

    }

    /**
     * 解析兑币支付结果
     *
     * @param value
     */
    private void parseRSCoinPay(String value) {
        try {
            if (value != null) {
                RSPayResultEntity rsPayResult = JsonParserUtil.getSingleBean(value, RSPayResultEntity.class);
                // Only code "0000" counts as success. Otherwise the server's msg is passed on when
                // it is non-empty, or a generic failure text when it is not.
                if ((rsPayResult != null) && (rsPayResult.getCode().equals("0000"))) {
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.paySuccess(rsPayResult);
                    }
                } else {
                    if (rsPayResult.getMsg() != null && !rsPayResult.getMsg().equals("")) {
                        if(mPayResultCallBack!=null){
                            mPayResultCallBack.payFail(rsPayResult.getMsg());
                        }
                    } else {
                        if(mPayResultCallBack!=null){
                            mPayResultCallBack.payFail("支付失败");
                        }
                    }
                }
            } else {
                if(mPayResultCallBack!=null){
                    mPayResultCallBack.payFail("缺少支付参数");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(mPayResultCallBack!=null){
                mPayResultCallBack.payFail("缺少支付参数");
            }
        }
        // Runs on every path, so one reply always ends the screen.
        finishActivity();
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // The connection state picks the failure text; the screen finishes even when no callback
        // is set.
        if(mPayResultCallBack!=null){
            if (NetworkUtils.isConnected(RsCoinPayActivity.this)){
                mPayResultCallBack.payFail("系统异常");
            }else{
                mPayResultCallBack.payFail("网络异常");
            }
        }
        finishActivity();
    }

    public static void setPayResultCallBack(PayResultCallBack payResultCallBack){
        mPayResultCallBack = payResultCallBack;
    }

    @Override
    public void onInputComplete(Object object) {
        // Cleared before dismiss so the dismiss listener does not report payCancel for a completed
        // input.
        mIsKeyBoardFinishActivity = false;
        mPayKeyboard.dismiss();
        mRLRoot.setVisibility(View.VISIBLE);
        mTVContent.setText("数据加密中...   ");
        // The keyboard's object is decrypted to the plain password and hashed at once; only the
        // hash travels in later messages.
        String ShaPassword = SHAUtil.ShaEccrypt(mPayKeyboard.getDecryptedPassword(object));
        Message message = new Message();
        message.what = PAY_RSCOIN_INFO_ENCRYPT;
        Bundle bundle = new Bundle();
        bundle.putString("encryptPassword", ShaPassword);
        message.setData(bundle);
        setProcessState(message);

    }

    @Override
    public void onInputCancel() {
        // Finishes directly; no callback method is called on this path.
        finishActivity();
    }

    @Override
    public void onPasswordForget() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user can only leave through the keyboard or the payment
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity(){
        finish();
        // Applies the library's own exit animation after finish.
        overridePendingTransition(R.anim.rspay_anim_show, R.anim.rspay_anim_dismiss);
    }

}
