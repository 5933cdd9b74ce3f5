/*
 * Runs a hotel search page: a list whose header holds banners, a date and city row, member info
 * and a scrolling copy of the filter bar, while pinned copies of the top bar and filter bar are
 * shown by the scroll listener once the list passes set offsets. doInit builds views and listeners
 * in a fixed order, doBusiness sends the start-up requests, and onSuccess routes each response by
 * request id into a parse method. Every product request goes through getHotelMainProductList,
 * which sends the filter fields (sort key, confirmed price strings, house-type ids, dates, city)
 * and either restarts at page 1 or fetches the next page. The three drop-down panels edit
 * temporary state that only their confirm step commits; closing the menu otherwise rolls each
 * panel back to its confirmed values. City changes arrive as EventBus notices and date ranges
 * arrive through the picker listener, and both trigger a page-1 reload.
 */
package com.obrevo.walk.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevio.hotelcalendar.activity.PeroidSelectedActivity;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.squareup.picasso.Picasso;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.HotelAdapter;
import com.obrevo.walk.adapter.HotelHomeAdvertisementAdapter;
import com.obrevo.walk.adapter.HotelMainBannerAdapter;
import com.obrevo.walk.adapter.HotelMainCondition1Adapter;
import com.obrevo.walk.adapter.HotelMainCondition3Adapter;
import com.obrevo.walk.entity.BannerEntity;
import com.obrevo.walk.entity.MemberAndDiscountEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.ProductHotelEntity;
import com.obrevo.walk.entity.SearchCategoryEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.MaterialDialogUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.SettingUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.DropDownMenu;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MyRecycleView;
import com.obrevo.walk.seekbar.OnRangeChangedListener;
import com.obrevo.walk.seekbar.RangeSeekBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店首页
 */
@ContentView(R.layout.activity_hotel_main)
public class HotelMainActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener, PeroidSelectedActivity.OnDateSelectedListener {
    //状态栏
    @ViewInject(R.id.act_hotel_main_ll_status_bar)
    private LinearLayout mLLStatusBar;
    //导航栏
    @ViewInject(R.id.act_hotel_main_top_view)
    private RelativeLayout mRLTopView;
    //轮播
    private Banner mBanner;
    /**
     * Holds the three filter panels built in initDropDownMenu: tab 0 is house type, 1 is price
     * range and 2 is sort, matching the order of mHeaders and mPopupViews.
     */
    @ViewInject(R.id.act_hotel_main_ddm_drop_down_menu)
    private DropDownMenu mDropDownMenu;
    /**
     * Date row inside the list header; it scrolls with the list, the scroll listener slides it
     * sideways, and its top sets the threshold for showing the top bar.
     */
    private LinearLayout mLLFakeDataSelect;
    //顶部悬浮条件总布局
    private LinearLayout mLLFakeConditionSelect;
    /**
     * City area of the activity-layout date row; its clicks go through onClick to the city list.
     */
    @ViewInject(R.id.act_hotel_main_date_select_ll_select_city)
    private LinearLayout mLLSelectCity;
    /**
     * Header copies of the city arrow and the date labels, found on the header view in
     * initHotelList; initCalendar and selectedDayRange write each date to both the header copy and
     * the activity-layout copy.
     */
    private ImageView mIVFakeSelectCityArrow;
    private TextView mTVFakeEndDate;
    private TextView mTVFakeStartDate;
    private TextView mTVFakeIntervalDay;
    //顶部悬浮条件tab1，2，3
    private LinearLayout mLLFakeTab1;
    private LinearLayout mLLFakeTab2;
    private LinearLayout mLLFakeTab3;
    //会员等级和折扣的布局
    private LinearLayout mLLFakeMemberInfo;
    private TextView mTVFakeMemberLevel;
    private TextView mTVFakeMemberDiscount;
    //回到顶部按钮
    @ViewInject(R.id.act_hotel_main_iv_top)
    private ImageView mIVTop;
    //悬停的条件筛选栏
    @ViewInject(R.id.act_hotel_main_ll_condition_select)
    private LinearLayout mLLConditionSelect;
    /**
     * Activity-layout member labels; parseMemberAndDiscount fills them together with the header
     * copies.
     */
    @ViewInject(R.id.act_hotel_main_tv_member_level)
    private TextView mTVMemberLevel;
    @ViewInject(R.id.act_hotel_main_tv_member_discount)
    private TextView mTVMemberDiscount;
    @ViewInject(R.id.act_hotel_main_ll_member_info)
    private LinearLayout mLLMemberInfo;
    //结束日期
    @ViewInject(R.id.act_hotel_main_date_select_tv_end_date)
    private TextView mTVEndDate;
    //开始日期
    @ViewInject(R.id.act_hotel_main_date_select_tv_start_date)
    private TextView mTVStartDate;
    //入店天数
    @ViewInject(R.id.act_hotel_main_date_select_tv_interval_day)
    private TextView mTVIntervalDay;
    @ViewInject(R.id.act_hotel_main_date_select_tv_select_city)
    private TextView mTVSelectCity;
    private TextView mTVFakeSelectCity;
    //返回按钮
    @ViewInject(R.id.act_hotel_main_iv_back)
    private ImageView mIVBack;
    /**
     * Sent as the cityName extra every time the city list is opened.
     */
    private String mStrCityName;
    @ViewInject(R.id.act_hotel_main_date_select_iv_down_arrow)
    private ImageView mIVCitySelectDownArrow;
    /**
     * Main hotel list; its header holds the banner, date row, member info, advertisement and the
     * scrolling copy of the condition bar, and its onScrolled callback drives all pinning and
     * sliding.
     */
    @ViewInject(R.id.act_hotel_main_rv_list)
    private MyRecycleView mRVHotelList;
    /**
     * Sort-option adapter; parseSearchCategory marks the first option, and a click moves the mark
     * to the tapped one.
     */
    private HotelMainCondition1Adapter mHotelMainCondition1Adapter;
    private RecyclerView mRVConditionPrice;//普通样式条件选择
    private RecyclerView mRVConditionHotelClass;//酒店类型条件选择
    /**
     * 第二个筛选条件
     */
    private TextView mTVPriceMin;
    private TextView mTVPriceMax;
    private RangeSeekBar mRangeSeekBar;
    /**
     * Price strings from the latest slider move, held until the price confirm copies them into
     * mPriceStart and mPriceEnd; the reset branch of onRangeChanged stores "0" in both.
     */
    private String mTempMinPrice;
    private String mTempMaxPrice;
    /**
     * House-type adapter; its items are toggled freely and are copied into the confirmed snapshot
     * only on confirm.
     */
    private HotelMainCondition3Adapter mHotelMainCondition3Adapter;
    /**
     * Hotel list adapter; a reload replaces its data and a load-more page is appended.
     */
    private HotelAdapter mHotelMainAdapter;

    /**
     * One-based page sent with each product request; every reload sets it back to 1 and every
     * load-more advances it first.
     */
    private int mPageNum = 1;
    //查询民宿城市id
    private String mCityId;
    //查询民宿城市name
    private String mCityName;
    /**
     * Loading row inside the header, shown by resetLoading on each reload and hidden after a
     * successful product parse.
     */
    private LinearLayout mLLoading;
    @ViewInject(R.id.act_hotel_main_loading_layout)
    private LoadingLayout mLoadingLayout;

    /**
     * Running total of every dy passed to onScrolled, used as the list's vertical offset by the
     * pinning thresholds and by resetScrollY.
     */
    private int scrollY;

    //第二个筛选的最小，最大值
    private String mPriceStart;
    private String mPriceEnd;
    //是否同一年
    private boolean mIsSameYear;
    //是否已经确认了价格区间
    private boolean mIsRangePriceConfirm;
    /**
     * The first pair is the confirmed slider bounds, used to restore the slider when the menu
     * closes unconfirmed; the temp pair comes from the latest move. parseSearchCategory starts the
     * confirmed pair at the full server range.
     */
    private float mConfirmMinPrice, mConfirmMaxPrice, mTempConfirmMinPrice,
            mTempConfirmMaxPrice;

    //选择的酒店类型
    private List<SearchCategoryEntity.DataBean.HouseTypeBean> mConfirmHouseTypeBeanList = new ArrayList<>();
    //条件筛选的时间
    private String mMM_DDEndDate, mMM_DDStartDate,
            mYYYY_MM_DDEndDate, mYYYY_MM_DDStartDate;
    //选择日期的请求码
    public static final int ACTION_SELECT_DATE = 1001;
    //状态栏的高度
    private int mStatusBarHeight = -1;
    //屏幕的宽度和高度
    private float mWidth, mHeight;
    //排序类型
    private String mSortType;

    /**
     * Member rights text from the member response, passed to StringUtil.getDiscountAmount for each
     * loaded hotel's discount price; null until that response succeeds.
     */
    private String mDiscount;
    //设置顶部条件筛选文本
    private String[] mHeaders = {"酒店类型", "价格范围", "价格排序"};

    /**
     * Starting tick labels for the price slider; parseSearchCategory replaces them with the server
     * start value and 不限.
     */
    private String[] mTrackMarkText = {"0", "不限"};
    //各一级条件的view
    private List<View> mPopupViews = new ArrayList<>();
    //回到顶部箭头的旋转动画
    private ObjectAnimator mObjectAnimator;

    /**
     * Target translationX of the previous date-row animation, used as the start value of the next
     * one so each animation begins where the last one aimed.
     */
    private float mLastMove;

    /**
     * Bottom of the header condition bar, read in a posted runnable after layout and 0 until then.
     */
    private int bottomHeight;
    /**
     * Lets the first crossing of the top-bar threshold start the arrow rotation; later passes
     * through that branch skip it.
     */
    private boolean isFirstRotate = true;
    //是否点击了价格范围重置，没点击就是第一次加载的默认值，反之就是用户手动点击重置的值
    private boolean mIsResetPrice = true;
    private boolean isHadLocated;
    //价格范围筛选器区间的最小值和最大值
    private int mPriceRangeStart;
    private int mPriceRangeEnd;
    //是否是重新加载数据
    private boolean mIsReloadData;
    //选中的酒店类型id
    private List<String> mHouseTypeList = new ArrayList<>();
    /**
     * Set false by every house-type toggle and true by confirm; while it is false, the close
     * listener restores the confirmed snapshot.
     */
    private boolean isHouseTypeConfirm;

    //酒店列表单项的高度
    private int mIntItemViewHeight;

    /**
     * onReload raises this again, so the next successful product parse repeats the one-time upward
     * scroll in initRVScroll.
     */
    private boolean needScrollFlag = true;//首次滑动flag
    /**
     * Night count from the intent or the date picker, shown as 共N晚; when it is null, initCalendar
     * shows 共1晚.
     */
    private String mIntervalDay;
    /**
     * One list row inflated outside the list, measured only to estimate the row height.
     */
    private View mItemView;

    /**
     * Order matters here: initDropDownMenu creates the adapters the parse methods fill,
     * initStatusHeight sets mHeight before initHotelList sizes the footer, initHotelList finds the
     * header views that initListener, initData, initCalendar and setMemberLevel write to, and
     * initData reads the intent dates before initCalendar falls back to today.
     */
    @Override
    protected void doInit() {
        initLoadingLayout();
        initNotch();
        initDropDownMenu();
        initStatusHeight();
        initHotelList();
        initListener();
        initData();
        initCalendar();
        initEventBus();
        //初始化会员等级信息
        setMemberLevel("普卡会员");
    }

    /**
     * Its reload action sends the start-up requests again instead of requesting products directly,
     * because the member response, on success or on error, is what sends the product request.
     */
    private void initLoadingLayout() {
        mLoadingLayout.setCanInvisible(true);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                // Clearing the house-type filters also empties the confirmed snapshot;
                // parseSearchCategory refills it from the new response.
                needScrollFlag = true;
                mHouseTypeList.clear();
                mConfirmHouseTypeBeanList.clear();
                // Status 4 is set before the requests go out; parseProduct later sets status 0 or
                // 2.
                mLoadingLayout.setStatus(4);
                DataInterface.getMemberAndDiscount(HotelMainActivity.this);
                DataInterface.getHotelMainBanner(HotelMainActivity.this);
                DataInterface.getHotelHomeAdvertisement(HotelMainActivity.this);
                DataInterface.getHotelMainHotelSearchCategory(HotelMainActivity.this);
            }
        });
    }

    /**
     * Called after every successful parseProduct, but scrolls only while the flag is raised: 1000
     * px upward, then the flag drops.
     */
    private void initRVScroll() {
        if (needScrollFlag) {
            mRVHotelList.scrollBy(0, -1000);
            needScrollFlag = false;
        }
    }

    //刘海屏幕适配头部
    private void initNotch() {
        // With a notch, the back button's top margin becomes the notch rect's bottom plus 20 px,
        // and with several rects the last one wins; without a notch it is 28 dp. An exception
        // leaves the margin unchanged.
        try {
            NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
                @Override
                public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                    if (notchScreenInfo.hasNotch) {
                        for (Rect rect : notchScreenInfo.notchRects) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIVBack.getLayoutParams();
                            layoutParams.topMargin = rect.bottom + 20;
                            mIVBack.setLayoutParams(layoutParams);
                        }
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIVBack.getLayoutParams();
                        layoutParams.topMargin = DensityUtil.dp2px(HotelMainActivity.this, 28);
                        mIVBack.setLayoutParams(layoutParams);
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Any extra may be missing; the city labels change only when both name and id arrived,
        // while null dates and nights are left for initCalendar to fill.
        try {


            mYYYY_MM_DDStartDate = getIntent().getStringExtra("startDate");
            mYYYY_MM_DDEndDate = getIntent().getStringExtra("endDate");
            mIntervalDay = getIntent().getStringExtra("intervalDay");
            mCityName = getIntent().getStringExtra("cityName");
            mCityId = getIntent().getStringExtra("cityId");
            if (mCityName != null && mCityId != null) {
                mTVSelectCity.setText(mCityName);
                mTVFakeSelectCity.setText(mCityName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for the MessageNotice events handled by receiveMessageNotice; onDestroy
     * unregisters.
     */
    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    //初始化状态栏高度
    private void initStatusHeight() {
        // When the platform status_bar_height dimen is not found, mStatusBarHeight stays -1 and
        // every use falls back to 60 px, or 56 px in the slide fraction. The screen width and
        // height kept here size the date-row slide and the footers.
        try {
            int result = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
                mStatusBarHeight = result;
            }
            //屏幕宽度
            mWidth = getWindowManager().getDefaultDisplay().getWidth();
            //屏幕高度
            mHeight = getWindowManager().getDefaultDisplay().getHeight();
            //设置状态栏宽度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLLStatusBar.getLayoutParams();
            // The status-bar spacer spans the full screen width; its height is the measured status
            // bar, e.g. 60 px when none was found.
            layoutParams.width = (int) mWidth;
            layoutParams.height = mStatusBarHeight > 0 ? mStatusBarHeight : 60;
            mLLStatusBar.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化监听
    private void initListener() {
        // The header tabs are found in initHotelList, which has to run first or these calls would
        // hit null fields.
        mLLFakeTab1.setOnClickListener(this);
        mLLFakeTab2.setOnClickListener(this);
        mLLFakeTab3.setOnClickListener(this);
        mIVTop.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mTVStartDate.setOnClickListener(this);
        mTVEndDate.setOnClickListener(this);
        mTVSelectCity.setOnClickListener(this);
        mRLTopView.setOnClickListener(this);
        mIVCitySelectDownArrow.setOnClickListener(this);
        // Registers this activity as the static receiver of picked date ranges, which arrive in
        // selectedDayRange.
        PeroidSelectedActivity.setOnDateSelectedListener(this);
        mLLSelectCity.setOnClickListener(this);
    }

    /**
     * Clears the mark on each sort option so the click handler can set it on the tapped one alone.
     */
    private void resetSortTypeSelected() {
        for (int i = 0; i < mHotelMainCondition1Adapter.getData().size(); i++) {
            mHotelMainCondition1Adapter.getData().get(i).setSelected(false);
        }
    }

    //条件筛选初始化
    private void initDropDownMenu() {
        //排序方式的筛选条件，普通的列表样式
        View htmlConditionType1 = LayoutInflater.from(this).inflate(R.layout.hotel_main_search_category_1, null);
        htmlConditionType1.setEnabled(false);
        mRVConditionPrice = (RecyclerView) htmlConditionType1.findViewById(R.id.hotel_main_search_category_1_rv_condition);
        mRVConditionPrice.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; parseSearchCategory fills it.
        mHotelMainCondition1Adapter = new HotelMainCondition1Adapter(R.layout.item_hotel_main_search_category_1, new ArrayList<SearchCategoryEntity.DataBean.SortTypeBean>());
        mRVConditionPrice.setAdapter(mHotelMainCondition1Adapter);
        // A tap moves the mark to the chosen option, stores its sort key, closes the menu and
        // reloads page 1 in the new order.
        mHotelMainCondition1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resetSortTypeSelected();
                mHotelMainCondition1Adapter.getData().get(position).setSelected(true);
                mSortType = mHotelMainCondition1Adapter.getData().get(position).getSortKey();
                mHotelMainCondition1Adapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
                getHotelMainProductList(true);
            }
        });

        //价钱范围类型，两个title的区间样式的筛选条件
        View htmlConditionType2 = LayoutInflater.from(this).inflate(R.layout.hotel_price_select_layout, null);
        // An empty click listener makes the panel clickable, so taps on its blank area are
        // consumed by it.
        htmlConditionType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTVPriceMin = (TextView) htmlConditionType2.findViewById(R.id.hotel_price_select_layout_tv_min);
        mTVPriceMax = (TextView) htmlConditionType2.findViewById(R.id.hotel_price_select_layout_tv_max);
        TextView mTVReset = (TextView) htmlConditionType2.findViewById(R.id.hotel_price_select_layout_tv_reset);
        TextView mTVConfirm = (TextView) htmlConditionType2.findViewById(R.id.hotel_price_select_layout_tv_confirm);
        mRangeSeekBar = (RangeSeekBar) htmlConditionType2.findViewById(R.id.hotel_price_select_layout_rsb_seek_bar);
        mRangeSeekBar.setTypeface(Typeface.DEFAULT_BOLD);
        mRangeSeekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
        // Placeholder tick labels until parseSearchCategory sets the real range.
        mRangeSeekBar.setTickMarkTextArray(mTrackMarkText);

        // Reset raises mIsResetPrice and moves both thumbs to the full range; the range callback
        // then stores "0" as both temp price strings and shows 价格不限. Nothing is sent until
        // confirm.
        mTVReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsResetPrice = true;
                mRangeSeekBar.setValue(mPriceRangeStart, mPriceRangeEnd);
            }
        });
        // Confirm promotes the temp values to the confirmed ones and sets mIsRangePriceConfirm
        // before closeMenu, so the close listener keeps this range instead of rolling it back; the
        // label text is saved for later restores.
        mTVConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPriceStart = mTempMinPrice;
                mPriceEnd = mTempMaxPrice;
                mConfirmMinPrice = mTempConfirmMinPrice;
                mConfirmMaxPrice = mTempConfirmMaxPrice;
                mIsRangePriceConfirm = true;
                getHotelMainProductList(true);
                mTempIntervalPrice = mTVPriceMin.getText().toString();
                mDropDownMenu.closeMenu();
            }
        });
        // Every range change clears the confirmed flag, so closing the menu without confirm brings
        // back the last confirmed range.
        mRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                mIsRangePriceConfirm = false;
                // The reset branch stores "0" strings with full-range float bounds; otherwise the
                // formatted thumb values and the raw floats are kept.
                if (mIsResetPrice) {
                    mTempMinPrice = 0 + "";
                    mTempMaxPrice = 0 + "";
                    mTempConfirmMinPrice = mPriceRangeStart;
                    mTempConfirmMaxPrice = mPriceRangeEnd;
                } else {
                    mTempMinPrice = StringUtil.formatAmount(leftValue);
                    mTempMaxPrice = StringUtil.formatAmount(rightValue);
                    mTempConfirmMinPrice = leftValue;
                    mTempConfirmMaxPrice = rightValue;
                }
                // Label choice, e.g. with a server range of 0 to 1000: left 0 and right 1000 gives
                // 价格不限, left 0 and right 300 the formatted 300 plus 元以下, left 200 and right 1000
                // the formatted 200 plus 元以上, and left 200 and right 300 a 元 - 元 span. The reset
                // flag is dropped here, so only one callback takes the reset branch.
                if (leftValue == mPriceRangeStart && rightValue == mPriceRangeEnd || mIsResetPrice) {
                    mTVPriceMin.setText("价格不限");
                    mIsResetPrice = false;
                } else if (leftValue == mPriceRangeStart && rightValue != mPriceRangeEnd) {
                    mTVPriceMin.setText(StringUtil.formatAmount(rightValue) + "元以下");
                } else if (leftValue != mPriceRangeStart && rightValue == mPriceRangeEnd) {
                    mTVPriceMin.setText(StringUtil.formatAmount(leftValue) + "元以上");
                } else {
                    mTVPriceMin.setText(StringUtil.formatAmount(leftValue) + "元 - " + StringUtil.formatAmount(rightValue) + "元");
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

        });
        mRangeSeekBar.setIndicatorTextDecimalFormat("0");

        // House-type panel: a four-column grid of toggles with its own reset and confirm buttons.
        View htmlConditionType3 = LayoutInflater.from(this).inflate(R.layout.hotel_main_search_category_3, null);
        htmlConditionType3.setEnabled(false);
        TextView resetTextView = (TextView) htmlConditionType3.findViewById(R.id.hotel_main_search_category_3_tv_reset_condition);
        TextView confirmTextView = (TextView) htmlConditionType3.findViewById(R.id.hotel_main_search_category_3_tv_confirm_condition);
        mRVConditionHotelClass = (RecyclerView) htmlConditionType3.findViewById(R.id.hotel_main_search_category_3_rv_condition);
        mRVConditionHotelClass.setLayoutManager(new GridLayoutManager(this, 4));
        mHotelMainCondition3Adapter = new HotelMainCondition3Adapter(R.layout.item_hotel_main_search_category_3, new ArrayList<SearchCategoryEntity.DataBean.HouseTypeBean>());
        mRVConditionHotelClass.setAdapter(mHotelMainCondition3Adapter);
        //重置筛选条件
        resetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the marks inside the panel; the confirmed ids and the query
                // stay as they were until confirm is pressed.
                for (int i = 0; i < mHotelMainCondition3Adapter.getData().size(); i++) {
                    mHotelMainCondition3Adapter.getData().get(i).setSelected(false);

                }
                mHotelMainCondition3Adapter.notifyDataSetChanged();
            }
        });
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm snapshots copies of the panel items, so later toggles cannot change the
                // snapshot, and collects the selected ids as the house-type filter for the page-1
                // reload. isHouseTypeConfirm is set before closeMenu, which keeps the close
                // listener from restoring the old snapshot.
                mHouseTypeList.clear();
                mConfirmHouseTypeBeanList.clear();
                copyHouseTypeListValue(mHotelMainCondition3Adapter.getData(), mConfirmHouseTypeBeanList);
                for (SearchCategoryEntity.DataBean.HouseTypeBean houseTypeBean : mHotelMainCondition3Adapter.getData()) {
                    if (houseTypeBean.isSelected()) {
                        mHouseTypeList.add(houseTypeBean.getId());
                    }
                }
                getHotelMainProductList(true);
                isHouseTypeConfirm = true;
                mDropDownMenu.closeMenu();
            }
        });
        //条件选择器列表点击监听
        mHotelMainCondition3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles one item and marks the panel unconfirmed, so closing the menu without
                // confirm restores the snapshot.
                if (mHotelMainCondition3Adapter.getData().get(position).isSelected()) {
                    mHotelMainCondition3Adapter.getData().get(position).setSelected(false);
                } else {
                    mHotelMainCondition3Adapter.getData().get(position).setSelected(true);

                }
                mHotelMainCondition3Adapter.notifyDataSetChanged();
                isHouseTypeConfirm = false;
            }
        });

        // Panel order has to match mHeaders: index 0 house type, 1 price range, 2 sort, which
        // clickTab's indexes 0 to 2 rely on.
        mPopupViews.add(htmlConditionType3);
        mPopupViews.add(htmlConditionType2);
        mPopupViews.add(htmlConditionType1);
        //下拉菜单的内容视图，用不可见的TextView占位
        TextView htmlSortTypeHeaderBack = new TextView(this);
        htmlSortTypeHeaderBack.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        htmlSortTypeHeaderBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        TextView emptyView = new TextView(this);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mDropDownMenu.setDropDownMenu(Arrays.asList(mHeaders), mPopupViews, htmlSortTypeHeaderBack);
        //菜单关闭时，恢复未确认的选择

        mDropDownMenu.setOnCloseDropDwonMenuListener(new DropDownMenu.OnCloseDropDownMenuListener() {
            @Override
            public void onCloseDropDownMenu() {
                // A price range that was moved but not confirmed is rolled back to the last
                // confirmed values. mIsResetPrice is raised first, when the confirmed range is the
                // full range, so the range callback from setValue takes the reset branch. The
                // label is then set back to the confirmed text.
                if (!mIsRangePriceConfirm) {
                    mIsResetPrice = (mConfirmMinPrice == mPriceRangeStart) && (mConfirmMaxPrice == mPriceRangeEnd);
                    mRangeSeekBar.setValue(mConfirmMinPrice, mConfirmMaxPrice);
                    mTVPriceMin.setText(mTempIntervalPrice == null || mTempIntervalPrice.equals("") ? "价格不限" : mTempIntervalPrice);
                }
                // An unconfirmed house-type selection is replaced with copies of the confirmed
                // snapshot, so the snapshot's own objects never enter the adapter.
                if (!isHouseTypeConfirm) {
                    mHotelMainCondition3Adapter.getData().clear();
                    copyHouseTypeListValue(mConfirmHouseTypeBeanList, mHotelMainCondition3Adapter.getData());
                    mHotelMainCondition3Adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Scrolls the list so that scrollY ends at the header bar's distance below the pinned bar plus
     * 1. Example: header bar top 800, pinned bar top 100 and scrollY 300 scroll by 401, leaving
     * scrollY at 701, which is enough for the scroll listener to show the pinned bar.
     */
    private void resetScrollY() {
        mRVHotelList.scrollBy(0, mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop() + 1 - scrollY);
    }

    //酒店列表
    private void initHotelList() {
        // measure(0, 0) passes UNSPECIFIED specs, which gives the row's natural height;
        // autoSetPaddingBottom multiplies that height by the item count to estimate the list's
        // content height.
        mItemView = LayoutInflater.from(this).inflate(R.layout.item_hotel_list, null);
        // 确定控件大小
        mItemView.measure(0, 0);
        // 获取控件的高度
        mIntItemViewHeight = mItemView.getMeasuredHeight();
        mHotelMainAdapter = new HotelAdapter(R.layout.item_hotel_list, new ArrayList<ProductHotelEntity.DataBean.ListBean>());
        mRVHotelList.setLayoutManager(new LinearLayoutManager(this));
        mRVHotelList.setAdapter(mHotelMainAdapter);
        mRVHotelList.setNestedScrollingEnabled(false);
        mHotelMainAdapter.setLoadMoreView(new LoadMoreView());
        // A row tap opens that hotel's appRedirectUrl; a child-view tap shows the explanation
        // dialog.
        mHotelMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WebUtils.jumpUrl(HotelMainActivity.this, mHotelMainAdapter.getData().get(position).getAppRedirectUrl(), null);
            }
        });
        mHotelMainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                MaterialDialogUtil.showExplain(HotelMainActivity.this);
            }
        });
        // The page counter advances first; the request is skipped while a reload is pending, that
        // is until parseProduct's reload branch clears mIsReloadData.
        mHotelMainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                if (!mIsReloadData) {
                    getHotelMainProductList(false);
                }
            }
        }, mRVHotelList);
        mRVHotelList.setOnScrollListener(new MyRecycleView.OnScrollListener() {
            @Override
            public void onScrolled(final int dx, final int dy, int offsetX, int offsetY) {
                // The offset is built up from dy rather than read from the list, and every check
                // below compares against it.
                scrollY = scrollY + dy;
                //如果滚动的距离，到了固定条件筛选的位置
                if (scrollY > mLLFakeDataSelect.getTop() - (mStatusBarHeight > 0 ? mStatusBarHeight : 60)) {
                    Log.e("scrolltrace", "控制显示顶部控件" + scrollY + " 测量：" + (mLLFakeDataSelect.getTop()
                            - (mStatusBarHeight > 0 ? mStatusBarHeight : 60)));
                    mRLTopView.setVisibility(View.VISIBLE);
                    mLLStatusBar.setVisibility(View.VISIBLE);
                    //回到顶部箭头旋转90度
                    if (isFirstRotate) {
                        mObjectAnimator = ObjectAnimator.ofFloat(mIVTop, "rotation", 0, 90);
                        mObjectAnimator.start();
                        isFirstRotate = false;
                    }
                    //如果滚动的距离，刚好等于置顶筛选头距离顶部的距离
                } else if (scrollY == mLLFakeDataSelect.getTop() - (mStatusBarHeight > 0 ? mStatusBarHeight : 60)) {
                    Log.e("scrolltrace", "箭头旋转方向" + scrollY);
                    mObjectAnimator = ObjectAnimator.ofFloat(mIVTop, "rotation", 0, 90);
                    mObjectAnimator.start();
                } else {
                    //隐藏顶部控件
                    Log.e("scrolltrace", "隐藏控件，箭头复位方向" + scrollY);
                    // Below the threshold the top bar and the spacer are hidden again.
                    mRLTopView.setVisibility(View.INVISIBLE);
                    mLLStatusBar.setVisibility(View.INVISIBLE);
                    ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(mIVTop, "rotation", 0, 90);
                    mObjectAnimator.start();
                }
                //如果滚动距离+10，超过条件筛选布局距离顶部距离，说明条件筛选栏已经隐藏完毕，显示条件筛选栏

                if (scrollY + 10 > mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) {
                    mLLConditionSelect.setVisibility(View.VISIBLE);
                } else {
                    mLLConditionSelect.setVisibility(View.INVISIBLE);
                }

                // Share of the way to the top-bar threshold, here with a 56 px fallback. While it
                // is at most 1, the date row slides right by that share of its gap to the screen
                // edge: width 1080, row right 900 and share 0.5 give 90 px. Beyond 1 the last
                // offset stays.
                float scrollFraction = Float.parseFloat(scrollY + "") / Float.parseFloat(mLLFakeDataSelect.getTop() - (mStatusBarHeight > 0 ? mStatusBarHeight : 56) + "");
                if (scrollFraction <= 1) {
                    ObjectAnimator dateRowSlideAnimator = ObjectAnimator.ofFloat(mLLFakeDataSelect, "translationX", mLastMove, (mWidth - mLLFakeDataSelect.getRight()) * scrollFraction);
                    mLastMove = (mWidth - mLLFakeDataSelect.getRight()) * scrollFraction;
                    dateRowSlideAnimator.start();
                }
            }

            @Override
            public void onScrollStateChanged(int newState) {

                // Image loads tagged "HotelAdapter" are paused only while the list settles, which
                // is neither idle nor dragging, and resumed in those two states.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_DRAGGING) {//惯性滑动
                    Picasso.get().pauseTag("HotelAdapter");
                } else {
                    Picasso.get().resumeTag("HotelAdapter");
                }

            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {

            }
        });
        // The header layout reuses ids from the activity layout; looking them up on headView gives
        // the header's own copies, which scroll with the list, while the injected fields hold the
        // activity-layout copies.
        View headView = LayoutInflater.from(this).inflate(R.layout.act_hotel_mian_header, null);
        mBanner = headView.findViewById(R.id.act_hotel_main_header_banner);
        mTVFakeIntervalDay = headView.findViewById(R.id.act_hotel_main_date_select_tv_interval_day);
        mLLoading = headView.findViewById(R.id.act_hotel_main_header_ll_loading);
        mTVFakeStartDate = headView.findViewById(R.id.act_hotel_main_date_select_tv_start_date);
        mTVFakeEndDate = headView.findViewById(R.id.act_hotel_main_date_select_tv_end_date);
        mLLFakeDataSelect = headView.findViewById(R.id.act_hotel_main_header_fake_select_date);
        mIVFakeSelectCityArrow = headView.findViewById(R.id.act_hotel_main_date_select_iv_down_arrow);
        mLLFakeConditionSelect = headView.findViewById(R.id.act_hotel_main_header_ll_fake_condition_select);
        mTVFakeSelectCity = headView.findViewById(R.id.act_hotel_main_date_select_tv_select_city);
        mLLFakeTab1 = headView.findViewById(R.id.act_hotel_main_header_ll_tab1);
        mLLFakeTab2 = headView.findViewById(R.id.act_hotel_main_header_ll_tab2);
        mLLFakeTab3 = headView.findViewById(R.id.act_hotel_main_header_ll_tab3);
        mLLFakeMemberInfo = headView.findViewById(R.id.act_hotel_main_header_ll_fake_member_info);
        mTVFakeMemberLevel = headView.findViewById(R.id.act_hotel_main_header_tv_fake_member_level);
        mTVFakeMemberDiscount = headView.findViewById(R.id.act_hotel_main_header_tv_fake_member_discount);
        mAdvertisement = headView.findViewById(R.id.act_hotel_main_header_banner_advertisement);
        // Both header date labels close any open panel and open the date picker with the current
        // range; the chosen range comes back through selectedDayRange.
        mTVFakeStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.closeMenu();
                Intent intent = new Intent(HotelMainActivity.this, PeroidSelectedActivity.class);
                intent.putExtra("startDate", mYYYY_MM_DDStartDate);
                intent.putExtra("endDate", mYYYY_MM_DDEndDate);
                startActivityForResult(intent, ACTION_SELECT_DATE);
            }
        });
        // Reads the bar's bottom once layout has run; before that bottomHeight stays 0.
        mLLFakeConditionSelect.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = mLLFakeConditionSelect.getBottom();
            }
        });
        mTVFakeEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.closeMenu();
                Intent intent = new Intent(HotelMainActivity.this, PeroidSelectedActivity.class);
                intent.putExtra("startDate", mYYYY_MM_DDStartDate);
                intent.putExtra("endDate", mYYYY_MM_DDEndDate);
                startActivityForResult(intent, ACTION_SELECT_DATE);
            }
        });
        // City taps open the city list with source 1; this screen changes city only in
        // receiveMessageNotice.
        mTVFakeSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.closeMenu();
                Intent intent = new Intent(HotelMainActivity.this, HotelMainCityListActivity.class);
                intent.putExtra("cityName", mStrCityName);
                intent.putExtra("source", 1);
                startActivity(intent);
            }
        });
        mIVFakeSelectCityArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.closeMenu();
                Intent intent = new Intent(HotelMainActivity.this, HotelMainCityListActivity.class);
                intent.putExtra("cityName", mStrCityName);
                intent.putExtra("source", 1);
                startActivity(intent);
            }
        });
        mHotelMainAdapter.addHeaderView(headView);
        initFootView();
    }

    /**
     * Writes the same level to the header label and the activity-layout label; null leaves both
     * unchanged.
     */
    private void setMemberLevel(String level) {
        if (level != null) {
            mTVFakeMemberLevel.setText("" + level);
            mTVMemberLevel.setText("" + level);
        }
    }

    /**
     * A logged-in user gets member data first, from the cached JSON or from the network, and the
     * member result sends the page-1 product request; a guest requests products directly and has
     * both member rows hidden. Banner, advertisement and search categories are always requested,
     * and the product request carries whatever filters are set at that moment.
     */
    @Override
    protected void doBusiness() {
        if (SPUtil.isLogin(this)) {
            String json = SPUtil.getMemberAndDiscountString(this);
            if (json != null) {
                parseMemberAndDiscount(json);
            } else {
                DataInterface.getMemberAndDiscount(this);
            }
        } else {
            getHotelMainProductList(false);
            mLLFakeMemberInfo.setVisibility(View.GONE);
            mLLMemberInfo.setVisibility(View.GONE);
        }
        DataInterface.getHotelMainBanner(this);
        DataInterface.getHotelHomeAdvertisement(this);
        DataInterface.getHotelMainHotelSearchCategory(this);
    }

    /**
     * Handles product pages: only errcode 10000 takes the success path, and mIsReloadData chooses
     * between replacing the list and appending a page. Every item gets a discount price from
     * mDiscount before it is shown.
     */
    private void parseProduct(String json) {
        try {
            ProductHotelEntity mHotelMainListEntity = JsonParserUtil.getSingleBean(json, ProductHotelEntity.class);
            if (mHotelMainListEntity.getErrcode() == 10000) {
                if (mIsReloadData) {
                    if (mHotelMainListEntity.getData().getList() != null && mHotelMainListEntity.getData().getList().size() > 0) {
                        for (int i = 0; i < mHotelMainListEntity.getData().getList().size(); i++) {
                            mHotelMainListEntity.getData().getList().get(i).setDiscountPrice(StringUtil.getDiscountAmount(mDiscount, mHotelMainListEntity.getData().getList().get(i).getPrice()));
                        }
                    }
                    // A reload replaces the data even when the page is empty; the footer step
                    // below then fills the space.
                    mHotelMainAdapter.setNewData(mHotelMainListEntity.getData().getList());
                    mHotelMainAdapter.notifyDataSetChanged();
                    mHotelMainAdapter.loadMoreComplete();
                    mIsReloadData = false;
                } else {
                    // An appended page that is null or empty ends load-more; otherwise its items
                    // are added and load-more continues.
                    if (mHotelMainListEntity.getData().getList() != null && mHotelMainListEntity.getData().getList().size() > 0) {
                        for (int i = 0; i < mHotelMainListEntity.getData().getList().size(); i++) {
                            mHotelMainListEntity.getData().getList().get(i).setDiscountPrice(StringUtil.getDiscountAmount(mDiscount, mHotelMainListEntity.getData().getList().get(i).getPrice()));
                        }
                        mHotelMainAdapter.addData(mHotelMainListEntity.getData().getList());
                        mHotelMainAdapter.notifyDataSetChanged();
                        mHotelMainAdapter.loadMoreComplete();
                    } else {
                        mHotelMainAdapter.loadMoreEnd();
                    }
                }
                // With no rows the footer is the no-record view; otherwise a blank spacer is added
                // when space is left.
                if (mHotelMainAdapter.getData().size() <= 0) {
                    autoSetPaddingBottom(true);
                } else {
                    autoSetPaddingBottom(false);
                }
                mLLoading.setVisibility(View.GONE);
                mLoadingLayout.setStatus(0);
                initRVScroll();
            } else {
                // Any other errcode sets status 2, the same status onError sets for a failed
                // product request.
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception sets status 0 and leaves the list as it was.
            mLoadingLayout.setStatus(0);
        }
    }


    /**
     * Fills the sort and house-type panels and the price slider from the category response. The
     * first sort option becomes the default sort key, and the server's price bounds become both
     * the slider range and the confirmed range. An empty sort list throws at get(0), and the catch
     * then leaves the remaining panels unfilled.
     */
    private void parseSearchCategory(String json) {
        try {
            SearchCategoryEntity mSearchCategoryEntity = JsonParserUtil.getSingleBean(json, SearchCategoryEntity.class);
            if (mSearchCategoryEntity.getErrcode() == 10000) {
                mSearchCategoryEntity.getData().getSortType().get(0).setSelected(true);
                mSortType = mSearchCategoryEntity.getData().getSortType().get(0).getSortKey();
                mHotelMainCondition1Adapter.setNewData(mSearchCategoryEntity.getData().getSortType());
                mHotelMainCondition1Adapter.notifyDataSetChanged();
                mPriceRangeStart = mSearchCategoryEntity.getData().getPriceRange().getPriceRangeStart();
                mPriceRangeEnd = mSearchCategoryEntity.getData().getPriceRange().getPriceRangeEnd();
                mConfirmMinPrice = mPriceRangeStart;
                mConfirmMaxPrice = mPriceRangeEnd;
                mRangeSeekBar.setMinProgress(mPriceRangeStart);
                mRangeSeekBar.setRangeRules(mPriceRangeStart, mPriceRangeEnd, 0, mPriceRangeEnd);
                mRangeSeekBar.setMaxProgress(mPriceRangeEnd);
                mRangeSeekBar.setTickMarkTextArray(new String[]{String.valueOf(mPriceRangeStart), "不限"});
                mRangeSeekBar.setValue(mPriceRangeStart, mPriceRangeEnd);
                mRangeSeekBar.setOnClickListener(this);
                // The snapshot gets copies before the adapter receives the original list, so
                // toggling in the panel never changes the snapshot.
                copyHouseTypeListValue(mSearchCategoryEntity.getData().getHouseType(), mConfirmHouseTypeBeanList);
                mHotelMainCondition3Adapter.setNewData(mSearchCategoryEntity.getData().getHouseType());
                mHotelMainCondition3Adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the top banner with a 5000 ms loop only for errcode 10000; otherwise the banner is
     * left as it was.
     */
    private void parseBanner(String json) {
        try {
            final BannerEntity bannerEntity = JsonParserUtil.getSingleBean(json, BannerEntity.class);
            if (bannerEntity.getErrcode() == 10000) {
                HotelMainBannerAdapter homeTopBannerAdapter = new HotelMainBannerAdapter(bannerEntity.getData());
                mBanner.addBannerLifecycleObserver(this).setLoopTime(5000);
                mBanner.setAdapter(homeTopBannerAdapter);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // An entry with a mini-program user name opens that mini program with its
                        // src; any other entry opens src as a page, with its hasHeader value
                        // passed as a header. The click is uploaded in both cases.
                        if (bannerEntity.getData().get(position).getMiniprogramUserName() != null) {
                            WebUtils.openMiniProgram(HotelMainActivity.this, bannerEntity.getData().get(position).getMiniprogramUserName(), bannerEntity.getData().get(position).getSrc());
                        } else {
                            HashMap<String, String> header = new HashMap<String, String>();
                            header.put("hasHeader", bannerEntity.getData().get(position).getHasHeader());
                            WebUtils.jumpUrl(HotelMainActivity.this, bannerEntity.getData().get(position).getSrc(), header);
                        }
                        DataInterface.uploadBannerClickEvent(HotelMainActivity.this, bannerEntity.getData().get(position).getId());
                    }
                });
                mBanner.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String response, int requestId) {
        switch (requestId) {
            case 29:
                parseSearchCategory(response);
                break;
            case 28:
                parseProduct(response);
                break;
            case 30:
                parseBanner(response);
                break;
            case 154:
                parseMemberAndDiscount(response);
                break;
            case 173:
                parseAdvertisement(response);
                break;
            default:
                break;

        }
    }

    /**
     * Shows the advertisement banner only for errcode 10000 with at least one entry and hides it
     * otherwise; an exception leaves its visibility as it was.
     */
    private void parseAdvertisement(String json) {
        try {
            final BannerEntity bannerEntity = JsonParserUtil.getSingleBean(json, BannerEntity.class);
            if (bannerEntity.getErrcode() == 10000 && bannerEntity.getData().size() > 0) {
                mAdvertisement.setVisibility(View.VISIBLE);
                HotelHomeAdvertisementAdapter homeTopBannerAdapter = new HotelHomeAdvertisementAdapter(bannerEntity.getData());
                mAdvertisement.addBannerLifecycleObserver(this).setLoopTime(5000);
                mAdvertisement.setAdapter(homeTopBannerAdapter);
                mAdvertisement.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        HashMap<String, String> header = new HashMap<String, String>();
                        header.put("hasHeader", bannerEntity.getData().get(position).getHasHeader());
                        WebUtils.jumpUrl(HotelMainActivity.this, bannerEntity.getData().get(position).getSrc(), header);
                        // A click event is only uploaded for a non-empty src and when
                        // isRequestClickAllowed() returns true.
                        if (bannerEntity.getData().get(position).getSrc() != null && !bannerEntity.getData().get(position).getSrc().equals("")) {
                            if (isRequestClickAllowed()) {
                                DataInterface.uploadBannerClickEvent(HotelMainActivity.this, bannerEntity.getData().get(position).getId());
                            }
                        }

                    }
                });
                mAdvertisement.start();
            } else {
                mAdvertisement.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the header member row is shown, the activity-layout row hidden and the rights
     * text kept in mDiscount, set before the reload below so that reload prices with it; on any
     * other errcode both rows are hidden. Either way the list reloads from page 1 and the raw JSON
     * is cached, which lets doBusiness skip the request next time.
     */
    private void parseMemberAndDiscount(String json) {
        try {
            MemberAndDiscountEntity memberAndDiscountEntity = JsonParserUtil.getSingleBean(json, MemberAndDiscountEntity.class);
            if (memberAndDiscountEntity.getErrcode() == 10000) {
                mLLFakeMemberInfo.setVisibility(View.VISIBLE);
                mLLMemberInfo.setVisibility(View.GONE);
                mTVMemberLevel.setText(memberAndDiscountEntity.getData().getMemLevelDes());
                mTVMemberDiscount.setText(memberAndDiscountEntity.getData().getRights());
                mTVFakeMemberLevel.setText(memberAndDiscountEntity.getData().getMemLevelDes());
                mTVFakeMemberDiscount.setText(memberAndDiscountEntity.getData().getRights());
                mDiscount = memberAndDiscountEntity.getData().getRights();
            } else {
                mLLFakeMemberInfo.setVisibility(View.GONE);
                mLLMemberInfo.setVisibility(View.GONE);
            }
            getHotelMainProductList(true);
            SPUtil.saveMemberAndDiscount(this, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed product request (28) shows the no-record footer and status 2. A failed member
     * request (154) still requests products, without resetting the page or the scroll. Other
     * failures are ignored.
     */
    @Override
    public void onError(Throwable throwable, int requestId) {
        switch (requestId) {
            case 28:
                autoSetPaddingBottom(true);
                mLoadingLayout.setStatus(2);
                break;
            case 154:
                getHotelMainProductList(false);
                break;
            default:
                break;

        }
    }


    /**
     * Scrolls first so the condition bar is in its pinned place, then opens panel 0, 1 or 2.
     */
    private void clickTab(int currentTab) {
        scrollSelectCondition();
        mDropDownMenu.showTab(currentTab);
    }

    //滚动列表，使条件筛选栏悬停在屏幕上方
    private void scrollSelectCondition() {
        // Compares window coordinates of both bars. Example: header bar at y 900 and pinned bar at
        // y 200 scroll the list by 701, leaving the header bar one pixel above the pinned one.
        int[] fakeSelectLocations = new int[2];
        mLLFakeConditionSelect.getLocationInWindow(fakeSelectLocations);
        int fakeSelectY = fakeSelectLocations[1];
        int[] selectLocations = new int[2];
        mLLConditionSelect.getLocationInWindow(selectLocations);
        int selectY = selectLocations[1];
        mRVHotelList.scrollBy(0, fakeSelectY - selectY + 1);
    }

    /**
     * Shared handler for the views registered in initListener and for the price slider registered
     * in parseSearchCategory.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_hotel_main_header_ll_tab1:
                clickTab(0);
                break;
            case R.id.act_hotel_main_header_ll_tab2:
                clickTab(1);
                break;
            case R.id.act_hotel_main_header_ll_tab3:
                clickTab(2);
                break;
            case R.id.act_hotel_main_iv_top:
                mDropDownMenu.closeMenu();
                mRVHotelList.smoothScrollToPosition(0);
                break;
            case R.id.act_hotel_main_iv_back:
                finish();
                break;
            // All three activity-layout city views open the same city list; the two date labels
            // below open the picker for a result.
            case R.id.act_hotel_main_date_select_ll_select_city:
            case R.id.act_hotel_main_date_select_tv_select_city:
            case R.id.act_hotel_main_date_select_iv_down_arrow:
                mDropDownMenu.closeMenu();
                Intent intent = new Intent(HotelMainActivity.this, HotelMainCityListActivity.class);
                intent.putExtra("cityName", mStrCityName);
                intent.putExtra("source", 1);
                startActivity(intent);
                break;
            case R.id.act_hotel_main_date_select_tv_start_date:
            case R.id.act_hotel_main_date_select_tv_end_date:
                mDropDownMenu.closeMenu();
                Intent intent2 = new Intent(HotelMainActivity.this, PeroidSelectedActivity.class);
                intent2.putExtra("startDate", mYYYY_MM_DDStartDate);
                intent2.putExtra("endDate", mYYYY_MM_DDEndDate);
                startActivityForResult(intent2, ACTION_SELECT_DATE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    //初始化日历数据
    private void initCalendar() {
        // When both intent dates are present they are reformatted from yyyy-MM-dd to MM-dd, and a
        // parse failure leaves the MM-dd fields null; otherwise the range is today and the next
        // day, formatted both ways.
        if (mYYYY_MM_DDStartDate != null && mYYYY_MM_DDEndDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date dateStart = sdf.parse(mYYYY_MM_DDStartDate);
                Date dateEnd = sdf.parse(mYYYY_MM_DDEndDate);
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd", Locale.CHINA);
                mMM_DDStartDate = sdf2.format(dateStart);
                mMM_DDEndDate = sdf2.format(dateEnd);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.add(Calendar.DATE, 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            mYYYY_MM_DDStartDate = sdf.format(calendar.getTime());
            mYYYY_MM_DDEndDate = sdf.format(calendar2.getTime());
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd", Locale.CHINA);
            mMM_DDStartDate = sdf2.format(calendar.getTime());
            mMM_DDEndDate = sdf2.format(calendar2.getTime());
        }
        mTVStartDate.setText(mMM_DDStartDate);
        mTVEndDate.setText(mMM_DDEndDate);
        mTVFakeStartDate.setText(mMM_DDStartDate);
        mTVFakeEndDate.setText(mMM_DDEndDate);
        // Without an intent night count the label reads 共1晚, which matches the default one-night
        // range.
        if (mIntervalDay != null) {
            mTVFakeIntervalDay.setText("共" + mIntervalDay + "晚");
            mTVIntervalDay.setText("共" + mIntervalDay + "晚");

        } else {
            mTVFakeIntervalDay.setText("共1晚");
            mTVIntervalDay.setText("共1晚");
        }
    }

    /**
     * Every list request goes through here. A reload scrolls to the pinning offset, shows the
     * header loading row and restarts at page 1; mIsReloadData tells parseProduct to replace
     * rather than append and blocks load-more until then. Every filter field is sent as it
     * currently stands.
     */
    private void getHotelMainProductList(boolean isReloadData) {
        mIsReloadData = isReloadData;
        if (isReloadData) {
            resetScrollY();
            resetLoading();
            mPageNum = 1;
        }
        DataInterface.getHotelMainProductList(HotelMainActivity.this, mPageNum, mSortType, mPriceStart, mPriceEnd, mHouseTypeList, mYYYY_MM_DDStartDate, mYYYY_MM_DDEndDate, mCityName, mCityId);
    }

    private void resetLoading() {
        mLLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Appends a field-by-field copy of each item to newList without clearing it; callers clear the
     * target first where they mean a replacement. The copies keep the adapter and the confirmed
     * snapshot from sharing objects.
     */
    private void copyHouseTypeListValue(List<SearchCategoryEntity.DataBean.HouseTypeBean> oldList, List<SearchCategoryEntity.DataBean.HouseTypeBean> newList) {
        for (SearchCategoryEntity.DataBean.HouseTypeBean oldObject : oldList) {
            SearchCategoryEntity.DataBean.HouseTypeBean newObject = new SearchCategoryEntity.DataBean.HouseTypeBean();
            newObject.setSelected(oldObject.isSelected());
            newObject.setId(oldObject.getId());
            newObject.setCode(oldObject.getCode());
            newObject.setCreateDate(oldObject.getCreateDate());
            newObject.setLastModifiedDate(oldObject.getLastModifiedDate());
            newObject.setType(oldObject.getType());
            newObject.setName(oldObject.getName());
            newObject.setPicPath(oldObject.getPicPath());
            newList.add(newObject);
        }
    }

    /**
     * Price label text saved at the last price confirm; the close listener shows it again, or 价格不限
     * when it is null or empty.
     */
    private String mTempIntervalPrice;

    /**
     * Sizes a footer so a short list still fills the screen below the pinned bar. Free space is
     * screen height minus the estimated rows, minus the header bar's bottom, plus the pinning
     * offset and 1. Example: height 2000, rows 300 times 3, header bar bottom 900, tops 800 and
     * 100: 2000 - 900 - 900 + 701 = 901, so a footer is added. Old footers are removed first, and
     * nothing is added when the result is zero or less.
     */
    private void autoSetPaddingBottom(boolean isNoRecord) {
        try {
            mHotelMainAdapter.removeAllFooterView();
            if (mHeight - mIntItemViewHeight * mHotelMainAdapter.getData().size() - mLLFakeConditionSelect.getBottom() + (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop() + 1) > 0) {
                View view;
                if (isNoRecord) {
                    // No rows: the no-record view, sized by the same space without the row term,
                    // plus 1 dp and the pinned bar's height.
                    view = ExceptionView.getExceptionView(this, R.mipmap.exception_no_record, "没有相关内容", (int) (mHeight
                            - mLLFakeConditionSelect.getBottom() + (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) + DensityUtil.dp2px(this, 1) + (mLLConditionSelect.getBottom() - mLLConditionSelect.getTop())));
                } else {
                    // Some rows: a blank view whose text view gets that height with the row term
                    // subtracted.
                    view = LayoutInflater.from(this).inflate(
                            R.layout.empty_view, null);
                    TextView tvEmpty = view.findViewById(R.id.text_id);
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvEmpty.getLayoutParams();
                    layoutParams1.height = (int) (mHeight - mIntItemViewHeight * mHotelMainAdapter.getData().size() - mLLFakeConditionSelect.getBottom() + (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) + DensityUtil.dp2px(this, 1)
                            + (mLLConditionSelect.getBottom() - mLLConditionSelect.getTop()));
                    tvEmpty.setLayoutParams(layoutParams1);
                }
                mHotelMainAdapter.setFooterView(view);
                mHotelMainAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Placeholder footer of mHeight minus bottomHeight; initHotelList calls it before the posted
     * read of bottomHeight, so there it spans the full screen height. autoSetPaddingBottom removes
     * it at the first product result and adds its own footer only when space is left.
     */
    private void initFootView() {
        mHotelMainAdapter.removeAllFooterView();
        View footView = ExceptionView.getExceptionView(this, R.color.mine_background, "", (int) (mHeight - bottomHeight));
        mHotelMainAdapter.setFooterView(footView);
    }

    private void initLocation() {
    }

    /**
     * Runs on the main thread. Type 0 fetches member data again, which reloads the list. Type 2
     * stores false through SPUtil, hides both member rows and sets each loaded item's discount
     * price to "-1". Type 1 casts its data to Integer; when that is 1, the city name and id come
     * from the two params and the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice noticeData) {
        switch (noticeData.getType()) {
            case 0:
                DataInterface.getMemberAndDiscount(HotelMainActivity.this);
                break;
            case 2:
                SPUtil.saveShowDownloadMiFanApp(this, false);
                mLLMemberInfo.setVisibility(View.GONE);
                mLLFakeMemberInfo.setVisibility(View.GONE);
                for (int i = 0; i < mHotelMainAdapter.getData().size(); i++) {
                    mHotelMainAdapter.getData().get(i).setDiscountPrice("-1");
                }
                break;
            case 1:
                if ((Integer) noticeData.getData() == 1) {
                    mCityName = noticeData.getParam1();
                    mCityId = noticeData.getParam2();
                    if (mCityName != null) {
                        mTVSelectCity.setText(mCityName);
                        mTVFakeSelectCity.setText(mCityName);
                    }
                    getHotelMainProductList(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters from EventBus first, then empties the adapters' lists, drops the filter lists,
     * panel views and label arrays, cancels the arrow animator and calls
     * LCPermissionUtils.onDestroy before the base class.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mHotelMainCondition1Adapter.getData() != null) {
            mHotelMainCondition1Adapter.getData().clear();
        }
        if (mHouseTypeList != null) {
            mHouseTypeList.clear();
            mHouseTypeList = null;
        }

        if (mHotelMainCondition3Adapter.getData() != null) {
            mHotelMainCondition3Adapter.getData().clear();
        }
        if (mConfirmHouseTypeBeanList != null) {
            mConfirmHouseTypeBeanList.clear();
            mConfirmHouseTypeBeanList = null;
        }

        if (mPopupViews != null) {
            mPopupViews.clear();
            mPopupViews = null;
        }
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
        if (mHeaders != null) {
            mHeaders = null;
        }
        if (mTrackMarkText != null) {
            mTrackMarkText = null;
        }
        LCPermissionUtils.onDestroy();
        super.onDestroy();
    }

    /**
     * Explains a denied permission by its name and purpose; the positive button opens the app
     * settings screen and shows a toast when that throws, the negative one dismisses, and touches
     * outside do not cancel the dialog.
     */
    private void showDeniedPermission(final Context context, final String name, final String desc) {

        try {
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\"" + name + "\"权限，" + desc + "无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))

                    .positiveText("现在去设置")
                    .positiveColorRes(R.color.appTheme)

                    .backgroundColorRes(R.color.color_white)

                    .canceledOnTouchOutside(false)

                    .negativeText("暂不设置")
                    .negativeColor(Color.parseColor("#dddddd"))

                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            try {
                                SettingUtil.startAppSettings(HotelMainActivity.this);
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
                    }).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards permission results to LCPermissionUtils before the base class sees them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Advertisement banner in the list header; parseAdvertisement shows it only when entries
     * exist.
     */
    private Banner mAdvertisement;

    /**
     * Receives the picked range: the year-form strings go to the request fields, the month-form
     * strings to all four date labels and the night count to both 共N晚 labels, then the list
     * reloads from page 1.
     */
    @Override
    public void selectedDayRange(String yearStart, String yearEnd, String monthStart, String monthEnd, String intervalDay, Calendar startDate, Calendar endDate) {
        mIntervalDay = intervalDay;
        mMM_DDStartDate = monthStart;
        mMM_DDEndDate = monthEnd;
        mYYYY_MM_DDStartDate = yearStart;
        mYYYY_MM_DDEndDate = yearEnd;
        mTVStartDate.setText(mMM_DDStartDate);
        mTVEndDate.setText(mMM_DDEndDate);
        mTVFakeStartDate.setText(mMM_DDStartDate);
        mTVFakeEndDate.setText(mMM_DDEndDate);
        mTVFakeIntervalDay.setText("共" + mIntervalDay + "晚");
        mTVIntervalDay.setText("共" + mIntervalDay + "晚");
        getHotelMainProductList(true);
    }

    @Override
    public void onCancelled(int requestId) {
    }
}
