/*
 * Builds the lower half of the holiday home screen. It has a hotel booking strip with dates, hotel
 * name and a reserve button, followed by up to four content columns that the server chooses and
 * that are appended to mContentRoot in the order it lists them. doInit inflates each column view
 * without a parent, wires the click listeners and subscribes to EventBus. doBusiness then requests
 * the column data, which comes back to onSuccess and on to parseHolidayRecommendInfo; each
 * parseModule method fills its views and attaches them only when it has enough items. EventBus
 * messages supply the hotel and date range and switch the header backgrounds, and the date picker
 * reports new ranges through selectedDayRange.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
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
import com.obrevo.walk.R;
import com.obrevo.walk.activity.HotelMainActivity;
import com.obrevo.walk.adapter.HolidayHomeBottomBannerAdapter;
import com.obrevo.walk.adapter.ModuleActivityAdapter;
import com.obrevo.walk.adapter.ModuleTourAdapter;
import com.obrevo.walk.entity.HolidayHomeHotelEntity;
import com.obrevo.walk.entity.HolidayHomeRecommendEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.indicator.CircleIndicator;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.CircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The root layout comes from the ContentView annotation, and the ViewInject fields point into it.
 * The column views declared below are inflated separately in code and become part of the screen
 * only when a parse method adds them to mContentRoot.
 */
@ContentView(R.layout.fragment_holiday_home_bottom)
public class HolidayHomeBottomFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener, PeroidSelectedActivity.OnDateSelectedListener {

    /**
     * Each column keeps its inflated root plus the child views that its parse method fills. The
     * root stays detached until the server returns data for that column.
     */
    private View mViewActivity;
    private TextView mActivityBigTitle;
    private TextView mActivityMore;
    private RecyclerView mActivityList;

    private View mViewTour;
    private TextView mTourBigTitle;
    private TextView mTourMore;
    private RecyclerView mTourList;

    private View mViewLive;
    private TextView mLiveBigTitle;
    private TextView mLiveMore;
    private TextView mLiveAnchor;
    private TextView mLiveDate;
    private TextView mLiveTitle;
    private ImageView mLiveImage;
    private CircleImageView mLiveAnchorImage;

    private View mViewRecommend;
    private TextView mRecommendBigTitle;
    private TextView mRecommendMore;
    private Banner mRecommendBanner;
    private CircleIndicator mRecommendCircleIndicator;
    private TextView mRecommendProduct1Title;
    private TextView mRecommendProduct1SubTitle;
    private ImageView mRecommendProduct1Image;
    private TextView mRecommendProduct1Label;
    private TextView mRecommendProduct2Title;
    private TextView mRecommendProduct2SubTitle;
    private ImageView mRecommendProduct2Image;
    private TextView mRecommendProduct2Label;

    private View mViewSlogan;

    /**
     * Both adapters start with empty lists; parseModuleActivity and parseModuleTour hand them
     * server data through setNewData, and the click handlers read items back by position from
     * getData().
     */
    private ModuleActivityAdapter mModuleActivityAdapter;
    private ModuleTourAdapter mModuleTourAdapter;
    /**
     * The four "more" URLs are written by the matching parse method just before its column is
     * attached, so a "more" button is on screen only once its URL has been set; onClick passes
     * them unchanged to WebUtils.jumpUrl.
     */
    private String mActivityMoreUrl;
    private String mTourMoreUrl;
    private String mLiveMoreUrl;
    private String mRecommendMoreUrl;


    /**
     * Request code for the date-range picker opened in selectDate; the picked range itself arrives
     * through selectedDayRange.
     */
    public static final int ACTION_SELECT_DATE = 1001;
    /**
     * Holds the columns in server order followed by the slogan; child 0 is whichever view was
     * added first and receives the top padding and the background swaps.
     */
    @ViewInject(R.id.holiday_home_bottom_ll_content_root)
    private LinearLayout mContentRoot;
    @ViewInject(R.id.frag_holiday_home_bottom_top_tv_reserve)
    private TextView mTVReserve;
    @ViewInject(R.id.frag_holiday_home_bottom_tv_hotel)
    private TextView mTVHotel;
    @ViewInject(R.id.frag_holiday_home_bottom_top_rl_in_out_date)
    private RelativeLayout mRLInOutDate;
    @ViewInject(R.id.frag_holiday_home_bottom_tv_in_date)
    private TextView mTVInDate;
    @ViewInject(R.id.frag_holiday_home_bottom_tv_out_date)
    private TextView mTVOutDate;
    @ViewInject(R.id.frag_holiday_home_bottom_top_image)
    private RelativeLayout mTopImage;
    /**
     * The stay range in yyyy-MM-dd text, set by event 33 or by selectedDayRange; it is passed to
     * the picker, to the hotel screen and appended to the reserve URL.
     */
    private String mYYYY_MM_DDStartDate;
    private String mYYYY_MM_DDEndDate;
    /**
     * Set only by event 33; confirmReserve and jumpHotel return early while it or its data is
     * null.
     */
    private HolidayHomeHotelEntity mHolidayHomeHotelEntity;
    /**
     * Night count as text, taken from event 33's third parameter or from the picker, and forwarded
     * to the hotel screen.
     */
    private String mIntervalDay;

    @Override
    protected void doInit() {
        // Registration here pairs with the unregister in onDestroy, so the fragment receives
        // MessageNotice events for its whole lifetime.
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {

        // All initView methods must run before initListener, which dereferences mLiveMore,
        // mActivityMore, mRecommendMore and mTourMore; those stay null until their layouts are
        // inflated.
        initViewRecommend();

        initViewLive();

        initViewActivity();

        initViewTour();

        initViewSlogan();

        initListener();

    }

    private void initListener() {

        // The fragment is the single listener and onClick branches on view id; the column "more"
        // buttons were already given this listener in their init methods, so setting it again just
        // replaces it with the same object.
        mLiveMore.setOnClickListener(this);
        mActivityMore.setOnClickListener(this);
        mRecommendMore.setOnClickListener(this);
        mTourMore.setOnClickListener(this);
        mRLInOutDate.setOnClickListener(this);
        mTVHotel.setOnClickListener(this);
        mTVReserve.setOnClickListener(this);
    }

    private void initViewRecommend() {

        // Inflating with a null parent means root layout attributes from the XML are not applied;
        // the view receives default layout params when addView attaches it to mContentRoot.
        mViewRecommend = LayoutInflater.from(getActivity()).inflate(R.layout.holiday_home_bottom_recommend, null);

        mRecommendBigTitle = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_big_title);
        mRecommendMore = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_more);
        mRecommendBanner = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_banner);
        mRecommendCircleIndicator = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_indicator);

        mRecommendProduct1Image = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_product1_image);
        mRecommendProduct1Title = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_product1_title);
        mRecommendProduct1SubTitle = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_product1_sub_title);
        mRecommendProduct1Label = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_product1_label);
        mRecommendProduct2Image = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_product2_image);
        mRecommendProduct2Title = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_product2_title);
        mRecommendProduct2SubTitle = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_product2_sub_title);
        mRecommendProduct2Label = mViewRecommend.findViewById(R.id.holiday_home_bottom_recommend_product2_label);
    }

    private void initViewLive() {

        mViewLive = LayoutInflater.from(getActivity()).inflate(R.layout.holiday_home_bottom_live, null);

        mLiveBigTitle = mViewLive.findViewById(R.id.holiday_home_bottom_live_big_title);
        mLiveMore = mViewLive.findViewById(R.id.holiday_home_bottom_live_more);
        mLiveImage = mViewLive.findViewById(R.id.holiday_home_bottom_live_image);
        mLiveTitle = mViewLive.findViewById(R.id.holiday_home_bottom_live_title);
        mLiveAnchor = mViewLive.findViewById(R.id.holiday_home_bottom_live_anchor);
        mLiveAnchorImage = mViewLive.findViewById(R.id.holiday_home_bottom_live_anchor_image);
        mLiveDate = mViewLive.findViewById(R.id.holiday_home_bottom_live_date);


        mLiveMore.setOnClickListener(this);
        // This listener only holds until parseModuleLive replaces it with an item-specific one;
        // onClick has no case for the live image id, so a tap before data arrives does nothing.
        mLiveImage.setOnClickListener(this);
    }

    private void initViewActivity() {

        mViewActivity = LayoutInflater.from(getActivity()).inflate(R.layout.holiday_home_bottom_activity, null);

        mActivityBigTitle = mViewActivity.findViewById(R.id.holiday_home_bottom_activity_big_title);
        mActivityMore = mViewActivity.findViewById(R.id.holiday_home_bottom_activity_more);
        mActivityList = mViewActivity.findViewById(R.id.holiday_home_bottom_activity_list);

        // A two-column grid; with nested scrolling off, the list leaves scroll handling to its
        // parent instead of scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mActivityList.setLayoutManager(gridLayoutManager);
        mActivityList.setNestedScrollingEnabled(false);

        // Starts with an empty list, so the grid renders nothing until parseModuleActivity
        // supplies data.
        mModuleActivityAdapter = new ModuleActivityAdapter(R.layout.item_holiday_bottom_activity_layout, new ArrayList<>());
        mActivityList.setNestedScrollingEnabled(false);
        mActivityList.setAdapter(mModuleActivityAdapter);


        mActivityMore.setOnClickListener(this);
        mModuleActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                HashMap<String, String> extendParams = new HashMap<>();
                // Product type "9" sends cityId, cityName and isRsRights="1"; any other type sends
                // only hasHeader, taken from the item's disable tip. A switch on a String needs a
                // non-null value, so a null type throws NullPointerException here.
                switch (mModuleActivityAdapter.getData().get(i).getOneProductType()) {
                    case "9":
                        extendParams.put("cityId", mModuleActivityAdapter.getData().get(i).getCityId());
                        extendParams.put("cityName", mModuleActivityAdapter.getData().get(i).getCityName());
                        extendParams.put("isRsRights", "1");
                        break;
                    default:
                        extendParams.put("hasHeader", mModuleActivityAdapter.getData().get(i).getDisableTip());
                        break;
                }

                // WebUtils.jumpAll receives the mini-program user name, mini-program path, app
                // redirect URL and the extra map; which target it opens is decided inside
                // WebUtils.
                WebUtils.jumpAll(getActivity(),
                        mModuleActivityAdapter.getData().get(i).getMiniprogramUserName(),
                        mModuleActivityAdapter.getData().get(i).getMiniprogramPath(),
                        mModuleActivityAdapter.getData().get(i).getAppRedirectUrl(),
                        extendParams);
            }
        });
    }

    private void initViewTour() {

        mViewTour = LayoutInflater.from(getActivity()).inflate(R.layout.holiday_home_bottom_tour, null);

        mTourBigTitle = mViewTour.findViewById(R.id.holiday_home_bottom_tour_big_title);
        mTourMore = mViewTour.findViewById(R.id.holiday_home_bottom_tour_more);
        mTourList = mViewTour.findViewById(R.id.holiday_home_bottom_tour_list);

        // A vertical list with the overscroll effect turned off, filled later by parseModuleTour.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mTourList.setLayoutManager(linearLayoutManager);
        mTourList.setNestedScrollingEnabled(false);
        mTourList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mModuleTourAdapter = new ModuleTourAdapter(R.layout.item_holiday_bottom_tour_layout, new ArrayList<>());
        mTourList.setNestedScrollingEnabled(false);
        mTourList.setAdapter(mModuleTourAdapter);


        mTourMore.setOnClickListener(this);
        mModuleTourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {


                HashMap<String, String> extendParams = new HashMap<>();
                // Same routing rule as the activity grid: type "9" passes city details with
                // isRsRights="1", and every other type passes hasHeader. The item is read from the
                // tour adapter at the tapped position.
                switch (mModuleTourAdapter.getData().get(i).getOneProductType()) {
                    case "9":
                        extendParams.put("cityId", mModuleTourAdapter.getData().get(i).getCityId());
                        extendParams.put("cityName", mModuleTourAdapter.getData().get(i).getCityName());
                        extendParams.put("isRsRights", "1");
                        break;
                    default:
                        extendParams.put("hasHeader", mModuleTourAdapter.getData().get(i).getDisableTip());
                        break;
                }

                WebUtils.jumpAll(getActivity(),
                        mModuleTourAdapter.getData().get(i).getMiniprogramUserName(),
                        mModuleTourAdapter.getData().get(i).getMiniprogramPath(),
                        mModuleTourAdapter.getData().get(i).getAppRedirectUrl(),
                        extendParams);
            }
        });
    }

    private void initViewSlogan() {
        // Inflated once and attached by parseHolidayRecommendInfo after all columns, so it always
        // ends up as the last child.
        mViewSlogan = LayoutInflater.from(getActivity()).inflate(R.layout.home_bottom_solgan, null);
    }

    @Override
    public void onSuccess(String result, int identify) {

        // Only responses tagged 209 are handled; any other identifier is ignored.
        switch (identify) {

            case 209:

                parseHolidayRecommendInfo(result);

                break;

        }


    }

    private void selectDate() {
        // The picker opens on the current range. The chosen range returns through the static
        // listener registered in onResume, which calls selectedDayRange.
        Intent intent = new Intent(getActivity(), PeroidSelectedActivity.class);
        intent.putExtra("startDate", mYYYY_MM_DDStartDate);
        intent.putExtra("endDate", mYYYY_MM_DDEndDate);
        startActivityForResult(intent, ACTION_SELECT_DATE);
    }


    /**
     * Failures and cancellations are ignored, so no columns are attached and only the booking
     * strip stays visible.
     */
    @Override
    public void onError(Throwable ex, int identify) {

    }

    @Override
    public void onCancelled(int identify) {

    }

    private void parseHolidayRecommendInfo(String data) {
        try {
            // Only errcode 10000 leads to any layout change; any other code leaves mContentRoot
            // untouched. Exceptions thrown while parsing or building views are caught below and
            // printed.
            HolidayHomeRecommendEntity homeRecommendEntity = JsonParserUtil.getSingleBean(data, HolidayHomeRecommendEntity.class);

            if (homeRecommendEntity.getErrcode() == 10000) {

                // Columns are attached in the order the server lists them, for example ids 5 then
                // 3 put the activity grid above the recommend block; ids other than 3 to 6 are
                // skipped. If an id repeats, or a second response arrives, addView throws
                // IllegalStateException because the view already has a parent, and the catch ends
                // processing of the remaining columns and the slogan.
                for (HolidayHomeRecommendEntity.DataBean.ColumnDataListBean bean : homeRecommendEntity.getData().getColumnDataList()
                        ) {
                    switch (bean.getId()) {
                        case "3":
                            parseModuleRecommend(bean);
                            break;
                        case "4":
                            parseModuleLive(bean);
                            break;
                        case "5":
                            parseModuleActivity(bean);
                            break;
                        case "6":
                            parseModuleTour(bean);
                            break;
                    }
                }

                // Appended after the loop, so it comes last and is added even when no column
                // qualified.
                mContentRoot.addView(mViewSlogan);

                // The slogan has just been added, so the count is at least 1. The first child gets
                // a top padding from DensityUtil.dp2px(…, 10), and its left, right and bottom
                // padding are set to 0.
                if (mContentRoot.getChildCount() > 0) {
                    mContentRoot.getChildAt(0).setPadding(0, DensityUtil.dp2px(getActivity(), 10), 0, 0);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseModuleTour(HolidayHomeRecommendEntity.DataBean.ColumnDataListBean bean) {

        // The column is attached only with at least one item; otherwise its view stays detached
        // and mTourMoreUrl keeps its previous value.
        if (bean.getDataList() != null && bean.getDataList().size() > 0) {
            mTourMoreUrl = bean.getMoreUrl();

            mTourBigTitle.setText(bean.getName());
            mTourMore.setText(bean.getMoreName());
            mModuleTourAdapter.setNewData(bean.getDataList());
            mContentRoot.addView(mViewTour);
        }
    }

    private void parseModuleActivity(HolidayHomeRecommendEntity.DataBean.ColumnDataListBean bean) {

        // Same rule as the tour column: no items means no view and no URL update.
        if (bean.getDataList() != null && bean.getDataList().size() > 0) {
            mActivityMoreUrl = bean.getMoreUrl();

            mActivityBigTitle.setText(bean.getName());
            mActivityMore.setText(bean.getMoreName());
            mModuleActivityAdapter.setNewData(bean.getDataList());
            mContentRoot.addView(mViewActivity);
        }
    }

    /**
     * The first item of the live column, stored when parseModuleLive runs and used to fill the
     * live card.
     */
    private HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean mLiveData;

    private void parseModuleLive(HolidayHomeRecommendEntity.DataBean.ColumnDataListBean columnDataListBean) {

        // Only the first item is shown; any further items in the list are ignored.
        if (columnDataListBean.getDataList() != null && columnDataListBean.getDataList().size() > 0) {

            mLiveData = columnDataListBean.getDataList().get(0);
            mLiveMoreUrl = columnDataListBean.getMoreUrl();

            mLiveBigTitle.setText(columnDataListBean.getName());
            mLiveMore.setText(columnDataListBean.getMoreName());
            // Both the placeholder and error images are the default banner, so a failed load looks
            // the same as a load still in progress.
            ImageUtils.loadImageUrl(mLiveData.getPic1(), mLiveImage, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
            mLiveTitle.setText(mLiveData.getTitle());
            mLiveDate.setText(mLiveData.getSubtitle());
            mLiveAnchor.setText(mLiveData.getThirdTitle());
            // The anchor avatar is hidden only when pic3 is null; a non-null URL shows the view
            // and leaves loading to ImageUtils.
            if (mLiveData.getPic3() != null) {
                ImageUtils.loadImageUrl(mLiveData.getPic3(), mLiveAnchorImage, R.mipmap.default_head_image, R.mipmap.default_head_image);
                mLiveAnchorImage.setVisibility(View.VISIBLE);
            } else {
                mLiveAnchorImage.setVisibility(View.GONE);
            }


            // Replaces the fragment-wide listener from initViewLive. At tap time it reads item 0
            // from the captured column and applies the same type-"9" routing as the other modules.
            mLiveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HashMap<String, String> extendParams = new HashMap<>();
                    switch (columnDataListBean.getDataList().get(0).getOneProductType()) {
                        case "9":
                            extendParams.put("cityId", columnDataListBean.getDataList().get(0).getCityId());
                            extendParams.put("cityName", columnDataListBean.getDataList().get(0).getCityName());
                            extendParams.put("isRsRights", "1");
                            break;
                        default:
                            extendParams.put("hasHeader", columnDataListBean.getDataList().get(0).getDisableTip());
                            break;
                    }

                    WebUtils.jumpAll(getActivity(),
                            columnDataListBean.getDataList().get(0).getMiniprogramUserName(),
                            columnDataListBean.getDataList().get(0).getMiniprogramPath(),
                            columnDataListBean.getDataList().get(0).getAppRedirectUrl(),
                            extendParams);
                }
            });

            // Attached only after all fields and the listener are set, so the card never appears
            // half-filled.
            mContentRoot.addView(mViewLive);
        }
    }

    private void parseModuleRecommend(HolidayHomeRecommendEntity.DataBean.ColumnDataListBean bean) {

        // Needs at least three items. Item 0 and items 3 onward become banner pages, and items 1
        // and 2 fill the side cards. For example, five items give banner pages [0, 3, 4], top card
        // 1 and bottom card 2. Exactly three items give a one-page banner, and fewer than three
        // hide the block.
        if (bean.getDataList() != null && bean.getDataList().size() > 2) {
            mRecommendMoreUrl = bean.getMoreUrl();

            mRecommendBigTitle.setText(bean.getName());
            mRecommendMore.setText(bean.getMoreName());

            List<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> bannerData = new ArrayList<>();
            bannerData.add(bean.getDataList().get(0));

            HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean bannerRightTopData;
            HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean bannerRightBottomData;

            bannerRightTopData = bean.getDataList().get(1);
            bannerRightBottomData = bean.getDataList().get(2);

            // Starting at index 3 skips the two side-card items, so the banner order is item 0
            // first and then the rest in server order.
            for (int i = 3; i < bean.getDataList().size(); i++) {
                bannerData.add(bean.getDataList().get(i));
            }

            // parseBanner catches its own exceptions, so a banner failure still lets both side
            // cards be filled and the block be attached.
            parseBanner(bannerData);
            parseBannerRightTop(bannerRightTopData);
            parseBannerRightBottom(bannerRightBottomData);

            mContentRoot.addView(mViewRecommend);
        }
    }

    private void parseBannerRightBottom(HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean bannerRightBottomData) {
        mRecommendProduct2Title.setText(bannerRightBottomData.getTitle());
        mRecommendProduct2SubTitle.setText(bannerRightBottomData.getSubtitle());
        // Side cards load pic2 with the default mall image as placeholder and error image, unlike
        // the banner adapter, which decides its own image.
        ImageUtils.loadImageUrl(bannerRightBottomData.getPic2(), mRecommendProduct2Image, R.mipmap.default_mall, R.mipmap.default_mall);

        // The label shows only the first tag's name and is hidden when the tag list is null or
        // empty.
        List<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean.TagListBean> tagList = bannerRightBottomData.getTagList();
        if (tagList != null &&
                tagList.size() > 0) {
            mRecommendProduct2Label.setText(tagList.get(0).getTagName());
            mRecommendProduct2Label.setVisibility(View.VISIBLE);
        } else {
            mRecommendProduct2Label.setVisibility(View.GONE);
        }

        // Captures this item at setup time, so a tap routes by the item shown even if the banner
        // data changes later.
        mRecommendProduct2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                HashMap<String, String> extendParams = new HashMap<>();
                switch (bannerRightBottomData.getOneProductType()) {
                    case "9":
                        extendParams.put("cityId", bannerRightBottomData.getCityId());
                        extendParams.put("cityName", bannerRightBottomData.getCityName());
                        extendParams.put("isRsRights", "1");
                        break;
                    default:
                        extendParams.put("hasHeader", bannerRightBottomData.getDisableTip());
                        break;
                }

                WebUtils.jumpAll(getActivity(),
                        bannerRightBottomData.getMiniprogramUserName(),
                        bannerRightBottomData.getMiniprogramPath(),
                        bannerRightBottomData.getAppRedirectUrl(),
                        extendParams);
            }
        });
    }

    private void parseBannerRightTop(HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean bannerRightTopData) {
        mRecommendProduct1Title.setText(bannerRightTopData.getTitle());
        mRecommendProduct1SubTitle.setText(bannerRightTopData.getSubtitle());
        // Mirrors parseBannerRightBottom for the upper card: the same image fallback, first-tag
        // label and type-"9" routing, applied to item 1.
        ImageUtils.loadImageUrl(bannerRightTopData.getPic2(), mRecommendProduct1Image, R.mipmap.default_mall, R.mipmap.default_mall);


        List<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean.TagListBean> tagList = bannerRightTopData.getTagList();
        if (tagList != null &&
                tagList.size() > 0) {
            mRecommendProduct1Label.setText(tagList.get(0).getTagName());
            mRecommendProduct1Label.setVisibility(View.VISIBLE);
        } else {
            mRecommendProduct1Label.setVisibility(View.GONE);
        }

        mRecommendProduct1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, String> extendParams = new HashMap<>();
                switch (bannerRightTopData.getOneProductType()) {
                    case "9":
                        extendParams.put("cityId", bannerRightTopData.getCityId());
                        extendParams.put("cityName", bannerRightTopData.getCityName());
                        extendParams.put("isRsRights", "1");
                        break;
                    default:
                        extendParams.put("hasHeader", bannerRightTopData.getDisableTip());
                        break;
                }

                WebUtils.jumpAll(getActivity(),
                        bannerRightTopData.getMiniprogramUserName(),
                        bannerRightTopData.getMiniprogramPath(),
                        bannerRightTopData.getAppRedirectUrl(),
                        extendParams);
            }
        });

    }

    private void parseBanner(List<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> bannerData) {

        try {
            HolidayHomeBottomBannerAdapter holidayHomeBottomBannerAdapter = new HolidayHomeBottomBannerAdapter(bannerData);

            // Ties the banner to this fragment's lifecycle, turns pages every 5000 ms, uses the
            // layout's CircleIndicator and colours the selected dot green.
            mRecommendBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setLoopTime(5000)
                    //设置指示器
                    .setIndicator(mRecommendCircleIndicator, false)
                    .setIndicatorSelectedColor(getResources().getColor(R.color.green));

            mRecommendBanner.setAdapter(holidayHomeBottomBannerAdapter);
            mRecommendBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {

                    HashMap<String, String> extendParams = new HashMap<>();
                    // position indexes the adapter's list built in parseModuleRecommend, so
                    // position 0 is server item 0 and position 1 is server item 3.
                    switch (holidayHomeBottomBannerAdapter.getData(position).getOneProductType()) {
                        case "9":
                            extendParams.put("cityId", holidayHomeBottomBannerAdapter.getData(position).getCityId());
                            extendParams.put("cityName", holidayHomeBottomBannerAdapter.getData(position).getCityName());
                            extendParams.put("isRsRights", "1");
                            break;
                        default:
                            extendParams.put("hasHeader", holidayHomeBottomBannerAdapter.getData(position).getDisableTip());
                            break;
                    }

                    WebUtils.jumpAll(getActivity(),
                            holidayHomeBottomBannerAdapter.getData(position).getMiniprogramUserName(),
                            holidayHomeBottomBannerAdapter.getData(position).getMiniprogramPath(),
                            holidayHomeBottomBannerAdapter.getData(position).getAppRedirectUrl(),
                            extendParams);


                }
            });

            // Auto-play starts only after the adapter and click listener are set.
            mRecommendBanner.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id. The live image has no case here because it gets its own listener
        // in parseModuleLive.
        switch (view.getId()) {
            case R.id.frag_holiday_home_bottom_top_rl_in_out_date:
                selectDate();
                break;
            case R.id.frag_holiday_home_bottom_top_tv_reserve:
                confirmReserve();
                break;
            case R.id.frag_holiday_home_bottom_tv_hotel:
                jumpHotel();
                break;
            case R.id.holiday_home_bottom_activity_more:
                // The column URLs are passed as stored, with no extra parameters.
                WebUtils.jumpUrl(getActivity(), mActivityMoreUrl, null);
                break;
            case R.id.holiday_home_bottom_live_more:
                WebUtils.jumpUrl(getActivity(), mLiveMoreUrl, null);
                break;
            case R.id.holiday_home_bottom_recommend_more:
                WebUtils.jumpUrl(getActivity(), mRecommendMoreUrl, null);
                break;
            case R.id.holiday_home_bottom_tour_more:
                WebUtils.jumpUrl(getActivity(), mTourMoreUrl, null);
                break;


        }
    }

    private void confirmReserve() {
        // Does nothing until event 33 has delivered a hotel entity with data.
        if (mHolidayHomeHotelEntity == null || mHolidayHomeHotelEntity.getData() == null) {
            return;
        }

        String url = mHolidayHomeHotelEntity.getData().getUrl();
        // Dates are appended only to a URL that already has a query string: ".../page?a=1" with
        // start S and end E becomes ".../page?a=1&dateStart=S&dateEnd=E". A URL without "?" is
        // opened unchanged.
        if (url.contains("?")) {
            url += "&dateStart=" + mYYYY_MM_DDStartDate + "&dateEnd=" + mYYYY_MM_DDEndDate;
        }
        WebUtils.jumpUrl(getActivity(), url, null);
    }

    private void jumpHotel() {
        if (mHolidayHomeHotelEntity == null || mHolidayHomeHotelEntity.getData() == null) {
            return;
        }
        // Passes the current range and night count, so the hotel screen starts from what the strip
        // shows.
        Intent intent = new Intent(getActivity(), HotelMainActivity.class);
        intent.putExtra("startDate", mYYYY_MM_DDStartDate);
        intent.putExtra("endDate", mYYYY_MM_DDEndDate);
        intent.putExtra("intervalDay", mIntervalDay);
        // City name and id come from the hotel entity delivered by event 33. The dates and
        // interval come from the same event, or from a later range selection.
        intent.putExtra("cityName", mHolidayHomeHotelEntity.getData().getCity());
        intent.putExtra("cityId", mHolidayHomeHotelEntity.getData().getCityId());
        startActivity(intent);
    }

    @Override
    protected void doBusiness() {
        // Requests the column data with argument "1"; the response is handled by onSuccess.
        DataInterface.getHomeRecommendInfo(this, "1");
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy to end the subscription taken in doInit.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice messageNotice) {

        // Runs on the main thread per the Subscribe annotation. Types 26 and 35 hide the top image
        // and switch to the rounded backgrounds; types 27 and 36 with true restore the image and
        // normal backgrounds. Type 33 loads the hotel and date range.
        switch (messageNotice.getType()) {

            case 26:
                mTopImage.setVisibility(View.GONE);
                // The guard covers the case where columns have not loaded yet. Otherwise the
                // background lands on whichever view is currently first.
                if (mContentRoot.getChildCount() > 0) {
                    mContentRoot.getChildAt(0).setBackgroundResource(R.drawable.home_background);

                }
                mContentRoot.setBackgroundResource(R.drawable.home_radius_background);
                break;
            case 27:
                mTopImage.setVisibility(View.VISIBLE);
                mContentRoot.setBackgroundResource(R.color.mine_background);
                if (mContentRoot.getChildCount() > 0) {
                    mContentRoot.getChildAt(0).setBackgroundResource(R.drawable.home_normal_background);
                }
                break;
            case 33:

                // The event data must be a HolidayHomeHotelEntity, or the cast throws
                // ClassCastException. Params 1 and 2 carry yyyy-MM-dd dates and param 3 the night
                // count.
                mHolidayHomeHotelEntity = (HolidayHomeHotelEntity) messageNotice.getData();

                mYYYY_MM_DDStartDate = messageNotice.getParam1();
                mYYYY_MM_DDEndDate = messageNotice.getParam2();
                mIntervalDay = messageNotice.getParam3();
                parseDateInfo(mYYYY_MM_DDStartDate, mYYYY_MM_DDEndDate);
                mTVHotel.setText(mHolidayHomeHotelEntity.getData().getName());
                break;

            case 36:

                // The data is unboxed as a Boolean; false leaves the current look unchanged.
                if ((boolean) messageNotice.getData()) {
                    mTopImage.setVisibility(View.VISIBLE);
                    mContentRoot.setBackgroundResource(R.color.mine_background);
                    if (mContentRoot.getChildCount() > 0) {
                        mContentRoot.getChildAt(0).setBackgroundResource(R.drawable.home_normal_background);
                    }
                }

                break;
            case 35:

                // Same effect as type 26, with the child background set before the root
                // background.
                mTopImage.setVisibility(View.GONE);
                if (mContentRoot.getChildCount() > 0) {
                    mContentRoot.getChildAt(0).setBackgroundResource(R.drawable.home_background);
                }
                mContentRoot.setBackgroundResource(R.drawable.home_radius_background);
                break;
        }
    }

    private void parseDateInfo(String yyyy_MM_DDStartDate, String yyyy_MM_DDEndDate) {

        try {

            // Both dates are parsed before any text is set, so if either fails the catch leaves
            // both labels unchanged. On success the year is dropped and only month and day are
            // shown.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = simpleDateFormat.parse(yyyy_MM_DDStartDate);
            Date endDate = simpleDateFormat.parse(yyyy_MM_DDEndDate);

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd");
            String inDate = simpleDateFormat1.format(startDate);
            String outDate = simpleDateFormat1.format(endDate);

            mTVInDate.setText(inDate);
            mTVOutDate.setText(outDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is static on the picker and is set again on every resume, so picks reach
        // whichever fragment resumed most recently.
        PeroidSelectedActivity.setOnDateSelectedListener(this);

    }

    /**
     * The picked range: the two dates, their month-day texts and the number of nights.
     */
    @Override
    public void selectedDayRange(String mYYYY_MM_DDStartDate, String mYYYY_MM_DDEndDate, String mMM_DDStartDate, String mMM_DDEndDate, String intervalDay, Calendar beginSelectedCalendar, Calendar endSelectedCalendar) {
        // Overwrites the range from event 33, so later taps on the hotel or reserve use these
        // values. The month-day texts are shown exactly as the picker supplies them, without
        // passing through parseDateInfo.
        this.mYYYY_MM_DDStartDate = mYYYY_MM_DDStartDate;
        this.mYYYY_MM_DDEndDate = mYYYY_MM_DDEndDate;
        this.mIntervalDay = intervalDay;
        mTVInDate.setText(mMM_DDStartDate);
        mTVOutDate.setText(mMM_DDEndDate);
    }

}
