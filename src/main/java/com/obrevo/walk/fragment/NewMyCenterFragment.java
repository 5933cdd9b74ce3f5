/*
 * Builds and drives the account screen: a header showing the signed-in user and a member card, and
 * four tile grids for orders, wallet, assets and personal services. doInit fills the grids from
 * fixed entries and values stored through SPUtil. doBusiness, onResume and EventBus messages then
 * fire DataInterface requests. Every answer arrives in onSuccess keyed by an integer request code,
 * and a parse method edits the shared tile lists in place and notifies their adapters, so list
 * positions act as a contract between the builders and the parsers. Several answers are written
 * back through SPUtil (member card JSON, house JSON, owner flag, business balance) and read again
 * on the next build or resume.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gavin.view.flexible.callback.OnReadyPullListener;
import com.valravel.paylibrary.entity.CheckAuthenticationEntity;
import com.valravel.updatelibrary.update.BaseDialog;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.MyPropertyActivity;
import com.obrevo.walk.activity.NewMemberRightActivity;
import com.obrevo.walk.activity.OneKeyTravelDetailActivity;
import com.obrevo.walk.activity.PersonInfoActivity;
import com.obrevo.walk.activity.SettingActivity;
import com.obrevo.walk.adapter.MyBannerOrderAdapter;
import com.obrevo.walk.adapter.NewMyServiceAdapter;
import com.obrevo.walk.entity.CheckOwnerEntity;
import com.obrevo.walk.entity.ExpireInfoEntity;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MemberRightEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.MineInfoEntity;
import com.obrevo.walk.entity.MineMemberInfoEntity;
import com.obrevo.walk.entity.MyAssetsEntity;
import com.obrevo.walk.entity.MyPropertyEntity;
import com.obrevo.walk.entity.NewMyServiceEntity;
import com.obrevo.walk.entity.PersonInfoEntity;
import com.obrevo.walk.entity.PropertyUserInfoEntity;
import com.obrevo.walk.entity.UnReadMessageEntity;
import com.obrevo.walk.entity.UnderWayOrderEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.CircleImageView;
import com.obrevo.walk.view.CustomRoundRelativeLayout;
import com.obrevo.walk.view.LCFlexibleLayout;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MyScrollView;
import com.obrevo.walk.view.NumberAnimTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The fragment is its own click listener, HTTP callback and scroll listener. Each tap, network
 * answer and scroll event therefore lands in one method per kind, dispatched by view id or by
 * request code. xUtils inflates the layout named in the annotation and binds each annotated field
 * to the view with the matching id.
 */
@ContentView(R.layout.fragment_new_my_center)
public class NewMyCenterFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack, MyScrollView.OnScrollListener {
    /**
     * Red marker on the header message icon. It is created in initInfoOrOtherNum and always shown
     * or hidden together with mTitleInformationBadge, so the expanded header and the collapsed
     * title bar agree.
     */
    private Badge mInformationBadge;
    /**
     * Holds the dialog most recently built by the dialog helpers at the end of the class. onResume
     * dismisses it if it is still showing, unless a login-success message has already arrived.
     */
    private BaseDialog baseDialog;

    @ViewInject(R.id.flex_layout)
    private LCFlexibleLayout mFlexibleLayout;//弹性滑动布局

    @ViewInject(R.id.frag_new_my_center_loading_layout)
    private LoadingLayout mLoadingLayout;//加载布局

    @ViewInject(R.id.frag_new_my_center_top_background)
    private ImageView mIVTopBackground;//顶部背景

    @ViewInject(R.id.frag_new_my_center_scroll_view)
    private MyScrollView mMyScrollView;

    @ViewInject(R.id.frag_new_my_iv_image_view)
    private ImageView mIVHead;

    @ViewInject(R.id.frag_new_my_iv_employee_exclusive)
    private TextView mIVEmployeeExclusive;

    @ViewInject(R.id.frag_new_my_iv_information)
    private ImageView mIVInformation;

    @ViewInject(R.id.frag_new_my_iv_setting)
    private ImageView mIVSetting;

    @ViewInject(R.id.frag_new_my_content_ll_my_order_more)
    private TextView mLLMyOrderMore;

    @ViewInject(R.id.frag_new_my_content_ll_my_asset_more)
    private TextView mLLAssetMore;

    @ViewInject(R.id.frag_new_my_content_tv_my_order_banner)
    private Banner mBanner;

    @ViewInject(R.id.frag_new_my_tv_user_name)
    private TextView mTVUserName;

    @ViewInject(R.id.frag_my_tv_employee_exclusive)
    private TextView mTVEmployeeExclusive;

    @ViewInject(R.id.frag_new_my_content_rv_my_service)
    private RecyclerView mRVMyService;

    @ViewInject(R.id.frag_new_my_content_rv_my_order)
    private RecyclerView mRVMyOrder;

    @ViewInject(R.id.frag_new_my_content_rv_my_wallet)
    private RecyclerView mRVMyWallet;

    @ViewInject(R.id.frag_new_my_content_rv_my_asset)
    private RecyclerView mRVMyAsset;

    @ViewInject(R.id.frag_new_my_rl_top)
    private RelativeLayout mRLTopTitle;//标题栏

    @ViewInject(R.id.frag_new_my_iv_title_divide)
    private View mTitleDivide;//标题分割栏

    @ViewInject(R.id.frag_new_my_rl_title)
    private RelativeLayout mRLTitle;//标题栏

    @ViewInject(R.id.frag_new_my_tv_title_name)
    private TextView mTVTitleName;//标题名字

    @ViewInject(R.id.frag_new_my_iv_title_image)
    private CircleImageView mIVTitleImage;//标题头像

    @ViewInject(R.id.frag_new_my_iv_title_info)
    private ImageView mIVTitleInfo;//标题信息

    @ViewInject(R.id.frag_new_my_iv_title_setting)
    private ImageView mIVTitleSetting;//标题设置

    @ViewInject(R.id.frag_new_my_content_rl_my_asset)
    private RelativeLayout mRLMyAsset;//我的资产

    @ViewInject(R.id.frag_my_tv_card_member)
    private TextView mTVCardMember;//储值卡

    /**
     * Animated counter filled by parseMemberLevel. It counts up from "0" to the registration-days
     * value and is hidden together with mLLSlogan2 when that value is null.
     */
    @ViewInject(R.id.frag_new_my_center_slogan2_days)
    private NumberAnimTextView mTVSlogan2;

    @ViewInject(R.id.frag_new_my_header_new_iv_level)
    private ImageView mMemberCardLevel;

    /**
     * Sub-title image under the member card level. Only member id 7 in parseMineMemberInfo makes
     * it visible; every other matched id hides it.
     */
    @ViewInject(R.id.frag_new_my_header_new_tv_sub)
    private ImageView mIVMemberSub;

    @ViewInject(R.id.frag_new_my_header_new_rl_background)
    private CustomRoundRelativeLayout mMemberCardBackground;

    @ViewInject(R.id.frag_new_my_header_new_tv_right)
    private TextView mMemberCardRightInfo;

    @ViewInject(R.id.frag_new_my_header_tv_new_more_right)
    private TextView mTVMoreRight;

    @ViewInject(R.id.frag_new_my_header_iv_more_new_right_arrow)
    private ImageView mIVMoreRight;

    @ViewInject(R.id.frag_new_my_header_rl_new_more_right)
    private RelativeLayout mRLMemberMoreRight;

    @ViewInject(R.id.frag_new_my_center_top_setting_info)
    private LinearLayout mLLSettingInfo;

    @ViewInject(R.id.frag_new_my_center_ll_slogan2)
    private LinearLayout mLLSlogan2;

    /**
     * Tapping it opens MyPropertyActivity. parseMineMemberInfo hides it through a posted runnable
     * for every matched member id. For ids 6 and 7 it does so only when iMyHouseNum is above zero;
     * otherwise it keeps whatever visibility it had.
     */
    @ViewInject(R.id.frag_new_my_header_new_iv_toauthor)
    private TextView frag_new_my_header_new_iv_toauthor;


    /**
     * Each adapter wraps one of the lists declared below. The parse methods change those lists in
     * place and then notify the adapter, so the position of each tile in its list matters.
     */
    private NewMyServiceAdapter mOrderAdapter, mWalletAdapter, mAssetServiceAdapter, mPersonalServiceAdapter;

    /**
     * Four-column grid for the wallet tiles, created afresh each time organizeWalletData runs.
     */
    private GridLayoutManager mWalletGridLayoutManager;

    /**
     * Scroll distance in pixels (250dp after initShowHeight) over which the title bar fades from
     * transparent to opaque in scroll. It is static but reassigned on every doInit, so it follows
     * the current screen density.
     */
    private static int SHOW_IMAGE_AND_NAME = 0;

    private Badge mTitleInformationBadge;
    /**
     * Set to true by processLoginSuccess. While it is true, onResume leaves an open baseDialog on
     * screen instead of dismissing it.
     */
    private boolean mIsNoticeLoginSuccess;
    private List<MyPropertyEntity.DataBean.BindListBean> projectList = new ArrayList<>();
    private boolean isOwnerCertification = false;
    private boolean bIshowAuthor = true;
    private boolean bkanglvyezhuka = false;


    /**
     * The next three fields hold the parsed answers of the property and authentication requests.
     * The request-code 216 answer fills mPropertyUserInfoEntity and strAccountId; the 236 answer
     * fills mCheckAuthenticationEntity and the strings below.
     */
    private CheckAuthenticationEntity mCheckAuthenticationEntity;
    private PropertyUserInfoEntity mPropertyUserInfoEntity;
    private MyPropertyEntity myPropertyEntity;
    /**
     * strAccountId comes from the 216 answer; strCode, realName, realIdNo and strMSg come from the
     * 236 answer; personinfoMobile and userId come from the 78 answer. The 236 handler needs both
     * strAccountId and strCode to be non-empty before it sends the house-list authentication
     * request.
     */
    private String strCode, realName, realIdNo, strAccountId, strMSg, personinfoMobile, userId;
    /**
     * 1 when the 236 answer's code is "12" and 0 for any other code. It is passed to
     * checkAuthenticationHouseList as an int flag.
     */
    private int strNewCode;
    /**
     * The "我的房产" tile, kept as a field so the 237 answer and onResume can change its badge
     * directly instead of searching mPersonalServiceList.
     */
    private NewMyServiceEntity newMyServiceEntity9;
    /**
     * Count of unaudited houses read from the stored house JSON. A value above zero becomes the
     * house tile badge and allows the property-card branches to hide the authorisation button. It
     * stays 0 until a house answer or onResume reads one.
     */
    private int iMyHouseNum;


    /**
     * Wallet order built by organizeWalletData: index 0 balance, then an optional business tile at
     * index 1, then rights, coupon, an optional "我的收益" income tile, and the stored-value card
     * always last. For example, an owner with a business balance has six tiles; a user with
     * neither has four. parseMineInfo, parseCheckOwner and parseExpireInfo index into this layout.
     */
    private List<NewMyServiceEntity> mAssetServiceList = new ArrayList<>(), mOrderServiceList = new ArrayList<>(), mWalletServiceList = new ArrayList<>(), mPersonalServiceList = new ArrayList<>();

    /**
     * Starts two requests, then applies cached member info, prepares the loading, stretch and
     * scroll-height settings, and shows stored login data. It builds all four tile grids before
     * initListener registers for EventBus and clicks, and creates the badges before the notch
     * adjustment.
     */
    @Override
    protected void doInit() {
        // Answers to these two calls return through onSuccess like every other request; the
        // property and authentication chain in cases 216 and 236 only stores fields and sends
        // follow-up requests.
        DataInterface.getPropertyUserCommunityInfo(this);
        DataInterface.getUserInfo(this);
        initMemberInfo();
        initLoadingLayout();
        initFlexibleLayout();
        initShowHeight();
        initLoginInfo();
        organizeOrderData();
        organizeWalletData();
        organizeAssetServiceData();
        organizeServiceData();
        initListener();
        initInfoOrOtherNum();
        initNotch();
    }

    /**
     * Converts the vertical offset into a 0–255 alpha over SHOW_IMAGE_AND_NAME pixels. With that
     * distance at 750 px, y = 375 gives 127, a half-transparent white bar with the title hidden. y
     * = 736 gives 250, which switches to the opaque branch with dark text and icons.
     */
    @Override
    public void scroll(int x, int y, int oldX, int oldY) {
        int alpha = (int) ((y * 1.0f / SHOW_IMAGE_AND_NAME) * 255);
        // Scrolling past the full distance makes alpha exceed 255. This branch never uses the
        // computed value and pins everything at 250, so colours stay valid.
        if (alpha >= 250) {
            mTVTitleName.setVisibility(View.VISIBLE);
            mIVTitleImage.setVisibility(View.VISIBLE);
            mTVTitleName.setTextColor(Color.argb(250, 0x2a, 0x2a, 0x2a));
            mRLTopTitle.setBackgroundColor(Color.argb(250, 0xff, 0xff, 0xff));
            mTitleDivide.setBackgroundColor(Color.argb(250, 0xef, 0xef, 0xef));
            mIVTitleInfo.setColorFilter(Color.argb(250, 0x2a, 0x2a, 0x2a));
            mIVTitleSetting.setColorFilter(Color.argb(250, 0x2a, 0x2a, 0x2a));
        } else {
            // Small alphas snap to fully transparent. At 750 px, y = 161 gives 54, which becomes
            // 0, so the bar shows no faint tint near the top.
            if (alpha < 55) {
                alpha = 0;
            }

            // Below the threshold the name and avatar stay hidden, and the icons are tinted white
            // at the current alpha so they remain visible over the header image.
            mIVTitleImage.setVisibility(View.INVISIBLE);
            mTVTitleName.setVisibility(View.INVISIBLE);
            mTVTitleName.setTextColor(Color.argb(alpha, 0xff, 0xff, 0xff));
            mRLTopTitle.setBackgroundColor(Color.argb(alpha, 0xff, 0xff, 0xff));
            mTitleDivide.setBackgroundColor(Color.argb(alpha, 0xef, 0xef, 0xef));
            mIVTitleInfo.setColorFilter(Color.argb(alpha, 0xff, 0xff, 0xff));
            mIVTitleSetting.setColorFilter(Color.argb(alpha, 0xff, 0xff, 0xff));
        }

    }

    @Override
    public void onTouch(boolean touching) {

    }

    /**
     * A reload sets status 4 and reruns doBusiness. doBusiness only sends requests when logged in,
     * so a logged-out reload leaves the layout at status 4. The parse methods later set status 0,
     * and onError sets 2 for code 25.
     */
    private void initLoadingLayout() {
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
    }

    /**
     * Replays the member card JSON that parseMineMemberInfo saved on its last success, so the card
     * is styled before any fresh answer. A null string means nothing was saved yet, and the card
     * keeps its layout defaults.
     */
    private void initMemberInfo() {
        String jsonStr = SPUtil.getMineMemberInfo(getActivity());
        if (jsonStr != null) {
            parseMineMemberInfo(jsonStr);
        }
    }

    /**
     * Must run before the first scroll callback, because scroll divides by this value.
     */
    private void initShowHeight() {
        SHOW_IMAGE_AND_NAME = DensityUtil.dp2px(getContext(), 250);
    }

    /**
     * The top background stretches when pulled, from a 300dp default header height. isReady allows
     * the stretch only while the scroll view is at offset 0, so a drag in the middle of the
     * content scrolls instead of stretching the header.
     */
    private void initFlexibleLayout() {
        mFlexibleLayout.setDefaultHeaderHeight(DensityUtil.dip2px(getActivity(), 300f));
        mFlexibleLayout.setHeader(mIVTopBackground).setReadyListener(new OnReadyPullListener() {
            @Override
            public boolean isReady() {
                return mMyScrollView.getScrollY() == 0;
            }
        });
    }

    /**
     * Pushes the title bar and the settings row down below the notch so both stay aligned. With a
     * notch, each notch rectangle sets the top margin to its bottom edge, so when there are
     * several the last one in the list decides. Without a notch, both get a fixed 28dp margin.
     */
    private void initNotch() {

        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLTitle.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLLSettingInfo.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        layoutParams1.topMargin = rect.bottom;
                        mRLTitle.setLayoutParams(layoutParams);
                        mLLSettingInfo.setLayoutParams(layoutParams1);
                    }
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLTitle.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLLSettingInfo.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(getContext(), 28);
                    layoutParams1.topMargin = DensityUtil.dp2px(getContext(), 28);
                    mRLTitle.setLayoutParams(layoutParams);
                    mLLSettingInfo.setLayoutParams(layoutParams1);
                }
            }
        });
    }

    /**
     * Registers for EventBus messages, which are received in receiveMessageNotice. It also routes
     * every header and title-bar control to onClick and scroll events to scroll.
     */
    private void initListener() {
        EventBus.getDefault().register(this);
        mIVSetting.setOnClickListener(this);
        mIVInformation.setOnClickListener(this);
        mIVHead.setOnClickListener(this);
        mIVEmployeeExclusive.setOnClickListener(this);
        mLLMyOrderMore.setOnClickListener(this);
        mLLAssetMore.setOnClickListener(this);
        mIVTitleInfo.setOnClickListener(this);
        mIVTitleSetting.setOnClickListener(this);
        mIVTitleImage.setOnClickListener(this);
        mMyScrollView.setOnScrollListener(this);
        mRLMemberMoreRight.setOnClickListener(this);
        frag_new_my_header_new_iv_toauthor.setOnClickListener(this);
    }

    /**
     * Sends eight requests, but only when logged in. Each answer is parsed in onSuccess by its
     * request code, and nothing is requested for a logged-out user.
     */
    @Override
    protected void doBusiness() {
        if (SPUtil.isLogin(getActivity())) {
            DataInterface.checkIsOwner(this);
            DataInterface.checkHasAsset(this);
            DataInterface.getMineInfo(this);
            DataInterface.getMemberRights(this);
            DataInterface.getUnderWayOrderInfo(this);
            DataInterface.getUnReadMessageNum(this);
            DataInterface.getHasNewIncome(this);
            DataInterface.getMineMemberInfo(this);
        }
    }

    /**
     * One badge per message icon, on the header and on the collapsed title bar. Both must exist
     * before goToMyInformation, parseUnReadInfo or processLogoutSuccess run, because those call
     * them without null checks.
     */
    private void initInfoOrOtherNum() {
        mInformationBadge = new QBadgeView(getActivity()).bindTarget(mIVInformation);
        mTitleInformationBadge = new QBadgeView(getActivity()).bindTarget(mIVTitleInfo);
    }

    /**
     * Shows the stored login. The real name is used when it is non-empty; otherwise the phone
     * number is passed through StringUtil.hidePhone. The same text goes to the header and the
     * title bar.
     */
    private void initLoginInfo() {
        LoginEntity loginEntity = SPUtil.getLoginInfo(getActivity());
        if (loginEntity != null) {

            mIVHead.setVisibility(View.VISIBLE);
            mIVEmployeeExclusive.setVisibility(View.VISIBLE);
            mTVUserName.setVisibility(View.VISIBLE);
            if (loginEntity.getData().getRealName() != null && !loginEntity.getData().getRealName().equals("")) {
                mTVUserName.setText(loginEntity.getData().getRealName());
                mTVTitleName.setText(loginEntity.getData().getRealName());
            } else {
                mTVUserName.setText(StringUtil.hidePhone(loginEntity.getData().getPhone()));
                mTVTitleName.setText(StringUtil.hidePhone(loginEntity.getData().getPhone()));
            }

            // The employee flag toggles both employee views together.
            if (!loginEntity.getData().isIsEmployee()) {
                mIVEmployeeExclusive.setVisibility(View.GONE);
                mTVEmployeeExclusive.setVisibility(View.GONE);
            } else {
                mIVEmployeeExclusive.setVisibility(View.VISIBLE);
                mTVEmployeeExclusive.setVisibility(View.VISIBLE);
            }

            // The avatar is loaded only when a portrait URL exists. With none, the views keep
            // whatever image they already show.
            if (loginEntity.getData().getPortrait() != null) {
                ImageUtils.loadImageUrl(loginEntity.getData().getPortrait(), mIVHead, R.mipmap.default_head_image, R.mipmap.mine_default_header);
                ImageUtils.loadImageUrl(loginEntity.getData().getPortrait(), mIVTitleImage, R.mipmap.default_head_image, R.mipmap.mine_default_header);
            }
        } else {
            mIVHead.setVisibility(View.GONE);
            mIVEmployeeExclusive.setVisibility(View.GONE);
            mTVUserName.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the four order tiles in a fixed order: hotel, travel, card, shop. parseMineInfo
     * writes counts into indexes 0–3 by position, so reordering here changes which badge gets
     * which count. -1 is the value this file uses whenever a tile has no positive count.
     */
    private void organizeOrderData() {
        mOrderServiceList.clear();

        NewMyServiceEntity mHoteOrderServiceEntity = new NewMyServiceEntity();
        mHoteOrderServiceEntity.setImageSrc(R.mipmap.hotel_order);
        mHoteOrderServiceEntity.setName("酒店订单");
        mHoteOrderServiceEntity.setBadageNumber(-1);
        mHoteOrderServiceEntity.setJumpUrl("https://web.travelapp.example/newapp/order-list?orderType=hotel&comeFrom=app");
        mHoteOrderServiceEntity.setNeedLogin(true);

        NewMyServiceEntity mTravelOrderServiceEntity = new NewMyServiceEntity();
        mTravelOrderServiceEntity.setImageSrc(R.mipmap.travel_order);
        mTravelOrderServiceEntity.setName("旅游订单");
        mTravelOrderServiceEntity.setBadageNumber(-1);
        mTravelOrderServiceEntity.setJumpUrl("https://web.travelapp.example/newapp/order-list?orderType=travel&comeFrom=app");
        mTravelOrderServiceEntity.setNeedLogin(true);

        NewMyServiceEntity mTicketOrderServiceEntity = new NewMyServiceEntity();
        mTicketOrderServiceEntity.setImageSrc(R.mipmap.icon_service_order);
        mTicketOrderServiceEntity.setName("卡券订单");
        mTicketOrderServiceEntity.setBadageNumber(-1);
        mTicketOrderServiceEntity.setJumpUrl("https://web.travelapp.example/newapp/order-list?orderType=card&comeFrom=app");
        mTicketOrderServiceEntity.setNeedLogin(true);
        mTicketOrderServiceEntity.setYouZan(false);

        NewMyServiceEntity mShopOrderServiceEntity = new NewMyServiceEntity();
        mShopOrderServiceEntity.setImageSrc(R.mipmap.mall_order);
        mShopOrderServiceEntity.setName("商城订单");
        mShopOrderServiceEntity.setBadageNumber(-1);
        mShopOrderServiceEntity.setJumpUrl("https://shop.travelapp.example/#/order?noBottom=true&comeFrom=app");
        mShopOrderServiceEntity.setNeedLogin(true);

        mOrderServiceList.add(mHoteOrderServiceEntity);
        mOrderServiceList.add(mTravelOrderServiceEntity);
        mOrderServiceList.add(mTicketOrderServiceEntity);
        mOrderServiceList.add(mShopOrderServiceEntity);
        // A new adapter and layout manager are created on every call, so processLogoutSuccess can
        // call this again to drop all badges.
        mOrderAdapter = new NewMyServiceAdapter(R.layout.item_new_my_service, mOrderServiceList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRVMyOrder.setLayoutManager(gridLayoutManager);
        mRVMyOrder.setAdapter(mOrderAdapter);
        mRVMyOrder.setNestedScrollingEnabled(false);

        // The isYouZan check comes before the login check, so such a tile opens through
        // jumpYouZanUrl whether or not the user is logged in. The other tiles need a login only
        // when isNeedLogin is set; all four set it here.
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOrderServiceList.get(position).isYouZan()) {
                    WebUtils.jumpYouZanUrl(getActivity(), mOrderServiceList.get(position).getJumpUrl());
                } else {
                    if (mOrderServiceList.get(position).isNeedLogin()) {
                        if (SPUtil.isLogin(getActivity())) {
                            WebUtils.jumpUrl(getActivity(), mOrderServiceList.get(position).getJumpUrl(), null);
                        } else {
                            WebUtils.JumpLogin(getActivity());
                        }
                    } else {
                        WebUtils.jumpUrl(getActivity(), mOrderServiceList.get(position).getJumpUrl(), null);
                    }
                }
            }
        });

        mOrderAdapter.notifyDataSetChanged();

    }

    /**
     * Rebuilds the wallet tiles from scratch. Optional tiles depend on values stored through
     * SPUtil, so processLogoutSuccess saves "-1" and false first and this method then leaves out
     * the business and income tiles.
     */
    private void organizeWalletData() {
        mWalletServiceList.clear();
        NewMyServiceEntity mRsBalanceServiceEntity = new NewMyServiceEntity();
        mRsBalanceServiceEntity.setImageSrc(R.mipmap.icon_rsq);
        mRsBalanceServiceEntity.setName(getString(R.string.rs_money));
        mRsBalanceServiceEntity.setBadageNumber(-1);
        mRsBalanceServiceEntity.setJumpUrl("myrscoin");

        mWalletServiceList.add(mRsBalanceServiceEntity);

        try {
            // The business tile goes at index 1, directly after the balance tile, when the stored
            // business value passes greaterEqualThanZero. parseExpireInfo and parseMineInfo detect
            // it there by the "商务" in its name.
            if (StringUtil.greaterEqualThanZero(SPUtil.getRSBusiness(getActivity()))) {
                NewMyServiceEntity mRSDBalanceServiceEntity = new NewMyServiceEntity();
                mRSDBalanceServiceEntity.setImageSrc(R.mipmap.icon_rsq_business);
                mRSDBalanceServiceEntity.setName(getString(R.string.rs_money_business));
                mRSDBalanceServiceEntity.setBadageNumber(-1);
                mRSDBalanceServiceEntity.setJumpUrl("rsbusiness");
                mWalletServiceList.add(mRSDBalanceServiceEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NewMyServiceEntity mSXQServiceEntity = new NewMyServiceEntity();
        mSXQServiceEntity.setImageSrc(R.mipmap.icon_sxq);
        mSXQServiceEntity.setName(getString(R.string.sx_right));
        mSXQServiceEntity.setBadageNumber(-1);
        mSXQServiceEntity.setJumpUrl("rsright");
        mWalletServiceList.add(mSXQServiceEntity);

        NewMyServiceEntity mYouHuiJuanServiceEntity = new NewMyServiceEntity();
        mYouHuiJuanServiceEntity.setImageSrc(R.mipmap.icon_coupon);
        mYouHuiJuanServiceEntity.setName("优惠券");
        mYouHuiJuanServiceEntity.setBadageNumber(-1);
        mYouHuiJuanServiceEntity.setJumpUrl("https://web.travelapp.example/webapp-h5/#/myCardZone?type=0&comeFrom=app");
        mWalletServiceList.add(mYouHuiJuanServiceEntity);

        // The income tile is added only for a stored property owner. It sits just before the
        // stored-value card, the slot parseCheckOwner checks at size - 2.
        try {
            boolean isOwner = SPUtil.isPropertyOwner(getActivity());
            if (isOwner) {
                NewMyServiceEntity mMyIncomeServiceEntity = new NewMyServiceEntity();
                mMyIncomeServiceEntity.setImageSrc(R.mipmap.icon_money);
                mMyIncomeServiceEntity.setName("我的收益");
                mMyIncomeServiceEntity.setBadageNumber(-1);
                mMyIncomeServiceEntity.setBanlance("0");
                mMyIncomeServiceEntity.setJumpUrl("https://pages.travelapp.example/sx-template/#/income?comeFrom=app");
                mWalletServiceList.add(mMyIncomeServiceEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The stored-value card stays the last tile. parseMineInfo writes the balance to the last
        // index, and parseCheckOwner inserts the income tile at size - 1 to keep it there.
        NewMyServiceEntity mMemberServiceEntity = new NewMyServiceEntity();
        mMemberServiceEntity.setImageSrc(R.mipmap.icon_store_card);
        mMemberServiceEntity.setName("储值卡");
        mMemberServiceEntity.setBadageNumber(-1);
        mMemberServiceEntity.setBanlance("0");
        mWalletServiceList.add(mMemberServiceEntity);

        mWalletAdapter = new NewMyServiceAdapter(R.layout.item_new_my_service, mWalletServiceList);
        mWalletGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRVMyWallet.setLayoutManager(mWalletGridLayoutManager);
        mRVMyWallet.setAdapter(mWalletAdapter);
        mRVMyWallet.setNestedScrollingEnabled(false);

        // Every wallet tile requires a login. The stored-value card, matched by name, shows its
        // balance in a toast instead of opening a page.
        mWalletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtil.isLogin(getActivity())) {
                    if ("储值卡".equals(mWalletServiceList.get(position).getName())) {
                        ToastUtil.showNormal(getActivity(), "余额：" + mWalletServiceList.get(position).getBanlance());
                    } else {
                        WebUtils.jumpUrl(getActivity(), mWalletServiceList.get(position).getJumpUrl(), null);
                    }
                } else {
                    WebUtils.JumpLogin(getActivity());
                }
            }
        });

    }

    /**
     * Builds three asset tiles. It is called only from doInit, so the list is filled once per
     * initialisation.
     */
    private void organizeAssetServiceData() {
        NewMyServiceEntity mHouseAssetServiceEntity = new NewMyServiceEntity();
        mHouseAssetServiceEntity.setImageSrc(R.mipmap.icon_house);
        mHouseAssetServiceEntity.setName("房产");
        mHouseAssetServiceEntity.setBadageNumber(-1);
        mHouseAssetServiceEntity.setJumpUrl(DataInterface.MY_HOUSE);

        NewMyServiceEntity mContractAssetServiceEntity = new NewMyServiceEntity();
        mContractAssetServiceEntity.setImageSrc(R.mipmap.icon_agreement);
        mContractAssetServiceEntity.setName("合同");
        mContractAssetServiceEntity.setBadageNumber(-1);
        mContractAssetServiceEntity.setJumpUrl("https://pages.travelapp.example/sx-template/#/contract-list?comeFrom=app");

        NewMyServiceEntity mIncomeAssetServiceEntity = new NewMyServiceEntity();
        mIncomeAssetServiceEntity.setImageSrc(R.mipmap.icon_money);
        mIncomeAssetServiceEntity.setName("收益");
        mIncomeAssetServiceEntity.setBadageNumber(-1);
        mIncomeAssetServiceEntity.setJumpUrl("rsright");

        mAssetServiceList.add(mHouseAssetServiceEntity);
        mAssetServiceList.add(mContractAssetServiceEntity);
        mAssetServiceList.add(mIncomeAssetServiceEntity);
        mAssetServiceAdapter = new NewMyServiceAdapter(R.layout.item_new_my_service, mAssetServiceList);
        GridLayoutManager servcieGrid = new GridLayoutManager(getActivity(), 4);
        mRVMyAsset.setLayoutManager(servcieGrid);
        mRVMyAsset.setAdapter(mAssetServiceAdapter);
        mRVMyAsset.setNestedScrollingEnabled(false);

        // Every asset tile opens its jump target only when logged in; otherwise the login page
        // opens.
        mAssetServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (SPUtil.isLogin(getActivity())) {
                WebUtils.jumpUrl(getActivity(),mAssetServiceList.get(position).getJumpUrl(),null);
            } else {
                WebUtils.JumpLogin(getActivity());
            }
        });
    }

    /**
     * Builds the ten personal service tiles. Only the house tile is also kept in a field, because
     * its badge changes later.
     */
    private void organizeServiceData() {
        mPersonalServiceList.clear();
        NewMyServiceEntity mContactServiceEntity = new NewMyServiceEntity();
        mContactServiceEntity.setImageSrc(R.mipmap.icon_contact);
        mContactServiceEntity.setName("联系人");
        mContactServiceEntity.setBadageNumber(-1);
        mContactServiceEntity.setJumpUrl("https://web.travelapp.example/newapp/link-user-list?comeFrom=app");
        mContactServiceEntity.setNeedLogin(true);

        NewMyServiceEntity mMyCollectionServiceEntity = new NewMyServiceEntity();
        mMyCollectionServiceEntity.setImageSrc(R.mipmap.icon_collect);
        mMyCollectionServiceEntity.setName("我的收藏");
        mMyCollectionServiceEntity.setBadageNumber(-1);
        mMyCollectionServiceEntity.setJumpUrl("https://web.travelapp.example/newapp/collect-list?comeFrom=app");
        mMyCollectionServiceEntity.setNeedLogin(true);

        NewMyServiceEntity mQuestionAndAnswerServiceEntity = new NewMyServiceEntity();
        mQuestionAndAnswerServiceEntity.setImageSrc(R.mipmap.icon_q_a);
        mQuestionAndAnswerServiceEntity.setName("常见问题");
        mQuestionAndAnswerServiceEntity.setBadageNumber(-1);
        mQuestionAndAnswerServiceEntity.setJumpUrl("https://web.travelapp.example/webapp-h5/#/usualQuestion?comeFrom=app");
        mQuestionAndAnswerServiceEntity.setNeedLogin(false);

        NewMyServiceEntity mAddressServiceEntity = new NewMyServiceEntity();
        mAddressServiceEntity.setImageSrc(R.mipmap.icon_address);
        mAddressServiceEntity.setName("常用地址");
        mAddressServiceEntity.setBadageNumber(-1);
        mAddressServiceEntity.setNeedLogin(true);
        mAddressServiceEntity.setJumpUrl("https://shop.travelapp.example/#/address?comeFrom=app");

        NewMyServiceEntity mHeaderServiceEntity = new NewMyServiceEntity();
        mHeaderServiceEntity.setImageSrc(R.mipmap.icon_invoice);
        mHeaderServiceEntity.setName("发票抬头");
        mHeaderServiceEntity.setBadageNumber(-1);
        mHeaderServiceEntity.setNeedLogin(true);
        mHeaderServiceEntity.setJumpUrl("https://web.travelapp.example/newapp/bill-title?comeFrom=app");

        NewMyServiceEntity mGiftServiceEntity = new NewMyServiceEntity();
        mGiftServiceEntity.setImageSrc(R.mipmap.exchange_gift);
        mGiftServiceEntity.setName("礼品兑换");
        mGiftServiceEntity.setBadageNumber(-1);
        mGiftServiceEntity.setNeedLogin(true);
        mGiftServiceEntity.setJumpUrl(DataInterface.EXCHANGE_GIFT);

        NewMyServiceEntity mMyActivityServiceEntity = new NewMyServiceEntity();
        mMyActivityServiceEntity.setImageSrc(R.mipmap.icon_activity);
        mMyActivityServiceEntity.setName("我的活动");
        mMyActivityServiceEntity.setBadageNumber(-1);
        mMyActivityServiceEntity.setNeedLogin(true);
        mMyActivityServiceEntity.setJumpUrl("myActivity");


        //我的房产
        newMyServiceEntity9 = new NewMyServiceEntity();
        newMyServiceEntity9.setImageSrc(R.mipmap.icon_my_house);
        newMyServiceEntity9.setName("我的房产");
        // At build time the badge uses the current iMyHouseNum. On the first doInit that is 0, so
        // the tile starts with -1 until the 237 answer or onResume reads a stored count.
        if (iMyHouseNum > 0) {
            newMyServiceEntity9.setBadageNumber(iMyHouseNum);
        } else {
            newMyServiceEntity9.setBadageNumber(-1);
        }
        newMyServiceEntity9.setNeedLogin(true);
        newMyServiceEntity9.setJumpUrl("myHouse");

        NewMyServiceEntity mMyEntrySeriviceEntity = new NewMyServiceEntity();
        mMyEntrySeriviceEntity.setImageSrc(R.mipmap.icon_money_2);
        mMyEntrySeriviceEntity.setName("托管服务");
        mMyEntrySeriviceEntity.setBadageNumber(-1);
        mMyEntrySeriviceEntity.setNeedLogin(true);
        mMyEntrySeriviceEntity.setJumpUrl("https://pages.travelapp.example/sx-template/#/my-profit?comeFrom=app");

        NewMyServiceEntity mComplaintServiceEntity = new NewMyServiceEntity();
        mComplaintServiceEntity.setImageSrc(R.mipmap.complaint_service);
        mComplaintServiceEntity.setName("投诉服务");
        mComplaintServiceEntity.setBadageNumber(-1);
        mComplaintServiceEntity.setNeedLogin(true);
        mComplaintServiceEntity.setJumpUrl("https://pages.travelapp.example/sx-template/#/complaint?comeFrom=app");


        mPersonalServiceList.add(mContactServiceEntity);
        mPersonalServiceList.add(mMyCollectionServiceEntity);
        mPersonalServiceList.add(mQuestionAndAnswerServiceEntity);
        mPersonalServiceList.add(mAddressServiceEntity);
        mPersonalServiceList.add(mHeaderServiceEntity);
        mPersonalServiceList.add(mGiftServiceEntity);
        mPersonalServiceList.add(mMyActivityServiceEntity);
        mPersonalServiceList.add(newMyServiceEntity9);
        mPersonalServiceList.add(mMyEntrySeriviceEntity);
        mPersonalServiceList.add(mComplaintServiceEntity);

        mPersonalServiceAdapter = new NewMyServiceAdapter(R.layout.item_new_my_service, mPersonalServiceList);
        GridLayoutManager servcieGrid = new GridLayoutManager(getActivity(), 4);
        mRVMyService.setLayoutManager(servcieGrid);
        mRVMyService.setAdapter(mPersonalServiceAdapter);
        mRVMyService.setNestedScrollingEnabled(false);
        // The house tile is matched by name before the login check, so it opens MyPropertyActivity
        // even for a logged-out user. Tiles with isNeedLogin false, such as the Q&A tile, open
        // directly.
        mPersonalServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mPersonalServiceList.get(position).isNeedLogin()) {
                    if (mPersonalServiceList.get(position).getName().equals("我的房产")) {
                        startActivity(new Intent(getActivity(), MyPropertyActivity.class));
                    } else {
                        if (SPUtil.isLogin(getActivity())) {
                            WebUtils.jumpUrl(getActivity(), mPersonalServiceList.get(position).getJumpUrl(), null);
                        } else {
                            WebUtils.JumpLogin(getActivity());
                        }
                    }

                } else {
                    WebUtils.jumpUrl(getActivity(), mPersonalServiceList.get(position).getJumpUrl(), null);
                }
            }
        });
    }


    /**
     * Paired ids share a handler because the header and the collapsed title bar carry duplicate
     * message, settings and avatar controls.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_new_my_iv_information:
            case R.id.frag_new_my_iv_title_info:
                goToMyInformation();
                break;
            case R.id.frag_new_my_iv_setting:
            case R.id.frag_new_my_iv_title_setting:
                goToSetting();
                break;
            // No listener is attached to this id in initListener, so this case is reached only if
            // another part of the program routes that view here.
            case R.id.frag_new_my_tv_login_or_register:
                goToLogin();
                break;
            case R.id.frag_new_my_iv_employee_exclusive:
                goToEmployeeExclusive();
                break;
            case R.id.frag_new_my_iv_image_view:
            case R.id.frag_new_my_iv_title_image:
                goToPersonInfo();
                break;
            case R.id.frag_new_my_content_ll_my_order_more:
                goToAllOrder();
                break;
            case R.id.frag_new_my_content_ll_my_asset_more:
                goToAsset();
                break;
            case R.id.frag_new_my_header_rl_new_more_right:
                startActivity(new Intent(getActivity(), NewMemberRightActivity.class));
                break;
            case R.id.frag_new_my_header_new_iv_toauthor:
                startActivity(new Intent(getActivity(), MyPropertyActivity.class));
                break;

        }
    }

    /**
     * The asset, order, profile and employee pages require a login; each falls back to the login
     * page.
     */
    private void goToAsset() {
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), DataInterface.MY_ASSETS_URL, null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToAllOrder() {
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), "https://web.travelapp.example/newapp/order-type?comeFrom=app", null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToPersonInfo() {
        if (SPUtil.isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), PersonInfoActivity.class));
        } else {
            WebUtils.JumpLogin(getActivity());
        }

    }

    private void goToEmployeeExclusive() {
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), "https://web.travelapp.example/newapp/employee-list?comeFrom=app", null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToLogin() {
        WebUtils.JumpLogin(getActivity());
    }

    /**
     * Settings opens without a login check.
     */
    private void goToSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * Clearing both badges before opening the message center makes the red marker disappear at
     * once. It then posts a type-4 MessageNotice with false, the same message parseUnReadInfo
     * posts, so any subscriber to type 4 learns there is nothing unread. This fragment's own
     * subscriber has no case for type 4.
     */
    private void goToMyInformation() {
        if (SPUtil.isLogin(getActivity())) {
            mInformationBadge.hide(false);
            mTitleInformationBadge.hide(false);
            WebUtils.jumpUrl(getActivity(), "https://web.travelapp.example/webapp-h5/#/messageCenter?comeFrom=app",null);
            MessageNotice messageNotice = new MessageNotice(4);
            messageNotice.setData(false);
            EventBus.getDefault().post(messageNotice);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    /**
     * Dispatches each answer by request code, with the existing comments naming what each code is.
     * Codes not listed fall through the switch and are ignored. Several cases parse in their own
     * try block, so a malformed answer only prints a stack trace.
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 23://未读消息
                parseUnReadInfo(result);
                break;
            case 25://我的信息
                parseMineInfo(result);
                break;
            case 77://是否有资产
                parseHaveAssets(result);
                break;
            case 177://是否业主
                Log.e("NewMyCenter", "onSuccess: --------------------》》》" + result);
                parseCheckOwner(result);

                break;
            case 164://进行中的订单
                parseUnderWayOrderInfo(result);
                break;
            case 163://过期信息
                parseExpireInfo(result);
                break;
            // Keeps only the phone and user id from the person-info answer, for later use by this
            // fragment.
            case 78://查个人信息，从里面获取有没有手机号等字段
                try {
                    PersonInfoEntity personInfoEntity = JsonParserUtil.getSingleBean(result, PersonInfoEntity.class);
                    personinfoMobile = personInfoEntity.getData().getPhone();
                    userId = personInfoEntity.getData().getUserId();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 216://物业用户信息
                try {
                    // strAccountId must be set here for case 236 to continue. A failed parse
                    // leaves the previous value in place.
                    mPropertyUserInfoEntity = JsonParserUtil.getSingleBean(result, PropertyUserInfoEntity.class);
                    strAccountId = mPropertyUserInfoEntity.getData().getAccountId();
                    DataInterface.checkAuthenticationHouse(this, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 236://实名认证
                try {
                    mCheckAuthenticationEntity = JsonParserUtil.getSingleBean(result, CheckAuthenticationEntity.class);
                    strCode = mCheckAuthenticationEntity.getData().getCode();
                    realName = mCheckAuthenticationEntity.getData().getData().getName();
                    realIdNo = mCheckAuthenticationEntity.getData().getData().getIdNum();
                    // Maps the authentication code to the int flag: "12" gives 1 and any other
                    // code gives 0. A null code throws inside the try, and the flag keeps its
                    // previous value.
                    if (strCode.equals("12")) {
                        strNewCode = 1;
                    } else {
                        strNewCode = 0;
                    }
                    strMSg = mCheckAuthenticationEntity.getData().getMsg();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                bIshowAuthor = SPUtil.getLoadToAuthorFlag(getActivity());
                Log.e("NewMyCenter", "onSuccess: -----------" + bIshowAuthor);
                // The house-list authentication request goes out only when both the account id and
                // the code are non-empty. The account id is parsed to an int at this point.
                if (strAccountId != null && !strAccountId.equals("") && strCode != null && !strCode.equals("")) {
                    DataInterface.checkAuthenticationHouseList(this, Integer.parseInt(strAccountId), strNewCode, realName, realIdNo);
                }
                break;

            case 237://我的房产
                // The raw answer is stored first and then read back through SPUtil.getMyHouseJson,
                // the same path onResume uses, so both places see the same parsed data. The badge
                // changes only when the bind list is non-empty.
                SPUtil.saveMyHouseJson(getActivity(), result);
                try {
                    myPropertyEntity = SPUtil.getMyHouseJson(getActivity());
                    if (myPropertyEntity.getData().getBindList().size() > 0) {
                        iMyHouseNum = myPropertyEntity.getData().getUnAuditNum();
                        if (iMyHouseNum > 0) {
                            Log.e("NewMyCenter", "onSuccess: ----角标数--->>" + iMyHouseNum);
                            newMyServiceEntity9.setBadageNumber(iMyHouseNum);
                            mPersonalServiceAdapter.notifyDataSetChanged();

                        } else {
                            newMyServiceEntity9.setBadageNumber(iMyHouseNum);
                            mPersonalServiceAdapter.notifyDataSetChanged();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 225://会员信息
                parseMineMemberInfo(result);
                break;
            case 152://会员等级
                parseMemberLevel(result);
                break;

        }

    }

    /**
     * Parses the member card answer. On errcode 10000, the value this file treats as success, it
     * styles the card for the member id and then caches the raw JSON for initMemberInfo. Other
     * errcodes hide the card and leave the cache alone. Status 0 is set in both cases, but not
     * when parsing throws.
     */
    private void parseMineMemberInfo(String result) {
        try {
            MineMemberInfoEntity mineMemberInfoEntity = JsonParserUtil.getSingleBean(result, MineMemberInfoEntity.class);
            if (mineMemberInfoEntity.getErrcode() == 10000) {
                mMemberCardBackground.setVisibility(View.VISIBLE);
                if (mineMemberInfoEntity.getData().getRightsStr() != null) {
                    mMemberCardRightInfo.setText(mineMemberInfoEntity.getData().getRightsStr());
                    mMemberCardRightInfo.setVisibility(View.VISIBLE);
                } else {
                    mMemberCardRightInfo.setVisibility(View.GONE);
                }
                // The same label is set for every level; only the images and colours vary.
                mTVMoreRight.setText("更多权益");
                // Ids 1–3 use the named constants near the end of the class and ids 4–9 are
                // literals. Each branch picks a background, title image, more-rights background,
                // arrow and text colour. An id that matches no case leaves the previous styling in
                // place.
                switch (mineMemberInfoEntity.getData().getMemberInfo().getId()) {
                    case MEMBER_NORMAL://普卡会员
                        mMemberCardBackground.setBackgroundResource(R.mipmap.mine_c1_background);
                        mMemberCardLevel.setImageResource(R.mipmap.mine_c1_title);
                        // Hiding through post queues the change on the view's UI thread message
                        // queue instead of applying it in the middle of this parse.
                        frag_new_my_header_new_iv_toauthor.post(new Runnable() {
                            @Override
                            public void run() {
                                frag_new_my_header_new_iv_toauthor.setVisibility(View.GONE);
                            }
                        });
                        Log.e("NewMyCenter", "parseMineMemberInfo: ----------普卡会员--------");
                        mRLMemberMoreRight.setBackgroundResource(R.mipmap.member_c1_more_background);
                        mIVMoreRight.setImageResource(R.mipmap.member_c1_right_arrow);
                        mMemberCardRightInfo.setTextColor(getResources().getColor(R.color.color_c1));
                        mIVMemberSub.setVisibility(View.GONE);
                        break;
                    case MEMBER_VIP1://银卡
                        mMemberCardBackground.setBackgroundResource(R.mipmap.mine_c2_background);
                        mMemberCardLevel.setImageResource(R.mipmap.mine_c2_title);
                        Log.e("NewMyCenter", "parseMineMemberInfo: ---------银卡会员----------");
                        mRLMemberMoreRight.setBackgroundResource(R.mipmap.member_c2_more_background);
                        mMemberCardRightInfo.setTextColor(getResources().getColor(R.color.color_c2));
                        mIVMoreRight.setImageResource(R.mipmap.member_c2_right_arrow);
                        mIVMemberSub.setVisibility(View.GONE);

                        frag_new_my_header_new_iv_toauthor.post(new Runnable() {
                            @Override
                            public void run() {
                                frag_new_my_header_new_iv_toauthor.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case MEMBER_VIP2://金卡

                        mMemberCardBackground.setBackgroundResource(R.mipmap.mine_c3_background);
                        mMemberCardLevel.setImageResource(R.mipmap.mine_c3_title);
                        Log.e("NewMyCenter", "parseMineMemberInfo: --------------金卡会员-------------");
                        mRLMemberMoreRight.setBackgroundResource(R.mipmap.member_c3_more_background);
                        mMemberCardRightInfo.setTextColor(getResources().getColor(R.color.color_c3));
                        mIVMoreRight.setImageResource(R.mipmap.member_c3_right_arrow);
                        mIVMemberSub.setVisibility(View.GONE);
                        frag_new_my_header_new_iv_toauthor.post(new Runnable() {
                            @Override
                            public void run() {
                                frag_new_my_header_new_iv_toauthor.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 4://铂金卡
                        mMemberCardBackground.setBackgroundResource(R.mipmap.mine_c4_background);
                        mMemberCardLevel.setImageResource(R.mipmap.mine_c4_title);
                        Log.e("NewMyCenter", "parseMineMemberInfo: ------------铂金卡会员--------------------");
                        mRLMemberMoreRight.setBackgroundResource(R.mipmap.member_c4_more_background);
                        mMemberCardRightInfo.setTextColor(getResources().getColor(R.color.color_c4));
                        mIVMoreRight.setImageResource(R.mipmap.member_c4_right_arrow);
                        mIVMemberSub.setVisibility(View.GONE);
                        frag_new_my_header_new_iv_toauthor.post(new Runnable() {
                            @Override
                            public void run() {
                                frag_new_my_header_new_iv_toauthor.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 8://黑金卡会员
                        mMemberCardBackground.setBackgroundResource(R.mipmap.mine_black_king_background);
                        mMemberCardLevel.setImageResource(R.mipmap.mine_black_king_title);
                        Log.e("NewMyCenter", "parseMineMemberInfo: --------------黑金卡会员----------------");
                        mRLMemberMoreRight.setBackgroundResource(R.mipmap.member_black_king_more_background);
                        mMemberCardRightInfo.setTextColor(getResources().getColor(R.color.color_black_king));
                        mIVMoreRight.setImageResource(R.mipmap.member_black_king_right_arrow);
                        mIVMemberSub.setVisibility(View.GONE);
                        frag_new_my_header_new_iv_toauthor.post(new Runnable() {
                            @Override
                            public void run() {
                                frag_new_my_header_new_iv_toauthor.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 9://康旅业主体验卡
                        mMemberCardBackground.setBackgroundResource(R.mipmap.mine_property_background);
                        mMemberCardLevel.setImageResource(R.mipmap.mine_property_exp);
                        Log.e("NewMyCenter", "parseMineMemberInfo: -------康旅业主体验卡--------");
                        mRLMemberMoreRight.setBackgroundResource(R.mipmap.member_property_more_background);
                        // For id 9 the sub-title image is replaced but then hidden a few lines
                        // later; only id 7 keeps it visible.
                        mIVMemberSub.setImageResource(R.mipmap.mine_property_sub_title);
                        mMemberCardRightInfo.setTextColor(getResources().getColor(R.color.color_property));
                        mIVMoreRight.setImageResource(R.mipmap.member_property_right_arrow);
                        mIVMemberSub.setVisibility(View.GONE);
                        frag_new_my_header_new_iv_toauthor.post(new Runnable() {
                            @Override
                            public void run() {
                                frag_new_my_header_new_iv_toauthor.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 7://康旅业主附卡
                        mMemberCardBackground.setBackgroundResource(R.mipmap.mine_property_background);
                        mMemberCardLevel.setImageResource(R.mipmap.mine_property_title);
                        bkanglvyezhuka = true;
                        try {
                            // The authorisation button is hidden only once a positive
                            // unaudited-house count is known; with a count of 0 it keeps its
                            // current visibility.
                            if (iMyHouseNum > 0) {
                                frag_new_my_header_new_iv_toauthor.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bIshowAuthor = SPUtil.getLoadToAuthorFlag(getActivity());
                                        Log.e("NewMyCenter", "onSuccess: ------附卡-----》》》》》》》》》" + bIshowAuthor);
                                        frag_new_my_header_new_iv_toauthor.setVisibility(View.GONE);
                                    }
                                });
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mRLMemberMoreRight.setBackgroundResource(R.mipmap.member_property_more_background);
                        mIVMemberSub.setImageResource(R.mipmap.mine_property_sub_title);
                        mMemberCardRightInfo.setTextColor(getResources().getColor(R.color.color_property));
                        mIVMoreRight.setImageResource(R.mipmap.member_property_right_arrow);
                        mIVMemberSub.setVisibility(View.VISIBLE);

                        break;

                    case 6://康旅业主卡
                        mMemberCardBackground.setBackgroundResource(R.mipmap.mine_property_background);
                        mMemberCardLevel.setImageResource(R.mipmap.mine_property_title);
                        bkanglvyezhuka = true;
                        try {
                            if (iMyHouseNum > 0) {
                                frag_new_my_header_new_iv_toauthor.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bIshowAuthor = SPUtil.getLoadToAuthorFlag(getActivity());
                                        Log.e("NewMyCenter", "onSuccess: -----------" + bIshowAuthor);
                                        frag_new_my_header_new_iv_toauthor.setVisibility(View.GONE);
                                    }
                                });
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mRLMemberMoreRight.setBackgroundResource(R.mipmap.member_property_more_background);
                        mIVMemberSub.setImageResource(R.mipmap.mine_property_sub_title);
                        mMemberCardRightInfo.setTextColor(getResources().getColor(R.color.color_property));
                        mIVMoreRight.setImageResource(R.mipmap.member_property_right_arrow);
                        mIVMemberSub.setVisibility(View.GONE);
                        break;
                    case 5://变动模式
                        mMemberCardBackground.setBackgroundResource(R.mipmap.mine_change_background);
                        mMemberCardLevel.setImageResource(R.mipmap.mine_change_title);
                        mRLMemberMoreRight.setBackgroundResource(R.mipmap.member_change_more_background);
                        mMemberCardRightInfo.setTextColor(getResources().getColor(R.color.color_change));
                        mIVMemberSub.setImageResource(R.mipmap.mine_change_sub_title);
                        mIVMoreRight.setImageResource(R.mipmap.member_change_right_arrow);
                        mIVMemberSub.setVisibility(View.GONE);
                        frag_new_my_header_new_iv_toauthor.post(new Runnable() {
                            @Override
                            public void run() {
                                frag_new_my_header_new_iv_toauthor.setVisibility(View.GONE);
                            }
                        });
                        break;
                }
                // Runs only after the switch completes without throwing, so the cache always holds
                // an answer that was fully applied.
                SPUtil.saveMineMemberInfo(getActivity(), result);
            } else {
                mMemberCardBackground.setVisibility(View.GONE);
            }
            mLoadingLayout.setStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For owners, an income tile is inserted just before the stored-value card unless the
     * second-to-last tile already contains "收益". For example, [balance, rights, coupon, card] has
     * size 4; index 2 is the coupon, so the income tile goes in at index 3, giving [balance,
     * rights, coupon, income, card]. For non-owners, that slot is removed if it holds the income
     * tile. The owner flag is also saved, which organizeWalletData reads on its next rebuild.
     */
    private void parseCheckOwner(String result) {
        try {
            CheckOwnerEntity ownerEntity = JsonParserUtil.getSingleBean(result, CheckOwnerEntity.class);
            if (ownerEntity.getErrcode() == 10000) {
                if (ownerEntity.getData().isIsOwner()) {
                    SPUtil.savePropertyOwner(getActivity(), true);
                    if (!mWalletAdapter.getData().get(mWalletAdapter.getData().size() - 2).getName().contains("收益")) {
                        NewMyServiceEntity mMyIncomeServiceEntity = new NewMyServiceEntity();
                        mMyIncomeServiceEntity.setImageSrc(R.mipmap.icon_money);
                        mMyIncomeServiceEntity.setName("我的收益");
                        mMyIncomeServiceEntity.setBadageNumber(-1);
                        mMyIncomeServiceEntity.setBanlance("0");
                        mMyIncomeServiceEntity.setJumpUrl("https://pages.travelapp.example/sx-template/#/income?comeFrom=app");
                        mWalletAdapter.getData().add(mWalletAdapter.getData().size() - 1, mMyIncomeServiceEntity);
                        mWalletAdapter.notifyDataSetChanged();
                    }

                } else {
                    SPUtil.savePropertyOwner(getActivity(), false);
                    if (mWalletAdapter.getData().get(mWalletAdapter.getData().size() - 2).getName().contains("收益")) {
                        mWalletAdapter.remove(mWalletAdapter.getData().size() - 2);
                        mWalletAdapter.notifyDataSetChanged();
                    }
                }

            } else {
                // On failure the whole raw response is searched for the text 50001, not just the
                // errcode field. Logout then happens only when isClickAllowed() returns true.
                if (result != null && result.contains(String.valueOf(50001))) {
                    if (isClickAllowed()) {
                        LogOutUtil.logOut(getActivity());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows ongoing orders in a banner that turns every 3000 ms, with the banner observing this
     * fragment's lifecycle. An empty list, null data or a non-10000 errcode hides it. Each answer
     * installs a new adapter and click listener that captures this answer's list.
     */
    private void parseUnderWayOrderInfo(String result) {
        try {
            UnderWayOrderEntity underWayOrderEntity = JsonParserUtil.getSingleBean(result, UnderWayOrderEntity.class);
            if (underWayOrderEntity.getErrcode() == 10000) {
                if (underWayOrderEntity.getData() != null && underWayOrderEntity.getData().size() > 0) {
                    mBanner.setVisibility(View.VISIBLE);
                    MyBannerOrderAdapter myBannerOrderAdapter = new MyBannerOrderAdapter(underWayOrderEntity.getData());
                    mBanner.addBannerLifecycleObserver(this).setLoopTime(3000);
                    mBanner.setAdapter(myBannerOrderAdapter);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // Order types 1 and 15 open the native detail screen with fields
                            // copied as extras; any other type opens the order's redirect URL.
                            if (underWayOrderEntity.getData().get(position).getOrderType() == 1 || underWayOrderEntity.getData().get(position).getOrderType() == 15) {
                                Intent oneKeyTravelDetailIntent = new Intent(getActivity(), OneKeyTravelDetailActivity.class);
                                oneKeyTravelDetailIntent.putExtra("hotelId", underWayOrderEntity.getData().get(position).getHotelId());
                                oneKeyTravelDetailIntent.putExtra("hotelName", underWayOrderEntity.getData().get(position).getHotelName());
                                oneKeyTravelDetailIntent.putExtra("productName", underWayOrderEntity.getData().get(position).getProductName());
                                oneKeyTravelDetailIntent.putExtra("journeyStatusStr", underWayOrderEntity.getData().get(position).getJourneyStatusStr());
                                oneKeyTravelDetailIntent.putExtra("startDate", underWayOrderEntity.getData().get(position).getStartDate());
                                oneKeyTravelDetailIntent.putExtra("endDate", underWayOrderEntity.getData().get(position).getEndDate());
                                oneKeyTravelDetailIntent.putExtra("cityName", underWayOrderEntity.getData().get(position).getCityName());
                                oneKeyTravelDetailIntent.putExtra("phone", underWayOrderEntity.getData().get(position).getTelephone());
                                oneKeyTravelDetailIntent.putExtra("hotelReletUrl", underWayOrderEntity.getData().get(position).getHotelReletUrl());
                                startActivity(oneKeyTravelDetailIntent);

                            } else {
                                WebUtils.jumpUrl(getActivity(), underWayOrderEntity.getData().get(position).getRedirectUrl(), null);
                            }

                        }
                    });
                    mBanner.start();
                } else {
                    mBanner.setVisibility(View.GONE);
                }

            } else {
                mBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Marks wallet tiles as expired, relying on the layout parseMineInfo sets before it requests
     * this answer. The balance tile is index 0. With the business tile at index 1, the rd flag
     * goes to index 1 and the sxq flag to index 2; without it, the sxq flag goes to index 1. Flags
     * are only ever set to true here.
     */
    private void parseExpireInfo(String result) {
        try {
            ExpireInfoEntity expireInfoEntity = JsonParserUtil.getSingleBean(result, ExpireInfoEntity.class);
            if (expireInfoEntity.getErrcode() == 10000) {
                if (expireInfoEntity.getData().getRsbExpireFlag() > 0) {
                    mWalletServiceList.get(0).setOverDate(true);
                }

                if (mWalletServiceList.get(1).getName().contains("商务")) {
                    if (expireInfoEntity.getData().getRdExpireFlag() > 0) {
                        mWalletServiceList.get(1).setOverDate(true);
                    }
                    if (expireInfoEntity.getData().getSxqExpireFlag() > 0) {
                        mWalletServiceList.get(2).setOverDate(true);
                    }
                } else {
                    if (expireInfoEntity.getData().getSxqExpireFlag() > 0) {
                        mWalletServiceList.get(1).setOverDate(true);
                    }
                }
                mWalletAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the registration-days counter when the answer carries a value, animating from "0" up
     * to it. A null value hides the row. Other errcodes and a null result leave the row as it was.
     */
    private void parseMemberLevel(String result) {
        if (result != null) {
            try {
                MemberRightEntity memberRightEntity = JsonParserUtil.getSingleBean(result, MemberRightEntity.class);
                if (memberRightEntity.getErrcode() == 10000) {

                    if (memberRightEntity.getData().getRegistDays() == null) {
                        mLLSlogan2.setVisibility(View.GONE);
                    } else {
                        mTVSlogan2.setNumberString("0", "" + memberRightEntity.getData().getRegistDays());
                        mLLSlogan2.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int getMemberLevel(int modelType, int level) {
        switch (modelType) {
            case 3:
                return MEMBER_VIP2;
            case 1:
                switch (level) {
                    case LEVEL3:
                        return MEMBER_NORMAL3;
                    case LEVEL2:
                        return MEMBER_NORMAL2;
                    case LEVEL4:
                        return MEMBER_NORMAL4;
                    default:
                        return MEMBER_NORMAL1;
                }

            case 2:
                return MEMBER_VIP1;
        }
        return MEMBER_NORMAL;
    }

    private int getCurrentIndex(int modelType, int level) {
        switch (modelType) {
            case 1:
                switch (level) {
                    case LEVEL4:
                        return INDEX3;
                    case LEVEL3:
                        return INDEX2;
                    case LEVEL2:
                        return INDEX1;
                    default:
                        return INDEX0;
                }
            case 2:
                return INDEX4;
            case 3:
                return INDEX5;
        }
        return INDEX0;
    }

    /**
     * Only a failure of request 25 changes the loading layout, to status 2; all other failures are
     * silent. initLoadingLayout's reload listener is the way back from that state.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {
        if (requestCode == 25) {
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    private static final int MEMBER_NORMAL1 = 11;
    private static final int MEMBER_NORMAL2 = 12;
    private static final int MEMBER_NORMAL3 = 13;
    private static final int MEMBER_NORMAL4 = 14;
    /**
     * Ids 1, 2 and 3 are the member ids matched by the first three cases of parseMineMemberInfo.
     */
    private static final int MEMBER_NORMAL = 1;//普卡
    private static final int MEMBER_VIP1 = 2;//银卡
    private static final int MEMBER_VIP2 = 3;//金卡
    private static final int LEVEL1 = 1;
    private static final int LEVEL2 = 2;
    private static final int LEVEL3 = 3;
    private static final int LEVEL4 = 4;

    private static final int INDEX0 = 0;
    private static final int INDEX1 = 1;
    private static final int INDEX2 = 2;
    private static final int INDEX3 = 3;
    private static final int INDEX4 = 4;
    private static final int INDEX5 = 5;

    private static final int SERVICE_INDEX0 = 0;
    private static final int SERVICE_INDEX1 = 1;
    private static final int SERVICE_INDEX2 = 2;
    private static final int SERVICE_INDEX3 = 3;


    /**
     * When logged in, it requests the mine info, owner check, property info, unread count, ongoing
     * orders, new income and member card again. The asset check and member rights are not
     * re-requested here. Any exception from these calls is caught and printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (SPUtil.isLogin(getActivity())) {
                Log.e("NewMyCenter", "onResume: --------------------------");
                DataInterface.getMineInfo(this);
                DataInterface.checkIsOwner(this);
                DataInterface.getPropertyUserCommunityInfo(this);
                Log.e("NewMyCenter", "onResume: -----------------------222---");
                DataInterface.getUnReadMessageNum(this);
                DataInterface.getUnderWayOrderInfo(this);
                DataInterface.getHasNewIncome(this);
                DataInterface.getMineMemberInfo(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A dialog that is still open on return is dismissed unless a login-success message was
        // received first.
        if (baseDialog != null) {
            if (baseDialog.isShowing()) {
                if (!mIsNoticeLoginSuccess) {
                    baseDialog.dismiss();
                }
            }
        }

        // Refreshes the house badge from the JSON stored by the latest 237 answer, so the badge
        // reflects that answer until a newer one arrives. Any failure reading or parsing it is
        // caught and printed.
        try {
            myPropertyEntity = SPUtil.getMyHouseJson(getActivity());
            if (myPropertyEntity.getData().getBindList().size() > 0) {
                iMyHouseNum = myPropertyEntity.getData().getUnAuditNum();
                if (iMyHouseNum > 0) {
                    Log.e("NewMyCenter", "onSuccess: -onResume---角标数动态刷新---" + iMyHouseNum);
                    newMyServiceEntity9.setBadageNumber(iMyHouseNum);
                    mPersonalServiceAdapter.notifyDataSetChanged();

                } else {
                    newMyServiceEntity9.setBadageNumber(iMyHouseNum);
                    mPersonalServiceAdapter.notifyDataSetChanged();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs on the main thread, so each handler may touch views directly. Only types 0, 2, 3, 5 and
     * 7 are handled; type 4, which this fragment posts, is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 0://登录成功
                processLoginSuccess();
                break;
            case 2://退出登录
                // The download-prompt flag is cleared before the logout handling.
                SPUtil.saveShowDownloadMiFanApp(getActivity(), false);
                processLogoutSuccess();
                break;
            case 3://刷新登录信息
                processRefreshLoginInfo();
                break;
            case 5://更新头像
                processUpdateUserPortrait(messageNotice);
                break;
            case 7://手机号变更
                processPhoneChange();
                break;


        }

    }

    /**
     * Redraws the header from the newly stored login, then requests owner, asset, unread, mine
     * info, rights and ongoing orders. Member card and new-income data are not requested here;
     * onResume requests them when logged in.
     */
    private void processLoginSuccess() {
        initLoginInfo();
        DataInterface.checkIsOwner(this);
        DataInterface.checkHasAsset(this);
        DataInterface.getUnReadMessageNum(this);
        DataInterface.getMineInfo(this);
        DataInterface.getMemberRights(this);
        mIsNoticeLoginSuccess = true;
        DataInterface.getUnderWayOrderInfo(this);
    }

    /**
     * Hides the identity views and stores "-1" as the business value and false as the owner flag
     * before rebuilding the wallet, so organizeWalletData drops both optional tiles. Rebuilding
     * the orders clears their count badges. The asset area, banner and both message badges are
     * hidden. The personal service tiles and the member card are left unchanged.
     */
    private void processLogoutSuccess() {
        mIVHead.setVisibility(View.GONE);
        mIVEmployeeExclusive.setVisibility(View.GONE);
        mTVUserName.setVisibility(View.GONE);
        SPUtil.saveRSBusiness(getActivity(), "-1");
        SPUtil.savePropertyOwner(getActivity(), false);
        organizeWalletData();
        organizeOrderData();
        mRLMyAsset.setVisibility(View.GONE);
        mBanner.setVisibility(View.GONE);
        mInformationBadge.hide(false);
        mTitleInformationBadge.hide(false);
    }

    /**
     * Refreshes unread count, mine info and rights, but only while a login is stored.
     */
    private void processRefreshLoginInfo() {
        if (SPUtil.isLogin(getActivity())) {
            DataInterface.getUnReadMessageNum(this);
            DataInterface.getMineInfo(this);
            DataInterface.getMemberRights(this);
        }
    }

    /**
     * param1 carries the new portrait URL. Both avatars are reloaded from it; a null value changes
     * nothing.
     */
    private void processUpdateUserPortrait(MessageNotice messageNotice) {
        if (messageNotice.getParam1() != null) {
            ImageUtils.loadImageUrl(messageNotice.getParam1(), mIVHead, R.mipmap.default_head_image, R.mipmap.mine_default_header);
            ImageUtils.loadImageUrl(messageNotice.getParam1(), mIVTitleImage, R.mipmap.default_head_image, R.mipmap.mine_default_header);
        }
    }

    /**
     * Rewrites only the header name from the stored login, using the real name when non-empty and
     * the stored phone otherwise.
     */
    private void processPhoneChange() {
        LoginEntity loginEntity = SPUtil.getLoginInfo(getActivity());
        if (loginEntity != null) {
            if (loginEntity.getData().getRealName() != null && !loginEntity.getData().getRealName().equals("")) {
                mTVUserName.setText(loginEntity.getData().getRealName());
            } else {
                mTVUserName.setText(loginEntity.getData().getPhone());
            }
        }
    }

    /**
     * On success with unread messages, both badges show a number of -1, which QBadgeView draws as
     * a plain dot, styled identically in the top-end corner. Otherwise both are hidden. Either way
     * a type-4 MessageNotice carries the result to other subscribers. Errcode 50001 triggers a
     * logout, but only when isClickAllowed returns true.
     */
    private void parseUnReadInfo(String result) {
        try {
            UnReadMessageEntity unReadMessageEntity = JsonParserUtil.getSingleBean(result, UnReadMessageEntity.class);
            if (unReadMessageEntity.getErrcode() == 10000) {
                MessageNotice messageNotice = new MessageNotice(4);
                if (unReadMessageEntity.getData().getReadStatus()) {
                    mInformationBadge.setBadgeNumber(-1).setBadgeTextColor(Color.WHITE).stroke(Color.WHITE, 1, true).setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeBackgroundColor(0xFFFF0F0F)
                            .setGravityOffset(2, 2, true);
                    mTitleInformationBadge.setBadgeNumber(-1).setBadgeTextColor(Color.WHITE).stroke(Color.WHITE, 1, true).setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeBackgroundColor(0xFFFF0F0F)
                            .setGravityOffset(2, 2, true);
                    messageNotice.setData(true);
                } else {
                    mInformationBadge.hide(false);
                    mTitleInformationBadge.hide(false);
                    messageNotice.setData(false);
                }
                EventBus.getDefault().post(messageNotice);
            } else {
                if (unReadMessageEntity.getErrcode() == 50001) {
                    if (isClickAllowed()) {
                        LogOutUtil.logOut(getActivity());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the account summary. The stored-value balance goes to the last wallet tile, the
     * business tile is added or removed at index 1, and the four order badges are set by position.
     * Expire info is requested only after the wallet layout is settled, so parseExpireInfo's
     * position checks match it.
     */
    private void parseMineInfo(String result) {
        MineInfoEntity mineInfoEntity;
        try {
            mineInfoEntity = JsonParserUtil.getSingleBean(result, MineInfoEntity.class);
            if (mineInfoEntity.getErrcode() == 10000) {
                //更新储值余额
                if (StringUtil.greaterEqualThanZero(mineInfoEntity.getData().getCardBalance())) {
                    // A balance that fails greaterEqualThanZero leaves the tile's balance
                    // unchanged and only hides the stored-value label.
                    mWalletServiceList.get(mWalletServiceList.size() - 1).setBanlance(mineInfoEntity.getData().getCardBalance());
                    mTVCardMember.setVisibility(View.VISIBLE);
                } else {
                    mTVCardMember.setVisibility(View.GONE);
                }

                //更新商务金余额
                if (StringUtil.greaterEqualThanZero(mineInfoEntity.getData().getRsTicketBusi())) {
                    if (!mWalletServiceList.get(1).getName().contains("商务")) {
                        NewMyServiceEntity mRSDBalanceServiceEntity = new NewMyServiceEntity();
                        mRSDBalanceServiceEntity.setImageSrc(R.mipmap.icon_rsq_business);
                        mRSDBalanceServiceEntity.setName(getString(R.string.rs_money_business));
                        mRSDBalanceServiceEntity.setBadageNumber(-1);
                        mRSDBalanceServiceEntity.setJumpUrl("rsbusiness");
                        // Inserting at index 1 keeps the business tile directly after the balance
                        // tile. Saving the value also means the next organizeWalletData run
                        // rebuilds with this tile.
                        mWalletServiceList.add(1, mRSDBalanceServiceEntity);
                        mWalletAdapter.notifyDataSetChanged();
                        SPUtil.saveRSBusiness(getActivity(), mineInfoEntity.getData().getRsTicketBusi());
                    }
                } else {
                    if (mWalletServiceList.get(1).getName().contains("商务")) {
                        mWalletServiceList.remove(1);
                        mWalletAdapter.notifyDataSetChanged();
                    }
                }

                DataInterface.getExpireInfo(this);


                // A count above zero becomes the badge; anything else becomes -1. For example, a
                // hotel count of 3 sets badge 3 on index 0, and a count of 0 clears it.
                if (mineInfoEntity.getData().getHotelOrderCount() > 0) {
                    mOrderServiceList.get(0).setBadageNumber(mineInfoEntity.getData().getHotelOrderCount());
                } else {
                    mOrderServiceList.get(0).setBadageNumber(-1);
                }

                if (mineInfoEntity.getData().getTravelOrderCount() > 0) {
                    mOrderServiceList.get(1).setBadageNumber(mineInfoEntity.getData().getTravelOrderCount());
                } else {
                    mOrderServiceList.get(1).setBadageNumber(-1);
                }

                if (mineInfoEntity.getData().getCardTicketOrderCount() > 0) {
                    mOrderServiceList.get(2).setBadageNumber(mineInfoEntity.getData().getCardTicketOrderCount());
                } else {
                    mOrderServiceList.get(2).setBadageNumber(-1);
                }

                if (mineInfoEntity.getData().getShopOrderCount() > 0) {
                    mOrderServiceList.get(3).setBadageNumber(mineInfoEntity.getData().getShopOrderCount());
                } else {
                    mOrderServiceList.get(3).setBadageNumber(-1);
                }
                mOrderAdapter.notifyDataSetChanged();


            }
            mLoadingLayout.setStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block sets status 0 even when parsing throws, so the loading layout
            // never stays in its loading state because of a bad mine-info answer.
            mLoadingLayout.setStatus(0);
        }

    }

    /**
     * Opens a page as soon as the asset answer succeeds: the assets URL when data is present,
     * otherwise the no-asset page. Non-10000 answers open nothing.
     */
    private void parseHaveAssets(String result) {
        try {
            MyAssetsEntity myAssetsEntity = JsonParserUtil.getSingleBean(result, MyAssetsEntity.class);
            if (myAssetsEntity.getErrcode() == 10000) {
                if (myAssetsEntity.getData() != null) {
                    WebUtils.jumpUrl(getActivity(), DataInterface.MY_ASSETS_URL, null);
                } else {
                    WebUtils.jumpUrl(getActivity(), "https://web.travelapp.example/webapp-h5/#/noasset?comeFrom=app", null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showGiftDialog() {
        try {
            baseDialog = new BaseDialog(getActivity(), R.style.HomeAlertDialog, R.layout.dialog_owner_certification);
            TextView tv_cancle = baseDialog.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });
            TextView mTVLogin = baseDialog.findViewById(R.id.tv_ok);
            mTVLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MyPropertyActivity.class));
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showToAuthorDialog(String title, String msg) {
        SPUtil.saveLoadLoadToAuthorFlag(getActivity(), false);
        try {
            baseDialog = new BaseDialog(getActivity(), R.style.HomeAlertDialog, R.layout.dialog_commit_cant_add_house);
            TextView tv_title = baseDialog.findViewById(R.id.tv_title);
            tv_title.setText(title);
            TextView tv_msg = baseDialog.findViewById(R.id.tv_msg);
            tv_msg.setText(msg);
            TextView tv_cancle = baseDialog.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });
            TextView mTVLogin = baseDialog.findViewById(R.id.tv_ok);
            mTVLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MyPropertyActivity.class));
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
