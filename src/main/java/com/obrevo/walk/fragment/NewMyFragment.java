/*
 * Builds the user's profile screen inside a pull-to-zoom scroll view: a header with avatar, name,
 * membership styling and unread badges, a collapsed title bar that appears after scrolling, and
 * grids of order, wallet, personal-service, asset and community entries. doInit inflates the
 * header, zoom and content layouts, finds their views and fills most grids from fixed local
 * entries. doBusiness, onResume and EventBus login events fire DataInterface requests whose
 * responses return through onSuccess or onError, keyed by an integer type, and are dispatched to
 * parse methods. Those methods change the shared entity lists and notify the adapters. Several
 * parsers address wallet and order entries by fixed index or by display name, so the order and
 * names set in the organize methods must stay in step with them.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.updatelibrary.update.BaseDialog;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.MemberCenterActivity;
import com.obrevo.walk.activity.OneKeyTravelDetailActivity;
import com.obrevo.walk.activity.PersonInfoActivity;
import com.obrevo.walk.activity.SettingActivity;
import com.obrevo.walk.adapter.LevelUpdateServiceAdapter;
import com.obrevo.walk.adapter.MyBannerOrderAdapter;
import com.obrevo.walk.adapter.NewMyServiceAdapter;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.CheckAssetEntity;
import com.obrevo.walk.entity.CheckOwnerEntity;
import com.obrevo.walk.entity.ExpireInfoEntity;
import com.obrevo.walk.entity.HasNewIncomeEntity;
import com.obrevo.walk.entity.IsLevelChangeEntity;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MemberRightEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.MineInfoEntity;
import com.obrevo.walk.entity.MyAssetsEntity;
import com.obrevo.walk.entity.NewMyServiceEntity;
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
import com.obrevo.walk.view.pullToZoom.PullToZoomScrollViewEx;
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
 * The ContentView annotation names the layout that holds the ViewInject fields: the scroll view,
 * the collapsed title bar and its icons, and the one-key-join image. Every other view is found
 * with findViewById in one of the three layouts inflated by hand in initHeaderView, initZoomView
 * and initContentView.
 */
@ContentView(R.layout.fragment_new_my)
public class NewMyFragment extends BaseFragment implements View.OnClickListener,HttpCenter.XCallBack {

    /**
     * Inflated in initHeaderView and handed to the scroll view as its header. All header fields
     * below are looked up from it.
     */
    private View mHeaderView;
    /**
     * Inflated in initContentView and set as the scroll view's scrolling content. The order,
     * wallet, service, asset and community grids and the banner live inside it.
     */
    private View mContentView;
    @ViewInject(R.id.scroll_view)
    private PullToZoomScrollViewEx mPullToZoomScrollViewEx;
    /**
     * Inflated in initZoomView and passed to setZoomView. Nothing else in the fragment reads it.
     */
    private View mZoomView;
    private ImageView mIVSetting;
    private ImageView mIVInformation;
    private ImageView mIVLevel;
    private TextView mTVMoreRight;
    private TextView mTVRightInfo;
    private RelativeLayout mRLMoreRight;
    private RelativeLayout mRLRightBackground;
    private ImageView mIVMoreArrow;
    private CircleImageView mIVHead;
    private TextView mTVUserName;
    private ImageView mIVEmployeeExclusive;
    private TextView mTVEmployeeExclusive;
    private TextView mTVLoginOrRegister;
    private ImageView mIVMoreRightArrow;
    @ViewInject(R.id.frag_new_my_iv_one_key_join)
    private ImageView mIVOneKeyJoin;
    private LinearLayout mLLMyInfo;
    private LinearLayout mLLLabelGroup;
    private RelativeLayout mRLPersonInfo;
    private RecyclerView mRVMyOrder;
    private NewMyServiceAdapter mOrderAdapter;
    /**
     * Holds exactly four order entries built by organizeOrderData. parseMineInfo writes hotel,
     * travel, shop and home-back counts to indexes 0 to 3 in that order, so adding or reordering
     * entries shifts which badge gets which count.
     */
    private List<NewMyServiceEntity> mOrderServiceList = new ArrayList<>();
    /**
     * Index 0 is always the coin entry. An optional business-ticket entry sits at index 1,
     * followed by the right, coupon and stored-value card entries, which gives 4 or 5 items.
     * parseExpireInfo checks the name at index 1 to choose its indexes, and parseMineInfo writes
     * the balance to the last element.
     */
    private List<NewMyServiceEntity> mWalletServiceList = new ArrayList<>();
    private RecyclerView mRVMyWallet;
    /**
     * Four-column layout manager for the wallet grid, kept in a field. It is replaced each time
     * organizeWalletData runs, including on logout.
     */
    private GridLayoutManager mWalletGridLayoutManager;
    /**
     * Eight personal-service entries built once in doInit, so they fill two rows of the
     * four-column grid.
     */
    private List<NewMyServiceEntity> mPersonalServiceList = new ArrayList<>();
    private NewMyServiceAdapter mPersonalServiceAdapter;
    private RecyclerView mRVMyService;
    private NewMyServiceAdapter mWalletAdapter;
    private NewMyServiceAdapter mAssetServiceAdapter;
    private RelativeLayout mRLCommunity;
    private RecyclerView mRVMyCommunity;
    private NewMyServiceAdapter mCommunityServiceAdapter;
    private RelativeLayout mRLMyAsset;
    private RecyclerView mRVMyAsset;
    private TextView mTVCardMember;
    @ViewInject(R.id.frag_new_my_rl_top)
    private RelativeLayout mRLTopTitle;
    /**
     * Last vertical value received by the scroll callback. initLoginInfo reads it so that the
     * title bar matches the scroll position after a login, even though the callback only toggles
     * the bar while MyApp.userId is set.
     */
    private int mIntCurrentPosition;
    /**
     * Scroll threshold for the collapsed title bar. The scroll callback needs a value above it,
     * while initLoginInfo accepts a value equal to it. At exactly 300 the callback hides the bar
     * but initLoginInfo shows it.
     */
    private static final int SHOW_HEIGHT = 300;
    /**
     * Badge on the header's message icon, created in initInfoOrOtherNum. It is always shown and
     * hidden together with mTitleInformationBadge.
     */
    private Badge mInformationBadge;
    private LinearLayout mLLAssetMore;
    private LinearLayout mLLMyOrderMore;
    /**
     * Set to true by processLoginSuccess and to false by goToMemberCenter. onResume dismisses an
     * open level-update dialog only while it is false, so a dialog raised by the post-login
     * requests survives the next resume.
     */
    private boolean mIsNoticeLoginSuccess;
    /**
     * Holds the most recent level-update dialog built by showLevelUpdate. onResume checks it, so
     * it stays assigned even when that method returns early before calling show.
     */
    private BaseDialog baseDialog;
    private List<NewMyServiceEntity> mAssetServiceList = new ArrayList<>();
    private static final int SERVICE_INDEX0 = 0;
    private static final int SERVICE_INDEX1 = 1;
    private static final int SERVICE_INDEX2 = 2;
    private static final int SERVICE_INDEX3 = 3;
    /**
     * Upper bound on rights shown in the level-update dialog. With 9 rights the dialog lists the
     * first 6; with 4 it lists all 4. The dialog grid has three columns, so at most two rows
     * appear.
     */
    private static final int MAX_DIALOG_MEMBER_RIGHT = 6;
    /**
     * Tab index passed as the "currentIndex" extra when opening MemberCenterActivity. It stays 0
     * until parseMemberLevel succeeds and stores the result of getCurrentIndex.
     */
    private int mMemberCenterIndex;
    private Banner mBanner;
    private boolean isNeedRefresh;
    /**
     * INDEX0 to INDEX5 are the only values getCurrentIndex returns: 0 to 3 for normal levels 1 to
     * 4, 4 for MEMBER_VIP1 and 5 for MEMBER_VIP2.
     */
    private static final int INDEX0 = 0;
    private static final int INDEX1 = 1;
    private static final int INDEX2 = 2;
    private static final int INDEX3 = 3;
    private static final int INDEX4 = 4;
    private static final int INDEX5 = 5;
    /**
     * MEMBER_NORMAL, MEMBER_VIP1 and MEMBER_VIP2 are compared against the memIdentity value.
     * getMemberLevel also returns MEMBER_VIP1 and MEMBER_VIP2 unchanged as ladder codes, which is
     * why the normal ladder codes start at 11 and cannot collide with 2 or 3.
     */
    private static final int MEMBER_NORMAL = 1;
    private static final int MEMBER_VIP1 = 2;
    private static final int MEMBER_VIP2 = 3;
    /**
     * Ladder codes produced by getMemberLevel for the normal identity. Normal level 2 gives 12,
     * level 3 gives 13, level 4 gives 14, and every other level gives 11.
     */
    private static final int MEMBER_NORMAL1 = 11;
    private static final int MEMBER_NORMAL2 = 12;
    private static final int MEMBER_NORMAL3 = 13;
    private static final int MEMBER_NORMAL4 = 14;
    private static final int MAX_MEMBER_RIGHT = 4;
    /**
     * LEVEL1 to LEVEL4 are the memLevel values that getCurrentIndex and getMemberLevel distinguish
     * inside the MEMBER_NORMAL identity.
     */
    private static final int LEVEL1 = 1;
    private static final int LEVEL2 = 2;
    private static final int LEVEL3 = 3;
    private static final int LEVEL4 = 4;
    /**
     * Badge on the collapsed title bar's message icon. It mirrors mInformationBadge so the unread
     * state shows whichever bar is visible.
     */
    private Badge mTitleInformationBadge;

    /**
     * initNotch sets this title container's top margin from the display cutout, or to 28 dp when
     * there is none.
     */
    @ViewInject(R.id.frag_new_my_rl_title)
    private RelativeLayout mRLTitle;
    @ViewInject(R.id.frag_new_my_iv_title_setting)
    private ImageView mIVTitleSetting;
    @ViewInject(R.id.frag_new_my_iv_title_info)
    private ImageView mIVTitleInfo;
    @ViewInject(R.id.frag_new_my_iv_title_image)
    private CircleImageView mCircleImageView;
    @ViewInject(R.id.frag_new_my_tv_title_name)
    private TextView mTVTitleName;

    /**
     * Order matters here. The three inflate methods must run first because initLoginInfo and the
     * organize methods use the views they find. organizeCommunityData must create
     * mCommunityServiceAdapter before any parser notifies it, and the badges from
     * initInfoOrOtherNum must exist before parseUnReadInfo or goToMyInformation use them.
     */
    @Override
    protected void doInit() {
        initHeaderView();
        initZoomView();
        initContentView();
        initLoginInfo();
        organizeOrderData();
        organizeWalletData();
        organizeServiceData();
        organizeAssetServiceData();
        // Only attaches an adapter to the still-empty community list. Its entries are appended
        // later by parseCheckOwner and parseCheckAsset.
        organizeCommunityData();
        initListener();
        initInfoOrOtherNum();
        initNotch();
    }

    /**
     * Asks NotchScreenManager for cutout data and sets mRLTitle's top margin from it. With a
     * notch, each cutout rectangle overwrites the margin in turn, so the last rectangle's bottom
     * edge wins. For example, bottoms of 80 and then 60 leave a margin of 60. Without a notch the
     * margin is 28 dp converted by DensityUtil.dp2px.
     */
    private void initNotch(){
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    // Reads the layout params again on every pass and writes them back, so only
                    // the final rectangle's value remains after the loop.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLTitle.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        mRLTitle.setLayoutParams(layoutParams);
                    }
                }else{
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLTitle.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(getContext(),28);
                    mRLTitle.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Registers the scroll listener that toggles the collapsed title bar, then inflates the header
     * layout, looks up every header view and installs the header in the scroll view.
     */
    private void initHeaderView() {
        mPullToZoomScrollViewEx.setOnScrollListener(new PullToZoomScrollViewEx.OnScrollListener() {
            @Override
            public void scroll(int l, int t, int oldl, int oldt) {
                // Stored before the login check so that initLoginInfo has the current offset after
                // a user logs in mid-session.
                mIntCurrentPosition = t;
                // When MyApp.userId is null the bar is left as it is, which keeps the title bar
                // hidden while logged out.
                if (MyApp.userId != null) {
                    LogUtil.e("l:" + l + "   t:" + t + "   oldl:" + oldl + "   oldt:" + oldt);
                    // For example, a value of 301 shows the bar and 300 hides it.
                    if (t > SHOW_HEIGHT) {
                        mRLTopTitle.setVisibility(View.VISIBLE);
                    } else {
                        mRLTopTitle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTouch(boolean isTouch) {

            }
        });
        // Inflated with a null parent, so layout_* attributes on the header's root element are not
        // applied by LayoutInflater. Its sizing comes from how the scroll view adds it.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_my_header, null, false);
        mIVSetting = mHeaderView.findViewById(R.id.frag_new_my_iv_setting);
        mIVInformation = mHeaderView.findViewById(R.id.frag_new_my_iv_information);
        mIVHead = mHeaderView.findViewById(R.id.frag_new_my_iv_image_view);
        mTVMoreRight = mHeaderView.findViewById(R.id.frag_new_my_header_tv_more_right);
        mIVLevel = mHeaderView.findViewById(R.id.frag_new_my_header_iv_level);
        mTVRightInfo = mHeaderView.findViewById(R.id.frag_new_my_header_tv_right);
        mRLMoreRight = mHeaderView.findViewById(R.id.frag_new_my_header_rl_more_right);
        mIVMoreArrow = mHeaderView.findViewById(R.id.frag_new_my_header_iv_more_right_arrow);
        mRLRightBackground = mHeaderView.findViewById(R.id.frag_new_my_header_rl_background);
        mTVUserName = mHeaderView.findViewById(R.id.frag_new_my_tv_user_name);
        mIVEmployeeExclusive = mHeaderView.findViewById(R.id.frag_new_my_iv_employee_exclusive);
        mTVEmployeeExclusive = mHeaderView.findViewById(R.id.frag_my_tv_employee_exclusive);
        mIVMoreRightArrow = mHeaderView.findViewById(R.id.frag_new_my_iv_more_right_arrow);
        mTVLoginOrRegister = mHeaderView.findViewById(R.id.frag_new_my_tv_login_or_register);
        mLLMyInfo = mHeaderView.findViewById(R.id.frag_new_my_ll_info_view);
        mLLLabelGroup = mHeaderView.findViewById(R.id.frag_my_ll_label_group);
        mRLPersonInfo = mHeaderView.findViewById(R.id.frag_new_my_rl_information);
        mTVCardMember = mHeaderView.findViewById(R.id.frag_my_tv_card_member);
        mPullToZoomScrollViewEx.setHeaderView(mHeaderView);
        mPullToZoomScrollViewEx.setParallax(false);
    }

    private void initZoomView() {
        mZoomView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_my_zoom, null, false);
        mPullToZoomScrollViewEx.setZoomView(mZoomView);
    }

    /**
     * Finds every content-area view that the organize and parse methods later fill, then installs
     * the content in the scroll view.
     */
    private void initContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_my_content, null, false);
        mLLMyOrderMore = mContentView.findViewById(R.id.frag_new_my_content_ll_my_order_more);
        mRLMyAsset = mContentView.findViewById(R.id.frag_new_my_content_rl_my_asset);
        mRVMyAsset = mContentView.findViewById(R.id.frag_new_my_content_rv_my_asset);
        mLLAssetMore = mContentView.findViewById(R.id.frag_new_my_content_ll_my_asset_more);
        mBanner = mContentView.findViewById(R.id.frag_new_my_content_tv_my_order_banner);
        mRLCommunity = mContentView.findViewById(R.id.frag_new_my_content_rl_my_community);
        mRVMyCommunity = mContentView.findViewById(R.id.frag_new_my_content_rv_my_community);
        mRVMyOrder = mContentView.findViewById(R.id.frag_new_my_content_rv_my_order);
        mRVMyWallet = mContentView.findViewById(R.id.frag_new_my_content_rv_my_wallet);
        mRVMyService = mContentView.findViewById(R.id.frag_new_my_content_rv_my_service);
        mPullToZoomScrollViewEx.setScrollContentView(mContentView);
    }

    /**
     * Registering with EventBus makes receiveMessageNotice start receiving MessageNotice posts.
     * All clicks go to onClick, which switches on the view id, so the header icons and their
     * title-bar counterparts share one handler each.
     */
    private void initListener() {
        EventBus.getDefault().register(this);
        mRLPersonInfo.setOnClickListener(this);
        mIVOneKeyJoin.setOnClickListener(this);
        mIVSetting.setOnClickListener(this);
        mIVInformation.setOnClickListener(this);
        mTVLoginOrRegister.setOnClickListener(this);
        mIVHead.setOnClickListener(this);
        mIVEmployeeExclusive.setOnClickListener(this);
        mLLMyOrderMore.setOnClickListener(this);
        mLLAssetMore.setOnClickListener(this);
        mIVTitleInfo.setOnClickListener(this);
        mIVTitleSetting.setOnClickListener(this);
        mCircleImageView.setOnClickListener(this);
        mRLMoreRight.setOnClickListener(this);
        mRLRightBackground.setOnClickListener(this);
    }

    /**
     * Runs the logged-in refresh only when SPUtil reports a login. The community list is cleared
     * before checkIsOwner and checkHasAsset so that their responses rebuild the section instead of
     * appending to old entries. The owner and asset entries are then appended in whatever order
     * their onSuccess calls run.
     */
    @Override
    protected void doBusiness() {
        if (SPUtil.isLogin(getActivity())) {
            mCommunityServiceList.clear();
            DataInterface.checkIsOwner(this);
            DataInterface.checkHasAsset(this);
            DataInterface.getMineInfo(this);
            DataInterface.getMemberRights(this);
            DataInterface.getUnderWayOrderInfo(this);
            DataInterface.getUnReadMessageNum(this);
            DataInterface.getHasNewIncome(this);
        }
    }

    /**
     * Binds one QBadgeView to each message icon. The badges start with no visible content until
     * parseUnReadInfo sets them.
     */
    private void initInfoOrOtherNum() {
        //消息角标数目
        mInformationBadge = new QBadgeView(getActivity()).bindTarget(mIVInformation);
        mTitleInformationBadge = new QBadgeView(getActivity()).bindTarget(mIVTitleInfo);
    }

    /**
     * Fills the header from the LoginEntity stored by SPUtil. A null entity is treated as logged
     * out and hides every user view while showing the login/register text. For a logged-in user it
     * shows the name, employee marks and portrait. It then replays the cached member-level JSON
     * through parseMemberLevel so the header styling appears before the network responds.
     */
    private void initLoginInfo() {
        LoginEntity loginInfo = SPUtil.getLoginInfo(getActivity());
        if (loginInfo != null) {
            mLLMyInfo.setVisibility(View.VISIBLE);
            mLLLabelGroup.setVisibility(View.VISIBLE);
            mIVHead.setVisibility(View.VISIBLE);
            mIVEmployeeExclusive.setVisibility(View.VISIBLE);
            mTVUserName.setVisibility(View.VISIBLE);
            mTVLoginOrRegister.setVisibility(View.VISIBLE);
            mTVLoginOrRegister.setVisibility(View.GONE);
            mIVMoreArrow.setVisibility(View.VISIBLE);
            // Restores the title-bar state from the last scroll position, because the scroll
            // callback ignored scrolling while MyApp.userId was null.
            if (mIntCurrentPosition >= SHOW_HEIGHT) {
                mRLTopTitle.setVisibility(View.VISIBLE);
            } else {
                mRLTopTitle.setVisibility(View.GONE);
            }
            // A null or empty real name falls back to the phone number masked by
            // StringUtil.hidePhone, in both the header and the title bar.
            if (loginInfo.getData().getRealName() != null && !loginInfo.getData().getRealName().equals("")) {
                mTVUserName.setText(loginInfo.getData().getRealName());
                mTVTitleName.setText(loginInfo.getData().getRealName());
            } else {
                mTVUserName.setText(StringUtil.hidePhone(loginInfo.getData().getPhone()));
                mTVTitleName.setText(StringUtil.hidePhone(loginInfo.getData().getPhone()));
            }
            if (!loginInfo.getData().isIsEmployee()) {
                mIVEmployeeExclusive.setVisibility(View.GONE);
                mTVEmployeeExclusive.setVisibility(View.GONE);
            } else {
                mIVEmployeeExclusive.setVisibility(View.VISIBLE);
                mTVEmployeeExclusive.setVisibility(View.VISIBLE);
            }
            // With a null portrait no load is started, so both avatar views keep whatever image
            // they already showed.
            if (loginInfo.getData().getPortrait() != null) {
                ImageUtils.loadImageUrl(loginInfo.getData().getPortrait(),mIVHead,R.mipmap.default_head_image,R.mipmap.default_head_image);
                ImageUtils.loadImageUrl(loginInfo.getData().getPortrait(),mCircleImageView,R.mipmap.default_head_image,R.mipmap.default_head_image);
            }
            // parseMemberLevel returns at once for a null string, so a missing cache changes
            // nothing here.
            parseMemberLevel(SPUtil.getMemberLevel(getActivity()));
        } else {
            mIVHead.setVisibility(View.GONE);
            mIVEmployeeExclusive.setVisibility(View.GONE);
            mTVUserName.setVisibility(View.GONE);
            mTVLoginOrRegister.setVisibility(View.VISIBLE);
            mLLLabelGroup.setVisibility(View.GONE);
            mLLMyInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the four order entries from scratch and attaches a new adapter and click listener.
     * processLogoutSuccess calls it again to drop the count badges. A badge number of -1 is the
     * same value parseMineInfo writes when a count is zero or less.
     */
    private void organizeOrderData() {
        mOrderServiceList.clear();
        NewMyServiceEntity OrderService = new NewMyServiceEntity();
        OrderService.setImageSrc(R.mipmap.hotel_order);
        OrderService.setName("酒店订单");
        OrderService.setBadageNumber(-1);
        OrderService.setJumpUrl("https://h5-main.example/newapp/order-list?orderType=hotel&comeFrom=app");
        OrderService.setNeedLogin(true);
        NewMyServiceEntity OrderService1 = new NewMyServiceEntity();
        OrderService1.setImageSrc(R.mipmap.travel_order);
        OrderService1.setName("旅游订单");
        OrderService1.setBadageNumber(-1);
        OrderService1.setJumpUrl("https://h5-main.example/newapp/order-list?orderType=travel&comeFrom=app");
        OrderService1.setNeedLogin(true);
        NewMyServiceEntity OrderService2 = new NewMyServiceEntity();
        OrderService2.setImageSrc(R.mipmap.mall_order);
        OrderService2.setName("商城订单");
        OrderService2.setBadageNumber(-1);
        OrderService2.setJumpUrl("https://shop.example/#/order?noBottom=true&comeFrom=app");
        OrderService2.setNeedLogin(true);
        NewMyServiceEntity OrderService3 = new NewMyServiceEntity();
        OrderService3.setImageSrc(R.mipmap.icon_service_order);
        OrderService3.setName("服务订单");
        OrderService3.setBadageNumber(-1);
        OrderService3.setJumpUrl("https://h5-main.example/newapp/sx-serve-order-list?orderType=sxServe&comeFrom=app");
        OrderService3.setNeedLogin(true);
        // The add order fixes indexes 0 to 3, which parseMineInfo reads as hotel, travel, shop and
        // home-back counts.
        mOrderServiceList.add(OrderService);
        mOrderServiceList.add(OrderService1);
        mOrderServiceList.add(OrderService2);
        mOrderServiceList.add(OrderService3);
        mOrderAdapter = new NewMyServiceAdapter(R.layout.item_new_my_service, mOrderServiceList);
        // A span count of 4 matches the four entries, so the order grid is a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRVMyOrder.setLayoutManager(gridLayoutManager);
        mRVMyOrder.setAdapter(mOrderAdapter);
        // Nested scrolling is turned off so the grid does not scroll on its own inside the
        // pull-to-zoom scroll view. Each grid in this fragment does the same.
        mRVMyOrder.setNestedScrollingEnabled(false);
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Every entry built above sets needLogin to true, so logged-out taps go to the
                // login screen. The else branch only matters for entries built with needLogin set
                // to false.
                if (mOrderServiceList.get(position).isNeedLogin()) {
                    if (SPUtil.isLogin(getActivity())) {
                        isNeedRefresh = true;
                        WebUtils.jumpUrl(getActivity(), mOrderServiceList.get(position).getJumpUrl(),null);
                    } else {
                        WebUtils.JumpLogin(getActivity());
                    }
                }else{
                    WebUtils.jumpUrl(getActivity(), mOrderServiceList.get(position).getJumpUrl(), null);
                }
            }
        });
        mOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the wallet list from scratch. The coin entry comes first, then a business-ticket
     * entry only when the value stored by SPUtil.saveRSBusiness passes
     * StringUtil.greaterEqualThanZero, then the right, coupon and stored-value card entries. The
     * card has no jump value; tapping it shows its balance, which starts as "0" until
     * parseMineInfo supplies one.
     */
    private void organizeWalletData() {
        mWalletServiceList.clear();
        NewMyServiceEntity rsbServiceEntity = new NewMyServiceEntity();
        rsbServiceEntity.setImageSrc(R.mipmap.icon_rsq);
        rsbServiceEntity.setName(getString(R.string.rs_money));
        rsbServiceEntity.setBadageNumber(-1);
        // Short keys such as "myrscoin" and "rsright" are passed to WebUtils.jumpUrl just as full
        // links are.
        rsbServiceEntity.setJumpUrl("myrscoin");
        mWalletServiceList.add(rsbServiceEntity);
        // If reading or testing the stored value throws, the business entry is left out and the
        // rest of the list is still built.
        try {
            if (StringUtil.greaterEqualThanZero(SPUtil.getRSBusiness(getActivity()))) {
                NewMyServiceEntity rsbServiceEntityBusiness = new NewMyServiceEntity();
                rsbServiceEntityBusiness.setImageSrc(R.mipmap.icon_rsq_business);
                rsbServiceEntityBusiness.setName(getString(R.string.rs_money_business));
                rsbServiceEntityBusiness.setBadageNumber(-1);
                rsbServiceEntityBusiness.setJumpUrl("rsbusiness");
                mWalletServiceList.add(rsbServiceEntityBusiness);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NewMyServiceEntity right = new NewMyServiceEntity();
        right.setImageSrc(R.mipmap.icon_sxq);
        right.setName(getString(R.string.sx_right));
        right.setBadageNumber(-1);
        right.setJumpUrl("rsright");
        mWalletServiceList.add(right);
        NewMyServiceEntity coupon = new NewMyServiceEntity();
        coupon.setImageSrc(R.mipmap.icon_coupon);
        coupon.setName("优惠券");
        coupon.setBadageNumber(-1);
        coupon.setJumpUrl("https://h5-main.example/webapp-h5/#/myCardZone?type=0&comeFrom=app");
        mWalletServiceList.add(coupon);
        NewMyServiceEntity storeCard = new NewMyServiceEntity();
        storeCard.setImageSrc(R.mipmap.icon_store_card);
        storeCard.setName("储值卡");
        storeCard.setBadageNumber(-1);
        storeCard.setBanlance("0");
        mWalletServiceList.add(storeCard);
        mWalletAdapter = new NewMyServiceAdapter(R.layout.item_new_my_service, mWalletServiceList);
        mWalletGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRVMyWallet.setLayoutManager(mWalletGridLayoutManager);
        mRVMyWallet.setAdapter(mWalletAdapter);
        mRVMyWallet.setNestedScrollingEnabled(false);
        mWalletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (SPUtil.isLogin(getActivity())) {
                    // The card is matched by display name rather than by index, so the check holds
                    // whether or not the business entry shifted the positions.
                    if ("储值卡".equals(mWalletServiceList.get(position).getName())) {
                        ToastUtil.showNormal(getActivity(), "余额：" + mWalletServiceList.get(position).getBanlance());
                    } else {
                        WebUtils.jumpUrl(getActivity(), mWalletServiceList.get(position).getJumpUrl(), null);
                    }
                } else {
                    WebUtils.JumpLogin(getActivity());
                    return;
                }
            }
        });
    }

    /**
     * Builds three asset entries in a four-column grid. Its click handler requires a login for
     * every entry and never reads the needLogin flag, which none of these entries set.
     */
    private void organizeAssetServiceData() {
        mAssetServiceList.clear();
        NewMyServiceEntity service = new NewMyServiceEntity();
        service.setImageSrc(R.mipmap.icon_house);
        service.setName("房产");
        service.setBadageNumber(-1);
        service.setJumpUrl(DataInterface.MY_HOUSE);
        NewMyServiceEntity registerRoom = new NewMyServiceEntity();
        registerRoom.setImageSrc(R.mipmap.icon_agreement);
        registerRoom.setName("合同");
        registerRoom.setBadageNumber(-1);
        registerRoom.setJumpUrl("https://contracts.example/sx-template/#/contract-list?comeFrom=app");
        NewMyServiceEntity myOrder = new NewMyServiceEntity();
        myOrder.setImageSrc(R.mipmap.icon_money);
        myOrder.setName("收益");
        myOrder.setBadageNumber(-1);
        myOrder.setJumpUrl("rsright");
        mAssetServiceList.add(service);
        mAssetServiceList.add(registerRoom);
        mAssetServiceList.add(myOrder);
        mAssetServiceAdapter = new NewMyServiceAdapter(R.layout.item_new_my_service, mAssetServiceList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRVMyAsset.setLayoutManager(gridLayoutManager);
        mRVMyAsset.setAdapter(mAssetServiceAdapter);
        mRVMyAsset.setNestedScrollingEnabled(false);
        mAssetServiceAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (SPUtil.isLogin(getActivity())) {
                WebUtils.jumpUrl(getActivity(), mAssetServiceList.get(i).getJumpUrl(), null);
            } else {
                WebUtils.JumpLogin(getActivity());
            }
        });
    }

    /**
     * Backing list for the community grid. doBusiness and processLoginSuccess clear it, while
     * organizePropertyService (four entries) and organizeAssetData (three entries) append to it.
     * parseHasNewIncome and parseMemberLevel find entries in it by display name. The adapter is
     * constructed over this list, and its click handler reads entries through getData().
     */
    private List<NewMyServiceEntity> mCommunityServiceList = new ArrayList<>();

    /**
     * Called once from doInit. It creates the adapter that organizePropertyService,
     * organizeAssetData and the parsers later notify.
     */
    private void organizeCommunityData() {
        mCommunityServiceAdapter = new NewMyServiceAdapter(R.layout.item_new_my_service, mCommunityServiceList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRVMyCommunity.setLayoutManager(gridLayoutManager);
        mRVMyCommunity.setAdapter(mCommunityServiceAdapter);
        mRVMyCommunity.setNestedScrollingEnabled(false);
        mCommunityServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Every community tap needs a login. Entries with needLogin set to false are still
                // gated here, because this handler does not read the flag.
                if (SPUtil.isLogin(getActivity())) {
                    WebUtils.jumpUrl(getActivity(), mCommunityServiceAdapter.getData().get(position).getJumpUrl(), null);
                } else {
                    WebUtils.JumpLogin(getActivity());
                }
            }
        });
    }

    /**
     * Appends four property-service entries without clearing first, so a second call without a
     * preceding clear would list them twice. The callers' flow clears the list in doBusiness or
     * processLoginSuccess before the owner check is requested. One entry is flagged as new through
     * setNew.
     */
    private void organizePropertyService() {
        NewMyServiceEntity payFee = new NewMyServiceEntity();
        payFee.setImageSrc(R.mipmap.icon_fee);
        payFee.setName("生活缴费");
        payFee.setBadageNumber(-1);
        payFee.setJumpUrl("https://estate.example/#/lifePayment/list?comeFrom=app");
        payFee.setNeedLogin(true);
        NewMyServiceEntity onlineRepair = new NewMyServiceEntity();
        onlineRepair.setImageSrc(R.mipmap.icon_repair);
        onlineRepair.setName("在线报修");
        onlineRepair.setBadageNumber(-1);
        onlineRepair.setJumpUrl("https://estate.example/#/onlineHouseKeeper/doorToRepair?comeFrom=app");
        onlineRepair.setNeedLogin(true);
        NewMyServiceEntity newsReport = new NewMyServiceEntity();
        newsReport.setImageSrc(R.mipmap.icon_report);
        newsReport.setName("公区报事");
        newsReport.setBadageNumber(-1);
        newsReport.setJumpUrl("https://estate.example/#/onlineHouseKeeper/publicAreaRepair?comeFrom=app");
        newsReport.setNeedLogin(false);
        NewMyServiceEntity BackHome = new NewMyServiceEntity();
        BackHome.setImageSrc(R.mipmap.perfect_back_home);
        BackHome.setName("完美回家");
        BackHome.setBadageNumber(-1);
        BackHome.setNew(true);
        BackHome.setJumpUrl("https://estate.example/#/sxServe/sxServeIndex?comeFrom=app");
        BackHome.setNeedLogin(false);
        mCommunityServiceList.add(payFee);
        mCommunityServiceList.add(onlineRepair);
        mCommunityServiceList.add(newsReport);
        mCommunityServiceList.add(BackHome);
        mCommunityServiceAdapter.notifyDataSetChanged();
    }

    /**
     * Appends three asset entries to the community list. The names "我的房产" and "我的合同" are matched
     * later by parseHasNewIncome (contains) and parseMemberLevel (startsWith), so renaming them
     * stops the new-income and renewal flags from being applied.
     */
    private void organizeAssetData() {
        NewMyServiceEntity assistService = new NewMyServiceEntity();
        assistService.setImageSrc(R.mipmap.icon_service);
        assistService.setName("预约服务");
        assistService.setBadageNumber(-1);
        assistService.setJumpUrl("https://h5-main.example/webapp-h5/#/asset/housekeeper/reservation/?comeFrom=app");
        assistService.setNeedLogin(true);
        NewMyServiceEntity myHouse = new NewMyServiceEntity();
        myHouse.setImageSrc(R.mipmap.icon_house);
        myHouse.setName("我的房产");
        myHouse.setBadageNumber(-1);
        myHouse.setNeedLogin(true);
        myHouse.setJumpUrl(DataInterface.MY_HOUSE);
        NewMyServiceEntity myAgreement = new NewMyServiceEntity();
        myAgreement.setImageSrc(R.mipmap.icon_agreement);
        myAgreement.setName("我的合同");
        myAgreement.setBadageNumber(-1);
        myAgreement.setNeedLogin(true);
        myAgreement.setJumpUrl("https://contracts.example/sx-template/#/contract-list?comeFrom=app");
        mCommunityServiceList.add(assistService);
        mCommunityServiceList.add(myHouse);
        mCommunityServiceList.add(myAgreement);
        mCommunityServiceAdapter.notifyDataSetChanged();
    }

    /**
     * Builds eight personal-service entries. The customer-service entry has no jump value and is
     * routed by name at tap time. The common-questions entry is the only one with needLogin set to
     * false, so it opens without a login.
     */
    private void organizeServiceData() {
        mPersonalServiceList.clear();
        NewMyServiceEntity contactPerson = new NewMyServiceEntity();
        contactPerson.setImageSrc(R.mipmap.icon_contact);
        contactPerson.setName("联系人");
        contactPerson.setBadageNumber(-1);
        contactPerson.setJumpUrl("https://h5-main.example/newapp/link-user-list?comeFrom=app");
        contactPerson.setNeedLogin(true);
        NewMyServiceEntity myFavorite = new NewMyServiceEntity();
        myFavorite.setImageSrc(R.mipmap.icon_collect);
        myFavorite.setName("我的收藏");
        myFavorite.setBadageNumber(-1);
        myFavorite.setJumpUrl("https://h5-main.example/newapp/collect-list?comeFrom=app");
        myFavorite.setNeedLogin(true);
        NewMyServiceEntity customerService = new NewMyServiceEntity();
        customerService.setImageSrc(R.mipmap.icon_custom_service);
        customerService.setName("客服中心");
        customerService.setBadageNumber(-1);
        customerService.setNeedLogin(true);
        NewMyServiceEntity commonQuestion = new NewMyServiceEntity();
        commonQuestion.setImageSrc(R.mipmap.icon_q_a);
        commonQuestion.setName("常见问题");
        commonQuestion.setBadageNumber(-1);
        commonQuestion.setJumpUrl("https://h5-main.example/webapp-h5/#/usualQuestion?comeFrom=app");
        commonQuestion.setNeedLogin(false);
        NewMyServiceEntity commonAddress = new NewMyServiceEntity();
        commonAddress.setImageSrc(R.mipmap.icon_address);
        commonAddress.setName("常用地址");
        commonAddress.setBadageNumber(-1);
        commonAddress.setNeedLogin(true);
        commonAddress.setJumpUrl("https://shop.example/#/address?comeFrom=app");
        NewMyServiceEntity myInvoice = new NewMyServiceEntity();
        myInvoice.setImageSrc(R.mipmap.icon_invoice);
        myInvoice.setName("发票抬头");
        myInvoice.setBadageNumber(-1);
        myInvoice.setNeedLogin(true);
        myInvoice.setJumpUrl("https://h5-main.example/newapp/bill-title?comeFrom=app");
        NewMyServiceEntity giftExchange = new NewMyServiceEntity();
        giftExchange.setImageSrc(R.mipmap.exchange_gift);
        giftExchange.setName("礼品兑换");
        giftExchange.setBadageNumber(-1);
        giftExchange.setNeedLogin(true);
        giftExchange.setJumpUrl(DataInterface.EXCHANGE_GIFT);
        NewMyServiceEntity myActivity = new NewMyServiceEntity();
        myActivity.setImageSrc(R.mipmap.icon_activity);
        myActivity.setName("我的活动");
        myActivity.setBadageNumber(-1);
        myActivity.setNeedLogin(true);
        myActivity.setJumpUrl("myActivity");
        mPersonalServiceList.add(contactPerson);
        mPersonalServiceList.add(myFavorite);
        mPersonalServiceList.add(customerService);
        mPersonalServiceList.add(commonQuestion);
        mPersonalServiceList.add(commonAddress);
        mPersonalServiceList.add(myInvoice);
        mPersonalServiceList.add(giftExchange);
        mPersonalServiceList.add(myActivity);
        mPersonalServiceAdapter = new NewMyServiceAdapter(R.layout.item_new_my_service, mPersonalServiceList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRVMyService.setLayoutManager(gridLayoutManager);
        mRVMyService.setAdapter(mPersonalServiceAdapter);
        mRVMyService.setNestedScrollingEnabled(false);
        mPersonalServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (mPersonalServiceList.get(position).isNeedLogin()) {
                    if (SPUtil.isLogin(getActivity())) {
                        // Compared by display name, so renaming the entry sends it down the
                        // generic jump path with a null jump value.
                        if (mPersonalServiceList.get(position).getName().equals("客服中心")){
                            goToCustomService();
                        }else{
                            WebUtils.jumpUrl(getActivity(), mPersonalServiceList.get(position).getJumpUrl(), null);
                        }
                    } else {
                        WebUtils.JumpLogin(getActivity());
                    }
                }else{
                    WebUtils.jumpUrl(getActivity(), mPersonalServiceList.get(position).getJumpUrl(), null);
                }
            }
        });
    }

    /**
     * Checks the login state again and opens the login screen when it is false.
     */
    private void goToCustomService() {
        if (!SPUtil.isLogin(getActivity())){
            WebUtils.JumpLogin(getActivity());
        }
    }

    /**
     * Header and title-bar ids that share a label share a case, so the expanded and collapsed bars
     * behave the same. The one-key-join image opens its page directly, without a login check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_new_my_content_ll_my_asset_more:
                goToAsset();
                break;
            case R.id.frag_new_my_content_ll_my_order_more:
                goToAllOrder();
                break;
            // Both the rights background and the more-rights button open the member center, as
            // does the personal-info row below.
            case R.id.frag_new_my_header_rl_background:
            case R.id.frag_new_my_header_rl_more_right:
                goToMemberCenter();
                break;
            case R.id.frag_new_my_rl_information:
                goToMemberCenter();
                break;
            case R.id.frag_new_my_iv_employee_exclusive:
                goToEmployeeExclusive();
                break;
            case R.id.frag_new_my_iv_title_image:
            case R.id.frag_new_my_iv_image_view:
                goToPersonInfo();
                break;
            case R.id.frag_new_my_iv_title_info:
            case R.id.frag_new_my_iv_information:
                goToMyInformation();
                break;
            case R.id.frag_new_my_iv_one_key_join:
                WebUtils.jumpUrl(getActivity(), "https://contracts.example/sx-template/#/join-team?from=singlemessage&comeFrom=app", null);
                break;
            case R.id.frag_new_my_iv_title_setting:
            case R.id.frag_new_my_iv_setting:
                goToSetting();
                break;
            case R.id.frag_new_my_tv_login_or_register:
                goToLogin();
                break;
        }
    }

    private void goToAsset(){
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), DataInterface.MY_ASSETS_URL,null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    /**
     * Clears mIsNoticeLoginSuccess so that on return onResume dismisses any open level-update
     * dialog. The member center opens on the tab chosen by mMemberCenterIndex, which is 0 until
     * parseMemberLevel has run.
     */
    private void goToMemberCenter(){
        if (SPUtil.isLogin(getActivity())) {
            isNeedRefresh = true;
            mIsNoticeLoginSuccess=false;
            Intent intent = new Intent(getActivity(), MemberCenterActivity.class);
            intent.putExtra("currentIndex", mMemberCenterIndex);
            startActivity(intent);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    /**
     * Unlike goToAsset, this sets isNeedRefresh whether or not the user is logged in.
     */
    private void goToAllOrder(){
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), "https://h5-main.example/newapp/order-type?comeFrom=app", null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
        isNeedRefresh = true;
    }

    private void goToPersonInfo(){
        if (SPUtil.isLogin(getActivity())) {
            isNeedRefresh = true;
            startActivity(new Intent(getActivity(), PersonInfoActivity.class));
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    private void goToEmployeeExclusive(){
        if (SPUtil.isLogin(getActivity())) {
            WebUtils.jumpUrl(getActivity(), "https://h5-main.example/newapp/employee-list?comeFrom=app", null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
        isNeedRefresh = true;
    }

    private void goToLogin(){
        WebUtils.JumpLogin(getActivity());
    }

    /**
     * Opens settings without any login check, so logged-out users reach it too.
     */
    private void goToSetting(){
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * Hides both badges straight away instead of waiting for a new unread response. It then posts
     * MessageNotice type 4 with false, the same event parseUnReadInfo posts when every message has
     * been read.
     */
    private void goToMyInformation(){
        if (SPUtil.isLogin(getActivity())) {
            mInformationBadge.hide(false);
            mTitleInformationBadge.hide(false);
            WebUtils.jumpUrl(getActivity(), "https://h5-main.example/webapp-h5/#/messageCenter?comeFrom=app", null);
            MessageNotice messageNotice = new MessageNotice(4);
            messageNotice.setData(false);
            EventBus.getDefault().post(messageNotice);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    /**
     * Builds the level-update dialog from its layout and maps memIdentity and memLevel to a ladder
     * code with getMemberLevel. For example, identity 1 with level 3 gives 13 and picks the
     * third-level image and label. An unknown ladder returns before show, leaving baseDialog built
     * but hidden. Any exception, such as a null rights list, is printed and the dialog is not
     * shown.
     */
    private void showLevelUpdate(IsLevelChangeEntity bean) {
        try {
            baseDialog = new BaseDialog(getActivity(), R.style.LevelUpdateDialog, R.layout.layout_level_update);
            ImageView serviceLevelImage = baseDialog.findViewById(R.id.level_update_service_iv_level);
            TextView serviceLevelText = baseDialog.findViewById(R.id.level_update_service_tv_level);
            ImageView closeImageView = baseDialog.findViewById(R.id.layout_level_update_iv_close);
            TextView toMemberCenterText = baseDialog.findViewById(R.id.layout_level_update_tv_member_center);
            int currentLadder = getMemberLevel(bean.getData().getMemIdentity(), bean.getData().getMemLevel());
            switch (currentLadder) {
                case MEMBER_NORMAL1:
                    serviceLevelImage.setImageResource(R.mipmap.level_update_level1);
                    serviceLevelText.setText("馨会员");
                    break;
                case MEMBER_NORMAL2:
                    serviceLevelImage.setImageResource(R.mipmap.level_update_level2);
                    serviceLevelText.setText("逸会员");
                    break;
                case MEMBER_NORMAL3:
                    serviceLevelImage.setImageResource(R.mipmap.level_update_level3);
                    serviceLevelText.setText("迪会员");
                    break;
                case MEMBER_NORMAL4:
                    serviceLevelImage.setImageResource(R.mipmap.level_update_level4);
                    serviceLevelText.setText("玺会员");
                    break;
                case MEMBER_VIP1:
                    serviceLevelImage.setImageResource(R.mipmap.level_update_vip);
                    serviceLevelText.setText("业主会员");
                    break;
                case MEMBER_VIP2:
                    serviceLevelImage.setImageResource(R.mipmap.level_update_vip);
                    serviceLevelText.setText("换住会员");
                    break;
                // getMemberLevel returns 1 for identities it does not know, and 1 is not a case
                // label here, so those users get no dialog.
                default:
                    return;
            }
            // This button does not close the dialog or change mIsNoticeLoginSuccess. Whether it
            // stays open after returning depends on that flag in onResume.
            toMemberCenterText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SPUtil.isLogin(getActivity())) {
                        Intent intent = new Intent(getActivity(), MemberCenterActivity.class);
                        intent.putExtra("currentIndex", mMemberCenterIndex);
                        startActivity(intent);
                    } else {
                        WebUtils.JumpLogin(getActivity());
                    }
                }
            });
            RecyclerView serviceRecyclerView = baseDialog.findViewById(R.id.layout_level_update_rv_service);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            serviceRecyclerView.setLayoutManager(gridLayoutManager);

            List<IsLevelChangeEntity.DataBean.UserMemberRightsDTOListBean> adapterBeanList = new ArrayList<>();
            // Takes the first six rights when there are more than six and all of them otherwise. A
            // null list throws here and ends in the catch block.
            if (bean.getData().getUserMemberRightsDTOList().size() > MAX_DIALOG_MEMBER_RIGHT) {
                for (int i = 0; i < MAX_DIALOG_MEMBER_RIGHT; i++) {
                    adapterBeanList.add(bean.getData().getUserMemberRightsDTOList().get(i));
                }
            } else {
                adapterBeanList.addAll(bean.getData().getUserMemberRightsDTOList());
            }
            LevelUpdateServiceAdapter levelUpdateServiceAdapter = new LevelUpdateServiceAdapter(R.layout.item_level_update_service, adapterBeanList);
            serviceRecyclerView.setAdapter(levelUpdateServiceAdapter);
            serviceRecyclerView.setNestedScrollingEnabled(false);
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type integer identifies which DataInterface request answered, and each case hands the
     * raw JSON to one parser. Types not listed are ignored. Each parser catches its own
     * exceptions, so a malformed response only prints a stack trace. Type 152 is also the only
     * type onError handles.
     */
    @Override
    public void onSuccess(String result, int type) {
        switch (type) {
            case 77:
                parseHaveAssets(result);
                break;
            case 25:
                parseMineInfo(result);
                break;
            case 23:
                parseUnReadInfo(result);
                break;
            case 159:
                parseLevelChange(result);
                break;
            case 152:
                parseMemberLevel(result);
                break;
            case 164:
                parseUnderWayOrderInfo(result);
                break;
            case 163:
                parseExpireInfo(result);
                break;
            case 178:
                parseCheckAsset(result);
                break;
            case 177:
                parseCheckOwner(result);
                break;
            case 204:
                parseHasNewIncome(result);
                break;

        }

    }

    /**
     * Sets the new-income flag on every community entry whose name contains "我的房产", matching the
     * server value. If the asset entries have not been appended yet, no entry matches and nothing
     * is flagged. The adapter is notified whenever errcode is 10000.
     */
    private void parseHasNewIncome(String result) {
        try {
            HasNewIncomeEntity hasNewIncomeEntity = JsonParserUtil.getSingleBean(result, HasNewIncomeEntity.class);
            if (hasNewIncomeEntity.getErrcode() == 10000) {
                for (int i = 0; i < mCommunityServiceAdapter.getData().size(); i++) {
                    if (mCommunityServiceAdapter.getData().get(i).getName().contains("我的房产")) {
                        if (hasNewIncomeEntity.getData().isHasNewIncome()){
                            mCommunityServiceAdapter.getData().get(i).setNewIncome(true);
                        }else{
                            mCommunityServiceAdapter.getData().get(i).setNewIncome(false);
                        }
                    }
                }
                mCommunityServiceAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A data value of 0 shows the community section and appends the three asset entries. Any other
     * value leaves the section visible only if it already has entries. For example, if the owner
     * check has already added four property entries, a non-zero asset result keeps the section
     * shown.
     */
    private void parseCheckAsset(String result){
        try {
            CheckAssetEntity checkAssetEntity = JsonParserUtil.getSingleBean(result, CheckAssetEntity.class);
            if (checkAssetEntity.getErrcode() == 10000){
                if (checkAssetEntity.getData()==0){
                    mRLCommunity.setVisibility(View.VISIBLE);
                    organizeAssetData();
                }else{
                    if (mCommunityServiceList.size()<=0){
                        mRLCommunity.setVisibility(View.GONE);
                    }else{
                        mRLCommunity.setVisibility(View.VISIBLE);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Mirrors parseCheckAsset. An owner result appends the four property entries and shows the
     * section. A non-owner result hides the section only when no asset entries were added before
     * it.
     */
    private void parseCheckOwner(String result){
        try {
            CheckOwnerEntity checkOwnerEntity = JsonParserUtil.getSingleBean(result, CheckOwnerEntity.class);
            if (checkOwnerEntity.getErrcode() == 10000){
                if (checkOwnerEntity.getData().isIsOwner()){
                    mRLCommunity.setVisibility(View.VISIBLE);
                    organizePropertyService();
                }else{
                    if (mCommunityServiceList.size()<=0){
                        mRLCommunity.setVisibility(View.GONE);
                    }else{
                        mRLCommunity.setVisibility(View.VISIBLE);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A non-empty order list shows the banner with a new MyBannerOrderAdapter, and the banner is
     * attached to this fragment's lifecycle. Any other outcome hides the banner: empty or null
     * data, or an errcode other than 10000. The click listener captures this response's entity, so
     * position indexes into the list that built the current banner.
     */
    private void parseUnderWayOrderInfo(final String result) {
        try {
            final UnderWayOrderEntity underWayOrderEntity = JsonParserUtil.getSingleBean(result,UnderWayOrderEntity.class);
            if (underWayOrderEntity.getErrcode() == 10000){
                if (underWayOrderEntity.getData() != null && underWayOrderEntity.getData().size()>0) {
                    mBanner.setVisibility(View.VISIBLE);
                    MyBannerOrderAdapter myBannerOrderAdapter = new MyBannerOrderAdapter(underWayOrderEntity.getData());
                    // 3*1000 gives a loop time of 3000, so the banner advances every three seconds
                    // assuming the library counts milliseconds.
                    mBanner.addBannerLifecycleObserver(this).setLoopTime(3*1000);
                    mBanner.setAdapter(myBannerOrderAdapter);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // Order type 1 opens the native detail screen with the order's fields
                            // as extras. Every other type opens the order's redirect URL.
                            if (underWayOrderEntity.getData().get(position).getOrderType() == 1){
                                Intent intent = new Intent(getActivity(), OneKeyTravelDetailActivity.class);
                                intent.putExtra("hotelId",underWayOrderEntity.getData().get(position).getHotelId());
                                intent.putExtra("hotelName",underWayOrderEntity.getData().get(position).getHotelName());
                                intent.putExtra("productName",underWayOrderEntity.getData().get(position).getProductName());
                                intent.putExtra("journeyStatusStr",underWayOrderEntity.getData().get(position).getJourneyStatusStr());
                                intent.putExtra("startDate",underWayOrderEntity.getData().get(position).getStartDate());
                                intent.putExtra("endDate",underWayOrderEntity.getData().get(position).getEndDate());
                                intent.putExtra("cityName",underWayOrderEntity.getData().get(position).getCityName());
                                intent.putExtra("phone",underWayOrderEntity.getData().get(position).getTelephone());
                                intent.putExtra("hotelReletUrl",underWayOrderEntity.getData().get(position).getHotelReletUrl());
                                startActivity(intent);
                            }else{
                                WebUtils.jumpUrl(getActivity(),underWayOrderEntity.getData().get(position).getRedirectUrl(),null);
                            }

                        }
                    });
                    mBanner.start();
                }else{
                   mBanner.setVisibility(View.GONE);
                }
            }else{
                mBanner.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Marks wallet entries as expiring when their flag is above 0. The coin entry is always at
     * index 0. The right entry sits at index 2 when the business-ticket entry occupies index 1,
     * and at index 1 otherwise. For example, with no business entry and a sxq flag of 1, index 1
     * is marked. Flags are only ever set to true here, so a mark lasts until organizeWalletData
     * rebuilds the list.
     */
    private void parseExpireInfo(String result){
        try {
            ExpireInfoEntity expireInfoEntity = JsonParserUtil.getSingleBean(result, ExpireInfoEntity.class);
            if (expireInfoEntity.getErrcode() == 10000){
                if (expireInfoEntity.getData().getRsbExpireFlag()>0){
                    mWalletServiceList.get(0).setOverDate(true);
                }
                // The business entry is detected by its name, which depends on the text of
                // R.string.rs_money_business containing "商务".
                if (mWalletServiceList.get(1).getName().contains("商务")){
                    if (expireInfoEntity.getData().getRdExpireFlag()>0){
                        mWalletServiceList.get(1).setOverDate(true);
                    }
                    if (expireInfoEntity.getData().getSxqExpireFlag()>0){
                        mWalletServiceList.get(2).setOverDate(true);
                    }
                }else{
                    if (expireInfoEntity.getData().getSxqExpireFlag()>0){
                        mWalletServiceList.get(1).setOverDate(true);
                    }
                }
                mWalletAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the dialog only when getIsAlertMem equals "Y". MessageNotice type 18 is posted right
     * after the call in every such case, even when showLevelUpdate returned early or caught an
     * exception.
     */
    private void parseLevelChange(String result) {
        try {
            IsLevelChangeEntity isLevelChangeEntity = JsonParserUtil.getSingleBean(result, IsLevelChangeEntity.class);
            if (isLevelChangeEntity.getErrcode() == 10000) {
                if ("Y".equals(isLevelChangeEntity.getData().getIsAlertMem())) {
                    showLevelUpdate(isLevelChangeEntity);
                    EventBus.getDefault().post(new MessageNotice(18));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts either fresh type-152 JSON or the cached copy from SPUtil. Nothing happens for null
     * input, an errcode other than 10000, or a ladder code outside the switch. In those cases the
     * header, the member-center index and the cache are all left unchanged. Each known ladder sets
     * its own level image, text colour, button background and arrow. The one-key-join image is
     * shown only for MEMBER_VIP1.
     */
    private void parseMemberLevel(String result) {
        if (result != null) {
            try {
                MemberRightEntity memberRightEntity = JsonParserUtil.getSingleBean(result, MemberRightEntity.class);
                if (memberRightEntity.getErrcode() == 10000) {
                    int currentLadder = getMemberLevel(memberRightEntity.getData().getMemIdentity(), memberRightEntity.getData().getMemLevel());
                    switch (currentLadder) {
                        case MEMBER_NORMAL1:
                            mIVOneKeyJoin.setVisibility(View.GONE);
                            mIVLevel.setImageResource(R.mipmap.level1_vip);
                            mTVMoreRight.setTextColor(Color.parseColor("#76563A"));
                            mRLMoreRight.setBackgroundResource(R.mipmap.level1_more_btn);
                            mIVMoreArrow.setImageResource(R.mipmap.level1_right_arrow);
                            mTVRightInfo.setTextColor(Color.parseColor("#76563A"));
                            mRLRightBackground.setBackgroundResource(R.mipmap.level1_background);
                            break;
                        case MEMBER_NORMAL2:
                            mIVOneKeyJoin.setVisibility(View.GONE);
                            mIVLevel.setImageResource(R.mipmap.level2_vip);
                            mTVMoreRight.setTextColor(Color.parseColor("#424242"));
                            mRLMoreRight.setBackgroundResource(R.mipmap.level2_more_btn);
                            mIVMoreArrow.setImageResource(R.mipmap.level2_right_arrow);
                            mTVRightInfo.setTextColor(Color.parseColor("#424242"));
                            mRLRightBackground.setBackgroundResource(R.mipmap.level2_background);
                            break;
                        case MEMBER_NORMAL3:
                            mIVOneKeyJoin.setVisibility(View.GONE);
                            mIVLevel.setImageResource(R.mipmap.level3_vip);
                            mTVMoreRight.setTextColor(Color.parseColor("#544675"));
                            mRLMoreRight.setBackgroundResource(R.mipmap.level3_more_btn);
                            mIVMoreArrow.setImageResource(R.mipmap.level3_right_arrow);
                            mTVRightInfo.setTextColor(Color.parseColor("#544675"));
                            mRLRightBackground.setBackgroundResource(R.mipmap.level3_background);
                            break;
                        case MEMBER_NORMAL4:
                            mIVOneKeyJoin.setVisibility(View.GONE);
                            mIVLevel.setImageResource(R.mipmap.level4_vip);
                            mTVMoreRight.setTextColor(Color.parseColor("#323D5C"));
                            mRLMoreRight.setBackgroundResource(R.mipmap.level4_more_btn);
                            mIVMoreArrow.setImageResource(R.mipmap.level4_right_arrow);
                            mTVRightInfo.setTextColor(Color.parseColor("#323D5C"));
                            mRLRightBackground.setBackgroundResource(R.mipmap.level4_background);
                            break;
                        case MEMBER_VIP1:
                            mIVOneKeyJoin.setVisibility(View.VISIBLE);
                            mIVLevel.setImageResource(R.mipmap.level_vip1);
                            mTVMoreRight.setTextColor(Color.parseColor("#88652D"));
                            mRLMoreRight.setBackgroundResource(R.mipmap.level_vip1_more_btn);
                            mIVMoreArrow.setImageResource(R.mipmap.level_vip1_right_arrow);
                            mTVRightInfo.setTextColor(Color.parseColor("#88652D"));
                            mRLRightBackground.setBackgroundResource(R.mipmap.level_vip1_background);
                            break;
                        case MEMBER_VIP2:
                            mIVOneKeyJoin.setVisibility(View.GONE);
                            mIVLevel.setImageResource(R.mipmap.level_vip2);
                            mTVMoreRight.setTextColor(Color.parseColor("#E9D6A7"));
                            mRLMoreRight.setBackgroundResource(R.mipmap.level_vip2_more_btn);
                            mIVMoreArrow.setImageResource(R.mipmap.level_vip2_right_arrow);
                            mTVRightInfo.setTextColor(Color.parseColor("#E9D6A7"));
                            mRLRightBackground.setBackgroundResource(R.mipmap.level_vip2_background);
                            break;
                        default:
                            return;
                    }
                    // Shared by every ladder that reached this point. A null rights description
                    // hides the text view rather than showing an empty one.
                    mTVMoreRight.setText("更多权益");
                    if (memberRightEntity.getData().getRightsDes() == null) {
                        mTVRightInfo.setVisibility(View.GONE);
                    } else {
                        mTVRightInfo.setVisibility(View.VISIBLE);
                        mTVRightInfo.setText(memberRightEntity.getData().getRightsDes());
                    }
                    mRLRightBackground.setVisibility(View.VISIBLE);
                    mIVMoreArrow.setVisibility(View.VISIBLE);
                    // Calls getCurrentIndex with the same identity and level that chose the
                    // styling, so the member center opens on the tab for this ladder.
                    mMemberCenterIndex = getCurrentIndex(memberRightEntity.getData().getMemIdentity(), memberRightEntity.getData().getMemLevel());
                    // Looks for the contract entry by name prefix and notifies the adapter once
                    // for each match.
                    for (int i = 0; i < mCommunityServiceAdapter.getData().size(); i++) {
                        if (mCommunityServiceAdapter.getItem(i).getName().startsWith("我的合同")) {
                            // A count of 2 expiring contracts sets the renewal flag. A count of 0
                            // clears it, so the flag follows every successful member-level
                            // response.
                            if (memberRightEntity.getData().getWillExpireContractCount() > 0) {
                                mCommunityServiceAdapter.getItem(i).setReNew(true);
                            } else {
                                mCommunityServiceAdapter.getItem(i).setReNew(false);
                            }
                            mCommunityServiceAdapter.notifyDataSetChanged();
                        }
                    }
                    // Saves the raw JSON so initLoginInfo and onError can replay it later.
                    // Replaying from the cache saves the same string again.
                    SPUtil.saveMemberLevel(getActivity(), result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only a failed member-rights request (type 152) is handled, by replaying the cached JSON so
     * the header keeps its last styling. All other failures leave the screen as it was.
     */
    @Override
    public void onError(Throwable ex, int type) {
        if (type == 152) {
            parseMemberLevel(SPUtil.getMemberLevel(getActivity()));
        }
    }

    @Override
    public void onCancelled(int type) {

    }

    /**
     * A read status of false shows both badges; true hides them. Either way, MessageNotice type 4
     * is posted carrying the unread flag, so other subscribers learn the same state.
     */
    private void parseUnReadInfo(String result) {
        try {
            UnReadMessageEntity unReadMessageEntity = JsonParserUtil.getSingleBean(result, UnReadMessageEntity.class);
            if (unReadMessageEntity.getErrcode() == 10000) {
                MessageNotice messageNotice = new MessageNotice(4);
                if (!unReadMessageEntity.getData().getReadStatus()) {
                    //小红点样式
                    mInformationBadge.setBadgeNumber(-1)
                            .setBadgeTextColor(Color.WHITE) //设置文本的颜色
                            .stroke(Color.WHITE, 1.0f, true)  //设置描边
                            .setBadgeGravity(Gravity.END | Gravity.TOP) //设置Badge的位置
                            .setBadgeBackgroundColor(0xFFFF0F0F)    //设置Badge的背景颜色
                            .setGravityOffset(2.0f, 2.0f, true);      //设置相对于父视图的偏移
                    // The header badge uses END gravity and this one uses RIGHT. The two differ
                    // only in right-to-left layouts.
                    mTitleInformationBadge.setBadgeNumber(-1)
                            .setBadgeTextColor(Color.WHITE) //设置文本的颜色
                            .stroke(Color.WHITE, 1.0f, true)  //设置描边
                            .setBadgeGravity(Gravity.RIGHT | Gravity.TOP) //设置Badge的位置
                            .setBadgeBackgroundColor(0xFFFF0F0F)    //设置Badge的背景颜色
                            .setGravityOffset(2.0f, 2.0f, true);
                    messageNotice.setData(true);
                } else {
                    mInformationBadge.hide(false);
                    mTitleInformationBadge.hide(false);
                    messageNotice.setData(false);
                }
                EventBus.getDefault().post(messageNotice);
            } else if (unReadMessageEntity.getErrcode() == 50001) {
                // An error code of 50001 logs the user out only when isClickAllowed() returns
                // true.
                if (isClickAllowed()) {
                    LogOutUtil.logOut(getActivity());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the card balance to the last wallet entry, assumed to be the stored-value card, and
     * shows mTVCardMember only when the balance passes greaterEqualThanZero. It inserts the
     * business-ticket entry at index 1 when one is reported but not yet listed. It then requests
     * the expiry flags and sets the order badges. For example, a hotel count of 3 and a travel
     * count of 0 give badges 3 and -1.
     */
    private void parseMineInfo(String result) {
        try {
            MineInfoEntity mineInfoEntity = JsonParserUtil.getSingleBean(result, MineInfoEntity.class);
            if (mineInfoEntity.getErrcode() == 10000) {
                if (StringUtil.greaterEqualThanZero(mineInfoEntity.getData().getCardBalance())) {
                    mWalletServiceList.get(mWalletServiceList.size() - 1).setBanlance(mineInfoEntity.getData().getCardBalance());
                    mTVCardMember.setVisibility(View.VISIBLE);
                } else {
                    mTVCardMember.setVisibility(View.GONE);
                }
                if (StringUtil.greaterEqualThanZero(mineInfoEntity.getData().getRsTicketBusi())) {
                    // Checking the name at index 1 keeps the business entry from being inserted
                    // twice across repeated mine-info responses.
                    if (!mWalletServiceList.get(1).getName().contains("商务")) {
                        NewMyServiceEntity rsbServiceEntity = new NewMyServiceEntity();
                        rsbServiceEntity.setImageSrc(R.mipmap.icon_rsq_business);
                        rsbServiceEntity.setName(getString(R.string.rs_money_business));
                        rsbServiceEntity.setBadageNumber(-1);
                        rsbServiceEntity.setJumpUrl("rsbusiness");
                        mWalletServiceList.add(1, rsbServiceEntity);
                        mWalletAdapter.notifyDataSetChanged();
                        // Persisting the value lets the next organizeWalletData include the
                        // business entry from the start.
                        SPUtil.saveRSBusiness(getActivity(), mineInfoEntity.getData().getRsTicketBusi());
                    }
                }
                // Requested only after the wallet list may have gained its business entry.
                // parseExpireInfo then sees the final positions, provided that response arrives
                // after this point.
                DataInterface.getExpireInfo(this);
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
                if (mineInfoEntity.getData().getShopOrderCount() > 0) {
                    mOrderServiceList.get(2).setBadageNumber(mineInfoEntity.getData().getShopOrderCount());
                } else {
                    mOrderServiceList.get(2).setBadageNumber(-1);
                }
                if (mineInfoEntity.getData().getHomeBackOrderCount() > 0) {
                    mOrderServiceList.get(3).setBadageNumber(mineInfoEntity.getData().getHomeBackOrderCount());
                } else {
                    mOrderServiceList.get(3).setBadageNumber(-1);
                }
                mOrderAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a page as soon as the response arrives: the assets page when data is non-null, and the
     * no-asset page otherwise. An errcode other than 10000 opens nothing.
     */
    private void parseHaveAssets(String result) {
        try {
            MyAssetsEntity myAssetsEntity = JsonParserUtil.getSingleBean(result, MyAssetsEntity.class);
            if (myAssetsEntity.getErrcode() == 10000) {
                if (myAssetsEntity.getData() != null) {
                    WebUtils.jumpUrl(getActivity(), DataInterface.MY_ASSETS_URL, null);
                } else {
                    WebUtils.jumpUrl(getActivity(), "https://h5-main.example/webapp-h5/#/noasset?comeFrom=app", null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the handlers can touch views
     * directly. Only types 0, 2, 3, 5 and 7 are handled. Types 4 and 18, which this fragment posts
     * itself, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 0:
                processLoginSuccess();
                break;
            case 3:
                processRefreshLoginInfo();
                break;
            case 2:
                // On logout the stored download-prompt flag is set to false before the views are
                // reset.
                SPUtil.saveShowDownloadMiFanApp(getActivity(),false);
                processLogoutSuccess();
                break;
            case 5:
                processUpdateUserPortrait(messageNotice);
                break;
            case 7:
                processPhoneChange();
                break;
        }
    }

    /**
     * Updates only the header name. Unlike initLoginInfo, it shows the phone number unmasked and
     * leaves mTVTitleName unchanged.
     */
    private void processPhoneChange() {
        LoginEntity loginEntity = SPUtil.getLoginInfo(getActivity());
        if (loginEntity!=null) {
            if (loginEntity.getData().getRealName() != null && !loginEntity.getData().getRealName().equals("")) {
                mTVUserName.setText(loginEntity.getData().getRealName());
            } else {
                mTVUserName.setText(loginEntity.getData().getPhone());
            }
        }
    }

    /**
     * Reloads only the header avatar. The title-bar avatar keeps its earlier image, and a null
     * param1 changes nothing.
     */
    private void processUpdateUserPortrait(MessageNotice messageNotice){
        if (messageNotice.getParam1()!=null) {
            ImageUtils.loadImageUrl(messageNotice.getParam1(),mIVHead,R.mipmap.default_head_image,R.mipmap.default_head_image);
        }
    }

    /**
     * Clears the community list before initLoginInfo and the owner and asset checks, so those
     * checks rebuild it. It sends the same requests as doBusiness except getHasNewIncome. Setting
     * mIsNoticeLoginSuccess keeps a level-update dialog raised by these responses open through the
     * next onResume.
     */
    private void processLoginSuccess() {
        mCommunityServiceList.clear();
        initLoginInfo();
        DataInterface.checkIsOwner(this);
        DataInterface.checkHasAsset(this);
        DataInterface.getUnReadMessageNum(this);
        DataInterface.getMineInfo(this);
        DataInterface.getMemberRights(this);
        mIsNoticeLoginSuccess=true;
        DataInterface.getUnderWayOrderInfo(this);
    }

    /**
     * Puts the screen back into its logged-out state. organizeWalletData and organizeOrderData
     * rebuild those grids with new adapters, which resets the badges, the card balance and the
     * expiry marks. The community list is not cleared, but its section is hidden, and the banner
     * and both message badges are hidden too.
     */
    private void processLogoutSuccess() {
        mIVHead.setVisibility(View.GONE);
        mLLMyInfo.setVisibility(View.GONE);
        mIVEmployeeExclusive.setVisibility(View.GONE);
        mTVUserName.setVisibility(View.GONE);
        mTVLoginOrRegister.setVisibility(View.VISIBLE);
        mLLLabelGroup.setVisibility(View.GONE);
        organizeWalletData();
        organizeOrderData();
        mIVOneKeyJoin.setVisibility(View.GONE);
        mRLMyAsset.setVisibility(View.GONE);
        mRLCommunity.setVisibility(View.GONE);
        mRLTopTitle.setVisibility(View.GONE);
        mIVMoreArrow.setVisibility(View.GONE);
        mRLRightBackground.setVisibility(View.GONE);
        // organizeWalletData re-adds the business entry when a stored value exists, so it is
        // removed again here. The logged-out wallet therefore always starts with the coin entry
        // followed by the right entry.
        if (mWalletServiceList.get(1).getName().contains("商务")) {
            mWalletServiceList.remove(1);
            mWalletAdapter.notifyDataSetChanged();
        }
        mBanner.setVisibility(View.GONE);
        mInformationBadge.hide(false);
        mTitleInformationBadge.hide(false);
    }

    /**
     * Re-fetches unread state, mine info and member rights, skipping the owner, asset and
     * order-banner requests.
     */
    private void processRefreshLoginInfo() {
        if (SPUtil.isLogin(getActivity())) {
            DataInterface.getUnReadMessageNum(this);
            DataInterface.getMineInfo(this);
            DataInterface.getMemberRights(this);
        }
    }

    /**
     * Every resume while logged in repeats the main refresh requests. An exception thrown while
     * sending them is printed and does not stop the dialog check below.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (SPUtil.isLogin(getActivity())) {
                //刷新用户信息
                DataInterface.getMineInfo(this);
                //刷新阅读状态（未阅、已阅）
                DataInterface.getUnReadMessageNum(this);
                //刷新会员等级权益
                DataInterface.getMemberRights(this);
                DataInterface.getUnderWayOrderInfo(this);
                DataInterface.getHasNewIncome(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Dismisses a leftover level-update dialog unless the most recent login event asked for it
        // to stay visible.
        if (baseDialog != null && baseDialog.isShowing() && !mIsNoticeLoginSuccess) {
            baseDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Maps identity and level to a member-center tab index. Normal levels 1 to 4 give 0 to 3, and
     * a normal level outside that range stays 0. MEMBER_VIP1 gives 4, MEMBER_VIP2 gives 5 and any
     * other identity gives 0. For example, identity 2 with any level returns 4.
     */
    private int getCurrentIndex(int memIdentity, int memLevel) {
        int index = 0;
        switch (memIdentity) {
            case MEMBER_NORMAL:
                switch (memLevel) {
                    case LEVEL1:
                        index = INDEX0;
                        break;
                    case LEVEL2:
                        index = INDEX1;
                        break;
                    case LEVEL3:
                        index = INDEX2;
                        break;
                    case LEVEL4:
                        index = INDEX3;
                        break;
                }
                break;
            case MEMBER_VIP1:
                index = INDEX4;
                break;
            case MEMBER_VIP2:
                index = INDEX5;
                break;
            default:
                index = INDEX0;
                break;
        }
        return index;
    }

    /**
     * Maps identity and level to a ladder code. Normal levels 2 to 4 give 12 to 14, and any other
     * normal level, including 1 or 5, gives 11. Identities 2 and 3 are returned as they are. Any
     * other identity keeps the starting value of 1, which neither showLevelUpdate nor
     * parseMemberLevel lists, so both fall into their default branch.
     */
    private int getMemberLevel(int memIdentity, int memLevel) {
        int result = 1;
        switch (memIdentity) {
            case MEMBER_NORMAL:
                switch (memLevel) {
                    case LEVEL2:
                        result = MEMBER_NORMAL2;
                        break;
                    case LEVEL3:
                        result = MEMBER_NORMAL3;
                        break;
                    case LEVEL4:
                        result = MEMBER_NORMAL4;
                        break;
                    default:
                        result = MEMBER_NORMAL1;
                        break;
                }
                break;
            case MEMBER_VIP1:
                result = MEMBER_VIP1;
                break;
            case MEMBER_VIP2:
                result = MEMBER_VIP2;
                break;
        }
        return result;
    }

}
