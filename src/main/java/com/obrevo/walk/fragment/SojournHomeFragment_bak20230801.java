/*
 * Builds a scrolling home page from a vertical banner and five sections: destinations, property
 * services, tabbed recommendations, community activities and a slogan. The sections are inflated
 * into one column and filled from HTTP responses, which all come back through onSuccess and are
 * routed by request code to parse methods. Property data arrives as a chain: user info gives an
 * account id, that id fetches the bound houses, and the first house becomes mSelectedProperty and
 * drives the housekeeper and notice requests. Click handlers read mSelectedProperty to add house
 * or community ids to the web pages they open, and the bottom sheet can replace it. EventBus
 * messages re-request or hide the property section, and scrolling fades the title bar in.
 */
package com.obrevo.walk.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gongwen.marqueen.MarqueeView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valravel.updatelibrary.update.BaseDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.EveryoneWatchingMoreActivity;
import com.obrevo.walk.adapter.HomeBannerAdapter;
import com.obrevo.walk.adapter.ModuleCommunityActivityAdapter;
import com.obrevo.walk.adapter.ModuleDestinationAdapter;
import com.obrevo.walk.adapter.ModuleEveryoneWatchingAdapter;
import com.obrevo.walk.adapter.PropertyListAdapter;
import com.obrevo.walk.entity.CheckOwnerEntity;
import com.obrevo.walk.entity.HomeBannerEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.MineMemberInfoEntity;
import com.obrevo.walk.entity.NewsNoticeEntity;
import com.obrevo.walk.entity.PropertyBindHouseEntity;
import com.obrevo.walk.entity.PropertyHouseKeeperEntity;
import com.obrevo.walk.entity.PropertyUserInfoEntity;
import com.obrevo.walk.entity.SojournHomeRecommendEntity;
import com.obrevo.walk.entity.SojournHomeTabEntity;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.factory.NewNoticeMarqueeFactory;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.indicator.CircleIndicator;
import com.obrevo.walk.nozzle.OnAnimatorListener;
import com.obrevo.walk.transformer.MyTransformer;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.CustomRoundRelativeLayout;
import com.obrevo.walk.view.MyScrollView;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is set through the xUtils ContentView annotation, and each ViewInject field is bound
 * to its view id from that layout before doInit runs, because doInit uses those fields at once.
 */
@ContentView(R.layout.fragment_sojourn_home)
public class SojournHomeFragment_bak20230801 extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener {
    @ViewInject(R.id.frag_sojourn_home_root)
    private FrameLayout mFLRoot;
    /**
     * Optional outside observer that gets the raw vertical scroll offset after the title bar alpha
     * is updated; null means nobody is told.
     */
    private OnSojournHomeScrollListener mOnSojournHomeScrollListener;
    /**
     * Column container that every section built in code is appended to, so the order of the
     * addView calls fixes the on-screen order.
     */
    @ViewInject(R.id.frag_sojourn_home_ll_root)
    private LinearLayout mLLContentRoot;
    private LinearLayout mViewDestination;
    private ModuleDestinationAdapter mModuleDestinationAdapter;
    private RecyclerView mRVDestinationList;
    private TextView mTVDestinationBigTitle;
    private TextView mTVDestinationMore;
    /**
     * Target of the destination "more" link, taken from the destination column; it stays null
     * until a column with id "7" and a non-empty list has been parsed.
     */
    private String mDestinationMoreUrl;
    private LinearLayout mViewCommunityActivity;
    private ModuleCommunityActivityAdapter mModuleCommunityActivityAdapter;
    private RecyclerView mRVCommunityActivityList;
    private TextView mTVCommunityActivityBigTitle;
    private LinearLayout mViewProperty;
    private TextView mTVPropertyMore;
    private RelativeLayout mRLPropertyModify;
    private RelativeLayout mRLPropertyReport;
    private RelativeLayout mRLPropertyFee;
    private ImageView mIVPhone;
    private TextView mTVPropertyReserve;
    private CustomRoundRelativeLayout mRLPropertySojourn;
    private CustomRoundRelativeLayout mRLPropertyCommunity;
    private CustomRoundRelativeLayout mRLPropertyTravel;
    private CustomRoundRelativeLayout mRLPropertyJoin;
    private CustomRoundRelativeLayout mRLPropertyTrim;
    private LinearLayout mLLBackDate;
    private RelativeLayout mRLPropertyDeposit;
    private RelativeLayout mRLPropertyAgreement;
    private RelativeLayout mRLPropertyProperty;
    private RelativeLayout mRLPropertyButler;
    private LinearLayout mViewEveryOneWatching;
    private ModuleEveryoneWatchingAdapter mModuleEveryoneWatchingAdapter;
    private RecyclerView mRVEveryOneWatchingList;
    private LinearLayout mViewSlogan;
    private BottomSheetDialog mBottomSheetDialog;
    private PropertyListAdapter mPropertyListAdapter;
    private RecyclerView mRVPropertyList;
    private TextView mTVEveryOneWatchingBigTitle;
    private TextView mTVEveryOneWatchingMore;
    /**
     * Set by parseCheckOwner when the owner check fails and the raw response text contains
     * "50001"; read and cleared by the type 40 event in onReceiveMessage.
     */
    private boolean mIsLoginOverTime;
    @ViewInject(R.id.frag_sojourn_home_banner)
    private Banner mBanner;
    @ViewInject(R.id.frag_sojourn_home_banner_view)
    private View mBannerView;
    @ViewInject(R.id.frag_sojourn_home_banner_indicator)
    private CircleIndicator mCircleIndicator;
    /**
     * Last parsed banner response, kept so bannerJump can map the banner's current page back onto
     * the banner list.
     */
    private HomeBannerEntity mHomeBannerEntity;
    /**
     * Tab titles in the order their columns appeared in the response; tab position i reads the
     * module id of entry i, which is the key into mEveryOneWatching.
     */
    private List<SojournHomeTabEntity> mTitles;
    /**
     * Tab entries handed to mCommonTableLayout; initTabLayout appends one per entry of mTitles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout mCommonTableLayout;
    /**
     * Module id to item list for the tabbed section; LinkedHashMap keeps insertion order, which
     * matches the order of mTitles.
     */
    private LinkedHashMap<String, List<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean>> mEveryOneWatching;
    private String mEveryOneWatchingMoreUrl;
    private PropertyUserInfoEntity mPropertyUserInfoEntity;
    private PropertyBindHouseEntity mPropertyBindHouseEntity;
    /**
     * House that the property entries act on: the first bound house after loading, or the row last
     * picked in the bottom sheet; null until either happens.
     */
    private PropertyBindHouseEntity.DataBean.BindListBean mSelectedProperty;
    /**
     * Read only when the switch-house text is tapped; while true, the property user info chain is
     * requested again before the sheet opens.
     */
    private boolean mIsReloadHouseInfo;
    /**
     * Last housekeeper response, kept for callPhone to read the phone number from.
     */
    private PropertyHouseKeeperEntity mPropertyHouseKeeperEntity;
    private ImageView mIVHeaderImage;
    private TextView mTVInDate;
    private TextView mTVOutDate;
    private TextView mTVInterval;
    private MarqueeView mMarqueeView;
    private LinearLayout mLLNewsNotice;
    private ImageView mIVAllNewNotice;
    /**
     * True when the notice marquee has one item or none, so onStart does not restart flipping for
     * a single line.
     */
    private boolean mNotFling;
    @ViewInject(R.id.frag_sojourn_home_nested_scroll_view)
    private MyScrollView mScrollView;
    @ViewInject(R.id.frag_sojourn_home_title_root)
    private ImageView mTitleTopRoot;
    //投诉和建议两个入口布局，控制是否展示
    private LinearLayout ll_home_sojourn_complaint, ll_home_sojourn_suggest, ll_guanjia;
    //用户想要给同好好评
    private LinearLayout ll_give_a_like;
    /**
     * Text entry that opens the download dialog; parseMineMemberInfo and the type 2 event switch
     * its visibility.
     */
    private TextView tv_dialog_msg_update;
    /**
     * Dialog built again on each showCommitAddHouseDialog call; kept in a field so its button
     * listeners can cancel it.
     */
    private BaseDialog baseDialog;


    @Override
    protected void doInit() {
        initEventBus();
        // These five calls each append one section to mLLContentRoot, so their order is the
        // top-to-bottom order on screen.
        initViewDestination();
        initViewProperty();
        initViewEveryOneWatching();
        initViewCommunityActivity();
        initViewSlogan();
        initBottomSheet();
        initListener();
        initDestinationAdapter();
        initEveryoneWatchingAdapter();
        initCommunityActivityAdapter();
        initCalendar();
        initScrollView();

    }

    private void initEventBus() {
        // Paired with the unregister in onDestroy; without it the Subscribe method never receives
        // MessageNotice events.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化日历时间
     */
    private void initCalendar() {
        // Shows today and the next day as check-in and check-out in the month/day pattern, and a
        // fixed one-night span. add(DATE, 1) rolls month and year over, so a month's last day is
        // followed by the next month's first day.
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.DATE, 1);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String formatStartSend = sf.format(calendarStart.getTime());
        String formatEndSend = sf.format(calendarEnd.getTime());
        SimpleDateFormat sf2 = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        String formatStart = sf2.format(calendarStart.getTime());
        String formatEnd = sf2.format(calendarEnd.getTime());
        mTVInDate.setText(formatStart);
        mTVOutDate.setText(formatEnd);
        mTVInterval.setText("共 1 晚");
    }

    private void initListener() {
        mBannerView.setOnClickListener(this);
    }

    /**
     * 初始化UI
     */
    private void initViewDestination() {
        // Inflated with a null parent and then added to the column, so it takes the column's
        // default layout params instead of the root params in the XML.
        mViewDestination = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sojourn_home_destination_bak20230801, null);
        mTVDestinationBigTitle = mViewDestination.findViewById(R.id.sojourn_home_destination_tv_big_title);
        mTVDestinationMore = mViewDestination.findViewById(R.id.sojourn_home_destination_tv_more);
        mRVDestinationList = mViewDestination.findViewById(R.id.sojourn_home_destination_rv_list);
        mLLContentRoot.addView(mViewDestination);
        mTVDestinationMore.setOnClickListener(this);
    }

    private void initViewProperty() {
        // Looks up every property-service entry and routes its clicks to this fragment's onClick,
        // which tells them apart by view id.
        mViewProperty = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sojourn_home_property, null);
        mTVPropertyMore = mViewProperty.findViewById(R.id.sojourn_home_property_tv_more);
        mRLPropertyModify = mViewProperty.findViewById(R.id.sojourn_home_property_rl_modify);
        mRLPropertyReport = mViewProperty.findViewById(R.id.sojourn_home_property_rl_report);
        mRLPropertyFee = mViewProperty.findViewById(R.id.sojourn_home_property_rl_fee);
        mIVPhone = mViewProperty.findViewById(R.id.sojourn_home_property_iv_phone);
        mTVPropertyReserve = mViewProperty.findViewById(R.id.sojourn_home_property_tv_reserve);
        mRLPropertySojourn = mViewProperty.findViewById(R.id.sojourn_home_property_crrl_sojourn);
        mRLPropertyCommunity = mViewProperty.findViewById(R.id.sojourn_home_property_crrl_community);
        mRLPropertyTravel = mViewProperty.findViewById(R.id.sojourn_home_property_crrl_travel);
        mRLPropertyJoin = mViewProperty.findViewById(R.id.sojourn_home_property_crrl_join);
        mRLPropertyTrim = mViewProperty.findViewById(R.id.sojourn_home_property_crrl_trim);
        mLLBackDate = mViewProperty.findViewById(R.id.sojourn_home_property_ll_back_date);
        // The header image, check-in/out texts and notice marquee live inside the property layout,
        // so anything touching them depends on this method having run.
        mIVHeaderImage = mViewProperty.findViewById(R.id.frag_sojourn_home_iv_header_image);
        mTVInDate = mViewProperty.findViewById(R.id.sojourn_home_property_tv_in_date);
        mTVOutDate = mViewProperty.findViewById(R.id.sojourn_home_property_tv_out_date);
        mTVInterval = mViewProperty.findViewById(R.id.sojourn_home_property_tv_interval);
        mRLPropertyDeposit = mViewProperty.findViewById(R.id.sojourn_home_property_rl_deposit);
        mRLPropertyAgreement = mViewProperty.findViewById(R.id.sojourn_home_property_rl_agreement);
        mRLPropertyProperty = mViewProperty.findViewById(R.id.sojourn_home_property_rl_property);
        mRLPropertyButler = mViewProperty.findViewById(R.id.frag_sojourn_home_rl_butler);
        ll_guanjia = mViewProperty.findViewById(R.id.ll_guanjia);
        mMarqueeView = mViewProperty.findViewById(R.id.sojourn_home_property_marqueeView);
        mIVAllNewNotice = mViewProperty.findViewById(R.id.sojourn_home_property_iv_all_news_notice);
        mLLNewsNotice = mViewProperty.findViewById(R.id.sojourn_home_property_ll_news_notice);
        ll_home_sojourn_complaint = mViewProperty.findViewById(R.id.ll_home_sojourn_complaint);
        ll_home_sojourn_suggest = mViewProperty.findViewById(R.id.ll_home_sojourn_suggest);
        ll_give_a_like = mViewProperty.findViewById(R.id.ll_give_a_like);

        mTVPropertyMore.setOnClickListener(this);
        mRLPropertyModify.setOnClickListener(this);
        mRLPropertyButler.setOnClickListener(this);
        mRLPropertyReport.setOnClickListener(this);
        mRLPropertyFee.setOnClickListener(this);
        mIVPhone.setOnClickListener(this);
        mTVPropertyReserve.setOnClickListener(this);
        mRLPropertySojourn.setOnClickListener(this);
        mRLPropertyCommunity.setOnClickListener(this);
        mRLPropertyTravel.setOnClickListener(this);
        mRLPropertyJoin.setOnClickListener(this);
        mRLPropertyTrim.setOnClickListener(this);
        mRLPropertyDeposit.setOnClickListener(this);
        mLLBackDate.setOnClickListener(this);
        mRLPropertyAgreement.setOnClickListener(this);
        mRLPropertyProperty.setOnClickListener(this);
        mIVAllNewNotice.setOnClickListener(this);
        ll_home_sojourn_complaint.setOnClickListener(this);
        ll_home_sojourn_suggest.setOnClickListener(this);
        ll_give_a_like.setOnClickListener(this);
        // Found and wired after the other entries but before the section is added;
        // parseMineMemberInfo later toggles it, and onResume requests that info again.
        tv_dialog_msg_update = mViewProperty.findViewById(R.id.tv_dialog_msg_update);
        tv_dialog_msg_update.setOnClickListener(this);
        mLLContentRoot.addView(mViewProperty);
    }

    private void initViewEveryOneWatching() {
        // The tab layout and horizontal list live in this section; the tabs are filled only once
        // recommendation data arrives, in initTabLayout.
        mViewEveryOneWatching = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sojourn_home_everyone_watching, null);
        mTVEveryOneWatchingMore = mViewEveryOneWatching.findViewById(R.id.frag_sojourn_home_everyone_watching_tv_more);
        mRVEveryOneWatchingList = mViewEveryOneWatching.findViewById(R.id.frag_sojourn_home_everyone_watching_list);
        mCommonTableLayout = mViewEveryOneWatching.findViewById(R.id.frag_sojourn_home_everyone_watching_tab_layout);
        mLLContentRoot.addView(mViewEveryOneWatching);
        mTVEveryOneWatchingMore.setOnClickListener(this);
    }

    private void initViewCommunityActivity() {
        mViewCommunityActivity = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sojourn_home_activity, null);
        mTVCommunityActivityBigTitle = mViewCommunityActivity.findViewById(R.id.sojourn_home_activity_big_title);
        mRVCommunityActivityList = mViewCommunityActivity.findViewById(R.id.sojourn_home_activity_rv_list);
        mLLContentRoot.addView(mViewCommunityActivity);

    }

    private void initViewSlogan() {
        mViewSlogan = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.home_bottom_solgan, null);
        mLLContentRoot.addView(mViewSlogan);
    }

    private void initTabLayout() {
        // Builds one tab per title with no icons, in the same order as mTitles, so a tab's
        // position indexes mTitles directly.
        for (int index = 0; index < mTitles.size(); index++) {
            TabEntity tabEntity = new TabEntity(mTitles.get(index).getTitle(), 0, 0);
            mTabEntities.add(tabEntity);
        }
        mCommonTableLayout.setTabData(mTabEntities);
        // Tab 0 is selected to match parseModuleEveryOneWatching, which loads the first module's
        // list right after this call.
        mCommonTableLayout.setCurrentTab(0);
        mCommonTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Looks up the selected tab's module id in mEveryOneWatching and replaces the
                // horizontal list with that module's items. For example, tabs built from columns
                // "8" and "10" show column "10"'s items at position 1.
                mModuleEveryoneWatchingAdapter.setNewData(mEveryOneWatching.get(mTitles.get(position).getModuleId()));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Parses the banner response and, only when errcode equals 10000, builds the adapter from the
     * banner list and starts the carousel. Any parse or null failure is caught and printed, so the
     * banner stays unconfigured.
     */
    private void parseBanner(String result) {
        try {
            if (result != null) {
                mHomeBannerEntity = JsonParserUtil.getSingleBean(result, HomeBannerEntity.class);
                if (mHomeBannerEntity.getErrcode() == 10000) {
                    HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(mHomeBannerEntity.getData().getBannerList());
                    // The observer hands the carousel to this fragment's lifecycle. Pages flip
                    // vertically every 4500 ms, and the indicator is passed with false so the
                    // separately placed mCircleIndicator is used instead of one attached inside
                    // the banner.
                    mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                            .setLoopTime(4500)
                            .setOrientation(Banner.VERTICAL)
                            .setIndicator(mCircleIndicator, false)
                            .setPageTransformer(new MyTransformer());
                    mBanner.setAdapter(homeBannerAdapter);
                    mBanner.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initScrollView(){
        // Only the vertical offset is used; horizontal offsets and touch state are ignored.
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void scroll(int l, int t, int oldl, int oldt) {
                processScroll(t);
            }

            @Override
            public void onTouch(boolean isTouch) {

            }
        });
    }
    /**
     * Maps the scroll offset to a white title bar alpha that reaches full opacity after 400 dp of
     * scrolling. On a 3x-density screen f is 1200 px, so t = 600 gives 127.5, which truncates to
     * alpha 127. Anything under 55 snaps to transparent, so t = 200 (42.5) shows no background,
     * and t of 1200 or more is clamped to 255.
     */
    private void processScroll(int t) {
        float f = DensityUtil.dip2px(400);
        float alpha = t * 1.0f / f * 255;
        int value = (int) alpha;
        if (value >= 255) {
            value = 255;
            mTitleTopRoot.setBackgroundColor(Color.argb(value, 255, 255, 255));
        } else {
            if (value < 55) {
                value = 0;
            }
            mTitleTopRoot.setBackgroundColor(Color.argb(value, 255, 255, 255));
        }

        // The listener gets the unmodified offset after the bar colour is set, so observers can
        // follow the same scroll position.
        if (mOnSojournHomeScrollListener != null) {
            mOnSojournHomeScrollListener.scroll(t);
        }
    }

    /**
     * Appends the selected house id as an extra query parameter, which assumes the URL already has
     * a query part. A URL ending in "?comeFrom=app" with house id 42 becomes
     * "?comeFrom=app&houseId=42". With no selection the URL is returned unchanged, so the page
     * opens without a house.
     */
    private String processPropertyUrl(String url) {
        if (mSelectedProperty != null) {
            return url + "&houseId=" + mSelectedProperty.getHouseId();
        }
        return url;
    }

    /**
     * 适配社区活动
     */
    private void initCommunityActivityAdapter() {
        // Starts with an empty list; parseModuleActivity replaces it with column "169"'s items.
        mModuleCommunityActivityAdapter = new ModuleCommunityActivityAdapter(R.layout.item_sojourn_home_community_activity, new ArrayList<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRVCommunityActivityList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is switched off so the list scrolls together with the outer scroll view
        // instead of on its own.
        mRVCommunityActivityList.setNestedScrollingEnabled(false);
        mRVCommunityActivityList.setAdapter(mModuleCommunityActivityAdapter);
        mModuleCommunityActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Product type "9" passes the item's city id and name plus isRsRights=1 to the
                // jump; every other type passes only hasHeader, taken from getDisableTip.
                // WebUtils.jumpAll then gets the mini program name, its path and an app redirect
                // URL, and picks among them itself.
                HashMap<String, String> extraParams = new HashMap<>();
                switch (mModuleCommunityActivityAdapter.getData().get(position).getOneProductType()){
                    case "9":
                        extraParams.put("cityId", mModuleCommunityActivityAdapter.getData().get(position).getCityId());
                        extraParams.put("cityName", mModuleCommunityActivityAdapter.getData().get(position).getCityName());
                        extraParams.put("isRsRights", "1");
                        break;
                    default:
                        extraParams.put("hasHeader", mModuleCommunityActivityAdapter.getData().get(position).getDisableTip());
                        break;
                }
                WebUtils.jumpAll(getActivity(), mModuleCommunityActivityAdapter.getData().get(position).getMiniprogramUserName(), mModuleCommunityActivityAdapter.getData().get(position).getMiniprogramPath(), mModuleCommunityActivityAdapter.getData().get(position).getAppRedirectUrl(),extraParams);
            }
        });
    }

    /**
     * 适配大家都在看
     */
    private void initEveryoneWatchingAdapter() {
        // Horizontal list for the tabbed section; its data is swapped whenever a tab is selected.
        mModuleEveryoneWatchingAdapter = new ModuleEveryoneWatchingAdapter(R.layout.item_sojourn_home_everyone_watching, new ArrayList<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRVEveryOneWatchingList.setLayoutManager(linearLayoutManager);
        mRVEveryOneWatchingList.setNestedScrollingEnabled(false);
        mRVEveryOneWatchingList.setAdapter(mModuleEveryoneWatchingAdapter);
        mModuleEveryoneWatchingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same extra-parameter rules as the community list: type "9" sends city id, city
                // name and isRsRights, and other types send hasHeader.
                HashMap<String, String> extraParams = new HashMap<>();
                switch (mModuleEveryoneWatchingAdapter.getData().get(position).getOneProductType()){
                    case "9":
                        extraParams.put("cityId", mModuleEveryoneWatchingAdapter.getData().get(position).getCityId());
                        extraParams.put("cityName", mModuleEveryoneWatchingAdapter.getData().get(position).getCityName());
                        extraParams.put("isRsRights", "1");
                        break;
                    default:
                        extraParams.put("hasHeader", mModuleEveryoneWatchingAdapter.getData().get(position).getDisableTip());
                        break;
                }
                WebUtils.jumpAll(getActivity(), mModuleEveryoneWatchingAdapter.getData().get(position).getMiniprogramUserName(), mModuleEveryoneWatchingAdapter.getData().get(position).getMiniprogramPath(), mModuleEveryoneWatchingAdapter.getData().get(position).getAppRedirectUrl(),extraParams);
            }
        });
    }

    /**
     * 适配目的地列表
     */
    private void initDestinationAdapter() {
        // Three-column grid. Together with the nine-item cap in parseModuleDestination this gives
        // at most three rows, the first of them made of items left at their default type.
        mModuleDestinationAdapter = new ModuleDestinationAdapter(new ArrayList<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRVDestinationList.setLayoutManager(gridLayoutManager);
        mRVDestinationList.setNestedScrollingEnabled(false);
        mRVDestinationList.setAdapter(mModuleDestinationAdapter);
        mModuleDestinationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Unlike the other two lists, type "9" here fills cityId and cityName from the
                    // product id and product name. The handler is wrapped in a try, so a bad
                    // position or null type only prints a stack trace.
                    SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean bean = (SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean) mModuleDestinationAdapter.getItem(position);
                    HashMap<String, String> extraParams = new HashMap<>();
                    switch (bean.getOneProductType()){
                        case "9":
                            extraParams.put("cityId", bean.getOneProductId());
                            extraParams.put("cityName", bean.getOneProductName());
                            extraParams.put("isRsRights", "1");
                            break;
                        default:
                            extraParams.put("hasHeader", bean.getDisableTip());
                            break;
                    }
                    WebUtils.jumpAll(getActivity(), bean.getMiniprogramUserName(), bean.getMiniprogramPath(), bean.getAppRedirectUrl(),extraParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void doBusiness() {
        // Banner, recommendations and member info are always requested. The owner check and the
        // property chain start only for a logged-in user, so logged-out users never fill
        // mSelectedProperty.
        DataInterface.getSojournHomeBanner(this, "2");
        DataInterface.getHomeRecommendInfo(this,"2");
        DataInterface.getMineMemberInfo(this);
        if (SPUtil.isLogin(getActivity())) {
            DataInterface.checkIsOwner(this);
            DataInterface.getPropertyUserCommunityInfo(this);
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Each request code maps to one parser; codes not listed here are ignored, and onError and
        // onCancelled do nothing, so a failed request leaves its section as it was.
        switch (requestCode) {
            case 210:
                parseBanner(result);
                break;
            case 209:
                parseSojournRecommendInfo(result);
                break;
            case 177:
                parseCheckOwner(result);
                break;
            case 216:
                parsePropertyUserInfo(result);
                break;
            case 217:
                parsePropertyBindHouseInfo(result);
                break;
            case 225:
                parseMineMemberInfo(result);
                break;
        }
    }

    /**
     * Shows the update entry only when errcode equals 10000 and the member id equals 6. Any other
     * id leaves its visibility as it was, any other errcode hides it, and parse failures are
     * swallowed.
     */
    private void parseMineMemberInfo(String result) {
        try {
            MineMemberInfoEntity mineMemberInfoEntity = JsonParserUtil.getSingleBean(result, MineMemberInfoEntity.class);
            if (mineMemberInfoEntity.getErrcode() == 10000) {
                int id = mineMemberInfoEntity.getData().getMemberInfo().getId();
                if (id == 6) {
                    tv_dialog_msg_update.setVisibility(View.VISIBLE);
                }
            } else {
                tv_dialog_msg_update.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析社区资讯
     */
    private void parseNewsNotice(String result) {
        // Fills the notice marquee when code equals 0 and the list is not empty, and hides the
        // notice row otherwise. Flipping is stopped before the factory is swapped, then restarted
        // only when there are two or more notices, with mNotFling recording the result for
        // onStart.
        try {
            NewsNoticeEntity newsNoticeEntity = JsonParserUtil.getSingleBean(result, NewsNoticeEntity.class);
            if (newsNoticeEntity.getCode() == 0) {
                if (newsNoticeEntity.getData().size() > 0) {
                    mMarqueeView.stopFlipping();
                    NewNoticeMarqueeFactory marqueeFactory = new NewNoticeMarqueeFactory(getContext());
                    marqueeFactory.setData(newsNoticeEntity.getData());
                    mMarqueeView.setMarqueeFactory(marqueeFactory);
                    if (newsNoticeEntity.getData().size() > 1) {
                        mMarqueeView.startFlipping();
                        mNotFling = false;
                    } else {
                        mNotFling = true;
                    }
                    // The click reads the notice at the clicked position from the entity captured
                    // here, so it stays tied to this response even if a later one replaces the
                    // factory.
                    mMarqueeView.setOnItemClickListener((itemView, data, position) -> WebUtils.jumpUrl(getActivity(), newsNoticeEntity.getData().get(position).getUrl(), null));
                    mLLNewsNotice.setVisibility(View.VISIBLE);
                } else {
                    mLLNewsNotice.setVisibility(View.GONE);
                }
            } else {
                mLLNewsNotice.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-10000 errcode is checked further. A raw response containing the text "50001"
     * anywhere sets mIsLoginOverTime, which the type 40 event then acts on; a 10000 response never
     * clears it here.
     */
    private void parseCheckOwner(String result) {
        try {
            CheckOwnerEntity checkOwnerEntity = JsonParserUtil.getSingleBean(result, CheckOwnerEntity.class);
            if (checkOwnerEntity.getErrcode() != 10000) {
                if (result != null) {
                    if (result.contains(String.valueOf(50001))) {
                        mIsLoginOverTime = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the housekeeper response for callPhone. When code equals 0, the butler row and its
     * container are shown only if data and a master id are present, and the header image falls
     * back to the default guard icon. Other codes leave visibility unchanged.
     */
    private void parsePropertyHouseKeeperInfo(String result) {
        try {
            mPropertyHouseKeeperEntity = JsonParserUtil.getSingleBean(result, PropertyHouseKeeperEntity.class);
            if (mPropertyHouseKeeperEntity.getCode() == 0) {
                if (mPropertyHouseKeeperEntity.getData() != null && mPropertyHouseKeeperEntity.getData().getMasterId() != null) {
                    ImageUtils.loadImageUrl(mPropertyHouseKeeperEntity.getData().getHeadImg(), mIVHeaderImage, R.mipmap.icon_guard_default, R.mipmap.icon_guard_default);
                    mRLPropertyButler.setVisibility(View.VISIBLE);
                    ll_guanjia.setVisibility(View.VISIBLE);
                } else {
                    mRLPropertyButler.setVisibility(View.GONE);
                    ll_guanjia.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHouseKeeper() {
        // Grows the butler row from zero to full height over 300 ms and makes it visible as the
        // animation starts, so it never shows at full size first.
        ObjectAnimator oa = ObjectAnimator.ofFloat(mRLPropertyButler, "scaleY", 0f, 1f);
        oa.setDuration(300);
        oa.setInterpolator(new AccelerateInterpolator());
        oa.start();
        oa.addListener(new OnAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mRLPropertyButler.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideHouseKeeper() {
        // Shrinks the butler row to zero height over 300 ms and sets it to GONE only at the end,
        // so the layout collapses after the shrink is finished.
        ObjectAnimator oa = ObjectAnimator.ofFloat(mRLPropertyButler, "scaleY", 1f, 0f);
        oa.setDuration(300);
        oa.setInterpolator(new AccelerateInterpolator());
        oa.start();
        oa.addListener(new OnAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRLPropertyButler.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When code equals 0, selects the first bound house: it sets the title to "community
     * block-unit-room", marks that house selected, stores it in mSelectedProperty and loads the
     * whole list into the bottom sheet. It then requests housekeeper and notice data for it. With
     * an empty bind list, get(0) throws and the catch leaves every view and mSelectedProperty as
     * they were.
     */
    private void parsePropertyBindHouseInfo(String result) {
        try {
            mPropertyBindHouseEntity = JsonParserUtil.getSingleBean(result, PropertyBindHouseEntity.class);
            if (mPropertyBindHouseEntity.getCode() == 0) {
                mTVPropertyMore.setText(mPropertyBindHouseEntity.getData().getBindList().get(0).getCommunityName() + "  " + mPropertyBindHouseEntity.getData().getBindList().get(0).getBlock() + "-" + mPropertyBindHouseEntity.getData().getBindList().get(0).getUnit() + "-" + mPropertyBindHouseEntity.getData().getBindList().get(0).getRoom());
                mPropertyBindHouseEntity.getData().getBindList().get(0).setSelected(true);
                mSelectedProperty = mPropertyBindHouseEntity.getData().getBindList().get(0);
                mPropertyListAdapter.setNewData(mPropertyBindHouseEntity.getData().getBindList());
                mPropertyListAdapter.notifyDataSetChanged();
                // Both follow-up requests are keyed by the house picked above: the housekeeper
                // request by its house id, the notices by its community id.
                DataInterface.getPropertyHouseKeeperInfo(this, mPropertyBindHouseEntity.getData().getBindList().get(0).getHouseId());
                DataInterface.getCommunityNewsNotice(this, mPropertyBindHouseEntity.getData().getBindList().get(0).getCommunityId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step of the property chain: a code of 0 gives the account id used to fetch bound
     * houses, and any other code ends the chain with no property data.
     */
    private void parsePropertyUserInfo(String result) {
        try {
            mPropertyUserInfoEntity = JsonParserUtil.getSingleBean(result, PropertyUserInfoEntity.class);
            if (mPropertyUserInfoEntity.getCode() == 0) {
                DataInterface.getPropertyBindHouseInfo(this, mPropertyUserInfoEntity.getData().getAccountId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseSojournRecommendInfo(String result) {
        try {
            // Sorts the response columns by id. Column "7" fills the destination grid, "8", "9"
            // and "10" each become a tab when their list is not empty, and "169" fills the
            // activity list; other ids are skipped. With "8" holding 3 items, "9" empty and "10"
            // holding 2, two tabs are built, keyed "8" and "10".
            SojournHomeRecommendEntity sojournHomeRecommendEntity = JsonParserUtil.getSingleBean(result, SojournHomeRecommendEntity.class);
            if (sojournHomeRecommendEntity.getErrcode() == 10000) {
                if (mTitles == null) {
                    mTitles = new ArrayList<>();
                }
                if (mEveryOneWatching == null) {
                    mEveryOneWatching = new LinkedHashMap<>();
                }
                for (SojournHomeRecommendEntity.DataBean.ColumnDataListBean columnDataListBean : sojournHomeRecommendEntity.getData().getColumnDataList()) {
                    switch (columnDataListBean.getId()) {
                        case "7":
                            parseModuleDestination(columnDataListBean);
                            break;
                        case "8":
                        case "9":
                        case "10":
                            if (columnDataListBean.getDataList() != null && columnDataListBean.getDataList().size() > 0) {
                                mTitles.add(new SojournHomeTabEntity(columnDataListBean.getName(), columnDataListBean.getId()));
                                mEveryOneWatching.put(columnDataListBean.getId(), columnDataListBean.getDataList());
                            }
                            break;
                        case "169":
                            parseModuleActivity(columnDataListBean);
                            break;
                        default:
                            break;
                    }
                }
                // Runs after the loop so the tab layout is built once, from every collected tab.
                parseModuleEveryOneWatching();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseModuleEveryOneWatching() {
        // Builds the tabs and shows the first tab's list when at least one module was collected;
        // otherwise the whole section is hidden. mTitles and mEveryOneWatching are filled
        // together, so mTitles.get(0) exists whenever the map is not empty.
        if (mEveryOneWatching != null && mEveryOneWatching.size() > 0) {
            initTabLayout();
            mModuleEveryoneWatchingAdapter.setNewData(mEveryOneWatching.get(mTitles.get(0).getModuleId()));
            mModuleEveryoneWatchingAdapter.notifyDataSetChanged();
            mViewEveryOneWatching.setVisibility(View.VISIBLE);
        } else {
            mViewEveryOneWatching.setVisibility(View.GONE);
        }
    }

    private void parseModuleDestination(SojournHomeRecommendEntity.DataBean.ColumnDataListBean bean) {
        // Shows at most nine destinations and marks every item from index 3 on as type 2. With 12
        // items, items 3 to 11 get type 2 and items 0 to 8 are added. With 5 items, all 5 are
        // added and items 3 and 4 get type 2. An empty list hides the section.
        if (bean != null && bean.getDataList().size() > 0) {
            int showDestinationCount = 9;
            if (bean.getDataList().size() < 9) {
                showDestinationCount = bean.getDataList().size();
            }
            if (bean.getDataList().size() >= 3) {
                for (int index = 3; index < bean.getDataList().size(); index++) {
                    bean.getDataList().get(index).setType(2);
                }
            }
            for (int i = 0; i < showDestinationCount; i++) {
                // addData appends, so items go after anything the adapter already holds.
                mModuleDestinationAdapter.addData(bean.getDataList().get(i));
            }
            mModuleDestinationAdapter.notifyDataSetChanged();
            mDestinationMoreUrl = bean.getMoreUrl();
            mTVDestinationBigTitle.setText(bean.getName());
            mViewDestination.setVisibility(View.VISIBLE);
        } else {
            mViewDestination.setVisibility(View.GONE);
        }
    }

    private void parseModuleActivity(SojournHomeRecommendEntity.DataBean.ColumnDataListBean bean) {
        // Replaces the activity list and title when the column has items, and hides the section
        // otherwise.
        if (bean != null && bean.getDataList().size() > 0) {
            mModuleCommunityActivityAdapter.setNewData(bean.getDataList());
            mModuleCommunityActivityAdapter.notifyDataSetChanged();
            mTVCommunityActivityBigTitle.setText(bean.getName());
            mViewCommunityActivity.setVisibility(View.VISIBLE);
        } else {
            mViewCommunityActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Set by the host to follow scroll offsets; passing null stops the callbacks.
     */
    public void setOnSojournHomeScrollListener(OnSojournHomeScrollListener onSojournHomeScrollListener) {
        mOnSojournHomeScrollListener = onSojournHomeScrollListener;
    }

    public interface OnSojournHomeScrollListener {
        void scroll(int t);
    }

    private void initBottomSheet() {
        // The sheet lists bound houses with a footer and a cancel text. Its adapter starts empty
        // and is filled by parsePropertyBindHouseInfo.
        mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.TestDialog);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.property_bottom_sheet_layout, null);
        mRVPropertyList = rootView.findViewById(R.id.property_bottom_sheet_layout_rv_list);
        TextView tvCancel = rootView.findViewById(R.id.property_bottom_sheet_layout_tv_cancel);
        tvCancel.setOnClickListener(this);
        mPropertyListAdapter = new PropertyListAdapter(R.layout.item_propery_list_layout, new ArrayList<PropertyBindHouseEntity.DataBean.BindListBean>());
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.property_footer, null);
        mPropertyListAdapter.addFooterView(footerView);
        mRVPropertyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRVPropertyList.setAdapter(mPropertyListAdapter);
        mPropertyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one row selected: every row is cleared, then the tapped one is
                // marked. The title, housekeeper and notice requests and mSelectedProperty all
                // move to that house before the sheet closes.
                for (int index = 0; index < mPropertyListAdapter.getData().size(); index++) {
                    mPropertyListAdapter.getData().get(index).setSelected(false);
                }
                mPropertyListAdapter.getData().get(position).setSelected(true);
                mPropertyListAdapter.notifyDataSetChanged();
                mTVPropertyMore.setText(mPropertyListAdapter.getData().get(position).getCommunityName() + "  " + mPropertyListAdapter.getData().get(position).getBlock() + "-" + mPropertyListAdapter.getData().get(position).getUnit() + "-" + mPropertyListAdapter.getData().get(position).getRoom());
                DataInterface.getPropertyHouseKeeperInfo(SojournHomeFragment_bak20230801.this, mPropertyListAdapter.getData().get(position).getHouseId());
                DataInterface.getCommunityNewsNotice(SojournHomeFragment_bak20230801.this, mPropertyListAdapter.getData().get(position).getCommunityId());
                mSelectedProperty = mPropertyListAdapter.getData().get(position);
                mBottomSheetDialog.cancel();
            }
        });
        mBottomSheetDialog.setContentView(rootView);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered view by id. Most entries open a web page, and the ones
        // passed through processPropertyUrl add the selected house id when there is one.
        switch (v.getId()) {
            case R.id.sojourn_home_property_tv_reserve:
                WebUtils.jumpUrl(getActivity(), processPropertyUrl("https://property-h5.example/#/sxServe/sxServeIndex?comeFrom=app"), null);
                break;
            // This case and the two community-id jumps below read mSelectedProperty directly, so
            // they do nothing until a bound house has been loaded or picked. processPropertyUrl
            // instead proceeds without a selection.
            case R.id.sojourn_home_property_crrl_sojourn://生活类目服务
                if (mSelectedProperty != null) {
                    WebUtils.jumpUrl(getActivity(), "https://newapp.example/newapp/community-recommend?comeFrom=app&type=2&communityId=" + mSelectedProperty.getCommunityId(), null);
                }
                break;
            case R.id.sojourn_home_property_crrl_community://社区类目服务
                if (mSelectedProperty != null) {
                    WebUtils.jumpUrl(getActivity(), "https://newapp.example/newapp/community-recommend?comeFrom=app&type=1&communityId=" + mSelectedProperty.getCommunityId(), null);
                }
                break;
            case R.id.sojourn_home_property_crrl_travel:
                WebUtils.jumpUrl(getActivity(), "https://template.example/sx-template/#/easy-travel?comeFrom=app", null);
                break;
            case R.id.sojourn_home_property_crrl_join:
                WebUtils.jumpUrl(getActivity(), processPropertyUrl("https://template.example/sx-template/#/join-team?comeFrom=app"), null);
                break;
            case R.id.sojourn_home_property_crrl_trim:
                WebUtils.jumpUrl(getActivity(), processPropertyUrl("https://template.example/sx-template/#/renovation?comeFrom=app"), null);
                break;
            case R.id.sojourn_home_property_ll_back_date:
                WebUtils.jumpUrl(getActivity(), processPropertyUrl("https://property-h5.example/#/sxServe/sxServeIndex?comeFrom=app"), null);
                break;
            case R.id.sojourn_home_property_rl_fee://缴费
                WebUtils.jumpUrl(getActivity(), processPropertyUrl("https://property-h5.example/#/lifePayment/list?comeFrom=app"), null);
                break;
            case R.id.sojourn_home_property_rl_agreement://合同协议
                WebUtils.jumpUrl(getActivity(), "https://template.example/sx-template/#/contract-list?comeFrom=app", null);
                break;
            case R.id.sojourn_home_property_rl_deposit://佣金押金
                WebUtils.jumpUrl(getActivity(), "https://template.example/sx-template/#/my-profit?comeFrom=app", null);
                break;
            case R.id.sojourn_home_property_rl_property:
                WebUtils.jumpUrl(getActivity(), DataInterface.PROPERTY_ASSET, null);
                break;
            // Cancel is wired in initBottomSheet, so it reaches this same dispatcher.
            case R.id.property_bottom_sheet_layout_tv_cancel:
                hideBottomSheetDialog();
                break;
            case R.id.frag_sojourn_home_banner_view:
                bannerJump();
                break;
            case R.id.sojourn_home_property_iv_phone://拨打电话
                callPhone();
                break;
            // The butler row and the phone icon both dial the housekeeper stored by
            // parsePropertyHouseKeeperInfo.
            case R.id.frag_sojourn_home_rl_butler://管家
                callPhone();
                break;
            case R.id.sojourn_home_property_tv_more://切换房源
                // The sheet opens either way; the property chain is refetched first only while
                // mIsReloadHouseInfo is true, and the sheet shows whatever list it currently
                // holds.
                if (mIsReloadHouseInfo) {
                    DataInterface.getPropertyUserCommunityInfo(this);
                }
                mBottomSheetDialog.show();
                break;
            case R.id.frag_sojourn_home_everyone_watching_tv_more:
                jumpEveryOneWatching();
                break;
            case R.id.sojourn_home_property_iv_all_news_notice://全部公告
                if (mSelectedProperty != null) {
                    WebUtils.jumpUrl(getActivity(), "https://property-h5.example/#/noticeList?comeFrom=app&communityId=" + mSelectedProperty.getCommunityId(), null);
                }
                break;
            case R.id.sojourn_home_property_rl_modify:// 报小区公共设施&报门户报修
                WebUtils.jumpUrl(getActivity(), processPropertyUrl("https://property-h5.example/#/onlineHouseKeeper/doorToRepair?comeFrom=app"), null);
                break;
            case R.id.sojourn_home_property_rl_report:// 报小区公共设施&报门户报修
                WebUtils.jumpUrl(getActivity(), processPropertyUrl("https://property-h5.example/#/onlineHouseKeeper/publicAreaRepair?comeFrom=app"), null);
                break;
            case R.id.ll_home_sojourn_complaint:// 投诉
                WebUtils.jumpUrl(getActivity(), processPropertyUrl("https://property-h5.example/#/feedback?comeFrom=app&type=3"), null);
                break;
            case R.id.ll_home_sojourn_suggest://建议
                WebUtils.jumpUrl(getActivity(), processPropertyUrl("https://property-h5.example/#/feedback?comeFrom=app&type=8"), null);
                break;
            case R.id.ll_give_a_like:
                //跳转到反馈页面
                WebUtils.jumpUrl(getActivity(), processPropertyUrl("https://property-h5.example/#/feedback?comeFrom=app&type=7"), null);
                break;
            case R.id.tv_dialog_msg_update:
                showCommitAddHouseDialog();//调用去下载app的弹窗
                break;
            case R.id.sojourn_home_destination_tv_more:
                // Uses the URL from the destination column, which is null if that column never
                // arrived.
                WebUtils.jumpUrl(getActivity(), mDestinationMoreUrl, null);
                break;
            default:
                break;

        }
    }

    /**
     * The banner's current item is offset by one from the list index, so item 1 reads banner entry
     * 0. Entries with a mini program name open the mini program with the entry's src; all others
     * open src as a web page, passing hasHeader. Nothing happens until a banner response with
     * errcode 10000 has been parsed.
     */
    private void bannerJump() {
        if (mHomeBannerEntity != null && mHomeBannerEntity.getErrcode() == 10000) {
            int position = mBanner.getCurrentItem() - 1;
            if (mHomeBannerEntity.getData().getBannerList().get(position).getMiniprogramUserName() != null) {
                WebUtils.openMiniProgram(getActivity(), mHomeBannerEntity.getData().getBannerList().get(position).getMiniprogramUserName(), mHomeBannerEntity.getData().getBannerList().get(position).getSrc());
            } else {
                HashMap<String, String> extraParams = new HashMap<>();
                extraParams.put("hasHeader", mHomeBannerEntity.getData().getBannerList().get(position).getHasHeader());
                WebUtils.jumpUrl(getActivity(), mHomeBannerEntity.getData().getBannerList().get(position).getSrc(), extraParams);
            }
        }
    }

    private void hideBottomSheetDialog() {
        // hide dismisses the sheet from the screen and cancel also fires its cancel path; both are
        // skipped if the sheet was never built.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.hide();
            mBottomSheetDialog.cancel();
        }
    }

    /**
     * Posts the tab titles as a sticky message of type 32 before starting the activity, so the
     * activity still gets them when it registers after this post.
     */
    private void jumpEveryOneWatching() {
        MessageNotice messageNotice = new MessageNotice(32);
        messageNotice.setData(mTitles);
        EventBus.getDefault().postSticky(messageNotice);
        startActivity(new Intent(getActivity(), EveryoneWatchingMoreActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice notice) {
        switch (notice.getType()) {
            case 2:
                SPUtil.saveShowDownloadMiFanApp(getActivity(), false);
                mViewProperty.setVisibility(View.GONE);
                tv_dialog_msg_update.setVisibility(View.GONE);
                break;
            case 40:
                // Logs out only while the expiry flag is set and the user is still logged in, and
                // only when isClickAllowed() returns true. The flag is cleared either way, so
                // one expiry leads to at most one logout attempt.
                if (mIsLoginOverTime && SPUtil.isLogin(getActivity())) {
                    if (isClickAllowed()) {
                        LogOutUtil.logOut(getActivity());
                    }
                    mIsLoginOverTime = false;
                }
                break;
            case 0:
                DataInterface.checkIsOwner(this);
                DataInterface.getPropertyUserCommunityInfo(this);
                mViewProperty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the dialer filled with the housekeeper's trimmed number; ACTION_DIAL does not place
     * the call. It does nothing without a stored response or when the number is empty or fails
     * isGlobalPhoneNumber.
     */
    private void callPhone() {
        if (mPropertyHouseKeeperEntity != null) {
            String phone = mPropertyHouseKeeperEntity.getData().getPhone();
            if (!TextUtils.isEmpty(phone) && PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone.trim());
                intent.setData(data);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in initEventBus so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts flipping only when the last notice list had more than one item; mNotFling
        // starts false, so before any notices load flipping is started on an empty marquee.
        if (!mNotFling && mMarqueeView != null) {
            mMarqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops flipping whenever the fragment is no longer visible; onStart starts it again.
        if (mMarqueeView != null) {
            mMarqueeView.stopFlipping();
        }
    }

    /**
     * 提示去下载app的弹窗
     */
    private void showCommitAddHouseDialog() {
        try {
            // Builds a fresh dialog each time. Cancel only closes it, while confirm opens the
            // download page with a VIEW intent and then closes it. Any failure while building it
            // is caught, so no dialog appears.
            baseDialog = new BaseDialog(getActivity(), R.style.HomeAlertDialog, R.layout.dialog_commit_update_house);
            TextView cancle = baseDialog.findViewById(R.id.tv_cancle);
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });
            TextView confirm = baseDialog.findViewById(R.id.tv_ok);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://app-download.example/download/?from=wxcd");
                    intent.setData(content_url);
                    startActivity(intent);
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Member info is requested again on every resume, so the update entry follows the latest
        // member id; the first resume repeats the request already made in doBusiness.
        DataInterface.getMineMemberInfo(this);
    }
}
