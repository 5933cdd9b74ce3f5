/*
 * Builds a tour home screen as one scrolling product list with a large header above the products.
 * The header holds a banner, trending products, coupon cards, destination groups, a filter tab bar
 * and a row of attribute chips. doInit wires views and listeners first, then doBusiness fires
 * several requests whose replies all return through onSuccess, where the request code picks the
 * parser that fills the header or the list. The header's filter bar and attribute row have pinned
 * copies above the list, and onScrolled compares the running scroll offset with their positions to
 * show those copies once the originals scroll past. Picking a sort, departure city, day count or
 * attribute stores a filter string and reloads page one, while load-more appends later pages.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.valravel.paylibrary.util.LoadingUtil;
import com.valravel.paylibrary.util.LogUtil;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.squareup.picasso.Picasso;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.CommonBannerAdapter;
import com.obrevo.walk.adapter.TourMainCondition1Adapter;
import com.obrevo.walk.adapter.TourMainCondition2Adapter;
import com.obrevo.walk.adapter.TourMainCondition3Adapter;
import com.obrevo.walk.adapter.TourMainDestinationListAdapter;
import com.obrevo.walk.adapter.TourMainLearnAdapter;
import com.obrevo.walk.adapter.TourMainProductListAdapter;
import com.obrevo.walk.adapter.VogueProductListAdapter;
import com.obrevo.walk.entity.BannerEntity;
import com.obrevo.walk.entity.CouponGetConfirmEntity;
import com.obrevo.walk.entity.DiscountCardEntity;
import com.obrevo.walk.entity.SearchCategoryEntity;
import com.obrevo.walk.entity.TourMainDestinationEntity;
import com.obrevo.walk.entity.TourMainProductListEntity;
import com.obrevo.walk.entity.TourSearchConditionEntity;
import com.obrevo.walk.entity.VogueProductListEntity;
import com.obrevo.walk.fragment.SimpleFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.NetworkUtils;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.DropDownMenu;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MyRecycleView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 游会首页
 */
@ContentView(R.layout.activity_tour_main)
public class TourMainActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener, MyRecycleView.OnScrollListener, OnTabSelectListener {
    @ViewInject(R.id.act_tour_main_ll_search) //顶部搜索框
    private LinearLayout mLLTopSearch;
    @ViewInject(R.id.act_tour_main_rl_search)//顶部搜索框
    private RelativeLayout mRLTopSearch;
    @ViewInject(R.id.act_tour_main_ll_loading_layout)// loading_view
    private LoadingLayout mLLoadingLayout;
    @ViewInject(R.id.act_tour_main_rv_product_list)//商品列表
    private MyRecycleView mRVProductList;
    @ViewInject(R.id.act_tour_main_ddm_drop_down_menu) //顶部选项下拉列表
    private DropDownMenu mDropDownMenu;
    /**
     * Pinned copy of the header's filter bar; the gap between its top and the header bar's top
     * decides when it shows and how far resetScrollY and scrollSelectCondition scroll.
     */
    @ViewInject(R.id.act_tour_main_ll_condition_select)//顶部选项
    private LinearLayout mLLConditionSelect;
    @ViewInject(R.id.act_tour_main_top_divide_line) //商品上方的下划线分割线
    private View mTopDivideLine;
    @ViewInject(R.id.act_tour_main_iv_top_back) //顶部返回按钮
    private ImageView mIVTopBack;
    @ViewInject(R.id.act_tour_main_rl_back)//返回按钮
    private RelativeLayout mRLBack;
    @ViewInject(R.id.act_tour_main_iv_back) //返回按钮
    private ImageView mIVBack;
    @ViewInject(R.id.act_tour_main_tv_select_search) //点击进入搜索
    private TextView mTVSelectSearch;
    @ViewInject(R.id.act_tour_main_iv_fast_top) //快速回顶
    private ImageView mIVFastScroll;
    /**
     * Pinned copy of the attribute chip row; onScrolled shows it once the header's row
     * (mRVFakeLearn) has scrolled past, and both rows read one shared data list.
     */
    @ViewInject(R.id.act_tour_main_rv_learn) //商品属性
    private RecyclerView mRVLearn;
    /**
     * Search card inside the header; once the list has scrolled further than its top minus the top
     * bar's top, the top search bar replaces the plain back button.
     */
    private CardView mCardSearch;
    private Banner mBanner; //顶部Banner
    private RecyclerView mRVDestinationList; //目的地列表
    private TextView mTVMoreDestination; // 选择更多目的地
    private LinearLayout mLLMoreDestination; //更多目的地
    private ImageView mIVMoreDestination; //更多目的地的箭头
    /**
     * Tabs of the header's filter bar; taps on the first three scroll the bar into its pinned
     * place and then open the matching drop-down panel.
     */
    private LinearLayout mLLFakeCondition1; //伪条件筛选
    private LinearLayout mLLFakeCondition2;
    private LinearLayout mLLFakeCondition3;
    private LinearLayout mLLFakeCondition4;
    private LinearLayout mLLFakeConditionSelect; //伪条件筛选布局
    /**
     * Made visible whenever a reload starts (resetLoading) and hidden after each product-list
     * reply that carries the success code.
     */
    private LinearLayout mLLHeaderViewLoading; // 商品加载中动画
    private RelativeLayout mLLHadGotCoupon1; //优惠券1的Layout
    private RelativeLayout mLLHadGotCoupon2; //优惠券2的Layout
    private TextView mTVCoupon1GetConfirm; //优惠券1的领取
    private TextView mTVCoupon2GetConfirm; //优惠券2的领取
    private TextView mDiscountCard1StartAmount;
    private TextView mDiscountCard2StartAmount;
    private TextView mDiscountCard1CouponName;
    private TextView mDiscountCard2CouponName;
    private TextView mDiscountCard1CouponAmount; //优惠券1的金额
    private TextView mDiscountCard2CouponAmount;
    private TextView mTVMoreCoupon; //更多优惠券
    private RelativeLayout mRLCouponLayout; //优惠券Layout
    private TextView mTVScenicTicket; //景点门票
    private TextView mTVCouponZone; //优惠券专区
    private RelativeLayout mRLVogueTitle; //爆款推荐Title
    private RecyclerView mRVVogueList; //爆款推荐
    private RelativeLayout mRlDestination; // 目的地选择器
    private SlidingTabLayout mTabLayout; //目的地选择器
    private ViewPager mViewPager; // ViewPage
    private TextView mTVHeaderSelectDestination; //点我选择目的地
    private TextView mTVHeaderSelectSearch; //点我搜索频道
    private RelativeLayout mRLScenicTicket;//频道：景点门票
    private RelativeLayout mRLCouponZone; //频道：优惠专区
    private RelativeLayout mRLPlaneTicket; //频道：机票
    private RecyclerView mRVFakeLearn;// 伪属性
    private TourMainDestinationListAdapter mTourMainDestinationListAdapter; //目的地列表头部适配器
    private TourMainProductListAdapter mTourMainProductListAdapter; //商品列表适配器
    private TourMainCondition1Adapter mTourMainCondition1Adapter; //筛选条件1适配器
    private TourMainCondition2Adapter mTourMainCondition2Adapter;//筛选条件2适配器
    private TourMainCondition3Adapter mTourMainCondition3Adapter;//筛选条件3适配器
    private TourMainLearnAdapter mTourMainFakeLearnAdapter;// 伪属性列表适配器
    private TourMainLearnAdapter mTourMainLearnAdapter;// 属性列表适配器
    private VogueProductListAdapter mVogueProductListAdapter; //爆款列表适配器
    /**
     * Backing list of the destination grid adapter, which is built on this instance, so switchTab
     * clears and refills it in place rather than replacing it.
     */
    private List<TourMainDestinationEntity.DataBean.CityListBean> mDestinationBeanList = new ArrayList<>(); //目的地列表数据
    /**
     * Filled with three fixed sort options by initConditionPrice; each option keeps its own
     * selected flag, and the click handler leaves exactly one set.
     */
    private List<SearchCategoryEntity.DataBean.SortTypeBean> mSortTypeList = new ArrayList<>(); //商品排序数据
    private List<TourSearchConditionEntity.DataBean.TravelSourceBean> mTourSourceList = new ArrayList<>(); //出发地数据
    private List<TourSearchConditionEntity.DataBean.TravelDayBean> mTourDayList = new ArrayList<>(); //行程天数数据
    /**
     * One list backs both attribute adapters, so a flag set through either row is the one
     * selectedTypeList reads.
     */
    private List<TourSearchConditionEntity.DataBean.TravelTypeBean> mTourTypeList = new ArrayList<>(); //商品属性数据
    private TourMainDestinationEntity mTourMainDestinationEntity = new TourMainDestinationEntity(); //目的地列表实体
    /**
     * Replaced by the server list in parseCouponInfo; its first two entries supply the ids sent
     * when the two claim buttons are pressed.
     */
    private List<DiscountCardEntity.DataBean.SxCouponDiscountVOListBean> mDiscountCardList = new ArrayList<>(); //优惠券数据
    /**
     * These five lists hold the views of coupon slot 1 at index 0 and slot 2 at index 1, so
     * parseCouponInfo can fill both slots in one loop.
     */
    private List<TextView> mDiscountCardCouponAmountList = new ArrayList<>(); //优惠券金额列表
    private List<TextView> mDiscountCardStartAmountList = new ArrayList<>(); //优惠券门槛列表
    private List<TextView> mDiscountCardCouponNameList = new ArrayList<>(); //优惠券名称列表
    private List<RelativeLayout> mDiscountCardLayoutList = new ArrayList<>(); //优惠券左边布局列表
    private List<TextView> mDiscountCardGetConfirmList = new ArrayList<>(); //优惠券领取和已领取列表
    private LoadingUtil mLoadingUtil; //等待框
    private int mCurrentTab; // 当前选中的Tab
    /**
     * Stays -1 when the platform's status bar dimension cannot be found.
     */
    private int mStatusBarHeight = -1; // StatusBar高度
    /**
     * mPageNum starts at 1, grows by one per load-more and returns to 1 on every reload; scrollY
     * is the sum of every dy reported to onScrolled and serves as the list's vertical offset.
     */
    private int mPageNum = 1, scrollY; //页码与滚动值
    /**
     * Default display height in pixels, set by initStatusHeight; it stays 0 if that lookup throws.
     */
    private float height; // 手机的屏幕高度
    /**
     * Each is null until the user picks a value, and null is also what a multi-choice filter falls
     * back to when nothing is selected; all four go into every product-list request.
     */
    private String mTourDay, mTourType, mTourSource, mTourSort; // 筛选天数、属性、出发城市、排序
    /**
     * mIsReloadData is set by the two fetch methods and read when the reply arrives, where it
     * chooses between replacing and appending products.
     */
    private boolean mIsReloadData, mWindowFocus; //是否重新加载数据、是否窗口获取到焦点
    private long mFirstTime = 0;
    private boolean mIsCanFastScroll = false; //是否可以快速滚动
    /**
     * Filled in the same order as mHeaders, so panel i belongs to header title i and to
     * clickTab(i).
     */
    private List<View> mPopupViews = new ArrayList<>(); //筛选条件下滑布局
    private View mHeaderView, mItemView; //头布局、商品布局
    /**
     * Natural height of one product row, measured in initComponent and used to estimate how much
     * screen the loaded products fill.
     */
    private int mIntItemViewHeight; //商品Item View 的高度
    private String[] mTitles = {}; //Tab标题
    private List<Fragment> mFragments = new ArrayList<>(); //Tab View列表
    private String[] mHeaders = {"价格排序", "出发地", "行程天数"}; //筛选条件顶部标题
    /**
     * Remembers for each destination tab whether its city grid is expanded; a missing key counts
     * as collapsed.
     */
    private HashMap<Integer, Boolean> mCurrentTabStatus = new HashMap(); //Tab点击事件的展开和收起状态


    @Override
    protected void doInit() {
        // The order matters: initComponent inflates the header and looks up every header field,
        // and initListener, initDiscountCardCoupon and initAdapter all read those fields, so
        // running them earlier would leave them working on nulls.
        initComponent(); // 初始化UI
        initLoadingLayout();//初始化等待动画
        initListener(); //初始化事件处理
        initDiscountCardCoupon(); //初始化优惠券
        initAdapter(); //初始化商品属性列表
        initDropDownMenu(); // 初始化下滑菜单栏
        initStatusHeight(); //初始化StatusBar高度
        initNotch(); //初始化刘海屏
    }

    /**
     * 初始化刘海屏
     */
    private void initNotch() {
        //判断是否有刘海屏
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // With a notch, both the top search bar and the back button get a top margin equal
                // to the bottom of the notch rectangle; if several rectangles are reported, the
                // last one in the loop sets the margin.
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLLTopSearch.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        mLLTopSearch.setLayoutParams(layoutParams);
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mRLBack.getLayoutParams();
                        layoutParams2.topMargin = rect.bottom;
                        mRLBack.setLayoutParams(layoutParams2);
                    }
                } else {
                    // Without a notch only the search bar gets a fixed 28 dp top margin, and the
                    // back button keeps its layout margin.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLLTopSearch.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(TourMainActivity.this, 28);
                    mLLTopSearch.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Registers this activity as the click, scroll and tab listener for header and pinned views,
     * so it must run after initHeaderView has looked them up; onClick then tells the views apart
     * by id.
     */
    private void initListener() {
        //点我选择筛选条件
        mLLFakeConditionSelect.setOnClickListener(this);
        //列表滚动监听
        mRVProductList.setOnScrollListener(this);
        //展开收起目的地列表
        mLLMoreDestination.setOnClickListener(this);
        //筛选头标签
        mLLFakeCondition1.setOnClickListener(this);
        mLLFakeCondition2.setOnClickListener(this);
        mLLFakeCondition3.setOnClickListener(this);
        mLLFakeCondition4.setOnClickListener(this);
        //Tab切换
        mTabLayout.setOnTabSelectListener(this);
        //优惠券1领取和优惠券2领取
        mTVCoupon1GetConfirm.setOnClickListener(this);
        mTVCoupon2GetConfirm.setOnClickListener(this);
        //更多优惠券
        mTVMoreCoupon.setOnClickListener(this);
        //返回按钮
        mIVBack.setOnClickListener(this);
        //门票
        mTVScenicTicket.setOnClickListener(this);
        //优惠专区
        mTVCouponZone.setOnClickListener(this);
        //返回
        mRLBack.setOnClickListener(this);
        //返回
        mIVTopBack.setOnClickListener(this);
        //搜索
        mTVSelectSearch.setOnClickListener(this);
        //选择搜索
        mTVHeaderSelectSearch.setOnClickListener(this);
        //快速回顶
        mIVFastScroll.setOnClickListener(this);
    }


    /**
     * 初始化状态栏高度
     */
    private void initStatusHeight() {
        // Any failure here is printed and swallowed, leaving mStatusBarHeight at -1 and height at
        // 0.
        try {
            // 获取statusbar的高度
            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                mStatusBarHeight = getResources().getDimensionPixelSize(
                        resourceId);
            }
            // The display height drives the fast-scroll threshold in onScrolled and the footer
            // sizes in the padding methods.
            Display display = getWindowManager().getDefaultDisplay();
            height = display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void doBusiness() {
        // The five requests run independently, and their replies come back through onSuccess in
        // any order; the first product request uses page 1 and null filters.
        DataInterface.getTourMainBanner(this); //获取顶部Banner
        DataInterface.getVogueProductList(this); //获取爆款商品
        DataInterface.getTourMainProductList(this, mPageNum, mTourDay, mTourType, mTourSource, mTourSort); //获取商品列表
        DataInterface.getCouponInfo(this); //获取优惠券信息
        DataInterface.getTourSearchCondition(this); //获取搜索条件
    }

    /**
     * 初始化UI
     */
    private void initComponent() {
        // Inflated without a parent, so the header is only laid out once it is added to the
        // product adapter in initHeaderView.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.act_tour_main_header, null);
        mItemView = LayoutInflater.from(this).inflate(R.layout.item_tour_list, null);
        // Measuring with zero specs (unspecified) yields the row's own wanted height, for example
        // 300 px, which later stands in for every product row when the footer is sized.
        mItemView.measure(0, 0);
        mIntItemViewHeight = mItemView.getMeasuredHeight();
        //商品列表适配器加载
        mTourMainProductListAdapter = new TourMainProductListAdapter(R.layout.item_tour_list, new ArrayList());
        //初始化加载更多布局
        mTourMainProductListAdapter.setLoadMoreView(new LoadMoreView());
        //商品条目逻辑处理
        mTourMainProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped product's app redirect address with no extra headers.
                WebUtils.jumpUrl(TourMainActivity.this, mTourMainProductListAdapter.getData().get(position).getAppRedirectUrl(), null);
            }
        });
        mTourMainProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before fetching without a reset, so parseProductList appends
                // the reply; onError steps the page back if this request fails.
                mPageNum++;
                getTourMainProductList(false);
            }
        }, mRVProductList);
        //初始化头布局
        initHeaderView();
    }

    /**
     * 初始化头布局
     */
    private void initHeaderView() {
        // Every header view is looked up from mHeaderView here, which is why this has to run
        // before any method that touches header fields.
        mLLFakeConditionSelect = mHeaderView.findViewById(R.id.act_tour_main_header_ll_fake_condition);
        mBanner = mHeaderView.findViewById(R.id.act_tour_header_banner);
        mRVVogueList = mHeaderView.findViewById(R.id.act_tour_header_rv_vogue_list);
        mRVDestinationList = mHeaderView.findViewById(R.id.act_tour_main_header_rv_destination_list);
        mTVMoreDestination = mHeaderView.findViewById(R.id.act_tour_main_header_tv_more);
        mIVMoreDestination = mHeaderView.findViewById(R.id.act_tour_main_header_iv_more);
        mLLMoreDestination = mHeaderView.findViewById(R.id.act_tour_main_header_ll_more);
        mLLFakeCondition1 = mHeaderView.findViewById(R.id.act_tour_main_header_ll_tab1);
        mLLFakeCondition2 = mHeaderView.findViewById(R.id.act_tour_main_header_ll_tab2);
        mLLFakeCondition3 = mHeaderView.findViewById(R.id.act_tour_main_header_ll_tab3);
        mLLFakeCondition4 = mHeaderView.findViewById(R.id.act_tour_main_header_ll_tab4);
        mLLHeaderViewLoading = mHeaderView.findViewById(R.id.act_tour_main_header_ll_loading);
        mTabLayout = mHeaderView.findViewById(R.id.act_tour_main_header_stl_tab_layout);
        mViewPager = mHeaderView.findViewById(R.id.act_tour_main_header_vp_view_pager);
        mDiscountCard1CouponAmount = mHeaderView.findViewById(R.id.act_tour_main_header_tv_discount_card1_coupon_amount);
        mDiscountCard2CouponAmount = mHeaderView.findViewById(R.id.act_tour_main_header_tv_discount_card2_coupon_amount);
        mDiscountCard1StartAmount = mHeaderView.findViewById(R.id.act_tour_main_header_tv_discount_card1_start_amount);
        mDiscountCard2StartAmount = mHeaderView.findViewById(R.id.act_tour_main_header_tv_discount_card2_start_amount);
        mDiscountCard1CouponName = mHeaderView.findViewById(R.id.act_tour_main_header_tv_discount_card1_coupon_name);
        mDiscountCard2CouponName = mHeaderView.findViewById(R.id.act_tour_main_header_tv_discount_card2_coupon_name);
        mTVCoupon1GetConfirm = mHeaderView.findViewById(R.id.act_tour_main_header_tv_coupon1_confirm);
        mTVCoupon2GetConfirm = mHeaderView.findViewById(R.id.act_tour_main_header_tv_coupon2_confirm);
        mLLHadGotCoupon1 = mHeaderView.findViewById(R.id.act_tour_main_header_ll_had_got_coupon1);
        mLLHadGotCoupon2 = mHeaderView.findViewById(R.id.act_tour_main_header_ll_had_got_coupon2);
        mTVMoreCoupon = mHeaderView.findViewById(R.id.act_tour_main_header_tv_more_coupon);
        mRLCouponLayout = mHeaderView.findViewById(R.id.act_tour_main_header_rl_coupon);
        mTVScenicTicket = mHeaderView.findViewById(R.id.act_tour_main_header_tv_scenic_ticket);
        mTVCouponZone = mHeaderView.findViewById(R.id.act_tour_main_header_tv_coupon_zone);
        mRLVogueTitle = mHeaderView.findViewById(R.id.act_tour_main_header_rl_vogue);
        mRlDestination = mHeaderView.findViewById(R.id.act_tour_main_header_rl_destination);
        mCardSearch = mHeaderView.findViewById(R.id.act_tour_main_header_card_search);
        mTVHeaderSelectDestination = mHeaderView.findViewById(R.id.act_tour_main_header_tv_select_destination);
        mTVHeaderSelectSearch = mHeaderView.findViewById(R.id.act_tour_main_header_tv_select_search);
        mRLScenicTicket = mHeaderView.findViewById(R.id.act_tour_main_header_rl_scenic_ticket);
        mRLCouponZone = mHeaderView.findViewById(R.id.act_tour_main_header_rl_coupon_zone);
        mRLPlaneTicket = mHeaderView.findViewById(R.id.act_tour_main_header_rl_plane_ticket);
        mRVFakeLearn = mHeaderView.findViewById(R.id.act_tour_main_header_rv_fake_learn);
        // Adding the layout as the adapter's header makes it scroll with the products, which is
        // what lets onScrolled measure the offset against header view positions.
        mTourMainProductListAdapter.addHeaderView(mHeaderView);
        mRVProductList.setAdapter(mTourMainProductListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRVProductList.setLayoutManager(linearLayoutManager);
        mTourMainDestinationListAdapter = new TourMainDestinationListAdapter(R.layout.item_hotel_main_search_category_3, mDestinationBeanList);
        mRVDestinationList.setAdapter(mTourMainDestinationListAdapter);
        // Four cities per row, so the collapsed view of eight cities fills two rows.
        mRVDestinationList.setLayoutManager(new GridLayoutManager(this, 4));
        mTVHeaderSelectDestination.setOnClickListener(this);
        mTVHeaderSelectSearch.setOnClickListener(this);
        mRLScenicTicket.setOnClickListener(this);
        mRLCouponZone.setOnClickListener(this);
        mRLPlaneTicket.setOnClickListener(this);
        //目的地列表一级列表点击事件
        mTourMainDestinationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tour list for the tapped city, passing its name and id as the cityName
                // and cityId extras.
                Intent intent = new Intent(TourMainActivity.this, TourListActivity.class);
                intent.putExtra("cityName", mDestinationBeanList.get(position).getCityName());
                intent.putExtra("cityId", mDestinationBeanList.get(position).getCityId());
                startActivity(intent);
            }
        });
    }


    /**
     * 初始化等待动画
     */
    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // A reload repeats every start-up request and also asks for the destination list,
                // using the current page and filters instead of resetting them.
                mLLoadingLayout.setStatus(4); //加载中
                DataInterface.getTourMainBanner(TourMainActivity.this); //获取顶部Banner
                DataInterface.getVogueProductList(TourMainActivity.this); //获取爆款商品
                DataInterface.getTourMainDestinationList(TourMainActivity.this); // 获取目的地
                DataInterface.getTourMainProductList(TourMainActivity.this, mPageNum, mTourDay, mTourType, mTourSource, mTourSort); //获取商品列表
                DataInterface.getCouponInfo(TourMainActivity.this); //获取优惠券信息
                DataInterface.getTourSearchCondition(TourMainActivity.this); //获取搜索条件
            }
        });
        // Starts in the loading state; the first parser that finishes without an exception
        // switches it to state 0.
        mLLoadingLayout.setStatus(4); //加载中
    }

    /**
     * 初始化优惠券控件列表
     */
    private void initDiscountCardCoupon() {
        // Copies the header's coupon views into the slot lists, so it depends on initHeaderView
        // having run; index 0 is the first coupon card and index 1 the second.
        mDiscountCardCouponAmountList.add(mDiscountCard1CouponAmount);//添加优惠券金额列表
        mDiscountCardCouponAmountList.add(mDiscountCard2CouponAmount);
        mDiscountCardStartAmountList.add(mDiscountCard1StartAmount);//添加优惠券门槛列表
        mDiscountCardStartAmountList.add(mDiscountCard2StartAmount);
        mDiscountCardCouponNameList.add(mDiscountCard1CouponName);//添加优惠券名称列表
        mDiscountCardCouponNameList.add(mDiscountCard2CouponName);
        mDiscountCardLayoutList.add(mLLHadGotCoupon1); //优惠券左边布局列表
        mDiscountCardLayoutList.add(mLLHadGotCoupon2);
        mDiscountCardGetConfirmList.add(mTVCoupon1GetConfirm); //优惠券领取和已领取列表
        mDiscountCardGetConfirmList.add(mTVCoupon2GetConfirm);
    }


    /**
     * 获取商品列表，不滑动
     *
     * @param isReloadData
     */
    private void getTourMainProductListNoScroll(boolean isReloadData) {
        // Differs from getTourMainProductList only in when it scrolls: it jumps back only while
        // the pinned attribute row is visible, so a list still showing its header stays where it
        // is.
        mIsReloadData = isReloadData;
        if (mIsReloadData) {
            if (mRVLearn.getVisibility() == View.VISIBLE) {
                resetScrollY();
            }
            resetLoading();
            mPageNum = 1;
        }
        // On a reload this asks for page 1 with the current filters; otherwise it asks for
        // whatever page mPageNum holds.
        DataInterface.getTourMainProductList(TourMainActivity.this, mPageNum, mTourDay, mTourType, mTourSource, mTourSort);
    }

    /**
     * 获取商品列表
     */
    private void getTourMainProductList(boolean isReloadData) {
        // With isReloadData true the list jumps to the filter bar, the header loading view shows
        // and the page returns to 1; with false it asks for mPageNum, which the load-more listener
        // has already raised.
        mIsReloadData = isReloadData;
        if (mIsReloadData) {
            resetScrollY();
            resetLoading();
            mPageNum = 1;
        }
        DataInterface.getTourMainProductList(TourMainActivity.this, mPageNum, mTourDay, mTourType, mTourSource, mTourSort);
    }

    private void resetScrollY() {
        // Scrolls so the running offset lands one pixel past the threshold onScrolled uses for the
        // pinned filter bar. Example: header bar top 900 and pinned bar top 100 give a threshold
        // of 800; with scrollY at 1500 it scrolls by 801 − 1500 = −699 and ends at 801, so the
        // pinned bar stays shown.
        mRVProductList.scrollBy(0, mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop() + 1 - scrollY);
    }

    /**
     * 恢复初始Loading动画
     */
    private void resetLoading() {
        // Hidden again by parseProductList after the next reply with the success code.
        mLLHeaderViewLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化下拉布局
     */
    private void initDropDownMenu() {
        //条件选择1
        View condition1 = initConditionPrice();
        //条件选择2
        View condition2 = initConditionTourSource();
        //条件选择3
        View condition3 = initConditionTourDay();
        // Panels are added in the order of mHeaders: sort, departure city, day count.
        mPopupViews.add(condition1);
        mPopupViews.add(condition2);
        mPopupViews.add(condition3);
        // The menu takes a content view, and this zero-sized text view takes no space because the
        // product list sits outside the menu.
        TextView contentView = new TextView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, 0);
        contentView.setLayoutParams(params);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mDropDownMenu.setDropDownMenu(Arrays.asList(mHeaders), mPopupViews, contentView);
        // Closing the menu needs no extra work here.
        mDropDownMenu.setOnCloseDropDwonMenuListener(new DropDownMenu.OnCloseDropDownMenuListener() {
            @Override
            public void onCloseDropDownMenu() {

            }
        });
    }

    /**
     * 初始化筛选条件1布局
     *
     * @return
     */
    private View initConditionPrice() {
        View tour1View = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_1, null);
        RecyclerView rv1Condition1 = tour1View.findViewById(R.id.tour_main_search_category_1_rv_condition);
        // Three fixed sort options with keys "0", "1" and "2"; the first starts selected, while
        // mTourSort stays null until the user picks one.
        SearchCategoryEntity.DataBean.SortTypeBean smartSort = new SearchCategoryEntity.DataBean.SortTypeBean();
        smartSort.setSelected(true);
        smartSort.setSortKey("0");
        smartSort.setSortValue("智能排序");
        mSortTypeList.add(smartSort);
        SearchCategoryEntity.DataBean.SortTypeBean priceFromLowToUp = new SearchCategoryEntity.DataBean.SortTypeBean();
        priceFromLowToUp.setSelected(false);
        priceFromLowToUp.setSortKey("1");
        priceFromLowToUp.setSortValue("从低到高");
        mSortTypeList.add(priceFromLowToUp);
        SearchCategoryEntity.DataBean.SortTypeBean priceFromUpToLow = new SearchCategoryEntity.DataBean.SortTypeBean();
        priceFromUpToLow.setSelected(false);
        priceFromUpToLow.setSortKey("2");
        priceFromUpToLow.setSortValue("从高到低");
        mSortTypeList.add(priceFromUpToLow);
        mTourMainCondition1Adapter = new TourMainCondition1Adapter(R.layout.item_tour_main_search_category_1, mSortTypeList);
        rv1Condition1.setAdapter(mTourMainCondition1Adapter);
        rv1Condition1.setLayoutManager(new LinearLayoutManager(this));
        mTourMainCondition1Adapter.setOnItemClickListener(initCondition1OnItemClick());
        tour1View.setEnabled(false);
        return tour1View;
    }

    /**
     * 初始化筛选条件1的列表点击事件
     *
     * @return
     */

    private BaseQuickAdapter.OnItemClickListener initCondition1OnItemClick() {
        return (adapter, view, position) -> {
            // Single choice: every flag is cleared before the tapped option is set, then its key
            // becomes mTourSort, the panel closes and page one reloads with a scroll to the filter
            // bar.
            for (SearchCategoryEntity.DataBean.SortTypeBean sortTypeBean : mSortTypeList) {
                sortTypeBean.setSelected(false);
            }
            mSortTypeList.get(position).setSelected(true);
            mTourMainCondition1Adapter.notifyDataSetChanged();
            mTourSort = mSortTypeList.get(position).getSortKey();
            mDropDownMenu.closeMenu();
            getTourMainProductList(true);
        };
    }

    /**
     * 筛选条件2初始化 出发地
     *
     * @return
     */
    private View initConditionTourSource() {
        View tour2View = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_2, null);
        RecyclerView rv2Condition2 = tour2View.findViewById(R.id.tour_main_search_category_2_rv_condition);
        // The adapter starts on the empty mTourSourceList, which parseTourMainConditionTourSource
        // fills after the search-condition reply arrives.
        mTourMainCondition2Adapter = new TourMainCondition2Adapter(R.layout.item_tour_main_search_category_2, mTourSourceList);
        rv2Condition2.setAdapter(mTourMainCondition2Adapter);
        rv2Condition2.setLayoutManager(new LinearLayoutManager(this));
        //点击事件
        mTourMainCondition2Adapter.setOnItemClickListener(initCondition2OnItemClick());
        return tour2View;
    }

    /**
     * 初始化筛选条件2初始化点击事件
     */
    private BaseQuickAdapter.OnItemClickListener initCondition2OnItemClick() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-choice pattern as the sort panel, storing the tapped city's id as
                // mTourSource before reloading.
                for (TourSearchConditionEntity.DataBean.TravelSourceBean travelSourceBean : mTourSourceList) {
                    travelSourceBean.setSelected(false);
                }
                mTourSourceList.get(position).setSelected(true);
                mTourMainCondition2Adapter.notifyDataSetChanged();
                mTourSource = mTourSourceList.get(position).getId();
                mDropDownMenu.closeMenu();
                getTourMainProductList(true);
            }
        };
    }

    /**
     * 筛选条件3初始化 天数
     *
     * @return
     */
    private View initConditionTourDay() {
        View tour3View = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_3, null);
        RecyclerView rv3Condition3 = tour3View.findViewById(R.id.tour_main_search_category_3_rv_condition);
        TextView tvConfirmDay = tour3View.findViewById(R.id.tour_main_search_category_3_tv_confirm_condition);
        TextView tvResetDay = tour3View.findViewById(R.id.tour_main_search_category_3_tv_reset_condition);
        mTourMainCondition3Adapter = new TourMainCondition3Adapter(R.layout.item_tour_main_search_category_3, mTourDayList);
        rv3Condition3.setAdapter(mTourMainCondition3Adapter);
        // Three day options per row; taps only toggle flags, and no request goes out until the
        // confirm button is pressed.
        rv3Condition3.setLayoutManager(new GridLayoutManager(this, 3));
        mTourMainCondition3Adapter.setOnItemClickListener(initCondition3OnItemClick());
        tvConfirmDay.setOnClickListener(initDayConfirmClickListener());
        tvResetDay.setOnClickListener(initResetDayClickListener());
        return tour3View;
    }

    /**
     * 初始化筛选条件3初始化点击事件
     */
    private BaseQuickAdapter.OnItemClickListener initCondition3OnItemClick() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped day without touching the others, so several day counts can be
                // selected together.
                if (mTourDayList.get(position).isSelected()) {
                    mTourDayList.get(position).setSelected(false);
                } else {
                    mTourDayList.get(position).setSelected(true);
                }
                mTourMainCondition3Adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * 初始化天数确认
     *
     * @return
     */
    private View.OnClickListener initDayConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected ids with commas and then drops the trailing comma, so ids 2
                // and 5 give "2,5". With nothing selected the empty string becomes null, the same
                // value as before any choice.
                mTourDay = "";
                for (TourSearchConditionEntity.DataBean.TravelDayBean travelDayBean : mTourDayList) {
                    if (travelDayBean.isSelected()) {
                        mTourDay = mTourDay + travelDayBean.getId() + ",";
                    }
                }
                if (mTourDay.length() > 0) {
                    mTourDay = mTourDay.substring(0, mTourDay.length() - 1);
                } else {
                    mTourDay = null;
                }
                mDropDownMenu.closeMenu();
                getTourMainProductList(true);
            }
        };
    }

    /**
     * 初始化天数重置
     *
     * @return
     */
    private View.OnClickListener initResetDayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the flags; mTourDay and the product list keep the old filter until
                // confirm is pressed again.
                for (TourSearchConditionEntity.DataBean.TravelDayBean travelDayBean : mTourDayList) {
                    travelDayBean.setSelected(false);
                }
                mTourMainCondition3Adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * 填充第三个条件筛选UI的天数
     */
    private void parseTourMainConditionTourDay(List<TourSearchConditionEntity.DataBean.TravelDayBean> travelDayList) {
        try {
            // Appends to the list the day adapter was built on; a null list throws inside the try
            // and leaves the panel unchanged.
            mTourDayList.addAll(travelDayList);
            mTourMainCondition3Adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充第二个条件筛选UI的出发城市
     */
    private void parseTourMainConditionTourSource(List<TourSearchConditionEntity.DataBean.TravelSourceBean> travelSourceBeanList) {
        try {
            // Appends to the list the departure-city adapter was built on; a null list throws
            // inside the try and leaves the panel unchanged.
            mTourSourceList.addAll(travelSourceBeanList);
            mTourMainCondition2Adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动设置剩余的高度的Loading Padding
     */
    private void autoSetLoadingPaddingBottom() {
        try {
            // Drops any earlier footer first, so repeated calls never stack footers.
            mTourMainProductListAdapter.removeAllFooterView();
            // Screen height minus the estimated height of all loaded rows minus the header filter
            // bar's bottom; it goes negative once the rows overflow the screen.
            float spaceBelowItems = height - mIntItemViewHeight * mTourMainProductListAdapter.getData().size() - (mLLFakeConditionSelect.getBottom() - 0);
            // Adds the gap from the header bar to the pinned bar plus one pixel, the distance the
            // list must still be able to scroll for the bar to pin. Example: height 2000, three
            // 300 px rows, bar bottom 1200 and a gap of 800 give −100 + 801 = 701.
            float fillerHeight = spaceBelowItems + ((mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) + 1);
            // The attribute row's height only widens the test; the footer itself is sized without
            // it, so in the example above the footer is 701 px tall.
            float fillerHeightWithLearnRow = fillerHeight + (mRVFakeLearn.getBottom() - mRVFakeLearn.getTop());
            if (fillerHeightWithLearnRow > 0) {
                View footerView = ExceptionView.getExceptionView(this, R.color.color_f6f6f6, "",
                        (int) height - mIntItemViewHeight * mTourMainProductListAdapter.getData().size() - (mLLFakeConditionSelect.getBottom() - 0)
                                + (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) + 1);
                mTourMainProductListAdapter.setFooterView(footerView);
                mTourMainProductListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动设置剩余的高度的Padding
     */
    private void autoSetPaddingBottom(boolean isRefresh) {
        // Rebuilds the filler footer after each product reply so the list can always scroll its
        // filter bar up to the pinned position, even when few rows are loaded.
        try {
            mTourMainProductListAdapter.removeAllFooterView();
            float spaceBelowItems = height - mIntItemViewHeight * mTourMainProductListAdapter.getData().size() - (mLLFakeConditionSelect.getBottom() - 0);
            // Same sum as the loading variant, except the extra pixel is 1 dp converted to pixels.
            float fillerHeight = spaceBelowItems + ((mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) + DensityUtil.dp2px(this, 1));
            if (fillerHeight > 0) {
                View footerView = null;
                // isRefresh is true when no product is loaded; the footer is then the empty-result
                // view, sized with no row term and enlarged by the pinned bar's own height.
                if (isRefresh) {
                    footerView = ExceptionView.getExceptionView(this, R.mipmap.exception_no_record, "没有相关内容",
                            (int) height - (mLLFakeConditionSelect.getBottom() - 0)
                                    + (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) + DensityUtil.dp2px(this, 1) + (mLLConditionSelect.getBottom() - mLLConditionSelect.getTop()));
                } else {
                    // With products present the footer is a plain inflated view whose text view
                    // takes the filler height.
                    footerView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
                    TextView textView = footerView.findViewById(R.id.text_id);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    // Logs the two measurements the filler height depends on.
                    LogUtil.e("  mLLFakeCondition.getBottom() " + (mLLFakeConditionSelect.getBottom() - 0) + "  (mLLFakeCondition.getTop() - mLLCondition.getTop()): " + (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()));
                    layoutParams.height = (int) height - mIntItemViewHeight * mTourMainProductListAdapter.getData().size()
                            - (mLLFakeConditionSelect.getBottom() - 0)
                            + (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) + DensityUtil.dp2px(this, 1);
                    textView.setLayoutParams(layoutParams);
                }
                mTourMainProductListAdapter.setFooterView(footerView);
                mTourMainProductListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析顶部Banner
     *
     * @param response
     */
    private void parseBanner(String response) {
        try {
            final BannerEntity bannerBean = JsonParserUtil.getSingleBean(response, BannerEntity.class);
            // Acts only when errcode equals 10000; any other reply leaves the banner as it was.
            if (bannerBean.getErrcode() == 10000) {
                List<BannerEntity.DataBean> dataBeanList = bannerBean.getData();
                List<String> bannerImageList = new ArrayList<>();
                for (BannerEntity.DataBean dataBean: dataBeanList){
                    bannerImageList.add(dataBean.getImg());
                }
                // The adapter takes the banner entities themselves, and the click handler reads
                // the same list by position.
                CommonBannerAdapter bannerAdapter = new CommonBannerAdapter(bannerBean.getData());
                // Ties autoplay to the activity lifecycle, turns pages every 5000 ms and adds a
                // circle indicator.
                mBanner.addBannerLifecycleObserver(this)
                        .setLoopTime(5 * 1000)
                        .setIndicatorGravity(1) //指示器位置
                        .setIndicator(new CircleIndicator(this),true);
                mBanner.setAdapter(bannerAdapter);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // A non-null mini program user name opens that mini program with the
                        // item's src passed along; otherwise src opens as a page, with the item's
                        // hasHeader value placed in the header map.
                        if (bannerBean.getData().get(position).getMiniprogramUserName() != null) {
                            WebUtils.openMiniProgram(TourMainActivity.this, bannerBean.getData().get(position).getMiniprogramUserName(), bannerBean.getData().get(position).getSrc());
                        } else {
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("hasHeader", bannerBean.getData().get(position).getHasHeader());
                            WebUtils.jumpUrl(TourMainActivity.this,
                                    bannerBean.getData().get(position).getSrc(), headers);
                        }
                        // Every banner click is reported with the item's id, whichever way it
                        // opened.
                        DataInterface.uploadBannerClickEvent(TourMainActivity.this, bannerBean.getData().get(position).getId());
                    }
                });
                mBanner.start();
            }
            // Runs whatever the errcode, so any banner reply that parses clears the full-page
            // loading state; only a parse exception skips it.
            mLLoadingLayout.setStatus(0); //加载成功
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析商品列表
     *
     * @param response
     */
    private void parseProductList(String response) {
        try {
            final TourMainProductListEntity productListBean = JsonParserUtil.getSingleBean(response, TourMainProductListEntity.class);
            if (productListBean.getErrcode() == 10000) {
                // A reload replaces the data only when the server sent a product list; a null list
                // leaves the previous products in place.
                if (mIsReloadData) {
                    if (productListBean.getData().getProducts() != null) {
                        mTourMainProductListAdapter.setNewData(productListBean.getData().getProducts());
                        mTourMainProductListAdapter.loadMoreComplete();
                    }
                    mTourMainProductListAdapter.notifyDataSetChanged();
                    // Cleared so that later replies, such as load-more pages, append instead of
                    // replacing.
                    mIsReloadData = false;
                } else {
                    // An empty or missing page ends load-more, so the adapter stops asking for
                    // further pages.
                    if (productListBean.getData().getProducts() != null && productListBean.getData().getProducts().size() > 0) {
                        mTourMainProductListAdapter.addData(productListBean.getData().getProducts());
                        mTourMainProductListAdapter.notifyDataSetChanged();
                        mTourMainProductListAdapter.loadMoreComplete();
                    } else {
                        mTourMainProductListAdapter.loadMoreEnd();
                    }
                }
                // The header loading view goes away after any success-code reply, whether it was a
                // reload or not.
                mLLHeaderViewLoading.setVisibility(View.GONE);
                // An empty adapter after the update gets the empty-result footer; otherwise it
                // gets the plain filler footer.
                if (mTourMainProductListAdapter.getData().size() <= 0) {
                    autoSetPaddingBottom(true);
                } else {
                    autoSetPaddingBottom(false);
                }
            }
            mLLoadingLayout.setStatus(0); //加载成功
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析爆款推荐列表
     *
     * @param response
     */
    private void parseVogueProductList(String response) {
        try {
            final VogueProductListEntity productListBean = JsonParserUtil.getSingleBean(response, VogueProductListEntity.class);
            if (productListBean.getErrcode() == 10000) {
                // With no trending products, both the section title and its list are hidden.
                if (productListBean.getData() == null || productListBean.getData().size() <= 0) {
                    mRLVogueTitle.setVisibility(View.GONE);
                    mRVVogueList.setVisibility(View.GONE);
                } else {
                    mRLVogueTitle.setVisibility(View.VISIBLE);
                    mRVVogueList.setVisibility(View.VISIBLE);
                    // A new adapter is built for each reply over the server list; a tap builds a
                    // detail page address from the tapped item's travel product id and opens it.
                    mVogueProductListAdapter = new VogueProductListAdapter(R.layout.item_content_vogue, productListBean.getData());
                    mRVVogueList.setAdapter(mVogueProductListAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    mRVVogueList.setLayoutManager(linearLayoutManager);
                    mVogueProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            //跳转到商品详情页
                            String url = "https://app.example/webapp-h5/#/travel/detail/" + productListBean.getData().get(position).getTravelProductId() + "/?comeFrom=app";
                            WebUtils.jumpUrl(TourMainActivity.this, url, null);
                        }
                    });

                }
            }
            mLLoadingLayout.setStatus(0); //加载成功
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析目的地
     *
     * @param response
     */

    private void parseDestinationList(String response) {
        try {
            final TourMainDestinationEntity destinationListBean = JsonParserUtil.getSingleBean(response, TourMainDestinationEntity.class);
            if (destinationListBean.getErrcode() == 10000) {
                if (destinationListBean.getData() == null || destinationListBean.getData().size() <= 0) {
                    mRlDestination.setVisibility(View.GONE);
                } else {
                    mRlDestination.setVisibility(View.VISIBLE);
                    // The entity is stored before switchTab runs, because switchTab reads its
                    // groups; the first group starts collapsed.
                    mTourMainDestinationEntity = destinationListBean;
                    switchTab(0, false);
                    int fragmentNum = mTourMainDestinationEntity.getData().size();
                    String[] fragmentTitle = new String[fragmentNum];
                    // One tab title per destination group, in the order the server sent them.
                    for (int i = 0; i < mTourMainDestinationEntity.getData().size(); i++) {
                        fragmentTitle[i] = mTourMainDestinationEntity.getData().get(i).getName();
                    }
                    // One placeholder fragment per title is appended to mFragments, which the
                    // pager adapter counts.
                    for (String title : fragmentTitle) {
                        SimpleFragment simpleFragment = SimpleFragment.newInstance();
                        mFragments.add(simpleFragment);
                    }
                    MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                    mViewPager.setAdapter(myPagerAdapter);
                    // The titles go straight to the tab layout together with the pager.
                    mTabLayout.setViewPager(mViewPager, fragmentTitle);
                }
            }
            mLLoadingLayout.setStatus(0); //加载成功
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 解析优惠券信息
     *
     * @param response
     */

    private void parseCouponInfo(String response) {
        try {
            final DiscountCardEntity couponBean = JsonParserUtil.getSingleBean(response, DiscountCardEntity.class);
            if (couponBean.getErrcode() == 10000) {
                // The coupon area stays shown only for a success code with a non-null coupon list;
                // either failure hides it.
                mRLCouponLayout.setVisibility(View.VISIBLE);
                List<DiscountCardEntity.DataBean.SxCouponDiscountVOListBean> list = couponBean.getData().getSxCouponDiscountVOList();
                if (list != null) {
                    mDiscountCardList = list;
                    // Runs over the smaller of the server count and the two slots: three coupons
                    // fill both slots, while one coupon fills only slot 1 and leaves slot 2 as
                    // laid out.
                    for (int i = 0; i < (mDiscountCardList.size() >= mDiscountCardCouponAmountList.size() ?
                            mDiscountCardCouponAmountList : mDiscountCardList).size(); i++) {
                        mDiscountCardCouponAmountList.get(i).setText(mDiscountCardList.get(i).getCouponAmount().trim());
                        // The threshold is shown as "满X可用", where X is the trimmed start amount.
                        mDiscountCardStartAmountList.get(i).setText("满" + mDiscountCardList.get(i).getStartAmount().trim() + "可用");
                        mDiscountCardCouponNameList.get(i).setText(mDiscountCardList.get(i).getCouponNameOrig().trim());
                        // Remaining stock above zero with getUnUsedRef() equal to 0 shows the
                        // claim button; a nonzero getUnUsedRef() shows the slot as claimed; zero
                        // stock shows it as gone. The last two also disable the button.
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
                    mRLCouponLayout.setVisibility(View.GONE);
                }
            } else {
                mRLCouponLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析优惠券1领取
     *
     * @param response
     */

    private void parseCoupon1Confirm(String response) {
        try {
            final CouponGetConfirmEntity couponGetBean = JsonParserUtil.getSingleBean(response, CouponGetConfirmEntity.class);
            // On success only slot 1 switches to the claimed look and its button is disabled;
            // otherwise the server's message is shown in a toast.
            if (couponGetBean.getErrcode() == 10000) {
                ToastUtil.showSuccess(this, "领取成功，请注意查收");
                mLLHadGotCoupon1.setBackgroundResource(R.mipmap.coupon_left_had_got_background);
                mTVCoupon1GetConfirm.setBackgroundResource(R.mipmap.coupon_had_confirmed_background);
                mTVCoupon1GetConfirm.setText("已\n领\n取");
                mTVCoupon1GetConfirm.setEnabled(false);
            } else {
                ToastUtil.showSuccess(this, couponGetBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析优惠券2领取
     *
     * @param response
     */
    private void parseCoupon2Confirm(String response) {
        try {
            final CouponGetConfirmEntity couponGetBean = JsonParserUtil.getSingleBean(response, CouponGetConfirmEntity.class);
            // On success only slot 2 switches to the claimed look and its button is disabled;
            // otherwise the server's message is shown in a toast.
            if (couponGetBean.getErrcode() == 10000) {
                ToastUtil.showSuccess(this, "领取成功，请注意查收");
                mLLHadGotCoupon2.setBackgroundResource(R.mipmap.coupon_left_had_got_background);
                mTVCoupon2GetConfirm.setBackgroundResource(R.mipmap.coupon_had_confirmed_background);
                mTVCoupon2GetConfirm.setText("已\n领\n取");
                mTVCoupon2GetConfirm.setEnabled(false);
            } else {
                ToastUtil.showSuccess(this, couponGetBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析搜索条件
     *
     * @param response
     */

    private void parseTourSearchCondition(String response) {
        try {
            // One reply feeds three places: the departure-city panel, the day panel and both
            // attribute rows. Each helper handles its own null or failure, so one bad list does
            // not stop the others.
            final TourSearchConditionEntity sourceDayTypeBean = JsonParserUtil.getSingleBean(response, TourSearchConditionEntity.class);
            if (sourceDayTypeBean.getErrcode() == 10000) {
                //初始化出发城市
                parseTourMainConditionTourSource(sourceDayTypeBean.getData().getTravel_source());
                //初始化天数
                parseTourMainConditionTourDay(sourceDayTypeBean.getData().getTravel_day());
                //初始化商品属性
                parseLearnInfo(sourceDayTypeBean.getData().getTravel_type());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Header and pinned views share this listener; the view id chooses the action, and several
        // ids lead to the same one.
        switch (view.getId()) {
            case R.id.act_tour_main_header_ll_more:
                clickShowOrHideMore();
                break;
            // The three filter tabs open drop-down panels 0 to 2, matching the order of
            // mPopupViews.
            case R.id.act_tour_main_header_ll_tab1:
                clickTab(0);
                break;
            case R.id.act_tour_main_header_ll_tab2:
                clickTab(1);
                break;
            case R.id.act_tour_main_header_ll_tab3:
                clickTab(2);
                break;
            // Three different views lead to the same coupon zone page.
            case R.id.act_tour_main_header_tv_more_coupon:
            case R.id.act_tour_main_header_tv_coupon_zone:
            case R.id.act_tour_main_header_rl_coupon_zone:
                WebUtils.jumpUrl(this, "https://app.example/webapp-h5/#/cardZone?type=0&comeFrom=app", null);
                break;
            case R.id.act_tour_main_header_rl_plane_ticket:
                WebUtils.jumpUrl(this, "https://app.example/newapp/air-ticket-index?comeFrom=app", null);
                break;
            case R.id.act_tour_main_header_rl_scenic_ticket:
            case R.id.act_tour_main_header_tv_scenic_ticket:
                WebUtils.jumpUrl(this, "https://ticket.example/ticket/#/?fromNative=yes", null);
                break;
            case R.id.act_tour_main_header_tv_coupon1_confirm:
                clickCoupon1Confirm();
                break;
            case R.id.act_tour_main_header_tv_coupon2_confirm:
                clickCoupon2Confirm();
                break;
            case R.id.act_tour_main_header_tv_select_destination: //选择目的地
                startActivity(new Intent(this, SelectTourDestinationActivity.class));
                break;
            case R.id.act_tour_main_header_tv_select_search: //选择搜索
            case R.id.act_tour_main_tv_select_search: {
                startActivity(new Intent(this, TourSearchActivity.class));
                break;
            }
            case R.id.act_tour_main_iv_back: //返回按钮
            case R.id.act_tour_main_rl_back:
            case R.id.act_tour_main_iv_top_back:
                // Every back control just closes this screen.
                finish();
                break;
            case R.id.act_tour_main_iv_fast_top: //快速回顶
                // Smoothly scrolls to position 0, which is the header.
                mRVProductList.smoothScrollToPosition(0);
                break;
        }

    }


    /**
     * 点击优惠券1领取按钮
     */

    private void clickCoupon1Confirm() {
        // When not logged in, the login page opens. When logged in, it claims the first coupon by
        // its id as a string, or warns if coupon info has not supplied one yet, since the list
        // starts empty.
        if (SPUtil.isLogin(this)) {
            if (mDiscountCardList != null && mDiscountCardList.size() >= 1) {
                DataInterface.coupon1GetConfirm(this, "" + mDiscountCardList.get(0).getId());
            } else {
                ToastUtil.showWarning(this, "优惠券暂不可抢");
            }
        } else {
            WebUtils.JumpLogin(this);
        }
    }

    /**
     * 点击优惠券2领取按钮
     */

    private void clickCoupon2Confirm() {
        if (SPUtil.isLogin(this)) {
            // Needs at least two coupons, because slot 2 uses index 1.
            if (mDiscountCardList != null && mDiscountCardList.size() >= 2) {
                DataInterface.coupon2GetConfirm(this, "" + mDiscountCardList.get(1).getId());
            } else {
                ToastUtil.showWarning(this, "优惠券暂不可抢");
            }
        } else {
            WebUtils.JumpLogin(this);
        }
    }

    /**
     * 更多目的地展开和收起
     */
    private void clickShowOrHideMore() {
        // Flips the current tab's remembered state; a tab with no entry counts as collapsed and
        // therefore expands.
        if (mCurrentTabStatus.get(mCurrentTab) != null) {
            if (mCurrentTabStatus.get(mCurrentTab)) {
                switchTab(mCurrentTab, false);
            } else {
                switchTab(mCurrentTab, true);
            }
        } else {
            switchTab(mCurrentTab, true);
        }
    }

    /**
     * 点击筛选Tab
     */

    private void clickTab(int position) {
        // Scrolling first puts the filter bar in its pinned position, so the panel opens beneath
        // it.
        scrollSelectCondition();
        mDropDownMenu.showTab(position);
    }

    /**
     * 滑动选项到顶部
     */

    private void scrollSelectCondition() {
        // Uses window coordinates, so the two bars are compared in one frame even though one sits
        // in the header and the other above the list.
        int[] myTabCurrentLocation = new int[2];
        mLLFakeConditionSelect.getLocationInWindow(myTabCurrentLocation); //假选项
        int otherTabCurrentY = myTabCurrentLocation[1]; //假选项的Y轴
        int[] otherTabLocation = new int[2];
        mLLConditionSelect.getLocationInWindow(otherTabLocation);
        int otherTabY = otherTabLocation[1];
        // Scrolls by the gap plus one pixel, pushing the header bar just past the pinned one; a
        // header bar at y 1100 and a pinned bar at y 200 scroll the list by 901.
        mRVProductList.scrollBy(0, otherTabCurrentY - otherTabY + 1);
    }

    /**
     * 滑动改变监听
     *
     * @param state
     */
    @Override
    public void onScrollStateChanged(int state) {
        // States 0 and 1 resume image loads tagged "TourMainProductListAdapter", and any other
        // state pauses them.
        switch (state) {
            case 0:
            case 1: {
                Picasso.get().resumeTag("TourMainProductListAdapter");
                break;
            }
            default: {
                Picasso.get().pauseTag("TourMainProductListAdapter");
                break;
            }
        }
    }


    /**
     * 滑动监听
     *
     * @param dx
     * @param dy
     * @param scrollX
     * @param scrollY
     */

    @Override
    public void onScrolled(int dx, int dy, int scrollX, int scrollY) {
        // this.scrollY refers to the field, not the parameter of the same name, so every threshold
        // below reads the running total of dy.
        this.scrollY += dy;
        // Past the search card's top minus the top bar's top, the pinned search bar replaces the
        // plain back button.
        if (this.scrollY > mCardSearch.getTop() - mLLTopSearch.getTop()) {
            mRLTopSearch.setVisibility(View.VISIBLE);
            mIVTopBack.setVisibility(View.INVISIBLE);
        } else {
            mRLTopSearch.setVisibility(View.INVISIBLE);
            mIVTopBack.setVisibility(View.VISIBLE);
        }
        // Shows the pinned attribute row once the header's row has scrolled past its position.
        if (this.scrollY > (mRVFakeLearn.getTop() - mRVLearn.getTop())) {
            mRVLearn.setVisibility(View.VISIBLE);
        } else {
            mRVLearn.setVisibility(View.INVISIBLE);
        }
        // Same test for the filter bar; the divider under the header bar hides while the pinned
        // bar shows.
        if (this.scrollY > (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop())) {
            mLLConditionSelect.setVisibility(View.VISIBLE);
            mTopDivideLine.setVisibility(View.INVISIBLE);
        } else {
            mLLConditionSelect.setVisibility(View.INVISIBLE);
            mTopDivideLine.setVisibility(View.VISIBLE);
        }
        if (this.scrollY == 0) {
            mIsCanFastScroll = false;
        } else {
            mIsCanFastScroll = true;
        }
        // With a 2000 px display, the fast-scroll button appears once the offset exceeds 1000.
        if (this.scrollY > height / 2) {
            mIVFastScroll.setVisibility(View.VISIBLE);
        } else {
            mIVFastScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }


    /**
     * Tab切换
     *
     * @param index
     * @param isShowAll
     */
    private void switchTab(int index, boolean isShowAll) {
        // Expanded shows every city of the group and keeps the toggle visible, so the grid can be
        // collapsed again.
        if (isShowAll) {
            mDestinationBeanList.clear();
            mDestinationBeanList.addAll(mTourMainDestinationEntity.getData().get(index).getCityList());
            mTourMainDestinationListAdapter.notifyDataSetChanged();
            mCurrentTab = index;
            mCurrentTabStatus.put(mCurrentTab, true);
            mLLMoreDestination.setVisibility(View.VISIBLE);
            mTVMoreDestination.setText("收起目的地");
            mIVMoreDestination.setImageResource(R.mipmap.icon_hotel_up_arrow);
        } else {
            mDestinationBeanList.clear();
            // Collapsed shows at most eight cities: a group of 12 shows the first 8 with an expand
            // toggle, while a group of 5 shows all of them and hides the toggle.
            if (mTourMainDestinationEntity.getData().get(index).getCityList().size() > 8) {
                mDestinationBeanList.addAll(mTourMainDestinationEntity.getData().get(index).getCityList().subList(0, 8));
                mLLMoreDestination.setVisibility(View.VISIBLE);
                mTVMoreDestination.setText("展开剩余目的地");
                mIVMoreDestination.setImageResource(R.mipmap.icon_hotel_down_arrow);
            } else {
                mDestinationBeanList.addAll(mTourMainDestinationEntity.getData().get(index).getCityList());
                mLLMoreDestination.setVisibility(View.GONE);
            }
            mTourMainDestinationListAdapter.notifyDataSetChanged();
            mCurrentTab = index;
            // Both branches record the tab's state, which onTabSelect and clickShowOrHideMore read
            // back.
            mCurrentTabStatus.put(mCurrentTab, false);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Returning to a tab restores its last expanded or collapsed state, and a tab never opened
        // before starts collapsed.
        if (mCurrentTabStatus.get(position) != null) {
            switchTab(position, mCurrentTabStatus.get(position));
        } else {
            switchTab(position, false);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public void onSuccess(String response, int requestCode) {
        // Each request code maps to one parser; a reply whose code is not listed is ignored.
        switch (requestCode) {
            case 88: //顶部Banner
                parseBanner(response);
                break;
            case 89: //爆款商品
                parseVogueProductList(response);
                break;
            case 87: //商品列表
                parseProductList(response);
                break;
            case 94: //优惠券信息
                parseCouponInfo(response);
                break;
            case 26: //优惠券1领取
                parseCoupon1Confirm(response);
                break;
            case 27: //优惠券2领取
                parseCoupon2Confirm(response);
                break;
            case 98: //搜索条件
                parseTourSearchCondition(response);
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        // The failure page appears only when there is no network; its reload asks for the current
        // page again. Otherwise a failed load-more steps the page number back and lets the footer
        // offer a retry.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLLoadingLayout.setStatus(2); //加载失败
        } else if (requestCode == 87 && !mIsReloadData && mPageNum > 1) {
            mPageNum--;
            mTourMainProductListAdapter.loadMoreFail();
        }
    }


    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Serves the fragments collected in parseDestinationList, and its page count follows
     * mFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    /**
     * 初始化商品属性列表
     */

    private void initAdapter() {
        // Two adapters over the same type list: this one sits in the header and scrolls away, and
        // the second sits pinned above the list where onScrolled reveals it.
        mTourMainFakeLearnAdapter = new TourMainLearnAdapter(R.layout.item_tour_main_learn_layout, mTourTypeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRVFakeLearn.setLayoutManager(linearLayoutManager);
        mRVFakeLearn.setAdapter(mTourMainFakeLearnAdapter);
        mTourMainFakeLearnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting the flag through both adapters keeps the two rows showing the same
                // selection; the filter string is then rebuilt and page one reloads.
                if (mTourMainFakeLearnAdapter.getData().get(position).isSelected()) {
                    mTourMainFakeLearnAdapter.getData().get(position).setSelected(false);
                    mTourMainLearnAdapter.getData().get(position).setSelected(false);
                } else {
                    mTourMainFakeLearnAdapter.getData().get(position).setSelected(true);
                    mTourMainLearnAdapter.getData().get(position).setSelected(true);
                }
                mTourMainFakeLearnAdapter.notifyDataSetChanged();
                mTourMainLearnAdapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
                selectedTypeList();
            }
        });

        // Adapter for the pinned row, built on the same list as the header row.
        mTourMainLearnAdapter = new TourMainLearnAdapter(R.layout.item_tour_main_learn_layout, mTourTypeList);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        mRVLearn.setLayoutManager(linearLayoutManager2);
        mRVLearn.setAdapter(mTourMainLearnAdapter);

        mTourMainLearnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirror of the header row's handler, so a tap on either row has the same effect.
                if (mTourMainLearnAdapter.getData().get(position).isSelected()) {
                    mTourMainFakeLearnAdapter.getData().get(position).setSelected(false);
                    mTourMainLearnAdapter.getData().get(position).setSelected(false);
                } else {
                    mTourMainFakeLearnAdapter.getData().get(position).setSelected(true);
                    mTourMainLearnAdapter.getData().get(position).setSelected(true);
                }
                mTourMainFakeLearnAdapter.notifyDataSetChanged();
                mTourMainLearnAdapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
                selectedTypeList();
            }
        });

        // Links the horizontal scrolling of the two attribute rows.
        processScroll();

    }

    /**
     * 选择之后的商品属性
     */
    private void selectedTypeList() {
        // Builds a comma-separated id string the same way the day filter does: ids 1 and 4 give
        // "1,4", and no selection gives null.
        mTourType = "";
        for (TourSearchConditionEntity.DataBean.TravelTypeBean bean : mTourTypeList) {
            if (bean.isSelected()) {
                mTourType = mTourType + bean.getId() + ",";
            }
        }
        if (mTourType.length() > 0) {
            mTourType = mTourType.substring(0, mTourType.length() - 1);
        } else {
            mTourType = null;
        }
        // Uses the no-scroll reload, so the list stays put while the pinned row is hidden and
        // jumps back to the filter bar while it is shown.
        getTourMainProductListNoScroll(true);
    }

    /**
     * 解析属性列表
     *
     * @param learList
     */
    private void parseLearnInfo(List<TourSearchConditionEntity.DataBean.TravelTypeBean> learList) {
        // A null list leaves both rows as they are; otherwise the shared list is refilled and
        // handed to both adapters.
        if (learList != null) {
            mTourTypeList.clear();
            mTourTypeList.addAll(learList);
            mTourMainFakeLearnAdapter.setNewData(mTourTypeList);
            mTourMainLearnAdapter.setNewData(mTourTypeList);
            mTourMainFakeLearnAdapter.notifyDataSetChanged();
            mTourMainLearnAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 属性列表滚动绑定
     */
    private void processScroll() {
        // The array lets each anonymous listener reach the other, which a single local variable
        // could not do before it was assigned.
        RecyclerView.OnScrollListener[] onScrollListeners = new RecyclerView.OnScrollListener[2];
        onScrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Removing the partner's listener around the mirrored scrollBy keeps that scroll
                // from echoing back and bouncing between the two rows endlessly.
                mRVLearn.removeOnScrollListener(onScrollListeners[1]);
                mRVLearn.scrollBy(dx, dy);
                mRVLearn.addOnScrollListener(onScrollListeners[1]);
            }
        };
        onScrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mRVFakeLearn.removeOnScrollListener(onScrollListeners[0]);
                mRVFakeLearn.scrollBy(dx, dy);
                mRVFakeLearn.addOnScrollListener(onScrollListeners[0]);
            }
        };
        // Only the pinned row starts with a listener; the header row's listener is first attached
        // when the pinned row scrolls for the first time.
        mRVLearn.addOnScrollListener(onScrollListeners[1]);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Records the first time the window gains focus; the flag is not cleared here.
        if (!mWindowFocus) {
            mWindowFocus = true;
        }
    }

    /**
     * 显示等待框
     */
    private void showLoading() {
        try {
            // Keeps the instance so hideLoading can dismiss it later.
            mLoadingUtil = LoadingUtil.getInstance(this);
            mLoadingUtil.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏等待框
     */
    private void hideLoading() {
        try {
            // hideLoading does nothing until showLoading has stored an instance.
            if (mLoadingUtil != null) {
                mLoadingUtil.hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
