/*
 * Shows a paged hotel list for one city and stay period, filtered through a three-tab drop-down
 * menu for house type, price range and sort order. Startup builds the menu panels and the list,
 * sets a one-night stay from today, then requests the filter categories and, for logged-in users,
 * the member discount before the first page. Responses come back through onSuccess and onError,
 * keyed by request type. Each filter confirm, date change or city change calls
 * getHotelMainProductList(true), which restarts at page 1 and makes the next response replace the
 * list; scrolling calls it with false to append the next page. The price and house-type panels
 * keep working state apart from a confirmed snapshot, and closing the menu without confirming puts
 * the snapshot back.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevio.hotelcalendar.activity.PeroidSelectedActivity;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.HotelAdapter;
import com.obrevo.walk.adapter.HotelMainCondition1Adapter;
import com.obrevo.walk.adapter.HotelMainCondition3Adapter;
import com.obrevo.walk.entity.MemberAndDiscountEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.ProductHotelEntity;
import com.obrevo.walk.entity.SearchCategoryEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.permission.LCPermissionUtils;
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

/**
 * Annotated for xUtils layout and view injection. The views inside the drop-down panels and the
 * list content view are inflated separately and found by id, so they are not injected.
 */
@ContentView(R.layout.activity_hotel_rs)
public class HotelListActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener, PeroidSelectedActivity.OnDateSelectedListener {
    @ViewInject(R.id.act_hotel_main_iv_back)                            private ImageView                                 mIVBack;

    @ViewInject(R.id.act_hotel_main_date_select_tv_start_date)          private TextView                                  mTVStartDate;
    @ViewInject(R.id.act_hotel_main_date_select_tv_interval_day)        private TextView                                  mTVIntervalDay;
    @ViewInject(R.id.act_hotel_main_date_select_tv_end_date)            private TextView                                  mTVEndDate;
    @ViewInject(R.id.act_hotel_main_date_select_tv_select_city)         private TextView                                  mTVSelectCity;

    @ViewInject(R.id.act_hotel_main_ddm_drop_down_menu)                 private DropDownMenu                              mDropDownMenu;
    /**
     * Label in the price panel showing the current range text; confirm saves its text into
     * mTempIntervalPrice.
     */
    private             TextView                                        mTVPriceMin;
    private             RangeSeekBar mRangeSeekBar;
    /**
     * Wraps the hotel list; found inside the content view inflated in initDropDownMenu, not
     * injected.
     */
    private             LoadingLayout                                   mLLoadingLayout;

    private             RecyclerView mRVConditionPrice;
    private             RecyclerView mRVConditionHotelClass;
    private             MyRecycleView mRVHotelList;

    private             HotelMainCondition1Adapter mHotelMainCondition1Adapter;
    private             HotelMainCondition3Adapter mHotelMainCondition3Adapter;

    private             HotelAdapter mHotelMainAdapter;                                     //  酒店列表适配器

    /**
     * Sort options from the category response; it is the same list the condition-1 adapter
     * displays.
     */
    private             List<SearchCategoryEntity.DataBean.SortTypeBean>   mSortTypeBeanList = new ArrayList<>();
    /**
     * Working house-type selection shared with the condition-3 adapter; chip taps change it before
     * any confirm.
     */
    private             List<SearchCategoryEntity.DataBean.HouseTypeBean>  mHouseTypeBeanList = new ArrayList<>();
    /**
     * Confirmed house-type snapshot made of independent copies, so chip taps never alter it; it is
     * copied back into the working list when the menu closes unconfirmed.
     */
    private             List<SearchCategoryEntity.DataBean.HouseTypeBean>  mConfirmHouseTypeBeanList = new ArrayList<>();
    private             List<ProductHotelEntity.DataBean.ListBean> mProductHotelList = new ArrayList<>();



    /**
     * Sent with every list request and handed to the date picker; set by initCalendar and replaced
     * by selectedDayRange.
     */
    private             String mYYYY_MM_DDStartDate;                                        //  入住日期（yyyy-MM-dd格式）
    private             String mYYYY_MM_DDEndDate;                                          //  离店日期（yyyy-MM-dd格式）

    private             String mMM_DDStartDate;                                             //  入住日期（MM-dd格式）
    private             String mMM_DDEndDate;                                               //  离店日期（MM-dd格式）

    /**
     * Used only for the nights label; the request sends the two yyyy-MM-dd dates instead.
     */
    private             String mIntervalDay;                                                //  入住天数

    /**
     * Starts as the first sort key in the category response and is replaced on each sort tap.
     */
    private             String mSortType;                                                   //  排序关键字
    /**
     * Formatted strings copied from the pending values only when the price confirm is tapped; they
     * stay null until then and are sent as they are with every request.
     */
    private             String mPriceStart;                                                 //  最低价
    private             String mPriceEnd;                                                   //  最高价
    /**
     * Read from the intent extras and replaced by city-change notices; sent together with
     * mCityName in every request.
     */
    private             String mCityId;                                                     //  城市ID
    private             String mCityName;
    private             String mStrCityName;

    private             View mItemView;
    /**
     * One-based page index: reset to 1 on each reload and increased before each load-more request.
     */
    private             int mPageNum = 1;
    /**
     * Server price bounds from the category response; the bar values are compared with them to
     * choose the label wording.
     */
    private             int mPriceRangeStart;
    private             int mPriceRangeEnd;

    /**
     * Request code used when the date picker is started.
     */
    public static final int ACTION_SELECT_DATE = 1001;
    private             boolean mIsRangePriceConfirm;                                       //   价格区间是否确定，只有点击“确定”按钮才为true
    /**
     * Bar positions of the last confirmed range. They start at the full server range, and the bar
     * returns to them when the menu closes without a confirm.
     */
    private             float mConfirmMinPrice;
    private             float mConfirmMaxPrice;
    /**
     * Pending formatted values written by each onRangeChanged; confirm copies them into
     * mPriceStart and mPriceEnd.
     */
    private             String mTempMinPrice;
    private             String mTempMaxPrice;
    /**
     * Pending float positions written by each onRangeChanged; confirm copies them into
     * mConfirmMinPrice and mConfirmMaxPrice.
     */
    private             float mTempConfirmMinPrice;
    private             float mTempConfirmMaxPrice;
    private             String  mTempIntervalPrice;                                         //  最后一次确定的价格区间文字

    /**
     * Set by every getHotelMainProductList call. The list response reads it to choose replace or
     * append, and a successful replace sets it back to false.
     */
    private             boolean                      mIsReloadData;                         //  是否重新加载数据
    /**
     * Set by the house-type confirm and cleared by each chip tap.
     */
    private             boolean                     isHouseTypeConfirm;                     //  酒店类型是否确认
    /**
     * Member rights value; null until a successful member response, and passed to
     * getDiscountAmount for every listed hotel.
     */
    private             String                      mDiscount;

    /**
     * Tab titles; mPopupViews must hold the panels in this same order.
     */
    private             String[]                mHeaders    = {"酒店类型", "价格筛选", "价格排序"};
    private             List<View>              mPopupViews = new ArrayList<>();
    /**
     * Starts true, so the first onRangeChanged records the full server range and shows "价格不限"
     * instead of the bar's raw values.
     */
    private             boolean                 mIsResetPrice = true;
    /**
     * End labels of the bar until the category response supplies the server's lower bound.
     */
    private             String[]                mTrackMarkText = {"0", "不限"};
    /**
     * Ids of the confirmed house types; this list is what the request sends.
     */
    private  List<String> mHouseTypeList = new ArrayList<>();
    private            boolean isHadLocated;

    @Override
    protected void doInit() {
        initPermission();
        // Must run before initHotelList and initLoadingLayout, because it inflates the content
        // view that supplies mRVHotelList and mLLoadingLayout; called later, those fields would
        // still be null.
        initDropDownMenu();
        initHotelList();
        initLoadingLayout();
        initListener();
        // The dates must exist before any list request, since getHotelMainProductList sends them.
        initCalendar();
        initLocation();
        initData();
        // Needed for receiveMessageNotice to get city changes; onDestroy unregisters it.
        initEventBus();
    }

    private void initData() {
        Intent intent = getIntent();
        mCityId = intent.getStringExtra("cityId");
        mCityName = intent.getStringExtra("cityName");
        // The label changes only for a non-empty name; the request still sends mCityName and
        // mCityId even when they are null.
        if (mCityName != null && !mCityName.equals(""))
        mTVSelectCity.setText(mCityName);
    }

    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries the failed request: a failed reload restarts at page 1 and replaces the
                // list, a failed load-more retries the current page in append mode.
                mLLoadingLayout.setStatus(4);
                getHotelMainProductList(mIsReloadData);
            }
        });
        // Sets the same status that getHotelMainProductList sets for a reload, before any request
        // has been made; the list response later sets it to 0.
        mLLoadingLayout.setStatus(4);
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mTVStartDate.setOnClickListener(this);
        mTVEndDate.setOnClickListener(this);
        mTVSelectCity.setOnClickListener(this);
        // The picker holds this listener statically and reports the chosen range through
        // selectedDayRange.
        PeroidSelectedActivity.setOnDateSelectedListener(this);
    }

    //  重置排序条件选中状态
    private void resetSortTypeSelected() {
        // Every flag is cleared first, so only the tapped option ends up selected.
        for (int i = 0; i < mSortTypeBeanList.size(); i++) {
            mSortTypeBeanList.get(i).setSelected(false);
        }
    }

    private void initDropDownMenu() {
        // Panel 1 is sort order, panel 2 is price and panel 3 is house type.
        View contentView1 = processCondition1();
        View contentView2 = processCondition2();
        View contentView3 = processCondition3();

        // Added in reverse build order so that they line up with mHeaders: house type, price,
        // sort.
        mPopupViews.add(contentView3);
        mPopupViews.add(contentView2);
        mPopupViews.add(contentView1);

        TextView contentView4 = new TextView(this);
        contentView4.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        contentView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        TextView contentView5 = new TextView(this);
        contentView5.setLayoutParams(new ViewGroup.LayoutParams(0,0));
        contentView5.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);

        //init content view
        View contentView = LayoutInflater.from(this).inflate(R.layout.hotel_list_recyclerview, null);
        // The list and loading layout live in this content view, so these fields can only be used
        // after this point.
        mRVHotelList = (MyRecycleView) contentView.findViewById(R.id.act_hotel_main_rv_list);
        mLLoadingLayout = (LoadingLayout) contentView.findViewById(R.id.hotel_list_recyclerview_ll_loading_layout);

        mDropDownMenu.setDropDownMenu(Arrays.asList(mHeaders), mPopupViews, contentView);
        mDropDownMenu.setOnCloseDropDwonMenuListener(new DropDownMenu.OnCloseDropDownMenuListener() {
            @Override
            public void onCloseDropDownMenu() {
                //  如果价格范围没有被确定
                if (!mIsRangePriceConfirm) {
                    // When the confirmed range is the full server range, makes the next
                    // onRangeChanged store it as the pending values and show "价格不限". The label
                    // is then overwritten below with the last confirmed text.
                    mIsResetPrice = (mConfirmMinPrice == mPriceRangeStart) && (mConfirmMaxPrice == mPriceRangeEnd);

                    //  恢复为已确定的价格
                    mRangeSeekBar.setValue(mConfirmMinPrice, mConfirmMaxPrice);
                    mTVPriceMin.setText((mTempIntervalPrice != null) && !mTempIntervalPrice.equals("") ? mTempIntervalPrice : "价格不限");
                }

                // A chip tap without confirm leaves the flag false, so the working list is rebuilt
                // from fresh copies of the snapshot. The adapter shares mHouseTypeBeanList, so
                // notifying it shows the restored chips.
                if (!isHouseTypeConfirm) {
                    mHouseTypeBeanList.clear();
                    copyHouseTypeListValue(mConfirmHouseTypeBeanList, mHouseTypeBeanList);
                    mHotelMainCondition3Adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private View processCondition1() {
        View view = LayoutInflater.from(this).inflate(R.layout.hotel_main_search_category_1, null);
        view.setEnabled(false);

        //  处理排序类型
        mRVConditionPrice = view.findViewById(R.id.hotel_main_search_category_1_rv_condition);
        mRVConditionPrice.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on mSortTypeBeanList, so the selection flags set in the click
        // handler are what it draws.
        mHotelMainCondition1Adapter = new HotelMainCondition1Adapter(R.layout.item_hotel_main_search_category_1, mSortTypeBeanList);
        mRVConditionPrice.setAdapter(mHotelMainCondition1Adapter);

        mHotelMainCondition1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resetSortTypeSelected();

                mSortTypeBeanList.get(position).setSelected(true);

                mSortType = mSortTypeBeanList.get(position).getSortKey();

                mHotelMainCondition1Adapter.notifyDataSetChanged();

                mDropDownMenu.closeMenu();
                // The panel closes before the reload, and the reload restarts at page 1 with the
                // new sort key.
                getHotelMainProductList(true);

            }
        });

        return view;
    }

    private View processCondition2() {
        View view = LayoutInflater.from(this).inflate(R.layout.hotel_price_select_layout, null);
        // Registering a listener makes the panel clickable, so taps on its blank area are taken by
        // the panel and do not reach the views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //  价格区间文字
        mTVPriceMin = view.findViewById(R.id.hotel_price_select_layout_tv_min);
        TextView mTVReset = view.findViewById(R.id.hotel_price_select_layout_tv_reset);
        TextView mTVConfirm = view.findViewById(R.id.hotel_price_select_layout_tv_confirm);
        mRangeSeekBar = view.findViewById(R.id.hotel_price_select_layout_rsb_seek_bar);
        mRangeSeekBar.setTypeface(Typeface.DEFAULT_BOLD);
        mRangeSeekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
        mRangeSeekBar.setTickMarkTextArray(mTrackMarkText);
        mTVReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only arms the reset flag and moves the bar to the full range. Nothing is
                // requested; the reset takes effect only when confirm is tapped.
                mIsResetPrice = true;

                mRangeSeekBar.setValue(mPriceRangeStart, mPriceRangeEnd);

            }
        });

        mTVConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the pending values from the latest onRangeChanged into the request fields
                // and into the confirmed positions.
                mPriceStart = mTempMinPrice;
                mPriceEnd = mTempMaxPrice;

                mConfirmMinPrice = mTempConfirmMinPrice;
                mConfirmMaxPrice = mTempConfirmMaxPrice;

                mIsRangePriceConfirm = true;

                getHotelMainProductList(true);

                // Saves the label as shown when confirm is tapped, so the close handler can
                // restore it after later unconfirmed drags.
                mTempIntervalPrice = mTVPriceMin.getText().toString();

                mDropDownMenu.closeMenu();
            }
        });


        mRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Any movement cancels the confirmation, so closing the menu afterwards restores
                // the confirmed range.
                mIsRangePriceConfirm = false;

                // In reset mode the values the bar reports are ignored and the server bounds are
                // stored instead.
                if (mIsResetPrice) {
                    mTempMinPrice = StringUtil.formatAmount(mPriceRangeStart);
                    mTempMaxPrice = StringUtil.formatAmount(mPriceRangeEnd);

                    mTempConfirmMinPrice = mPriceRangeStart;
                    mTempConfirmMaxPrice = mPriceRangeEnd;

                } else {
                    mTempMinPrice = StringUtil.formatAmount(leftValue);
                    mTempMaxPrice = StringUtil.formatAmount(rightValue);

                    mTempConfirmMinPrice = leftValue;
                    mTempConfirmMaxPrice = rightValue;
                }

                //  价格区间相等（重置价格）
                boolean isRangeEqual = ((leftValue == mPriceRangeStart) && (rightValue == mPriceRangeEnd)) || mIsResetPrice;

                if (isRangeEqual) {
                    mTVPriceMin.setText("价格不限");
                    // The flag is used once, so later drags store the actual positions.
                    mIsResetPrice = false;

                } else if ((leftValue == mPriceRangeStart) && (rightValue != mPriceRangeEnd))  {
                    mTVPriceMin.setText(StringUtil.formatAmount(rightValue) + "元以下");

                } else if ((leftValue != mPriceRangeStart) && (rightValue == mPriceRangeEnd)) {
                    mTVPriceMin.setText(StringUtil.formatAmount(leftValue) + "元以上");

                } else {
                    mTVPriceMin.setText(StringUtil.formatAmount(leftValue)  + "元 - " + StringUtil.formatAmount(rightValue) + "元");

                }
            }

            @Override public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}
            @Override public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {}
        });

        // The pattern "0" makes the indicator show whole numbers only.
        mRangeSeekBar.setIndicatorTextDecimalFormat("0");

        return view;
    }

    private View processCondition3() {
        View view = LayoutInflater.from(this).inflate(R.layout.hotel_main_search_category_3, null);
        view.setEnabled(false);

        TextView mTVReset = view.findViewById(R.id.hotel_main_search_category_3_tv_reset_condition);
        TextView mTVConfirm = view.findViewById(R.id.hotel_main_search_category_3_tv_confirm_condition);
        mRVConditionHotelClass = view.findViewById(R.id.hotel_main_search_category_3_rv_condition);
        // House-type chips are laid out four per row.
        mRVConditionHotelClass.setLayoutManager(new GridLayoutManager(this, 4));
        mHotelMainCondition3Adapter = new HotelMainCondition3Adapter(R.layout.item_hotel_main_search_category_3, mHouseTypeBeanList);
        mRVConditionHotelClass.setAdapter(mHotelMainCondition3Adapter);

        mTVReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the working selections. The confirmed list and the request stay
                // unchanged until confirm is tapped.
                for (int i = 0; i < mHouseTypeBeanList.size(); i++) {
                    mHouseTypeBeanList.get(i).setSelected(false);
                }

                mHotelMainCondition3Adapter.notifyDataSetChanged();

            }
        });

        mTVConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are cleared first, so ids and copies from earlier confirms do not
                // pile up.
                mHouseTypeList.clear();
                mConfirmHouseTypeBeanList.clear();
                // Copies, not shared references, so later chip taps leave the snapshot as
                // confirmed.
                copyHouseTypeListValue(mHouseTypeBeanList, mConfirmHouseTypeBeanList);
                for (SearchCategoryEntity.DataBean.HouseTypeBean houseTypeBean : mHouseTypeBeanList) {
                    if (houseTypeBean.isSelected()) mHouseTypeList.add(houseTypeBean.getId());
                }

                // The request reads mHouseTypeList, so the list must be filled before this call.
                getHotelMainProductList(true);

                isHouseTypeConfirm = true;
                mDropDownMenu.closeMenu();

            }
        });

        mHotelMainCondition3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mHouseTypeBeanList.get(position).isSelected()) {
                    mHouseTypeBeanList.get(position).setSelected(false);
                } else {
                    mHouseTypeBeanList.get(position).setSelected(true);
                }

                mHotelMainCondition3Adapter.notifyDataSetChanged();
                // Marks the selection as unconfirmed so that closing the menu puts the snapshot
                // back.
                isHouseTypeConfirm = false;
            }
        });

        return view;
    }

    private void initHotelList() {
        mItemView = LayoutInflater.from(this).inflate(R.layout.item_hotel_list, null);
        mItemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        mHotelMainAdapter = new HotelAdapter(R.layout.item_hotel_list, mProductHotelList);
        mRVHotelList.setLayoutManager(new LinearLayoutManager(this));
        mRVHotelList.setAdapter(mHotelMainAdapter);

        // Shown by the adapter when the hotel list has no items, including after an empty reload.
        mHotelMainAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.exception_no_record, "没有相关内容"));
        mRVHotelList.setNestedScrollingEnabled(false);

        mHotelMainAdapter.setLoadMoreView(new LoadMoreView());
        mHotelMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes mProductHotelList, which is the same list the adapter
                    // displays.
                    WebUtils.jumpUrl(HotelListActivity.this, mProductHotelList.get(position).getAppRedirectUrl(), null);
            }
        });

        mHotelMainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any child-view click in any row opens the same explanation dialog; the
                    // position is not used.
                    MaterialDialogUtil.showExplain(HotelListActivity.this);
            }
        });

        mHotelMainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request. If it fails, onReload retries this same
                // page because mIsReloadData is false.
                mPageNum++;
                getHotelMainProductList(false);
            }
        }, mRVHotelList);
    }

    @Override
    protected void doBusiness() {
        // The category request is always sent, and the list requests do not wait for it.
        DataInterface.getHotelMainHotelSearchCategory(this);

        // For a logged-in user the first page is requested only after the discount response is
        // handled, either in parseMemberAndDiscount or in onError, so it is requested once on
        // either path. Guests request it at once, with mDiscount still null.
        if (SPUtil.isLogin(this)) {
            DataInterface.getMemberAndDiscount(this);
        } else {
            // false means append mode at page 1, adding into the still-empty list.
            getHotelMainProductList(false);
        }
    }

    @Override
    public void onSuccess(String result, int requestType) {
        // Each case parses the entity that belongs to its request: category filters, the hotel
        // page, or member rights.
        switch (requestType) {
            case 29:
                try {
                    SearchCategoryEntity searchCategoryEntity = JsonParserUtil.getSingleBean(result, SearchCategoryEntity.class);
                    // Only errcode 10000 is applied; any other code leaves the filters empty.
                    if (searchCategoryEntity.getErrcode() == 10000) {
                        // The first sort option is preselected and its key becomes mSortType. An
                        // empty sort list throws here, and the catch then skips all the remaining
                        // category data.
                        searchCategoryEntity.getData().getSortType().get(0).setSelected(true);
                        mSortType = searchCategoryEntity.getData().getSortType().get(0).getSortKey();
                        mHotelMainCondition1Adapter.addData(searchCategoryEntity.getData().getSortType());
                        mHotelMainCondition1Adapter.notifyDataSetChanged();

                        mPriceRangeStart = searchCategoryEntity.getData().getPriceRange().getPriceRangeStart();
                        mPriceRangeEnd   = searchCategoryEntity.getData().getPriceRange().getPriceRangeEnd();

                        // The confirmed positions start at the full range, so closing the menu
                        // before any confirm returns the bar to the full range.
                        mConfirmMinPrice = mPriceRangeStart;
                        mConfirmMaxPrice = mPriceRangeEnd;

                        mRangeSeekBar.setMinProgress(mPriceRangeStart);
                        mRangeSeekBar.setRangeRules(mPriceRangeStart, mPriceRangeEnd, 0, mPriceRangeEnd);

                        mRangeSeekBar.setMaxProgress(mPriceRangeEnd);
                        mRangeSeekBar.setTickMarkTextArray(new String[]{String.valueOf(mPriceRangeStart), "不限"});
                        // mIsResetPrice is still true at this point, so the next onRangeChanged
                        // stores the full range as pending and shows 价格不限.
                        mRangeSeekBar.setValue(mPriceRangeStart, mPriceRangeEnd);
                        mRangeSeekBar.setOnClickListener(this);

                        // The snapshot copies are taken from the response before the originals go
                        // into the adapter's working list, so the two lists never share beans.
                        copyHouseTypeListValue(searchCategoryEntity.getData().getHouseType(), mConfirmHouseTypeBeanList);
                        mHotelMainCondition3Adapter.addData(searchCategoryEntity.getData().getHouseType());
                        mHotelMainCondition3Adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 28:
                try {
                    ProductHotelEntity productHotelEntity = JsonParserUtil.getSingleBean(result, ProductHotelEntity.class);
                    if (productHotelEntity.getErrcode() == 10000) {
                        // Replace mode: the old rows are dropped before the first page is added.
                        if (mIsReloadData) {
                            mProductHotelList.clear();
                            mHotelMainAdapter.notifyDataSetChanged();

                            if (productHotelEntity.getData().getList() != null
                                    && productHotelEntity.getData().getList().size() > 0) {
                                for (int i=0; i<productHotelEntity.getData().getList().size(); i++) {
                                    // Each item's discounted price is worked out from mDiscount
                                    // and the item's own price before the rows reach the adapter.
                                    productHotelEntity.getData().getList().get(i).setDiscountPrice(StringUtil.getDiscountAmount(mDiscount, productHotelEntity.getData().getList().get(i).getPrice()));
                                }
                                mHotelMainAdapter.addData(productHotelEntity.getData().getList());
                                mHotelMainAdapter.loadMoreComplete();
                            } else {
                                // The list is already cleared here, so an empty reload shows the
                                // empty view.
                                mHotelMainAdapter.notifyDataSetChanged();
                            }
                            // Reset so that a retry of a later failed load-more stays in append
                            // mode.
                            mIsReloadData = false;

                        } else {
                            if (productHotelEntity.getData().getList() != null
                                    && productHotelEntity.getData().getList().size() > 0) {
                                for (int i=0; i<productHotelEntity.getData().getList().size(); i++) {
                                    productHotelEntity.getData().getList().get(i).setDiscountPrice(StringUtil.getDiscountAmount(mDiscount, productHotelEntity.getData().getList().get(i).getPrice()));
                                }
                                mHotelMainAdapter.addData(productHotelEntity.getData().getList());
                                mHotelMainAdapter.loadMoreComplete();
                            } else {
                                // An empty or missing page ends load-more, so no further pages are
                                // requested.
                                mHotelMainAdapter.loadMoreEnd();
                            }
                        }
                    }

                    // Runs for any parsed response, including one with a non-10000 errcode; a
                    // parse exception skips it.
                    mLLoadingLayout.setStatus(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 154:
                parseMemberAndDiscount(result);
                break;
        }
    }

    private void parseMemberAndDiscount(String result) {
        try {
            MemberAndDiscountEntity memberAndDiscountEntity = JsonParserUtil.getSingleBean(result, MemberAndDiscountEntity.class);
            if (memberAndDiscountEntity.getErrcode() == 10000) {
                // mDiscount stays unchanged when the errcode is different or parsing fails.
                mDiscount = memberAndDiscountEntity.getData().getRights();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is requested only after the discount response is handled, so the first page
        // reflects mDiscount when errcode 10000 set it.
        getHotelMainProductList(false);
    }

    @Override
    public void onError(Throwable ex, int requestType) {
        switch (requestType) {
            case 28:
                // The loading layout's reload listener retries this request, using the mode and
                // page that were last set.
                mLLoadingLayout.setStatus(2);
                break;
            case 154:
                // A failed discount request still loads the first page, with mDiscount left null.
                getHotelMainProductList(false);
                break;
        }
    }

    @Override
    public void onCancelled(int requestType) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_hotel_main_iv_back:
                finish();
                break;
            case R.id.act_hotel_main_date_select_tv_start_date:
            case R.id.act_hotel_main_date_select_tv_end_date:
                mDropDownMenu.closeMenu();
                Intent intent = new Intent(this, PeroidSelectedActivity.class);
                // The current dates are passed to the picker; the new choice comes back through
                // selectedDayRange.
                intent.putExtra("startDate", mYYYY_MM_DDStartDate);
                intent.putExtra("endDate", mYYYY_MM_DDEndDate);
                startActivityForResult(intent, ACTION_SELECT_DATE);
                break;
            case R.id.act_hotel_main_date_select_tv_select_city:
                mDropDownMenu.closeMenu();
                Intent intent1 = new Intent(this, HotelMainCityListActivity.class);
                // City updates reach this screen through receiveMessageNotice.
                intent1.putExtra("cityName", mStrCityName);
                intent1.putExtra("source",1);
                startActivity(intent1);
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

    private void initCalendar() {
        // The default stay is today to tomorrow. Calendar.add carries over months and years, so a
        // start on the last day of a month gives an end on the first day of the next month.
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();

        calendarEnd.add(Calendar.DATE, 1);

        // A fixed locale keeps the date strings sent to the server in the same form on every
        // device.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mYYYY_MM_DDStartDate = format1.format(calendarStart.getTime());
        mYYYY_MM_DDEndDate = format1.format(calendarEnd.getTime());

        SimpleDateFormat format2 = new SimpleDateFormat("MM-dd", Locale.CHINA);
        mMM_DDStartDate = format2.format(calendarStart.getTime());
        mMM_DDEndDate = format2.format(calendarEnd.getTime());

        mTVStartDate.setText(mMM_DDStartDate);
        mTVEndDate.setText(mMM_DDEndDate);
        // One night matches the one-day offset added to calendarEnd above.
        mTVIntervalDay.setText("共" + 1 + "晚");
    }

    /**
     * Every list request goes through here. Each filter field is read at call time, so callers
     * must update their fields before calling. A reload resets to page 1 and sets the status;
     * load-more keeps the page it has already increased.
     */
    private void getHotelMainProductList(boolean isReloadData) {
        mIsReloadData = isReloadData;
        if (isReloadData) {
            mPageNum = 1;
            mLLoadingLayout.setStatus(4);
        }
        DataInterface.getHotelListProductList(this, mPageNum, mSortType, mPriceStart, mPriceEnd, mHouseTypeList, mYYYY_MM_DDStartDate, mYYYY_MM_DDEndDate, mCityName, mCityId);
    }

    /**
     * Makes a new bean for each source element and copies each field listed, including the
     * selection flag. It appends without clearing, so callers clear the target first when they
     * mean to replace it.
     */
    private void copyHouseTypeListValue(List<SearchCategoryEntity.DataBean.HouseTypeBean> souceList, List<SearchCategoryEntity.DataBean.HouseTypeBean> targetList) {
        for (SearchCategoryEntity.DataBean.HouseTypeBean houseTypeBean: souceList) {
            SearchCategoryEntity.DataBean.HouseTypeBean houseTypeBean1 = new SearchCategoryEntity.DataBean.HouseTypeBean();
            houseTypeBean1.setSelected(houseTypeBean.isSelected());
            houseTypeBean1.setId(houseTypeBean.getId());
            houseTypeBean1.setCode(houseTypeBean.getCode());
            houseTypeBean1.setCreateDate(houseTypeBean.getCreateDate());
            houseTypeBean1.setLastModifiedDate(houseTypeBean.getLastModifiedDate());
            houseTypeBean1.setType(houseTypeBean.getType());
            houseTypeBean1.setName(houseTypeBean.getName());
            houseTypeBean1.setPicPath(houseTypeBean.getPicPath());
            targetList.add(houseTypeBean1);
        }
    }

    //  接收城市切换通知，在主线程中更新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Only type 1 with data 1 is handled. A data value that is not an Integer throws
        // ClassCastException at the cast, and a null one throws NullPointerException when unboxed.
        switch (messageNotice.getType()) {
            case 1:
                switch ((Integer) messageNotice.getData()) {
                    case 1:
                        mCityName = messageNotice.getParam1();
                        mCityId   = messageNotice.getParam2();
                        // The label keeps its old text when the name is null, but the reload still
                        // sends the new, possibly null, values.
                        if (mCityName != null) mTVSelectCity.setText(mCityName);
                        getHotelMainProductList(true);
                        break;
                }
                break;
        }
    }

    private void initPermission() {
        try {
            // Runtime permission requests exist from API 23 on. Below that, permissions are
            // granted at install, so location starts directly.
            if(Build.VERSION.SDK_INT >= 23) {
                LCPermissionUtils.requestPermissions(this, 5, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new LCPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initLocation();

                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermission, boolean neverAskAgain) {
                        // The arguments fill the dialog text as the permission name and the
                        // feature that cannot work without it.
                        showDeniedPermission(HotelListActivity.this, "您的位置", "定位功能");

                    }
                });

            } else {
                initLocation();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeniedPermission(final Context context, String message, String Permission) {
        try {
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\"" + message + "\"权限，" + Permission + "无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .negativeText("暂不设置")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                // If the settings screen cannot be opened, a toast asks the user
                                // to change the setting by hand.
                                SettingUtil.startAppSettings(HotelListActivity.this);
                            } catch (Exception ex) {
                                ex.printStackTrace();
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

    private void initLocation() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so that LCPermissionUtils can call the listener that initPermission
        // registered.
        LCPermissionUtils.onRequestPermissionsResult(HotelListActivity.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Balances the register in initEventBus, so EventBus holds no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);

        // The null checks let each block run safely whatever state the fields are in.
        if (mSortTypeBeanList != null) {
            mSortTypeBeanList.clear();
            mSortTypeBeanList = null;
        }

        if (mProductHotelList != null) {
            mProductHotelList.clear();
            mProductHotelList = null;
        }

        if (mHouseTypeList != null) {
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

        if (mPopupViews != null) {
            mPopupViews.clear();
            mPopupViews = null;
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

    @Override
    public void selectedDayRange(String mYYYY_MM_DDStartDate, String mYYYY_MM_DDEndDate, String mStartDateMonth, String mEndDateMonth, String mIntevalDay, Calendar calendarStart, Calendar calendarEnd) {
        // Stores both date formats and the night count, updates the labels, then reloads page 1
        // with the new dates.
        this.mIntervalDay = mIntevalDay;
        this.mMM_DDStartDate = mStartDateMonth;
        this.mMM_DDEndDate = mEndDateMonth;
        this.mYYYY_MM_DDStartDate = mYYYY_MM_DDStartDate;
        this.mYYYY_MM_DDEndDate = mYYYY_MM_DDEndDate;

        mTVStartDate.setText(mMM_DDStartDate);
        mTVEndDate.setText(mMM_DDEndDate);
        mTVIntervalDay.setText("共" + mIntervalDay + "晚");

        getHotelMainProductList(true);
    }

}
