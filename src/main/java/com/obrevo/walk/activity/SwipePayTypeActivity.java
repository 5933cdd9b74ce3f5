/*
 * Shows which payment methods match a scanned code and forwards the user's choice to
 * ErweiPayConfirmActivity. doInit reads the "result" extra, wires the click rows and puts the
 * loading layout into its loading state. doBusiness sends that string to DataInterface with this
 * activity as the callback. The reply arrives in onSuccess as request type 114, and
 * parseSwipeCodeInfo shows or hides each row and sets the loading status. A row tap starts the
 * confirm screen with the same result string and a swipeType code, then finishes this screen.
 */
package com.obrevo.walk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SwipeQrcodeInfoEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.LoadingLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 刷码支付方式类
 */
@ContentView(R.layout.activity_swipe_pay_type)
public class SwipePayTypeActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_swipe_pay_type_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_swipe_pay_type_rl_rs_business)
    private RelativeLayout mRLRSBusiness;
    @ViewInject(R.id.act_swipe_pay_type_rl_baidu_consume)
    private RelativeLayout mRLBaiduConsume;
    @ViewInject(R.id.act_swipe_pay_type_rl_rs_consume)
    private RelativeLayout mRLRSConsume;
    @ViewInject(R.id.act_swipe_pay_type_rl_rs_right)
    private RelativeLayout mRLRSRight;
    @ViewInject(R.id.act_swipe_pay_type_loading_layout)
    private LoadingLayout mLLoadingLayout;
    //  上个界面传递而来的结果字符串
    private String result;
    //  标志盛行权是否可用
    private boolean mIsSxRightAble;


    @Override
    protected void doInit() {
        //  初始化参数
        getIntentParams();
        //  注册点击事件监听器
        registerListener();
        initLoading();

    }

    /**
     * Status 4 holds until parseSwipeCodeInfo sets 0 or 1. The empty text is prepared here for the
     * state used when no method matches.
     */
    private void initLoading() {
        //  4：加载中
        mLLoadingLayout.setStatus(4);
        mLLoadingLayout.setEmptyText("未找到匹配二维码的支付方式");
        mLLoadingLayout.setEmptyTextColor(R.color.appTheme);
    }

    /**
     * The reply comes back to onSuccess as request type 114, which is the only type parsed here.
     */
    @Override
    protected void doBusiness() {
        //  获取盛行权二维码信息
        DataInterface.getSwipeCodeInfo(SwipePayTypeActivity.this, result);
    }

    /**
     * 获取各个界面传递过来的参数
     */
    private void getIntentParams() {
        result = getIntent().getStringExtra("result");
    }

    /**
     * 注册点击事件监听器
     */
    private void registerListener() {
        mRLRSConsume.setOnClickListener(this);
        mRLBaiduConsume.setOnClickListener(this);
        mRLRSRight.setOnClickListener(this);
        mRLRSBusiness.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_swipe_pay_type_iv_back:
                finish();
                break;
            case R.id.act_swipe_pay_type_rl_rs_consume:
                goToRSConsume();
                break;
            case R.id.act_swipe_pay_type_rl_rs_right:
                goToRSRight();
                break;
            case R.id.act_swipe_pay_type_rl_rs_business:
                goToRSBusiness();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转盛行通
     */
    private void goToRSConsume() {
        Intent intent = new Intent(SwipePayTypeActivity.this, ErweiPayConfirmActivity.class);
        intent.putExtra("result", result);
        // The swipeType code marks the chosen row: "1" here, "3" for the right row and "4" for the
        // business row, each with the same result string.
        intent.putExtra("swipeType", "1");
        startActivityForResult(intent, 1001);
        finish();
    }

    /**
     * 跳转盛行权
     */
    private void goToRSRight() {
        // The flag is false until a reply is parsed and false when sxqStatus is "2", so the row
        // can still be tapped but only opens the notice dialog.
        if (mIsSxRightAble) {
            Intent intent = new Intent(SwipePayTypeActivity.this, ErweiPayConfirmActivity.class);
            intent.putExtra("result", result);
            intent.putExtra("swipeType", "3");
            startActivityForResult(intent, 1001);
            finish();
        } else {
            showDialog(SwipePayTypeActivity.this);
        }
    }

    /**
     * 弹框Dialog
     */
    private void showDialog(Context context) {
        // Any exception while building or showing the dialog is printed rather than thrown out of
        // the click handler.
        try {
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .titleColor(Color.parseColor("#333333"))
                    .titleGravity(GravityEnum.CENTER)
                    .content("您的盛行权状态异常，建议您选择其它支付方式进行支付")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("确定")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .onPositive((dialog, which) -> {
                        try {
                            dialog.dismiss();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    })
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 跳转盛行商服
     */
    private void goToRSBusiness() {
        Intent intent = new Intent(SwipePayTypeActivity.this, ErweiPayConfirmActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("swipeType", "4");
        startActivityForResult(intent, 1001);
        finish();
    }

    /**
     * The parameter result shadows the field, so the parser gets the server reply and not the
     * intent string.
     */
    @Override
    public void onSuccess(String result, int requestType) {
        switch (requestType) {
            case 114:
                //  解析刷码业务类型
                parseSwipeCodeInfo(result);
                break;
        }
    }

    @Override
    public void onCancelled(int requestType) {

    }

    @Override
    public void onError(Throwable throwable, int requestType) {

    }

    /**
     * 解析刷码业务
     *
     * @param result
     */
    private void parseSwipeCodeInfo(String result) {
        // This is declared outside the try so the counting block below can read it; every catch
        // path returns, so it is assigned by then.
        SwipeQrcodeInfoEntity tempBean;
        try {
            // A null bean or a null getData() throws into the catch below, which sets status 0 and
            // returns without counting.
            tempBean = JsonParserUtil.getSingleBean(result, SwipeQrcodeInfoEntity.class);
            //  正常解析数据
            if (tempBean.getErrcode() == 10000) {
                //  判断盛行权按钮是否可用
                mIsSxRightAble = !"2".equals(tempBean.getData().getSxqStatus());
                //  盛行权状态为0或2时显示盛行权
                if (tempBean.getData().getSxqStatus() == null || "null".equals(tempBean.getData().getSxqStatus())) {
                    mRLRSRight.setVisibility(View.GONE);
                } else if ("0".equals(tempBean.getData().getSxqStatus()) || "2".equals(tempBean.getData().getSxqStatus())) {
                    // Example: sxqStatus "0" shows an enabled row; "2" also shows the row, but the
                    // flag set above is false, so a tap opens the dialog.
                    mRLRSRight.setVisibility(View.VISIBLE);
                    mLLoadingLayout.setStatus(0);
                } else {
                    mRLRSRight.setVisibility(View.GONE);
                }
                //  如果=0，显示盛行通
                if (tempBean.getData().getIsSupportTicket() == null || "null".equals(tempBean.getData().getIsSupportTicket())) {
                    mRLRSConsume.setVisibility(View.GONE);
                } else if ("0".equals(tempBean.getData().getIsSupportTicket())) {
                    mRLRSConsume.setVisibility(View.VISIBLE);
                    mLLoadingLayout.setStatus(0);
                } else {
                    mRLRSConsume.setVisibility(View.GONE);
                }
                //  如果 =0，显示盛行商服
                if (tempBean.getData().getIsSupportTicketBusi() == null || "null".equals(tempBean.getData().getIsSupportTicketBusi())) {
                    mRLRSBusiness.setVisibility(View.GONE);
                } else if ("0".equals(tempBean.getData().getIsSupportTicketBusi())) {
                    mRLRSBusiness.setVisibility(View.VISIBLE);
                    mLLoadingLayout.setStatus(0);
                } else {
                    mRLRSBusiness.setVisibility(View.GONE);
                }


            } else {
                // Any errcode other than 10000 sets status 1 and skips the counting block.
                mLLoadingLayout.setStatus(1);
                return;
            }

        } catch (Exception ex) {
            mLLoadingLayout.setStatus(0);
            return;
        }

        //  如果三种支付方式都不支持，那么显示空界面
        int tempRS = 0;
        int tempRSConsume;
        int tempRSBusiness;
        // A "0" flag means supported, so the sum counts unsupported methods. tempRS comes from
        // isSupportRight, not from sxqStatus. If isSupportRight or isSupportTicket fails to parse,
        // both other counts become 0 and tempRS keeps any value it parsed before the failure.
        try {
            tempRS = Integer.parseInt(tempBean.getData().getIsSupportRight());
            tempRSConsume = Integer.parseInt(tempBean.getData().getIsSupportTicket());
            try {
                tempRSBusiness = Integer.parseInt(tempBean.getData().getIsSupportTicketBusi());
            } catch (Exception ex) {
                ex.printStackTrace();
                tempRSBusiness = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            tempRSConsume = 0;
            tempRSBusiness = 0;
        }
        // Example: "1","1","1" gives 3 and status 1; "1","0","1" gives 2 and status 0. A single
        // larger value such as "3","0","0" also reaches 3.
        if ((tempRS + tempRSConsume + tempRSBusiness) >= 3) {
            mLLoadingLayout.setStatus(1);
        } else {
            mLLoadingLayout.setStatus(0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned Intent with no data leaves this screen open; one with data closes it.
        if (data != null) {
            finish();
        }
    }
}
