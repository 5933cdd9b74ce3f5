/*
 * Builds the app's home screen: a banner carousel, a grid of service shortcuts, two zone entrance
 * labels, three special-offer modules, a horizontal seasonal list, two claimable coupon cards, and
 * a four-tab pager whose title bar fades in as the page scrolls. doInit wires the views, listeners
 * and tab pager. doBusiness fires four requests, and their JSON replies come back through
 * onSuccess, where the request code picks the parser that fills a section and caches the raw JSON
 * in SPUtil. On onError the same parser is fed the cached JSON, and when the device is offline a
 * flag makes the connectivity receiver re-run doBusiness once the network returns. Coupon claims,
 * the message centre and the scanner require login, and the unread-message badge is driven both by
 * a request and by EventBus notices.
 */
package com.obrevo.walk.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.BeautifulSeasonAdapter;
import com.obrevo.walk.adapter.GlideImageLoader;
import com.obrevo.walk.adapter.NewMyPagerAdapter;
import com.obrevo.walk.adapter.ServiceAdapter;
import com.obrevo.walk.entity.BannerEntity;
import com.obrevo.walk.entity.CouponGetConfirmEntity;
import com.obrevo.walk.entity.DiscountCardEntity;
import com.obrevo.walk.entity.HomeElementsEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.entity.UnReadMessageEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.receiver.NetStateReceiver;
import com.obrevo.walk.user.NewLoginActivity;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.SettingUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.HeaderScrollHelper;
import com.obrevo.walk.view.HeaderViewPager;
import com.xys.libzxing.zxing.activity.NewCaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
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

@ContentView(R.layout.fragment_new_home)
public class HomeNewFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.frag_home_tv_rscoin_zone)
    private TextView mTVRscoinZone;
    @ViewInject(R.id.frag_home_ll_rscoin_area)
    private LinearLayout mLLAreaEntrance;

    @ViewInject(R.id.frag_home_tv_card_zone)
    private TextView mTVCardZone;

    @ViewInject(R.id.frag_home_banner)
    private Banner mBanner;

    /**
     * Header-plus-pager container: its scroll offset drives the title fade set up in
     * initTabLayout, and its top offset is set to the title bar height in initTopTitleHeight.
     */
    @ViewInject(R.id.fragment_new_home_sl_scrollalbe_layout)
    private HeaderViewPager mScrollableLayout;
    @ViewInject(R.id.id_stickynavlayout_indicator)
    private CommonTabLayout mCommonTabLayout;
    @ViewInject(R.id.id_stickynavlayout_viewpager)
    private ViewPager mViewPager;

    //控制顶部title透明度
    @ViewInject(R.id.frag_home_rl_title)
    private RelativeLayout mRLTopTitle;

    @ViewInject(R.id.frag_home_view_line)
    private View mViewTitleUnderLine;


    @ViewInject(R.id.frag_home_iv_swipe)
    private ImageView mIVSwipe;
    @ViewInject(R.id.frag_home_iv_information)
    private ImageView mIVInformation;

    //用于更改图标背景
    private GradientDrawable mInformationBackground, mSwipeBackground;

    // fragments
    private ArrayList<NewBaseFragment> mFragments = new ArrayList<>();


    /**
     * Both adapters are built afresh each time parseHomeElements receives a non-empty list, and
     * stay null before that.
     */
    private BeautifulSeasonAdapter mBeautifulSeasonAdapter;
    private ServiceAdapter mServiceAdapter;

    @ViewInject(R.id.frag_home_rl_beautiful_season)
    private RelativeLayout mRLBeautifulSeason;

    @ViewInject(R.id.frag_home_rv_service)
    private RecyclerView mRVService;
    @ViewInject(R.id.frag_home_rv_beautiful_season)
    private RecyclerView mRVBeautifulSeason;


    /**
     * These hold the latest server lists, and click listeners read them by position at tap time,
     * so replacing a list also changes what an existing listener opens.
     */
    private List<HomeElementsEntity.DataBean.MainFunListBean> mMainFunList = new ArrayList<>();
    private List<HomeElementsEntity.DataBean.BeautifulSeasonsListBean> mBeautifulSeasonsList = new ArrayList<>();
    private List<HomeElementsEntity.DataBean.AreaEntranceListBean> mAreaEntranceList = new ArrayList<>();
    /**
     * parseDiscountCard replaces this with the server list, and onClick reads index 0 and index 1
     * for the coupon ids, so the first two entries map to card 1 and card 2.
     */
    private List<DiscountCardEntity.DataBean.SxCouponDiscountVOListBean> mDiscountCardList = new ArrayList<>();

    @ViewInject(R.id.frag_home_header_rl_service)
    private RelativeLayout mRLService;

    @ViewInject(R.id.frag_home_header_ll_sx_special_label)
    private LinearLayout mLLSxSpecialLabel;

    @ViewInject(R.id.frag_home_header_ll_sx_special)
    private LinearLayout mLLSxSpecial;
    @ViewInject(R.id.frag_home_ll_beautiful_season_label)
    private LinearLayout mLLBeautifulSeasonLabel;

    //第一个 活动模块
    @ViewInject(R.id.frag_home_header_ll_sx_special_module1)
    private LinearLayout mLLSxSpecialModule1;
    @ViewInject(R.id.frag_home_header_tv_sx_special_module1_title)
    private TextView mTVModule1Title;
    @ViewInject(R.id.frag_home_header_tv_sx_special_module1_subtitle)
    private TextView mTVModule1Subtitle;

    @ViewInject(R.id.frag_home_header_iv_sx_special_module1_image)
    private ImageView mIVModule1Image;

    //第二个 模块
    @ViewInject(R.id.frag_home_header_ll_sx_special_module2)
    private LinearLayout mLLSxSpecialModule2;
    @ViewInject(R.id.frag_home_header_tv_sx_special_module2_title)
    private TextView mTVModule2Title;
    @ViewInject(R.id.frag_home_header_tv_sx_special_module2_subtitle)
    private TextView mTVModule2Subtitle;

    @ViewInject(R.id.frag_home_header_iv_sx_special_module2_image)
    private ImageView mIVModule2Image;

    //第三个 模块
    @ViewInject(R.id.frag_home_header_rl_sx_special_module3)
    private RelativeLayout mRLSxSpecialModule3;
    @ViewInject(R.id.frag_home_header_tv_sx_special_module3_title)
    private TextView mTVModule3Title;
    @ViewInject(R.id.frag_home_header_tv_sx_special_module3_subtitle)
    private TextView mTVModule3Subtitle;

    @ViewInject(R.id.frag_home_header_iv_sx_special_module3_image)
    private ImageView mIVModule3Image;

    //更多优惠券
    @ViewInject(R.id.frag_home_header_tv_more_coupon)
    private TextView mTVMoreCoupon;
    //优惠券
    @ViewInject(R.id.frag_home_header_tv_discount_card_title)
    private TextView mTVDiscountCardTitle;

    @ViewInject(R.id.frag_home_header_tour_discount_card_label)
    private LinearLayout mLLTourDiscountCardTitle;
    @ViewInject(R.id.frag_home_header_discount_card_content)
    private LinearLayout mLLTourDiscountCardContent;


    @ViewInject(R.id.frag_home_tv_app_name)
    private TextView mTVAppName;
    //优惠券左联
    @ViewInject(R.id.frag_home_header_ll_had_got_coupon1)
    private RelativeLayout mLLHadGotCoupon1;
    @ViewInject(R.id.frag_home_header_tv_coupon1_confirm)
    private TextView mTVCoupon1GetConfirm;
    @ViewInject(R.id.frag_home_header_ll_had_got_coupon2)
    private RelativeLayout mLLHadGotCoupon2;
    @ViewInject(R.id.frag_home_header_tv_coupon2_confirm)
    private TextView mTVCoupon2GetConfirm;


    /**
     * Tab labels. Index i pairs with mFragments entry i and with both icon arrays, so all four
     * must keep the same length and order, or the TabEntity loop in initTabLayout runs out of
     * bounds.
     */
    private String[] mTitles = {"酒店", "旅游", "景区", "商城"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Unselected and selected icons all use the same image, so the tabs differ only by their text
     * style.
     */
    private int[] mIconUnSelectIds = {
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right};
    private int[] mIconSelectIds = {
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right
    };
    //广播管理
    private NetStateReceiver mNetworkChangeReceiver;
    /**
     * Connectivity filter, registered against the host activity in initNetStateListener; the
     * receiver it feeds is released in onDestroy.
     */
    private IntentFilter mIntentFilter;

    /**
     * Holds the two entrance labels in the order added by initAreaEntrance; parseHomeElements
     * writes server entries into them by index.
     */
    private List<TextView> mAreaEntranceViewList = new ArrayList<>();
    /**
     * Parallel per-card view lists filled by initDiscountCardCounpon. In every list, index 0 is
     * card 1 and index 1 is card 2, which lets parseDiscountCard style card i from coupon i.
     */
    private List<TextView> mDiscountCardCouponAmountList = new ArrayList<>();
    private List<TextView> mDiscountCardStartAmountList = new ArrayList<>();
    private List<TextView> mDiscountCardCouponNameList = new ArrayList<>();
    private List<RelativeLayout> mDiscountCardLayoutList = new ArrayList<>();
    private List<TextView> mDiscountCardGetConfirmList = new ArrayList<>();


    @ViewInject(R.id.frag_home_header_tv_discount_card1_coupon_amount)
    private TextView mDiscountCard1CouponAmount;
    @ViewInject(R.id.frag_home_header_tv_discount_card1_start_amount)
    private TextView mDiscountCard1StartAmount;
    @ViewInject(R.id.frag_home_header_tv_discount_card1_coupon_name)
    private TextView mDiscountCard1CouponName;

    @ViewInject(R.id.frag_home_header_tv_discount_card2_coupon_amount)
    private TextView mDiscountCard2CouponAmount;
    @ViewInject(R.id.frag_home_header_tv_discount_card2_start_amount)
    private TextView mDiscountCard2StartAmount;
    @ViewInject(R.id.frag_home_header_tv_discount_card2_coupon_name)
    private TextView mDiscountCard2CouponName;

    /**
     * Bound to the message icon in initInfoNum. It is shown or hidden by parseUnReadMessage, by
     * receiveMessageNotice and by a tap on the icon.
     */
    private Badge mInformationBadge;

    /**
     * Kept from the last home-elements parse, and displayed only when all three are non-null.
     */
    private HomeElementsEntity.DataBean.SxSpecialMapBean.Model1Bean mSxSpecialModel1;
    private HomeElementsEntity.DataBean.SxSpecialMapBean.Model2Bean mSxSpecialModel2;
    private HomeElementsEntity.DataBean.SxSpecialMapBean.Model3Bean mSxSpecialModel3;

    /**
     * Cleared by a successful home-elements parse and recomputed in onError; the connectivity
     * listener reads it to decide whether to reload.
     */
    private boolean mISLoadHomeFailed;//请求失败且无网络时为true


    /**
     * Order matters. initAreaEntrance and initDiscountCardCounpon must fill the view lists before
     * any parser runs, initInfoNum must create the badge before parseUnReadMessage or
     * receiveMessageNotice use it, and the scroll listener from initTabLayout relies on the
     * drawables that initBackground captures.
     */
    @Override
    protected void doInit() {
        refreshLoginInfo();
        initTopTitleHeight();
        initListener();
        initBanner();
        initInfoNum();
        initAreaEntrance();
        initDiscountCardCounpon();
        initTabLayout();
        initBackground();
        initEventBus();
    }

    /**
     * The connectivity receiver is registered here in onCreate, against the host activity, and
     * onDestroy unregisters it from the same activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNetStateListener();
    }

    /**
     * Subscribes receiveMessageNotice. The matching unregister is in onDestroy, and EventBus
     * throws if the same subscriber is registered twice.
     */
    private void initEventBus() {
        EventBus.getDefault().register(this);
    }


    /**
     * Header icons and coupon buttons all go to onClick, which dispatches by view id. The two area
     * labels get replacement listeners in parseHomeElements for each entry the server returns.
     */
    private void initListener() {
        mIVSwipe.setOnClickListener(this);
        mIVInformation.setOnClickListener(this);
        mTVRscoinZone.setOnClickListener(this);
        mIVInformation.setOnClickListener(this);
        mTVCardZone.setOnClickListener(this);
        mTVMoreCoupon.setOnClickListener(this);
        mTVCoupon1GetConfirm.setOnClickListener(this);
        mTVCoupon2GetConfirm.setOnClickListener(this);
    }

    /**
     * 监听网络状态变化
     */
    private void initNetStateListener() {
        // Any failure while registering is caught and printed, and the fragment then gets no
        // connectivity callbacks.
        try {
            mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mNetworkChangeReceiver = new NetStateReceiver();
            getActivity().registerReceiver(mNetworkChangeReceiver, mIntentFilter);
            mNetworkChangeReceiver.setOnNetStateChangeListener(new NetStateReceiver.OnNetStateChangeListener() {
                @Override
                public void netAvailable() {
                    // Reloads only after onError recorded a failure while offline, so an ordinary
                    // connectivity change does not refetch all four sections.
                    if (mISLoadHomeFailed) {
                        //之前加载失败，重连请求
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

    private void refreshLoginInfo() {
        SPUtil.getLoginInfo(getActivity());
    }

    /**
     * 初始化全民币和自助发卡专属
     */
    private void initAreaEntrance() {
        // The order here defines the index mapping: entrance entry 0 goes to mTVRscoinZone and
        // entry 1 to mTVCardZone.
        mAreaEntranceViewList.add(mTVRscoinZone);
        mAreaEntranceViewList.add(mTVCardZone);
    }

    /**
     * 初始化优惠券卡片的金额、门槛、名称等控件
     */
    private void initDiscountCardCounpon() {

        mDiscountCardCouponAmountList.add(mDiscountCard1CouponAmount);
        mDiscountCardCouponAmountList.add(mDiscountCard2CouponAmount);

        mDiscountCardStartAmountList.add(mDiscountCard1StartAmount);
        mDiscountCardStartAmountList.add(mDiscountCard2StartAmount);

        mDiscountCardCouponNameList.add(mDiscountCard1CouponName);
        mDiscountCardCouponNameList.add(mDiscountCard2CouponName);
        // The layout list and the confirm-button list receive the two cards in the same order as
        // the text lists, which keeps the index alignment parseDiscountCard relies on.
        mDiscountCardLayoutList.add(mLLHadGotCoupon1);
        mDiscountCardLayoutList.add(mLLHadGotCoupon2);
        mDiscountCardGetConfirmList.add(mTVCoupon1GetConfirm);
        mDiscountCardGetConfirmList.add(mTVCoupon2GetConfirm);
    }

    private void initBackground() {
        // Both icon backgrounds must be shape drawables, or these casts throw. Keeping the
        // instances lets onScroll recolour them in place rather than replacing them.
        mInformationBackground = (GradientDrawable) mIVInformation.getBackground();
        mSwipeBackground = (GradientDrawable) mIVSwipe.getBackground();
    }

    /**
     * 初始化顶部标题高度
     */
    private void initTopTitleHeight() {
        // Posted so it runs after the title bar has been laid out. Read directly during init,
        // getHeight could still be 0, and the container would pin its header with no room left for
        // the title.
        mRLTopTitle.post(new Runnable() {
            @Override
            public void run() {
                mScrollableLayout.setTopOffset(mRLTopTitle.getHeight());
            }
        });

    }

    /**
     * The four requests run independently, and each reply arrives separately in onSuccess or
     * onError. Sections therefore fill in whatever order replies come, and a failed banner,
     * elements or coupon request falls back to its own cache without touching the others.
     */
    @Override
    protected void doBusiness() {
        DataInterface.getBanner(this);
        DataInterface.getHomeElements(this);
        DataInterface.getHomeDiscountCard(this);
        DataInterface.getUnReadMessageNum(this);
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        mBanner.setImageLoader(new GlideImageLoader());//设置图片加载器
        mBanner.setBannerAnimation(Transformer.Stack);//设置banner动画效果
        mBanner.isAutoPlay(true);//设置是否自动轮播（不设置则默认自动）
        mBanner.setDelayTime(5000);//设置轮播时间
        mBanner.setIndicatorGravity(BannerConfig.CENTER);//设置指示器位置（当banner模式中有指示器时）
    }

    /**
     * Builds the four child fragments under the child fragment manager and keeps tab strip, pager
     * and scroll container in step. A tab tap moves the pager, and a page change moves the tab and
     * tells the header container which child now owns vertical scrolling.
     */
    private void initTabLayout() {

        mFragments.add(HotelFragment.newInstance());
        mFragments.add(TourFragment.newInstance());
        mFragments.add(ScenicFragment.newInstance());
        mFragments.add(MallFragment.newInstance());

        mViewPager.setAdapter(new NewMyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        // The container needs a scrollable child from the start. The first fragment is set
        // directly because setCurrentItem(0) on the page already shown does not report a selection
        // to the listener.
        mScrollableLayout.setCurrentScrollableContainer(mFragments.get(0));
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every child is cast to ScrollableContainer here, so each fragment in mFragments
                // has to implement it, or switching pages throws ClassCastException.
                mScrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragments.get(position));
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);

        mScrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Maps the first 320 px of scroll onto alpha 0 to 255. For example, currentY 160
                // gives 160 / 320 * 255 = 127.5, truncated to 127, while currentY 320 or more
                // reaches 255 and takes the opaque branch.
                int alpha = (int) (currentY * 1.0f / 320 * 255);
                // Fully scrolled: solid light title bar, dark text, a visible divider, transparent
                // icon circles and the dark icon set.
                if (alpha >= 255) {
                    mTVAppName.setTextColor(Color.argb(255, 51, 51, 51));
                    mRLTopTitle.setBackgroundColor(Color.argb(255, 238, 238, 238));
                    mSwipeBackground.setColor(Color.argb(0, 51, 51, 51));
                    mInformationBackground.setColor(Color.argb(0, 51, 51, 51));
                    mIVSwipe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_swipe));
                    mIVInformation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_information));
                    mViewTitleUnderLine.setBackgroundColor(Color.argb(255, 210, 210, 210));

                } else {
                    // Values below 55 snap to 0, so for currentY up to 69 (69 * 255 / 320 = 54.98,
                    // truncated to 54) the title bar stays fully transparent rather than faintly
                    // tinted.
                    alpha = alpha < 55 ? 0 : alpha;
                    mTVAppName.setTextColor(Color.argb(alpha, 51, 51, 51));
                    mRLTopTitle.setBackgroundColor(Color.argb(alpha, 238, 238, 238));

                    // The icon circles fade the opposite way, from alpha 125 at the top down to 0,
                    // clamped at 0. Alpha 0 gives 125, while alpha 127 gives 125 - 127 = -2,
                    // clamped to 0. In this branch the white-outline icons are used.
                    int backgroundAlpha = 125 - alpha;
                    mSwipeBackground.setColor(Color.argb(backgroundAlpha >= 0 ? backgroundAlpha : 0, 51, 51, 51));
                    mInformationBackground.setColor(Color.argb(backgroundAlpha >= 0 ? backgroundAlpha : 0, 51, 51, 51));
                    mViewTitleUnderLine.setBackgroundColor(Color.argb(alpha, 210, 210, 210));
                    mIVSwipe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_swipe_white_line));
                    mIVInformation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_information_white_line));
                }
            }
        });
    }

    /**
     * 下面两个是banner的生命周期
     */
    @Override
    public void onStart() {
        // Autoplay follows the fragment's visibility: started in onStart and stopped in onStop.
        // The null check covers the case where the banner view is not bound.
        super.onStart();
        //开始轮播
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }


    @Override
    public void onSuccess(String result, int reqCode) {
        // Dispatches each reply by request code: 2 is the banner, 7 the home elements, 8 the
        // discount cards, 23 the unread status, and 26 and 27 the two coupon claims. Any other
        // code is ignored.
        switch (reqCode) {
            case 2:
                parseHomeBanner(result);
                break;
            case 7:
                parseHomeElements(result);
                break;
            case 8:
                parseDiscountCard(result);
                break;

            case 23:
                parseUnReadMessage(result);
                break;

            case 26:
                parseCoupon1Confirm(result);
                break;
            case 27:
                parseCoupon2Confirm(result);
                break;
            default:
                break;

        }
    }

    /**
     * 解析未读消息信息
     */
    private void parseUnReadMessage(String json) {
        try {
            UnReadMessageEntity entity = JsonParserUtil.getSingleBean(json, UnReadMessageEntity.class);
            // 10000 is the success code checked by every parser in this class. Any other code, or
            // a parse that throws, leaves the badge as it was.
            if (entity.getErrcode() == 10000) {
                // When read status is false, the red badge is shown at the icon's top-end corner;
                // otherwise the badge is hidden without animation.
                if (!entity.getData().getReadStatus()) {
                    mInformationBadge.setBadgeNumber(-1)
                            .setBadgeTextColor(Color.WHITE)
                            .stroke(Color.WHITE, 1, true)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeBackgroundColor(0xFFFF0F0F)
                            .setGravityOffset(2, 5, true);
                } else {
                    mInformationBadge.hide(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析优惠券1确认领取
     */
    private void parseCoupon1Confirm(String json) {
        try {
            CouponGetConfirmEntity confirm = JsonParserUtil.getSingleBean(json, CouponGetConfirmEntity.class);
            // On success, card 1 is restyled as claimed and its button is disabled so it cannot be
            // tapped again. On any other code the server message is shown and the card keeps its
            // current look.
            if (confirm.getErrcode() == 10000) {
                ToastUtil.showSuccess(getActivity(), "领取成功，请注意查收");
                mLLHadGotCoupon1.setBackgroundResource(R.mipmap.coupon_left_had_got_background);
                mTVCoupon1GetConfirm.setBackgroundResource(R.mipmap.coupon_had_confirmed_background);
                mTVCoupon1GetConfirm.setText("已\n领\n取");
                mTVCoupon1GetConfirm.setEnabled(false);
            } else {
                ToastUtil.showSuccess(getActivity(), confirm.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析优惠券2确认领取
     */
    private void parseCoupon2Confirm(String json) {
        // Mirrors parseCoupon1Confirm for the second card, using the second layout and button;
        // keep the two methods in step when changing either.
        try {
            CouponGetConfirmEntity confirm = JsonParserUtil.getSingleBean(json, CouponGetConfirmEntity.class);
            if (confirm.getErrcode() == 10000) {
                ToastUtil.showSuccess(getActivity(), "领取成功，请注意查收");
                mLLHadGotCoupon2.setBackgroundResource(R.mipmap.coupon_left_had_got_background);
                mTVCoupon2GetConfirm.setBackgroundResource(R.mipmap.coupon_had_confirmed_background);
                mTVCoupon2GetConfirm.setText("已\n领\n取");
                mTVCoupon2GetConfirm.setEnabled(false);
            } else {
                ToastUtil.showSuccess(getActivity(), confirm.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析优惠券信息
     */
    private void parseDiscountCard(String json) {
        try {
            DiscountCardEntity discountCardEntity = JsonParserUtil.getSingleBean(json, DiscountCardEntity.class);
            // A non-success code hides the whole coupon section, and so does a null coupon list. A
            // null position bean only leaves the previous title in place.
            if (discountCardEntity.getErrcode() == 10000) {
                DiscountCardEntity.DataBean.SxDiscountPositionBean sxDiscountPositionBean = discountCardEntity.getData().getSxDiscountPosition();
                List<DiscountCardEntity.DataBean.SxCouponDiscountVOListBean> sxCouponDiscountVOListBeanList = discountCardEntity.getData().getSxCouponDiscountVOList();
                if (sxDiscountPositionBean != null) {
                    // Falls back to a fixed default title when the server sends a null title.
                    mTVDiscountCardTitle.setText(sxDiscountPositionBean.getTitle() == null ? "折扣券" : sxDiscountPositionBean.getTitle());
                }
                if (sxCouponDiscountVOListBeanList != null) {
                    mDiscountCardList = sxCouponDiscountVOListBeanList;
                    // The loop count is the smaller of the server list and the two card slots.
                    // Three coupons fill both cards; one coupon fills only card 1, and card 2
                    // keeps its layout defaults; zero coupons fill nothing while the section stays
                    // visible.
                    List<?> countList = mDiscountCardList.size() >= mDiscountCardCouponAmountList.size() ? mDiscountCardCouponAmountList : mDiscountCardList;
                    for (int i = 0; i < countList.size(); i++) {
                        // A null amount, threshold or name throws on trim. That abandons this card
                        // and any later one and also skips the cache save below.
                        mDiscountCardCouponAmountList.get(i).setText(mDiscountCardList.get(i).getCouponAmount().trim() + "");
                        mDiscountCardStartAmountList.get(i).setText("满" + mDiscountCardList.get(i).getStartAmount().trim() + "可用");
                        mDiscountCardCouponNameList.get(i).setText(mDiscountCardList.get(i).getCouponNameOrig().trim());
                        // There are three states. If surplusNum is above 0 and unUsedRef is 0, the
                        // card gets an active claim button. If surplusNum is above 0 with any
                        // other unUsedRef, it gets the claimed look with a disabled button. If
                        // surplusNum is 0 or less, it gets the sold-out label with a disabled
                        // button.
                        if (mDiscountCardList.get(i).getSurplusNum() > 0) {
                            if (mDiscountCardList.get(i).getUnUsedRef() == 0) {
                                mDiscountCardLayoutList.get(i).setBackgroundResource(R.mipmap.coupon_left_un_get_background);
                                mDiscountCardGetConfirmList.get(i).setBackgroundResource(R.mipmap.coupon_confirm_background);
                                mDiscountCardGetConfirmList.get(i).setText("立\n即\n领\n取");
                                mDiscountCardGetConfirmList.get(i).setClickable(true);
                            } else {
                                mDiscountCardLayoutList.get(i).setBackgroundResource(R.mipmap.coupon_left_had_got_background);
                                mDiscountCardGetConfirmList.get(i).setBackgroundResource(R.mipmap.coupon_had_confirmed_background);
                                mDiscountCardGetConfirmList.get(i).setText("已\n领\n取");
                                mDiscountCardGetConfirmList.get(i).setEnabled(false);
                            }
                        } else {
                            mDiscountCardLayoutList.get(i).setBackgroundResource(R.mipmap.coupon_left_had_got_background);
                            mDiscountCardGetConfirmList.get(i).setBackgroundResource(R.mipmap.coupon_had_confirmed_background);
                            mDiscountCardGetConfirmList.get(i).setText("已\n领\n光");
                            mDiscountCardGetConfirmList.get(i).setEnabled(false);
                        }
                    }
                } else {
                    mLLTourDiscountCardTitle.setVisibility(View.GONE);
                    mLLTourDiscountCardContent.setVisibility(View.GONE);
                }

                // Cached only after a success code and a full pass without exceptions, so onError
                // can replay the last good reply under the key discountCard.
                SPUtil.saveHomeData(getActivity(), "discountCard", json);
            } else {
                mLLTourDiscountCardTitle.setVisibility(View.GONE);
                mLLTourDiscountCardContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析轮播图
     */
    private void parseHomeBanner(String json) {
        try {
            // Final so the click listener can look up the tapped slide's link later. Slide
            // positions line up with getData because imgList is built in the same order.
            final BannerEntity bannerEntity = JsonParserUtil.getSingleBean(json, BannerEntity.class);
            if (bannerEntity.getErrcode() == 10000) {//请求成功
                List<BannerEntity.DataBean> dataList = bannerEntity.getData();
                List<String> imgList = new ArrayList<>();
                for (BannerEntity.DataBean bean :
                        dataList) {
                    imgList.add(bean.getImg());
                }
                // start rebuilds the carousel from the new image list. The reply is then cached
                // under homeBanner, which onError reads back.
                mBanner.setImages(imgList);
                mBanner.start();
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // src is the link opened for a slide, while img was the picture shown for
                        // it.
                        WebUtils.jumpUrl(getActivity(), bannerEntity.getData().get(position).getSrc(), null);
                    }
                });
                SPUtil.saveHomeData(getActivity(), "homeBanner", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析首页元素
     */
    private void parseHomeElements(final String json) {
        // Each of the four sections is parsed in its own try block, so a missing or malformed
        // section does not stop the others from rendering.
        try {
            final HomeElementsEntity homeElementsEntity = JsonParserUtil.getSingleBean(json, HomeElementsEntity.class);
            if (homeElementsEntity.getErrcode() == 10000) {
                // Clears the offline-failure flag, so a later reconnect does not reload everything
                // again.
                mISLoadHomeFailed = false;
                try {
                    mMainFunList = homeElementsEntity.getData().getMainFunList();
                    // A null list throws into the inner catch and leaves the service area's
                    // visibility as it was rather than hiding it.
                    if (mMainFunList.size() > 0) {
                        mRLService.setVisibility(View.VISIBLE);
                        mServiceAdapter = new ServiceAdapter(R.layout.item_content_service, mMainFunList);
                        mRVService.setHasFixedSize(true);
                        // Four columns. Nested scrolling is off so the grid moves with the outer
                        // header container instead of scrolling on its own.
                        mRVService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        mRVService.setNestedScrollingEnabled(false);
                        mServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                WebUtils.jumpUrl(getActivity(), mMainFunList.get(position).getAccessUrl(), null);
                            }
                        });
                        mRVService.setAdapter(mServiceAdapter);
                    } else {
                        mRLService.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    mAreaEntranceList = homeElementsEntity.getData().getAreaEntranceList();
                    if (mAreaEntranceList.size() > 0) {
                        mLLAreaEntrance.setVisibility(View.VISIBLE);
                        // Uses the same minimum rule as the coupon cards. For example, one entry
                        // fills only the first label, and the second label keeps its layout text
                        // and the listener from initListener.
                        List<?> countList = mAreaEntranceList.size() <= mAreaEntranceViewList.size() ? mAreaEntranceList : mAreaEntranceViewList;
                        for (int i = 0; i < countList.size(); i++) {
                            // finalI captures the index for the listener, and the URL is read from
                            // the field only when the label is tapped.
                            final int finalI = i;
                            mAreaEntranceViewList.get(i).setText(mAreaEntranceList.get(i).getTitle());
                            mAreaEntranceViewList.get(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebUtils.jumpUrl(getActivity(), mAreaEntranceList.get(finalI).getAccessUrl(), null);
                                }
                            });
                        }
                    } else {
                        mLLAreaEntrance.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // show == 1 turns the block on. All three models must then be present;
                    // otherwise the whole block is hidden rather than shown partially.
                    if (homeElementsEntity.getData().getSxSpecialMap().getShow() == 1) {
                        mLLSxSpecialLabel.setVisibility(View.VISIBLE);
                        mLLSxSpecial.setVisibility(View.VISIBLE);
                        mSxSpecialModel1 = homeElementsEntity.getData().getSxSpecialMap().getModel1();
                        mSxSpecialModel2 = homeElementsEntity.getData().getSxSpecialMap().getModel2();
                        mSxSpecialModel3 = homeElementsEntity.getData().getSxSpecialMap().getModel3();
                        if (mSxSpecialModel1 == null || mSxSpecialModel2 == null || mSxSpecialModel3 == null) {
                            mLLSxSpecialLabel.setVisibility(View.GONE);
                            mLLSxSpecial.setVisibility(View.GONE);
                        } else {
                            if (mSxSpecialModel1 != null) {
                                mTVModule1Title.setText(mSxSpecialModel1.getTitle());
                                mTVModule1Subtitle.setText(mSxSpecialModel1.getRemark());
                                ImageUtils.loadImageUrl(getActivity(), mSxSpecialModel1.getOssUrl(), mIVModule1Image, R.mipmap.default_mall, R.mipmap.default_mall);
                                mLLSxSpecialModule1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The listener reads the model through homeElementsEntity,
                                        // the object captured from this parse, so the link belongs
                                        // to this reply.
                                        WebUtils.jumpUrl(getActivity(), homeElementsEntity.getData().getSxSpecialMap().getModel1().getAccessUrl(), null);
                                    }
                                });
                            }

                            if (mSxSpecialModel2 != null) {
                                mTVModule2Title.setText(mSxSpecialModel2.getTitle());
                                mTVModule2Subtitle.setText(mSxSpecialModel2.getRemark());
                                ImageUtils.loadImageUrl(getActivity(), mSxSpecialModel2.getOssUrl(), mIVModule2Image, R.mipmap.default_mall, R.mipmap.default_mall);
                                mLLSxSpecialModule2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WebUtils.jumpUrl(getActivity(), homeElementsEntity.getData().getSxSpecialMap().getModel2().getAccessUrl(), null);
                                    }
                                });
                            }

                            if (mSxSpecialModel3 != null) {
                                mTVModule3Title.setText(mSxSpecialModel3.getTitle());
                                mTVModule3Subtitle.setText(mSxSpecialModel3.getRemark());
                                ImageUtils.loadImageUrl(getActivity(), mSxSpecialModel3.getOssUrl(), mIVModule3Image, R.mipmap.default_mall, R.mipmap.default_mall);
                                mRLSxSpecialModule3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WebUtils.jumpUrl(getActivity(), homeElementsEntity.getData().getSxSpecialMap().getModel3().getAccessUrl(), null);
                                    }
                                });
                            }
                        }

                    } else {
                        mLLSxSpecialLabel.setVisibility(View.GONE);
                        mLLSxSpecial.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    mBeautifulSeasonsList = homeElementsEntity.getData().getBeautifulSeasonsList();
                    if (mBeautifulSeasonsList.size() > 0) {
                        mLLBeautifulSeasonLabel.setVisibility(View.VISIBLE);
                        mRLBeautifulSeason.setVisibility(View.VISIBLE);
                        mBeautifulSeasonAdapter = new BeautifulSeasonAdapter(R.layout.item_content_beautiful, mBeautifulSeasonsList);
                        mRVBeautifulSeason.setHasFixedSize(true);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        // A horizontal list with nested scrolling off, so vertical drags go to the
                        // outer container.
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mRVBeautifulSeason.setLayoutManager(layoutManager);
                        mRVBeautifulSeason.setNestedScrollingEnabled(false);
                        mRVBeautifulSeason.setAdapter(mBeautifulSeasonAdapter);
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.beautiful_season_footview, null);
                        mBeautifulSeasonAdapter.setFooterView(view, 0, 0);
                        mBeautifulSeasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                WebUtils.jumpUrl(getActivity(), mBeautifulSeasonsList.get(position).getAccessUrl(), null);
                            }
                        });
                    } else {
                        mLLBeautifulSeasonLabel.setVisibility(View.GONE);
                        mRLBeautifulSeason.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Any non-success code hides every section this method fills.
                mRLService.setVisibility(View.GONE);
                mLLAreaEntrance.setVisibility(View.GONE);
                mLLSxSpecialLabel.setVisibility(View.GONE);
                mLLSxSpecial.setVisibility(View.GONE);
                mLLBeautifulSeasonLabel.setVisibility(View.GONE);
                mRLBeautifulSeason.setVisibility(View.GONE);
            }

            // Cached under HomeElements once the reply has been parsed without an exception,
            // whatever its code; onError replays this key.
            SPUtil.saveHomeData(getActivity(), "HomeElements", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int reqCode) {
        // Replays the cached JSON for the three sections that have a cache key. A failed
        // unread-message or coupon-claim request only reaches the flag update below.
        switch (reqCode) {
            case 2:
                parseHomeBanner(SPUtil.getHomeData(getActivity(), "homeBanner"));
                break;
            case 7:
                parseHomeElements(SPUtil.getHomeData(getActivity(), "HomeElements"));
                break;
            case 8:
                parseDiscountCard(SPUtil.getHomeData(getActivity(), "discountCard"));
            default:
                break;
        }
        // The flag is recomputed on every error and is true only when the device is offline. That
        // is what lets netAvailable trigger a full reload once the network returns.
        if (NetworkUtils.isConnected(getActivity())) {
            mISLoadHomeFailed = false;
        } else {
            mISLoadHomeFailed = true;
        }
    }

    @Override
    public void onCancelled(int reqCode) {

    }

    private void initInfoNum() {
        // Attaches the badge to the message icon once; the same Badge instance is reused for every
        // later show and hide.
        mInformationBadge = new QBadgeView(getActivity()).bindTarget(mIVInformation);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.frag_home_header_tv_coupon1_confirm:
                // A user who is not logged in is sent to the login screen instead. A logged-in
                // claim needs at least one coupon from the last parseDiscountCard, whose id is
                // sent as text; onSuccess treats code 26 as this claim's reply.
                if (SPUtil.isLogin(getActivity())) {
                    if (mDiscountCardList != null && mDiscountCardList.size() >= 1) {
                        DataInterface.coupon1GetConfirm(this, mDiscountCardList.get(0).getId() + "");
                    } else {
                        ToastUtil.showWarning(getActivity(), "优惠券暂不可抢");
                    }
                } else {
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                }
                break;
            case R.id.frag_home_header_tv_coupon2_confirm:
                if (SPUtil.isLogin(getActivity())) {
                    // Card 2 needs at least two coupons and sends the id at index 1; onSuccess
                    // treats code 27 as its reply.
                    if (mDiscountCardList != null && mDiscountCardList.size() >= 2) {
                        DataInterface.coupon2GetConfirm(this, mDiscountCardList.get(1).getId() + "");
                    } else {
                        ToastUtil.showWarning(getActivity(), "优惠券暂不可抢");
                    }
                } else {
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                }
                break;
            //更多优惠券
            case R.id.frag_home_header_tv_more_coupon:
                WebUtils.jumpUrl(getActivity(), "https://h5.example/webapp-h5/#/cardZone?type=1&comeFrom=app", null);
                break;
            //消息中心
            case R.id.frag_home_iv_information:
                // Opening the message centre hides the badge locally before the page opens.
                if (SPUtil.isLogin(getActivity())) {
                    mInformationBadge.hide(false);
                    WebUtils.jumpUrl(getActivity(), "https://h5.example/webapp-h5/#/messageCenter?comeFrom=app", null);
                } else {
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                }
                break;
            //扫码支付
            case R.id.frag_home_iv_swipe:
                swipePay();
                break;
            default:
                break;
        }
    }

    private void swipePay() {
        if (SPUtil.isLogin(getActivity())) {
            try {
                // On API 23 and above, camera permission must be granted at runtime first. Older
                // versions open the scanner directly, and both paths start it with request code
                // 1008.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LCPermissionUtils.requestPermissions(getActivity(), 0,
                            new String[]{Manifest.permission.CAMERA}, new LCPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    startActivityForResult(new Intent(getActivity(), NewCaptureActivity.class), 1008);

                                }
                                @Override
                                public void onPermissionDenied(String[] permissions, boolean isDeny) {
                                    // If permission is denied, a dialog explains why scanning
                                    // cannot work and offers a way to the settings page.
                                    showDeniedPermission(getActivity(), "相机", "扫码功能");
                                }
                            });
                } else {
                    startActivityForResult(new Intent(getActivity(), NewCaptureActivity.class), 1008);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(getActivity(), NewLoginActivity.class));
        }
    }


    /**
     * Runs on the main thread because it changes the badge view. Only type 4 notices are handled:
     * isParam3 true shows the badge and false hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        if (messageNotice.getType() == 4) {
            if (messageNotice.isParam3()) {
                mInformationBadge.setBadgeNumber(-1)
                        .setBadgeTextColor(Color.WHITE)
                        .stroke(Color.WHITE, 1, true)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeBackgroundColor(0xFFFF0F0F)
                        .setGravityOffset(2, 5, true);
            } else {
                mInformationBadge.hide(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in initEventBus and initNetStateListener before the base
        // teardown runs.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(mNetworkChangeReceiver);//取消广播注册
        LCPermissionUtils.onDestroy();
        super.onDestroy();
    }


    /**
     * 显示被拒绝的权限
     */
    private void showDeniedPermission(final Context context, String deniedPermission, String deniedPermissionName) {
        try {
            // The dialog cannot be dismissed with back or an outside tap, so the user must pick a
            // button. The positive button opens the app's system settings page, and the negative
            // one just dismisses the dialog.
            new MaterialDialog.Builder(context)
                    .title("提示").titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\"" + deniedPermission + "\"权限，" + deniedPermissionName + "无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置").positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .negativeText("暂不设置")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // If opening the settings page fails, a toast asks the user to change
                            // the permission by hand.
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
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
