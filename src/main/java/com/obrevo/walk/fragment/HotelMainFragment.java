/*
 * Runs the hotel list screen. A header scrolls with the list and holds a banner, an advertisement
 * banner, the date and city selectors, the member row and a copy of the filter bar, while copies
 * pinned above the list appear once the scroll passes the header. Filters for sort order, price
 * range and hotel type are kept as staged values and confirmed values. Each confirmed filter, date
 * range or city change calls getHotelMainProductList(true), which resets the page and scroll, and
 * load-more requests the next page. Responses come back through onSuccess by tag, and EventBus
 * notices react to member and city changes.
 */
package com.obrevo.walk.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevio.hotelcalendar.activity.PeroidSelectedActivity;
import com.squareup.picasso.Picasso;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.HotelMainCityListActivity;
import com.obrevo.walk.adapter.CommonBannerAdapter;
import com.obrevo.walk.adapter.HotelAdapter;
import com.obrevo.walk.adapter.HotelHomeAdvertisementAdapter;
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
import com.obrevo.walk.util.NetworkUtils;
import com.obrevo.walk.util.OverScrollUtils;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_hotel_main)
public class HotelMainFragment extends BaseFragment implements HttpCenter.XCallBack,
        View.OnClickListener, PeroidSelectedActivity.OnDateSelectedListener {

    @ViewInject(R.id.act_hotel_main_iv_top)
    private ImageView mIVTop;
    @ViewInject(R.id.act_hotel_main_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_hotel_main_rv_list)
    private MyRecycleView mRVHotelList;
    @ViewInject(R.id.act_hotel_main_date_select_tv_end_date)
    private TextView mTVEndDate;
    @ViewInject(R.id.act_hotel_main_date_select_tv_start_date)
    private TextView mTVStartDate;
    /**
     * One-based page index sent with each list request. Load-more increments it, and a refresh or
     * some EventBus notices set it back to 1.
     */
    private int mPageNum = 1;
    private int mPriceRangeStart;
    private int mPriceRangeEnd;
    private String mPriceStart;
    private String mPriceEnd;
    /**
     * Price bounds that were last confirmed. The close listener rolls the seek bar back to them.
     * parseSearchCategory starts them at the server's full range.
     */
    private float mConfirmMinPrice;
    private float mConfirmMaxPrice;
    /**
     * Staged bounds written by onRangeChanged. The confirm button copies them into the confirmed
     * fields, and closing the menu without confirming copies the confirmed ones back over them.
     */
    private float mTempConfirmMinPrice;
    private float mTempConfirmMaxPrice;
    private String mTempMinPrice;
    private String mTempMaxPrice;
    private String mSortType;
    private HotelAdapter mHotelMainAdapter;
    private HotelMainCondition1Adapter mHotelMainCondition1Adapter;
    private HotelMainCondition3Adapter mHotelMainCondition3Adapter;
    private RecyclerView mRVConditionHotelClass;
    private RecyclerView mRVConditionPrice;
    @ViewInject(R.id.act_hotel_main_date_select_tv_interval_day)
    private TextView mTVIntervalDay;
    @ViewInject(R.id.act_hotel_main_ll_condition_select)
    private LinearLayout mLLConditionSelect;
    private LinearLayout mLLFakeTab1;
    private LinearLayout mLLFakeTab2;
    private LinearLayout mLLFakeTab3;
    /**
     * These lists are handed to the adapters' constructors, and item clicks index them by adapter
     * position. The sort list holds one selected entry. The house-type list is the staged
     * selection that is edited before confirm.
     */
    private List<SearchCategoryEntity.DataBean.SortTypeBean> mSortTypeBeanList = new ArrayList<>();
    private List<SearchCategoryEntity.DataBean.HouseTypeBean> mHouseTypeBeanList = new ArrayList<>();
    private RangeSeekBar mRangeSeekBar;
    private String mStrCityName;
    @ViewInject(R.id.act_hotel_main_date_select_tv_select_city)
    private TextView mTVSelectCity;
    @ViewInject(R.id.act_hotel_main_ll_status_bar)
    private LinearLayout mLLStatusBar;
    /**
     * Stays -1 when the status_bar_height resource is not found. The scroll threshold code uses 60
     * whenever this value is not positive.
     */
    private int mStatusBarHeight = -1;
    private float mWidth;
    @ViewInject(R.id.act_hotel_main_header_ll_member_level)
    private TextView mTVMemberLevel;
    @ViewInject(R.id.act_hotel_main_header_ll_member_discount)
    private TextView mTVMemberDiscount;
    @ViewInject(R.id.act_hotel_main_ll_member_info)
    private LinearLayout mLLMemberInfo;
    @ViewInject(R.id.act_hotel_main_date_select_ll_select_city)
    private LinearLayout mLLSelectCity;
    @ViewInject(R.id.act_hotel_main_top_view)
    private RelativeLayout mRLTopView;
    private MemberAndDiscountEntity mMemberAndDiscountEntity;
    private String mCityName;
    private String mCityId;
    @ViewInject(R.id.act_hotel_main_date_select_iv_down_arrow)
    private ImageView mIVCitySelectDownArrow;
    private ImageView mIVFakeSelectCityArrow;
    private TextView mTVFakeMemberLevel;
    private TextView mTVFakeMemberDiscount;
    private TextView mTVFakeSelectCity;
    private LinearLayout mLLFakeConditionSelect;
    private LinearLayout mLLFakeDataSelect;
    private LinearLayout mLLFakeMemberInfo;
    private TextView mTVFakeEndDate;
    private TextView mTVFakeStartDate;
    private TextView mTVFakeIntervalDay;
    private String mDiscount;
    private String mMM_DDStartDate;
    private String mMM_DDEndDate;
    private String mYYYY_MM_DDStartDate;
    private String mYYYY_MM_DDEndDate;
    private String mIntervalDay;
    @ViewInject(R.id.act_hotel_main_ddm_drop_down_menu)
    private DropDownMenu mDropDownMenu;
    /**
     * Tab titles in the same order as the views added to mPopupViews. DropDownMenu pairs them by
     * index, and showTab(0..2) in onClick depends on that same order (sort, price filter, hotel
     * type).
     */
    private String[] mHeaders = {"价格排序", "价格筛选", "酒店类型"};
    /**
     * Initial tick labels for the seek bar. parseSearchCategory replaces the first one with the
     * server's range start.
     */
    private String[] mTrackMarkText = {"0", "不限"};
    private List<View> mPopupViews = new ArrayList<>();
    private View mItemView;
    private int mIntItemViewHeight;
    private float mHeight;
    private TextView mTVPriceMin;
    private boolean isFirstRotate = true;
    @ViewInject(R.id.frag_hotel_main_loading_layout)
    private LoadingLayout mLoadingLayout;
    /**
     * Starts true so the first onRangeChanged, and any change caused by reset or rollback, is
     * treated as "no price limit" rather than as a user-chosen range.
     */
    private boolean mIsResetPrice = true;
    private List<String> mHouseTypeList = new ArrayList<>();
    private boolean isHadLocated;
    /**
     * Set from the refresh argument of getHotelMainProductList. It tells parseProduct whether to
     * replace the adapter data or append to it.
     */
    private boolean mIsReloadData;
    public static final int ACTION_SELECT_DATE = 1001;
    private List<ProductHotelEntity.DataBean.ListBean> mHotelDataList = new ArrayList<>();
    private Banner mBanner;
    private int bottomHeight;
    private Banner mAdvertisement;
    private LinearLayout mLLoading;
    private boolean isHouseTypeConfirm;
    /**
     * Running total of the list's vertical scroll, built from each dy in onScrolled. Header
     * positions are compared against it to decide which pinned views are visible.
     */
    private int scrollY;
    private int mScreenHeight;
    @ViewInject(R.id.frag_hotel_main_iv_fast_top)
    private ImageView mIVFastTop;
    private boolean mNeedReload;
    /**
     * True only between a price confirm and the next onRangeChanged. The close listener rolls the
     * price back when it is false.
     */
    private boolean mIsRangePriceConfirm;
    private String mTempIntervalPrice;

    /**
     * The order of these calls matters. initHotelList inflates the header and assigns the fake
     * tabs and date and city views. initListener, initData and initCalendar all dereference those
     * views, so they must come after it.
     */
    @Override
    protected void doInit() {
        /**初始化加载布局**/
        initLoadingLayout();
        /**初始化定位权限**/
        initPermission();
        /**初始化DropDownMenu**/
        initDropDownMenu();
        /**初始化状态栏**/
        initStatusHeight();
        /**初始化酒店列表**/
        initHotelList();
        /**初始化点击事件**/
        initListener();
        /**初始化数据**/
        initData();
        /**初始化日期**/
        initCalendar();
        /**初始化EventBus**/
        initEventBus();
        /**初始化屏幕**/
        initScreen();
        /**优化滑动到边缘晃动**/
        OverScrollUtils.supportRebound(mRVHotelList, 0);
    }

    private void initScreen() {
        // Full display height, used for the threshold that shows the fast-to-top button.
        mScreenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 初始化加载布局
     **/
    private void initLoadingLayout() {
        // The reload callback below switches the layout to status 4 and reruns doBusiness. That
        // call refetches member info, banners, the advertisement and the filter categories, and
        // leads to a list request.
        mLoadingLayout.setStatus(0);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
    }

    private void initData() {
        try {
            // mCityName and mCityId are only assigned by a city-change notice, so on a fresh
            // fragment this block normally leaves the city labels as the layout defines them.
            if (mCityName != null && mCityId != null) {
                mTVSelectCity.setText(mCityName);
                mTVFakeSelectCity.setText(mCityName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化EventBus
     **/
    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initStatusHeight() {
        try {
            int statusBarHeightId;
            /**获取状态栏高度**/
            statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the system dimen is not found, and in that case
            // mStatusBarHeight keeps its -1 default.
            if (statusBarHeightId > 0) {
                mStatusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            }

            /**获取宽度**/
            mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            /**获取高度**/
            mHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLLStatusBar.getLayoutParams();
            layoutParams.width = (int) mWidth;
            // Sizes the pinned status bar strip to the screen width, with the system status bar
            // height as its height and 60 px used when that height is 0.
            layoutParams.height = mStatusBarHeight == 0 ? 60 : mStatusBarHeight;
            mLLStatusBar.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化点击事件
     **/
    private void initListener() {
        mLLFakeTab1.setOnClickListener(this);
        mLLFakeTab2.setOnClickListener(this);
        mLLFakeTab3.setOnClickListener(this);
        mIVTop.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mTVStartDate.setOnClickListener(this);
        mTVEndDate.setOnClickListener(this);
        mLLSelectCity.setOnClickListener(this);
        mRLTopView.setOnClickListener(this);
        mIVCitySelectDownArrow.setOnClickListener(this);
        mIVFastTop.setOnClickListener(this);
    }

    /**
     * 重置排序选择
     **/
    private void resetSortTypeSelected() {
        // Clears every sort entry so that exactly one stays selected after the click handler marks
        // the tapped one.
        for (int i = 0; i < mSortTypeBeanList.size(); i++) {
            mSortTypeBeanList.get(i).setSelected(false);
        }
    }

    /**
     * 初始化DropDownMenu
     **/
    private void initDropDownMenu() {

        /**酒店分类**/
        final View sortView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_main_search_category_1, null);
        sortView.setEnabled(false);
        mRVConditionPrice = (RecyclerView) sortView.findViewById(R.id.hotel_main_search_category_1_rv_condition);
        mRVConditionPrice.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHotelMainCondition1Adapter = new HotelMainCondition1Adapter(R.layout
                .item_hotel_main_search_category_1, mSortTypeBeanList);
        mRVConditionPrice.setAdapter(mHotelMainCondition1Adapter);
        mHotelMainCondition1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a sort option applies it at once with no confirm step. The menu closes
                // and the list reloads from page 1 using the chosen sort key.
                resetSortTypeSelected();
                mSortTypeBeanList.get(position).setSelected(true);
                mSortType = mSortTypeBeanList.get(position).getSortKey();
                mHotelMainCondition1Adapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
                getHotelMainProductList(true);
            }
        });
        /**价格筛选**/
        View priceView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_price_select_layout, null);
        // The empty listener makes the price panel clickable, so taps on its blank area are
        // consumed by the panel instead of reaching what lies under it.
        priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mTVPriceMin = (TextView) priceView.findViewById(R.id.hotel_price_select_layout_tv_min);
        TextView tvReset = (TextView) priceView.findViewById(R.id.hotel_price_select_layout_tv_reset);
        TextView tvConfirm = (TextView) priceView.findViewById(R.id.hotel_price_select_layout_tv_confirm);
        mRangeSeekBar = (RangeSeekBar) priceView.findViewById(R.id.hotel_price_select_layout_rsb_seek_bar);
        mRangeSeekBar.setTypeface(Typeface.DEFAULT_BOLD);
        mRangeSeekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
        mRangeSeekBar.setTickMarkTextArray(mTrackMarkText);

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is raised before setValue so that, if the seek bar reports the change,
                // onRangeChanged takes the reset branch. The staged values then become "0"/"0" for
                // the request strings and the full range for the confirmed floats.
                mIsResetPrice = true;
                mRangeSeekBar.setValue(mPriceRangeStart, mPriceRangeEnd);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the staged strings and bounds. The flag is set before closeMenu because
                // the close listener rolls the price back whenever it is false. The label text is
                // saved so a later rollback can restore it.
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
        mRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                mIsRangePriceConfirm = false;
                // In the reset branch the request strings are "0", and the label falls into the
                // first case below even when the thumbs are not at the ends. That first case then
                // clears the flag, so the next user drag is handled normally.
                if (mIsResetPrice) {
                    mTempMinPrice = "0";
                    mTempMaxPrice = "0";
                    mTempConfirmMinPrice = mPriceRangeStart;
                    mTempConfirmMaxPrice = mPriceRangeEnd;
                } else {
                    mTempMinPrice = StringUtil.formatAmount(leftValue);
                    mTempMaxPrice = StringUtil.formatAmount(rightValue);
                    mTempConfirmMinPrice = leftValue;
                    mTempConfirmMaxPrice = rightValue;
                }
                // Label cases, with a range of 0..1000. Thumbs at 0 and 1000 show 价格不限. With left
                // 0 and right 500 the label is the formatted 500 followed by 元以下. With left 200
                // and right 1000 it is the formatted 200 followed by 元以上. With 200 and 500 both
                // values are shown.
                if ((leftValue == mPriceRangeStart && rightValue == mPriceRangeEnd)
                        || mIsResetPrice) {
                    mTVPriceMin.setText("价格不限");
                    mIsResetPrice = false;
                } else if (leftValue == mPriceRangeStart && rightValue != mPriceRangeEnd) {
                    mTVPriceMin.setText(StringUtil.formatAmount(rightValue) + "元以下");
                } else if (leftValue != mPriceRangeStart && rightValue == mPriceRangeEnd) {
                    mTVPriceMin.setText(StringUtil.formatAmount(leftValue) + "元以上");
                } else {
                    mTVPriceMin.setText(StringUtil.formatAmount(leftValue) + "元 - " +
                            StringUtil.formatAmount(rightValue) + "元");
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
        /**酒店类型**/
        final View houseTypeView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_main_search_category_3, null);
        houseTypeView.setEnabled(false);
        TextView tvHouseTypeReset = (TextView) houseTypeView.findViewById(R.id.hotel_main_search_category_3_tv_reset_condition);
        TextView tvHouseTypeConfirm = (TextView) houseTypeView.findViewById(R.id.hotel_main_search_category_3_tv_confirm_condition);
        mRVConditionHotelClass = (RecyclerView) houseTypeView.findViewById(R.id.hotel_main_search_category_3_rv_condition);
        // House types are shown in a grid of four columns. Taps change only the staged list until
        // the confirm button is pressed.
        mRVConditionHotelClass.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mHotelMainCondition3Adapter = new HotelMainCondition3Adapter(R.layout
                .item_hotel_main_search_category_3, mHouseTypeBeanList);
        mRVConditionHotelClass.setAdapter(mHotelMainCondition3Adapter);


        tvHouseTypeReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the staged selection only. No request is sent, and the confirmed
                // snapshot is unchanged until confirm.
                for (int i = 0; i < mHouseTypeBeanList.size(); i++) {
                    mHouseTypeBeanList.get(i).setSelected(false);
                }
                mHotelMainCondition3Adapter.notifyDataSetChanged();
            }
        });

        tvHouseTypeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm rebuilds the id list sent to the server from the selected staged entries
                // and takes a fresh snapshot of the staged list into mConfirmHouseTypeBeanList. It
                // then reloads from page 1 and marks the selection as confirmed so the close
                // listener keeps it.
                mHouseTypeList.clear();
                mConfirmHouseTypeBeanList.clear();
                copyHouseTypeListValue(mHouseTypeBeanList, mConfirmHouseTypeBeanList);
                for (SearchCategoryEntity.DataBean.HouseTypeBean houseTypeBean : mHouseTypeBeanList) {
                    if (houseTypeBean.isSelected()) {
                        mHouseTypeList.add(houseTypeBean.getId());
                    }
                }
                getHotelMainProductList(true);
                isHouseTypeConfirm = true;
                mDropDownMenu.closeMenu();
            }
        });
        mHotelMainCondition3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped type and clears the confirmed flag. Closing the menu without
                // pressing confirm then restores the staged list from the snapshot.
                if (mHouseTypeBeanList.get(position).isSelected()) {
                    mHouseTypeBeanList.get(position).setSelected(false);
                } else {
                    mHouseTypeBeanList.get(position).setSelected(true);
                }
                mHotelMainCondition3Adapter.notifyDataSetChanged();
                isHouseTypeConfirm = false;
            }
        });
        // Views are added in the same order as mHeaders: the sort panel, the price panel, then the
        // hotel-type panel.
        mPopupViews.add(sortView);
        mPopupViews.add(priceView);
        mPopupViews.add(houseTypeView);

        //init content view
        TextView contentView = new TextView(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        TextView contentView2 = new TextView(getActivity());
        contentView2.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        contentView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(mHeaders), mPopupViews, contentView);
        mDropDownMenu.setOnCloseDropDwonMenuListener(new DropDownMenu.OnCloseDropDownMenuListener() {
            @Override
            public void onCloseDropDownMenu() {
                // Unconfirmed price edits roll back to the last confirmed bounds. The staged
                // values are then set back to the confirmed ones, and the label is overwritten
                // with the saved text.
                if (!mIsRangePriceConfirm) {
                    mIsResetPrice = true;
                    mRangeSeekBar.setValue(mConfirmMinPrice, mConfirmMaxPrice);
                    mTempMinPrice = mPriceStart;
                    mTempMaxPrice = mPriceEnd;
                    mTempConfirmMinPrice = mConfirmMinPrice;
                    mTempConfirmMaxPrice = mConfirmMaxPrice;
                    mTVPriceMin.setText(mTempIntervalPrice != null
                            && !mTempIntervalPrice.equals("") ? mTempIntervalPrice : "价格不限");
                }
                if (!isHouseTypeConfirm) {
                    mHouseTypeBeanList.clear();
                    copyHouseTypeListValue(mConfirmHouseTypeBeanList, mHouseTypeBeanList);
                    mHotelMainCondition3Adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Scrolls by the difference between the target offset (fake bar top minus real bar top, plus
     * 1) and the current scrollY. For example, with a fake top of 850, a real top of 200 and
     * scrollY 1000, this scrolls by -349 and leaves scrollY at 651, just past the 650 threshold
     * where the pinned filter bar is shown.
     */
    private void resetScrollY() {
        mRVHotelList.scrollBy(0, mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop() + 1 - scrollY);
    }

    /**
     * 初始化酒店列表
     **/
    private void initHotelList() {
        mItemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hotel_list, null);
        // Measuring with 0 specs, which are UNSPECIFIED, gives the row's natural height. The
        // footer code uses that height to estimate how much screen space the loaded rows take.
        mItemView.measure(0, 0);
        mIntItemViewHeight = mItemView.getMeasuredHeight();
        mHotelMainAdapter = new HotelAdapter(R.layout.item_hotel_list, new ArrayList<>());
        mRVHotelList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRVHotelList.setAdapter(mHotelMainAdapter);
        mHotelMainAdapter.setLoadMoreView(new LoadMoreView());
        mHotelMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WebUtils.jumpUrl(getActivity(), mHotelMainAdapter.getData().get(position).getAppRedirectUrl(), null);
            }
        });
        mHotelMainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialDialogUtil.showExplain(getActivity());
            }
        });
        mHotelMainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number advances before the request, and getHotelMainProductList(false)
                // sends it without resetting, so parseProduct appends the results.
                mPageNum++;
                getHotelMainProductList(false);
            }
        }, mRVHotelList);
        mRVHotelList.setOnScrollListener(new MyRecycleView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(int newState) {
                // Image loads tagged HotelAdapter are paused while a fling settles and resumed
                // once the list is idle or being dragged.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Picasso.get().resumeTag("HotelAdapter");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    default:
                        Picasso.get().pauseTag("HotelAdapter");
                        break;
                }
            }

            @Override
            public void onScrolled(int dx, int dy, int oldX, int oldY) {

                // With the fake date bar's top at 700 and a status bar of 72, the threshold is
                // 628. A scrollY of 629 shows the pinned top view and strip, exactly 628 only logs
                // and leaves visibility unchanged, and anything lower hides them.
                scrollY += dy;

                /**Y轴距离大于日期选择栏顶部高度**/
                if (scrollY > mLLFakeDataSelect.getTop() - (mStatusBarHeight > 0 ? mStatusBarHeight : 60)) {

                    Log.e("hotelmain", "控制显示顶部控件" + scrollY+" 测量：" +(mLLFakeDataSelect.getTop() - (mStatusBarHeight > 0 ? mStatusBarHeight : 60)));

                    mRLTopView.setVisibility(View.VISIBLE);
                    mLLStatusBar.setVisibility(View.VISIBLE);
                } else if (scrollY == mLLFakeDataSelect.getTop() - (mStatusBarHeight > 0 ? mStatusBarHeight : 60)) {
                    Log.e("hotelmain", "箭头旋转方向" + scrollY);
                } else {
                    Log.e("hotelmain", "隐藏控件，箭头复位方向" + scrollY);
                    mRLTopView.setVisibility(View.INVISIBLE);
                    mLLStatusBar.setVisibility(View.INVISIBLE);
                }
                // The pinned filter bar appears once the header's own filter bar has scrolled past
                // the pinned bar's position. The difference between the two tops is that scroll
                // distance.
                if (scrollY > mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) {
                    mLLConditionSelect.setVisibility(View.VISIBLE);
                } else {
                    mLLConditionSelect.setVisibility(View.INVISIBLE);
                }

                // The fast-to-top button shows after scrolling more than half the screen height,
                // for example past 960 px on a 1920 px display.
                if (scrollY > mScreenHeight / 2) {
                    mIVFastTop.setVisibility(View.VISIBLE);
                } else {
                    mIVFastTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }
        });
        // The header holds the banners, the loading row and the copies of the date, city, member
        // and filter views. These are wired with their own listeners here, and are kept in sync
        // with the pinned copies wherever text is set.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.act_hotel_mian_header, null);
        mBanner = headerView.findViewById(R.id.act_hotel_main_header_banner);
        mTVFakeIntervalDay = (TextView) headerView.findViewById(R.id.act_hotel_main_date_select_tv_interval_day);
        mLLoading = headerView.findViewById(R.id.act_hotel_main_header_ll_loading);
        mTVFakeStartDate = (TextView) headerView.findViewById(R.id.act_hotel_main_date_select_tv_start_date);
        mTVFakeEndDate = (TextView) headerView.findViewById(R.id.act_hotel_main_date_select_tv_end_date);
        mLLFakeDataSelect = (LinearLayout) headerView.findViewById(R.id.act_hotel_main_header_fake_select_date);
        mIVFakeSelectCityArrow = (ImageView) headerView.findViewById(R.id.act_hotel_main_date_select_iv_down_arrow);
        mLLFakeConditionSelect = (LinearLayout) headerView.findViewById(R.id.act_hotel_main_header_ll_fake_condition_select);
        mTVFakeSelectCity = (TextView) headerView.findViewById(R.id.act_hotel_main_date_select_tv_select_city);
        mLLFakeTab1 = (LinearLayout) headerView.findViewById(R.id.act_hotel_main_header_ll_tab1);
        mLLFakeTab2 = (LinearLayout) headerView.findViewById(R.id.act_hotel_main_header_ll_tab2);
        mLLFakeTab3 = (LinearLayout) headerView.findViewById(R.id.act_hotel_main_header_ll_tab3);
        mLLFakeMemberInfo = (LinearLayout) headerView.findViewById(R.id.act_hotel_main_header_ll_fake_member_info);
        mTVFakeMemberLevel = (TextView) headerView.findViewById(R.id.act_hotel_main_header_tv_fake_member_level);
        mTVFakeMemberDiscount = (TextView) headerView.findViewById(R.id.act_hotel_main_header_tv_fake_member_discount);
        mAdvertisement = (Banner) headerView.findViewById(R.id.act_hotel_main_header_banner_advertisement);
        // The date picker receives the current range in yyyy-MM-dd form. The chosen range comes
        // back through selectedDayRange on the static listener registered in onResume.
        mTVFakeStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDropDownMenu.closeMenu();
                Intent intent = new Intent(getActivity(), PeroidSelectedActivity.class);
                intent.putExtra("startDate", mYYYY_MM_DDStartDate);
                intent.putExtra("endDate", mYYYY_MM_DDEndDate);
                startActivityForResult(intent, ACTION_SELECT_DATE);
            }
        });
        // The bottom edge is only known after layout, so it is read in a posted runnable.
        mLLFakeConditionSelect.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = mLLFakeConditionSelect.getBottom();
            }
        });
        mTVFakeEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDropDownMenu.closeMenu();
                Intent intent = new Intent(getActivity(), PeroidSelectedActivity.class);
                intent.putExtra("startDate", mYYYY_MM_DDStartDate);
                intent.putExtra("endDate", mYYYY_MM_DDEndDate);
                startActivityForResult(intent, ACTION_SELECT_DATE);
            }
        });
        mTVFakeSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDropDownMenu.closeMenu();
                Intent intent = new Intent(getActivity(), HotelMainCityListActivity.class);
                intent.putExtra("cityName", mStrCityName);
                intent.putExtra("source", 3);
                startActivity(intent);
            }
        });
        mIVFakeSelectCityArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDropDownMenu.closeMenu();
                Intent intent = new Intent(getActivity(), HotelMainCityListActivity.class);
                intent.putExtra("cityName", mStrCityName);
                intent.putExtra("source", 3);
                startActivity(intent);
            }
        });
        mHotelMainAdapter.addHeaderView(headerView);
        // initFootView runs before the runnable posted above, so bottomHeight is still 0 there and
        // the first footer is mHeight tall. Later results replace it through autoSetPaddingBottom.
        initFootView();
    }

    /**
     * 设置会员等级
     **/
    private void setMemberLevel(String memberLevel) {
        // Both label copies are updated, and a null value leaves both unchanged.
        if (memberLevel != null) {
            mTVFakeMemberLevel.setText("" + memberLevel);
            mTVMemberLevel.setText("" + memberLevel);
        }
    }

    /**
     * 设置会员折扣
     **/
    private void setMemberDiscount(String memberDiscount) {
        if (memberDiscount != null) {
            mTVFakeMemberDiscount.setText("" + memberDiscount);
            mTVMemberDiscount.setText("" + memberDiscount);
        }

    }

    @Override
    protected void doBusiness() {
        // When logged in, the list request is made from parseMemberAndDiscount, so the discount is
        // known before prices are shown. When logged out, the member rows are hidden and the list
        // is requested at once with no discount.
        if (SPUtil.isLogin(getActivity())) {
            DataInterface.getMemberAndDiscount(this);
        } else {
            mLLMemberInfo.setVisibility(View.GONE);
            mLLFakeMemberInfo.setVisibility(View.GONE);
            getHotelMainProductList(false);
        }
        // These three requests run independently of the login branch. Each result is routed by tag
        // in onSuccess.
        DataInterface.getHotelMainBanner(this);
        DataInterface.getHotelHomeAdvertisement(this);
        DataInterface.getHotelMainHotelSearchCategory(this);
    }

    /**
     * 解析产品数据
     **/
    private void parseProduct(String product) {
        try {
            ProductHotelEntity mProductHotelEntity = JsonParserUtil.getSingleBean(product, ProductHotelEntity.class);
            // Nothing is applied unless errcode equals 10000, but the finally block still sets the
            // loading layout to status 0 on every path, including exceptions.
            if (mProductHotelEntity.getErrcode() == 10000) {
                // A refresh replaces the adapter data with the new page and computes each row's
                // discount price from mDiscount. mIsReloadData is only cleared on this successful
                // path.
                if (mIsReloadData) {
                    if (mProductHotelEntity.getData().getList() != null && mProductHotelEntity.getData().getList().size() > 0) {
                        for (int i = 0; i < mProductHotelEntity.getData().getList().size(); i++) {
                            mProductHotelEntity.getData().getList().get(i).setDiscountPrice(
                                    StringUtil.getDiscountAmount(mDiscount, mProductHotelEntity.getData().getList().get(i).getPrice()));
                        }
                    }
                    mHotelMainAdapter.setNewData(mProductHotelEntity.getData().getList());
                    mHotelMainAdapter.notifyDataSetChanged();
                    mHotelMainAdapter.loadMoreComplete();
                    mIsReloadData = false;
                } else {
                    // When appending, an empty or null page calls loadMoreEnd so the adapter stops
                    // asking for more. A non-empty page is added after its discount prices are
                    // set.
                    if (mProductHotelEntity.getData().getList() != null && mProductHotelEntity.getData().getList().size() > 0) {
                        for (int i = 0; i < mProductHotelEntity.getData().getList().size(); i++) {
                            mProductHotelEntity.getData().getList().get(i).setDiscountPrice(
                                    StringUtil.getDiscountAmount(mDiscount, mProductHotelEntity.getData().getList().get(i).getPrice()));
                        }
                        mHotelMainAdapter.addData(mProductHotelEntity.getData().getList());
                        mHotelMainAdapter.notifyDataSetChanged();
                        mHotelMainAdapter.loadMoreComplete();
                    } else {
                        mHotelMainAdapter.loadMoreEnd();
                    }
                }
                // The footer is rebuilt after every successful page. When no rows are loaded, the
                // footer carries the no-record message.
                if (mHotelMainAdapter.getData().size() <= 0) {
                    autoSetPaddingBottom(true);
                } else {
                    autoSetPaddingBottom(false);
                }
                // Hides the in-header loading row that resetLoading shows when a refresh starts.
                mLLoading.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLoadingLayout.setStatus(0);
        }
    }

    private List<SearchCategoryEntity.DataBean.HouseTypeBean> mConfirmHouseTypeBeanList = new ArrayList<>();

    /**
     * 解析搜索条件数据
     **/
    private void parseSearchCategory(String category) {
        try {
            SearchCategoryEntity mSearchCategoryEntity = JsonParserUtil.getSingleBean(category, SearchCategoryEntity.class);
            if (mSearchCategoryEntity.getErrcode() == 10000) {
                // The first sort option is preselected and becomes the active sort key. An empty
                // sort list throws here, and the exception is caught with the loading status still
                // reset.
                mSearchCategoryEntity.getData().getSortType().get(0).setSelected(true);
                mSortType = mSearchCategoryEntity.getData().getSortType().get(0).getSortKey();
                mSortTypeBeanList.clear();
                mHotelMainCondition1Adapter.addData(mSearchCategoryEntity.getData().getSortType());
                mHotelMainCondition1Adapter.notifyDataSetChanged();
                // The server range becomes the seek bar limits, the confirmed bounds and the
                // starting thumb positions. A reset or rollback can then always return to the full
                // range.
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
                // The server's house types are deep-copied into the confirmed snapshot and also
                // added as the staged list, so both start identical and unselected unless the
                // server marks some as selected.
                mConfirmHouseTypeBeanList.clear();
                mHouseTypeBeanList.clear();
                copyHouseTypeListValue(mSearchCategoryEntity.getData().getHouseType(), mConfirmHouseTypeBeanList);
                mHotelMainCondition3Adapter.addData(mSearchCategoryEntity.getData().getHouseType());
                mHotelMainCondition3Adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLoadingLayout.setStatus(0);
        }
    }

    /**
     * 解析Banner数据
     **/
    private void parseBanner(String banner) {
        try {
            final BannerEntity bannerEntity = JsonParserUtil.getSingleBean(banner, BannerEntity.class);
            // The banner loops every 5000 ms and is tied to this fragment's lifecycle through the
            // observer.
            if (bannerEntity.getErrcode() == 10000) {
                CommonBannerAdapter adapter = new CommonBannerAdapter(bannerEntity.getData());
                mBanner.addBannerLifecycleObserver(this).setLoopTime(5000);
                mBanner.setAdapter(adapter);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // An entry with a mini program user name opens that mini program with its
                        // src. Otherwise src opens as a page, with the entry's hasHeader value
                        // passed as an extra.
                        if (bannerEntity.getData().get(position).getMiniprogramUserName() != null) {
                            WebUtils.openMiniProgram(getActivity(), bannerEntity.getData().get(position).getMiniprogramUserName(), bannerEntity.getData().get(position).getSrc());
                        } else {
                            HashMap<String, String> extraParams = new HashMap<>();
                            extraParams.put("hasHeader", bannerEntity.getData().get(position).getHasHeader());
                            WebUtils.jumpUrl(getActivity(), bannerEntity.getData().get(position).getSrc(), extraParams);
                        }
                        // The click upload is sent for every banner tap, whichever branch opened
                        // it.
                        DataInterface.uploadBannerClickEvent(HotelMainFragment.this, bannerEntity.getData().get(position).getId());
                    }
                });
                mBanner.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLoadingLayout.setStatus(0);
        }
    }

    @Override
    public void onSuccess(String result, int tag) {
        // Tags not listed here are ignored. Each parser catches its own parse errors.
        switch (tag) {
            case 28:// 酒店列表
                parseProduct(result);
                break;
            case 29:// 搜索条件
                parseSearchCategory(result);
                break;
            case 30:// Banner
                parseBanner(result);
                break;
            case 154:// 会员及折扣
                parseMemberAndDiscount(result);
                break;
            case 173:// 获取首页广告信息
                parseAdvertisement(result);
                break;
        }
    }

    private void parseAdvertisement(String result) {
        try {
            final BannerEntity bannerEntity = JsonParserUtil.getSingleBean(result, BannerEntity.class);
            // An empty data list, or an errcode other than 10000, hides the advertisement banner
            // entirely.
            if (bannerEntity.getErrcode() == 10000 && bannerEntity.getData().size() > 0) {
                mAdvertisement.setVisibility(View.VISIBLE);
                HotelHomeAdvertisementAdapter adapter =
                        new HotelHomeAdvertisementAdapter(bannerEntity.getData());
                mAdvertisement.addBannerLifecycleObserver(this).setLoopTime(5000);
                mAdvertisement.setAdapter(adapter);
                mAdvertisement.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        HashMap<String, String> extraParams = new HashMap<>();
                        extraParams.put("hasHeader", bannerEntity.getData().get(position).getHasHeader());
                        WebUtils.jumpUrl(getActivity(), bannerEntity.getData().get(position).getSrc(), extraParams);
                        // The jump happens regardless. The click upload needs a non-empty src and
                        // isRequestClickAllowed() returning true.
                        if (bannerEntity.getData().get(position).getSrc() != null && !bannerEntity.getData().get(position).getSrc().equals("")) {
                            if (BaseFragment.isRequestClickAllowed())
                                DataInterface.uploadBannerClickEvent(HotelMainFragment.this, bannerEntity.getData().get(position).getId());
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

    private void parseMemberAndDiscount(String result) {
        try {
            // The rights value is shown as the discount text and also stored in mDiscount.
            // parseProduct passes it to StringUtil.getDiscountAmount for each row's price.
            mMemberAndDiscountEntity = JsonParserUtil.getSingleBean(result, MemberAndDiscountEntity.class);
            if (mMemberAndDiscountEntity.getErrcode() == 10000) {
                mTVMemberLevel.setText(mMemberAndDiscountEntity.getData().getMemLevelDes());
                mTVMemberDiscount.setText(mMemberAndDiscountEntity.getData().getRights());
                mTVFakeMemberLevel.setText(mMemberAndDiscountEntity.getData().getMemLevelDes());
                mTVFakeMemberDiscount.setText(mMemberAndDiscountEntity.getData().getRights());
                mDiscount = mMemberAndDiscountEntity.getData().getRights();
                mLLFakeMemberInfo.setVisibility(View.VISIBLE);
                mLLMemberInfo.setVisibility(View.VISIBLE);
            } else {
                mLLFakeMemberInfo.setVisibility(View.GONE);
                mLLMemberInfo.setVisibility(View.GONE);
            }
            // The list is requested whether or not errcode matched, but not if parsing threw. A
            // refresh is not forced, so results append to whatever the adapter holds.
            getHotelMainProductList(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int tag) {
        // Every failed request, of any tag, puts the no-record footer in place and then sets an
        // error status on the loading layout. The status chosen depends on whether the network is
        // available.
        autoSetPaddingBottom(true);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mLoadingLayout.setStatus(3);
        } else {
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onCancelled(int tag) {

    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Clicks from the pinned bars land here. The header copies have their own listeners set in
        // initHotelList.
        switch (view.getId()) {
            case R.id.act_hotel_main_date_select_tv_start_date:
            case R.id.act_hotel_main_date_select_tv_end_date:
                mDropDownMenu.closeMenu();
                Intent interval = new Intent(getActivity(), PeroidSelectedActivity.class);
                interval.putExtra("startDate", mYYYY_MM_DDStartDate);
                interval.putExtra("endDate", mYYYY_MM_DDEndDate);
                startActivityForResult(interval, ACTION_SELECT_DATE);
                break;
            case R.id.act_hotel_main_date_select_ll_select_city:
                mDropDownMenu.closeMenu();
                intent = new Intent(getActivity(), HotelMainCityListActivity.class);
                intent.putExtra("cityName", mStrCityName);
                intent.putExtra("source", 3);
                startActivity(intent);
                break;
            case R.id.act_hotel_main_header_ll_tab1:
                // Scrolls by the fixed offset rather than to it, so from the top of the list this
                // lands one pixel past the pinned-bar threshold before the matching panel opens.
                mRVHotelList.scrollBy(0, mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop() + 1);
                mDropDownMenu.showTab(0);
                break;
            case R.id.act_hotel_main_header_ll_tab2:
                mRVHotelList.scrollBy(0, mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop() + 1);
                mDropDownMenu.showTab(1);
                break;
            case R.id.act_hotel_main_header_ll_tab3:
                mRVHotelList.scrollBy(0, mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop() + 1);
                mDropDownMenu.showTab(2);
                break;
            case R.id.frag_hotel_main_iv_fast_top:
                // The menu closes before scrolling. scrollY then follows the scroll back toward 0
                // through onScrolled.
                mDropDownMenu.closeMenu();
                mRVHotelList.smoothScrollToPosition(0);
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

        // The default stay is from today to tomorrow. Calendar.add rolls over month and year ends,
        // so the 31st of a month becomes the 1st of the next.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        endDate.add(Calendar.DATE, 1);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        // The yyyy-MM-dd strings are sent with list requests and passed to the picker. The MM-dd
        // strings are only displayed.
        mYYYY_MM_DDStartDate = formatter.format(startDate.getTime());
        mYYYY_MM_DDEndDate = formatter.format(endDate.getTime());

        SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd", Locale.CHINA);
        mMM_DDStartDate = formatter2.format(startDate.getTime());
        mMM_DDEndDate = formatter2.format(endDate.getTime());
        mTVStartDate.setText(mMM_DDStartDate);
        mTVEndDate.setText(mMM_DDEndDate);
        mTVFakeStartDate.setText(mMM_DDStartDate);
        mTVFakeEndDate.setText(mMM_DDEndDate);
        // The initial label says one night, matching the one-day gap set above.
        mTVFakeIntervalDay.setText("共1晚");
        mTVIntervalDay.setText("共1晚");

    }

    private void getHotelMainProductList(boolean refresh) {
        // A refresh scrolls the pinned filter bar into view, shows the loading row and restarts at
        // page 1 before the request is built.
        mIsReloadData = refresh;
        if (refresh) {
            resetScrollY();
            resetLoading();
            mPageNum = 1;
        }
        // The price strings stay null until a price is confirmed, and are "0"/"0" after a reset is
        // confirmed. The house-type ids are those collected at the last confirm.
        DataInterface.getHotelMainProductList(this, mPageNum, mSortType,
                mPriceStart, mPriceEnd, mHouseTypeList, mYYYY_MM_DDStartDate, mYYYY_MM_DDEndDate,
                mCityName, mCityId);
    }

    private void resetLoading() {
        mLLoading.setVisibility(View.VISIBLE);
    }

    private void copyHouseTypeListValue(List<SearchCategoryEntity.DataBean.HouseTypeBean> houseTypeBeanList,
                                        List<SearchCategoryEntity.DataBean.HouseTypeBean> houseTypeBeanConfirmList) {
        // Each bean is rebuilt field by field, so selections changed in one list do not appear in
        // the other. The destination is appended to, so callers clear it first.
        for (SearchCategoryEntity.DataBean.HouseTypeBean houseTypeBean : houseTypeBeanList) {
            SearchCategoryEntity.DataBean.HouseTypeBean newBean = new SearchCategoryEntity.DataBean.HouseTypeBean();
            newBean.setSelected(houseTypeBean.isSelected());
            newBean.setId(houseTypeBean.getId());
            newBean.setCode(houseTypeBean.getCode());
            newBean.setCreateDate(houseTypeBean.getCreateDate());
            newBean.setLastModifiedDate(houseTypeBean.getLastModifiedDate());
            newBean.setType(houseTypeBean.getType());
            newBean.setName(houseTypeBean.getName());
            newBean.setPicPath(houseTypeBean.getPicPath());
            houseTypeBeanConfirmList.add(newBean);
        }
    }

    private void autoSetLoadingPaddingBottom() {
        try {
            mHotelMainAdapter.removeAllFooterView();
            // The footer height is the space left below the loaded rows. For example, mHeight
            // 1920, two 300 px rows, a fake bar bottom of 900 and an offset of 651 give 1920 - 600
            // - 900 + 651 = 1071, so a footer is added.
            float footerViewHeight = mHeight -
                    mIntItemViewHeight * mHotelMainAdapter.getData().size()
                    - (mLLFakeConditionSelect.getBottom())
                    + (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop() + 1);
            if (footerViewHeight > 0) {
                View footerView = ExceptionView.getExceptionView(
                        getActivity(), R.color.color_f6f6f6, "", (int) mHeight -
                                mIntItemViewHeight * mHotelMainAdapter.getData().size() -
                                (mLLFakeConditionSelect.getBottom()) +
                                (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) + 1);
                mHotelMainAdapter.setFooterView(footerView);
                mHotelMainAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoSetPaddingBottom(boolean withRecord) {
        try {
            mHotelMainAdapter.removeAllFooterView();
            // Uses the same estimate as above. When the rows already fill the screen the result is
            // not positive, and only the old footer removal takes effect.
            float footerViewHeight = mHeight -
                    mIntItemViewHeight * mHotelMainAdapter.getData().size()
                    - (mLLFakeConditionSelect.getBottom())
                    + (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop() + 1);
            if (footerViewHeight > 0) {
                View footerView = null;
                // With no records, the exception view gets 100 px added to the space estimate.
                // With the earlier numbers it would be 1920 - 600 - 900 + 650 + 100 = 1170.
                if (withRecord) {
                    footerView = ExceptionView.getExceptionView(
                            getActivity(), R.mipmap.exception_no_record, "没有相关内容", (int) mHeight -
                                    mIntItemViewHeight * mHotelMainAdapter.getData().size() -
                                    (mLLFakeConditionSelect.getBottom()) +
                                    (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) + 100);
                } else {
                    footerView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
                    TextView textView = (TextView) footerView.findViewById(R.id.text_id);
                    LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    // When there are records, a blank text view fills the remaining space less 20
                    // dp, converted to px.
                    int viewHeight = (int) mHeight -
                            mIntItemViewHeight * mHotelMainAdapter.getData().size() -
                            (mLLFakeConditionSelect.getBottom()) +
                            (mLLFakeConditionSelect.getTop() - mLLConditionSelect.getTop()) -
                            DensityUtil.dp2px(getContext(), 20f);
                    textLayoutParams.height = viewHeight;
                    textView.setLayoutParams(textLayoutParams);
                }
                mHotelMainAdapter.setFooterView(footerView);
                mHotelMainAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFootView() {
        mHotelMainAdapter.removeAllFooterView();
        View footerView = ExceptionView.getExceptionView(
                getActivity(), R.color.color_f6f6f6, "", (int) mHeight - bottomHeight);
        mHotelMainAdapter.setFooterView(footerView);
    }

    /**
     * 实时更新数据
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Types 18 and 0 both restart the list from page 1 by clearing the adapter's data in place
        // and requesting member info. The response then appends the first page with the new
        // discount.
        switch (messageNotice.getType()) {
            case 18:

                mPageNum = 1;
                mHotelMainAdapter.getData().clear();
                DataInterface.getMemberAndDiscount(HotelMainFragment.this);

                break;
            case 2:// 退出登录
                SPUtil.saveShowDownloadMiFanApp(getActivity(), false);
                // Clearing mDiscount makes later pages skip the member price. Rows already loaded
                // get the discount price "-1" and are redrawn.
                mDiscount = null;
                mLLFakeMemberInfo.setVisibility(View.GONE);
                mLLMemberInfo.setVisibility(View.GONE);
                for (int i = 0; i < mHotelMainAdapter.getData().size(); i++) {
                    mHotelMainAdapter.getData().get(i).setDiscountPrice("-1");
                }
                mHotelMainAdapter.notifyDataSetChanged();
                break;
            case 0:
                mLLFakeMemberInfo.setVisibility(View.VISIBLE);
                mLLMemberInfo.setVisibility(View.VISIBLE);
                // When the pinned status strip is showing, the list first scrolls back to the
                // filter-bar offset before it reloads.
                if (mLLStatusBar.getVisibility() == View.VISIBLE) {
                    resetScrollY();
                }
                mPageNum = 1;
                mHotelMainAdapter.getData().clear();
                DataInterface.getMemberAndDiscount(HotelMainFragment.this);
                break;
            case 1:// 修改城市
                // The notice data is cast straight to int, and only source 3 (the value this
                // fragment passes to the city list) updates the city and reloads.
                int source = (int) messageNotice.getData();
                switch (source) {
                    case 3:
                        mCityName = messageNotice.getParam1();
                        mCityId = messageNotice.getParam2();
                        if (mCityName != null) {
                            mTVSelectCity.setText(mCityName);
                            mTVFakeSelectCity.setText(mCityName);
                        }
                        getHotelMainProductList(true);
                        break;
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus, matching the register in initEventBus.
        EventBus.getDefault().unregister(this);//解绑
        LCPermissionUtils.onDestroy();
        super.onDestroy();

    }


    /**
     * 初始化定位权限
     **/
    private void initPermission() {
        try {
            // Runtime permission requests are only made on API 23 and above. Older versions go
            // straight to initLocation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 5 identifies this location request when the result is forwarded
                // back through onRequestPermissionsResult.
                LCPermissionUtils.requestPermissions(getActivity(), 5, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, new LCPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initLocation();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        showDeniedPermission(getActivity(), "您的位置", "定位功能");
                    }
                });
            } else {
                initLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化定位
     **/
    private void initLocation() {

    }

    /**
     * 显示用户拒绝权限的窗口
     **/
    private void showDeniedPermission(final Context context, String permissionName, String featureName) {
        try {
            // The dialog cannot be dismissed by tapping outside it, so the user has to choose one
            // of the two buttons.
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\"" + permissionName + "\"权限，" + featureName + "无法正常使用，请到设置中手动开启所需权限。")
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
                                // to change the permission by hand.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to LCPermissionUtils, which holds the listener registered in
        // initPermission.
        LCPermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void selectedDayRange(String startYYYYMMDD, String endYYYYMMDD, String startMMDD,
                                 String endMMDD, String intervalDay, Calendar startCalendar, Calendar endCalendar) {
        // Stores the picker's range in both formats, updates the pinned and header labels with the
        // night count, then reloads from page 1 with the new dates.
        mIntervalDay = intervalDay;
        mMM_DDStartDate = startMMDD;
        mMM_DDEndDate = endMMDD;
        mYYYY_MM_DDStartDate = startYYYYMMDD;
        mYYYY_MM_DDEndDate = endYYYYMMDD;

        mTVStartDate.setText(mMM_DDStartDate);
        mTVEndDate.setText(mMM_DDEndDate);
        mTVFakeStartDate.setText(mMM_DDStartDate);
        mTVFakeEndDate.setText(mMM_DDEndDate);
        mTVFakeIntervalDay.setText("共" + mIntervalDay + "晚");
        mTVIntervalDay.setText("共" + mIntervalDay + "晚");
        getHotelMainProductList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on each resume, so the picker's static listener refers to this fragment
        // instance when it reports a range.
        PeroidSelectedActivity.setOnDateSelectedListener(this);
    }
}
