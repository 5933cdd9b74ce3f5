/*
 * Lets the user choose how to pay one order, starts that payment, and hands the outcome back to
 * the caller through setResult with PAY_TYPE_LIST. onCreate reads the order JSON and credentials
 * from the launching Intent, fills the amount and balance labels, and shows only the channels
 * whose orderData flag is 0, preselecting the first usable one. Taps go through onClick to
 * radioControl, which keeps mSelectedPayType, the checkboxes and the amount label in step. The
 * confirm button runs payMoney, which either pays at once through PayUtils or first makes
 * DataInterface requests whose replies continue in onSuccess: RSPAY and RRPAY check real-name
 * authentication, and those two plus RSBUSINESS check that a payment password is set. When the
 * rights payment carries an online service fee, payment takes two steps: once the rights part
 * succeeds, mIsRSRightPaySuccess sends every later confirm to the WeChat or Alipay fee payment
 * built from payData2.
 */
package com.valravel.paylibrary.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.welvarex.activity.NewAuthenticationActivity;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.CheckAuthenticationEntity;
import com.valravel.paylibrary.entity.RRIsModifyPasswordEntity;
import com.valravel.paylibrary.entity.RSIsModifyPasswordEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.ColorUtil;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.LoadingUtil;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.paylibrary.util.PayUtils;
import com.valravel.paylibrary.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class PayTypeListActivity extends AppCompatActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * Values stored in mSelectedPayType and mSelectedServicePayType and matched by radioControl
     * and payMoney. parseIsAuthentication and onActivityResult match the literals 0 and 5, which
     * equal PAY_TYPE_RSPAY and PAY_TYPE_RRPAY, so renumbering these constants would break those
     * switches.
     */
    private static final int PAY_TYPE_RSPAY = 0;
    private static final int PAY_TYPE_WXPAY = 1;
    private static final int PAY_TYPE_ALIPAY = 2;
    private static final int PAY_TYPE_BDPAY = 3;
    private static final int PAY_TYPE_FRIEND = 4;
    private static final int PAY_TYPE_RRPAY = 5;
    private static final int PAY_TYPE_RSBUSINESS = 6;

    /**
     * Result code used by every setResult call in showPayResult, so the caller can tell which
     * screen produced the result.
     */
    public static final int PAY_TYPE_LIST = 100;
    private CheckBox mCBRSPay;
    private CheckBox mCBWXPay;
    private CheckBox mCBALIPay;
    private CheckBox mCBFriendPay;
    private TextView mBtnConfirmPay;
    private TextView mTVNeedPayAmount;
    /**
     * Raw JSON from the "payData" extra. It must contain "orderData" and "data". It is kept as
     * text and parsed again for each payment that needs extra fields added.
     */
    private String payInfo;
    private TextView mTVDecAmount;
    private String mToken;
    private String mUserId;
    private RelativeLayout mRLFriendPay;
    private TextView mTVRSCoinBalance;
    private String mRSBalance;
    private String mPaySum;
    private String mDecAmount;
    /**
     * Availability flags read from orderData. A value of 0 offers the channel and makes
     * payTypeControl show its row; any other value hides the row. The value -1 remains only for
     * the optional business and rights flags when their keys are missing.
     */
    private int mIntRSPay = -1;
    private int mIntWXPay = -1;
    private int mIntAliPay = -1;
    private RelativeLayout mRLRSPay;
    private RelativeLayout mRLWXPay;
    private RelativeLayout mRLALIPay;
    private int mIntFriendPay = -1;
    private RelativeLayout mRLRSRightPay;
    private CheckBox mCBRRPay;// 散修权
    private ImageView mIVRRPay;
    private TextView mTVRRPayType;
    private TextView mTVRRightBalance;
    private String mRSRightBalance;
    private String mRSRightSum;
    private String mRSRightPrice;
    /**
     * Remains -1 when "isRsRightsPay" is absent, which hides the rights row and keeps WeChat and
     * Alipay on their plain branches in radioControl.
     */
    private int mIntRSRightPay = -1;
    private TextView mTVRRightUnit;
    /**
     * Stays -1 until a channel is chosen. The control methods preselect only while it is still -1,
     * and payMoney shows a warning instead of paying when it is -1.
     */
    private int mSelectedPayType = -1;
    /**
     * Only ever set to PAY_TYPE_WXPAY or PAY_TYPE_ALIPAY, and only while rights payment has an
     * online fee. payService does nothing while it is still -1.
     */
    private int mSelectedServicePayType = -1; // 服务费支付方式
    private ImageView mIVRSPay;
    private TextView mTVRSPayType;
    private int themeColor = R.color.theme_color;
    /**
     * Discounted amount. It is shown as the amount due for RSPAY and FRIEND, and it is the figure
     * the coin and business balances must cover in controlRSCoin and controlRSBusiness.
     */
    private String mDecAfterAmount;
    private RelativeLayout mRLRSBusinessPay;
    private TextView mTVRSBusinessBalance;
    private String mRSBusiBalance;
    private int mIntRSBusinessPay = -1;
    private CheckBox mCBRSBusinessPay;
    private ImageView mIVRSBusinessPay;
    private TextView mTVRSBusinessType;

    private LinearLayout mLLRSRightService; // 散修权服务费
    private TextView mTVRightServiceAmount; // 散修权服务费
    /**
     * Parsed as the negation of "lineDownPay". It stays false when that key or any earlier key in
     * the optional rights group is missing.
     */
    private boolean mIsOnlinePayServiceFee; // 是否是在线支付散修权服务费
    private String mRSRightsServiceFeeSum; // 散修权服务费金额
    private LinearLayout mLLRSRightAmount; // 散修权信息显示区域
    /**
     * Set only in payRSRight's success callback, and only when the fee is paid online. From then
     * on payMoney skips the channel switch and goes straight to the service-fee payment.
     */
    private boolean mIsRSRightPaySuccess; // 散修权是否支付成功

    private ImageView mIVBack;
    private LoadingUtil mLoadingUtil;
    private int mHadDoneAuthentication = -1; // 是否已认证
    private String mOrderNo;
    /**
     * Second payload, from the "payData2" extra. It is used only by payWX2 and payAliPay2 for the
     * rights service fee.
     */
    private String payInfo2;
    private String mPhone;
    /**
     * Static, so the isRequestClickAllowed throttle is shared by every instance of this activity
     * in the process and is not reset when a new one opens.
     */
    private static long lastClickTime;// 上次点击时间
    /**
     * When 1, the shown total comes from "paySum" instead of "orderSum". It stays 0 when the key
     * is absent or not an integer.
     */
    private int isPayDeposit;//1：支付订金


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type_list);
        init();
    }

    /**
     * The order matters: views must be bound before initPayInfo, because receivePayData restyles
     * the checkboxes and payTypeControl toggles them. Listeners come last, so the preselection
     * made during setup triggers no click handling.
     */
    private void init() {
        initStatus();
        initX();
        initComponent();
        initPayInfo();
        initListener();
    }

    /**
     * Starts the asynchronous real-name check. When the reply arrives, parseIsAuthentication reads
     * mSelectedPayType again, rather than this type argument, to decide which password check
     * follows.
     */
    private void checkAuthentication(String type) {
        // 检查是否已实名认证
        DataInterface.isAuthentication(mUserId, mToken, this, type);
    }

    private void initStatus() {
        // ImmersionBar gives dark status-bar icons. Navigation-bar colouring needs API 21, hence
        // the version check below.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        //设置 navigation bar 的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ColorUtil.navigationBarColor);
        }
    }

    private void initX() {
        // Initialises xUtils with the application context so later DataInterface requests have a
        // running framework.
        x.Ext.init(getApplication());
    }

    private void initComponent() {
        mIVBack = findViewById(R.id.act_pay_type_list_iv_back);
        mRLRSPay = findViewById(R.id.act_buy_rscoin_rl_rs_pay);
        mRLWXPay = findViewById(R.id.act_buy_rscoin_rl_wx_pay);
        mRLALIPay = findViewById(R.id.act_buy_rscoin_rl_ali_pay);
        mRLFriendPay = findViewById(R.id.act_pay_type_list_rl_friend_pay);
        mCBRSPay = findViewById(R.id.act_pay_type_list_cb_rs_pay);
        mCBWXPay = findViewById(R.id.act_pay_type_list_cb_wx_pay);
        mCBALIPay = findViewById(R.id.act_pay_type_list_cb_ali_pay);
        mCBFriendPay = findViewById(R.id.act_pay_type_list_cb_friend_pay);
        mCBRSBusinessPay = findViewById(R.id.act_pay_type_list_cb_rs_bussiness_pay);
        mTVNeedPayAmount = findViewById(R.id.act_pay_type_list_tv_order_amount);
        mBtnConfirmPay = findViewById(R.id.act_pay_type_list_btn_confirm_pay);
        mIVRSPay = findViewById(R.id.pay_type_list_item_iv_rs_pay_pic); // 剑心通
        mIVRSBusinessPay = findViewById(R.id.pay_type_list_item_iv_rs_business_pay_pic); // 散修币
        mTVRSPayType = findViewById(R.id.pay_type_list_item_tv_rs_pay_name);
        mTVRSBusinessType = findViewById(R.id.pay_type_list_item_tv_rs_business_pay_name);

        mTVDecAmount = findViewById(R.id.act_pay_type_list_tv_dec_amount);
        mTVRSCoinBalance = findViewById(R.id.act_pay_type_list_tv_rscoin_balance);


        // 散修权
        mRLRSRightPay = findViewById(R.id.act_pay_type_list_rl_rsright);
        mCBRRPay = findViewById(R.id.act_pay_type_list_cb_rs_right_pay);
        mIVRRPay = findViewById(R.id.pay_type_list_item_iv_rsright_pic);
        mTVRRPayType = findViewById(R.id.pay_type_list_item_tv_rsright_name);
        mTVRRightBalance = findViewById(R.id.act_pay_type_list_tv_rsright_balance);
        mTVRRightUnit = findViewById(R.id.act_pay_type_list_tv_rsright_unit);

        mRLRSBusinessPay = findViewById(R.id.act_buy_rscoin_rl_rs_business_pay);
        mTVRSBusinessBalance = findViewById(R.id.act_pay_type_list_tv_rs_business_balance);


        mTVRightServiceAmount = findViewById(R.id.act_pay_type_list_tv_rsright_service_amount);
        mLLRSRightService = findViewById(R.id.act_pay_type_list_ll_rsright_service);
        mLLRSRightAmount = findViewById(R.id.act_pay_type_list_ll_right_amount);
        //设置单选框样式
        mCBRSPay.setBackgroundResource(R.drawable.au_check_box);
        mCBWXPay.setBackgroundResource(R.drawable.au_check_box);
        mCBALIPay.setBackgroundResource(R.drawable.au_check_box);
        mCBRRPay.setBackgroundResource(R.drawable.au_check_box);
        mCBRSBusinessPay.setBackgroundResource(R.drawable.au_check_box);
        mCBFriendPay.setBackgroundResource(R.drawable.au_check_box);
    }

    private void initPayInfo() {
        // finish() inside receivePayData only schedules closing, so the two later calls still run.
        // They tolerate the unset fields: the flags stay -1 and every channel row ends up hidden.
        receivePayData();
        setPayDataToView();
        payTypeControl(mIntRSPay, mIntWXPay, mIntAliPay, mIntFriendPay, mIntRSRightPay, mIntRSBusinessPay);
    }

    private void receivePayData() {
        try {
            Intent intent = getIntent();
            payInfo = intent.getStringExtra("payData");
            payInfo2 = intent.getStringExtra("payData2");
            mToken = intent.getStringExtra("token");
            mUserId = intent.getStringExtra("userId");
            mPhone = intent.getStringExtra("phone");
            // A missing or empty payload shows an error and closes the screen without setting a
            // result.
            if (payInfo == null || payInfo.equals("")) {
                ToastUtil.showError(this, "缺少支付参数");
                finish();
                return;
            }
            JSONObject object = new JSONObject(payInfo);
            // isNull is true both for an absent key and for a JSON null. Only "orderData" is read
            // afterwards; "data" just has to be present.
            if (object.isNull("orderData") || object.isNull("data")) {
                ToastUtil.showError(this, "缺少支付参数");
                finish();
                return;
            }
            JSONObject jsonObject = object.getJSONObject("orderData");
            LogUtil.e(jsonObject.toString());
            //获取立减金额及立减后金额
            mDecAmount = jsonObject.getString("decRsCount");
            mDecAfterAmount = jsonObject.getString("decRsCountPay");

            //获取是否支付订金
            try {
                isPayDeposit = jsonObject.getInt("isPayDeposit");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: with isPayDeposit 1 and paySum "100.00" the label later reads "¥ 100.00".
            // Any other value reads "orderSum" instead.
            if (isPayDeposit == 1) {
                mPaySum = jsonObject.getString("paySum");
            } else {
                mPaySum = jsonObject.getString("orderSum");
            }
            mRSBalance = jsonObject.getString("rsPrice");
            mIntRSPay = jsonObject.getInt("isRSCoinPay");
            mIntWXPay = jsonObject.getInt("isWeixinPay");
            mIntAliPay = jsonObject.getInt("isAliPay");

            mIntFriendPay = jsonObject.getInt("isFriendPay");


            // Optional business-coin group. The flag is read before the balance, so a missing
            // balance leaves the flag set and the balance null, which controlRSBusiness then
            // treats as 0.
            try {
                mIntRSBusinessPay = jsonObject.getInt("isRSCoinBusiPay"); // 散修币
                mRSBusiBalance = jsonObject.getString("rsCoinBusiBalance");  // 散修币余额
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Optional rights group, read in order. A missing key stops the group at that point
            // and keeps the values already read, so later fields stay null or false.
            try {
                mIntRSRightPay = jsonObject.getInt("isRsRightsPay");
                mRSRightBalance = jsonObject.getString("rsRightsBalance"); // 散修权
                mRSRightSum = jsonObject.getString("rsRightsSum"); // 散修权金额
                mRSRightPrice = jsonObject.getString("rsRightsPriceSum"); // 散修权金额
                mRSRightsServiceFeeSum = jsonObject.getString("rsRightsServiceFeeSum");
                mIsOnlinePayServiceFee = !jsonObject.getBoolean("lineDownPay"); // 是否是在线支付服务费
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Required key. payRSCoin and payFriend copy it into their requests.
            mOrderNo = jsonObject.getString("orderNo");
            //当订单已8开头时，显示为水稻支付
            if (mOrderNo != null && mOrderNo.startsWith("8")) {
                mCBRSPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
                mCBWXPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
                mCBALIPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
                mCBRRPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
                mCBRSBusinessPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
                mCBFriendPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
                mBtnConfirmPay.setBackgroundResource(R.drawable.confirm_pay_rice_background);
                themeColor = R.color.color_rice;

            }
        } catch (JSONException e) {
            // Malformed JSON or any missing required key closes the screen with the same message
            // as a missing payload.
            ToastUtil.showError(this, "缺少支付参数");
            finish();
        }
    }

    private void setPayDataToView() {
        // The Chinese word is replaced with the R.string.sx_right text, so the displayed name
        // follows that resource. The label is set only when the balance is a real value, not null,
        // empty or the literal text "null".
        String rsRightBalance = "可用散修权：";
        if (!(mRSRightBalance == null || mRSRightBalance.equals("") || mRSRightBalance.equals("null"))) {
            String rsRightReplace = getString(R.string.sx_right);
            rsRightBalance = rsRightBalance.replace("散修权", rsRightReplace);
            mTVRRightBalance.setText(rsRightBalance + mRSRightBalance);
        }
        if (!(mRSRightSum == null || mRSRightSum.equals("") || mRSRightSum.equals("null"))) {
            mTVNeedPayAmount.setText(mRSRightSum);
        }
        // The total starts as the order or deposit sum with a ¥ prefix. radioControl later
        // rewrites it for the selected channel.
        mTVNeedPayAmount.setText("¥ " + mPaySum);

        // For example, mDecAmount "5" shows "立减 5元". Zero, a negative value, non-numeric text or
        // null hides the label; null makes parseDouble throw, which is caught.
        try {
            if (Double.parseDouble(mDecAmount) > 0) {
                mTVDecAmount.setText("立减 " + mDecAmount + "元");
            } else {
                mTVDecAmount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mTVDecAmount.setVisibility(View.GONE);
        }

        String rsBalance = "可用剑心通：";
        // Unlike the rights and business labels, this one has no null check. rsPrice is a required
        // key, so the value is set whenever the screen stays open.
        mTVRSCoinBalance.setText(rsBalance.replace("剑心通", getString(R.string.rs_money)) + mRSBalance + " 个");
        if (!(mRSBusiBalance == null || mRSBusiBalance.equals("") || mRSBusiBalance.equals("null"))) {
            String rsBusinessBalance = "可用散修币：";
            mTVRSBusinessBalance.setText(rsBusinessBalance.replace(
                    "散修币", getString(R.string.rs_money_business)) + mRSBusiBalance + " 个");
        }
    }

    private void initListener() {
        // The rights checkbox mCBRRPay is not registered here, so only its row forwards taps on
        // the rights channel to onClick.
        mIVBack.setOnClickListener(this);
        mRLRSPay.setOnClickListener(this);
        mRLWXPay.setOnClickListener(this);
        mRLALIPay.setOnClickListener(this);
        mRLFriendPay.setOnClickListener(this);
        mCBRSPay.setOnClickListener(this);
        mCBWXPay.setOnClickListener(this);
        mCBALIPay.setOnClickListener(this);
        mCBFriendPay.setOnClickListener(this);
        mBtnConfirmPay.setOnClickListener(this);
        mRLRSRightPay.setOnClickListener(this);
        mRLRSBusinessPay.setOnClickListener(this);
        mCBRSBusinessPay.setOnClickListener(this);

    }

    /**
     * 切换选中的支付方式
     *
     * @param payType 支付方式，见 PAY_TYPE_* 常量
     */
    private void radioControl(int payType) {
        // Each case sets the checkboxes directly, records mSelectedPayType and rewrites the amount
        // label. RSPAY and FRIEND show the discounted amount; WeChat, Alipay and BDPAY show the
        // full sum with ¥; rights shows the rights sum next to its unit label.
        switch (payType) {
            case PAY_TYPE_RSPAY:
                mCBRSPay.setChecked(true);
                mCBWXPay.setChecked(false);
                mCBALIPay.setChecked(false);
                mCBRRPay.setChecked(false);
                mCBFriendPay.setChecked(false);
                mCBRSBusinessPay.setChecked(false);
                mSelectedPayType = PAY_TYPE_RSPAY;
                mTVRRightUnit.setVisibility(View.GONE);
                mTVNeedPayAmount.setText(mDecAfterAmount);
                break;
            case PAY_TYPE_WXPAY:
                mCBRSPay.setChecked(false);
                mCBWXPay.setChecked(true);
                mCBALIPay.setChecked(false);
                mCBFriendPay.setChecked(false);
                // When rights payment is offered with an online service fee, tapping WeChat keeps
                // rights payment as mSelectedPayType. It only picks the channel for the later
                // service-fee payment, and the rights box stays checked.
                if (mIntRSRightPay == 0) {
                    if (mIsOnlinePayServiceFee) {
                        mTVNeedPayAmount.setText(mRSRightSum);
                        mTVRRightUnit.setVisibility(View.VISIBLE);
                        mLLRSRightService.setVisibility(View.VISIBLE);
                        mSelectedServicePayType = PAY_TYPE_WXPAY;
                        mCBRRPay.setChecked(true);
                        mSelectedPayType = PAY_TYPE_RRPAY;
                    } else {
                        mCBRRPay.setChecked(false);
                        mTVNeedPayAmount.setText("¥ " + mPaySum);
                        mTVRRightUnit.setVisibility(View.GONE);
                        mLLRSRightService.setVisibility(View.GONE);
                        mSelectedPayType = PAY_TYPE_WXPAY;
                        mLLRSRightService.setVisibility(View.GONE);
                    }
                } else {
                    mCBRRPay.setChecked(false);
                    mTVNeedPayAmount.setText("¥ " + mPaySum);
                    mTVRRightUnit.setVisibility(View.GONE);
                    mLLRSRightService.setVisibility(View.GONE);
                    mSelectedPayType = PAY_TYPE_WXPAY;
                }
                mCBRSBusinessPay.setChecked(false);
                break;
            case PAY_TYPE_ALIPAY:
                mCBRSPay.setChecked(false);
                mCBWXPay.setChecked(false);
                mCBALIPay.setChecked(true);
                mCBFriendPay.setChecked(false);
                // Same split as the WeChat case, except that Alipay is recorded as the service-fee
                // channel while rights stays the main type.
                if (mIntRSRightPay == 0) {
                    if (mIsOnlinePayServiceFee) {
                        mTVNeedPayAmount.setText(mRSRightSum);
                        mTVRRightUnit.setVisibility(View.VISIBLE);
                        mLLRSRightService.setVisibility(View.VISIBLE);
                        mSelectedServicePayType = PAY_TYPE_ALIPAY;
                        mCBRRPay.setChecked(true);
                        mSelectedPayType = PAY_TYPE_RRPAY;
                    } else {
                        mCBRRPay.setChecked(false);
                        mTVNeedPayAmount.setText("¥ " + mPaySum);
                        mLLRSRightService.setVisibility(View.GONE);
                        mTVRRightUnit.setVisibility(View.GONE);
                        mSelectedPayType = PAY_TYPE_ALIPAY;
                        mLLRSRightService.setVisibility(View.GONE);
                    }
                } else {
                    mCBRRPay.setChecked(false);
                    mTVNeedPayAmount.setText("¥ " + mPaySum);
                    mTVRRightUnit.setVisibility(View.GONE);
                    mLLRSRightService.setVisibility(View.GONE);
                    mSelectedPayType = PAY_TYPE_ALIPAY;
                }
                mCBRSBusinessPay.setChecked(false);
                break;
            case PAY_TYPE_BDPAY:
                mCBRSPay.setChecked(false);
                mCBWXPay.setChecked(false);
                mCBALIPay.setChecked(false);
                mCBFriendPay.setChecked(false);
                mCBRRPay.setChecked(false);
                mCBRSBusinessPay.setChecked(false);
                mSelectedPayType = PAY_TYPE_BDPAY;
                mTVRRightUnit.setVisibility(View.GONE);
                mTVNeedPayAmount.setText("¥ " + mPaySum);
                break;
            case PAY_TYPE_FRIEND:
                mCBRSPay.setChecked(false);
                mCBWXPay.setChecked(false);
                mCBALIPay.setChecked(false);
                mCBFriendPay.setChecked(true);
                mCBRRPay.setChecked(false);
                mCBRSBusinessPay.setChecked(false);
                mSelectedPayType = PAY_TYPE_FRIEND;
                mTVRRightUnit.setVisibility(View.GONE);
                mTVNeedPayAmount.setText(mDecAfterAmount);
                break;
            case PAY_TYPE_RRPAY: // 散修权
                // Online fee: rights becomes fixed, with its row and box disabled and greyed so
                // they cannot be tapped again, and WeChat is picked as the fee channel if none was
                // chosen yet. payTypeControl calls this first, so the starting state is rights
                // plus WeChat.
                if (mIsOnlinePayServiceFee) {
                    if (mSelectedServicePayType == -1) {
                        mSelectedServicePayType = PAY_TYPE_WXPAY;
                        mCBWXPay.setChecked(true);
                    }
                    mRLRSRightPay.setEnabled(false);
                    mCBRRPay.setEnabled(false);
                    //不可用
                    mIVRRPay.setImageResource(R.mipmap.common_pay_icon_can_not_rrpay);
                    mTVRRPayType.setTextColor(Color.parseColor("#bbbbbb"));
                    mTVRRightBalance.setTextColor(Color.parseColor("#bbbbbb"));
                    mLLRSRightService.setVisibility(View.VISIBLE);
                    mCBRRPay.setChecked(true);
                    mTVRightServiceAmount.setText("￥" + mRSRightsServiceFeeSum);
                } else {
                    // Offline fee: rights is an ordinary exclusive choice that clears every other
                    // box and hides the fee row.
                    mCBRSPay.setChecked(false);
                    mCBWXPay.setChecked(false);
                    mCBALIPay.setChecked(false);
                    mCBFriendPay.setChecked(false);
                    mCBRRPay.setEnabled(true);
                    mCBRRPay.setChecked(true);
                    mCBRSBusinessPay.setChecked(false);
                    mLLRSRightService.setVisibility(View.GONE);
                }
                // Both branches end with rights as the main type. mRSRightSum is shown without the
                // ¥ prefix, for example "200" followed by the visible unit label.
                mSelectedPayType = PAY_TYPE_RRPAY;
                mTVRRightUnit.setVisibility(View.VISIBLE);
                mTVNeedPayAmount.setText(mRSRightSum);
                break;
            case PAY_TYPE_RSBUSINESS:// 散修币
                mCBRSPay.setChecked(false);
                mCBWXPay.setChecked(false);
                mCBALIPay.setChecked(false);
                mCBFriendPay.setChecked(false);
                mCBRRPay.setChecked(false);
                mCBRSBusinessPay.setChecked(true);
                mTVRRightUnit.setVisibility(View.GONE);
                mSelectedPayType = PAY_TYPE_RSBUSINESS;
                mTVNeedPayAmount.setText(mPaySum);
                break;
        }
    }

    /**
     * 散修权控制
     */
    private void controlRSRight() {
        // Selects rights before the row is shown, so the later checks in payTypeControl see
        // mSelectedPayType set and skip their own preselection.
        radioControl(PAY_TYPE_RRPAY);
        mRLRSRightPay.setVisibility(View.VISIBLE);
    }

    /**
     * 剑心通控制
     */
    private void controlRSCoin() {
        mRLRSPay.setVisibility(View.VISIBLE);
        double decAfterAmount;
        // For both values, null and the text "null" count as "0.00" before parsing.
        String mRSDecPayAmount = mDecAfterAmount;
        if (mRSDecPayAmount == null || mRSDecPayAmount.equals("null")) mRSDecPayAmount = "0.00";
        decAfterAmount = Double.parseDouble(mRSDecPayAmount);

        double rsBalance;
        String mRSBalanceTx = mRSBalance;
        if (mRSBalanceTx == null || mRSBalanceTx.equals("null")) mRSBalanceTx = "0.00";
        rsBalance = Double.parseDouble(mRSBalanceTx);
        // The balance must cover the discounted amount. A balance of 50 against 49.90 leaves 0.10
        // ≥ 0, so the row stays usable and is preselected if nothing is selected yet. A balance of
        // 30 leaves -19.90, so the row, the box and the discount label are greyed out and the box
        // is unchecked.
        if (rsBalance - decAfterAmount >= 0) {
            if (mSelectedPayType == -1) {
                radioControl(PAY_TYPE_RSPAY);
            }
        } else {
            mTVDecAmount.setBackgroundResource(R.drawable.dec_amount_background_unavailable);
            mRLRSPay.setEnabled(false);
            mCBRSPay.setEnabled(false);
            mCBRSPay.setChecked(false);
            mIVRSPay.setImageResource(R.mipmap.common_pay_icon_can_not_rspay);
            mTVRSPayType.setTextColor(Color.parseColor("#bbbbbb"));
            mTVRSCoinBalance.setTextColor(Color.parseColor("#bbbbbb"));
        }
    }


    private void controlWx() {
        // Preselects WeChat only if no channel checked earlier in payTypeControl claimed the
        // selection.
        if (mSelectedPayType == -1) {
            radioControl(PAY_TYPE_WXPAY);
        }
        mRLWXPay.setVisibility(View.VISIBLE);
    }

    private void controlAlipay() {
        // Preselects Alipay only while nothing is selected, that is when the rights, coin,
        // business and WeChat checks all left it at -1.
        if (mSelectedPayType == -1) {
            radioControl(PAY_TYPE_ALIPAY);
        }
        mRLALIPay.setVisibility(View.VISIBLE);
    }

    private void controlFriendPay() {
        // Friend pay is checked last, so it becomes the default only when no other channel was
        // preselected.
        if (mSelectedPayType == -1) {
            radioControl(PAY_TYPE_FRIEND);
        }
        mRLFriendPay.setVisibility(View.VISIBLE);
    }

    /**
     * 散修币控制
     */
    private void controlRSBusiness() {
        mRLRSBusinessPay.setVisibility(View.VISIBLE);
        double decAfterAmount;
        String mRSDecPayAmount = mDecAfterAmount;
        // Here null, an empty string or the text "null" each count as 0. A business balance that
        // is missing while the flag is on therefore disables the row whenever the discounted
        // amount is positive.
        if (mRSDecPayAmount == null || mRSDecPayAmount.equals("") || mRSDecPayAmount.equals("null")) {
            decAfterAmount = 0;
        } else {
            decAfterAmount = Double.parseDouble(mRSDecPayAmount);
        }
        double rsBalance;
        String mRSBalanceTx = mRSBusiBalance;

        if (mRSBalanceTx == null || mRSBalanceTx.equals("") || mRSBalanceTx.equals("null")) {
            rsBalance = 0;
        } else {
            rsBalance = Double.parseDouble(mRSBalanceTx);
        }
        // Same rule as controlRSCoin: usable when the balance minus the discounted amount is ≥ 0.
        // For example, a balance of 0 against an amount of 0 keeps the row usable.
        if (rsBalance - decAfterAmount >= 0) {
            if (mSelectedPayType == -1) {
                radioControl(PAY_TYPE_RSBUSINESS);
            }
        } else {
            mTVDecAmount.setBackgroundResource(R.drawable.dec_amount_background_unavailable);
            mRLRSBusinessPay.setEnabled(false);
            mCBRSBusinessPay.setEnabled(false);
            mCBRSBusinessPay.setChecked(false);
            mIVRSBusinessPay.setImageResource(R.mipmap.common_pay_icon_can_not_rsbusiness);
            mTVRSBusinessType.setTextColor(Color.parseColor("#bbbbbb"));
            mTVRSBusinessBalance.setTextColor(Color.parseColor("#bbbbbb"));
        }
    }

    /**
     * The call order rights, coin, business, WeChat, Alipay, friend decides the default choice,
     * because each control method preselects only while mSelectedPayType is -1. For example, if
     * the coin balance is too low, business is not offered and WeChat is offered, WeChat becomes
     * the default.
     */
    private void payTypeControl(int intRSPay, int intWXPay, int intAliPay, int intFriendPay, int rsRightPay, int rsBusinessPay) {
        if (rsRightPay == 0) {
            controlRSRight();
        } else {
            mRLRSRightPay.setVisibility(View.GONE);
        }
        if (intRSPay == 0) {
            controlRSCoin();
        } else {
            mRLRSPay.setVisibility(View.GONE);
        }
        if (rsBusinessPay == 0) {
            controlRSBusiness();
        } else {
            mRLRSBusinessPay.setVisibility(View.GONE);
        }
        if (intWXPay == 0) {
            controlWx();
        } else {
            mRLWXPay.setVisibility(View.GONE);
        }
        if (intAliPay == 0) {
            controlAlipay();
        } else {
            mRLALIPay.setVisibility(View.GONE);
        }
        if (intFriendPay == 0) {
            controlFriendPay();
        } else {
            mRLFriendPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each row and its checkbox map to the same radioControl call, so the whole row works as
        // the tap target.
        if (v.getId() == R.id.act_buy_rscoin_rl_rs_pay || v.getId() == R.id.act_pay_type_list_cb_rs_pay) {
            radioControl(PAY_TYPE_RSPAY);
        } else if (v.getId() == R.id.act_buy_rscoin_rl_wx_pay || v.getId() == R.id.act_pay_type_list_cb_wx_pay) {
            radioControl(PAY_TYPE_WXPAY);
        } else if (v.getId() == R.id.act_buy_rscoin_rl_ali_pay || v.getId() == R.id.act_pay_type_list_cb_ali_pay) {
            radioControl(PAY_TYPE_ALIPAY);
        } else if (v.getId() == R.id.act_pay_type_list_rl_friend_pay || v.getId() == R.id.act_pay_type_list_cb_friend_pay) {
            radioControl(PAY_TYPE_FRIEND);
        } else if (v.getId() == R.id.act_pay_type_list_iv_back) {
            showBackDialog();
        } else if (v.getId() == R.id.act_pay_type_list_btn_confirm_pay) {
            payMoney();
        } else if (v.getId() == R.id.act_pay_type_list_rl_rsright || v.getId() == R.id.act_pay_type_list_cb_rs_right_pay) {
            radioControl(PAY_TYPE_RRPAY);
        } else if (v.getId() == R.id.act_buy_rscoin_rl_rs_business_pay || v.getId() == R.id.act_pay_type_list_cb_rs_bussiness_pay) {
            radioControl(PAY_TYPE_RSBUSINESS);
        }
    }


    /**
     * Starts the password setup screen without asking for a result, so coming back does not resume
     * the payment; the user has to confirm again.
     */
    private void setPayPassword() {
        Intent intent = new Intent(PayTypeListActivity.this, SettingPasswordActivity.class);
        intent.putExtra("phone", mPhone);
        intent.putExtra("userId", mUserId);
        intent.putExtra("token", mToken);
        startActivity(intent);
    }

    private void payMoney() {
        // After the rights part has succeeded with an online fee, confirming only retries the
        // service fee, whatever channel is checked.
        if (mIsRSRightPaySuccess) {
            payService(); // 散修权支付成功之后，支付服务费
            return;
        }
        // WeChat, Alipay, BDPAY and friend pay start right away. RSPAY and RRPAY go through the
        // authentication check first, and RSBUSINESS through the password check. Retry in the
        // password-error dialog re-enters here and repeats the whole chain.
        switch (mSelectedPayType) {
            case PAY_TYPE_RSPAY:
                checkAuthentication("rd");
                break;
            case PAY_TYPE_WXPAY:
                payWX();
                break;
            case PAY_TYPE_ALIPAY:
                payAli();
                break;
            case PAY_TYPE_BDPAY:
                payBaiDu();
                break;
            case PAY_TYPE_FRIEND:
                payFriend();
                break;
            case PAY_TYPE_RRPAY:
                checkAuthentication("sxq");
                break;
            case PAY_TYPE_RSBUSINESS:
                payIsSetRSBusinessPassword();
                break;
            default:
                ToastUtil.showWarning(this, "请选择支付方式");
        }
    }

    private void payIsSetRSBusinessPassword() {
        // A second tap within 1200 ms is dropped. The loading dialog stays up until
        // parseRSBusinessIsModify or onError handles the reply.
        if (isRequestClickAllowed()) {
            DataInterface.isRSBusinessModifyPayPassword(this, mPhone);
            showLoading();
        }
    }

    private void payIsSetRSCoinPassword() {
        // Reached from parseIsAuthentication or onActivityResult once authentication passes.
        // parseRSCoinIsModify hides the loading dialog again.
        if (isRequestClickAllowed()) {
            DataInterface.isRSCoinModifyPayPassword(this, mPhone);
            showLoading();
        }
    }

    private void payIsSetRSRightPassword() {
        // Same throttle and loading pattern. The reply is handled in parseRSRightIsModify.
        if (isRequestClickAllowed()) {
            DataInterface.isRSRightModifyPayPassword(this, mPhone);
            showLoading();
        }
    }


    /**
     * Parses payInfo again and adds token, userId, phone and orderNo before calling PayUtils with
     * selector "0". Success reports rscoins and closes the screen. A failure whose message
     * contains the wrong-password text offers retry or a password reset; other failures only show
     * a toast and leave the screen open.
     */
    private void payRSCoin() {
        try {
            JSONObject object = new JSONObject(payInfo);
            object.put("token", mToken);
            object.put("userId", mUserId);
            object.put("phone", mPhone);
            object.put("orderNo", mOrderNo);
            PayUtils.getInstance(this).pay("0", object.toString(), new PayResultCallBack() {
                @Override
                public void paySuccess(Object result) {
                    showPayResult("0", "rscoins");
                }

                @Override
                public void payFail(Object result) {
                    if (result != null && !"".equals(result)) {
                        String payResult = (String) result;
                        if (payResult.contains("密码错误")) {
                            showPayPasswordErrorDialog(payResult);
                            return;
                        }
                    }
                    ToastUtil.showError(PayTypeListActivity.this, (String) result);
                }


                @Override
                public void payCancel() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as payRSCoin with selector "14", reporting rsbusiness. This request adds token,
     * userId and phone but not orderNo.
     */
    private void payRSBusiness() {
        try {
            JSONObject object = new JSONObject(payInfo);

            object.put("token", mToken);
            object.put("userId", mUserId);
            object.put("phone", mPhone);
            PayUtils.getInstance(this).pay("14", object.toString(), new PayResultCallBack() {
                @Override
                public void paySuccess(Object result) {
                    showPayResult("0", "rsbusiness");
                }

                @Override
                public void payFail(Object result) {
                    if (result != null && !"".equals(result)) {
                        String payResult = (String) result;
                        if (payResult.contains("密码错误")) {
                            showPayPasswordErrorDialog(payResult);
                            return;
                        }
                    }
                    ToastUtil.showError(PayTypeListActivity.this, (String) result);
                }

                @Override
                public void payCancel() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showPayPasswordErrorDialog(String payResult) {
        // Cannot be closed by an outside tap. Retry calls payMoney, which repeats the checks for
        // the selected type. The negative button closes the dialog and opens password setup.
        new MaterialDialog.Builder(PayTypeListActivity.this)
                .backgroundColorRes(R.color.color_ffffff)
                .titleColorRes(R.color.color_333333)
                .contentColorRes(R.color.color_555555)
                .title("温馨提示")
                .titleGravity(GravityEnum.CENTER)
                .content(payResult)
                .positiveText("重试")
                .negativeText("忘记密码?")
                .negativeColorRes(R.color.color_cccccc)
                .positiveColorRes(R.color.au)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        payMoney();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        setPayPassword();
                    }
                })
                .show();
    }

    /**
     * Pays the service fee through the channel stored in mSelectedServicePayType. While it is -1
     * nothing happens, and the user stays on the screen.
     */
    private void payService() {
        switch (mSelectedServicePayType) {
            case PAY_TYPE_WXPAY:
                payWX2();
                break;
            case PAY_TYPE_ALIPAY:
                payAliPay2();
                break;
        }
    }

    /**
     * Calls PayUtils with selector "99" after adding token, userId and phone. A wrong-password
     * failure opens the retry dialog; other failures show a toast and keep the screen open.
     */
    private void payRSRight() {
        try {
            JSONObject object = new JSONObject(payInfo);
            object.put("token", mToken);
            object.put("userId", mUserId);
            object.put("phone", mPhone);
            PayUtils.getInstance(this).pay("99", object.toString(), new PayResultCallBack() {
                @Override
                public void paySuccess(Object result) {
                    // With an online fee, the rights rows are hidden, the success flag is set and
                    // the fee payment starts at once. If that fee payment fails, the next confirm
                    // retries it through payMoney. Without an online fee, the result is reported
                    // as sxRight_pay and the screen closes.
                    if (mIsOnlinePayServiceFee) {
                        mIsRSRightPaySuccess = true;
                        mLLRSRightAmount.setVisibility(View.GONE);
                        mRLRSRightPay.setVisibility(View.GONE);
                        ToastUtil.showNormal(PayTypeListActivity.this, getString(R.string.sx_right) + "支付成功，请继续支付服务费", 1);
                        payService();
                    } else {
                        showPayResult("0", "sxRight_pay");
                    }
                }

                @Override
                public void payFail(Object result) {
                    if (result != null && !"".equals(result)) {
                        String payResult = (String) result;
                        if (payResult.contains("密码错误")) {
                            showPayPasswordErrorDialog(payResult);
                            return;
                        }
                    }
                    ToastUtil.showError(PayTypeListActivity.this, (String) result);
                }
                @Override
                public void payCancel() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends payInfo unchanged with selector "1". Success and failure both end in showPayResult,
     * which always finishes, so on failure the toast appears after the screen has closed. A cancel
     * keeps the screen open.
     */
    private void payWX() {
        if (isRequestClickAllowed()) {
            PayUtils.getInstance(this).pay("1", payInfo, new PayResultCallBack() {
                @Override
                public void paySuccess(Object result) {
                    showPayResult("0", "wx");
                }

                @Override
                public void payFail(Object result) {
                    showPayResult("-1", "wx");
                    ToastUtil.showError(PayTypeListActivity.this, (String) result);
                }

                @Override
                public void payCancel() {

                }
            });
        }

    }

    /**
     * Service-fee version of payWX: same selector, but with payInfo2.
     */
    private void payWX2() {
        if (isRequestClickAllowed()) {
            PayUtils.getInstance(this).pay("1", payInfo2, new PayResultCallBack() {
                @Override
                public void paySuccess(Object result) {
                    showPayResult("0", "wx");
                }

                @Override
                public void payFail(Object result) {
                    showPayResult("-1", "wx");
                    ToastUtil.showError(PayTypeListActivity.this, (String) result);

                }

                @Override
                public void payCancel() {

                }
            });
        }

    }

    /**
     * Alipay selector "2" with payInfo2. Results are reported under the wx type, which builds the
     * same extras that alipay would.
     */
    private void payAliPay2() {
        if (isRequestClickAllowed()) {
            PayUtils.getInstance(this).pay("2", payInfo2, new PayResultCallBack() {
                @Override
                public void paySuccess(Object result) {
                    showPayResult("0", "wx");
                }

                @Override
                public void payFail(Object result) {
                    showPayResult("-1", "wx");
                    ToastUtil.showError(PayTypeListActivity.this, (String) result);

                }

                @Override
                public void payCancel() {

                }
            });
        }

    }

    /**
     * Sends payInfo unchanged with selector "2". The outcome is reported as alipay and the screen
     * closes; only a cancel keeps it open.
     */
    private void payAli() {
        if (isRequestClickAllowed()) {
            PayUtils.getInstance(this).pay("2", payInfo, new PayResultCallBack() {
                @Override
                public void paySuccess(Object result) {
                    showPayResult("0", "alipay");
                }

                @Override
                public void payFail(Object result) {
                    showPayResult("-1", "alipay");
                    ToastUtil.showError(PayTypeListActivity.this, (String) result);

                }

                @Override
                public void payCancel() {

                }
            });
        }

    }

    /**
     * Selector "3". The result extras for this channel carry no "from" key, and a failure shows no
     * toast.
     */
    private void payBaiDu() {
        if (isRequestClickAllowed()) {
            PayUtils.getInstance(this).pay("3", payInfo, new PayResultCallBack() {
                @Override
                public void paySuccess(Object result) {
                    showPayResult("0", "baidu");
                }

                @Override
                public void payFail(Object result) {
                    showPayResult("-1", "baidu");
                }

                @Override
                public void payCancel() {

                }
            });
        }
    }

    /**
     * Adds token, userId and orderNo, but not phone, and uses selector "10". Both outcomes close
     * the screen through showPayResult.
     */
    private void payFriend() {
        if (isRequestClickAllowed()) {
            try {
                JSONObject object = new JSONObject(payInfo);
                object.put("token", mToken);
                object.put("userId", mUserId);
                object.put("orderNo", mOrderNo);
                PayUtils.getInstance(this).pay("10", object.toString(), new PayResultCallBack() {
                    @Override
                    public void paySuccess(Object result) {
                        showPayResult("0", "friend_pay");
                    }

                    @Override
                    public void payFail(Object result) {
                        showPayResult("-1", "friend_pay");
                    }

                    @Override
                    public void payCancel() {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A reply code of "1" lets the coin payment proceed. A null bean or any other code shows the
     * set-password dialog. An exception, such as a null code, is swallowed and the loading dialog
     * is hidden.
     */
    private void parseRSCoinIsModify(String result) {
        try {
            RSIsModifyPasswordEntity singleBean = JsonParserUtil.getSingleBean(result, RSIsModifyPasswordEntity.class);
            if (singleBean != null && singleBean.getCode().equals("1")) {
                hideLoading();
                payRSCoin();
            } else {
                showSetPayPasswordDialog();
            }
            hideLoading();
        } catch (Exception e) {
            e.getMessage();
            hideLoading();
        }
    }


    @Override
    public void onSuccess(String result, int requestCode) {
        // Routes each reply to its parser by request code. Codes not listed here are ignored.
        switch (requestCode) {
            case 5:
                parseRSCoinIsModify(result);
                break;
            case 15:
                parseRSRightIsModify(result);
                break;
            case 18:
                parseRSBusinessIsModify(result);
                break;
            case 20:
                parseIsAuthentication(result);
                break;
        }
    }

    /**
     * With errcode 10000 and inner code 12, the flow continues to the password check for the type
     * selected now; 13 or 14 opens the authentication prompt, and other inner codes do nothing.
     * Any other errcode shows the server's message. A null entity or a non-numeric code throws and
     * is only logged.
     */
    private void parseIsAuthentication(String result) {
        try {
            CheckAuthenticationEntity checkAuthenticationEntity = JsonParserUtil.getSingleBean(result,
                    CheckAuthenticationEntity.class);
            if (checkAuthenticationEntity.getErrcode() == 10000) {
                int code = Integer.parseInt(checkAuthenticationEntity.getData().getCode());
                    if (code == 12) { // 已认证
                        int state = mSelectedPayType;
                        switch (state) {
                            case 0:
                                payIsSetRSCoinPassword();
                                break;
                            case 5:
                                payIsSetRSRightPassword();
                                break;

                        }
                    } else if (code == 13 || code == 14) { // 需要认证
                        showAuthenticationAlert(checkAuthenticationEntity);
                    }
            } else {
                ToastUtil.showInfo(this, checkAuthenticationEntity.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Modal: neither the back key nor an outside tap closes it. The positive button opens
     * NewAuthenticationActivity and waits for request 10017 in onActivityResult.
     */
    private void showAuthenticationAlert(CheckAuthenticationEntity checkAuthenticationEntity) {
        new MaterialDialog.Builder(this)
                .title("账户安全提醒")
                .titleColor(Color.parseColor("#2a2a2a"))
                .titleGravity(GravityEnum.CENTER)
                .positiveText("去认证")
                .positiveColorRes(R.color.theme_color)
                .backgroundColorRes(R.color.white)
                .canceledOnTouchOutside(false)
                .contentColorRes(R.color.color_555555)
                .content("为了您的账户安全，请完成实名认证")
                .cancelable(false)
                .negativeText("取消")
                .negativeColorRes(R.color.color_555555)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            // The code is parsed again here. A non-numeric value is caught, and
                            // then the authentication screen does not open.
                            int code = Integer.parseInt(checkAuthenticationEntity.getData().getCode());
                                Intent intent = new Intent(PayTypeListActivity.this, NewAuthenticationActivity.class);
                                intent.putExtra("userId", mUserId);
                                intent.putExtra("token", mToken);
                                intent.putExtra("src", code);
                                intent.putExtra("phone", mPhone);
                            // Name and ID number extras are added only when the nested data object
                            // exists; otherwise the screen receives just the ids, the token, the
                            // phone and "src".
                            if (checkAuthenticationEntity.getData().getData() != null) {
                                intent.putExtra("userName", checkAuthenticationEntity.getData().getData().getName()); // 姓名
                                intent.putExtra("userIdNum", checkAuthenticationEntity.getData().getData().getIdNum()); // 身份证号

                            }
                                startActivityForResult(intent, 10017);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same rule as parseRSCoinIsModify: a code of "1" leads to payRSRight, anything else to the
     * set-password dialog.
     */
    private void parseRSRightIsModify(String result) {
        try {
            RSIsModifyPasswordEntity singleBean = JsonParserUtil.getSingleBean(result, RSIsModifyPasswordEntity.class);
            if (singleBean != null && singleBean.getCode().equals("1")) {
                payRSRight();
            } else {
                showSetPayPasswordDialog();
            }
            hideLoading();
        } catch (Exception e) {
            try {
                e.getMessage();
                hideLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Parses into RRIsModifyPasswordEntity but applies the same "1" rule, leading to
     * payRSBusiness. An exception is only logged.
     */
    private void parseRSBusinessIsModify(String result) {
        try {
            RRIsModifyPasswordEntity singleBean = JsonParserUtil.getSingleBean(result, RRIsModifyPasswordEntity.class);
            if (singleBean != null && singleBean.getCode().equals("1")) {
                payRSBusiness();
            } else {
                showSetPayPasswordDialog();
            }
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failed request hides the loading dialog and shows a generic error toast. The selection
     * is kept, so the user can confirm again.
     */
    @Override
    public void onError(Throwable ex, int isOnCallback) {
        hideLoading();
        ToastUtil.showError(this, "系统异常");
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Sets the caller's result with PAY_TYPE_LIST and then always finishes. An unknown payType
     * leaves the result unset. Success maps to result "0" and failure to "2". WeChat, Alipay and
     * the service fee share type "pay-pry", while coin and business only ever report success.
     */
    private void showPayResult(String result, String payType) {
        if (payType.equals("wx")) {
            if (result.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("result", "0");
                intent.putExtra("type", "pay-pry");
                intent.putExtra("from", "1");
                setResult(PAY_TYPE_LIST, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result", "2");
                intent.putExtra("type", "pay-pry");
                intent.putExtra("from", "1");
                setResult(PAY_TYPE_LIST, intent);
            }
        }
        if (payType.equals("alipay")) {
            if (result.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("result", "0");
                intent.putExtra("type", "pay-pry");
                intent.putExtra("from", "1");
                setResult(PAY_TYPE_LIST, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result", "2");
                intent.putExtra("type", "pay-pry");
                intent.putExtra("from", "1");
                setResult(PAY_TYPE_LIST, intent);
            }
        }

        if (payType.equals("rscoins")) {
            Intent intent = new Intent();
            intent.putExtra("result", "0");
            intent.putExtra("type", "rscoin_pay");
            intent.putExtra("from", "1");
            setResult(PAY_TYPE_LIST, intent);
        }
        if (payType.equals("rsbusiness")) {
            Intent intent = new Intent();
            intent.putExtra("result", "0");
            intent.putExtra("type", "rsCoinBusiness_pay");
            intent.putExtra("from", "1");
            setResult(PAY_TYPE_LIST, intent);
        }
        if (payType.equals("baidu")) {
            if (result.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("result", "0");
                intent.putExtra("type", "pay-pry");
                setResult(PAY_TYPE_LIST, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result", "2");
                intent.putExtra("type", "pay-pry");
                setResult(PAY_TYPE_LIST, intent);
            }
        }
        if (payType.equals("friend_pay")) {
            if (result.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("result", "0");
                intent.putExtra("type", "friend_pay");
                intent.putExtra("from", "1");
                setResult(PAY_TYPE_LIST, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result", "2");
                intent.putExtra("type", "friend_pay");
                intent.putExtra("from", "1");
                setResult(PAY_TYPE_LIST, intent);
            }
        }
        if (payType.equals("sxRight_pay")) {
            if (result.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("result", "0");
                intent.putExtra("type", "sxRight_pay");
                intent.putExtra("from", "1");
                setResult(PAY_TYPE_LIST, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result", "2");
                intent.putExtra("type", "sxRight_pay");
                intent.putExtra("from", "1");
                setResult(PAY_TYPE_LIST, intent);
            }
        }
        finish();
    }

    private void showSetPayPasswordDialog() {
        // Cannot be closed by an outside tap. The negative button has no handler beyond closing
        // the dialog, which leaves the user free to pick another channel; the positive button
        // opens password setup.
        new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.color_ffffff)
                .titleColorRes(R.color.color_333333)
                .contentColorRes(R.color.color_555555)
                .title("温馨提示")
                .content(getString(R.string.set_password_alert))
                .positiveText("马上去设置")
                .negativeText("其他方式支付")
                .negativeColorRes(R.color.color_cccccc)
                .positiveColorRes(R.color.au)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        setPayPassword();
                    }
                })
                .show();
    }


    private void showBackDialog() {
        // Shown for both the back icon and the back key. Leaving finishes without calling
        // setResult, so the caller receives the default canceled result.
        new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.color_ffffff)
                .contentColorRes(R.color.color_555555)
                .content("支付还未完成，确定要离开么？")
                .positiveText("继续支付")
                .negativeText("确认离开")
                .title("温馨提示")
                .titleGravity(GravityEnum.CENTER)
                .negativeColorRes(R.color.color_878787)
                .positiveColorRes(R.color.au)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Returns false when called within 1200 ms of the last accepted call, and a rejected call does
     * not move the timestamp. For example, accepted at t=0, rejected at 800, accepted at 1300. A
     * difference of 0 or less (same millisecond or the clock moved back) counts as allowed.
     */
    public static boolean isRequestClickAllowed() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1200) {   //1200毫秒内的重复点击视为无效
            return false;
        }
        lastClickTime = time;
        return true;
    }

    private void showLoading() {
        try {
            // The instance is kept in mLoadingUtil so that hideLoading can close this dialog. A
            // failure to show it is only logged.
            mLoadingUtil = LoadingUtil.getInstance(this);
            mLoadingUtil.showLoading("支付正在处理");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideLoading() {
        try {
            // Before the first showLoading call there is no instance, and this does nothing.
            if (mLoadingUtil != null) {
                mLoadingUtil.hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        // Resets the shared Resources configuration to defaults every time resources are read, so
        // this screen ignores user settings such as font scale.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key to show the leave dialog instead of closing directly. Other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 10017 from showAuthenticationAlert is handled. A "success" extra resumes
        // the password check for the selected type, as parseIsAuthentication does. Any other
        // returned data reruns payMoney, which checks authentication again. With no data, nothing
        // happens.
        if (requestCode == 10017) {
            Log.i("GetData", "onActivityResultresultCode   " + resultCode);
            if (data != null) {
                String authenticationSuccess = data.getStringExtra("authenticationSuccess");
                if (authenticationSuccess != null && "success".equals(authenticationSuccess)) {
                    int state = mSelectedPayType;
                    switch (state) {
                        case 0:
                            payIsSetRSCoinPassword();
                            break;
                        case 5:
                            payIsSetRSRightPassword();
                            break;
                    }
                } else {
                    payMoney();
                }
            }
        }
    }
}
