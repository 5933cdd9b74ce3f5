/*
 * Confirms and pays an order whose number and module type arrive as intent extras. On create it
 * shows a loading dialog and sends a pre-pay request. The reply, code 116, fills the order labels
 * and keeps the payment payload and signature in fields. The confirm button opens a
 * SecurityDialog; the entered password is hashed with SHAUtil.ShaEccrypt and sent along with that
 * payload and signature. The pay reply, code 117, either opens SwipePayOrderResultActivity with
 * the order name, number and sum, or shows the server message, so the pre-pay reply must arrive
 * before a confirm tap can send its data.
 */
package com.obrevo.walk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MiHomeOrderEntity;
import com.obrevo.walk.entity.PayMiHomeOrderEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SHAUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.SecurityDialog;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SwipeConfirmOrderActivity extends CommonBaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * What code of the message that asks MyHandler to show the loading dialog.
     */
    private static final int LOADING = 1;
    private ImageView mIVBack;
    private Button mBtnConfirm;
    private TextView mTVOrderName;
    private TextView mTVOrderAmount;
    private TextView mTVOrderNo;
    private TextView mTVOrderSeller;
    /**
     * Starts as the intent extra and is overwritten with the order number from the pre-pay reply.
     */
    private String mOrderNo;
    private String mModuleType;
    private String mSeller;
    /**
     * JSON string of the pre-pay reply's inner data object, parsed back into a JSONObject when the
     * password is entered.
     */
    private String mPayData;
    private String mSign;
    private ShapeLoadingDialog mShapeLoadingDialog;
    private Handler mHandler;
    private String mOrderName;
    private String mOrderSum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_confirm_order);
        init();
    }

    /**
     * Views are looked up in initComponent before initOrderInfo and initRegister use them.
     * mHandler is assigned last because only the later password callback posts to it.
     */
    private void init() {
        initData();
        initStatusBar();
        initComponent();
        initOrderInfo();
        initRegister();
        initHandler();
    }

    private void initData() {
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mModuleType = intent.getStringExtra("moduleType");
        mSeller = intent.getStringExtra("seller");
        // Either required extra being absent closes the screen. The seller extra is optional, and
        // a null seller shows as empty text.
        if (mOrderNo == null || mModuleType == null) {
            finish();
        }
    }

    private void initOrderInfo() {
        showLoadingDialog();
        DataInterface.miHomePrePay(this, mOrderNo, mModuleType);
    }

    private void initHandler() {
        mHandler = new MyHandler(this);
    }

    /**
     * Static, and it holds the activity only through a WeakReference, so a queued message does not
     * keep the activity alive. It runs on the looper of the thread that built it, here the main
     * thread during onCreate.
     */
    private static class MyHandler extends Handler {
        WeakReference<SwipeConfirmOrderActivity> mActivity;
        public MyHandler(SwipeConfirmOrderActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOADING:
                    mActivity.get().showLoadingDialog();
                    break;
            }
        }
    }

    private void initComponent() {
        mIVBack = findViewById(R.id.act_scan_confirm_order_iv_back);
        mBtnConfirm = findViewById(R.id.act_scan_confirm_order_btn_confirm);
        mTVOrderName = findViewById(R.id.act_scan_confirm_tv_order_name);
        mTVOrderAmount = findViewById(R.id.act_scan_confirm_tv_order_amount);
        mTVOrderNo = findViewById(R.id.act_scan_confirm_tv_order_no);
        mTVOrderSeller = findViewById(R.id.act_scan_confirm_tv_order_seller);
    }

    private void initRegister() {
        mIVBack.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_scan_confirm_order_iv_back:
                finish();
                break;
            case R.id.act_scan_confirm_order_btn_confirm:
                showPayDialog();
                break;
            default:
                break;
        }
    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    /**
     * 输入密码dialog
     */
    private void showPayDialog() {
        // The dialog is built only when isRequestClickAllowed() returns true.
        if (isRequestClickAllowed()) {
            // A new dialog is built on every allowed tap.
            SecurityDialog securityDialog = new SecurityDialog(this);
            securityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            //密码输入完成后的回调接口
            securityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
                @Override
                public void inputComplete(String pwd) {
                    //调用后台接口
                    try {
                        // mPayData and mSign come from the pre-pay reply; only the hash of the
                        // password is passed on.
                        JSONObject jsonObject = new JSONObject(mPayData);
                        DataInterface.payMiHomeOrder(
                                SwipeConfirmOrderActivity.this,
                                jsonObject,
                                mSign,
                                SHAUtil.ShaEccrypt(pwd)
                        );
                        // The loading dialog is shown through the handler after the request is
                        // queued, on a later pass of the main looper rather than inside this
                        // callback.
                        mHandler.sendEmptyMessage(LOADING);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            securityDialog.show();
        }
    }

    @Override
    public void onSuccess(String result, int what) {
        switch (what) {
            case 116:
                parseMiHomeOrderInfo(result);
                break;
            case 117:
                parseCashierRSCoinPay(result);
                break;
            default:

                break;
        }
    }

    @Override
    public void onError(Throwable ex, int what) {

    }

    @Override
    public void onCancelled(int what) {

    }

    private void parseMiHomeOrderInfo(String result) {
        try {
            MiHomeOrderEntity miHomeOrderEntity = JsonParserUtil.getSingleBean(result, MiHomeOrderEntity.class);
            // errcode is compared as the string "10000" here, while the pay reply checks getCode
            // against "0000".
            if ("10000".equals(miHomeOrderEntity.getErrcode())) {
                //请求正常
                mOrderName = miHomeOrderEntity.getData().getOrderData().getOrderName();
                mOrderNo = miHomeOrderEntity.getData().getOrderData().getOrderNo();
                mOrderSum = miHomeOrderEntity.getData().getOrderData().getDecRsCountPay();
                mTVOrderName.setText(mOrderName);
                mTVOrderNo.setText(mOrderNo);
                mTVOrderAmount.setText(mOrderSum);
                mTVOrderSeller.setText(mSeller);
                // Kept as a string and rebuilt into a JSONObject at payment time.
                mPayData = JsonParserUtil.getJsonString(miHomeOrderEntity.getData().getData());
                mSign = miHomeOrderEntity.getData().getSign();
                hideLoadingDialog();
            } else {
                //请求异常
                if (miHomeOrderEntity.getMessage() != null) {
                    ToastUtil.showError(SwipeConfirmOrderActivity.this, miHomeOrderEntity.getMessage());
                } else {
                    ToastUtil.showError(SwipeConfirmOrderActivity.this, "系统异常");
                }
                hideLoadingDialog();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示等待
     */
    private void showLoadingDialog() {
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(SwipeConfirmOrderActivity.this).build();
        }
        mShapeLoadingDialog.show();
    }

    /**
     * 关闭等待
     */
    private void hideLoadingDialog() {
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen on any returned result, whatever the request or result code.
        finish();
    }

    private void parseCashierRSCoinPay(String result) {
        try {
            PayMiHomeOrderEntity payMiHomeOrderEntity = JsonParserUtil.getSingleBean(result, PayMiHomeOrderEntity.class);
            // Only code "0000" counts as paid. The result screen gets the name, number and sum
            // taken from the pre-pay reply, and this screen closes. Other codes keep the screen
            // open, so the user can tap confirm again.
            if ("0000".equals(payMiHomeOrderEntity.getCode())) {
                hideLoadingDialog();
                //跳转支付结果页
                Intent intent = new Intent(SwipeConfirmOrderActivity.this, SwipePayOrderResultActivity.class);
                intent.putExtra("orderNo", mOrderNo);
                intent.putExtra("orderName", mOrderName);
                intent.putExtra("orderSum", mOrderSum);
                startActivity(intent);
                finish();
            } else {
                hideLoadingDialog();
                ToastUtil.showError(SwipeConfirmOrderActivity.this, payMiHomeOrderEntity.getMsg());
            }
        } catch (Exception e) {
            // A parse failure hides the dialog and shows a generic error toast.
            e.printStackTrace();
            hideLoadingDialog();
            ToastUtil.showError(SwipeConfirmOrderActivity.this, "系统异常");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending LOADING message so it is not handled after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
