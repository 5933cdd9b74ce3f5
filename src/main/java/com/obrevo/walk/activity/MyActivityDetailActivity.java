/*
 * Shows the detail of one of the user's activity registrations, keyed by the "orderNo" intent
 * extra. doInit sets up the summary WebView, reads the order number, wires clicks, registers with
 * EventBus and puts the loading layout in its initial state; doBusiness then requests the detail
 * with this activity as the HTTP callback. onSuccess routes replies by type code: detail replies
 * pick the status labels, which optional sections show and the bottom button's text, then fill the
 * header. The bottom button's text decides whether a tap cancels the registration or opens the
 * evaluation screen. A cancel reply or an evaluation notice from EventBus hides the bottom card
 * without reloading the detail. myActivityDetailEntity is the shared state that the click handlers
 * and dialogs read.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.CancelActivityEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.MyActivityDetailEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.CustomRoundImageView;
import com.obrevo.walk.view.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的活动详情
 */
@ContentView(R.layout.activity_my_detail)
public class MyActivityDetailActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    //用户取消报名订单
    private static final int USER_CANCELED_PART_IN = 1;
    //后台主动取消报名的订单
    private static final int OPERATION_CANCELED_ACTIVITY = 2;
    //已报名(已参加)
    private static final int USER_PART_IN = 3;
    //已结束
    private static final int ACTIVITY_ENDED = 4;
    //退款审核
    private static final int REFUND_AUTID = 5;
    //已取消 已申请退款
    private static final int CANCELED_ACTIVITY_APPLY_REFUND = 6;


    @ViewInject(R.id.act_my_activity_detail_criv_image)
    private CustomRoundImageView mCRIVImage;
    @ViewInject(R.id.act_my_activity_detail_tv_state)
    private TextView mTVState;
    @ViewInject(R.id.act_my_activity_detail_tv_state_info)
    private TextView mTVStateInfo;
    @ViewInject(R.id.act_my_activity_detail_ll_root)
    private LinearLayout mLLRoot;
    @ViewInject(R.id.act_my_activity_detail_rl_cancel_reason)
    private RelativeLayout mRLCancelReason;
    @ViewInject(R.id.act_my_activity_detail_tv_cancel_reason)
    private TextView mTVCancelReason;
    @ViewInject(R.id.act_my_activity_detail_rl_sum_up)
    private RelativeLayout mRLSumUp;

    @ViewInject(R.id.act_my_activity_detail_web_sum_up)
    private WebView mWebView;
    @ViewInject(R.id.act_my_activity_detail_loading_layout)
    private LoadingLayout mLLoadingLayout;

    @ViewInject(R.id.act_my_activity_detail_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_my_activity_detail_tv_title)
    private TextView mTVTitle;
    @ViewInject(R.id.act_my_activity_detail_tv_date)
    private TextView mTVDate;
    @ViewInject(R.id.act_my_activity_detail_tv_address)
    private TextView mTVAddress;
    @ViewInject(R.id.act_activity_my_detail_tv_button)
    private TextView mTVButton;
    @ViewInject(R.id.act_my_activity_detail_rl_activity)
    private RelativeLayout mRLActivity;
    @ViewInject(R.id.act_activity_my_detail_card_bottom)
    private CardView mCardBottom;

    //订单号
    private String mStrOrderNo;

    /**
     * Last parsed detail reply; null until the first reply parses, and replaced by every parse,
     * including ones whose errcode is not 10000.
     */
    private MyActivityDetailEntity myActivityDetailEntity;

    @Override
    protected void doInit() {
        //初始化登录
        initLogin();
        //初始化WebView
        initWebView();
        //获取传递数据
        initGetData();
        //点击事件
        initListener();
        //观察者
        initEventBus();
        //加载状态管理类初始化
        initLoadingLayout();
    }

    private void initLogin() {
        // The return value is discarded.
        SPUtil.getLoginInfo(this);
    }

    @Override
    protected void doBusiness() {
        // Relies on mStrOrderNo having been read by initGetData; the reload listener calls this
        // again to retry the same request.
        DataInterface.getMyActivityDetailInfo(this, mStrOrderNo);
    }

    private void initGetData() {
        Intent intent = getIntent();
        // Null if the starting Intent carried no "orderNo" extra.
        mStrOrderNo = intent.getStringExtra("orderNo");
    }

    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                doBusiness();
            }
        });

        // Status 4 is set before the first response arrives. parseMyActivityDetailData moves it
        // on: to 0 after the header is filled, or to 2 when errcode is not 10000. onError moves
        // it to 2 when the detail request fails.
        mLLoadingLayout.setStatus(4);
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mRLActivity.setOnClickListener(this);
        mTVButton.setOnClickListener(this);
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * This WebView is filled only in the ended state, with the activity summary HTML.
     */
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);        //Set JavaScript runnable
        settings.setUseWideViewPort(true);          //Automatically adapt screen, scaling content
        settings.setLoadWithOverviewMode(true);     //Full-screen display
        settings.setSupportZoom(false);          //Disable zoom
        settings.setBuiltInZoomControls(false);  //Hide built-in zoom controls
        // Turned back off at the end of this method, so network images are loaded once the view is
        // shown.
        settings.setBlockNetworkImage(true);  //Block network images while loading
        settings.setAllowFileAccess(true);  //Setting can access file data
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This second call replaces NARROW_COLUMNS, so SINGLE_COLUMN is the layout in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {
            //Handling requests in web pages
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load followed links itself instead of handing
                // them to another app.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());

        if (Build.VERSION.SDK_INT > 21) {
            // Lets a page loaded over HTTPS also load HTTP resources, on API levels above 21.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //Unblock network images
        mWebView.getSettings().setBlockNetworkImage(false);

        //Cookie data synchronization between WebView and H5
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(mWebView, true);
    }

    @Override
    public void onCancelled(int type) {
    }

    @Override
    public void onError(Throwable throwable, int type) {
        // Only failures of type 198, the code whose replies are parsed as detail data, change the
        // loading layout; failures of any other type are ignored.
        if (type == 198) {
            mLLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onSuccess(String json, int type) {
        // 198 replies are parsed as detail data and 200 replies as the cancel result; any other
        // type is ignored.
        switch (type) {
            case 198:
                parseMyActivityDetailData(json);
                break;

            case 200:
                parseCancelActivity(json);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_my_activity_detail_iv_back:
                finish();
                break;

            case R.id.act_my_activity_detail_rl_activity:
                jumpActivityDetail();
                break;

            case R.id.act_activity_my_detail_tv_button:
                processBottomBtn();
                break;
        }
    }

    /**
     * 跳转到活动详情
     */
    private void jumpActivityDetail() {
        // Tapping the activity row does nothing until a detail reply has been parsed.
        if (null != myActivityDetailEntity) {
            WebUtils.jumpUrl(this, myActivityDetailEntity.getData().getActivity().getH5DetailUrl(), null);
        }
    }

    /**
     * 处理底部按钮
     */
    private void processBottomBtn() {
        // The action follows the label set in parseMyActivityDetailData: "取消报名" for statuses 3 and
        // 6, "评价活动" for status 4; any text other than "取消报名" opens the evaluation screen.
        String str = mTVButton.getText().toString();

        if ("取消报名".equals(str)) {//取消报名
            //1 免费取消    否则需要承担费用
            if (myActivityDetailEntity.getData().getFree() == 1) {
                // When getFree() is 1 there is only a confirmation; otherwise the fee dialog also
                // collects a reason.
                showCancelDialog();
            } else {
                showCancelFeeDialog();
            }
        } else {//评价活动
            Intent intent = new Intent(this, MyActivityEvaluateActivity.class);
            // The evaluation screen gets the activity id, not the order number.
            intent.putExtra("activityId", myActivityDetailEntity.getData().getActivity().getId());
            startActivity(intent);
        }

    }

    /**
     * 解析取消活动返回值
     *
     * @param json json
     */
    private void parseCancelActivity(String json) {
        try {
            CancelActivityEntity cancelActivityEntity = JsonParserUtil.getSingleBean(json, CancelActivityEntity.class);
            // On success the bottom card is hidden and the labels are switched to cancelled
            // locally; myActivityDetailEntity still holds the old status.
            if (cancelActivityEntity.getErrcode() == 10000) {
                mCardBottom.setVisibility(View.GONE);
                ToastUtil.showSuccess(this, "报名取消成功");


                mTVState.setText("已取消");
                mTVStateInfo.setText("您已取消本次活动");
            } else {
                // On any errcode other than 10000 the server's message is shown and the screen is
                // left as it was.
                ToastUtil.showError(this, cancelActivityEntity.getMessage());
            }


        } catch (Exception e) {
            // A parse failure is only logged.
            e.printStackTrace();
        }
    }

    /**
     * 解析GET活动详情信息
     *
     * @param json json
     */
    private void parseMyActivityDetailData(String json) {
        try {
            // Stored before the errcode check, so the click handlers see this object even when the
            // reply is an error.
            myActivityDetailEntity = JsonParserUtil.getSingleBean(json, MyActivityDetailEntity.class);
            if (10000 == myActivityDetailEntity.getErrcode()) {
                // Each status sets the two state labels, the cancel-reason row, the summary
                // section, the root background and the bottom card; an unlisted status hits
                // default and leaves those as they were, though the header below is still filled.
                switch (myActivityDetailEntity.getData().getActivityAndOrderStatus()) {

                    case USER_CANCELED_PART_IN:
                        mTVState.setText("已取消");
                        mTVStateInfo.setText("您已取消本次活动");

                        mRLCancelReason.setVisibility(View.GONE);
                        mRLSumUp.setVisibility(View.GONE);
                        mLLRoot.setBackgroundResource(R.color.color_f6f6f6);

                        mCardBottom.setVisibility(View.GONE);
                        break;

                    case OPERATION_CANCELED_ACTIVITY:
                    // Statuses 2 and 6 share labels; only 6 brings the bottom card back, e.g.
                    // status 6 ends with the card visible and labelled "取消报名", status 2 with it
                    // hidden.
                    case CANCELED_ACTIVITY_APPLY_REFUND:
                        mTVState.setText("已取消");
                        mTVStateInfo.setText("官方已取消本次活动");

                        // A null cause hides the reason row; any non-null cause, even an empty
                        // one, is shown.
                        if (null == myActivityDetailEntity.getData().getActivity().getCancelCause()) {
                            mRLCancelReason.setVisibility(View.GONE);
                            mLLRoot.setBackgroundResource(R.color.color_f6f6f6);
                        } else {
                            mRLCancelReason.setVisibility(View.VISIBLE);
                            mTVCancelReason.setText(myActivityDetailEntity.getData().getActivity().getCancelCause());
                            mLLRoot.setBackgroundResource(R.color.white);
                        }

                        mRLSumUp.setVisibility(View.GONE);

                        mLLRoot.setBackgroundResource(R.color.white);

                        mCardBottom.setVisibility(View.GONE);

                        if (CANCELED_ACTIVITY_APPLY_REFUND == myActivityDetailEntity.getData().getActivityAndOrderStatus()) {
                            // Reverses the GONE set just above, for status 6 only.
                            mCardBottom.setVisibility(View.VISIBLE);
                            mTVButton.setText("取消报名");
                        }
                        break;

                    case USER_PART_IN:
                        mTVState.setText("已报名");
                        mTVStateInfo.setText("请您在规定时间内参加活动");

                        mRLCancelReason.setVisibility(View.GONE);
                        mRLSumUp.setVisibility(View.GONE);
                        mLLRoot.setBackgroundResource(R.color.color_f6f6f6);

                        mCardBottom.setVisibility(View.VISIBLE);
                        mTVButton.setText("取消报名");
                        break;

                    case ACTIVITY_ENDED:
                        mTVState.setText("已结束");
                        mTVStateInfo.setText("敬请期待下次活动");

                        mRLCancelReason.setVisibility(View.GONE);

                        // The summary section appears only when the summary string is non-null.
                        if (null == myActivityDetailEntity.getData().getActivity().getActivitySummary()) {
                            mRLSumUp.setVisibility(View.GONE);
                            mLLRoot.setBackgroundResource(R.color.color_f6f6f6);
                        } else {
                            mRLSumUp.setVisibility(View.VISIBLE);
                            mLLRoot.setBackgroundResource(R.color.white);
                            // The summary is an HTML string rendered in place; the null base URL
                            // means it is not tied to any site's origin.
                            mWebView.loadDataWithBaseURL(null, myActivityDetailEntity.getData().getActivity().getActivitySummary(), "text/html", "utf-8", null);
                        }

                        // Any existing comment hides the button, e.g. a count of 1 hides the card
                        // and a count of 0 shows "评价活动".
                        if (myActivityDetailEntity.getData().getCommentCount() > 0) {
                            mCardBottom.setVisibility(View.GONE);
                        } else {
                            mCardBottom.setVisibility(View.VISIBLE);
                            mTVButton.setText("评价活动");
                        }
                        break;


                    case REFUND_AUTID:
                        // Status 5 has no action button and no optional sections.
                        mTVState.setText("取消中");
                        mTVStateInfo.setText("请耐心等待工作人员审核");

                        mRLCancelReason.setVisibility(View.GONE);
                        mRLSumUp.setVisibility(View.GONE);
                        mLLRoot.setBackgroundResource(R.color.color_f6f6f6);

                        mCardBottom.setVisibility(View.GONE);
                        break;

                    default:
                        break;

                }

                // The header is filled for every successful reply whatever the status;
                // R.mipmap.default_mall is passed for both of the two image arguments after the
                // target view.
                ImageUtils.loadImageUrl(myActivityDetailEntity.getData().getActivity().getHomePageImg(),
                        mCRIVImage, R.mipmap.default_mall, R.mipmap.default_mall);
                mTVTitle.setText(myActivityDetailEntity.getData().getActivity().getName());
                // Shown as "<start> 至 <end>", e.g. two dates joined by " 至 ".
                mTVDate.setText(myActivityDetailEntity.getData().getActivity().getStartDate() + " 至 " + myActivityDetailEntity.getData().getActivity().getEndDate());
                mTVAddress.setText(myActivityDetailEntity.getData().getActivity().getAddr());

                // Status 0 is set only after all fields are filled; if anything above throws, the
                // layout keeps its previous status.
                mLLoadingLayout.setStatus(0);
            } else {
                // An errcode other than 10000 switches to status 2, the same status onError uses.
                mLLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            // Any exception, including a null part of the reply, is only logged.
            e.printStackTrace();
        }
    }

    /**
     * 显示取消确认弹框
     */
    private void showCancelDialog() {
        // Shown when getFree() is 1; confirming sends the order number with a null reason.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("确认取消报名？")
                .titleGravity(GravityEnum.CENTER)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        DataInterface.cancelActivity(MyActivityDetailActivity.this,
                                myActivityDetailEntity.getData().getOrderNo(), null);
                    }
                })
                .build().show();

    }

    /**
     * 显示取消报名需支付的费用框，填写取消原因
     */
    private void showCancelFeeDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Inflated without a parent; the true passed to customView below asks the dialog to wrap
        // it in a scroll view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_input_content_layout, null);

        final EditText editText = (EditText) view.findViewById(R.id.item_input_content_layout_et_content);
        final TextView textView = (TextView) view.findViewById(R.id.item_input_content_layout_tv_count);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100, e.g. 12 characters show "12 / 100"; this
                // listener does not limit the input.
                textView.setText(s.length() + " / 100");
            }
        });

        builder.title("请填写取消报名原因")
                .customView(view, true)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Sends the typed reason as is, an empty string if nothing was entered.
                        DataInterface.cancelActivity(MyActivityDetailActivity.this, myActivityDetailEntity.getData().getOrderNo(), editText.getText().toString());
                    }
                }).build().show();
    }

    /**
     * Delivered on the main thread, so views can be changed directly; type 25 is posted by
     * MyActivityEvaluateActivity after a successful evaluation, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice messageNotice) {
        if (messageNotice.getType() == 25) {
            mCardBottom.setVisibility(View.GONE);

            ToastUtil.showSuccess(this, "评价提交成功");
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initEventBus, so no notices reach this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
