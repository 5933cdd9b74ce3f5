package com.obrevo.walk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.activity.NewMyRscoinActivity;
import com.obrevo.walk.activity.PersonInfoActivity;
import com.obrevo.walk.activity.SettingActivity;
import com.obrevo.walk.activity.SxRightActivity;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.MineInfoEntity;
import com.obrevo.walk.entity.MyAssetsEntity;
import com.obrevo.walk.entity.RSCoinDetailEntity;
import com.obrevo.walk.entity.UnReadMessageEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.StringUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The "my" tab. It shows the login header, the asset and coupon counts, and the order badges. It
 * refreshes from MessageNotice events (types 0, 2, 3, 5 and 7), from onResume when isNeedRefresh
 * is set, and from the server replies routed through onSuccess.
 */
@ContentView(R.layout.fragment_my)
public class MyFragment extends BaseFragment implements HttpCenter.XCallBack,View.OnClickListener {
    @ViewInject(R.id.frag_my_sv_scroll_root)
    private ScrollView mSVScrollView;

    @ViewInject(R.id.frag_my_iv_image_view)
    private CircleImageView mIVHead;
    @ViewInject(R.id.frag_my_tv_user_name)
    private TextView mTVUserName;
    @ViewInject(R.id.frag_my_tv_login_or_register)
    private TextView mTVLoginOrRegister;
    @ViewInject(R.id.frag_my_iv_information)
    private ImageView mIVInformation;
    @ViewInject(R.id.frag_my_iv_setting)
    private ImageView mIVSetting;
    @ViewInject(R.id.frag_my_iv_more_right_arrow)
    private ImageView mIVMoreRightArrow;

    @ViewInject(R.id.frag_my_rl_information)
    private RelativeLayout mRLInformation;
    @ViewInject(R.id.frag_my_ll_employee_exclusive)
    private LinearLayout mLLEmployeeExclusive;
    @ViewInject(R.id.frag_my_content_ll_all_order)
    private LinearLayout mLLAllOrder;
    @ViewInject(R.id.frag_my_content_iv_need_pay)
    private ImageView mIVNeedPay;
    @ViewInject(R.id.frag_my_content_ll_need_pay_order)
    private LinearLayout mLLNeedPayOrder;
    @ViewInject(R.id.frag_my_content_iv_need_receive)
    private ImageView mIVNeedReceive;
    @ViewInject(R.id.frag_my_content_ll_need_receive_order)
    private LinearLayout mLLNeedReceiveOrder;
    @ViewInject(R.id.frag_my_content_ll_had_finished_order)
    private LinearLayout mLLHadFinishedOrder;
    @ViewInject(R.id.frag_my_content_iv_friend_pay)
    private ImageView mIVFriendPay;
    @ViewInject(R.id.frag_my_content_ll_friend_pay_order)
    private LinearLayout mLLFriendPayOrder;
    @ViewInject(R.id.frag_my_content_rl_rscoin)
    private RelativeLayout mRLRSCoin;
    @ViewInject(R.id.frag_my_content_rl_discount_card)
    private RelativeLayout mRLDiscountCard;
    @ViewInject(R.id.frag_my_content_rl_set_card)
    private RelativeLayout mRLSetCard;
    @ViewInject(R.id.frag_my_content_rl_my_assets)
    private RelativeLayout mRLMyAssets;
    @ViewInject(R.id.frag_my_content_rl_my_collect)
    private RelativeLayout mRLMyCollect;
    @ViewInject(R.id.frag_my_content_rl_my_contact)
    private RelativeLayout mRLMyContact;
    @ViewInject(R.id.frag_my_content_rl_my_customer_service)
    private RelativeLayout mRLCustomerService;
    @ViewInject(R.id.frag_my_content_rl_my_question)
    private RelativeLayout mRLMyQuestion;
    @ViewInject(R.id.frag_my_content_rl_rs_right)
    private RelativeLayout mRLRSRight;
    @ViewInject(R.id.frag_my_content_tv_rscoin_amount)
    private TextView mTVRSCoinAmount;
    @ViewInject(R.id.frag_my_content_tv_rscoin_over_date)
    private TextView mTVRSCoinOverDate;
    @ViewInject(R.id.frag_my_content_tv_discount_card_count)
    private TextView mTVDiscountCardCount;
    @ViewInject(R.id.frag_my_content_tv_set_card_count)
    private TextView mTVSetCardCount;
    @ViewInject(R.id.frag_my_content_tv_rs_right_amount)
    private TextView mTVRSRight;

    //角标设置
    private Badge mInformationBadge, mNeedPayBadge, mNeedReceiveBadge, mFriendPayBadge;

    private MyAssetsEntity mMyAssetsEntity;
    private RSCoinDetailEntity mRSCoinDetailEntity;
    /**
     * Set before leaving for a screen that may change the counts, and read in onResume to fetch
     * mine info once on return. Some callers set it even when they redirect to login instead.
     */
    private boolean isNeedRefresh;
    @Override
    protected void doInit() {
        initLoginInfo();
        initListener();
        initInfoOrOtherNum();
    }

    /**
     * Sends the request whose reply comes back as request code 110 to parseRSCoinDetail.
     */
    private void getRSCoinDetail(){
        DataInterface.getRSCoinDetail(this);
    }

    private void initLoginInfo() {
        LoginEntity loginEntity = SPUtil.getLoginInfo(getActivity());
        if (loginEntity != null) {
            mIVHead.setVisibility(View.VISIBLE);
            mLLEmployeeExclusive.setVisibility(View.VISIBLE);
            mIVMoreRightArrow.setVisibility(View.VISIBLE);
            mTVUserName.setVisibility(View.VISIBLE);
            mTVLoginOrRegister.setVisibility(View.VISIBLE);
            mTVLoginOrRegister.setVisibility(View.GONE);
            // A null or empty real name falls back to the phone number masked by
            // StringUtil.hidePhone.
            if (loginEntity.getData().getRealName() == null || loginEntity.getData().getRealName().equals("")){
                mTVUserName.setText(StringUtil.hidePhone(loginEntity.getData().getPhone()));
            }else{
                mTVUserName.setText(loginEntity.getData().getRealName());
            }
            if (!loginEntity.getData().isIsEmployee()){
                mLLEmployeeExclusive.setVisibility(View.GONE);
            }else{
                mLLEmployeeExclusive.setVisibility(View.VISIBLE);
            }
            // A null portrait leaves the current image unchanged.
            if (loginEntity.getData().getPortrait() != null){
                ImageUtils.loadImageUrl(loginEntity.getData().getPortrait(),mIVHead,R.mipmap.default_head_image,R.mipmap.default_head_image);
            }
        } else {
            mIVHead.setVisibility(View.GONE);
            mLLEmployeeExclusive.setVisibility(View.GONE);
            mIVMoreRightArrow.setVisibility(View.GONE);
            mTVUserName.setVisibility(View.GONE);
            mTVLoginOrRegister.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        // EventBus throws if the same subscriber registers twice, so this must run once per
        // instance. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mTVLoginOrRegister.setOnClickListener(this);
        mIVSetting.setOnClickListener(this);
        mIVInformation.setOnClickListener(this);
        mLLAllOrder.setOnClickListener(this);
        mLLNeedPayOrder.setOnClickListener(this);
        mLLNeedReceiveOrder.setOnClickListener(this);
        mLLHadFinishedOrder.setOnClickListener(this);
        mLLFriendPayOrder.setOnClickListener(this);
        mRLRSCoin.setOnClickListener(this);
        mRLDiscountCard.setOnClickListener(this);
        mRLSetCard.setOnClickListener(this);
        mRLMyAssets.setOnClickListener(this);
        mRLMyCollect.setOnClickListener(this);
        mRLMyContact.setOnClickListener(this);
        mRLCustomerService.setOnClickListener(this);
        mRLMyQuestion.setOnClickListener(this);
        mRLInformation.setOnClickListener(this);
        mLLEmployeeExclusive.setOnClickListener(this);
        mRLRSRight.setOnClickListener(this);
    }

    private void initInfoOrOtherNum() {

        // The badges are created here. The parse methods and the type 2 handler call them without
        // null checks, so they must be bound before any response or notice arrives.
        mFriendPayBadge = new QBadgeView(getActivity()).bindTarget(mIVFriendPay);
        mNeedPayBadge = new QBadgeView(getActivity()).bindTarget(mIVNeedPay);
        mInformationBadge = new QBadgeView(getActivity()).bindTarget(mIVInformation);
        mNeedReceiveBadge = new QBadgeView(getActivity()).bindTarget(mIVNeedReceive);
    }

    @Override
    protected void doBusiness() {
        // A logged-out user triggers no requests, so the views keep the logged-out state set by
        // initLoginInfo.
        if (SPUtil.isLogin(getActivity())) {
            DataInterface.getUnReadMessageNum(this);
            DataInterface.getMineInfo(this);
            getRSCoinDetail();
        }

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Any request code not listed here is ignored.
        switch (requestCode) {
            case 23://消息未读数
                parseUnReadInfo(result);
                break;
            case 25://我的信息
                parseMineInfo(result);
                break;
            case 77://是否存在资产
                parseHaveAssets(result);
                break;
            case 110://RS币详情
                parseRSCoinDetail(result);
                break;
        }
    }

    private void parseUnReadInfo(String result) {
        try {
            UnReadMessageEntity unReadMessageEntity = JsonParserUtil.getSingleBean(result, UnReadMessageEntity.class);
            // Only errcode 10000 changes the badge. Any other code leaves the badge as it was.
            if (unReadMessageEntity.getErrcode() == 10000) {
                // Type 4 tells other subscribers the unread state. receiveMessageNotice has no
                // case 4, so this fragment ignores its own post.
                MessageNotice messageNotice = new MessageNotice(4);
                if (unReadMessageEntity.getData().getReadStatus()) {
                    // The server only reports read or unread, not a count, so the badge gets -1
                    // and shows a marker instead of a number.
                    mInformationBadge.setBadgeNumber(-1).setBadgeTextColor(
                            Color.WHITE).stroke(Color.WHITE, 1, true).setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeBackgroundColor(0xffff0f0f)
                            .setGravityOffset(2, 2, true);
                    messageNotice.setData(true);
                } else {
                    mInformationBadge.hide(false);
                    messageNotice.setData(false);
                }
                EventBus.getDefault().post(messageNotice);
            } else if (unReadMessageEntity.getErrcode() == 50001) {
                if (isClickAllowed()) {
                    LogOutUtil.logOut(getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //待支付 待发货 待提货
    private void parseMineInfo(String result) {
        try {
            MineInfoEntity mineInfoEntity = JsonParserUtil.getSingleBean(result, MineInfoEntity.class);
            if (mineInfoEntity.getErrcode() == 10000) {
                // Amounts arrive as strings. A zero or non-positive amount hides the view instead
                // of showing "0".
                if (StringUtil.greaterThanZero(mineInfoEntity.getData().getRsRightsAmount())) {
                    mTVRSRight.setVisibility(View.VISIBLE);
                    mTVRSRight.setText(mineInfoEntity.getData().getRsRightsAmount());
                } else {
                    mTVRSRight.setVisibility(View.GONE);
                }
                // Both this parser and parseRSCoinDetail write mTVRSCoinAmount, so whichever of
                // the two responses arrives last decides the shown amount and its visibility.
                if (StringUtil.greaterThanZero(mineInfoEntity.getData().getRsCoinAmount())) {
                    mTVRSCoinAmount.setVisibility(View.VISIBLE);
                    mTVRSCoinAmount.setText(mineInfoEntity.getData().getRsCoinAmount());
                } else {
                    mTVRSCoinAmount.setVisibility(View.GONE);
                }
                // The count is shown with a "张" suffix, so 3 becomes "3张". A count of 0 or below
                // hides the view.
                if (mineInfoEntity.getData().getCouponDiscountNum() > 0) {
                    mTVDiscountCardCount.setVisibility(View.VISIBLE);
                    mTVDiscountCardCount.setText(mineInfoEntity.getData().getCouponDiscountNum() + "张");
                } else {
                    mTVDiscountCardCount.setVisibility(View.GONE);
                }
                if (mineInfoEntity.getData().getCouponPackageNum() > 0) {
                    mTVSetCardCount.setVisibility(View.VISIBLE);
                    mTVSetCardCount.setText(mineInfoEntity.getData().getCouponPackageNum() + "张");
                } else {
                    mTVSetCardCount.setVisibility(View.GONE);
                }

                // A count of 0 or below hides the badge. Any positive count is shown as its
                // number.
                if (mineInfoEntity.getData().getPendingPaymentNum() > 0) {
                    mNeedPayBadge.setBadgeNumber(mineInfoEntity.getData().getPendingPaymentNum()).setBadgeTextColor(
                            Color.WHITE).setBadgeTextSize(10, true).setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeBackgroundColor(0xffff0f0f)
                            .setGravityOffset(0, 0, true);
                } else {
                    mNeedPayBadge.hide(false);
                }

                if (mineInfoEntity.getData().getPendingSendNum() > 0) {
                    mNeedReceiveBadge.setBadgeNumber(mineInfoEntity.getData().getPendingSendNum()).setBadgeTextColor(
                            Color.WHITE).setBadgeTextSize(10, true).setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeBackgroundColor(0xffff0f0f)
                            .setGravityOffset(0, 0, true);
                } else {
                    mNeedReceiveBadge.hide(false);
                }
                if (mineInfoEntity.getData().getToCashNum() > 0) {
                    mFriendPayBadge.setBadgeNumber(mineInfoEntity.getData().getToCashNum()).setBadgeTextColor(
                            Color.WHITE).setBadgeTextSize(10, true).setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeBackgroundColor(0xffff0f0f)
                            .setGravityOffset(0, 0, true);
                } else {
                    mFriendPayBadge.hide(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This runs only as the reply to goToAssets, and the reply itself navigates. Non-null data
     * opens the assets page and null data opens the no-asset page. Any errcode other than 10000
     * leaves the user where they are.
     */
    private void parseHaveAssets(String result) {
        try {
            mMyAssetsEntity = JsonParserUtil.getSingleBean(result, MyAssetsEntity.class);
            if (mMyAssetsEntity.getErrcode() == 10000) {
                if (mMyAssetsEntity.getData() != null) {
                    WebUtils.jumpUrl(getActivity(), DataInterface.MY_ASSETS_URL,null);
                } else {
                    WebUtils.jumpUrl(getActivity(), "https://app.example/webapp-h5/#/noasset?comeFrom=app",null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseRSCoinDetail(String result){
        try{
            RSCoinDetailEntity rsCoinDetailEntity = JsonParserUtil.getSingleBean(result,RSCoinDetailEntity.class);
            if (rsCoinDetailEntity.getErrcode() == 10000){
                mRSCoinDetailEntity = rsCoinDetailEntity;
                // The total here is a string checked with greaterThanZero before it is shown. It
                // overwrites the amount set by parseMineInfo when this response comes second.
                if (StringUtil.greaterThanZero(mRSCoinDetailEntity.getData().getTotal_amount())){
                    mTVRSCoinAmount.setVisibility(View.VISIBLE);
                    mTVRSCoinAmount.setText(mRSCoinDetailEntity.getData().getTotal_amount());
                }else{
                    mTVRSCoinAmount.setVisibility(View.GONE);
                }

                // The expiry row is shown only when getExpire_3 is non-null. Its text is not set
                // here.
                if (mRSCoinDetailEntity.getData().getExpire_3() != null){
                    mTVRSCoinOverDate.setVisibility(View.VISIBLE);
                }else{
                    mTVRSCoinOverDate.setVisibility(View.GONE);
                }
            }else if (rsCoinDetailEntity.getErrcode() == 50001){
                LogOutUtil.logOut(getActivity());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_my_iv_information:
                goToMyInformation();
                break;
            case R.id.frag_my_tv_login_or_register:
                goToLogin();
                break;
            case R.id.frag_my_iv_setting:
                goToSetting();
                break;
            case R.id.frag_my_ll_employee_exclusive:
                goToEmployeeExclusive();
                break;
            case R.id.frag_my_content_ll_all_order:
                goToAllOrder();
                break;
            case R.id.frag_my_content_ll_need_pay_order:
                goToNeedPayOrder();
                break;
            case R.id.frag_my_content_ll_need_receive_order:
                goToNeedReceiveOrder();
                break;
            case R.id.frag_my_content_ll_had_finished_order:
                goToHadFinishedOrder();
                break;
            case R.id.frag_my_content_ll_friend_pay_order:
                goToFriendPay();
                break;
            case R.id.frag_my_content_rl_rscoin:
                goToRSCoin();
                break;
            case R.id.frag_my_content_rl_discount_card:
                goToDiscountCoupon();
                break;
            case R.id.frag_my_content_rl_set_card:
                goToSetCoupon();
                break;
            case R.id.frag_my_content_rl_my_assets:
                goToAssets();
                break;
            case R.id.frag_my_content_rl_my_collect:
                goToCollect();
                break;
            case R.id.frag_my_content_rl_my_contact:
                goToContact();
                break;
            case R.id.frag_my_content_rl_rs_right:
                goToRSRight();
                break;
            case R.id.frag_my_rl_information:
                goToPersonInfo();
                break;
        }
    }

    private void goToLogin(){
        WebUtils.JumpLogin(getActivity());
    }

    private void goToSetting(){
        startActivity(new Intent(getActivity(),SettingActivity.class));
    }

    /**
     * The badge is hidden and a type 4 false notice is posted before the message page loads, so
     * other subscribers clear their unread marker at once.
     */
    private void goToMyInformation() {
        if (SPUtil.isLogin(getActivity())) {
            mInformationBadge.hide(false);
            WebUtils.jumpUrl(getActivity(), "https://app.example/webapp-h5/#/messageCenter?comeFrom=app",null);
            MessageNotice messageNotice = new MessageNotice(4);
            messageNotice.setData(false);
            EventBus.getDefault().post(messageNotice);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }
    private void goToEmployeeExclusive() {
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), "https://app.example/newapp/employee-list?comeFrom=app",null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
        isNeedRefresh = true;
    }

    private void goToAllOrder() {
        if (!SPUtil.isLogin(getActivity())) {
            WebUtils.JumpLogin(getActivity());
        }
        isNeedRefresh = true;
    }

    private void goToNeedPayOrder() {
        if (!SPUtil.isLogin(getActivity())) {
            WebUtils.JumpLogin(getActivity());
        }
        isNeedRefresh = true;
    }

    private void goToNeedReceiveOrder() {
        if (!SPUtil.isLogin(getActivity())) {
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToHadFinishedOrder() {
        if (!SPUtil.isLogin(getActivity())) {
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToFriendPay() {
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), "https://app.example/webapp-h5/#/rsbPayHelp?comeFrom=app",null);
            isNeedRefresh = true;
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToRSCoin() {
        if (SPUtil.isLogin(getActivity())) {
            startActivity(new Intent(getActivity(),NewMyRscoinActivity.class));
            isNeedRefresh = true;
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToDiscountCoupon() {
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), "https://app.example/webapp-h5/#/myCardZone?type=0&comeFrom=app",null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
        isNeedRefresh = true;
    }

    private void goToSetCoupon() {
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), "https://app.example/webapp-h5/#/myCardZone?type=1&comeFrom=app",null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
        isNeedRefresh = true;
    }

    private void goToAssets() {
        if (SPUtil.isLogin(getActivity())) {
            // This only sends the request. The page is opened later in parseHaveAssets when the
            // response with request code 77 arrives. onError is empty, so a failed request opens
            // nothing.
            DataInterface.getHaveAssets(this);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToCollect() {
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), "https://app.example/newapp/collect-list?comeFrom=app",null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
        isNeedRefresh = true;
    }

    private void goToContact() {
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), "https://app.example/newapp/link-user-list?comeFrom=app",null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToRSRight(){
        if (SPUtil.isLogin(getActivity())){
            startActivity(new Intent(getActivity(), SxRightActivity.class));
        }else{
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToPersonInfo(){
        if (SPUtil.isLogin(getActivity())){
            startActivity(new Intent(getActivity(), PersonInfoActivity.class));
        }else{
            WebUtils.JumpLogin(getActivity());
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the view updates below are safe to make even
     * when a notice is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            // Issues the same three requests as doBusiness, after the header is rebuilt from the
            // stored login.
            case 0://登录后刷新
                initLoginInfo();
                DataInterface.getUnReadMessageNum(this);
                DataInterface.getMineInfo(this);
                getRSCoinDetail();
                break;
            case 2://退出登录后全部清除
                SPUtil.saveShowDownloadMiFanApp(getActivity(),false);
                mIVHead.setVisibility(View.GONE);
                mLLEmployeeExclusive.setVisibility(View.GONE);
                mIVMoreRightArrow.setVisibility(View.GONE);
                mTVUserName.setVisibility(View.GONE);
                mTVLoginOrRegister.setVisibility(View.VISIBLE);
                mTVRSCoinOverDate.setVisibility(View.GONE);
                // Only the text is cleared here and the visibility is left as it is. The next
                // responses set both the text and the visibility again after a login.
                mTVRSCoinAmount.setText("");
                mTVDiscountCardCount.setText("");
                mTVSetCardCount.setText("");
                mTVRSRight.setText("");
                mInformationBadge.hide(false);
                mNeedPayBadge.hide(false);
                mNeedReceiveBadge.hide(false);
                mFriendPayBadge.hide(false);
                break;
            case 3://刷新资产及消息
                // A logged-out user gets no requests, so the cleared values stay in place.
                if (SPUtil.isLogin(getActivity())){
                    DataInterface.getUnReadMessageNum(this);
                    DataInterface.getMineInfo(this);
                    getRSCoinDetail();
                }
                break;
            case 5://刷新头像
                // param1 carries the new portrait URL. A null value leaves the current image.
                if (messageNotice.getParam1() != null){
                    ImageUtils.loadImageUrl(messageNotice.getParam1(),mIVHead,R.mipmap.default_head_image,R.mipmap.default_head_image);
                }
                break;
            case 7://刷新用户名
                LoginEntity loginEntity = SPUtil.getLoginInfo(getActivity());
                if (loginEntity != null){
                    // Unlike initLoginInfo, an empty real name falls back to the unmasked phone
                    // here.
                    if (loginEntity.getData().getRealName() == null || loginEntity.getData().getRealName().equals("")){
                        mTVUserName.setText(loginEntity.getData().getPhone());
                    }else{
                        mTVUserName.setText(loginEntity.getData().getRealName());
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only mine info is fetched again. The unread state and the RS coin detail keep their old
        // values until a type 0 or 3 notice arrives. The flag is cleared only after the call
        // returns without throwing, so a throw retries on the next resume.
        if (SPUtil.isLogin(getActivity())) {
            if (isNeedRefresh) {
                try {
                    DataInterface.getMineInfo(this);
                    isNeedRefresh = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initListener. Without it, the bus keeps a reference to
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
