/*
 * Shows a paged, filterable list of hotel and house products for a city and a stay period, under a
 * drop-down menu with three panels: sort order, a price range seek bar and a grid of house types.
 * doInit builds the panels and the list, then fills dates and search fields from defaults and
 * intent extras. doBusiness sends the first list request and the filter-category request, and
 * onSuccess fills the panels and adds or replaces list rows. Every confirmed filter change calls
 * getHotelMainProductList(true), which resets paging and sets mIsReloadData; onSuccess reads that
 * flag to choose between replacing and appending. The price and house-type panels keep pending and
 * confirmed state apart, and closing the menu without confirming restores the confirmed state.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevio.hotelcalendar.activity.PeroidSelectedActivity;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.HotelMainCondition1Adapter;
import com.obrevo.walk.adapter.HotelMainCondition3Adapter;
import com.obrevo.walk.adapter.OneKeySwitchHouseListAdapter;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.ProductHotelEntity;
import com.obrevo.walk.entity.SearchCategoryEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SettingUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.DropDownMenu;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MyRecycleView;
import com.obrevo.walk.seekbar.OnRangeChangedListener;
import com.obrevo.walk.seekbar.RangeSeekBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_one_key_switch_house_list)
public class OneKeySwitchHouseListActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener,PeroidSelectedActivity.OnDateSelectedListener{

    /**
     * Request code used when the date picker is started from onClick; the chosen range comes back
     * through selectedDayRange.
     */
    public static final int ACTION_SELECT_DATE = 1001;
    @ViewInject(R.id.hotel_condition_select_ll_location)
    private LinearLayout mLLSelectCity;

    @ViewInject(R.id.hotel_condition_select_tv_start_date)
    private TextView mTVStartDate;

    @ViewInject(R.id.hotel_condition_select_tv_end_date)
    private TextView mTVEndDate;

    @ViewInject(R.id.hotel_condition_select_tv_search)
    private TextView mTVSearch;

    @ViewInject(R.id.hotel_condition_select_et_hotel_name)
    private ClearEditText mCETHotelName;

    /**
     * Inflated inside initDropDownMenu as the menu's content view, so it is null until that method
     * has run.
     */
    private MyRecycleView mRVHotelList;
    private RecyclerView mRVConditionPrice;
    private RecyclerView mRVConditionHotelClass;
    private OneKeySwitchHouseListAdapter mHotelMainAdapter;
    private HotelMainCondition1Adapter mHotelMainCondition1Adapter;
    private HotelMainCondition3Adapter mHotelMainCondition3Adapter;
    /**
     * Also inflated in initDropDownMenu from the same content view; initLoadingLayout and every
     * list request need it to be set already.
     */
    private LoadingLayout mLLoadingLayout;
    @ViewInject(R.id.act_one_key_switch_house_ddm_drop_down_menu)
    private DropDownMenu mDropDownMenu;
    @ViewInject(R.id.hotel_condition_select_tv_location)
    private TextView mTVSelectCity;
    private TextView mTVPriceMin;
    private RangeSeekBar mRangeSeekBar;
    @ViewInject(R.id.hotel_condition_select_iv_back)
    private ImageView mIVBack;

    /**
     * Server-supplied price bounds, set only when the category response succeeds; until then both
     * stay 0. onRangeChanged compares the thumbs against them to build the label.
     */
    private int mPriceRangeStart;
    private int mPriceRangeEnd;

    /**
     * Backs the sort adapter; exactly one entry is marked selected, and its sort key is copied
     * into mSortType.
     */
    private List<SearchCategoryEntity.DataBean.SortTypeBean> mSortTypeBeanList = new ArrayList<>();
    /**
     * Backs the house-type grid adapter; holds the pending selection the user is toggling.
     */
    private List<SearchCategoryEntity.DataBean.HouseTypeBean> mHouseTypeBeanList = new ArrayList<>();
    /**
     * Separate bean copies of the last confirmed house-type selection, used to restore the grid
     * when the menu closes unconfirmed.
     */
    private List<SearchCategoryEntity.DataBean.HouseTypeBean> mConfirmHouseTypeBeanList = new ArrayList<>();
    /**
     * Backs the result list adapter; item clicks read it by position to find the redirect URL.
     */
    private List<ProductHotelEntity.DataBean.ListBean> mProductHotelList = new ArrayList<>();
    private String mCityName;

    private String mMM_DDStartDate;
    private String mMM_DDEndDate;
    private String mYYYY_MM_DDStartDate;
    private String mYYYY_MM_DDEndDate;
    private View mItemView;
    private String mSortType;
    private String mCityId;
    private String mHotelName;
    private String mIntervalDay;
    private String mLastSelectedCityName;
    /**
     * Starts at 1; load-more raises it before each append request and a reload sets it back to 1.
     */
    private int mPageNum = 1;
    private String mStrCityName;
    private String mLocateCityName;

    //初始化下拉条目数据
    private String headers[] = {"价格排序", "价格筛选", "酒店类型"};
    /**
     * Initial tick labels for the seek bar, replaced by the server minimum and the same unlimited
     * label once categories load.
     */
    private String[] trackMarkText = {"0", "不限"};
    /**
     * Formatted price bounds actually sent with list requests; they change only on the price
     * panel's confirm button and stay null until then.
     */
    private String mPriceStart;
    private String mPriceEnd;
    /**
     * Pending numeric thumb values, copied into mConfirmMinPrice and mConfirmMaxPrice on confirm.
     */
    private float mTempConfirmMinPrice;
    private float mTempConfirmMaxPrice;
    /**
     * Last confirmed thumb positions; closing the menu without confirming moves the seek bar back
     * to them.
     */
    private float mConfirmMinPrice;
    private float mConfirmMaxPrice;
    private List<View> popupViews = new ArrayList<>();
    private boolean isHadLocated;
    /**
     * Label text captured on confirm, restored on an unconfirmed close; when it is null or empty
     * the unlimited label is shown instead.
     */
    private String mTempIntervalPrice;
    /**
     * True only between a price confirm and the next thumb movement; decides whether closing the
     * menu rolls the seek bar back.
     */
    private boolean mIsRangePriceConfirm;
    /**
     * Starts true so the first onRangeChanged takes the full range and shows the unlimited label;
     * the reset button sets it again.
     */
    private boolean mIsResetPrice = true;
    /**
     * Set by the house-type confirm button and cleared by any grid toggle; when it is false,
     * closing the menu restores the grid from the snapshot.
     */
    private boolean isHouseTypeConfirm;
    /**
     * Ids of the confirmed house types, rebuilt on each confirm and passed to every list request.
     */
    private List<String> mHouseTypeList = new ArrayList<>();
    /**
     * Records the mode of the request in flight: onSuccess uses it to choose between replacing and
     * appending, and the retry handler repeats it.
     */
    private boolean mIsReloadData;
    private String mTempMinPrice;
    private String mTempMaxPrice;

    @Override
    protected void doInit() {
        //初始化定位权限
        initPermission();
        // initDropDownMenu must run before initHotelList and initLoadingLayout, because it
        // inflates mRVHotelList and mLLoadingLayout, which those two methods use.
        initDropDownMenu();
        initHotelList();
        initLoadingLayout();
        initListener();
        // initCalendar runs before initData, so today and tomorrow act as defaults that initData
        // keeps whenever a date extra is missing.
        initCalendar();
        initData();
        initEventBus();
    }

    private void initData() {
        Intent intent = getIntent();
        mCityId = intent.getStringExtra("cityId");
        mCityName = intent.getStringExtra("cityName");
        // Each date extra replaces the value initCalendar set only when the extra is present; a
        // null extra leaves the default in place.
        mYYYY_MM_DDStartDate = intent.getStringExtra("yyyyMMDDStartDate") != null ? intent.getStringExtra("yyyyMMDDStartDate") : mYYYY_MM_DDStartDate;
        mYYYY_MM_DDEndDate = intent.getStringExtra("yyyyMMDDEndDate") != null ? intent.getStringExtra("yyyyMMDDEndDate") : mYYYY_MM_DDEndDate;
        mMM_DDStartDate = intent.getStringExtra("mmDDStartDate") != null ? intent.getStringExtra("mmDDStartDate") : mMM_DDStartDate;
        mMM_DDEndDate = intent.getStringExtra("mmDDEndDate") != null ? intent.getStringExtra("mmDDEndDate") : mMM_DDEndDate;
        mHotelName = intent.getStringExtra("hotelName");
        mLocateCityName = intent.getStringExtra("locateCityName");
        // A null or empty city name falls back to the label 全国, while mCityName itself stays null
        // or empty and is sent that way.
        if (mCityName != null && !mCityName.equals("")) {
            mTVSelectCity.setText(mCityName);
        } else {
            mTVSelectCity.setText("全国");
        }
        if (mMM_DDStartDate != null && mMM_DDEndDate != null) {
            mTVStartDate.setText(mMM_DDStartDate);
            mTVEndDate.setText(mMM_DDEndDate);
        }
        // The hotel name extra pre-fills the search box and is also sent as mHotelName with the
        // first list request.
        mCETHotelName.setText(mHotelName);
    }

    /**
     * A retry after an error shows status 4 again and repeats the failed request, as a reload or
     * in append mode.
     */
    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retries with the mode of the failed request. For a failed load-more, mPageNum
                // has already been raised, so the same page is requested again.
                mLLoadingLayout.setStatus(4);
                getHotelMainProductList(mIsReloadData);
            }
        });
        // Set once at startup, before doBusiness sends the first list request.
        mLLoadingLayout.setStatus(4);
    }

    private void initEventBus() {
        // Paired with the unregister call at the start of onDestroy; receiveMessageNotice is the
        // only subscriber method.
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        mTVStartDate.setOnClickListener(this);
        mTVEndDate.setOnClickListener(this);
        mLLSelectCity.setOnClickListener(this);
        mTVSearch.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        //注册日历选择器
        PeroidSelectedActivity.setOnDateSelectedListener(this);
        super.onResume();
    }

    /**
     * Clears every sort flag so the clicked item can be marked as the single selection.
     */
    private void resetSortTypeSelected() {
        for (int i = 0; i < mSortTypeBeanList.size(); i++) {
            mSortTypeBeanList.get(i).setSelected(false);
        }
    }

    //初始化下拉菜单里面的RecycleView
    private void initDropDownMenu() {
        View SortPopupView = LayoutInflater.from(this).inflate(R.layout.hotel_main_search_category_1, null);
        SortPopupView.setEnabled(false);
        mRVConditionPrice =  SortPopupView.findViewById(R.id.hotel_main_search_category_1_rv_condition);
        mRVConditionPrice.setLayoutManager(new LinearLayoutManager(this));
        mHotelMainCondition1Adapter = new HotelMainCondition1Adapter(R.layout.item_hotel_main_search_category_1, mSortTypeBeanList);
        mRVConditionPrice.setAdapter(mHotelMainCondition1Adapter);

        mHotelMainCondition1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resetSortTypeSelected();
                mSortTypeBeanList.get(position).setSelected(true);
                // The clicked item's sort key becomes the order used for this reload and for every
                // later page.
                mSortType = mSortTypeBeanList.get(position).getSortKey();
                mHotelMainCondition1Adapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
                getHotelMainProductList(true);
            }
        });

        View PriceSelectView = LayoutInflater.from(this).inflate(R.layout.hotel_price_select_layout, null);
        // An empty listener makes the panel clickable, so taps on its background are taken by the
        // panel and do not reach views beneath it.
        PriceSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        mTVPriceMin= PriceSelectView.findViewById(R.id.hotel_price_select_layout_tv_min);
        TextView tvReset = PriceSelectView.findViewById(R.id.hotel_price_select_layout_tv_reset);
        TextView tvConfirm = PriceSelectView.findViewById(R.id.hotel_price_select_layout_tv_confirm);
        mRangeSeekBar = PriceSelectView.findViewById(R.id.hotel_price_select_layout_rsb_seek_bar);
        mRangeSeekBar.setTypeface(Typeface.DEFAULT_BOLD);
        mRangeSeekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
        // Placeholder tick labels until the category response replaces them with the server
        // minimum.
        mRangeSeekBar.setTickMarkTextArray(trackMarkText);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the thumbs back to the full range; mPriceStart and mPriceEnd keep
                // their old values until confirm is pressed.
                mIsResetPrice = true;
                mRangeSeekBar.setValue(mPriceRangeStart,mPriceRangeEnd);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the pending values from the last onRangeChanged to the request fields
                // and the rollback position, then reloads from page 1.
                mPriceStart = mTempMinPrice;
                mPriceEnd = mTempMaxPrice;
                mConfirmMinPrice = mTempConfirmMinPrice;
                mConfirmMaxPrice = mTempConfirmMaxPrice;
                mIsRangePriceConfirm = true;
                getHotelMainProductList(true);
                // Saves the label now showing so an unconfirmed close later can restore it.
                mTempIntervalPrice = mTVPriceMin.getText().toString();
                mDropDownMenu.closeMenu();
            }
        });

        mRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                // Any movement, whether from the user or from code, makes the price unconfirmed
                // until the next confirm.
                mIsRangePriceConfirm = false;

                // After a reset, the pending values are the full server range whatever thumb
                // values arrived.
                if (mIsResetPrice){
                    mTempMinPrice = StringUtil.formatAmount(mPriceRangeStart);
                    mTempMaxPrice = StringUtil.formatAmount(mPriceRangeEnd);
                    mTempConfirmMinPrice = mPriceRangeStart;
                    mTempConfirmMaxPrice = mPriceRangeEnd;

                }else{
                    mTempMinPrice = StringUtil.formatAmount(leftValue);
                    mTempMaxPrice = StringUtil.formatAmount(rightValue);
                    mTempConfirmMinPrice = leftValue;
                    mTempConfirmMaxPrice = rightValue;

                }

                // Chooses the label. With bounds 0 and 1000 and thumbs at 0 and 500 it shows 500
                // plus 元以下; thumbs at 200 and 1000 give 200 plus 元以上; thumbs at 200 and 500 give
                // the range form; both thumbs at the bounds, or a pending reset, give 价格不限.
                if ((leftValue == mPriceRangeStart &&
                        rightValue == mPriceRangeEnd)
                        || mIsResetPrice) {
                    mTVPriceMin.setText("价格不限");
                    // Clears the reset flag after one use, so later moves use the real thumb
                    // values again.
                    mIsResetPrice = false;
                } else if (leftValue == mPriceRangeStart &&
                        rightValue != mPriceRangeEnd) {
                    mTVPriceMin.setText(StringUtil.formatAmount(rightValue) + "元以下");
                } else if (leftValue != mPriceRangeStart &&
                        rightValue == mPriceRangeEnd) {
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

        View HotelClassSelectView = LayoutInflater.from(this).inflate(R.layout.hotel_main_search_category_3, null);
        HotelClassSelectView.setEnabled(false);
        TextView tvResetCondition = HotelClassSelectView.findViewById(R.id.hotel_main_search_category_3_tv_reset_condition);
        TextView tvConfirmCondition =  HotelClassSelectView.findViewById(R.id.hotel_main_search_category_3_tv_confirm_condition);
        mRVConditionHotelClass = HotelClassSelectView.findViewById(R.id.hotel_main_search_category_3_rv_condition);
        // The house-type grid shows four columns.
        mRVConditionHotelClass.setLayoutManager(new GridLayoutManager(this,4));
        mHotelMainCondition3Adapter = new HotelMainCondition3Adapter(R.layout.item_hotel_main_search_category_3, mHouseTypeBeanList);
        mRVConditionHotelClass.setAdapter(mHotelMainCondition3Adapter);

        tvResetCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the pending selection; the confirmed snapshot and the ids sent with
                // requests stay as they were until confirm.
                for (int i = 0; i < mHouseTypeBeanList.size(); i++) {
                    mHouseTypeBeanList.get(i).setSelected(false);
                }
                mHotelMainCondition3Adapter.notifyDataSetChanged();
            }
        });

        tvConfirmCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both targets are emptied first because copyHouseTypeListValue appends and does
                // not replace.
                mHouseTypeList.clear();
                mConfirmHouseTypeBeanList.clear();

                // Rebuilds the snapshot from the current pending selection, so a later unconfirmed
                // close restores exactly this state.
                copyHouseTypeListValue(mHouseTypeBeanList,mConfirmHouseTypeBeanList);
                for (SearchCategoryEntity.DataBean.HouseTypeBean houseTypeBean : mHouseTypeBeanList) {
                    if (houseTypeBean.isSelected()) {
                        mHouseTypeList.add(houseTypeBean.getId());
                    }
                }

                getHotelMainProductList(true);
                // Set after the request is issued, so the closeMenu on the next line sees the
                // confirmed state and skips the rollback.
                isHouseTypeConfirm = true;
                mDropDownMenu.closeMenu();

            }
        });

        mHotelMainCondition3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped type's selection; nothing is sent until confirm is pressed.
                if (mHouseTypeBeanList.get(position).isSelected()){
                    mHouseTypeBeanList.get(position).setSelected(false);
                }else{
                    mHouseTypeBeanList.get(position).setSelected(true);
                }
                mHotelMainCondition3Adapter.notifyDataSetChanged();
                isHouseTypeConfirm = false;
            }
        });

        // Added in the same order as the headers, so each header opens the panel at the same
        // index.
        popupViews.add(SortPopupView);
        popupViews.add(PriceSelectView);
        popupViews.add(HotelClassSelectView);

        //空白条目，不显示
        TextView constellationView = new TextView(this);
        constellationView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        constellationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        TextView TypeView = new TextView(this);
        TypeView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        TypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        //条目：酒店列表
        View hotelListView =  LayoutInflater.from(this).inflate(R.layout.hotel_list_recyclerview, null);
        // The list and loading layout come from the menu's content view, which is why this method
        // has to run before initHotelList.
        mRVHotelList = hotelListView.findViewById(R.id.act_hotel_main_rv_list);
        mLLoadingLayout = (LoadingLayout) hotelListView.findViewById(R.id.hotel_list_recyclerview_ll_loading_layout);

        //init popupViews
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, hotelListView);
        mDropDownMenu.setOnCloseDropDwonMenuListener(new DropDownMenu.OnCloseDropDownMenuListener() {
            @Override
            public void onCloseDropDownMenu() {

                // A price that was moved but not confirmed is rolled back to the last confirmed
                // thumbs. The reset flag is cleared first, so a range change raised by setValue
                // uses the real values.
                if (!mIsRangePriceConfirm){
                    mIsResetPrice = false;
                    mRangeSeekBar.setValue(mConfirmMinPrice,mConfirmMaxPrice);
                    mTVPriceMin.setText(mTempIntervalPrice != null && !mTempIntervalPrice.equals("") ? mTempIntervalPrice : "价格不限");
                }

                // Discards pending toggles by rebuilding the grid list from the confirmed
                // snapshot, as new bean copies.
                if (!isHouseTypeConfirm){
                    mHouseTypeBeanList.clear();
                    copyHouseTypeListValue(mConfirmHouseTypeBeanList,mHouseTypeBeanList);
                    mHotelMainCondition3Adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initHotelList() {
        mItemView = LayoutInflater.from(this).inflate(R.layout.item_hotel_list, null);
        mItemView.measure(0,0);

        mHotelMainAdapter = new OneKeySwitchHouseListAdapter(R.layout.item_one_key_switch_house_list, mProductHotelList);
        mRVHotelList.setLayoutManager(new LinearLayoutManager(this));
        mHotelMainAdapter.openLoadAnimation();
        mRVHotelList.setAdapter(mHotelMainAdapter);
        // The empty view stands in for list rows whenever the adapter data is empty, such as after
        // a reload that returns no items.
        mHotelMainAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.exception_no_record,"没有相关内容"));
        // With nested scrolling off, the list scrolls on its own inside the drop-down menu's
        // content.
        mRVHotelList.setNestedScrollingEnabled(false);
        mHotelMainAdapter.setLoadMoreView(new LoadMoreView());
        mHotelMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped product's redirect URL, reading the row from mProductHotelList
                // by position.
                WebUtils.jumpUrl(OneKeySwitchHouseListActivity.this,mProductHotelList.get(position).getAppRedirectUrl(),null);
            }
        });
        mHotelMainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raises the page before requesting, in append mode; onSuccess adds the rows or
                // ends load-more when the page is empty.
                mPageNum++;
                getHotelMainProductList(false);
            }
        },mRVHotelList);

    }


    @Override
    protected void doBusiness() {
        // The first request runs in append mode on page 1 before any sort or price filter is
        // known, so mSortType and the price bounds go out as null. The category request is sent
        // alongside it.
        getHotelMainProductList(false);
        DataInterface.getHotelMainHotelSearchCategory(this);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 29://获取筛选条件界面列表数据
                try {
                    SearchCategoryEntity searchCategoryEntity = JsonParserUtil.getSingleBean(result, SearchCategoryEntity.class);
                    // All panel setup runs only when errcode is 10000; any other code leaves the
                    // panels empty.
                    if (searchCategoryEntity.getErrcode() == 10000) {
                        // Marks the first sort option as the default; an empty sort list throws
                        // here, and the catch below swallows it, so no panel gets set up.
                        searchCategoryEntity.getData().getSortType().get(0).setSelected(true);
                        mSortType = searchCategoryEntity.getData().getSortType().get(0).getSortKey();
                        mHotelMainCondition1Adapter.addData(searchCategoryEntity.getData().getSortType());
                        mHotelMainCondition1Adapter.notifyDataSetChanged();

                        mPriceRangeStart = searchCategoryEntity.getData().getPriceRange().getPriceRangeStart();
                        mPriceRangeEnd = searchCategoryEntity.getData().getPriceRange().getPriceRangeEnd();
                        // The confirmed thumbs start at the full range, so an early unconfirmed
                        // close returns the bar to the full range.
                        mConfirmMinPrice = mPriceRangeStart;
                        mConfirmMaxPrice = mPriceRangeEnd;
                        mRangeSeekBar.setMinProgress(mPriceRangeStart);
                        // Sets the seek bar's range rules to the server bounds before the thumbs
                        // are placed at both ends on the following lines.
                        mRangeSeekBar.setRangeRules(mPriceRangeStart,mPriceRangeEnd,0,mPriceRangeEnd);
                        mRangeSeekBar.setMaxProgress(mPriceRangeEnd);
                        mRangeSeekBar.setTickMarkTextArray(new String[]{String.valueOf(mPriceRangeStart),"不限"});
                        mRangeSeekBar.setValue(mPriceRangeStart,mPriceRangeEnd);
                        mRangeSeekBar.setOnClickListener(this);

                        // Snapshots the server house types as separate bean copies before the
                        // originals go into the grid, so toggling the grid never changes the
                        // snapshot.
                        copyHouseTypeListValue(searchCategoryEntity.getData().getHouseType(),mConfirmHouseTypeBeanList);

                        mHotelMainCondition3Adapter.addData(searchCategoryEntity.getData().getHouseType());
                        mHotelMainCondition3Adapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 28://获取酒店列表
                try {
                    ProductHotelEntity entity = JsonParserUtil.getSingleBean(result, ProductHotelEntity.class);
                    if (entity.getErrcode() == 10000) {

                        // A reload clears the old rows before adding new ones; an empty page then
                        // shows the empty view instead of ending load-more.
                        if (mIsReloadData){
                            if (mProductHotelList != null){
                                mProductHotelList.clear();
                                mHotelMainAdapter.notifyDataSetChanged();
                            }
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                mHotelMainAdapter.addData(entity.getData().getList());
                                mHotelMainAdapter.loadMoreComplete();
                            } else {
                                mHotelMainAdapter.notifyDataSetChanged();
                            }
                            // After the reload's page has been handled, later responses are
                            // treated as appends unless a new reload sets the flag again.
                            mIsReloadData = false;
                        }else{
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                mHotelMainAdapter.addData(entity.getData().getList());
                                mHotelMainAdapter.loadMoreComplete();
                            } else {//没有更多数据
                                // An empty append page tells the adapter no further pages exist,
                                // which stops further load-more requests.
                                mHotelMainAdapter.loadMoreEnd();
                            }
                        }
                    }
                    // Runs after any response that parses, even one whose errcode is not 10000; a
                    // parse exception skips it and leaves the status unchanged.
                    mLLoadingLayout.setStatus(0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        switch (requestCode) {
            case 28:
                // Only list failures change the loading layout; a failed category request is
                // ignored and the panels stay empty.
                mLLoadingLayout.setStatus(2);
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both back button ids finish the activity.
            case R.id.act_hotel_main_iv_back:
            case R.id.hotel_condition_select_iv_back:
                finish();
                break;
            case R.id.hotel_condition_select_ll_location:
                mDropDownMenu.closeMenu();
                Intent cityIntent = new Intent(this, HotelMainCityListActivity.class);
                // Opens the city list with source 2 in the intent; a chosen city is handled in
                // receiveMessageNotice, which updates the city without reloading.
                cityIntent.putExtra("source", 2);
                startActivity(cityIntent);
                break;
            case R.id.hotel_condition_select_tv_start_date:
            case R.id.hotel_condition_select_tv_end_date:
                mDropDownMenu.closeMenu();
                Intent dateIntent = new Intent(this, PeroidSelectedActivity.class);
                // The picker gets the current range in yyyy-MM-dd form as its starting selection.
                dateIntent.putExtra("startDate", mYYYY_MM_DDStartDate);
                dateIntent.putExtra("endDate", mYYYY_MM_DDEndDate);
                startActivityForResult(dateIntent, ACTION_SELECT_DATE);
                break;
            case R.id.hotel_condition_select_tv_search:
                clearFocus();
                // The hotel name is read from the box only here, so edits take effect only when
                // search is pressed.
                mHotelName = mCETHotelName.getText().toString();
                getHotelMainProductList(true);
                break;
            default:
                // Ids not handled above return here and skip the clearFocus below.
                return;
        }
        clearFocus();
    }

    private void clearFocus() {
        // Clears the search box's focus and hides the soft keyboard together.
        mCETHotelName.clearFocus();
        hideSoftKeyBoard();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    private void initCalendar() {
        // The start is today and the end is one day later; Calendar.add carries over month and
        // year ends.
        Calendar startCalendar = Calendar.getInstance();
        Calendar stopCalendar = Calendar.getInstance();
        stopCalendar.add(Calendar.DATE,1);
        // Each date is kept in two forms: yyyy-MM-dd for requests and the picker, and MM-dd for
        // the labels.
        SimpleDateFormat yyyy_mm_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mYYYY_MM_DDStartDate = yyyy_mm_dd.format(startCalendar.getTime());
        mYYYY_MM_DDEndDate = yyyy_mm_dd.format(stopCalendar.getTime());
        SimpleDateFormat MMddDateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        mMM_DDStartDate = MMddDateFormat.format(startCalendar.getTime());
        mMM_DDEndDate = MMddDateFormat.format(stopCalendar.getTime());
        mTVStartDate.setText(mMM_DDStartDate);
        mTVEndDate.setText(mMM_DDEndDate);
    }


    /**
     * 获取酒店列表
     * @param isReloadData
     */
    private void getHotelMainProductList(boolean isReloadData) {
        // The mode is saved before sending, so onSuccess and the retry handler can read it later.
        mIsReloadData = isReloadData;
        if (isReloadData){
            // A reload restarts at page 1 and puts the loading layout back to status 4.
            mPageNum = 1;
            mLLoadingLayout.setStatus(4);
        }
        // Every request carries the current page, sort key, confirmed price bounds, confirmed
        // house-type ids, dates, city and hotel name.
        DataInterface.getSwitchHouseProductList(this,
                mPageNum,
                mSortType,
                mPriceStart,
                mPriceEnd,
                mHouseTypeList,
                mYYYY_MM_DDStartDate,
                mYYYY_MM_DDEndDate,
                mCityName,
                mCityId,
                mHotelName);
    }

    /**
     * Builds a new bean for each source item field by field and appends it to the destination, so
     * later selection changes in one list never show up in the other. The destination is not
     * cleared here.
     */
    private void copyHouseTypeListValue(List<SearchCategoryEntity.DataBean.HouseTypeBean> srcList,List<SearchCategoryEntity.DataBean.HouseTypeBean> desList){
        for (SearchCategoryEntity.DataBean.HouseTypeBean houseTypeBean : srcList) {
            SearchCategoryEntity.DataBean.HouseTypeBean destHouseType = new SearchCategoryEntity.DataBean.HouseTypeBean();
            destHouseType.setSelected(houseTypeBean.isSelected());
            destHouseType.setId(houseTypeBean.getId());
            destHouseType.setCode(houseTypeBean.getCode());
            destHouseType.setCreateDate(houseTypeBean.getCreateDate());
            destHouseType.setLastModifiedDate(houseTypeBean.getLastModifiedDate());
            destHouseType.setType(houseTypeBean.getType());
            destHouseType.setName(houseTypeBean.getName());
            destHouseType.setPicPath(houseTypeBean.getPicPath());
            desList.add(destHouseType);
        }
    }

    /**
     * 接收消息通知
     * @param messageNotice
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Only type 1 events whose data is the integer 2 are handled; any other event is ignored.
        switch (messageNotice.getType()) {
            case 1:
                switch (((Integer) messageNotice.getData()).intValue()) {
                    case 2:
                        mCityName = messageNotice.getParam1();
                        mCityId = messageNotice.getParam2();

                        // A null city name leaves the label and the last-selected name unchanged,
                        // though mCityId has already been replaced.
                        if (mCityName != null) {
                            mTVSelectCity.setText(mCityName);
                            // The search box is cleared only when a city was chosen before and the
                            // new one differs; the first selection keeps any pre-filled name.
                            // mHotelName itself keeps its value until the next search.
                            if (mLastSelectedCityName != null && !mLastSelectedCityName.equals(mCityName)) {
                                mCETHotelName.setText("");
                            }
                            mLastSelectedCityName = mCityName;
                        }
                        break;
                }
                break;
        }
    }


    private void initPermission() {
        try {
            // From API 23 on, location needs a runtime request, sent with request code 5; on older
            // versions it is granted at install, so initLocation runs directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LCPermissionUtils.requestPermissions(this, 5, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        new LCPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                initLocation();
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                // A denial opens a dialog that explains which function is affected
                                // and offers to open the app settings.
                                showDeniedPermission(OneKeySwitchHouseListActivity.this, "您的位置", "定位功能");
                            }
                        });
            } else {
                initLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLocation() {
    }

    private void showDeniedPermission(final Context context, String denied_permission, String deniedFunction) {
        try {
            // The dialog stays open when the user taps outside it, so it closes only through one
            // of its two buttons.
            new MaterialDialog.Builder(context).title("提示").titleColorRes(R.color.color_333333).content("您拒绝了使用"
                    + "\"" + denied_permission + "\"" + "权限，" + deniedFunction + "无法正常使用，请到设置中手动开启所需权限。").contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置").positiveColorRes(R.color.appTheme).backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false).negativeText("暂不设置").negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            try {
                                // If the settings screen cannot be opened, a toast asks the user
                                // to change the setting by hand.
                                SettingUtil.startAppSettings(OneKeySwitchHouseListActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showInfo(context, "无法自动跳转，请手动设置");
                            }
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result on to LCPermissionUtils so it can call the granted or denied callback
        // given in initPermission.
        LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {

        // Unregisters first, so no later city event reaches receiveMessageNotice while the lists
        // are being cleared and set to null.
        EventBus.getDefault().unregister(this);

        if (mSortTypeBeanList != null) {
            mSortTypeBeanList.clear();
            mSortTypeBeanList = null;
        }

        if (mProductHotelList != null) {
            mProductHotelList.clear();
            mProductHotelList = null;
        }

        if (mHouseTypeList != null){
            mHouseTypeList.clear();
            mHouseTypeList = null;
        }

        if (mHouseTypeBeanList != null) {
            mHouseTypeBeanList.clear();
            mHouseTypeBeanList = null;
        }

        if (mConfirmHouseTypeBeanList != null) {
            mConfirmHouseTypeBeanList.clear();
            mConfirmHouseTypeBeanList = null;
        }

        if (popupViews != null) {
            popupViews.clear();
            popupViews = null;
        }

        if (headers != null){
            headers = null;
        }

        if (trackMarkText != null){
            trackMarkText = null;
        }

        LCPermissionUtils.onDestroy();

        super.onDestroy();
    }

    @Override
    public void selectedDayRange(String yyyy_MM_dd_firstDay,
                                 String yyyy_MM_dd_lastDay,
                                 String MM_dd_firstDay,
                                 String MM_dd_lastDay,
                                 String intervalDay,
                                 Calendar calendarFirstDay,
                                 Calendar calendarLastDay) {
        // Stores both date forms for the next request and updates the labels; the list is not
        // reloaded until another action sends a request.
        mIntervalDay = intervalDay;
        mMM_DDStartDate = MM_dd_firstDay;
        mMM_DDEndDate = MM_dd_lastDay;
        mYYYY_MM_DDStartDate = yyyy_MM_dd_firstDay;
        mYYYY_MM_DDEndDate = yyyy_MM_dd_lastDay;
        mTVStartDate.setText(mMM_DDStartDate);
        mTVEndDate.setText(mMM_DDEndDate);
    }
}
