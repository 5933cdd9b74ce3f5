/*
 * Shows the detail of one rights record, chosen by the "id" and "type" extras. doBusiness requests
 * it with both values, and the reply returns as request type 201. parseSxRightDetail then fills
 * amount, date, order and merchant fields according to the type. The loading layout shows 0 after
 * a parsed reply and 2 on any failure. Its reload listener switches back to 4 and repeats the same
 * request.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.SxRightDetailEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.LoadingLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 盛行权详情类
 */
@ContentView(R.layout.activity_sxright_detail)
public class SxRightDetailActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_rsright_detail_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_rsright_detail_tv_amount)
    private TextView mTVAmount;
    @ViewInject(R.id.act_rsright_detail_tv_date_label)
    private TextView mTVDateLabel;
    @ViewInject(R.id.act_rsright_detail_tv_date)
    private TextView mTVDate;
    @ViewInject(R.id.act_rsright_detail_tv_order_label)
    private TextView mTVOrderLabel;
    @ViewInject(R.id.act_rsright_detail_tv_order)
    private TextView mTVOrder;
    @ViewInject(R.id.act_rsright_detail_tv_type_name)
    private TextView mTVPayName;
    @ViewInject(R.id.act_rsright_detail_tv_merchant_label)
    private TextView mTVMerchantLabel;
    @ViewInject(R.id.act_rsright_detail_tv_merchant)
    private TextView mTVMerchant;
    @ViewInject(R.id.act_sx_right_detail_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;

    // 收入
    public static final String SX_RIGHT_TYPE_IN = "2";
    // 支出
    public static final String SX_RIGHT_TYPE_OUT = "1";
    // 返还
    public static final String SX_RIGHT_TYPE_BACK = "3";
    //  发放/交易Id
    private String mId;
    //    类型
    private String mType;


    @Override
    protected void doInit() {

        //  获取传递过来的参数
        initGetData();
        //  初始化所有的点击事件监听器
        initListener();
        //  初始化加载界面LoadingLayout
        initLoadingLayout();
    }

    @Override
    protected void doBusiness() {
        //  获取盛行权消息详情
        DataInterface.getSXRightDetail(SxRightDetailActivity.this, mId, mType);
    }


    /**
     * Either extra may be null. A null type makes the string switch in parseSxRightDetail throw a
     * NullPointerException, which the catch turns into status 2.
     */
    private void initGetData() {
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
    }

    /**
     * 重新加载业务回调
     */
    private void initLoadingLayout() {
        // The reload sends the same request with the same mId and mType, then waits again for
        // onSuccess or onError.
        mLLoadingLayout.setOnReloadListener(view -> {
            //  4：加载中
            mLLoadingLayout.setStatus(4);
            doBusiness();
        });
    }

    /**
     * 初始化所有的监听器
     */
    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    @Override
    public void onSuccess(String result, int requestType) {
        switch (requestType) {
            // 201 is the request type of the detail call made in doBusiness.
            case 201:
                parseSxRightDetail(result);
                break;
            default:
                break;
        }
    }

    /**
     * 解析盛行权消息详情界面
     */
    private void parseSxRightDetail(String result) {
        try {
            SxRightDetailEntity tempBean = JsonParserUtil.getSingleBean(result, SxRightDetailEntity.class);
            //  正常解析数据
            if (tempBean.getErrcode() == 10000) {

                // The type decides the labels, which fields fill the three rows and the sign in
                // front of the amount.
                switch (mType) {
                    case SX_RIGHT_TYPE_IN:

                        // Only type "2" rewrites the labels; types "1" and "3" keep the labels
                        // from the layout.
                        mTVDateLabel.setText("获取时间");
                        mTVOrderLabel.setText("有效期至");
                        mTVMerchantLabel.setText("发行商户");
                        mTVPayName.setText("发放记录");
                        mTVDate.setText(StringUtil.formatDate(tempBean.getData().getCreateTime()));
                        // For this type the order row holds the end date, formatted with the other
                        // date helper.
                        mTVOrder.setText(StringUtil.formatDateYYYYMMdd(tempBean.getData().getEndDate()));
                        mTVMerchant.setText(tempBean.getData().getMerchName());
                        mTVAmount.setText("+" + tempBean.getData().getAmount());

                        break;
                    case SX_RIGHT_TYPE_OUT:
                        mTVPayName.setText(tempBean.getData().getServiceType());
                        mTVDate.setText(StringUtil.formatDate(tempBean.getData().getPayTime()));
                        mTVOrder.setText(tempBean.getData().getOrderId());
                        mTVMerchant.setText(tempBean.getData().getMerchName());
                        // Type "1" prefixes "-"; types "2" and "3" prefix "+". Example: amount 5
                        // shows "-5" for type "1" and "+5" for type "3".
                        mTVAmount.setText("-" + tempBean.getData().getAmount());

                        break;
                    case SX_RIGHT_TYPE_BACK:
                        mTVPayName.setText(tempBean.getData().getServiceType());
                        mTVDate.setText(StringUtil.formatDate(tempBean.getData().getPayTime()));
                        mTVOrder.setText(tempBean.getData().getOrderId());
                        mTVMerchant.setText(tempBean.getData().getMerchName());
                        mTVAmount.setText("+" + tempBean.getData().getAmount());

                        break;
                    // An unknown type fills nothing, but the status below still becomes 0.
                    default:
                        break;
                }
                mLLoadingLayout.setStatus(0);
            } else {
                ToastUtil.showError(SxRightDetailActivity.this, tempBean.getMessage());
                // A non-10000 reply gives status 2, the same state as a parse failure or onError.
                mLLoadingLayout.setStatus(2);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            mLLoadingLayout.setStatus(2);
        }


    }

    @Override
    public void onCancelled(int requestType) {

    }

    @Override
    public void onError(Throwable throwable, int requestType) {
        // Network failure uses status 2, the same state as a bad reply.
        mLLoadingLayout.setStatus(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_rsright_detail_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
