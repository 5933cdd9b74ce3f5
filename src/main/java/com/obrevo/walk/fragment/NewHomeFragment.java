/*
 * Builds and drives an Android home screen: it fills a banner, service grid, recommendations,
 * community card, quick-function grid, hotel, tour, mall and hot-activity sections, a live-room
 * entry, a floating ad and an unread-message badge. doInit first replays JSON cached in SPUtil so
 * the page shows content at once; doBusiness then fires the network requests, and every reply
 * returns through onSuccess or onError, which branch on the request's method code. The section
 * parsers cache fresh replies under the SP_* keys and reset the loading layout. EventBus notices,
 * a connectivity receiver and scroll and touch callbacks then keep the title bar, badges, prices
 * and floating ad up to date.
 */
package com.obrevo.walk.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravel.paylibrary.util.LogUtil;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.valravel.mycitylistlibrary.adapter.decoration.GridItemDecoration;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.BroadcastActivity;
import com.obrevo.walk.activity.HotActivityActivity;
import com.obrevo.walk.activity.HotelMainActivity;
import com.obrevo.walk.activity.HuaWeiScanActivity;
import com.obrevo.walk.activity.MoreRecommendActivity;
import com.obrevo.walk.activity.TourMainActivity;
import com.obrevo.walk.activity.ZXingActivity;
import com.obrevo.walk.adapter.CommonBannerAdapter;
import com.obrevo.walk.adapter.HomeHotActivityAdapter;
import com.obrevo.walk.adapter.HomeMallAdapter;
import com.obrevo.walk.adapter.HomeQuickFunctionAdapter;
import com.obrevo.walk.adapter.HomeRecommendAdapter;
import com.obrevo.walk.adapter.HomeServiceAdapter;
import com.obrevo.walk.entity.AppJsonEntity;
import com.obrevo.walk.entity.BannerEntity;
import com.obrevo.walk.entity.CommunityAndFunctionEntity;
import com.obrevo.walk.entity.FloatAdEntity;
import com.obrevo.walk.entity.HomeBroadcastInfoEntity;
import com.obrevo.walk.entity.HomeOneKeyCountEntity;
import com.obrevo.walk.entity.HotelMallTourRecommendEntity;
import com.obrevo.walk.entity.MainAndRecommendEntity;
import com.obrevo.walk.entity.MainRecommendEntity;
import com.obrevo.walk.entity.MemberAndDiscountEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.UnReadMessageEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationAdapterClickListener;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.receiver.NetStateReceiver;
import com.obrevo.walk.util.DataUtil;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.NetworkUtils;
import com.obrevo.walk.util.OverScrollUtils;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.SettingUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AnimationImageView;
import com.obrevo.walk.view.CustomRoundImageView;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MyScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

@ContentView(R.layout.fragment_new_home2)
public class NewHomeFragment extends BaseFragment implements HttpCenter.XCallBack, MyScrollView.OnScrollListener,
        OnAnimationViewClickListener, View.OnClickListener {


    @ViewInject(R.id.frag_new_home_scroll_view)
    private MyScrollView mScrollView;

    @ViewInject(R.id.frag_new_home_tv_app_name)
    private TextView mTVAppName;

    @ViewInject(R.id.frag_new_home_rl_title)
    private RelativeLayout mRLTopTitle;

    @ViewInject(R.id.frag_new_home_iv_swipe)
    private AnimationImageView mAIVSwipe;

    @ViewInject(R.id.frag_new_home_iv_information)
    private AnimationImageView mAIVInformation;

    @ViewInject(R.id.frag_new_home_view_line)
    private View mViewTitleUnderLine;

    @ViewInject(R.id.frag_new_home_loading_layout)
    private LoadingLayout mLoadingLayout;

    @ViewInject(R.id.frag_new_home_rl_title_content)
    private RelativeLayout mRLTitleContent;

    //--------------------------------------Banner--------------------------------------

    //Banner
    @ViewInject(R.id.frag_new_home_banner)
    private Banner mBanner;

    //--------------------------------------Service--------------------------------------

    //主服务列表
    @ViewInject(R.id.frag_new_home_rv_service)
    private RecyclerView mRVService;
    //主服务 适配器
    private HomeServiceAdapter mServiceAdapter;

    //--------------------------------------Main Recommend--------------------------------------

    //家好推荐
    @ViewInject(R.id.frag_new_home_more_recommend)
    private TextView mTVMoreRecommend;

    //精选推荐
    @ViewInject(R.id.frag_new_home_rv_recommend)
    private RecyclerView mRVRecommend;

    //家好推荐 适配器
    private HomeRecommendAdapter mHomeRecommendAdapter;

    //家好推荐 布局
    @ViewInject(R.id.frag_new_home_ll_recommend)
    private LinearLayout mLLRecommend;

    //-------------------------------------美丽社区--------------------------------------

    //美丽社区
    @ViewInject(R.id.frag_new_home_criv_beautiful_community_image)
    private CustomRoundImageView mCRIVBeautifulCommunity;

    @ViewInject(R.id.frag_new_home_tv_beautiful_community_title)
    private TextView mTVBeautifulCommunityTitle;

    //--------------------------------------hot activity--------------------------------------

    //热门活动列表
    @ViewInject(R.id.frag_home_rv_hot_activity)
    private RecyclerView mRVHotActivityList;
    //热门活动列表 适配器
    private HomeHotActivityAdapter mHomeHotActivityAdapter;
    //热门活动 布局
    @ViewInject(R.id.frag_new_home_ll_hot_activity)
    private LinearLayout mLLHotActivity;
    //更多热门活动
    @ViewInject(R.id.frag_new_home_tv_more_hot_activity)
    private TextView mTVMoreHotActivity;

    //--------------------------------------快速功能列表--------------------------------------

    //快速功能列表
    @ViewInject(R.id.frag_home_rv_quick_function)
    private RecyclerView mRVQuickFunction;
    //快速功能列表 适配器
    private HomeQuickFunctionAdapter mHomeQuickFunctionAdapter;


    //--------------------------------------酒店预定--------------------------------------

    //酒店
    @ViewInject(R.id.frag_new_home_ll_hotel)
    private LinearLayout mLLHotel;
    //更多
    @ViewInject(R.id.frag_new_home_more_hotel)
    private TextView mTVMoreHotel;
    //图片
    @ViewInject(R.id.item_new_home_hotel_iv_image)
    private ImageView mIVHotel;
    //标题
    @ViewInject(R.id.item_new_home_hotel_tv_title)
    private TextView mTVHotelName;
    //地址
    @ViewInject(R.id.item_new_home_hotel_tv_location)
    private TextView mTVLocation;
    //价格
    @ViewInject(R.id.item_new_home_hotel_tv_price)
    private TextView mTVHotelPrice;
    //酒店条目根布局
    @ViewInject(R.id.item_new_home_hotel_root)
    private RelativeLayout mRLHotel;
    //权益价
    @ViewInject(R.id.item_new_home_hotel_ll_discount_price)
    private LinearLayout mLLHotelDiscountPrice;
    //权益价格
    @ViewInject(R.id.item_new_home_hotel_tv_discount_price)
    private TextView mTVHotelDiscountPrice;
    //如意特权标识
    @ViewInject(R.id.item_new_home_hotel_rs_right)
    private ImageView mIVRSRight;

    //---------------------------------------旅游---------------------------------------

    //旅游
    @ViewInject(R.id.frag_new_home_ll_tour)
    private LinearLayout mLLTour;
    //更多
    @ViewInject(R.id.frag_new_home_more_tour)
    private TextView mTVMoreTour;
    //图片
    @ViewInject(R.id.item_new_home_tour_iv_image)
    private ImageView mIVTour;
    //标题
    @ViewInject(R.id.item_new_home_tour_tv_title)
    private TextView mTVTourName;
    //价格
    @ViewInject(R.id.item_new_home_tour_tv_price)
    private TextView mTVTourPrice;
    //最近日期
    @ViewInject(R.id.item_new_home_tour_tv_recent_date)
    private TextView mTVRecentDate;
    //旅游条目根布局
    @ViewInject(R.id.item_new_home_tour_rl_root)
    private RelativeLayout mRLTour;

    //---------------------------------------商城---------------------------------------

    //商城
    @ViewInject(R.id.frag_new_home_ll_mall)
    private LinearLayout mLLMall;
    //商城列表
    @ViewInject(R.id.frag_home_rv_mall)
    private RecyclerView mRVMall;
    //更多
    @ViewInject(R.id.frag_new_home_more_mall)
    private TextView mTVMoreMall;
    //商城 适配器
    private HomeMallAdapter mHomeMallAdapter;

    //--------------------------------------浮动广告--------------------------------------

    //右下角浮动广告
    @ViewInject(R.id.frag_new_home_iv_float_ad)
    private ImageView mIVFloatAd;
    //右下角浮动广告
    @ViewInject(R.id.frag_new_home_rl_float_ad)
    private RelativeLayout mRLFloatAd;
    //浮动广告
    private FloatAdEntity mFloatAdEntity;

    //--------------------------------------flag--------------------------------------

    //记录网络问题
    private boolean mISLoadHomeFailed;

    //屏幕高度
    private double mScreenHeight;

    /**
     * Title-bar icon backgrounds, taken from the icons' existing backgrounds so processScroll can
     * change their colour in place. The casts assume the layout gives both icons a
     * GradientDrawable background.
     */
    private GradientDrawable mInformationBackground;

    private GradientDrawable mSwipeBackground;

    //直播入口背景
    @ViewInject(R.id.frag_new_home_tv_broadcast_rl_background)
    private RelativeLayout mRLBroadcastBackground;
    //直播入口背景动画
    @ViewInject(R.id.frag_new_home_ll_broadcast_animation)
    private LinearLayout mLLBroadcastAnimation;
    //直播入口图片
    @ViewInject(R.id.frag_new_home_iv_broadcast_image)
    private CustomRoundImageView mIVBroadcastImage;
    //直播间关注人数
    @ViewInject(R.id.frag_new_home_tv_follow_count)
    private TextView mTVFollowCount;
    //直播间主题消息
    @ViewInject(R.id.frag_new_home_tv_broadcast_theme)
    private TextView mTVBroadcastTheme;

    /**
     * Latch for the floating ad's slide-out: hideFloatAd sets it and skips while it is set, and
     * only showFloatAd clears it, so each scroll burst starts a single slide-out.
     */
    private boolean isAnimating;

    /**
     * Member rights value, set only when the member request succeeds. parseHotel checks it for
     * null to choose the discounted or the plain price layout.
     */
    private String mDiscount;
    /**
     * Last hotel price from parseHotel, kept so the logout notice can rebuild the plain price text
     * without a new request.
     */
    private String mHotelPrice;
    //网络状态监听广播
    private NetStateReceiver mNetworkChangeReceiver;
    /**
     * Filter for the connectivity broadcast, filled and registered in initNetStateListener. The
     * receiver is unregistered in onDestroy.
     */
    private IntentFilter mIntentFilter;

    /**
     * SharedPreferences keys under which the last good JSON reply of each section is saved.
     * initLoadLastData and the offline branch of onError read them back.
     */
    private static final String SP_HOME_BANNER = "home_banner";
    private static final String SP_MAIN_RECOMMEND = "main_recommend";
    private static final String SP_PRODUCT_RECOMMEND = "product_recommend";
    private static final String SP_BUTTON_COMMUNITY = "button_community";

    /**
     * Remote app configuration, loaded lazily from SPUtil on the first scan. Its scan-code flag
     * chooses the scanner activity.
     */
    private AppJsonEntity mAppJsonEntity;

    /**
     * Badge bound to the message icon in initInfoNum. Both parseUnReadMessage and syncInfo show or
     * hide it.
     */
    private Badge mInformationBadge;

    /**
     * Order matters here: cached data is parsed before the listeners are set, and initBackground
     * must run before any scroll event, because processScroll uses both background drawables
     * without checking them for null. EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void doInit() {
        initLoadLastData();
        initInfoNum();
        initBackground();
        initEventBus();
        initListener();
        initScreen();
        initLoadingLayout();
        initNetStateListener();
        initNotch();
        OverScrollUtils.supportRebound(mScrollView);
        initBroadcastBackground();
    }

    /**
     * Starting state of the live-room entry: no pulse animation, no follower count and a disabled
     * image. parseBroadcastInfo enables it only after a successful reply that carries data.
     */
    private void initBroadcastBackground() {
        mRLBroadcastBackground.setBackgroundResource(R.mipmap.broadcast_entry_background);
        mLLBroadcastAnimation.setVisibility(View.GONE);
        mIVBroadcastImage.setEnabled(false);
        mIVBroadcastImage.setClickable(false);
        mTVFollowCount.setVisibility(View.GONE);
    }

    /**
     * Moves the title content below the display cutout. With a notch, the top margin becomes the
     * bottom edge of each cutout rect in turn, so the last rect in the list wins. Without a notch,
     * a fixed 28dp margin is used.
     */
    private void initNotch() {
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRLTitleContent.getLayoutParams();
                        params.topMargin = rect.bottom;
                        mRLTitleContent.setLayoutParams(params);
                    }
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRLTitleContent.getLayoutParams();
                    params.topMargin = DensityUtil.dp2px(getContext(), 28);
                    mRLTitleContent.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Replays the cached replies so the page is filled before any request returns. parseBanner
     * runs first: when no banner is cached, it calls initFakeData, which fills the sections from
     * built-in DataUtil JSON. Any cached section parsed afterwards then replaces that built-in
     * content. The flag true stops these replays from being written back to the cache.
     */
    private void initLoadLastData() {
        parseBanner(SPUtil.getHomeData(getContext(), SP_HOME_BANNER));
        parseMainAndRecommend(SPUtil.getHomeData(getContext(), SP_MAIN_RECOMMEND), true);
        parseBeautifulCommunityAndQuickFunction(SPUtil.getHomeData(getContext(), SP_BUTTON_COMMUNITY), true);
        parseHotelMallTourRecommend(SPUtil.getHomeData(getContext(), SP_PRODUCT_RECOMMEND), true);
    }

    /**
     * The layout starts at status 0. A reload tap moves it to status 4 and repeats every request
     * in doBusiness, and each parser returns it to 0 once it has run.
     */
    private void initLoadingLayout() {
        mLoadingLayout.setStatus(0);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
    }

    /**
     * Fills the main-recommend, community/quick-function and product sections from DataUtil
     * constants. It is reached only when parseBanner receives a null result. The true flags keep
     * this data out of the cache and stop the quick-function parser from requesting the one-key
     * counts.
     */
    private void initFakeData() {
        parseMainAndRecommend(DataUtil.mainAndRecommend, true);
        parseBeautifulCommunityAndQuickFunction(DataUtil.buttonAndCommunity, true);
        parseHotelMallTourRecommend(DataUtil.productRecommend, true);
    }

    private void initScreen() {
        // Display height in pixels, the threshold in processScroll that chooses which
        // MessageNotice to post.
        mScreenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * The swipe and information icons report through onAnimationClick, and the text links, the
     * live image, the community image and the float-ad views report through onClick.
     */
    private void initListener() {
        mScrollView.setOnScrollListener(this);
        mAIVSwipe.setAnimationViewClickListener(this);
        mAIVInformation.setAnimationViewClickListener(this);
        //更多特色推荐
        mTVMoreRecommend.setOnClickListener(this);
        //更多酒店预订
        mTVMoreHotel.setOnClickListener(this);
        //更多旅游
        mTVMoreTour.setOnClickListener(this);
        //更多商城
        mTVMoreMall.setOnClickListener(this);
        //浮动广告
        mRLFloatAd.setOnClickListener(this);
        mIVFloatAd.setOnClickListener(this);

        //直播间
        mIVBroadcastImage.setOnClickListener(this);
        //美丽社区
        mCRIVBeautifulCommunity.setOnClickListener(this);

        //热门活动
        mTVMoreHotActivity.setOnClickListener(this);

    }

    /**
     * The badge view is attached to the message icon once. Later calls only change its number or
     * hide it.
     */
    private void initInfoNum() {
        mInformationBadge = new QBadgeView(getActivity()).bindTarget(mAIVInformation);
    }

    private void initBackground() {
        mInformationBackground = (GradientDrawable) mAIVInformation.getBackground();
        mSwipeBackground = (GradientDrawable) mAIVSwipe.getBackground();
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Listens for connectivity changes on the host activity. When the network returns, the whole
     * page is reloaded, but only after onError has flagged a failed load while offline.
     * Registration errors are printed and the page works without the listener.
     */
    private void initNetStateListener() {
        try {
            mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mNetworkChangeReceiver = new NetStateReceiver();
            getActivity().registerReceiver(mNetworkChangeReceiver, mIntentFilter);
            mNetworkChangeReceiver.setOnNetStateChangeListener(new NetStateReceiver.OnNetStateChangeListener() {
                @Override
                public void netAvailable() {
                    if (mISLoadHomeFailed) {
                        doBusiness();
                    }
                }

                @Override
                public void netUnAvailable() {
                    ToastUtil.showNormal(getActivity(), "网络不可用，请检查网络");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires all home requests at once, with no ordering among them, except that getMemberDiscount
     * chains the product request after the member request. Each reply comes back through onSuccess
     * or onError with its method code.
     */
    @Override
    protected void doBusiness() {

        //获取Banner
        DataInterface.getBanner(this);

        //获取直播间信息
        DataInterface.getHomeBroadcastInfo(this);

        //获取浮动广告
        DataInterface.getFloatAd(this);

        //家好推荐、快捷菜单
        DataInterface.getMainAndRecommend(this);

        //美丽社区、六大模块
        DataInterface.getBeautifulCommunityQuickFunction(this);

        //获取消息盒子未读数
        DataInterface.getUnReadMessageNum(this);

        getMemberDiscount();

    }

    /**
     * For a logged-in user, the product recommendation is requested only from
     * parseMemberAndDiscount, after mDiscount has had a chance to be set. parseHotel can then show
     * the discounted price on the first render.
     */
    private void getMemberDiscount() {
        //已登录则先获取会员权益，再获取推荐商品
        if (SPUtil.isLogin(getActivity())) {
            DataInterface.getMemberAndDiscount(this);
        } else {
            //推荐商品
            DataInterface.getHotelMallTourRecommend(this);
        }
    }

    /**
     * Routes each reply by the request's method code. The main-recommend, community and product
     * parsers get false, so a live reply is saved to the cache. Codes without a case, such as the
     * banner-click upload, are ignored.
     */
    @Override
    public void onSuccess(String result, int method) {

        switch (method) {
            //Banner
            case 2:
                parseBanner(result);
                break;
            //获取消息盒子未读数
            case 23:
                parseUnReadMessage(result);
                break;
            //获取一键出行提示数量
            case 167:
                parseOneKeyCount(result);
                break;

            //会员权益
            case 154:
                parseMemberAndDiscount(result);
                break;

            //家好推荐、快捷功能
            case 135:
                parseMainAndRecommend(result, false);
                break;

            //美丽社区、六大模块
            case 131:
                parseBeautifulCommunityAndQuickFunction(result, false);
                break;

            //获取推荐的 房源 旅游 商品
            case 132:
                parseHotelMallTourRecommend(result, false);
                break;

            //浮动广告
            case 176:
                parseFloatAd(result);
                break;

            //直播间信息
            case 181:
                parseBroadcastInfo(result);
                break;

        }

    }

    /**
     * Fills the live-room entry when errcode is 10000 and data is present; any other reply hides
     * the animation and follower count and disables the image so it can't be clicked. A missing
     * name clears the theme text, and a missing cover keeps whatever image is already shown.
     */
    private void parseBroadcastInfo(String result) {
        try {
            HomeBroadcastInfoEntity homeBroadcastInfoEntity = JsonParserUtil.getSingleBean(result, HomeBroadcastInfoEntity.class);
            if (homeBroadcastInfoEntity.getErrcode() == 10000) {
                if (homeBroadcastInfoEntity.getData() != null) {
                    // Caps the follower text: 999 gives "999 关注", while 1000 or more gives "999+
                    // 关注".
                    if (homeBroadcastInfoEntity.getData().getAttentionCount() >= 1000) {
                        mTVFollowCount.setText("999+ 关注");
                    } else {
                        mTVFollowCount.setText(homeBroadcastInfoEntity.getData().getAttentionCount() + " 关注");
                    }

                    if (homeBroadcastInfoEntity.getData().getName() != null) {
                        mTVBroadcastTheme.setText(homeBroadcastInfoEntity.getData().getName());
                    } else {
                        mTVBroadcastTheme.setText("");
                    }

                    if (homeBroadcastInfoEntity.getData().getCoverImg() != null) {
                        ImageUtils.loadImageUrl(homeBroadcastInfoEntity.getData().getCoverImg(), mIVBroadcastImage,
                                R.mipmap.default_mall, R.mipmap.default_mall);
                    }

                    mIVBroadcastImage.setEnabled(true);
                    mIVBroadcastImage.setClickable(true);
                    mLLBroadcastAnimation.setVisibility(View.VISIBLE);
                    mTVFollowCount.setVisibility(View.VISIBLE);

                } else {
                    mLLBroadcastAnimation.setVisibility(View.GONE);
                    mIVBroadcastImage.setEnabled(false);
                    mIVBroadcastImage.setClickable(false);
                    mTVFollowCount.setVisibility(View.GONE);
                }
            } else {
                mLLBroadcastAnimation.setVisibility(View.GONE);
                mIVBroadcastImage.setEnabled(false);
                mIVBroadcastImage.setClickable(false);
                mTVFollowCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the parsed entity in mFloatAdEntity, because jumpAd later reads its first item. Only
     * the first ad is shown, and the ad is hidden on an empty list or a non-10000 errcode.
     */
    private void parseFloatAd(String result) {
        try {
            mFloatAdEntity = JsonParserUtil.getSingleBean(result, FloatAdEntity.class);
            if (mFloatAdEntity.getErrcode() == 10000) {
                if (mFloatAdEntity.getData().size() > 0) {
                    mRLFloatAd.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(mFloatAdEntity.getData().get(0).getImg()).into(mIVFloatAd);
                } else {
                    mRLFloatAd.setVisibility(View.GONE);
                }
            } else {
                mRLFloatAd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes server counts into the matching quick-function buttons by functionType and redraws
     * the grid. Types not listed keep their current value. This needs mHomeQuickFunctionAdapter to
     * exist, so it works after parseQuickFunction has built the grid; otherwise the exception is
     * caught and printed.
     */
    private void parseOneKeyCount(String result) {
        try {
            HomeOneKeyCountEntity homeOneKeyCountEntity = JsonParserUtil.getSingleBean(result, HomeOneKeyCountEntity.class);
            if (homeOneKeyCountEntity.getErrcode() == 10000) {
                for (CommunityAndFunctionEntity.DataBean.BtnListBean btnListBean : mHomeQuickFunctionAdapter.getData()) {
                    switch (btnListBean.getFunctionType()) {
                        case "oneSeeHouse":
                            //oneSeeHouse（一键看房）
                            btnListBean.setRedPointNum(homeOneKeyCountEntity.getData().getSeeHouseCount());
                            break;
                        case "oneJoinTeam":
                            //oneJoinTeam（一键加入资产团队）
                            btnListBean.setRedPointNum(homeOneKeyCountEntity.getData().getAssetCount());
                            break;
                        case "oneChangeLive":
                            //oneChangeLive（一键换居）
                            btnListBean.setRedPointNum(homeOneKeyCountEntity.getData().getLiveInCount());
                            break;
                        case "oneGetHouse":
                            //oneGetHouse（一键要房）
                            btnListBean.setRedPointNum(homeOneKeyCountEntity.getData().getTakeOverHouseCount());
                            break;
                        case "oneRepair":
                            btnListBean.setRedPointNum(homeOneKeyCountEntity.getData().getDecorationCount());
                            break;
                        case "oneKeep":
                            btnListBean.setRedPointNum(homeOneKeyCountEntity.getData().getAccompanyCount());
                            break;
                    }
                }

                mHomeQuickFunctionAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the member rights on success, then asks for the product recommendation whatever the
     * errcode, so that parseHotel can price against mDiscount. With a null result, nothing further
     * is requested. Every path leaves the loading layout at status 0.
     */
    private void parseMemberAndDiscount(String result) {
        if (result != null) {
            try {
                try {
                    MemberAndDiscountEntity memberAndDiscountEntity = JsonParserUtil.getSingleBean(result, MemberAndDiscountEntity.class);
                    if (memberAndDiscountEntity.getErrcode() == 10000) {
                        mDiscount = memberAndDiscountEntity.getData().getRights();
                    }
                    //推荐商品
                    DataInterface.getHotelMallTourRecommend(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                // The outer catch only sees throwables that are not Exceptions, such as Errors. It
                // resets the loading layout and rethrows them; the same pattern appears in the
                // other parsers.
                mLoadingLayout.setStatus(0);
                throw e;
            }
        }
        mLoadingLayout.setStatus(0);
    }

    /**
     * Uses the main buttons for the service grid, then merges recommended products and special
     * topics into one flat list for the two-column grid. A non-10000 errcode hides the recommend
     * block. isFakeData true marks a cached or built-in replay, which is not saved again.
     */
    private void parseMainAndRecommend(String result, boolean isFakeData) {
        if (result != null) {
            try {
                try {
                    MainAndRecommendEntity mainAndRecommendEntity = JsonParserUtil.getSingleBean(result, MainAndRecommendEntity.class);
                    if (mainAndRecommendEntity.getErrcode() == 10000) {
                        //解析主服务
                        parseService(mainAndRecommendEntity.getData().getMainButton());
                        //获取推荐商品
                        List<MainAndRecommendEntity.DataBean.SxRecommendBean.ProductBean> product = mainAndRecommendEntity.getData().getSxRecommend().getProduct();
                        //获取专题商品
                        List<MainAndRecommendEntity.DataBean.SxRecommendBean.SpecialTopicBean> specialTopic = mainAndRecommendEntity.getData().getSxRecommend().getSpecialTopic();

                        // Products are added first and topics after, so with 3 products and 2
                        // topics, positions 0–2 are products and 3–4 are topics. The click handler
                        // in parseRecommend indexes this same list.
                        List<MainRecommendEntity> list = new ArrayList<>();
                        //解析推荐商品
                        if (product != null && product.size() > 0) {
                            for (MainAndRecommendEntity.DataBean.SxRecommendBean.ProductBean dataBean : product) {
                                MainRecommendEntity mainRecommendEntity = new MainRecommendEntity();
                                mainRecommendEntity.setAppRedirectUrl(dataBean.getAppRedirectUrl());
                                mainRecommendEntity.setCategory(dataBean.getCategory());
                                mainRecommendEntity.setId(dataBean.getId());
                                mainRecommendEntity.setImg(dataBean.getImg());
                                mainRecommendEntity.setKind(dataBean.getKind());
                                mainRecommendEntity.setName(dataBean.getName());
                                mainRecommendEntity.setPrice(dataBean.getPrice());
                                mainRecommendEntity.setProductId(dataBean.getProductId());
                                list.add(mainRecommendEntity);
                            }
                        }
                        //解析专题商品
                        if (specialTopic != null && specialTopic.size() > 0) {
                            for (MainAndRecommendEntity.DataBean.SxRecommendBean.SpecialTopicBean dataBean : specialTopic) {
                                MainRecommendEntity mainRecommendEntity = new MainRecommendEntity();
                                mainRecommendEntity.setAppRedirectUrl(dataBean.getAppRedirectUrl());
                                mainRecommendEntity.setCategory(dataBean.getCategory());
                                mainRecommendEntity.setId(dataBean.getId());
                                mainRecommendEntity.setImg(dataBean.getImg());
                                mainRecommendEntity.setKind(dataBean.getKind());
                                mainRecommendEntity.setPrice(dataBean.getPrice());
                                mainRecommendEntity.setName(dataBean.getName());
                                mainRecommendEntity.setProductId(dataBean.getProductId());
                                list.add(mainRecommendEntity);
                            }
                        }
                        //解析到适配器
                        parseRecommend(list);
                        // Only a live reply is cached; replays from SPUtil or DataUtil pass true
                        // and skip the write.
                        if (!isFakeData) {
                            SPUtil.saveHomeData(getContext(), SP_MAIN_RECOMMEND, result);
                        }
                    } else {
                        mLLRecommend.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                mLoadingLayout.setStatus(0);
                throw e;
            }
        }
        mLoadingLayout.setStatus(0);

    }

    /**
     * Hands each part of the product reply to its own parser: hotel, mall, tour and hot
     * activities. A non-10000 errcode hides the hotel, tour and mall blocks but leaves the
     * hot-activity block as it was.
     */
    private void parseHotelMallTourRecommend(String result, boolean isFakeData) {
        if (result != null) {
            try {
                try {
                    HotelMallTourRecommendEntity hotelMallTourRecommendEntity = JsonParserUtil.getSingleBean(result, HotelMallTourRecommendEntity.class);

                    if (hotelMallTourRecommendEntity.getErrcode() == 10000) {
                        //酒店推荐
                        HotelMallTourRecommendEntity.DataBean.HouseBean house = hotelMallTourRecommendEntity.getData().getHouse();
                        //商城
                        List<HotelMallTourRecommendEntity.DataBean.MallBean> mall = hotelMallTourRecommendEntity.getData().getMall();
                        //旅游
                        HotelMallTourRecommendEntity.DataBean.TravelBean travel = hotelMallTourRecommendEntity.getData().getTravel();
                        //h5报名活动
                        List<HotelMallTourRecommendEntity.DataBean.SignupActivityBean> signupActivity = hotelMallTourRecommendEntity.getData().getSignupActivity();
                        //数据
                        parseHotel(house);
                        parseMall(mall);
                        parseTour(travel);
                        parseHotActivity(signupActivity);
                        if (!isFakeData) {
                            SPUtil.saveHomeData(getContext(), SP_PRODUCT_RECOMMEND, result);
                        }
                    } else {
                        mLLHotel.setVisibility(View.GONE);
                        mLLTour.setVisibility(View.GONE);
                        mLLMall.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                mLoadingLayout.setStatus(0);
                throw e;
            }
        }
        mLoadingLayout.setStatus(0);
    }

    //处理热门活动数据
    private void parseHotActivity(List<HotelMallTourRecommendEntity.DataBean.SignupActivityBean> signupActivity) {

        // Shows the horizontal hot-activity list and opens an item's H5 detail URL on tap. A null
        // or empty list hides the block. A new adapter is built on every call, so the click
        // handler always reads the latest list.
        if (signupActivity != null && signupActivity.size() > 0) {
            mLLHotActivity.setVisibility(View.VISIBLE);
            mHomeHotActivityAdapter = new HomeHotActivityAdapter(R.layout.item_hot_activity_list_layout, signupActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRVHotActivityList.setLayoutManager(layoutManager);
            mRVHotActivityList.setAdapter(mHomeHotActivityAdapter);
            mHomeHotActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUtils.jumpUrl(getActivity(), mHomeHotActivityAdapter.getData().get(position).getH5DetailUrl(), null);
                }
            });

        } else {
            mLLHotActivity.setVisibility(View.GONE);
        }

    }

    //处理酒店推荐数据
    private void parseHotel(HotelMallTourRecommendEntity.DataBean.HouseBean houseBean) {
        // Fills the single hotel card. The rights badge shows when getIsRsRights() is 0. When
        // mDiscount is set, the original price is struck through in grey and the discounted amount
        // from StringUtil.getDiscountAmount is shown beside it; otherwise, the orange "from" price
        // appears with no strike-through. A null bean hides the hotel block.
        if (houseBean != null) {
            ImageUtils.loadImageUrl(houseBean.getImg(), mIVHotel, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
            mHotelPrice = houseBean.getPrice();
            if (houseBean.getIsRsRights() == 0) {
                //如意特权显示
                mIVRSRight.setVisibility(View.VISIBLE);
            } else {
                mIVRSRight.setVisibility(View.GONE);
            }
            mTVHotelName.setText(houseBean.getName());
            mTVLocation.setText(houseBean.getAddress());

            mRLHotel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebUtils.jumpUrl(getActivity(), houseBean.getAppRedirectUrl(), null);
                }
            });

            // The plain branch clears only the strike-through bit with & ~, keeping the other
            // paint flags, so the card can switch back and forth between layouts without losing
            // its text style.
            if (mDiscount != null) {
                mTVHotelPrice.setText("原价:¥" + mHotelPrice);
                mTVHotelPrice.setVisibility(View.VISIBLE);
                mTVHotelPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTVHotelPrice.setTextColor(Color.parseColor("#ffb1b1b1"));

                mLLHotelDiscountPrice.setVisibility(View.VISIBLE);
                mTVHotelDiscountPrice.setText("¥" + StringUtil.getDiscountAmount(mDiscount, mHotelPrice));
            } else {
                mLLHotelDiscountPrice.setVisibility(View.GONE);
                mTVHotelPrice.setVisibility(View.VISIBLE);
                mTVHotelPrice.setPaintFlags(mTVHotelPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                mTVHotelPrice.setTextColor(Color.parseColor("#ffff6b12"));
                mTVHotelPrice.setText("¥" + mHotelPrice + "起");
            }

        } else {
            mLLHotel.setVisibility(View.GONE);
        }
    }

    //处理旅游推荐数据
    private void parseTour(HotelMallTourRecommendEntity.DataBean.TravelBean travelBean) {
        // Fills the single tour card with its image, name, "from" price and nearest date, and
        // opens its redirect URL on tap. A null bean hides the tour block.
        if (travelBean != null) {
            ImageUtils.loadImageUrl(travelBean.getImg(), mIVTour, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
            mTVTourName.setText(travelBean.getName());
            mTVTourPrice.setText("¥" + travelBean.getPrice() + "起");
            mTVRecentDate.setText(travelBean.getTravelDate());

            mRLTour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebUtils.jumpUrl(getActivity(), travelBean.getAppRedirectUrl(), null);
                }
            });

        } else {
            mLLTour.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the first community entry for the community card and builds the quick-function grid
     * from the button list. A non-10000 errcode hides only the quick-function grid. A live reply
     * is cached under SP_BUTTON_COMMUNITY.
     */
    private void parseBeautifulCommunityAndQuickFunction(String result, boolean isFakeData) {
        if (result != null) {
            try {
                try {
                    CommunityAndFunctionEntity communityAndFunctionEntity = JsonParserUtil.getSingleBean(result, CommunityAndFunctionEntity.class);
                    if (communityAndFunctionEntity.getErrcode() == 10000) {
                        //解析美丽社区
                        parseBeautifulCommunity(communityAndFunctionEntity.getData().getCommunityList(), isFakeData);
                        //解析快捷功能
                        parseQuickFunction(communityAndFunctionEntity.getData().getBtnList(), isFakeData);
                        if (!isFakeData) {
                            SPUtil.saveHomeData(getContext(), SP_BUTTON_COMMUNITY, result);
                        }
                    } else {
                        mRVQuickFunction.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                mLoadingLayout.setStatus(0);
                throw e;
            }
        }
        mLoadingLayout.setStatus(0);

    }

    @Override
    public void onError(Throwable ex, int method) {
        // When offline, the page is flagged as failed so the connectivity receiver reloads it, and
        // the failed section is redrawn from its cached reply. These calls pass false, so that
        // reply is written back under the same key, and a logged-in quick-function replay also
        // requests the one-key counts. When online, only failures of the three main sections set
        // the error status; other failures are ignored.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            //无网络
            mLoadingLayout.setStatus(3);
            mISLoadHomeFailed = true;
            switch (method) {
                //Banner
                case 2:
                    parseBanner(SPUtil.getHomeData(getContext(), SP_HOME_BANNER));
                    break;
                //家好推荐、快捷功能
                case 135:
                    parseMainAndRecommend(SPUtil.getHomeData(getContext(), SP_MAIN_RECOMMEND), false);
                    break;
                //美丽社区、六大模块
                case 131:
                    parseBeautifulCommunityAndQuickFunction(SPUtil.getHomeData(getContext(), SP_BUTTON_COMMUNITY), false);
                    break;
                //获取推荐的 房源 旅游 商品
                case 132:
                    parseHotelMallTourRecommend(SPUtil.getHomeData(getContext(), SP_PRODUCT_RECOMMEND), false);
                    break;
            }
        } else {
            switch (method) {
                //家好推荐、快捷功能
                case 135:
                    //美丽社区、六大模块
                case 131:
                    //获取推荐的 房源 旅游 商品
                case 132:
                    mLoadingLayout.setStatus(2);
                    break;
            }
        }
    }

    @Override
    public void onCancelled(int method) {

    }

    /**
     * Scanning needs a login; without one, the login page opens. On Android 6.0 and later, the
     * camera permission is requested first, and a denial opens a dialog that leads to the app
     * settings.
     */
    private void swipePay() {
        if (SPUtil.isLogin(getActivity())) {
            try {
                //Android 6.0 及以上需要动态申请权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LCPermissionUtils.requestPermissions(getActivity(), 0,
                            new String[]{Manifest.permission.CAMERA},
                            new LCPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    startSwipeQrCode();
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                    showDeniedPermission(getActivity(), "相机", "扫码功能");
                                }
                            });
                } else {
                    startSwipeQrCode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    /**
     * Reads the app configuration once and keeps it in mAppJsonEntity. When getScanCode() is 1,
     * the HuaWeiScanActivity scanner opens; in every other case, including a missing
     * configuration, ZXingActivity opens.
     */
    private void startSwipeQrCode() {
        if (mAppJsonEntity == null) {
            mAppJsonEntity = SPUtil.getAppJson(getActivity());
        }

        if (mAppJsonEntity == null) {
            Intent it = new Intent(getActivity(), ZXingActivity.class);
            startActivity(it);
        } else {
            if (mAppJsonEntity.getScanCode() == 1) {
                Intent it = new Intent(getActivity(), HuaWeiScanActivity.class);
                startActivity(it);
            } else {
                Intent it = new Intent(getActivity(), ZXingActivity.class);
                startActivity(it);
            }
        }

    }

    /**
     * The dialog can't be dismissed by tapping outside or pressing back, so the user must pick one
     * of the two buttons. If the settings screen can't be opened, a toast asks the user to change
     * the permission by hand.
     */
    private void showDeniedPermission(Context context, String permission, String func) {
        try {
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\"" + permission + "\"权限，" + func + "无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .negativeText("暂不设置")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                SettingUtil.startAppSettings(getActivity());
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showInfo(context, "无法自动跳转，请手动设置");
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the banner from the reply: 5-second loop, centred circle indicator, and lifecycle
     * tied to this fragment. A null result fills the other sections from built-in data instead. A
     * banner reply with errcode 10000 is always cached, including a cached replay, and the finally
     * block resets the loading layout whatever happened.
     */
    private void parseBanner(String result) {
        try {
            if (result != null) {
                BannerEntity bannerEntity = JsonParserUtil.getSingleBean(result, BannerEntity.class);
                if (bannerEntity.getErrcode() == 10000) {

                    CommonBannerAdapter adapter = new CommonBannerAdapter(bannerEntity.getData());
                    mBanner.addBannerLifecycleObserver(NewHomeFragment.this)//添加生命周期观察者
                            .setLoopTime(5000)
                            //指示器居中
                            .setIndicatorGravity(1)
                            .setIndicator(new CircleIndicator(getActivity()), true);
                    mBanner.setAdapter(adapter);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            //判断是否为小程序
                            if (bannerEntity.getData().get(position).getMiniprogramUserName() != null) {
                                // A banner item with a mini-program user name opens that mini
                                // program with its src. Other items open src as a web page,
                                // passing the item's hasHeader value in a header map. In both
                                // cases the click is then reported with the item's id.
                                WebUtils.openMiniProgram(getActivity(), bannerEntity.getData().get(position).getMiniprogramUserName(), bannerEntity.getData().get(position).getSrc());
                            } else {
                                HashMap<String, String> header = new HashMap<>();
                                header.put("hasHeader", bannerEntity.getData().get(position).getHasHeader());
                                WebUtils.jumpUrl(getActivity(), bannerEntity.getData().get(position).getSrc(), header);
                            }

                            DataInterface.uploadBannerClickEvent(NewHomeFragment.this,
                                    bannerEntity.getData().get(position).getId());
                        }
                    });
                    mBanner.start();
                    SPUtil.saveHomeData(getActivity(), SP_HOME_BANNER, result);
                }
            } else {
                initFakeData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLoadingLayout.setStatus(0);
        }
    }


    /**
     * Builds the four-column main-service grid. The grid has a fixed size and doesn't nest-scroll,
     * so the outer scroll view handles all scrolling. A null or empty list leaves the grid as it
     * was, and the loading layout is reset in finally.
     */
    private void parseService(List<MainAndRecommendEntity.DataBean.MainButtonBean> dataList) {
        try {
            if (dataList != null && dataList.size() > 0) {
                mServiceAdapter = new HomeServiceAdapter(R.layout.item_content_service, dataList);
                mRVService.setHasFixedSize(true);
                mRVService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                mRVService.setNestedScrollingEnabled(false);
                mServiceAdapter.setOnAnimationAdapterClickListener(new OnAnimationAdapterClickListener() {
                    @Override
                    public void onAnimationClick(BaseQuickAdapter adapter, View view, int position) {
                        WebUtils.jumpUrl(getActivity(), dataList.get(position).getAccessUrlNew(), null);
                    }
                });
                mRVService.setAdapter(mServiceAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLoadingLayout.setStatus(0);
        }
    }


    /**
     * Two-column grid of the merged recommend list. An empty list hides the whole recommend block.
     */
    private void parseRecommend(List<MainRecommendEntity> dataList) {
        if (dataList != null && dataList.size() > 0) {
            mHomeRecommendAdapter = new HomeRecommendAdapter(R.layout.item_new_home_recommend, dataList);
            mRVRecommend.setHasFixedSize(true);
            mRVRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mRVRecommend.setNestedScrollingEnabled(false);
            mHomeRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUtils.jumpUrl(getActivity(), dataList.get(position).getAppRedirectUrl(), null);
                }
            });
            mRVRecommend.setAdapter(mHomeRecommendAdapter);
        } else {
            mLLRecommend.setVisibility(View.GONE);
        }
    }

    private void parseBeautifulCommunity(List<CommunityAndFunctionEntity.DataBean.CommunityListBean> list, boolean isFakeData) {
        if (list != null && list.size() > 0) {
            ImageUtils.loadImageUrl(list.get(0).getPicOssPath(), mCRIVBeautifulCommunity,
                    R.mipmap.default_mall, R.mipmap.default_mall);
            mTVBeautifulCommunityTitle.setText(list.get(0).getRegionName());
            mCRIVBeautifulCommunity.setEnabled(true);
            mCRIVBeautifulCommunity.setClickable(true);
        } else {
            mCRIVBeautifulCommunity.setEnabled(false);
            mCRIVBeautifulCommunity.setClickable(false);
        }
    }

    /**
     * Builds the three-column quick-function grid. A tap on the "accompany-travel" entry asks for
     * login when signed out, and every other entry opens its URL directly. For a logged-in user
     * with live data, the one-key counts (code 167) are requested once the grid exists, and
     * parseOneKeyCount writes them into this adapter's items.
     */
    private void parseQuickFunction(List<CommunityAndFunctionEntity.DataBean.BtnListBean> dataList, boolean isFakeData) {
        if (dataList != null && dataList.size() > 0) {
            mHomeQuickFunctionAdapter = new HomeQuickFunctionAdapter(R.layout.item_new_home_quick_function, dataList);
            mRVQuickFunction.setHasFixedSize(true);
            mRVQuickFunction.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mRVQuickFunction.setNestedScrollingEnabled(false);
            mRVQuickFunction.addItemDecoration(new GridItemDecoration(3, 1));
            mRVQuickFunction.setAdapter(mHomeQuickFunctionAdapter);

            mHomeQuickFunctionAdapter.setOnAnimationAdapterClickListener(new OnAnimationAdapterClickListener() {
                @Override
                public void onAnimationClick(BaseQuickAdapter adapter, View view, int position) {

                    if (dataList.get(position).getAccessUrlNew() != null && dataList.get(position).getAccessUrlNew().equals("accompany-travel")) {
                        if (SPUtil.isLogin(getActivity())) {
                            WebUtils.jumpUrl(getActivity(), dataList.get(position).getAccessUrlNew(), null);
                        } else {
                            WebUtils.JumpLogin(getActivity());
                        }
                    } else {
                        WebUtils.jumpUrl(getActivity(), dataList.get(position).getAccessUrlNew(), null);
                    }
                }
            });

            if (SPUtil.isLogin(getContext()) && !isFakeData) {
                //如果登录，获取数字
                DataInterface.getHomeOneKeyTravelAlert(this);
            }

        } else {
            mRVQuickFunction.setVisibility(View.GONE);
        }
    }

    /**
     * Horizontal mall list; a tap opens the item's redirect URL. A null or empty list hides the
     * mall block.
     */
    private void parseMall(List<HotelMallTourRecommendEntity.DataBean.MallBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            mHomeMallAdapter = new HomeMallAdapter(R.layout.item_new_home_mall, dataList);
            mRVMall.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRVMall.setLayoutManager(layoutManager);
            mRVMall.setNestedScrollingEnabled(false);
            mRVMall.setAdapter(mHomeMallAdapter);
            mHomeMallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUtils.jumpUrl(getActivity(), dataList.get(position).getAppRedirectUrl(), null);
                }
            });
        } else {
            mLLMall.setVisibility(View.GONE);
        }
    }

    /**
     * When the reply succeeds and readStatus is false, the message icon gets the badge; a negative
     * number in QBadgeView draws a plain dot with no count. When readStatus is true, the badge is
     * hidden. Any other errcode leaves the badge as it was.
     */
    private void parseUnReadMessage(String result) {
        if (result != null) {
            try {
                try {
                    UnReadMessageEntity unReadMessageEntity = JsonParserUtil.getSingleBean(result, UnReadMessageEntity.class);
                    if (unReadMessageEntity.getErrcode() == 10000) {
                        if (!unReadMessageEntity.getData().getReadStatus()) {
                            mInformationBadge.setBadgeNumber(-1)
                                    .setBadgeTextColor(Color.WHITE)
                                    .stroke(Color.WHITE, 1, true)
                                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                                    .setBadgeBackgroundColor(0xffff0f0f)
                                    .setGravityOffset(2, 5, true);
                        } else {
                            mInformationBadge.hide(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                mLoadingLayout.setStatus(0);
                throw e;
            }
        }
        mLoadingLayout.setStatus(0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in doInit: the EventBus subscriber, the permission helper
        // and the connectivity receiver on the host activity. It also stops the scroll timer so it
        // can't show the ad after the fragment is gone.
        EventBus.getDefault().unregister(this);
        LCPermissionUtils.onDestroy();
        if (mNetworkChangeReceiver != null) {
            getActivity().unregisterReceiver(mNetworkChangeReceiver);
        }
        if (scrollCountTimer != null) {
            scrollCountTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Values for currentState: set to SCROLL while a finger is down, and back to IDLE when the
     * scroll timer finishes.
     */
    private static final int SCROLL_STATE_IDLE = 1;
    private static final int SCROLL_STATE_SCROLL = 2;

    @Override
    public void scroll(int x, int y, int oldx, int oldy) {
        processScroll(y);
    }

    /**
     * Fades the title bar in over the first 320px of scroll and fades the icon backgrounds out.
     * The scroll position also decides which MessageNotice is posted, and every call restarts the
     * float-ad idle timer.
     */
    private void processScroll(int y) {
        // Maps the scroll offset onto 0–255. For example, y=160 gives 127; then 125−127 is below
        // zero, so the icon background alpha becomes 0.
        int alpha = (int) (1.0f * y / 320 * 255);
        // From y=314 on (314/320·255 rounds down to 250), the bar is drawn almost opaque with dark
        // icons, transparent icon backgrounds and a grey underline.
        if (alpha >= 250) {
            mTVAppName.setTextColor(Color.argb(250, 51, 51, 51));
            mRLTopTitle.setBackgroundColor(Color.argb(250, 254, 254, 254));
            mSwipeBackground.setColor(Color.argb(0, 51, 51, 51));
            mInformationBackground.setColor(Color.argb(0, 51, 51, 51));
            mAIVSwipe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_swipe));
            mAIVInformation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_information));
            mViewTitleUnderLine.setBackgroundColor(Color.argb(180, 210, 210, 210));
        } else {
            // Offsets under 70, including negative ones, give an alpha below 55 and are snapped to
            // 0. y=69 gives 54 and becomes 0, while y=70 gives 55 and stays, so the bar appears
            // from about 55 instead of fading in from nothing.
            if (alpha < 55) {
                alpha = 0;
            }
            mTVAppName.setTextColor(Color.argb(alpha, 51, 51, 51));
            mRLTopTitle.setBackgroundColor(Color.argb(alpha, 254, 254, 254));
            // The icon background alpha runs opposite to the bar, clamped at 0. At y=40 the alpha
            // snaps to 0, so the backgrounds are at 125 over a transparent bar with white-line
            // icons.
            mSwipeBackground.setColor(Color.argb(125 - alpha < 0 ? 0 : 125 - alpha, 51, 51, 51));
            mInformationBackground.setColor(Color.argb(125 - alpha < 0 ? 0 : 125 - alpha, 51, 51, 51));
            mViewTitleUnderLine.setBackgroundColor(Color.argb(alpha, 239, 239, 239));
            mAIVSwipe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_swipe_white_line));
            mAIVInformation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_information_white_line));
        }

        //滚动未超过一屏与超过一屏时发送不同的通知
        if (y <= mScreenHeight) {
            // Posts type 15 while the offset is within one screen height and type 14 beyond it, on
            // every scroll event, for whichever subscriber handles them.
            EventBus.getDefault().post(new MessageNotice(15));
        } else {
            EventBus.getDefault().post(new MessageNotice(14));
        }

        processScrollState();
    }

    /**
     * True while a finger is on the scroll view, as reported by onTouch. While it is true, scroll
     * events don't restart the idle timer.
     */
    boolean isDragState = false;

    /**
     * Each scroll event outside a drag hides the ad and restarts the 100ms timer. The ad therefore
     * comes back 100ms after the last scroll event of a fling.
     */
    private void processScrollState() {
        if (isDragState) {
            return;
        }
        scrollCountTimer.cancel();
        hideFloatAd();
        scrollCountTimer.start();
    }


    /**
     * Slides the floating ad 48dp to the right over 500ms. The isAnimating latch stops repeated
     * scroll events from starting the slide again before showFloatAd has run.
     */
    private void hideFloatAd() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        ObjectAnimator translationRight = ObjectAnimator.ofFloat(mRLFloatAd, "translationX", 0, DensityUtil.dip2px(getContext(), 48));
        translationRight.setDuration(500);
        //防止出现动画冲突现象
        if (!translationRight.isRunning()) {
            translationRight.start();
        }
    }

    /**
     * Slides the ad back from 48dp to its place and clears the latch, so the next scroll can hide
     * it again.
     */
    private void showFloatAd() {
        isAnimating = false;
        ObjectAnimator translationRight = ObjectAnimator.ofFloat(mRLFloatAd, "translationX", DensityUtil.dip2px(getContext(), 48), 0);
        translationRight.setDuration(500);
        //防止出现动画冲突现象
        if (!translationRight.isRunning()) {
            translationRight.start();
        }

    }

    int currentState = SCROLL_STATE_IDLE;

    /**
     * Pressing stops the timer and marks the state as scrolling. Lifting restarts the timer, so
     * with no fling following, the ad reappears 100ms after release.
     */
    @Override
    public void onTouch(boolean ifTouch) {
        isDragState = ifTouch;
        if (ifTouch) {
            scrollCountTimer.cancel();
            currentState = SCROLL_STATE_SCROLL;
        } else {
            scrollCountTimer.start();
        }
    }

    /**
     * 100ms countdown whose finish sets the idle state and shows the floating ad. It is created
     * with the fragment instance, so it exists before any scroll callback and before onDestroy
     * cancels it. Restarting it after cancel begins a new 100ms period.
     */
    private CountDownTimer scrollCountTimer = new CountDownTimer(100, 1) {
        @Override
        public void onTick(long counter) {
        }

        @Override
        public void onFinish() {
            LogUtil.e("停止中。。。");
            currentState = SCROLL_STATE_IDLE;
            showFloatAd();
        }
    };

    /**
     * Click handler for the two animated title icons: the swipe icon starts the scan flow and the
     * information icon opens the message centre.
     */
    @Override
    public void onAnimationClick(View view) {
        switch (view.getId()) {
            case R.id.frag_new_home_iv_swipe:
                swipePay();
                break;
            case R.id.frag_new_home_iv_information:
                goToInfo();
                break;
        }
    }

    private void goToHotActivity(){
        Intent intent = new Intent(getActivity(), HotActivityActivity.class);
        startActivity(intent);
    }

    /**
     * Opening the message centre hides the badge straight away, without waiting for the server. A
     * logged-out user is sent to login and the badge stays.
     */
    private void goToInfo() {
        if (SPUtil.isLogin(getActivity())) {
            mInformationBadge.hide(false);
            WebUtils.jumpUrl(getActivity(), "https://app.example/webapp-h5/#/messageCenter?comeFrom=app", null);
        } else {
            WebUtils.JumpLogin(getActivity());
        }
    }

    /**
     * EventBus subscriber, run on the main thread so it can touch views. The cases cover the
     * logout price and count reset, a refresh of member rights and one-key counts, scrolling back
     * to the top, and the badge sync.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            //退出登录
            case 2:
                // Logout: the hotel price goes back to the plain "from" text, using the last
                // mHotelPrice, and the quick-function counts are cleared.
                SPUtil.saveShowDownloadMiFanApp(getActivity(), false);
                //恢复原价
                mLLHotelDiscountPrice.setVisibility(View.GONE);
                mTVHotelPrice.setVisibility(View.VISIBLE);
                mTVHotelPrice.setPaintFlags(mTVHotelPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                mTVHotelPrice.setTextColor(Color.parseColor("#ffff6b12"));
                mTVHotelPrice.setText("¥" + mHotelPrice + "起");
                resetSixBtn();
                break;

            //刷新会员权益及一键出行提示
            case 0:
                // The member reply again chains a product request, so the hotel card is repriced
                // after this refresh.
                DataInterface.getMemberAndDiscount(this);
                DataInterface.getHomeOneKeyTravelAlert(this);
                break;

            //回到顶部
            case 16:
                mScrollView.smoothScrollTo(0, 0);
                break;

            case 4://同步消息
                syncInfo(messageNotice);
                break;

        }
    }

    /**
     * Sets every quick-function count to null and redraws. Before the grid exists there is nothing
     * to reset, and the call does nothing.
     */
    private void resetSixBtn() {
        if (mHomeQuickFunctionAdapter != null) {
            for (CommunityAndFunctionEntity.DataBean.BtnListBean btnListBean : mHomeQuickFunctionAdapter.getData()) {
                btnListBean.setRedPointNum(null);
            }
            mHomeQuickFunctionAdapter.notifyDataSetChanged();
        }
    }

    private void syncInfo(MessageNotice messageNotice) {
        // The notice's data must be a Boolean for this cast to work. true shows the dot badge, the
        // same one parseUnReadMessage uses, and false hides it.
        boolean showBadge = (Boolean) messageNotice.getData();
        if (showBadge) {
            mInformationBadge.setBadgeNumber(-1)
                    .setBadgeTextColor(Color.WHITE)
                    .stroke(Color.WHITE, 1, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeBackgroundColor(0xffff0f0f)
                    .setGravityOffset(2, 5, true);
        } else {
            mInformationBadge.hide(false);
        }
    }

    /**
     * Routes taps on the "more" links, the community image, the live-room image and the float-ad
     * image. Some open native activities and some open web pages through WebUtils. The live and
     * community images are clickable only after their parsers have enabled them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //更多精选推荐
            case R.id.frag_new_home_more_recommend:
                Intent moreRecommendIntent = new Intent(getActivity(), MoreRecommendActivity.class);
                startActivity(moreRecommendIntent);
                break;
            //更多酒店预定
            case R.id.frag_new_home_more_hotel:
                Intent hotelMainIntent = new Intent(getActivity(), HotelMainActivity.class);
                startActivity(hotelMainIntent);
                break;
            //更多热门活动
            case R.id.frag_new_home_tv_more_hot_activity:
                goToHotActivity();
                break;
            //更多旅游
            case R.id.frag_new_home_more_tour:
                Intent tourMainIntent = new Intent(getActivity(), TourMainActivity.class);
                startActivity(tourMainIntent);
                break;
            //更多商城
            case R.id.frag_new_home_more_mall:
                WebUtils.jumpUrl(getActivity(), "https://market.example/#/?comeFrom=app", null);
                break;
            case R.id.frag_new_home_criv_beautiful_community_image:
                WebUtils.jumpUrl(getActivity(), "http://wx.app.example/template/#/area?comeFrom=app", null);
                break;

            //去直播间
            case R.id.frag_new_home_iv_broadcast_image:
                Intent intent = new Intent(getActivity(), BroadcastActivity.class);
                startActivity(intent);
                break;
            //浮动广告
            case R.id.frag_new_home_iv_float_ad:
                jumpAd();

                break;
        }

    }

    /**
     * Reads the first ad of the last parseFloatAd response. The click is reported only for a
     * non-empty src and when isRequestClickAllowed() returns true.
     */
    private void jumpAd() {
        // Indexes the first item directly, so it assumes parseFloatAd has stored a non-empty list.
        // The ad is visible, and so can be tapped, only in that case.
        HashMap<String, String> header = new HashMap<>();
        header.put("hasHeader", mFloatAdEntity.getData().get(0).getHasHeader());
        WebUtils.jumpUrl(getActivity(), mFloatAdEntity.getData().get(0).getSrc(), header);

        if (mFloatAdEntity.getData().get(0).getSrc() != null && !mFloatAdEntity.getData().get(0).getSrc().equals("") && isRequestClickAllowed()) {
            DataInterface.uploadBannerClickEvent(NewHomeFragment.this, mFloatAdEntity.getData().get(0).getId());
        }
    }

    /**
     * Every return to the page refreshes the one-key counts and the live-room card. This request
     * runs even before parseQuickFunction has built the grid; in that case parseOneKeyCount's
     * exception is caught and the counts are dropped.
     */
    @Override
    public void onResume() {
        //获取一键出行数量提示
        DataInterface.getHomeOneKeyTravelAlert(NewHomeFragment.this);
        //获取直播间信息
        DataInterface.getHomeBroadcastInfo(this);
        super.onResume();
    }

}
