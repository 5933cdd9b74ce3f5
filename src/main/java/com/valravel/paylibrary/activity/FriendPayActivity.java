/*
 * Collects a friend's phone number so that friend can pay the current user's order. Order and
 * account values are parsed from the "payInfo" JSON extra. A tapped send first checks the typed
 * number locally, then asks the server whether it is registered (request code 13), and only then
 * sends the friend-pay request (request code 14). On success it notifies the static
 * PayResultCallBack, opens FriendPayResultActivity with the returned url and closes itself. The
 * callback is static, so it must be set through setPayResultCallBack before this screen starts,
 * and every instance shares it.
 */
package com.valravel.paylibrary.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.FriendPayResultEntity;
import com.valravel.paylibrary.entity.IsRegisterUserEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.ta.utdid2.android.utils.NetworkUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：好友兑换，输入手机号界面
 */
public class FriendPayActivity extends AppCompatActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * Static, so one registration serves every later instance until it is replaced; it is read
     * only when the friend-pay request succeeds.
     */
    private static PayResultCallBack mPayResultCallBack;
    private TextView mTVFriendPay, mTVPayMoney;
    private ImageView mIVBack;
    private EditText mETPhone;
    /**
     * The current user's own phone, used to block paying for oneself and sent as the first number
     * of the registration check.
     */
    private String mStrPhone;
    private String mStrToken, mStrUserId;
    private String mStrDecRsCountPay;
    private String mStrOrderNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_pay);

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // initData must run before initComponent, because initComponent shows mStrDecRsCountPay.
        initData();
        initComponent();
        initListener();
    }

    /**
     * "data" and "orderData" are both fetched before any field is set, so if either is missing
     * every field stays null and the amount shows its placeholder; if only "phone" is missing,
     * token, userId and orderId are already set but phone and amount stay null.
     */
    private void initData() {
        try {
            String strPayInfo = getIntent().getStringExtra("payInfo");

            JSONObject payInfoObject = new JSONObject(strPayInfo);
            JSONObject payInfoBody = payInfoObject.getJSONObject("data");
            JSONObject orderDataObject = payInfoObject.getJSONObject("orderData");

            mStrToken = payInfoObject.getString("token");
            mStrUserId = payInfoObject.getString("userId");
            mStrOrderNo = payInfoBody.getString("orderId");
            mStrPhone = payInfoBody.getString("phone");
            mStrDecRsCountPay = orderDataObject.getString("decRsCountPay");

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void initComponent() {
        mTVFriendPay = findViewById(R.id.act_friend_pay_tv_send_friend_pay);
        mIVBack = findViewById(R.id.act_friend_pay_iv_back);
        mETPhone = findViewById(R.id.act_friend_pay_et_phone);
        mTVPayMoney = findViewById(R.id.act_friend_pay_tv_money);

        mTVPayMoney.setText(mStrDecRsCountPay != null ? mStrDecRsCountPay : "暂无金额");
    }

    private void initListener() {
        mTVFriendPay.setOnClickListener(this);
        mTVPayMoney.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_friend_pay_tv_send_friend_pay) {

            // Checks run cheapest first: number format, then the local self-payment check, then
            // the server round trip.
            if (isValidPhone(mETPhone.getText().toString())) {
                if (mETPhone.getText().toString().equals(mStrPhone)) {
                    ToastUtil.showWarning(this, "自己不能帮兑自己");
                } else {
                    // Asynchronous; the answer arrives in onSuccess with request code 13.
                    DataInterface.isRegisterUser(this, mStrPhone, mETPhone.getText().toString());

                }
            } else {
                ToastUtil.showNormal(this, "手机号码不正确");
            }
        } else if (v.getId() == R.id.act_friend_pay_iv_back) {
            finish();
        }
    }


    /**
     * 判断手机号合法性
     * 当手机号值不为空，手机号位数为11位，手机号全部为数字
     */
    private boolean isValidPhone(String phone) {
        if (phone != null) {
            if (phone.length() == 11) {
                if (isInteger(phone)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * matches() must cover the whole string, so any character outside 0-9 makes the result false;
     * the pattern is compiled again on each call.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }


    /**
     * Call this before starting the activity, or no success is reported.
     */
    public static void setPayResultCallBack(PayResultCallBack payResultCallBack) {
        mPayResultCallBack = payResultCallBack;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // The request code tells which DataInterface call is answering; codes other than 13 and 14
        // are ignored.
        switch (requestCode) {
            case 13://用户注册判断接口回调
                try {
                    // Any parse failure or null part of the response lands in the catch, which
                    // only prints the stack trace, so the user sees no message.
                    IsRegisterUserEntity isRegisterUserEntity = JsonParserUtil.getSingleBean(result, IsRegisterUserEntity.class);
                    if (isRegisterUserEntity.getCode().equals("0")) {
                        // Two conditions are needed: isRegist must be "Y" and isSame must be "N".
                        // The server's same-user check repeats the local one done in onClick.
                        if (isRegisterUserEntity.getData().getIsRegist().equals("Y")) {
                            if (isRegisterUserEntity.getData().getIsSame().equals("N")) {
                                // The number is read from the field again at response time, not
                                // taken from the request that was checked.
                                DataInterface.friendPay(FriendPayActivity.this, mStrOrderNo, mETPhone.getText().toString(), mStrToken, mStrUserId);
                            } else {
                                ToastUtil.showWarning(FriendPayActivity.this, "自己不能帮兑自己");
                            }
                        } else {
                            ToastUtil.showWarning(FriendPayActivity.this, mETPhone.getText().toString() + " 用户未注册");
                        }
                    } else {
                        // Any code other than "0" is shown to the user as an unregistered number
                        // as well.
                        ToastUtil.showWarning(FriendPayActivity.this, mETPhone.getText().toString() + " 用户未注册");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14://发起代兑接口回调
                try {
                    FriendPayResultEntity friendPayResult = JsonParserUtil.getSingleBean(result, FriendPayResultEntity.class);
                    // This request reports success as errcode 10000, unlike the "0" code of the
                    // registration check.
                    if (friendPayResult.getErrcode() == 10000) {
                        if (mPayResultCallBack != null) {
                            mPayResultCallBack.paySuccess(friendPayResult);
                        }
                        Intent intent = new Intent(FriendPayActivity.this, FriendPayResultActivity.class);
                        intent.putExtra("url", friendPayResult.getData().getUrl());
                        startActivity(intent);
                        // Finishing here means pressing back on the result screen does not return
                        // to this form.
                        finish();
                    } else {
                        ToastUtil.showError(FriendPayActivity.this, friendPayResult.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // The connection state picks the message: if the device is online, the failure is shown as
        // a system error, otherwise as a network error.
        if (NetworkUtils.isConnected(FriendPayActivity.this)) {
            ToastUtil.showError(FriendPayActivity.this, "系统异常");
        } else {
            ToastUtil.showError(FriendPayActivity.this, "网络异常");
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
