/*
 * Confirms a payment to a scanned QR payee. It reads the raw code and a numeric swipeType from the
 * launching intent, fetches the payee's details, lets the user type an amount, then runs a chain
 * of server checks for that type before handing payment parameters to PayUtils. Requests go out
 * through DataInterface, and replies come back to onSuccess, which routes each action code to a
 * parse method that moves the chain on. The fields carry state between those callbacks: the payee
 * id, the balances, the discount and the pending amount. A successful payment opens
 * ErweiPayResultActivity for a result, and returning from it finishes this screen.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.welvarex.activity.NewAuthenticationActivity;
import com.valravel.paylibrary.activity.SettingPasswordActivity;
import com.valravel.paylibrary.entity.BaiduConsumeEntity;
import com.valravel.paylibrary.entity.CheckAuthenticationEntity;
import com.valravel.paylibrary.entity.RSPayResultEntity;
import com.valravel.paylibrary.entity.RSRightPayResultEntity;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.ColorUtil;
import com.valravel.paylibrary.util.LoadingUtil;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.paylibrary.util.PayUtils;
import com.obrevo.walk.R;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.IsRRModifyPasswordEntity;
import com.obrevo.walk.entity.IsRSModifyPasswordEntity;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.RSRightInfoEntity;
import com.obrevo.walk.entity.SwipeFriendPayOrderEntity;
import com.obrevo.walk.entity.SwipePayInfoEntity;
import com.obrevo.walk.entity.SwipeQrcodeInfoEntity;
import com.obrevo.walk.filter.SwipeOtherInputFilter;
import com.obrevo.walk.filter.SwipeRightInputFilter;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.CommonUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码支付确认
 */
public class ErweiPayConfirmActivity extends CommonBaseActivity implements
        View.OnClickListener, HttpCenter.XCallBack {

    /**
     * Request code for ErweiPayResultActivity. onActivityResult finishes this screen when that
     * request comes back, whatever its result code is.
     */
    public static final int HAD_SHOW_PAY_RESULT = 10021;

    //未选择微米支付方式
    private static final int PAY_SWIPE_RS_COIN_NORMAL = 0;
    //选择友券支付
    private static final int PAY_SWIPE_RS_COIN_FRIEND = 1;
    //微米支付
    private static final int PAY_SWIPE_RS_COIN = 1;
    //百度消费益支付
    private static final int PAY_SWIPE_BAI_DU = 2;
    //盛兑券支付
    private static final int PAY_SWIPE_RS_RIGHT = 3;
    //微米商务支付
    private static final int PAY_SWIPE_RS_BUSINESS = 4;

    /**
     * Raw QR content from the "result" extra. The code info request is sent only when this is
     * non-null.
     */
    private String resultString;
    private RelativeLayout relat_swipe_pay_discount, relat_swipe_need_pay;
    private TextView text_qrcode_discount, text_qrcode_need_pay;
    /**
     * Payee id taken from a successful code info reply. The friend order request and every
     * getScanPayParams call send it, so it stays null until parseQrCodeInfo succeeds.
     */
    private String resultIdString;
    /**
     * Payee name shown on this screen and forwarded to the result screen as the "seller" extra.
     */
    private String seller;
    private ImageView imageView_erwei_back, imageView_rs_pay_pic;
    private EditText edit_erwei_pay;
    private RelativeLayout act_erwei_pay_rl_rs_pay,act_erwei_pay_rl_friend_pay;
    private LinearLayout act_erwei_pay_rl_right_balance, act_erwei_pay_rl_business_balance;
    private TextView act_erwei_bt_pay_confirm_pay;
    private TextView text_qrcode_name;
    private CheckBox act_erwei_pay_item_cb_rs_pay, act_erwei_pay_item_cb_friend_pay;
    /**
     * Multiplier applied to the typed amount in caculateMoney. Only the coin and business types
     * set it, from the code info discount. It stays 0.0 for the other types, where the rows that
     * display it are hidden.
     */
    private double mSwipeCodepayDiscount;
    /**
     * payAmountCents holds cents for the coin and business paths; rsRightPayAmount holds whole units for the 盛兑券 path.
     */
    private Long payAmountCents,rsRightPayAmount;

    /**
     * The swipeType extra as a string. swipePay, parseSwipePayInfo, onActivityResult and
     * parseIsAuthentication parse it again each time, while mIntSwipeType below holds the same
     * value parsed once.
     */
    private String mSwipeType ;
    private int mIntSwipeType;

    /**
     * Coin balance string from the code info reply. payTypeControl parses it; while it is null
     * that parse throws and is caught, so the coin rows are left as they are.
     */
    private String rsPrice;
    /**
     * Business balance string, compared with the typed amount in swipePay before a business
     * payment is started.
     */
    private String rdPrice;
    private TextView text_rscoin_balance, text_rs_pay_name,text_right_balance,text_business_balance;
    /**
     * Which coin-type method is chosen: 0 is the plain coin, 1 is the friend voucher, and -1 means
     * none chosen yet. payTypeControl may change it to follow the balance. In the coin branch of
     * swipePay, a value of -1 matches neither case, so nothing is sent.
     */
    private int mSelectedPayType = -1;//用户界面选择的支付类型
    /**
     * Only radioControl writes this, together with mSelectedPayType. The automatic switches in
     * payTypeControl leave it unchanged.
     */
    private int mUserSelectedPayType = -1;//用户界面选择的支付类型
    /**
     * 盛兑券 balance string written by parseRSRightInfo. It stays null until that reply succeeds with
     * errcode 10000.
     */
    private String rightBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erwei_pay_confirm);
        initStatusBar();
        // Order matters here. initViewer must bind the views first, because registererListener
        // then sets listeners, visibility and filters on them and may start network requests.
        initViewer();
        registererListener();
    }

    private void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
        // keyboardEnable lets ImmersionBar adjust the layout when the soft keyboard opens, so the
        // amount field is not covered.
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
        // Window.setNavigationBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ColorUtil.navigationBarColor);
        }
    }

    /**
     * Registers the click listeners, then configures the screen from the intent extras. For each
     * swipe type it sets which pay rows and balance panels show, the confirm button text, and the
     * amount input filter. The extras must hold a numeric "swipeType": a missing bundle or a
     * non-numeric value throws here, inside onCreate.
     */
    private void registererListener() {
        imageView_erwei_back.setOnClickListener(this);
        act_erwei_bt_pay_confirm_pay.setOnClickListener(this);
        act_erwei_pay_rl_rs_pay.setOnClickListener(this);
        act_erwei_pay_rl_friend_pay.setOnClickListener(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        resultString = bundle.getString("result");
        mSwipeType = bundle.getString("swipeType");

        int swipeType = Integer.parseInt(mSwipeType);
        mIntSwipeType = Integer.parseInt(mSwipeType);

        // Type 0 and any value above 4 reach the default branch and return early. No code info is
        // fetched then, and the layout keeps whatever visibility it declares.
        switch (swipeType) {
            case PAY_SWIPE_BAI_DU:
                //百度
                act_erwei_pay_rl_friend_pay.setVisibility(View.GONE);
                act_erwei_pay_rl_rs_pay.setVisibility(View.GONE);
                act_erwei_pay_rl_right_balance.setVisibility(View.GONE);
                act_erwei_pay_rl_business_balance.setVisibility(View.GONE);
                act_erwei_bt_pay_confirm_pay.setText("百度消费益确认支付");
                edit_erwei_pay.setFilters(new InputFilter[]{new SwipeOtherInputFilter()});
                break;
            case PAY_SWIPE_RS_COIN:
                act_erwei_pay_rl_friend_pay.setVisibility(View.VISIBLE);
                act_erwei_pay_rl_rs_pay.setVisibility(View.VISIBLE);
                act_erwei_pay_rl_right_balance.setVisibility(View.GONE);
                act_erwei_pay_rl_business_balance.setVisibility(View.GONE);
                //微米
                act_erwei_bt_pay_confirm_pay.setText(getString(R.string.rs_money) + "确认支付");
                edit_erwei_pay.setFilters(new InputFilter[]{new SwipeOtherInputFilter()});
                break;
            case PAY_SWIPE_RS_RIGHT:
                //盛兑券
                showLoadingDialog();
                // Only the 盛兑券 type asks for its balance here. That request and the code info
                // request below are then outstanding together, and parseRSRightInfo and
                // parseQrCodeInfo each handle their own reply.
                DataInterface.getRSRightInfo(this);
                act_erwei_pay_rl_friend_pay.setVisibility(View.GONE);
                act_erwei_pay_rl_rs_pay.setVisibility(View.GONE);
                act_erwei_pay_rl_business_balance.setVisibility(View.GONE);
                act_erwei_pay_rl_right_balance.setVisibility(View.VISIBLE);
                act_erwei_bt_pay_confirm_pay.setText(getString(R.string.sx_right)+ "确认支付");
                edit_erwei_pay.setFilters(new InputFilter[]{new SwipeRightInputFilter()});
                break;
            case PAY_SWIPE_RS_BUSINESS:
                //商务
                act_erwei_pay_rl_friend_pay.setVisibility(View.GONE);
                act_erwei_pay_rl_rs_pay.setVisibility(View.GONE);
                act_erwei_pay_rl_right_balance.setVisibility(View.GONE);
                act_erwei_pay_rl_business_balance.setVisibility(View.VISIBLE);
                act_erwei_bt_pay_confirm_pay.setText(getString(R.string.rs_money_business) + "确认支付");
                edit_erwei_pay.setFilters(new InputFilter[]{new SwipeOtherInputFilter()});
                break;
            default:
                return;
        }
        // Without a raw code no info request is sent, so resultIdString stays null and later
        // payment requests go out without a payee id.
        if (resultString != null) {
            DataInterface.getSwipeCodeInfo(this, resultString);
        }
    }

    /**
     * Binds all views and attaches the amount watcher. The watcher recomputes the payable amount
     * on every change to the field, whether the user typed it or the code set it.
     */
    private void initViewer() {

        text_qrcode_discount = (TextView) findViewById(R.id.text_qrcode_discount);
        text_qrcode_need_pay = (TextView) findViewById(R.id.text_qrcode_need_pay);
        relat_swipe_pay_discount = (RelativeLayout) findViewById(R.id.relat_swipe_pay_discount);
        relat_swipe_need_pay = (RelativeLayout) findViewById(R.id.relat_swipe_need_pay);

        imageView_erwei_back = (ImageView) findViewById(R.id.imageView_erwei_back);
        edit_erwei_pay = (EditText) findViewById(R.id.edit_erwei_pay);
        act_erwei_pay_rl_rs_pay = (RelativeLayout) findViewById(R.id.act_erwei_pay_rl_rs_pay);
        act_erwei_pay_rl_friend_pay = (RelativeLayout) findViewById(R.id.act_erwei_pay_rl_friend_pay);
        act_erwei_bt_pay_confirm_pay = (TextView) findViewById(R.id.act_erwei_bt_pay_confirm_pay);

        text_qrcode_name = (TextView) findViewById(R.id.text_qrcode_name);
        act_erwei_pay_item_cb_rs_pay = (CheckBox) findViewById(R.id.act_erwei_pay_item_cb_rs_pay);
        act_erwei_pay_item_cb_friend_pay = (CheckBox) findViewById(R.id.act_erwei_pay_item_cb_friend_pay);
        text_rscoin_balance = (TextView) findViewById(R.id.act_erwei_pay_item_tv_rscoin_balance);
        imageView_rs_pay_pic = (ImageView) findViewById(R.id.act_erwei_pay_item_iv_rs_pay_pic);
        text_rs_pay_name = (TextView) findViewById(R.id.act_erwei_pay_item_tv_rs_pay_name);
        text_right_balance = (TextView) findViewById(R.id.text_right_balance);
        act_erwei_pay_rl_right_balance = (LinearLayout) findViewById(R.id.act_erwei_pay_rl_right_balance);
        act_erwei_pay_rl_business_balance = (LinearLayout) findViewById(R.id.act_erwei_pay_rl_business_balance);
        text_business_balance = (TextView) findViewById(R.id.text_business_balance);

        edit_erwei_pay.setFocusable(true);
        edit_erwei_pay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for programmatic edits. So when payRSRightControl
                // calls setText with the balance, caculateMoney runs again with the balance as the
                // new amount.
                caculateMoney(s);
            }
        });

    }
    /**
     * 微米币支付方式控制,1 友券
     */
    private void radioControl(int which) {
        // Keeps the two coin-type check boxes mutually exclusive and records the choice in both
        // selection fields. Any value other than 0 or 1 changes nothing.
        switch (which) {
            case PAY_SWIPE_RS_COIN_NORMAL:
                act_erwei_pay_item_cb_rs_pay.setChecked(true);
                act_erwei_pay_item_cb_friend_pay.setChecked(false);
                mSelectedPayType = PAY_SWIPE_RS_COIN_NORMAL;
                mUserSelectedPayType = PAY_SWIPE_RS_COIN_NORMAL;
                break;
            case PAY_SWIPE_RS_COIN_FRIEND:
                act_erwei_pay_item_cb_rs_pay.setChecked(false);
                act_erwei_pay_item_cb_friend_pay.setChecked(true);
                mSelectedPayType = PAY_SWIPE_RS_COIN_FRIEND;
                mUserSelectedPayType = PAY_SWIPE_RS_COIN_FRIEND;
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View v) {
        // Only the back image, confirm button and the two coin-type rows get listeners in
        // registererListener. Each row id shares a case with its check box id, so both lead to the
        // same radioControl call.
        switch (v.getId()) {
            case R.id.imageView_erwei_back:
                finish();
                break;
            case R.id.act_erwei_bt_pay_confirm_pay:
                confirmQRCodePay();
                break;
            case R.id.act_erwei_pay_item_cb_rs_pay:
            case R.id.act_erwei_pay_rl_rs_pay:
                radioControl(PAY_SWIPE_RS_COIN_NORMAL);
                break;
            case R.id.act_erwei_pay_item_cb_friend_pay:
            case R.id.act_erwei_pay_rl_friend_pay:
                radioControl(PAY_SWIPE_RS_COIN_FRIEND);
                break;
            default:
                break;
        }

    }

    private void confirmQRCodePay() {
        // An empty field gets its own warning. Otherwise NumericOrDicmail checks the format and
        // shows its own warning on failure, so swipePay runs only for a non-empty amount other
        // than "0" with at most two decimals.
        if (edit_erwei_pay.getText().toString().equals("")) {
            ToastUtil.showWarning(this, "请输入消费金额");
        } else {
            if (NumericOrDicmail(edit_erwei_pay.getText().toString())) {
                swipePay();
            }
        }
    }

    /**
     * 检查实名认证
     */
    private void checkAuthentication(String swiftPassType) {
        // The type argument is "rd" for the plain coin and "sxq" for 盛兑券. The reply is handled by
        // parseIsAuthentication, which continues the chain or asks the user to verify.
        DataInterface.checkAuthentication(this,swiftPassType);
    }
    /**
     * 按扫码类型发起支付
     */
    private void swipePay() {
        // The same swipeType parse as in registererListener; it cannot fail here because onCreate
        // already parsed this value successfully.
        int swipeType = Integer.parseInt(mSwipeType);

        // The payment only starts when isClickAllowed() returns true. The retry button in
        // showPayPasswordErrorDialog also comes back through this check.
        if (isClickAllowed()) {
            switch (swipeType) {
                case PAY_SWIPE_RS_COIN:
                    String rsMon = edit_erwei_pay.getText().toString();
                    // 转化为分
                    double rsLong = new BigDecimal(rsMon).
                            multiply(new BigDecimal("100")).doubleValue();
                    // The amount is converted to cents: "12.34" becomes 1234.00, then 1234. The
                    // result is kept in payAmountCents so that the friend order request here, or
                    // parseRSCoinIsModify after the checks, can send it. The cast truncates, but
                    // NumericOrDicmail has already rejected a third decimal.
                    String rsSum = String.valueOf((long)rsLong);
                    payAmountCents = Long.parseLong(rsSum);
                    // The plain coin goes through the identity check, then the password-set check,
                    // then parameters. The friend voucher skips both checks and requests a friend
                    // order straight away; parseFriendPay handles that reply.
                    if(mSelectedPayType == PAY_SWIPE_RS_COIN_NORMAL){
                        //微米币支付，需要判断实名认证
                        showLoadingDialog();
                        checkAuthentication("rd");
                    }else if(mSelectedPayType == PAY_SWIPE_RS_COIN_FRIEND){
                        //选择的好友的话不需要判断密码
                        showLoadingDialog();
                        DataInterface.getSwipeFriendPayParams(this, payAmountCents, resultIdString);
                    }
                    break;
                case PAY_SWIPE_BAI_DU:
                    String baiduSum = edit_erwei_pay.getText().toString();
                    // 转化为分
                    double baiduLong = new BigDecimal(baiduSum).
                            multiply(new BigDecimal("100")).doubleValue();
                    showLoadingDialog();
                    // The Baidu type skips the identity and password checks and requests
                    // parameters directly. The cents value is cast inline, e.g. "8.5" becomes
                    // 850.0, then 850, and no coupon string is sent.
                    DataInterface.getScanPayParams(this, (long)baiduLong, "", resultIdString);
                    break;
                case PAY_SWIPE_RS_RIGHT:
                    String moneySum = edit_erwei_pay.getText().toString();
                    // Multiplying by 1 keeps whole units rather than cents. The (long) cast
                    // truncates, so "5.9" is sent as 5. rsRightPayAmount is read back by parseRSRightIsModify.
                    double moneyLong = new BigDecimal(moneySum).
                            multiply(new BigDecimal("1")).doubleValue();
                    String rsSum1 = String.valueOf((long)moneyLong);
                    rsRightPayAmount = Long.parseLong(rsSum1);
                    showLoadingDialog();
                    checkAuthentication("sxq");
                    break;
                case PAY_SWIPE_RS_BUSINESS:
                    // RDCoin（商务）
                    if(StringUtil.compareAB(rdPrice, edit_erwei_pay.getText().toString())){
                        String rdMon = edit_erwei_pay.getText().toString();
                        // 转化为分
                        double rdLong = new BigDecimal(rdMon).
                                multiply(new BigDecimal("100")).doubleValue();
                        String rdSum = String.valueOf((long)rdLong);
                        payAmountCents = Long.parseLong(rdSum);

                        showLoadingDialog();
                        // Business skips the identity check and goes straight to the coin password
                        // check. It therefore shares parseRSCoinIsModify with the plain coin path,
                        // which sends payAmountCents.
                        DataInterface.isModifyRSCoinPassword(this, SPUtil.getLoginInfo(this).getData().getPhone());

                    }else{
                        //支付金额大于余额提示
                        ToastUtil.showError(this, "支付金额大于余额");
                    }
                    break;

                default:
                    break;
            }

        }

    }


    /**
     * Rejects null, blank and exactly "0". For input containing a dot, it takes the slice from the
     * dot up to, but not including, the last character; a slice longer than 2 means more than two
     * decimals. "12.34" gives ".3" and passes, "12.345" gives ".34" and is rejected. The listed
     * zero forms are also rejected. Each rejection shows the same warning and returns false.
     */
    public boolean NumericOrDicmail(String str) {
        if (str == null ||"".equals(str.trim()) || str.equals("0")) {
            ToastUtil.showWarning(this, "请输入正确的金额");
            return false;
        }
        int index = str.indexOf(".");
        if (index != -1) {

            String sub = str.substring(index,str.length()-1);
            if(sub.length() > 2 || str.equals(".") || str.equals("0.") || str.equals("0.0") || str.equals("0.00")){
                ToastUtil.showWarning(this, "请输入正确的金额");
                return false;
            }
        }

        return true;
    }


    /**
     * Runs on every change to the amount field. Empty text resets the payable amount to 0.00 and
     * disables confirm. A negative number shows a toast and disables confirm. Otherwise it shows
     * the discounted amount, updates coin availability, enables confirm and applies the 盛兑券
     * balance limit. Text that does not parse, such as ".", throws inside the try and is
     * swallowed, so the display and button keep their previous state.
     */
    private void caculateMoney(CharSequence s) {

        try {
            String sum = s.toString();
            if (sum != null && !sum.equals("")) {
                if (Double.parseDouble(sum) < 0) {
                    ToastUtil.showInfo(this, "请输入一个大于0的数字");
                    act_erwei_bt_pay_confirm_pay.setEnabled(false);
                } else {
                    // Moves the cursor to the end, so that replacing the text from
                    // payRSRightControl does not leave the caret in the middle.
                    edit_erwei_pay.setSelection(edit_erwei_pay.getText().toString().length());
                    double disMoney = 0.0;
                    BigDecimal bigRate = new BigDecimal(s.toString());
                    // new BigDecimal(double) uses the exact binary value of the discount, so the
                    // product is rounded below. For example, 100 with discount 0.85 gives a
                    // product very close to 85, which HALF_UP at two places turns into 85.00. A
                    // discount of 0.0, for types that never set one, gives 0.00.
                    BigDecimal bigDiscount = new BigDecimal(mSwipeCodepayDiscount);
                    BigDecimal bigResult = bigRate.multiply(bigDiscount);
                    disMoney = bigResult.doubleValue();
                    BigDecimal b = new BigDecimal(disMoney);
                    double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();
                    double disMoneyNew = f1;
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    numberFormat.setGroupingUsed(false);
                    text_qrcode_need_pay.setText(
                            CommonUtils.formatPayMoney(disMoneyNew));
                    // Passes the discounted amount, so coin availability is judged on what will be
                    // charged rather than on what was typed.
                    payTypeControl(disMoneyNew);
                    act_erwei_bt_pay_confirm_pay.setEnabled(true);

                    //盛兑券的支付控制
                    payRSRightControl(sum);

                }

            } else {
                text_qrcode_need_pay.setText("0.00");
                act_erwei_bt_pay_confirm_pay.setEnabled(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只增加 微米支付的限制
     * @param money
     */
    private void payTypeControl(double money) {
        double rs = 0.0;
        try {
            // For the Baidu, 盛兑券 and business types rsPrice stays null or unused, so this parse
            // either throws into the catch below or judges a balance for hidden rows.
            rs = Double.parseDouble(rsPrice);
            // The balance is enough only when money does not exceed it and it is above zero; a
            // zero balance counts as not enough even for money 0. With balance "50", money 30
            // enables and brightens the coin row and selects the coin unless the friend voucher is
            // checked. Money 60 disables and greys the row.
            if (money <= rs && rs > 0) {
                LogUtil.e("余额充足");
                act_erwei_pay_rl_rs_pay.setEnabled(true);
                text_rscoin_balance.setEnabled(true);
                imageView_rs_pay_pic.setImageResource(R.mipmap.common_pay_icon_rspay);
                text_rs_pay_name.setTextColor(Color.parseColor("#2a2a2a"));
                text_rscoin_balance.setTextColor(Color.parseColor("#888888"));

                if(!act_erwei_pay_item_cb_friend_pay.isChecked()){
                    //如果友券没有选中，则自动选中微米
                    act_erwei_pay_item_cb_rs_pay.setChecked(true);
                    act_erwei_pay_item_cb_friend_pay.setChecked(false);
                    mSelectedPayType = PAY_SWIPE_RS_COIN_NORMAL;
                }

            } else {
                LogUtil.e("余额不足");
                act_erwei_pay_rl_rs_pay.setEnabled(false);
                text_rscoin_balance.setEnabled(false);
                act_erwei_pay_item_cb_rs_pay.setChecked(false);
                imageView_rs_pay_pic.setImageResource(R.mipmap.common_pay_icon_can_not_rspay);
                text_rs_pay_name.setTextColor(Color.parseColor("#bbbbbb"));
                text_rscoin_balance.setTextColor(Color.parseColor("#bbbbbb"));

                // When the balance is not enough, the friend voucher is forced on even if the user
                // had picked the coin. This changes mSelectedPayType but not mUserSelectedPayType.
                act_erwei_pay_item_cb_friend_pay.setChecked(true);
                mSelectedPayType = PAY_SWIPE_RS_COIN_FRIEND;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 盛兑券的支付限制，余额限制
     * @param sum
     */
    private void payRSRightControl(String sum) {

        //盛兑券的余额控制
        if(mIntSwipeType == 3){
            // This part runs only for the 盛兑券 type (3, the same value as PAY_SWIPE_RS_RIGHT). A
            // null rightBalance makes the parse throw here, and caculateMoney catches it, so no
            // limit is applied until the balance has arrived.
            double sumDouble = Double.parseDouble(sum);
            double rightAmount = Double.parseDouble(rightBalance);
            // With balance 20 and input 25, the field is replaced by "20" and the dialog explains
            // the change. The replacement runs caculateMoney again with 20, which passes this
            // test. With input 15, the field stays editable and confirm stays enabled.
            if(sumDouble <= rightAmount && rightAmount > 0){
                LogUtil.e("余额充足");
                edit_erwei_pay.setFocusableInTouchMode(true);
                edit_erwei_pay.setFocusable(true);
                act_erwei_bt_pay_confirm_pay.setEnabled(true);
            }else{
                LogUtil.e("余额不足");
                edit_erwei_pay.setText(rightBalance);
                //此时弹出警告框
                showInputMoneyDialog(sum,rightBalance);
            }
        }

    }

    /**
     * Requires errcode 10000; otherwise it shows a warning and finishes the screen. A reply that
     * fails to parse or lacks data throws and is swallowed, which leaves the payee unset. seller
     * and resultIdString are taken for every type, but only the coin and business types read the
     * discount and balances.
     */
    private void parseQrCodeInfo(String s) {
        try {
            SwipeQrcodeInfoEntity entity = JsonParserUtil.getSingleBean(s, SwipeQrcodeInfoEntity.class);
            if (entity.getErrcode() == 10000) {
                seller = entity.getData().getName();//会显示出来的对方的名字
                resultIdString = entity.getData().getId();
                text_qrcode_name.setText(seller);

                if (mIntSwipeType == PAY_SWIPE_RS_COIN || mIntSwipeType == PAY_SWIPE_RS_BUSINESS) {
                    String discount = entity.getData().getDiscount();
                    rsPrice = entity.getData().getRsPrice();
                    rdPrice = entity.getData().getRdPrice();

                    if(rsPrice != null) {
                        text_rscoin_balance.setText(
                                "可用" + getString(R.string.rs_money) + "：" + rsPrice + "个" + getString(R.string.rs_money));
                        // Running availability with 0 before any amount is typed sets the first
                        // coin-type selection: the coin if its balance is above zero, otherwise
                        // the friend voucher.
                        payTypeControl(0);
                    }

                    if(rdPrice != null){
                        text_business_balance.setText("您当前账号的" + getString(R.string.rs_money) + "（商务）余额为" + rdPrice + "个");
                    }


                    if (discount != null) {
                        double swipeDis = Double.parseDouble(discount);
                        mSwipeCodepayDiscount = swipeDis;
                        // A discount of exactly 1.0 means full price, so the discount and payable
                        // rows are hidden. Any other value shows them, e.g. 0.85 is passed as 8.5
                        // to formatAmount and followed by 折. A discount string that does not parse
                        // throws before any of these rows change.
                        if (swipeDis == 1.0) {
                            relat_swipe_need_pay.setVisibility(View.GONE);
                            relat_swipe_pay_discount.setVisibility(View.GONE);
                        } else {
                            relat_swipe_need_pay.setVisibility(View.VISIBLE);
                            relat_swipe_pay_discount.setVisibility(View.VISIBLE);
                            text_qrcode_discount.setText(StringUtil.formatAmount(swipeDis * 10) + "折");
                            text_qrcode_need_pay.setText("0.00");
                        }

                    } else {
                        relat_swipe_need_pay.setVisibility(View.GONE);
                        relat_swipe_pay_discount.setVisibility(View.GONE);
                    }
                } else {
                    relat_swipe_need_pay.setVisibility(View.GONE);
                    relat_swipe_pay_discount.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showWarning(this, "二维码错误");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the spinner first, so a failed reply does not leave it showing. The coin, 盛兑券 and
     * business branches copy the parameters into a JSONObject and add token, userId and phone from
     * SPUtil.getLoginInfo. The Baidu branch passes the parameters unchanged. Each branch gives
     * PayUtils.pay a different first argument.
     */
    private void parseSwipePayInfo(String result) {
        try {
            hideLoadingDialog();
            SwipePayInfoEntity entity = JsonParserUtil.getSingleBean(result, SwipePayInfoEntity.class);
            // errcode is compared here as the string "10000", while the other parse methods in
            // this class compare it as a number.
            if (entity != null && "10000".equals(entity.getErrcode())) {
                SwipePayInfoEntity.DataBeanX payParams = entity.getData();

                int swipeType = Integer.parseInt(mSwipeType);
                switch (swipeType) {
                    case PAY_SWIPE_RS_COIN:
                        LoginEntity loginInfo = SPUtil.getLoginInfo(this);
                        JSONObject jsonObject = new JSONObject(JsonParserUtil.getJsonString(payParams));
                        jsonObject.put("token", loginInfo.getData().getToken());
                        jsonObject.put("userId", loginInfo.getData().getUserId());
                        jsonObject.put("phone", loginInfo.getData().getPhone());
                        PayUtils.getInstance(this).pay("6", jsonObject.toString(),
                                new PayResultCallBack() {
                                    @Override
                                    public void paySuccess(Object o) {
                                        // A successful coin payment casts the result to
                                        // RSPayResultEntity and forwards its fields as extras,
                                        // with swipeType "1". If reading them throws, the user
                                        // sees a success toast saying the result query failed, and
                                        // the screen finishes.
                                        RSPayResultEntity entity = (RSPayResultEntity) o;
                                        try {
                                            final String orderNo = entity.getData().getOrderNo();
                                            final String sum = entity.getData().getPaid();
                                            final String realPaid = entity.getData().getRealPaid();
                                            final String a = entity.getData().getA();
                                            final String b = entity.getData().getB();
                                            final String z = entity.getData().getR();
                                            final String s = entity.getData().getS();

                                            Intent intent = new Intent(ErweiPayConfirmActivity.this, ErweiPayResultActivity.class);
                                            intent.putExtra("orderNo", orderNo);
                                            intent.putExtra("sum", sum);
                                            intent.putExtra("swipeType", "1");
                                            intent.putExtra("realPaid", realPaid);
                                            intent.putExtra("seller", seller);
                                            intent.putExtra("R",z);
                                            intent.putExtra("A",a);
                                            intent.putExtra("B",b);
                                            intent.putExtra("S",s);
                                            startActivityForResult(intent, HAD_SHOW_PAY_RESULT);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            com.valravel.paylibrary.util.ToastUtil.showSuccess(ErweiPayConfirmActivity.this,"支付成功，结果查询失败");
                                            ErweiPayConfirmActivity.this.finish();
                                        }

                                    }

                                    @Override
                                    public void payFail(Object o) {
                                        // A failure message containing 密码错误 opens the retry dialog
                                        // instead of a toast. Any other message, including null or
                                        // empty, is passed to the error toast as it is.
                                        if (o != null && !"".equals(o)) {
                                            String msg = (String) o;
                                            if(msg.contains("密码错误")){
                                                showPayPasswordErrorDialog(msg);
                                                return;
                                            }
                                        }
                                        ToastUtil.showError(ErweiPayConfirmActivity.this,(String) o);
                                    }

                                    @Override
                                    public void payCancel() {

                                    }
                                });
                        break;
                    case PAY_SWIPE_BAI_DU:
                        PayUtils.getInstance(this).pay("9", JsonParserUtil.getJsonString(payParams),
                                new PayResultCallBack() {
                                    @Override
                                    public void paySuccess(Object o) {
                                        try {
                                            BaiduConsumeEntity entity = (BaiduConsumeEntity) o;
                                            Intent intent = new Intent(ErweiPayConfirmActivity.this, ErweiPayResultActivity.class);
                                            String orderId = entity.getOrderId();
                                            // The Baidu result amount arrives in cents and is
                                            // converted to units, e.g. 1234 becomes 12.34. The
                                            // same formatted string is used for both "sum" and
                                            // "realPaid".
                                            double disMoneyNew = entity.getAmount() / 100.0;
                                            intent.putExtra("orderNo", orderId);
                                            String sum =	CommonUtils.formatPayMoney(disMoneyNew);
                                            intent.putExtra("sum", sum);
                                            intent.putExtra("realPaid", sum);
                                            intent.putExtra("seller", seller);
                                            startActivityForResult(intent, HAD_SHOW_PAY_RESULT);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtil.showSuccess(ErweiPayConfirmActivity.this,"支付成功，结果查询失败");
                                            ErweiPayConfirmActivity.this.finish();
                                        }
                                    }

                                    // A Baidu failure or cancel shows nothing, and the user stays
                                    // on this screen with the amount intact.
                                    @Override
                                    public void payFail(Object o) {

                                    }

                                    @Override
                                    public void payCancel() {

                                    }
                                });
                        break;

                    case PAY_SWIPE_RS_RIGHT:
                        LoginEntity loginInfo2 = SPUtil.getLoginInfo(this);
                        JSONObject jsonObject2 = new JSONObject(JsonParserUtil.getJsonString(payParams));
                        jsonObject2.put("token", loginInfo2.getData().getToken());
                        jsonObject2.put("userId", loginInfo2.getData().getUserId());
                        jsonObject2.put("phone", loginInfo2.getData().getPhone());
                        PayUtils.getInstance(this).pay("98", jsonObject2.toString(),
                                new PayResultCallBack() {
                                    @Override
                                    public void paySuccess(Object o) {
                                        RSRightPayResultEntity entity = (RSRightPayResultEntity) o;
                                        try {
                                            final String orderNo = entity.getData().getOrderNo();
                                            final String sum = entity.getData().getPaid();
                                            final String realPaid = entity.getData().getRealPaid();
                                            //剩余余额
                                            final String rsRightsBal = entity.getData().getSxqBalance();

                                            Intent intent = new Intent(ErweiPayConfirmActivity.this, ErweiPayResultActivity.class);
                                            intent.putExtra("orderNo", orderNo);
                                            intent.putExtra("sum", sum);
                                            // The 盛兑券 result reuses swipeType "1", adds the
                                            // remaining balance, and sends A, B and S explicitly
                                            // as null strings.
                                            intent.putExtra("swipeType", "1");
                                            intent.putExtra("realPaid", realPaid);
                                            intent.putExtra("seller", seller);
                                            intent.putExtra("rsRightBalance",rsRightsBal);
                                            intent.putExtra("A",(String)null);
                                            intent.putExtra("B",(String)null);
                                            intent.putExtra("S",(String)null);
                                            startActivityForResult(intent, HAD_SHOW_PAY_RESULT);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // Unlike the coin and business branches, a failure
                                            // while reading the 盛兑券 result finishes the screen
                                            // without a toast.
                                            ErweiPayConfirmActivity.this.finish();
                                        }

                                    }

                                    @Override
                                    public void payFail(Object o) {
                                        if (o != null && !"".equals(o)) {
                                            String msg = (String) o;
                                            if(msg.contains("密码错误")){
                                                showPayPasswordErrorDialog(msg);
                                                return;
                                            }
                                        }
                                        ToastUtil.showError(ErweiPayConfirmActivity.this,(String) o);
                                    }

                                    @Override
                                    public void payCancel() {

                                    }
                                });
                        break;
                    case PAY_SWIPE_RS_BUSINESS:
                        LoginEntity loginInfo3 = SPUtil.getLoginInfo(this);
                        JSONObject jsonObject3 = new JSONObject(JsonParserUtil.getJsonString(payParams));
                        jsonObject3.put("token", loginInfo3.getData().getToken());
                        jsonObject3.put("userId", loginInfo3.getData().getUserId());
                        jsonObject3.put("phone", loginInfo3.getData().getPhone());
                        PayUtils.getInstance(this).pay("15", jsonObject3.toString(),
                                new PayResultCallBack() {
                                    @Override
                                    public void paySuccess(Object o) {
                                        RSPayResultEntity entity = (RSPayResultEntity) o;
                                        try {
                                            final String orderNo = entity.getData().getOrderNo();
                                            final String sum = entity.getData().getPaid();
                                            final String realPaid = entity.getData().getRealPaid();
                                            final String a = entity.getData().getA();
                                            final String b = entity.getData().getB();
                                            final String z = entity.getData().getR();
                                            final String s = entity.getData().getS();

                                            Intent intent = new Intent(ErweiPayConfirmActivity.this, ErweiPayResultActivity.class);
                                            intent.putExtra("orderNo", orderNo);
                                            intent.putExtra("sum", sum);
                                            // Business results are marked with swipeType "2"; the
                                            // coin branch uses "1" for the same fields.
                                            intent.putExtra("swipeType", "2");
                                            intent.putExtra("realPaid", realPaid);
                                            intent.putExtra("seller", seller);
                                            intent.putExtra("R",z);
                                            intent.putExtra("A",a);
                                            intent.putExtra("B",b);
                                            intent.putExtra("S",s);
                                            startActivityForResult(intent, HAD_SHOW_PAY_RESULT);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            com.valravel.paylibrary.util.ToastUtil.showSuccess(ErweiPayConfirmActivity.this,"支付成功，结果查询失败");
                                            ErweiPayConfirmActivity.this.finish();
                                        }

                                    }

                                    @Override
                                    public void payFail(Object o) {
                                        if (o != null && !"".equals(o)) {
                                            String msg = (String) o;
                                            if(msg.contains("密码错误")){
                                                showPayPasswordErrorDialog(msg);
                                                return;
                                            }
                                        }
                                        ToastUtil.showError(ErweiPayConfirmActivity.this,(String) o);
                                    }

                                    @Override
                                    public void payCancel() {

                                    }
                                });
                        break;
                    default:

                        break;
                }
            } else {
                // Prefers the server's message and falls back to a generic one. A null entity also
                // takes the fallback.
                if(entity != null && entity.getMessage()!= null && !entity.getMessage().equals("")){
                    ToastUtil.showError(this,entity.getMessage());
                }else{
                    ToastUtil.showError(this, "参数不正确或系统异常");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingDialog() {
        // Shown before each request in the chain. It is hidden by the parse methods that handle
        // the replies, by the negative button of the identity alert, and by onResume.
        LoadingUtil.getInstance(this).showLoading();
    }

    private void hideLoadingDialog() {
        LoadingUtil.getInstance(this).hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10017 matches the identity screen started from showAuthenticationAlert. The extra
        // "success" resumes the chain with the password-set check, for the plain coin choice or
        // for 盛兑券. Any other value calls confirmQRCodePay again, which starts another identity
        // check. Null data does nothing.
        if(requestCode == 10017){
            //实名认证返回的结果
            Log.i("GetData", "onActivityResultresultCode   " + resultCode);
            if (data != null) {
                String authenticationSuccess = data.getStringExtra("authenticationSuccess");
                if (authenticationSuccess != null && "success".equals(authenticationSuccess)) {
                    int swipeType = Integer.parseInt(mSwipeType);
                    switch (swipeType) {
                        case PAY_SWIPE_RS_COIN:
                            if(mSelectedPayType == PAY_SWIPE_RS_COIN_NORMAL){
                                DataInterface.isModifyRSCoinPassword(this, SPUtil.getLoginInfo(this).getData().getPhone());
                            }
                            break;
                        case PAY_SWIPE_RS_RIGHT:
                            DataInterface.isModifyRSRightPassword(this, SPUtil.getLoginInfo(this).getData().getPhone());
                            break;
                        default:
                            break;
                    }

                }else{
                    confirmQRCodePay();
                }
            }

        }else if(requestCode == HAD_SHOW_PAY_RESULT){
            //支付出结果的返回
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the spinner is hidden on every resume, returning from the identity screen, the
        // password setup or the pay library clears a spinner left by an unfinished request.
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Lets LoadingUtil release what it holds for this screen before the activity is torn down.
        LoadingUtil.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSuccess(String result, int action) {
        // Routes each reply by its action code to the parse method that continues the chain. Codes
        // not listed are ignored.
        switch (action) {
            case 114://二维码码基本信息
                parseQrCodeInfo(result);
                break;
            case 115://二维码支付

                parseSwipePayInfo(result);

                break;
            case 118:
                //判断是否设置过微米支付密码
                parseRSCoinIsModify(result);

                break;
            case 119:
                //是否设置盛兑券密码
                parseRSRightIsModify(result);
                break;
            case 104:

                //友券支付订单
                parseFriendPay(result);
                break;
            case 101:
                //盛兑券信息
                parseRSRightInfo(result);
                break;
            case 131:
                //判断实名认证
                parseIsAuthentication(result);
                break;
            default:
                break;
        }
    }

    /**
     * Only errcode 10000 is read further. Status 12 continues: the plain coin choice or 盛兑券 moves
     * on to the password-set check. Status 13 or 14 asks the user to verify their identity. Any
     * other status does nothing more. A non-numeric status or a missing data object throws and is
     * swallowed. Business and Baidu payments never come here.
     */
    private void parseIsAuthentication(String result) {
        try {
            CheckAuthenticationEntity checkAuthenticationEntity = com.valravel.paylibrary.util.JsonParserUtil.getSingleBean(result, CheckAuthenticationEntity.class);
            if(checkAuthenticationEntity.getErrcode() == 10000){
                int userStatus = Integer.parseInt(checkAuthenticationEntity.getData().getCode());
                if(userStatus == 12){
                    //已经实名认证
                    int swipeType = Integer.parseInt(mSwipeType);
                    switch (swipeType) {
                        case PAY_SWIPE_RS_COIN:
                            if (mSelectedPayType == PAY_SWIPE_RS_COIN_NORMAL) {
                                DataInterface.isModifyRSCoinPassword(this, SPUtil.getLoginInfo(this).getData().getPhone());
                            }
                            break;
                        case PAY_SWIPE_RS_RIGHT:
                            DataInterface.isModifyRSRightPassword(this, SPUtil.getLoginInfo(this).getData().getPhone());
                            break;
                        default:
                            break;
                    }
                }else if(userStatus == 13 || userStatus == 14){
                    //需要实名认证
                    showAuthenticationAlert(checkAuthenticationEntity);
                }

            }else{
                //错误弹框提示
                com.valravel.paylibrary.util.ToastUtil.showInfo(this,checkAuthenticationEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The alert cannot be dismissed by back or by tapping outside, so the user must pick a button.
     * The positive button starts NewAuthenticationActivity with the status code as "src", and with
     * name and id number when the reply carries them. Its result returns through request code
     * 10017. The negative button also hides the spinner.
     */
    private void showAuthenticationAlert(final CheckAuthenticationEntity checkAuthenticationEntity) {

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
                            int userStatus = Integer.parseInt(checkAuthenticationEntity.getData().getCode());
                            //去实名认证
                            Intent intent = new Intent(ErweiPayConfirmActivity.this, NewAuthenticationActivity.class);
                            intent.putExtra("userId", MyApp.userId);
                            intent.putExtra("token", MyApp.token);
                            intent.putExtra("src", userStatus);
                            intent.putExtra("phone", MyApp.phone);
                            if (checkAuthenticationEntity.getData().getData() != null) {
                                intent.putExtra("userName", checkAuthenticationEntity.getData().getData().getName());
                                intent.putExtra("userIdNum", checkAuthenticationEntity.getData().getData().getIdNum());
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
                        hideLoadingDialog();
                    }
                })
                .show();
    }

    /**
     * Failed and cancelled requests produce no message here, and the loading dialog stays until
     * onResume or a later reply hides it.
     */
    @Override
    public void onError(Throwable ex, int action) {

    }

    @Override
    public void onCancelled(int action) {

    }

    /**
     * With errcode 10000 the friend order's PayVO is serialized and paid through payFriend;
     * otherwise the server message is shown. In both cases the spinner is hidden afterwards,
     * unless parsing throws first.
     */
    private void parseFriendPay(String result) {
        try {
            SwipeFriendPayOrderEntity entity = JsonParserUtil.getSingleBean(result, SwipeFriendPayOrderEntity.class);
            if (entity.getErrcode() == 10000) {
                //调用友券支付
                payFriend(JsonParserUtil.getJsonString(entity.getData().getPayVO()));
            } else {
                ToastUtil.showError(this,entity.getMessage());
            }

            hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否设置过微米币密码
     *
     * @param result
     */
    private void parseRSCoinIsModify(String result) {
        // Code "1" means a coin password exists, so parameters are requested with payAmountCents;
        // the reply goes to parseSwipePayInfo. Any other code, or a null entity, offers the
        // password setup dialog instead. Both the plain coin and business paths arrive here.
        // Exceptions are swallowed without a message.
        try {
            hideLoadingDialog();

            IsRSModifyPasswordEntity isRSModifyPasswordEntity = JsonParserUtil.getSingleBean(result, IsRSModifyPasswordEntity.class);
            //修改支付密码 （0未设置，1已设置）
            if (isRSModifyPasswordEntity != null && isRSModifyPasswordEntity.getCode().equals("1")) {
                showLoadingDialog();
                DataInterface.getScanPayParams(this, payAmountCents, "", resultIdString);
            } else {
                //没设置过支付密码
                showSetPayPasswordDialog();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * Same check for the 盛兑券 password. Code "1" requests parameters with rsRightPayAmount;
     * anything else offers the password setup dialog. Exceptions are swallowed without a message.
     */
    private void parseRSRightIsModify(String result) {
        try {
            hideLoadingDialog();

            IsRRModifyPasswordEntity isRSModifyPasswordEntity = JsonParserUtil.getSingleBean(result, IsRRModifyPasswordEntity.class);
            //修改盛兑券支付密码 （0未设置，1已设置）
            if (isRSModifyPasswordEntity != null && isRSModifyPasswordEntity.getCode().equals("1")) {
                showLoadingDialog();
                // rsRightPayAmount is in whole units, not cents like payAmountCents.
                DataInterface.getScanPayParams(this, rsRightPayAmount, "", resultIdString);
            } else {
                //没设置过支付密码
                showSetPayPasswordDialog();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 设置微米支付密码
     */
    private void showSetPayPasswordDialog() {
        // Only the positive button has a callback, which opens password setup. Choosing the
        // negative button leaves the user on this screen to pick another way to pay.
        new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.color_ffffff)
                .titleColorRes(R.color.color_333333)
                .contentColorRes(R.color.color_555555)
                .content("您尚未设置" + getString(R.string.rs_money) + "支付密码，现在去设置？")
                .positiveText("马上去设置")
                .negativeText("其他方式支付")
                .title("温馨提示")
                .titleGravity(GravityEnum.CENTER)
                .negativeColorRes(R.color.color_cccccc)
                .positiveColorRes(R.color.theme_color)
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
    /**
     * 输入金额超过余额的提示
     */
    private void showInputMoneyDialog(String inputMoney, String maxMoney) {
        // By the time this dialog shows, payRSRightControl has already replaced the field with the
        // balance, so the dialog only acknowledges that change.
        new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.color_ffffff)
                .titleColorRes(R.color.color_333333)
                .contentColorRes(R.color.color_555555)
                .title("温馨提示")
                .titleGravity(GravityEnum.CENTER)
                .content("您输入的金额" + inputMoney + "，大于您的余额"+ maxMoney + "，已帮您自动设定消费金额为最大可用金额"+ maxMoney + "！")
                .positiveText("确定")
                .positiveColorRes(R.color.theme_color)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 显示密码错误提示
     *
     * @param error
     */
    private void showPayPasswordErrorDialog(String error) {
        // Retry calls swipePay, which reads the field again and repeats the whole chain for the
        // current type, including the identity and password checks, rather than resubmitting the
        // earlier parameters. "忘记密码?" opens password setup.
        new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.color_ffffff)
                .titleColorRes(R.color.color_333333)
                .contentColorRes(R.color.color_555555)
                .title("温馨提示")
                .titleGravity(GravityEnum.CENTER)
                .content(error)
                .positiveText("重试")
                .negativeText("忘记密码?")
                .negativeColorRes(R.color.color_cccccc)
                .positiveColorRes(R.color.theme_color)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        swipePay();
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
     * Opens password setup with phone, userId and token from SPUtil.getLoginInfo. It is started
     * without a request code, so returning from it does not resume the payment; the user must
     * press confirm again.
     */
    private void setPayPassword() {
        LoginEntity loginInfo = SPUtil.getLoginInfo(this);
        Intent intent = new Intent(this, SettingPasswordActivity.class);
        intent.putExtra("phone", loginInfo.getData().getPhone());
        intent.putExtra("userId", loginInfo.getData().getUserId());
        intent.putExtra("token", loginInfo.getData().getToken());
        startActivity(intent);
    }

    /**
     * Adds token and userId from MyApp, not from SPUtil.getLoginInfo as parseSwipePayInfo does,
     * and adds no phone. 1 + "0" makes the string "10". Success finishes this screen without the
     * result screen; failure and cancel are ignored. Malformed PayVO JSON is caught and only
     * printed.
     */
    private void payFriend(String payVo) {
        try {
            JSONObject object = new JSONObject(payVo);
            object.put("token", MyApp.token);
            object.put("userId", MyApp.userId);

            PayUtils.getInstance(this).pay(1 + "0", object.toString(), new PayResultCallBack() {
                @Override
                public void paySuccess(Object o) {
                    ErweiPayConfirmActivity.this.finish();
                }

                @Override
                public void payFail(Object o) {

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
     * With errcode 10000 the balance is stored and shown. A balance of zero or less sets the
     * "余额不足" hint, stops the field taking focus and disables confirm. A balance that does not
     * parse throws after the text is set, and that exception is swallowed.
     */
    private void parseRSRightInfo(String result) {
        try {
            hideLoadingDialog();

            RSRightInfoEntity rsRightInfoEntity = JsonParserUtil.getSingleBean(result, RSRightInfoEntity.class);
            if (rsRightInfoEntity.getErrcode() == 10000) {
                rightBalance = rsRightInfoEntity.getData().getRightsAmount();
                text_right_balance.setText("您当前账号的盛行权余额为 " + rightBalance + " 盛行权");
                if(Double.parseDouble(rightBalance) <=0){
                    edit_erwei_pay.setHint("余额不足");
                    edit_erwei_pay.setFocusableInTouchMode(false);
                    edit_erwei_pay.setFocusable(false);
                    act_erwei_bt_pay_confirm_pay.setEnabled(false);
                }
            } else if (rsRightInfoEntity.getErrcode() == 50001) {
                //强制退出登录
                if (isClickAllowed()) {
                    LogOutUtil.logOutAndFinsh(this);
                }
            } else {
                ToastUtil.showError(this, rsRightInfoEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
