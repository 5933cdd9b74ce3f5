/*
 * Builds a hotel-switching home screen with a banner carousel, several horizontal hotel lists, a
 * region/city picker with a room-type grid, and a stay-date and city search bar. doInit wires the
 * click and scroll listeners, sets default dates and inflates the room-type footer, while
 * doBusiness starts the network requests with this activity as the callback. onSuccess routes each
 * reply by request code to a parse method, which fills a RecyclerView or hides that section. The
 * date fields are shared by the date-picker callback and the search intents, and the chosen city
 * arrives as an EventBus notice. The region and city lists keep selection flags and cache each
 * city's room types, so switching back to a city reuses data instead of requesting it again.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevio.hotelcalendar.activity.PeroidSelectedActivity;
import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.CommonBannerAdapter;
import com.obrevo.walk.adapter.HotelTypeAdapter;
import com.obrevo.walk.adapter.OneKeySwitchHouseBigZoneAdapter;
import com.obrevo.walk.adapter.OneKeySwitchHouseCityHotelAdapter;
import com.obrevo.walk.adapter.OneKeySwitchHouseHolidayHotelAdapter;
import com.obrevo.walk.adapter.OneKeySwitchHouseHotGoAdapter;
import com.obrevo.walk.adapter.OneKeySwitchHouseHotHotelAdapter;
import com.obrevo.walk.adapter.OneKeySwitchHouseScenicHotelAdapter;
import com.obrevo.walk.adapter.OneKeySwitchHouseSmallZoneAdapter;
import com.obrevo.walk.entity.BannerEntity;
import com.obrevo.walk.entity.HotelTypeEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.NewDestinationEntity;
import com.obrevo.walk.entity.OneKeySwitchHouseCityHotelEntity;
import com.obrevo.walk.entity.OneKeySwitchHouseHolidayHotelEntity;
import com.obrevo.walk.entity.OneKeySwitchHouseHotGoEntity;
import com.obrevo.walk.entity.OneKeySwitchHouseHotHotelEntity;
import com.obrevo.walk.entity.OneKeySwitchHouseScenicHotelEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationAdapterClickListener;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AnimationImageView;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MyScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 一键换房
 */
@ContentView(R.layout.activity_one_key_switch_house)
public class OneKeySwitchHouseActivity extends BaseActivity implements MyScrollView.OnScrollListener,
        View.OnClickListener, HttpCenter.XCallBack, PeroidSelectedActivity.OnDateSelectedListener, OnAnimationViewClickListener {
    /**
     * 返回按钮
     */
    @ViewInject(R.id.act_one_key_switch_house_iv_back)
    private AnimationImageView mIVBack;
    /**
     * banner
     */
    @ViewInject(R.id.act_one_key_switch_house_banner)
    private Banner mBanner;
    /**
     * 入住日期
     */
    @ViewInject(R.id.act_one_key_switch_house_ll_start_date)
    private LinearLayout mLLStartDate;
    /**
     * 离开日期
     */
    @ViewInject(R.id.act_one_key_switch_house_ll_end_date)
    private LinearLayout mLLEndDate;
    /**
     * scrollview
     */
    @ViewInject(R.id.act_one_key_switch_house_scroll_view)
    private MyScrollView mScrollView;
    /**
     * 选择的城市
     */
    @ViewInject(R.id.act_one_key_switch_house_tv_city)
    private TextView mTVCity;
    /**
     * 底部加载框
     */
    @ViewInject(R.id.act_one_key_switch_house_ll_bottom_loading_layout)
    private LoadingLayout mLLoadingLayout;
    /**
     * 入住日期
     */
    @ViewInject(R.id.act_one_key_switch_house_tv_start_date)
    private TextView mTVStartDate;
    /**
     * 离开日期
     */
    @ViewInject(R.id.act_one_key_switch_house_tv_end_date)
    private TextView mTVEndDate;
    /**
     * 入住周几
     */
    @ViewInject(R.id.act_one_key_switch_house_tv_start_week)
    private TextView mTVStartWeek;
    /**
     * 离开周几
     */
    @ViewInject(R.id.act_one_key_switch_house_tv_end_week)
    private TextView mTVEndWeek;
    /**
     * 入住天数
     */
    @ViewInject(R.id.act_one_key_switch_house_tv_days)
    private TextView mTVDays;
    /**
     * 选择日历布局
     */
    @ViewInject(R.id.act_one_key_switch_house_ll_condition)
    private LinearLayout mLLCondition;
    /**
     * 立即搜索
     */
    @ViewInject(R.id.act_one_key_switch_house_btn_search)
    private TextView mBtnSearch;
    /**
     * 大区小区布局
     */
    @ViewInject(R.id.act_one_key_switch_house_ll_zone)
    private LinearLayout mLLZone;
    /**
     * 大区
     */
    @ViewInject(R.id.act_one_key_switch_house_rv_big_zone)
    private RecyclerView mRVBigZone;
    /**
     * 小区
     */
    @ViewInject(R.id.act_one_key_switch_house_rv_small_zone)
    private RecyclerView mRVSmallZone;
    /**
     * 大区集合
     */
    private List<NewDestinationEntity.DataBean> mBigZoneDataList = new ArrayList<>();
    /**
     * 小区集合
     */
    private List<NewDestinationEntity.DataBean.CityListBean> mSmallZoneDetailList = new ArrayList<>();
    /**
     * 大区切换
     */
    private OneKeySwitchHouseBigZoneAdapter mOneKeySwitchHouseBigZoneAdapter;
    /**
     * 小区切换
     */
    private OneKeySwitchHouseSmallZoneAdapter mOneKeySwitchHouseSmallZoneAdapter;
    /**
     * 大区实体，默认选中第0项
     */
    private NewDestinationEntity.DataBean mBigZoneData = new NewDestinationEntity.DataBean();
    /**
     * 小区的实体，默认选中第0项
     */
    private NewDestinationEntity.DataBean.CityListBean mSmallZoneData = mBigZoneData.new CityListBean();
    /**
     * 房型的适配器
     */
    private HotelTypeAdapter mHotelTypeAdapter;
    /**
     * 房型的足布局
     */
    private View mHotelTypeFootView;
    /**
     * 房型的列表
     */
    @ViewInject(R.id.act_one_key_switch_house_rv_house_type)
    private RecyclerView mRVHouseType;

    /**
     * 离开日期周几
     */
    private String mEndDateWeek;
    /**
     * 加载框
     */
    private LoadingUtil mLoadingUtil;
    /**
     * yyyy-MM-dd入住时间
     */
    private String mYYYY_MM_DDStartDate;
    /**
     * yyyy-MM-dd 离开时间
     */
    private String mYYYY_MM_DDEndDate;
    /**
     * MM-dd入住时间
     */
    private String mMM_DDStartDate;
    /**
     * MM-dd离开时间
     */
    private String mMM_DDEndDate;
    /**
     * 手动选择城市的名字
     */
    private String mCityName;
    /**
     * 手动选择城市的id
     */
    private String mCityId;
    /**
     * 入住日期的周几
     */
    private String mStartDateWeek;
    /**
     * 城市酒店
     */
    @ViewInject(R.id.act_one_key_switch_house_ll_city_hotel)
    private LinearLayout mLLCityHotel;
    /**
     * Listener set in initListener; onClick sends this and the other two "more" labels to the same
     * more-list screen.
     */
    @ViewInject(R.id.act_one_key_switch_house_city_hotel_tv_more)
    private TextView mTVCityHotelMore;
    /**
     * Horizontal list filled by parseCityHotel when the city-hotel reply succeeds and has items.
     */
    @ViewInject(R.id.act_one_key_switch_house_rv_city_hotel)
    private RecyclerView mRVCityHotel;
    /**
     * Replaced with a new adapter on each successful parseCityHotel, so it only holds the latest
     * reply's list.
     */
    private OneKeySwitchHouseCityHotelAdapter mOneKeySwitchHouseCityHotelAdapter;
    /**
     * 假日酒店
     */
    @ViewInject(R.id.act_one_key_switch_house_ll_holiday_hotel)
    private LinearLayout mLLHolidayHotel;
    /**
     * Shares its onClick branch with the other "more" labels, so it opens the same unfiltered
     * more-list screen.
     */
    @ViewInject(R.id.act_one_key_switch_house_holiday_hotel_tv_more)
    private TextView mTVHolidayHotelMore;
    /**
     * Horizontal list filled by parseHolidayHotel.
     */
    @ViewInject(R.id.act_one_key_switch_house_rv_holiday_hotel)
    private RecyclerView mRVHolidayHotel;
    /**
     * Rebuilt on each successful parseHolidayHotel.
     */
    private OneKeySwitchHouseHolidayHotelAdapter mOneKeySwitchHouseHolidayHotelAdapter;
    /**
     * 景区酒店
     */
    @ViewInject(R.id.act_one_key_switch_house_ll_scenic_hotel)
    private LinearLayout mLLScenicHotel;
    /**
     * Shares its onClick branch with the other "more" labels, so it opens the same unfiltered
     * more-list screen.
     */
    @ViewInject(R.id.act_one_key_switch_house_scenic_hotel_tv_more)
    private TextView mTVScenicHotelMore;
    /**
     * Horizontal list filled by parseScenicHotel.
     */
    @ViewInject(R.id.act_one_key_switch_house_rv_scenic_hotel)
    private RecyclerView mRVScenicHotel;
    /**
     * Rebuilt on each successful parseScenicHotel.
     */
    private OneKeySwitchHouseScenicHotelAdapter mOneKeySwitchHouseScenicHotelAdapter;
    /**
     * 上面日期选择的日期
     */
    @ViewInject(R.id.hotel_condition_select_tv_start_date)
    private TextView mTVTopStartDate;
    /**
     * Top-bar copy of the check-out date; kept in step with mTVEndDate by initCalendar and
     * selectedDayRange.
     */
    @ViewInject(R.id.hotel_condition_select_tv_end_date)
    private TextView mTVTopEndDate;
    /**
     * Top-bar search; onClick treats it like mBtnSearch and runs jumpOneKeySwitchHouseList.
     */
    @ViewInject(R.id.hotel_condition_select_tv_search)
    private TextView mTVTopSearch;
    /**
     * 滚动时上面渐渐出现的导航布局
     */
    @ViewInject(R.id.act_one_key_switch_house_rl_top)
    private RelativeLayout mRLTop;
    /**
     * 滚动时上面渐渐出现布局的返回箭头
     */
    @ViewInject(R.id.hotel_condition_select_iv_back)
    private ImageView mIVTopBack;
    /**
     * 上面选择城市的布局
     */
    @ViewInject(R.id.hotel_condition_select_ll_location)
    private LinearLayout mLLTopSelectCity;
    /**
     * Top-bar copy of the city name, updated together with mTVCity in receiveMessageNotice.
     */
    @ViewInject(R.id.hotel_condition_select_tv_location)
    private TextView mTVTopSelectCity;
    /**
     * 点击选择城市
     */
    @ViewInject(R.id.act_one_key_switch_house_rl_selct_city)
    private RelativeLayout mRLSelectCity;
    /**
     * Injected from the same view id as mIVTopBack, so both fields point at the top bar's back
     * arrow; onClick finishes the activity for that id.
     */
    @ViewInject(R.id.hotel_condition_select_iv_back)
    private ImageView mIVNewBack;
    /**
     * Section wrapper whose visibility parseHotGo switches on the hot-go reply.
     */
    @ViewInject(R.id.act_one_key_switch_house_ll_hot_go)
    private LinearLayout mLLHotGo;
    /**
     * Horizontal list filled by parseHotGo.
     */
    @ViewInject(R.id.act_one_key_switch_house_rv_hot_go)
    private RecyclerView mRVHotGo;
    /**
     * Section wrapper shown or hidden by parseHotHotel.
     */
    @ViewInject(R.id.act_one_key_switch_house_ll_hot_hotel)
    private LinearLayout mLLHotHotel;
    /**
     * Horizontal list filled by parseHotHotel.
     */
    @ViewInject(R.id.act_one_key_switch_house_rv_hot_hotel)
    private RecyclerView mRVHotHotel;
    /**
     * Rebuilt each time parseHotHotel succeeds with a non-empty list.
     */
    private OneKeySwitchHouseHotHotelAdapter mOneKeySwitchHouseHotHotelAdapter;
    /**
     *房型集合
     */
    private List<String> mHouseTypeList = new ArrayList<>();

    /**
     * Setup runs in this order: EventBus registration, listeners, default dates, bottom loading
     * state, then the room-type footer. The footer view must exist before parseHotelTypeList adds
     * it to an adapter, because that method attaches mHotelTypeFootView without checking for null.
     */
    @Override
    protected void doInit() {
        // Registration is paired with the unregister call in onDestroy; it lets
        // receiveMessageNotice get the city picked in OneKeyHouseSelectCityActivity.
        initEventBus();
        initListener();

        // Fills the default one-night stay that the labels show and the search intents send until
        // the picker reports a new range.
        initCalendar();
        // Puts the bottom loading layout into status 4 and hooks its reload action.
        initLoadingLayout();
        initHotelTypeFootView();
    }

    /**
     * 初始化底部加载框
     */
    private void initLoadingLayout() {
        // On reload, the layout goes back to status 4, the same value set at start, and all of
        // doBusiness's requests are sent again. parseBigZone and parseSmallZone later set it to 0,
        // and onError sets it to 2.
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
        mLLoadingLayout.setStatus(4);
    }

    /**
     * Each request is started with this activity as the callback, and replies arrive in onSuccess
     * keyed by request code. The city-hotel and holiday-hotel calls send the current room-type
     * list, city name and city id. On the first run the name and id are still null because no city
     * has been chosen yet. On a reload they carry whatever city receiveMessageNotice has stored.
     */
    @Override
    protected void doBusiness() {
        //获取轮播图
        DataInterface.getOneKeySwitchHouseBanner(this);
        //获取大小区列表
        DataInterface.getOneKeyHouseCityList(this);
        //获取超值必住
        DataInterface.getHotGoData(OneKeySwitchHouseActivity.this);
        //获取城市酒店列表
        DataInterface.getSwitchHouseCityHotelList(this,mHouseTypeList,mCityName,mCityId);
        //获取假日酒店列表
        DataInterface.getSwitchHouseHolidayHotelList(this,mHouseTypeList,mCityName,mCityId);
    }

    /**
     * Pairs with unregister in onDestroy; without it the type-17 city notice would never reach
     * receiveMessageNotice.
     */
    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Default stay runs from today to tomorrow. Example: if today is Saturday, DAY_OF_WEEK gives
     * 7, which maps to "周六". endCal is one day later with value 1, which maps to "周日".
     * Calendar.add carries the month or year over at month end, so the end date stays valid. The
     * yyyy-MM-dd strings go into intents and the MM-dd strings are shown on screen.
     */
    private void initCalendar() {
        //获取日历实例
        Calendar cal = Calendar.getInstance();
        //初始化离开时间
        Calendar endCal = Calendar.getInstance();
        //离开时间默认为入住后一天
        endCal.add(Calendar.DATE, 1);
        // getDayOfWeek maps Calendar's Sunday-first values 1 to 7 to Chinese weekday labels.
        mStartDateWeek = getDayOfWeek(cal.get(Calendar.DAY_OF_WEEK));
        mEndDateWeek = getDayOfWeek(endCal.get(Calendar.DAY_OF_WEEK));
        //yyyy-MM-dd入住时间
        mYYYY_MM_DDStartDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
        // A separate formatter is built per call; patterns hold only digits and dashes, so the
        // locale does not change the output.
        mYYYY_MM_DDEndDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(endCal.getTime());
        //MM-dd入住时间
        mMM_DDStartDate = new SimpleDateFormat("MM-dd", Locale.CHINA).format(cal.getTime());
        mMM_DDEndDate = new SimpleDateFormat("MM-dd", Locale.CHINA).format(endCal.getTime());
        // The bottom condition block and the sliding top bar show the same MM-dd dates.
        mTVStartDate.setText(mMM_DDStartDate);
        mTVEndDate.setText(mMM_DDEndDate);
        mTVTopStartDate.setText(mMM_DDStartDate);
        mTVTopEndDate.setText(mMM_DDEndDate);

        // The night count is fixed here because the default range always spans exactly one day;
        // selectedDayRange replaces it with the picker's count.
        mTVDays.setText("共1晚");
        mTVStartWeek.setText(mStartDateWeek + " / 入住");
        mTVEndWeek.setText(mEndDateWeek + " / 离开");

    }

    /**
     * Most views share this activity's onClick, which groups them by view id. The scroll listener
     * drives the sliding top bar.
     */
    private void initListener() {
        mScrollView.setOnScrollListener(this);
        mBtnSearch.setOnClickListener(this);
        mTVCity.setOnClickListener(this);
        mLLStartDate.setOnClickListener(this);
        mLLEndDate.setOnClickListener(this);
        mLLCondition.setOnClickListener(this);
        mTVTopStartDate.setOnClickListener(this);
        mTVTopEndDate.setOnClickListener(this);
        mLLTopSelectCity.setOnClickListener(this);
        mTVTopSearch.setOnClickListener(this);
        mTVHolidayHotelMore.setOnClickListener(this);
        mTVScenicHotelMore.setOnClickListener(this);
        mTVCityHotelMore.setOnClickListener(this);
        // The back arrow uses the animation listener, so its click arrives in onAnimationClick,
        // not onClick.
        mIVBack.setAnimationViewClickListener(this);
        mIVTopBack.setOnClickListener(this);
        mIVNewBack.setOnClickListener(this);
        mRLSelectCity.setOnClickListener(this);
    }

    /**
     * The listener is registered through a static setter on every resume, before super, so that
     * the picker opened by jumpSelectDate reports back to this instance's selectedDayRange.
     */
    @Override
    protected void onResume() {
        PeroidSelectedActivity.setOnDateSelectedListener(this);
        super.onResume();
    }

    /**
     * 解析城市酒店列表
     *
     * @param json 数据json
     */
    private void parseCityHotel(String json) {
        // Parse failures and nulls below, such as a missing data object, are caught and printed.
        // The section then keeps whatever visibility it had before.
        try {
            OneKeySwitchHouseCityHotelEntity oneKeySwitchHouseCityHotelEntity = JsonParserUtil.getSingleBean(json, OneKeySwitchHouseCityHotelEntity.class);
            // Only errcode 10000 counts as success; any other code hides the whole city-hotel
            // section.
            if (oneKeySwitchHouseCityHotelEntity.getErrcode() == 10000) {
                // A null or empty list hides the section, so no empty horizontal strip is left on
                // screen.
                if (oneKeySwitchHouseCityHotelEntity.getData().getList() != null && oneKeySwitchHouseCityHotelEntity.getData().getList().size() > 0) {
                    mLLCityHotel.setVisibility(View.VISIBLE);
                    // A fresh adapter is built on each reply, so repeated replies replace the list
                    // rather than append to it.
                    mOneKeySwitchHouseCityHotelAdapter = new OneKeySwitchHouseCityHotelAdapter(R.layout.item_one_key_switch_house_city_hotel,
                            oneKeySwitchHouseCityHotelEntity.getData().getList());
                    mRVCityHotel.setHasFixedSize(true);
                    LinearLayoutManager manager = new LinearLayoutManager(OneKeySwitchHouseActivity.this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRVCityHotel.setLayoutManager(manager);
                    // With nested scrolling off, this horizontal list leaves vertical drags to the
                    // enclosing MyScrollView, whose scroll callback moves the top bar.
                    mRVCityHotel.setNestedScrollingEnabled(false);
                    mRVCityHotel.setAdapter(mOneKeySwitchHouseCityHotelAdapter);
                    // The click handler reads from the same entity the adapter was built from, so
                    // a position maps to the item shown there. It opens that item's redirect URL
                    // with no extra parameters.
                    mOneKeySwitchHouseCityHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WebUtils.jumpUrl(OneKeySwitchHouseActivity.this,
                                    oneKeySwitchHouseCityHotelEntity.getData().getList().get(position).getAppRedirectUrl(), null);
                        }
                    });
                } else {
                    mLLCityHotel.setVisibility(View.GONE);
                }

            } else {
                mLLCityHotel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析假日酒店列表
     *
     * @param json 数据json
     */
    private void parseHolidayHotel(String json) {
        // Same flow as parseCityHotel for the holiday list: errcode 10000 with a non-empty list
        // shows and fills the section; otherwise the section is hidden, and exceptions are only
        // printed.
        try {
            OneKeySwitchHouseHolidayHotelEntity oneKeySwitchHouseHolidayHotelEntity = JsonParserUtil.getSingleBean(json, OneKeySwitchHouseHolidayHotelEntity.class);
            if (oneKeySwitchHouseHolidayHotelEntity.getErrcode() == 10000) {
                if (oneKeySwitchHouseHolidayHotelEntity.getData().getList() != null && oneKeySwitchHouseHolidayHotelEntity.getData().getList().size() > 0) {
                    mLLHolidayHotel.setVisibility(View.VISIBLE);
                    mOneKeySwitchHouseHolidayHotelAdapter = new OneKeySwitchHouseHolidayHotelAdapter(R.layout.item_one_key_switch_house_holiday_hotel,
                            oneKeySwitchHouseHolidayHotelEntity.getData().getList());
                    mRVHolidayHotel.setHasFixedSize(true);
                    LinearLayoutManager manager = new LinearLayoutManager(OneKeySwitchHouseActivity.this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRVHolidayHotel.setLayoutManager(manager);
                    mRVHolidayHotel.setNestedScrollingEnabled(false);
                    mRVHolidayHotel.setAdapter(mOneKeySwitchHouseHolidayHotelAdapter);
                    // A tap opens the tapped hotel's redirect URL, taken from the reply the
                    // adapter was built from.
                    mOneKeySwitchHouseHolidayHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WebUtils.jumpUrl(OneKeySwitchHouseActivity.this,
                                    oneKeySwitchHouseHolidayHotelEntity.getData().getList().get(position).getAppRedirectUrl(), null);

                        }
                    });

                } else {
                    mLLHolidayHotel.setVisibility(View.GONE);
                }
            } else {
                mLLHolidayHotel.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析景区酒店列表
     *
     * @param json 数据json
     */
    private void parseScenicHotel(String json) {
        // Same flow as parseCityHotel for the scenic-area list: errcode 10000 with a non-empty
        // list shows the section, and any other result hides it.
        try {
            OneKeySwitchHouseScenicHotelEntity oneKeySwitchHouseScenicHotelEntity = JsonParserUtil.getSingleBean(json, OneKeySwitchHouseScenicHotelEntity.class);
            if (oneKeySwitchHouseScenicHotelEntity.getErrcode() == 10000) {
                if (oneKeySwitchHouseScenicHotelEntity.getData().getList() != null && oneKeySwitchHouseScenicHotelEntity.getData().getList().size() > 0) {
                    mLLScenicHotel.setVisibility(View.VISIBLE);
                    mOneKeySwitchHouseScenicHotelAdapter = new OneKeySwitchHouseScenicHotelAdapter(R.layout.item_one_key_switch_house_scenic_hotel,
                            oneKeySwitchHouseScenicHotelEntity.getData().getList());
                    mRVScenicHotel.setHasFixedSize(true);
                    LinearLayoutManager manager = new LinearLayoutManager(OneKeySwitchHouseActivity.this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRVScenicHotel.setLayoutManager(manager);
                    mRVScenicHotel.setNestedScrollingEnabled(false);
                    mRVScenicHotel.setAdapter(mOneKeySwitchHouseScenicHotelAdapter);
                    // A tap opens the tapped hotel's redirect URL from the same reply the adapter
                    // shows.
                    mOneKeySwitchHouseScenicHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WebUtils.jumpUrl(OneKeySwitchHouseActivity.this,
                                    oneKeySwitchHouseScenicHotelEntity.getData().getList().get(position).getAppRedirectUrl(), null);

                        }
                    });
                } else {
                    mLLScenicHotel.setVisibility(View.GONE);
                }
            } else {
                mLLScenicHotel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by MyScrollView.OnScrollListener; touch state has no effect on this screen.
     */
    @Override
    public void onTouch(boolean isTouch) {

    }

    /**
     * Slides the top bar down as the page scrolls. t is shifted by 150dp, and the top margin
     * becomes min(t, 0). Example: at density 3, 150dp is 450px. At scroll 0 the margin is -450, so
     * the bar sits fully above the screen. At scroll 300 the margin is -150. From scroll 450 on,
     * the margin stays 0 and the bar is fully shown.
     */
    @Override
    public void scroll(int l, int t, int oldl, int oldt) {
        t = t - DensityUtil.dip2px(OneKeySwitchHouseActivity.this, 150);
        // Built from the current params so the bar keeps its width and height; only the top margin
        // changes.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mRLTop.getLayoutParams());
        params.setMargins(0, t > 0 ? 0 : t, 0, 0);
        mRLTop.setLayoutParams(params);
        // Scrolling also hides the soft keyboard.
        clearFocus();
    }

    /**
     * Cases fall through in groups: both search buttons share one branch, the three city triggers
     * share another, and the four date views share a third. The keyboard is hidden after any
     * click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //立即搜索
            case R.id.act_one_key_switch_house_btn_search:
                //滚动时上面的搜索
            case R.id.hotel_condition_select_tv_search:
                jumpOneKeySwitchHouseList();
                break;
            //选择城市
            case R.id.act_one_key_switch_house_tv_city:
                //滚动时上面的选择城市
            case R.id.hotel_condition_select_ll_location:
                //点击城市或者上面的选择城市
            case R.id.act_one_key_switch_house_rl_selct_city:
                jumpSelectCity();
                break;
            //选择日期
            case R.id.act_one_key_switch_house_ll_start_date:
            case R.id.act_one_key_switch_house_ll_end_date:
            case R.id.hotel_condition_select_tv_start_date:
            case R.id.hotel_condition_select_tv_end_date:
                jumpSelectDate();
                break;
            //酒店的查看更多
            case R.id.act_one_key_switch_house_city_hotel_tv_more:
            case R.id.act_one_key_switch_house_holiday_hotel_tv_more:
            case R.id.act_one_key_switch_house_scenic_hotel_tv_more:
                // All three "more" labels open the same more-list screen with an empty hotel name;
                // the section that was tapped is not passed on.
                jumpOneKeySwitchHouseMoreList("");
                break;
            // 退出
            case R.id.hotel_condition_select_back:
                finish();
                break;
            //滚动时上面选择条件的返回
            case R.id.hotel_condition_select_iv_back:
                finish();
                break;
            default:
                break;
        }
        clearFocus();
    }

    /**
     * 跳转一键换房房源列表
     */
    private void jumpOneKeySwitchHouseList() {
        // The search is blocked while the city label still shows its placeholder text. The label
        // changes only when receiveMessageNotice gets a non-null city name.
        if (!"请选择城市".equals(mTVCity.getText().toString())) {
            // The detail screen gets the chosen city, both date formats and isRsRights "0"; the
            // MM-dd strings are what the user currently sees.
            Intent intent = new Intent(OneKeySwitchHouseActivity.this, NewDestinationDetailActivity.class);
            intent.putExtra("cityId", mCityId);
            intent.putExtra("cityName", mCityName);
            intent.putExtra("yyyyMMDDStartDate", mYYYY_MM_DDStartDate);
            intent.putExtra("yyyyMMDDEndDate", mYYYY_MM_DDEndDate);
            intent.putExtra("mmDDStartDate", mMM_DDStartDate);
            intent.putExtra("isRsRights", "0");
            intent.putExtra("mmDDEndDate", mMM_DDEndDate);
            startActivity(intent);
        } else {
            // Without a city, only a toast is shown and no screen is opened.
            ToastUtil.showNormal(OneKeySwitchHouseActivity.this, "请先选择城市，再进行搜索！");
        }
    }

    /**
     * 跳转一键换房房源列表
     */
    private void jumpOneKeySwitchHouseMoreList(String mHotelName) {
        // The more-list is opened with blank city id and name, so it is not narrowed to the city
        // chosen here. Only the dates and the given hotel name are passed.
        Intent intent = new Intent(OneKeySwitchHouseActivity.this, OneKeySwitchHouseListActivity.class);
        intent.putExtra("cityId", "");
        intent.putExtra("cityName", "");
        intent.putExtra("yyyyMMDDStartDate", mYYYY_MM_DDStartDate);
        intent.putExtra("yyyyMMDDEndDate", mYYYY_MM_DDEndDate);
        intent.putExtra("mmDDStartDate", mMM_DDStartDate);
        intent.putExtra("mmDDEndDate", mMM_DDEndDate);
        intent.putExtra("hotelName", mHotelName);
        startActivity(intent);
    }

    /**
     * 跳转一键换房选择城市
     */
    private void jumpSelectCity() {
        // Passes source 2 as an extra. This is a plain startActivity, so no result comes back. The
        // picked city reaches this screen as the type-17 MessageNotice handled in
        // receiveMessageNotice.
        Intent intent = new Intent(OneKeySwitchHouseActivity.this, OneKeyHouseSelectCityActivity.class);
        intent.putExtra("source", 2);
        startActivity(intent);
    }

    /**
     * 跳转选择日期
     */
    private void jumpSelectDate() {
        // The picker gets the current yyyy-MM-dd range as its start point; the new range comes
        // back through selectedDayRange.
        Intent intent = new Intent(OneKeySwitchHouseActivity.this, PeroidSelectedActivity.class);
        intent.putExtra("startDate", mYYYY_MM_DDStartDate);
        intent.putExtra("endDate", mYYYY_MM_DDEndDate);
        startActivity(intent);
    }

    /**
     * 清除焦点
     */
    private void clearFocus() {
        // Clearing focus here means hiding the soft keyboard; it runs after every onClick and on
        // every scroll.
        hideSoftKeyBoard();
    }

    /**
     * 解析轮播图
     *
     * @param json 数据json
     */
    private void parseBanner(String json) {
        // Errors and non-10000 codes leave the banner without an adapter; exceptions are only
        // printed.
        try {
            BannerEntity bannerEntity = JsonParserUtil.getSingleBean(json, BannerEntity.class);
            if (bannerEntity.getErrcode() == 10000) {
                CommonBannerAdapter bannerAdapter = new CommonBannerAdapter(bannerEntity.getData());
                //设置轮播时间间隔
                mBanner.addBannerLifecycleObserver(this).setLoopTime(5000);
                mBanner.setAdapter(bannerAdapter);
                //设置点击事件
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Entries with a mini-program user name open that mini program at their
                        // src. Other entries open src as a web page with the entry's hasHeader
                        // value as a parameter.
                        if (bannerEntity.getData().get(position).getMiniprogramUserName() != null) {
                            WebUtils.openMiniProgram(OneKeySwitchHouseActivity.this, bannerEntity.getData().get(position).getMiniprogramUserName(), bannerEntity.getData().get(position).getSrc());
                        } else {
                            HashMap<String, String> param = new HashMap<>();
                            param.put("hasHeader", bannerEntity.getData().get(position).getHasHeader());
                            WebUtils.jumpUrl(OneKeySwitchHouseActivity.this, bannerEntity.getData().get(position).getSrc(), param);
                        }
                        //上传轮播图点击事件
                        DataInterface.uploadBannerClickEvent(OneKeySwitchHouseActivity.this, bannerEntity.getData().get(position).getId());
                    }
                });
                // Starts the carousel after the adapter and click handler are set.
                mBanner.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析热门换房
     *
     * @param json 数据json
     */
    private void parseHotHotel(String json) {
        // Works like parseCityHotel, except the reply's data field is the list itself rather than
        // a wrapper with a list.
        try {
            OneKeySwitchHouseHotHotelEntity oneHouseRankEntity = JsonParserUtil.getSingleBean(json, OneKeySwitchHouseHotHotelEntity.class);
            if (10000 == oneHouseRankEntity.getErrcode()) {
                if (oneHouseRankEntity.getData() != null && oneHouseRankEntity.getData().size() > 0) {
                    mLLHotHotel.setVisibility(View.VISIBLE);
                    mOneKeySwitchHouseHotHotelAdapter = new OneKeySwitchHouseHotHotelAdapter(R.layout.item_one_key_switch_house_hot_hotel,
                            oneHouseRankEntity.getData());
                    mRVHotHotel.setHasFixedSize(true);
                    LinearLayoutManager manager = new LinearLayoutManager(OneKeySwitchHouseActivity.this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRVHotHotel.setLayoutManager(manager);
                    mRVHotHotel.setNestedScrollingEnabled(false);
                    mRVHotHotel.setAdapter(mOneKeySwitchHouseHotHotelAdapter);
                    // A tap opens the tapped entry's redirect URL from the same reply the adapter
                    // shows.
                    mOneKeySwitchHouseHotHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WebUtils.jumpUrl(OneKeySwitchHouseActivity.this, oneHouseRankEntity.getData().get(position).getAppRedirectUrl(), null);
                        }
                    });
                } else {
                    mLLHotHotel.setVisibility(View.GONE);
                }
            } else {
                mLLHotHotel.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies are dispatched by request code. Codes not listed here are ignored, and failures go
     * to onError instead.
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            //轮播图
            case 133:
                parseBanner(result);
                break;
            //热门换房
            case 134:
                parseHotHotel(result);
                break;
            //城市酒店
            case 138:
                parseCityHotel(result);
                break;
            //假日酒店
            case 139:
                parseHolidayHotel(result);
                break;
            //景区酒店
            case 140:
                parseScenicHotel(result);
                break;
            //大区小区
            case 143:
                parseZoneList(result);
                break;
            //房型
            case 144:
                parseHotelTypeList(result);
                break;
            // 超值必住数据
            case 151:
                parseHotGo(result);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the hot-go strip. Unlike the hotel lists, the data field is not null-checked, so a
     * null list throws and the catch leaves the section as it was. The adapter is kept only in a
     * local variable.
     */
    private void parseHotGo(String result) {
        try {
            final OneKeySwitchHouseHotGoEntity oneKeySwitchHouseHotGoEntity = JsonParserUtil.getSingleBean(result, OneKeySwitchHouseHotGoEntity.class);
            if (oneKeySwitchHouseHotGoEntity.getErrcode() == 10000) {
                if (oneKeySwitchHouseHotGoEntity.getData().size() > 0) {
                    OneKeySwitchHouseHotGoAdapter mHotGoAdapter = new OneKeySwitchHouseHotGoAdapter(R.layout.item_hot_go, oneKeySwitchHouseHotGoEntity.getData());
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRVHotGo.setLayoutManager(manager);
                    mRVHotGo.setAdapter(mHotGoAdapter);
                    mLLHotGo.setVisibility(View.VISIBLE);
                    // A tap opens the entry's src URL, not a redirect URL field.
                    mHotGoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WebUtils.jumpUrl(OneKeySwitchHouseActivity.this, oneKeySwitchHouseHotGoEntity.getData().get(position).getSrc(), null);
                        }
                    });
                } else {
                    mLLHotGo.setVisibility(View.GONE);
                }
            } else {
                mLLHotGo.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading dialog first, because the region and city clicks show it before requesting
     * room types. Errors and non-10000 codes leave the current grid unchanged.
     */
    private void parseHotelTypeList(String result) {
        try {
            hideLoading();
            HotelTypeEntity hotelTypeEntity = JsonParserUtil.getSingleBean(result, HotelTypeEntity.class);
            if (hotelTypeEntity.getErrcode() == 10000) {
                // Hands off to the list overload, which stores the result on whichever city is
                // selected when the reply arrives.
                parseHotelTypeList(hotelTypeEntity.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化房型足布局
     */
    private void initHotelTypeFootView() {
        // Inflated once with no parent and reused across every room-type adapter.
        // parseHotelTypeList detaches it from the old adapter before adding it to the new one.
        mHotelTypeFootView = LayoutInflater.from(this).inflate(R.layout.foot_more_hotel_type, null);
        mHotelTypeFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target city is read at click time, so the footer always opens the city
                // selected most recently, not the one selected when it was inflated.
                Intent intent = new Intent(OneKeySwitchHouseActivity.this, NewDestinationDetailActivity.class);
                intent.putExtra("cityId", mSmallZoneData.getCityId());
                intent.putExtra("cityName", mSmallZoneData.getCityName());
                intent.putExtra("province", mSmallZoneData.getRegionName());
                intent.putExtra("isRsRights", "0");
                startActivity(intent);
            }
        });
    }


    /**
     * Rebuilds the two-column room-type grid for the current city. The list is also cached on the
     * city entity, so a later tap on the same city skips the network.
     */
    private void parseHotelTypeList(final List<HotelTypeEntity.DataBean> hotelTypeList) {
        //保存到小区，防止再次请求
        mSmallZoneData.setHotelTypeList(hotelTypeList);
        // A View can have only one parent, so the shared footer is removed from the previous
        // adapter before the new adapter adds it.
        if (mHotelTypeAdapter != null) {
            mHotelTypeAdapter.removeAllFooterView();
        }
        mHotelTypeAdapter =
                new HotelTypeAdapter(R.layout.item_house_type, hotelTypeList);
        mHotelTypeAdapter.addFooterView(mHotelTypeFootView);
        // The footer label names the current city, e.g. "查看更多" + city name + "信息".
        TextView mMoreTextView = mHotelTypeAdapter.getFooterLayout().findViewById(R.id.foot_more_hotel_type_tv_more);
        mMoreTextView.setText("查看更多" + mSmallZoneData.getCityName() + "信息");
        // An empty list shows the "没有相关内容" exception view; the footer is still attached.
        mHotelTypeAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.exception_no_record, "没有相关内容"));
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRVHouseType.setLayoutManager(manager);
        mRVHouseType.setAdapter(mHotelTypeAdapter);
        mHotelTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks read the list passed in, which is the same list the adapter displays.
                WebUtils.jumpUrl(OneKeySwitchHouseActivity.this, hotelTypeList.get(position).getAppRedirectUrl(), null);
            }
        });

    }

    /**
     * 重置大区选中
     */
    private void resetBigZoneSelected() {
        // Clears every region flag so that only the one set next is shown as selected.
        for (int i = 0; i < mBigZoneDataList.size(); i++) {
            mBigZoneDataList.get(i).setSelected(false);
        }
    }

    /**
     * 解析大区列表
     *
     * @param json 数据json
     */
    private void parseBigZone(String json) {
        // Sets the bottom loading layout to status 0 before parsing, so it changes even when the
        // reply is an error.
        try {
            mLLoadingLayout.setStatus(0);
            NewDestinationEntity bigZoneEntity = JsonParserUtil.getSingleBean(json, NewDestinationEntity.class);
            // Only errcode 10000 with at least one big zone fills the grid; anything else hides
            // the whole zone block. New entries replace the existing list.
            if (bigZoneEntity.getErrcode() == 10000 && bigZoneEntity.getData().size() > 0) {
                mBigZoneDataList.clear();
                mBigZoneDataList.addAll(bigZoneEntity.getData());
                // The adapter is built over the field list rather than a copy, so the click
                // handler and notifyDataSetChanged both see the same entries.
                mOneKeySwitchHouseBigZoneAdapter =
                        new OneKeySwitchHouseBigZoneAdapter(R.layout.item_big_zone, mBigZoneDataList);
                // Sets 100 as the adapter's fast-click duration for the animated region items.
                mOneKeySwitchHouseBigZoneAdapter.setFastClickDurationTime(100);
                // The first region starts selected; parseSmallZone then fills the city row from
                // that same first entry.
                mBigZoneData = mBigZoneDataList.get(0);
                mBigZoneDataList.get(0).setSelected(true);
                GridLayoutManager manager = new GridLayoutManager(this, 3);
                mRVBigZone.setLayoutManager(manager);
                mRVBigZone.setAdapter(mOneKeySwitchHouseBigZoneAdapter);
                // On a region tap, the selection flags are moved and the region grid is refreshed.
                // The city row is rebuilt from that region's cities and its first city is
                // selected. Room types then come from that city's cache, or from a new request
                // shown with a loading dialog.
                mOneKeySwitchHouseBigZoneAdapter.setOnAnimationAdapterClickListener(new OnAnimationAdapterClickListener() {
                    @Override
                    public void onAnimationClick(BaseQuickAdapter adapter, View view, int position) {
                        //记录选中的大区
                        resetBigZoneSelected();
                        mBigZoneData = mBigZoneDataList.get(position);
                        mBigZoneDataList.get(position).setSelected(true);
                        mOneKeySwitchHouseBigZoneAdapter.notifyDataSetChanged();
                        //小区更新到列表
                        mSmallZoneDetailList.clear();
                        // A region with a null city list leaves the city row empty.
                        if (mBigZoneDataList.get(position).getCityList() != null) {
                            mSmallZoneDetailList.addAll(mBigZoneDataList.get(position).getCityList());
                        }
                        resetSmallZoneSelected();
                        // If the tapped region has no cities, mSmallZoneData keeps the previously
                        // selected city, and the room-type step below uses that city.
                        if (mBigZoneDataList.get(position).getCityList() != null && mBigZoneDataList.get(position).getCityList().size() > 0) {
                            mSmallZoneData = mBigZoneDataList.get(position).getCityList().get(0);
                            mBigZoneDataList.get(position).getCityList().get(0).setSelected(true);
                        }
                        if (mOneKeySwitchHouseSmallZoneAdapter != null) {
                            mOneKeySwitchHouseSmallZoneAdapter.notifyDataSetChanged();
                        }
                        // A cached list (set by parseHotelTypeList) skips the request; an empty
                        // cached list also counts as cached because only null is checked.
                        if (mSmallZoneData.getHotelTypeList() != null) {
                            parseHotelTypeList(mSmallZoneData.getHotelTypeList());
                        } else {
                            //请求房型数据
                            showLoading();
                            DataInterface.getOneKeyHouseTypeList(OneKeySwitchHouseActivity.this, mSmallZoneData.getCityId());
                        }
                    }
                });

            } else {
                mLLZone.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析小区列表
     */
    private void parseSmallZone() {
        // Runs right after parseBigZone and builds the city row from the first region's cities. If
        // that region list is empty, get(0) throws an IndexOutOfBoundsException, which
        // parseZoneList catches and prints.
        hideLoading();
        mLLoadingLayout.setStatus(0);
        mSmallZoneDetailList.clear();
        mSmallZoneDetailList.addAll(mBigZoneDataList.get(0).getCityList());
        mOneKeySwitchHouseSmallZoneAdapter =
                new OneKeySwitchHouseSmallZoneAdapter(R.layout.item_small_zone, mSmallZoneDetailList);
        // The first city starts selected and becomes the target of the initial room-type request
        // at the end of this method.
        mSmallZoneData = mSmallZoneDetailList.get(0);
        mSmallZoneDetailList.get(0).setSelected(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVSmallZone.setLayoutManager(manager);
        mRVSmallZone.setAdapter(mOneKeySwitchHouseSmallZoneAdapter);
        // On a city tap, mSmallZoneData is set before the flags are reset, so the reset cannot
        // clear the new choice. The grid then uses cached types, or requests them with a loading
        // dialog.
        mOneKeySwitchHouseSmallZoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSmallZoneData = mSmallZoneDetailList.get(position);
                resetSmallZoneSelected();
                mSmallZoneDetailList.get(position).setSelected(true);
                mOneKeySwitchHouseSmallZoneAdapter.notifyDataSetChanged();
                if (mSmallZoneData.getHotelTypeList() != null) {
                    parseHotelTypeList(mSmallZoneData.getHotelTypeList());
                } else {
                    //请求房型数据
                    showLoading();
                    DataInterface.getOneKeyHouseTypeList(OneKeySwitchHouseActivity.this, mSmallZoneDetailList.get(position).getCityId());

                }
            }
        });
        // The first city's room types are requested without showing the loading dialog;
        // parseHotelTypeList hides it anyway, which has no effect when none is shown.
        DataInterface.getOneKeyHouseTypeList(OneKeySwitchHouseActivity.this, mSmallZoneDetailList.get(0).getCityId());
    }

    /**
     * 解析大区和小区
     *
     * @param json 数据json
     */
    private void parseZoneList(String json) {
        // Order matters: parseSmallZone reads mBigZoneDataList.get(0), which only parseBigZone
        // fills. An exception thrown by either call stops the rest of this method.
        try {
            parseBigZone(json);
            parseSmallZone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置小区选中
     */
    private void resetSmallZoneSelected() {
        // Clears every city flag before one is set again by the caller.
        if (mSmallZoneDetailList != null) {
            for (int i = 0; i < mSmallZoneDetailList.size(); i++) {
                mSmallZoneDetailList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Any failed request, whatever its code, switches the bottom layout to status 2. Its
        // reload listener then repeats every request in doBusiness.
        mLLoadingLayout.setStatus(2);
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void selectedDayRange(String startDate, String endDate, String startTime, String endTime, String days, Calendar startCalendar, Calendar endCalendar) {
        // The picker supplies both date formats and the night count as text. startCalendar and
        // endCalendar carry the check-in and check-out days used for the weekday labels.
        mTVStartDate.setText(startTime);
        mTVEndDate.setText(endTime);
        // The yyyy-MM-dd values are what the search intents send and what jumpSelectDate passes
        // back to the picker the next time it opens.
        mYYYY_MM_DDStartDate = startDate;
        mYYYY_MM_DDEndDate = endDate;
        mMM_DDStartDate = startTime;
        mMM_DDEndDate = endTime;
        mStartDateWeek = getDayOfWeek(startCalendar.get(Calendar.DAY_OF_WEEK));
        mEndDateWeek = getDayOfWeek(endCalendar.get(Calendar.DAY_OF_WEEK));
        // days is inserted as text, e.g. "3" gives "共3晚".
        mTVDays.setText("共" + days + "晚");
        mTVTopStartDate.setText(mMM_DDStartDate);
        mTVTopEndDate.setText(mMM_DDEndDate);
        // Weekday labels here use "/入住" and "/离开" next to the weekday from getDayOfWeek.
        mTVStartWeek.setText(mStartDateWeek + "/入住");
        mTVEndWeek.setText(mEndDateWeek + "/离开");

    }


    /**
     * 设置星期几的东西
     */
    private String getDayOfWeek(int week) {
        // Input follows Calendar's DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday. Any
        // other value returns an empty string.
        String week1 = "";
        switch (week) {
            case 1:
                week1 = "周日";
                break;
            case 2:
                week1 = "周一";
                break;
            case 3:
                week1 = "周二";
                break;
            case 4:
                week1 = "周三";
                break;
            case 5:
                week1 = "周四";
                break;
            case 6:
                week1 = "周五";
                break;
            case 7:
                week1 = "周六";
                break;
            default:
                break;
        }
        return week1;
    }

    /**
     * 接收消息通知
     *
     * @param notice 消息通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice notice) {
        // Only type 17 is handled; it carries the chosen city's name in param1 and id in param2.
        switch (notice.getType()) {
            //选择城市
            case 17:
                // Name and id are stored even when null, so later searches and reloads send
                // whatever values came with the notice.
                mCityName = notice.getParam1();
                mCityId = notice.getParam2();
                // Labels change only for a non-null name. That change is what lets
                // jumpOneKeySwitchHouseList pass its placeholder check.
                if (mCityName != null) {
                    mTVCity.setText(mCityName);
                    mTVTopSelectCity.setText(mCityName);
                    // Switches the label from its placeholder styling to the regular text color
                    // once a city is set.
                    mTVCity.setTextColor(Color.parseColor("#2a2a2a"));
                }
                break;
            default:
                break;
        }
    }
    /**
     * 取消订阅
     */
    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from delivering notices to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAnimationClick(View v) {
        // Receives only the animated back arrow's click, because only mIVBack is registered with
        // setAnimationViewClickListener.
        switch (v.getId()){
            case R.id.act_one_key_switch_house_iv_back:
                finish();
                break;
                default:
                    break;
        }
    }
    /**
     *   显示loading
     */
    private void showLoading() {
        try {
            // The instance is kept in mLoadingUtil so that hideLoading can close the same dialog.
            mLoadingUtil = LoadingUtil.getInstance(OneKeySwitchHouseActivity.this);
            mLoadingUtil.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *   隐藏loading
     */
    private void hideLoading() {
        try {
            // mLoadingUtil is null until the first showLoading, so hiding before any room-type
            // request does nothing.
            if(mLoadingUtil!=null){
                mLoadingUtil.hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
