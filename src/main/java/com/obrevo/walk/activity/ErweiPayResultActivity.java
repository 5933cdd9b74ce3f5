/*
 * Shows the outcome of a code payment: order number, amounts and seller taken from the launching
 * Intent, plus optional balances that start masked and can be revealed. init first fixes font
 * scaling and styles the bars. It then reads every extra in initData, fills the views and applies
 * processInfo in initComponent, and finally attaches click listeners. initData must run before
 * initComponent, because the views are filled from the fields it sets. The formatted balances are
 * kept in mRSCoinBalance and mSXRightBalance, and the show/hide handlers swap them with a mask.
 */
package com.obrevo.walk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.ColorUtil;
import com.obrevo.walk.R;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class ErweiPayResultActivity extends Activity implements View.OnClickListener {

    private TextView mTVPayResultBack;
    private LinearLayout mLLPayResultBack;
    private String mStrOrderNo;
    private TextView mTVOrderNo;
    private TextView mTVRealPaidMoney;
    private TextView mTVSumMoney;
    private String mStrSum;
    private String mStrRealPaid;
    private String mStrSeller;
    private TextView mTVSeller;
    private LinearLayout mLLSixMonthExpiredRscoin;
    private TextView mTVSixMonthExpiredRscoin;
    /**
     * Selects the branch in processInfo: null or "1", "2", or any other value.
     */
    private String mSwipeType;
    private LinearLayout mLLRSRight;
    private TextView mTVRSRightBalance;
    private LinearLayout mLLRSCoinAB;//rs币组件
    private TextView mTVRCoins;
    private TextView mTVAmountLabel;
    /**
     * Raw values of extras "S", "rsRightBalance" and "R"; they stay unparsed until the process
     * methods run.
     */
    private String mSixMonthExpiredRscion;
    private String mRSRightBalance;
    private String mRCoin;
    private ImageView mIVRSRightShowHide;
    private ImageView mIVRSCoinShowHide;
    /**
     * Formatted balances, revealed by the eye icons; each is set only when its raw value is
     * present.
     */
    private String mRSCoinBalance;
    private String mSXRightBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erwei_pay_result);
        init();
    }

    private void init() {
        keepFont();
        initStatusBar();
        initData();
        initComponent();
        initListener();
    }

    private void keepFont() {
        // 当系统主题改变字体时，保持字体大小不变
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Setting scaledDensity to density makes sp sizes scale like dp, so the system font-size
        // setting does not enlarge this screen's text.
        dm.scaledDensity = dm.density;
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra is null; setText(null) in initComponent then shows an empty label.
        mStrOrderNo = intent.getStringExtra("orderNo");
        mStrSum = intent.getStringExtra("sum");
        mStrRealPaid = intent.getStringExtra("realPaid");
        mStrSeller = intent.getStringExtra("seller");
        mSwipeType = intent.getStringExtra("swipeType");
        mRCoin = intent.getStringExtra("R");
        mRSRightBalance = intent.getStringExtra("rsRightBalance");
        mSixMonthExpiredRscion = intent.getStringExtra("S");
    }

    private void initComponent() {
        mTVPayResultBack = findViewById(R.id.act_pay_result_tv_back);
        mLLPayResultBack = findViewById(R.id.act_pay_result_ll_back);
        mTVOrderNo = findViewById(R.id.act_pay_result_tv_orderNo);
        mTVRealPaidMoney = findViewById(R.id.act_pay_result_tv_real_paid);
        mTVSumMoney = findViewById(R.id.act_pay_result_tv_sum_money);
        mTVSeller = findViewById(R.id.act_pay_result_tv_seller);
        mTVSixMonthExpiredRscoin = findViewById(R.id.act_erwei_text_six_month_expired_rscoin);
        mLLSixMonthExpiredRscoin = findViewById(R.id.act_erwei_ll_six_month_expired_rscoin);
        //rs币 ab
        mLLRSCoinAB = findViewById(R.id.act_erwei_ll_rscoin_ab);
        //rs币 字体
        mTVRCoins = findViewById(R.id.act_erwei_text_rscoin);
        mLLRSRight = findViewById(R.id.act_erwei_ll_rs_right);
        mTVRSRightBalance = findViewById(R.id.act_erwei_text_rs_right_balance);
        mTVAmountLabel = findViewById(R.id.act_erwei_tv_amount_label);
        //icon
        mIVRSRightShowHide = findViewById(R.id.act_erwei_pay_result_iv_sx_right_show_hide);
        mIVRSCoinShowHide = findViewById(R.id.act_erwei_pay_result_iv_rs_coin_show_hide);

        mTVOrderNo.setText(mStrOrderNo);
        mTVRealPaidMoney.setText(mStrRealPaid);
        mTVSumMoney.setText(mStrSum);
        mTVSeller.setText(mStrSeller);

        processInfo();

        // The result code is set before the user does anything, so every later finish, including
        // the system back key, returns it.
        setResult(10021);
    }

    /**
     * 逻辑处理
     * 根据key来判断
     */
    private void processInfo() {
        // Null or "1" and "2" both run all three balance steps; "2" first relabels the amount. Any
        // other type hides only the expiring row and leaves the other rows as the layout declares
        // them.
        if (mSwipeType == null || mSwipeType.equals("1")) {
            processRSCoin();
            processRSRight();
            processExpiredInfo();
        } else if (mSwipeType == null || mSwipeType.equals("2")) {
            mTVAmountLabel.setText(getString(R.string.rs_money_business) + "余额：");
            processRSCoin();
            processRSRight();
            processExpiredInfo();
        } else {
            mLLSixMonthExpiredRscoin.setVisibility(View.GONE);
        }
    }

    private void processRSCoin() {
        // Null, empty and the literal text "null" all hide the row.
        if (mRCoin == null || mRCoin.equals("") || mRCoin.equals("null")) {
            mLLRSCoinAB.setVisibility(View.GONE);
        } else {
            mLLRSCoinAB.setVisibility(View.VISIBLE);
            //截取浮点型,保留两位小数点后
            double rCoinBalance = new BigDecimal(mRCoin).
                    setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Rounding is half up to two places, then formatting drops grouping and keeps at most
            // two fraction digits. So "1234.567" shows as "1234.57" and "5.00" as "5". The decimal
            // separator follows the default locale.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            mRSCoinBalance = nf.format(rCoinBalance);
            // The balance starts masked; showHideRSCoin swaps in mRSCoinBalance.
            mTVRCoins.setText("********");
        }
    }

    private void processRSRight() {
        // Uses the same rules as processRSCoin, here for the "rsRightBalance" extra, and stores
        // the formatted text in mSXRightBalance.
        if (mRSRightBalance == null || mRSRightBalance.equals("") || mRSRightBalance.equals("null")) {
            mLLRSRight.setVisibility(View.GONE);
        } else {
            mLLRSRight.setVisibility(View.VISIBLE);
            //截取浮点型,保留两位小数点后
            double sxRightBalance = new BigDecimal(mRSRightBalance).
                    setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            mSXRightBalance = nf.format(sxRightBalance);

            mTVRSRightBalance.setText("********");
        }

    }

    /**
     * 处理过期数据
     */
    private void processExpiredInfo() {

        if (mSixMonthExpiredRscion == null || mSixMonthExpiredRscion.equals("") ||
                mSixMonthExpiredRscion.equals("null")) {
            mLLSixMonthExpiredRscoin.setVisibility(View.GONE);
        } else {
            try {
                // Parsing as a double first lets "0", "0.0" and "0.00" all count as zero. A zero
                // amount hides the row, but the label text below is still set.
                double expired = Double.parseDouble(mSixMonthExpiredRscion);
                if (expired == 0) {
                    mLLSixMonthExpiredRscoin.setVisibility(View.GONE);
                }
                //截取浮点型,保留两位小数点后
                double sixtyMonthRS = new BigDecimal(mSixMonthExpiredRscion).
                        setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                NumberFormat nf = NumberFormat.getInstance();
                nf.setGroupingUsed(false);
                nf.setMaximumFractionDigits(2);
                // For example, "12.345" is rounded to 12.35 and appended after the label.
                mTVSixMonthExpiredRscoin.setText("6个月内即将到期" + getString(R.string.rs_money) + "额度："
                        + nf.format(sixtyMonthRS));
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure hides the row instead of ending the screen.
                mLLSixMonthExpiredRscoin.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        mTVPayResultBack.setOnClickListener(this);
        mLLPayResultBack.setOnClickListener(this);
        mIVRSRightShowHide.setOnClickListener(this);
        mIVRSCoinShowHide.setOnClickListener(this);
    }

    private void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ColorUtil.navigationBarColor);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_pay_result_tv_back:
            case R.id.act_pay_result_ll_back:
                // Both back views just finish; the result code was already set in initComponent.
                finish();
                break;
            case R.id.act_erwei_pay_result_iv_sx_right_show_hide:
                showHideSXRight();
                break;
            case R.id.act_erwei_pay_result_iv_rs_coin_show_hide:
                showHideRSCoin();
                break;
            default:
                break;
        }
    }

    /**
     * 上方iv显示隐藏
     */
    private void showHideSXRight() {
        // The state is read from the text itself: a leading "*" means masked. The first tap
        // reveals the stored balance and the next tap restores the mask.
        if (mTVRSRightBalance.getText().toString() != null &&
                mTVRSRightBalance.getText().toString().startsWith("*")) {
            //显示密码
            //设置图标选中,密码展开
            mIVRSRightShowHide.setImageResource(R.mipmap.password_visable);
            //设置文本显示 密码
            mTVRSRightBalance.setText(mSXRightBalance);
        } else {
            //设置图标未选中，文字加密
            //隐藏密码
            mIVRSRightShowHide.setImageResource(R.mipmap.password_invisable);
            //设置显示文本
            mTVRSRightBalance.setText("********");
        }
    }

    /**
     * 显示隐藏rs币
     */
    private void showHideRSCoin() {
        // Toggles the coin row the same way as showHideSXRight, using mRSCoinBalance.
        if (mTVRCoins.getText().toString() != null &&
                mTVRCoins.getText().toString().startsWith("*")) {
            //显示密码
            //设置图标选中,密码展开
            mIVRSCoinShowHide.setImageResource(R.mipmap.password_visable);
            //设置文本显示 密码
            mTVRCoins.setText(mRSCoinBalance);
        } else {
            //设置图标未选中，文字加密
            //隐藏密码
            mIVRSCoinShowHide.setImageResource(R.mipmap.password_invisable);
            //设置显示文本
            mTVRCoins.setText("********");
        }
    }
}
