/*
 * Shows the detail of one RSCoin record given by the "orderId", "status" and "typeName" intent
 * extras. doInit reads them, puts the LoadingLayout into status 4 and sends the detail request,
 * but only for a logged-in user; otherwise it opens login and finishes. The reply arrives through
 * onSuccess with request code 109, and parseRSCoinUseRecordDetail fills the views. mIntStatus
 * chooses between an expiry layout (21) and a detail layout whose labels differ for 20, 17, 16 and
 * everything else. Status 0 marks shown data and 2 any failure.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.RSCoinUseRecordDetailEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_rscoin_use_record_detail)
public class RsqDetailActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_rscoin_use_record_detail_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;
    @ViewInject(R.id.act_rscoin_use_record_detail_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_rscoin_use_record_detail_tv_type_name)
    private TextView mTVTypeName;
    @ViewInject(R.id.act_rscoin_use_record_detail_tv_date)
    private TextView mTVDate;
    @ViewInject(R.id.act_rscoin_use_record_detail_tv_amount)
    private TextView mTVConsumeRSCoinAmount;

    @ViewInject(R.id.act_rscoin_use_record_detail_tv_a_amount)
    private TextView mTVARSCoinAmount;
    @ViewInject(R.id.act_rscoin_use_record_detail_tv_b_amount)
    private TextView mTVBRSCoinAmount;

    @ViewInject(R.id.act_rscoin_use_record_detail_tv_date_label)
    private TextView mTVDateLabel;
    @ViewInject(R.id.act_rscoin_use_record_detail_tv_order_no)
    private TextView mTVOrderNo;

    @ViewInject(R.id.act_rscoin_use_record_detail_tv_order_label)
    private TextView mTVOrderNoLabel;
    @ViewInject(R.id.act_rscoin_use_record_detail_tv_merchant)
    private TextView mTVMerchant;

    @ViewInject(R.id.act_rscoin_use_record_detail_tv_merchant_label)
    private TextView mTVMerchantLabel;
    @ViewInject(R.id.act_rscoin_use_record_detail_ll_detail)
    private LinearLayout mLLRSCoinDetail;

    @ViewInject(R.id.act_rscoin_use_record_detail_tv_over_date_alert)
    private TextView mTVOverDateInfo;

    private String mStrOrderId;
    /**
     * Defaults to 0 when the extra is missing, which falls to both default branches and so to the
     * "交易商户" label.
     */
    private int mIntStatus;
    private String mStrTypeName;


    @Override
    protected void doInit() {
        // initParams must come first, because initData passes these three fields straight into the
        // request.
        initParams();
        initLoadingLayout();
        initData();
        initListener();
    }

    private void initParams() {
        Intent intent = getIntent();
        mStrOrderId = intent.getStringExtra("orderId");
        mIntStatus = intent.getIntExtra("status", 0);
        mStrTypeName = intent.getStringExtra("typeName");
    }

    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                initData();
            }
        });
        // Status 4 is set before the first request in initData; a reload sets it again and repeats
        // the same request with the unchanged extras.
        mLLoadingLayout.setStatus(4);
    }

    private void initData() {
        getRSCoinUseRecordDetail(mStrOrderId, mIntStatus, mStrTypeName);
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    /**
     * Left empty; the request is sent from doInit instead.
     */
    @Override
    protected void doBusiness() {

    }

    private void getRSCoinUseRecordDetail(String orderId, int status, String typeName) {
        // The login check runs on each call, reload included. When it fails no request is sent, so
        // no callback reaches this screen.
        if (SPUtil.isLogin(this)) {
            DataInterface.getRSCoinUseRecordDetail(this, orderId, status, typeName);
        } else {
            WebUtils.JumpLogin(this);
            finish();
        }
    }

    private void parseRSCoinUseRecordDetail(String result) {
        try {
            RSCoinUseRecordDetailEntity entity = JsonParserUtil.getSingleBean(result, RSCoinUseRecordDetailEntity.class);
            if (entity.getErrcode() == 10000) {
                // The title comes from the intent's typeName, not from the reply; the total amount
                // is the only reply value shown in every layout.
                mTVTypeName.setText(mStrTypeName);
                mTVConsumeRSCoinAmount.setText(entity.getData().getTotal_amount());
                switch (mIntStatus) {
                    // Status 21 hides the detail section and the A row and shows the B row with
                    // only the rs_money text. It also shows the alert, e.g. "过期日期：" followed by
                    // end_date.
                    case 21:
                        mLLRSCoinDetail.setVisibility(View.GONE);
                        mTVARSCoinAmount.setVisibility(View.GONE);
                        mTVBRSCoinAmount.setText(getString(R.string.rs_money));
                        mTVOverDateInfo.setVisibility(View.VISIBLE);
                        mTVOverDateInfo.setText("过期日期：" + entity.getData().getEnd_date());
                        break;
                    default:
                        // Only labels and the order row differ here. 20 shows end_date in the
                        // order row and relabels date, order and merchant; 17, 16 and the rest
                        // keep the order id and change just the merchant label.
                        switch (mIntStatus) {
                            case 20:
                                mTVOrderNoLabel.setText("有效期至");
                                mTVDateLabel.setText("获取时间");
                                mTVMerchantLabel.setText("发行商户");
                                mTVOrderNo.setText(entity.getData().getEnd_date());
                                break;
                            case 17:
                                mTVMerchantLabel.setText("被赠与人");
                                mTVOrderNo.setText(entity.getData().getOrder_id());
                                break;
                            case 16:
                                mTVMerchantLabel.setText("赠与人");
                                mTVOrderNo.setText(entity.getData().getOrder_id());
                                break;
                            default:
                                mTVMerchantLabel.setText("交易商户");
                                mTVOrderNo.setText(entity.getData().getOrder_id());
                                break;
                        }
                        mLLRSCoinDetail.setVisibility(View.VISIBLE);
                        mTVOverDateInfo.setVisibility(View.GONE);
                        mTVDate.setText(entity.getData().getTrans_date());
                        mTVMerchant.setText(entity.getData().getMerch_name());
                        // Both amounts are shown only when A and B are non-null, each as rs_money
                        // + "：" + amount. If either is null, the A row is hidden and the B row
                        // shows the rs_money text alone; e.g. A "5" with B null shows no number.
                        if (entity.getData().getA_amount() == null) {
                            mTVARSCoinAmount.setVisibility(View.GONE);
                            mTVBRSCoinAmount.setText(getString(R.string.rs_money));
                        } else if (entity.getData().getB_amount() == null) {
                            mTVARSCoinAmount.setVisibility(View.GONE);
                            mTVBRSCoinAmount.setText(getString(R.string.rs_money));
                        } else if (entity.getData().getA_amount() != null && entity.getData().getB_amount() != null) {
                            mTVARSCoinAmount.setText(getString(R.string.rs_money) + "：" + entity.getData().getA_amount());
                            mTVBRSCoinAmount.setText(getString(R.string.rs_money) + "：" + entity.getData().getB_amount());
                        } else {
                            mTVARSCoinAmount.setVisibility(View.GONE);
                            mTVBRSCoinAmount.setVisibility(View.GONE);
                        }
                        break;
                }
                mLLoadingLayout.setStatus(0);
            } else {
                // A non-10000 code shows the error state. Logout happens only for errcode 50001
                // when isClickAllowed() also returns true.
                mLLoadingLayout.setStatus(2);
                if (entity.getErrcode() == 50001 && isClickAllowed()) {
                    LogOutUtil.logOutAndFinsh(this);
                }
            }
        } catch (Exception e) {
            // Reached on a parse failure or a null data object; unlike the error-code branch it
            // never logs out.
            mLLoadingLayout.setStatus(2);
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 109 is handled; replies with other codes are ignored.
        switch (requestCode) {
            case 109:
                parseRSCoinUseRecordDetail(result);
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable arg0, int requestCode) {
        // Any failed request shows status 2 and leaves the login state alone.
        mLLoadingLayout.setStatus(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_rscoin_use_record_detail_iv_back:
                finish();
                break;
        }
    }

}
