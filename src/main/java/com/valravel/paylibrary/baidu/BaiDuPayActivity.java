package com.valravel.paylibrary.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.BaiduConsumeEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.keybroad.OnKeyBoardListener;
import com.valravel.paylibrary.keybroad.VerifyPayKeyboard;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.view.trickView.TickAnimatorListener;
import com.valravel.paylibrary.view.trickView.TickView;

import org.json.JSONObject;

/**
 * 百度支付：extras "payInfo"（含 data、sign、phone、orderNo）与 "payType"。未授权时先用短信验证码完成
 * 百度授权，再发送支付短信验证码，输入后提交扣款；结果经 setPayResultCallBack 设置的回调返回。
 */
public class BaiDuPayActivity extends Activity implements HttpCenter.XCallBack {

    private static final String CODE_OK = "0000";

    private static PayResultCallBack mPayResultCallBack;

    private RelativeLayout mRLRoot;
    private TextView mTVContent;
    private VerifyPayKeyboard mKeyboard;
    private String mPayInfo;
    private String mPayType;
    private String mPhone;
    private boolean mAuthorizing;
    private boolean mFinished;

    public static void setPayResultCallBack(PayResultCallBack payResultCallBack) {
        mPayResultCallBack = payResultCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rscoin_pay);
        mRLRoot = findViewById(R.id.act_loading_params_rl);
        mTVContent = findViewById(R.id.loading_layout_content);
        mPayInfo = getIntent().getStringExtra("payInfo");
        mPayType = getIntent().getStringExtra("payType");
        String orderNo = null;
        try {
            JSONObject payInfo = new JSONObject(mPayInfo);
            mPhone = payInfo.getString("phone");
            orderNo = payInfo.optString("orderNo", null);
        } catch (Exception e) {
            fail("缺少支付参数");
            return;
        }
        mKeyboard = new VerifyPayKeyboard(this);
        mKeyboard.setPasswordCallback(new OnKeyBoardListener() {
            @Override
            public void onInputComplete(Object data) {
                mKeyboard.setLoading(true);
                String code = mKeyboard.getDecryptedPassword(data);
                if (mAuthorizing) {
                    DataInterface.authorization(BaiDuPayActivity.this, mPhone, code);
                } else {
                    consume(code);
                }
            }

            @Override
            public void onInputCancel() {
                if (mPayResultCallBack != null) {
                    mPayResultCallBack.payCancel();
                }
                finishActivity();
            }

            @Override
            public void onSendSMSCode() {
                mKeyboard.smsCodeCountDown();
                sendCode();
            }
        });
        mKeyboard.setIsBackgroundBlur(false);
        mKeyboard.setOutsideTouchable(false);
        mKeyboard.setFocusable(false);
        mKeyboard.setPasswordLength(6);
        mKeyboard.setSendPhone(mPhone);
        if (orderNo != null && orderNo.startsWith("8")) {
            mKeyboard.setRiceTheme();
        }
        mTVContent.setText("正在查询授权...   ");
        DataInterface.isAuthorization(this, mPhone);
    }

    private void sendCode() {
        if (mAuthorizing) {
            DataInterface.sendBaiduVerifySMS(this, mPhone);
        } else {
            DataInterface.sendBaiduConsumeSMS(this, mPhone);
        }
    }

    private void showKeyboard(String title) {
        mKeyboard.setTitle(title);
        mKeyboard.setLoading(false);
        mKeyboard.smsCodeCountDown();
        sendCode();
        mRLRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mFinished) {
                    mKeyboard.show();
                    mRLRoot.setVisibility(View.INVISIBLE);
                }
            }
        }, 500);
    }

    private void consume(String verifyCode) {
        try {
            JSONObject payInfo = new JSONObject(mPayInfo);
            DataInterface.baiduConsume(this, payInfo.getJSONObject("data"), payInfo.getString("sign"), verifyCode, mPayType);
        } catch (Exception e) {
            fail("缺少支付参数");
        }
    }

    @Override
    public void onSuccess(String result, int channelMark) {
        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (Exception e) {
            fail("支付失败");
            return;
        }
        boolean ok = CODE_OK.equals(json.optString("code"));
        String msg = json.optString("msg", "");
        switch (channelMark) {
            case DataInterface.request_baidu_is_authorization_mark:
                mAuthorizing = !ok;
                showKeyboard(mAuthorizing ? "百度钱包授权验证" : "百度支付验证");
                break;
            case DataInterface.request_baidu_authorization_mark:
                if (ok) {
                    mAuthorizing = false;
                    mKeyboard.clear();
                    mKeyboard.setTitle("百度支付验证");
                    mKeyboard.setLoading(false);
                    sendCode();
                } else {
                    mKeyboard.clear();
                    mKeyboard.setFail(msg);
                }
                break;
            case DataInterface.request_baidu_consume_mark:
                if (ok) {
                    final BaiduConsumeEntity entity = JsonParserUtil.getSingleBean(json.optString("data"), BaiduConsumeEntity.class);
                    mKeyboard.setSuccess(true);
                    mKeyboard.addOnAnimatorListener(new TickAnimatorListener.TickAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(TickView tickView) {
                            super.onAnimationEnd(tickView);
                            if (mPayResultCallBack != null) {
                                mPayResultCallBack.paySuccess(entity);
                            }
                            finishActivity();
                        }
                    });
                } else {
                    fail(msg.isEmpty() ? "支付失败" : msg);
                }
                break;
            default:
                if (!ok && !msg.isEmpty()) {
                    com.valravel.paylibrary.util.ToastUtil.showError(this, msg);
                }
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int channelMark) {
        fail("网络异常，请检查网络");
    }

    @Override
    public void onCancelled(int channelMark) {
        fail("支付失败");
    }

    private void fail(String message) {
        if (mPayResultCallBack != null) {
            mPayResultCallBack.payFail(message);
        }
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        if (mKeyboard != null && mKeyboard.isShowing()) {
            mKeyboard.dismiss();
        }
        finish();
        overridePendingTransition(R.anim.rspay_anim_show, R.anim.rspay_anim_dismiss);
    }
}
