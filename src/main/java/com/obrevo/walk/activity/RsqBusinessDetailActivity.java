/*
 * Shows the detail of one record picked by the "id" and "type" intent extras. doBusiness sends the
 * detail request with both values, so initGetData must have run first. The reply comes back
 * through onSuccess with request code 202. parseRsqBusiness then fills the text views in one of
 * two layouts chosen by the type. The LoadingLayout goes to status 0 when data is shown and 2 on
 * any failure, and a reload repeats doBusiness with the same id and type.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.RsqBusinessDetailEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.LoadingLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_rsbusiness_detail)
public class RsqBusinessDetailActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    /**
     * The "type" extra is compared with these three strings. OUT and BACK share one layout, IN
     * relabels the fields, and any other value fills nothing.
     */
    public static final String RSQ_BUSINESS_TYPE_OUT = "1";
    public static final String RSQ_BUSINESS_TYPE_IN = "2";
    public static final String RSQ_BUSINESS_TYPE_BACK = "3";


    @ViewInject(R.id.act_rsq_business_detail_ll_loading_layout)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.act_rsbusiness_detail_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_rsbusiness_detail_tv_type_name)
    private TextView mTVPayName;
    @ViewInject(R.id.act_rsbusiness_detail_tv_date)
    private TextView mTVDate;
    @ViewInject(R.id.act_rsbusiness_detail_tv_amount)
    private TextView mTVAmount;
    @ViewInject(R.id.act_rsbusiness_detail_tv_date_label)
    private TextView mTVDateLabel;
    @ViewInject(R.id.act_rsbusiness_detail_tv_order)
    private TextView mTVOrder;
    @ViewInject(R.id.act_rsbusiness_detail_tv_order_label)
    private TextView mTVOrderLabel;
    @ViewInject(R.id.act_rsbusiness_detail_tv_merchant)
    private TextView mTVMerchant;
    @ViewInject(R.id.act_rsbusiness_detail_tv_merchant_label)
    private TextView mTVMerchantLabel;

    /**
     * Both are read once from the intent and reused unchanged by every reload; either is null if
     * its extra is missing.
     */
    private String mId;
    private String mType;


    @Override
    protected void doInit() {
        initGetData();
        initLoadingLayout();
        initListener();
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    /**
     * 获取参数
     */
    private void initGetData() {
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");

    }

    @Override
    protected void doBusiness() {
        DataInterface.getRSQBusinessDetail(this, mId, mType);
    }

    private void initLoadingLayout() {
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Status 4 is set before the request repeats; onSuccess or onError later replaces
                // it with 0 or 2.
                mLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 202:
                parseRsqBusiness(result);
                break;
        }
    }


    private void parseRsqBusiness(String result) {
        try {
            RsqBusinessDetailEntity entity = JsonParserUtil.getSingleBean(result, RsqBusinessDetailEntity.class);
            // Only errcode 10000 fills the views; any other code shows the reply's message as a
            // toast and switches to status 2.
            if (entity.getErrcode() == 10000) {
                // A null mType makes this String switch throw a NullPointerException, which lands
                // in the catch below and gives status 2.
                switch (mType) {
                    case RSQ_BUSINESS_TYPE_OUT:
                    case RSQ_BUSINESS_TYPE_BACK:
                        mTVPayName.setText(entity.getData().getServiceType());
                        mTVDate.setText(entity.getData().getCreateTime());
                        mTVOrder.setText(entity.getData().getOrderId());
                        mTVMerchant.setText(entity.getData().getMerchName());
                        mTVAmount.setText(entity.getData().getAmount());
                        break;
                    // For type "2" the date, order and merchant labels are rewritten and the title
                    // is fixed text. The order row shows the end date instead of an order id.
                    case RSQ_BUSINESS_TYPE_IN:
                        mTVDateLabel.setText("获取时间");
                        mTVOrderLabel.setText("有效期至");
                        mTVMerchantLabel.setText("发行商户");
                        mTVPayName.setText("发放记录");
                        mTVDate.setText(entity.getData().getCreateTime());
                        mTVOrder.setText(entity.getData().getEndDate());
                        mTVMerchant.setText(entity.getData().getMerchName());
                        mTVAmount.setText(entity.getData().getAmount());
                        break;
                }
                // Reached for every 10000 reply, so an unmatched type still shows status 0 with
                // unfilled views.
                mLoadingLayout.setStatus(0);
            } else {
                ToastUtil.showError(this, entity.getMessage());
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            // Also catches a parse failure or a null data object, since every getData() result is
            // dereferenced directly.
            e.printStackTrace();
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable arg0, int requestCode) {
        // A request failure leaves the views untouched and shows status 2; the reload listener
        // from initLoadingLayout sends the request again.
        mLoadingLayout.setStatus(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_rsbusiness_detail_iv_back:
                finish();
                break;
        }
    }
}
