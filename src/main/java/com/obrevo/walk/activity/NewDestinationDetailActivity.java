/*
 * Shows the detail page of one destination city: a banner, hotel lists with their room types, a
 * map and key-to-see entry, and three switchable local-experience fragments. doInit reads the
 * intent extras and wires the views, then doBusiness sends the first requests. Every response
 * returns through onSuccess, keyed by request code, and is routed to a parse method. Responses
 * chain further requests: the map result triggers the key-to-see request, the member-discount
 * result triggers both hotel lists, and snapping to a hotel card triggers its room-type list.
 * Fields written by one parser, such as mStrMapUrl, mDiscount and the cached hotel entities, are
 * read by later parsers and click handlers, so the order of responses shapes what is shown.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.DestinationBannerAdapter;
import com.obrevo.walk.adapter.NewDestinationHotelListAdapter;
import com.obrevo.walk.adapter.NewDestinationHotelTypeListAdapter;
import com.obrevo.walk.entity.DestinationDetailBannerEntity;
import com.obrevo.walk.entity.KeyToSeeEntity;
import com.obrevo.walk.entity.MapInfoEntity;
import com.obrevo.walk.entity.MemberAndDiscountEntity;
import com.obrevo.walk.entity.NewDestinationHotelListEntity;
import com.obrevo.walk.entity.NewDestinationHotelTypeListEntity;
import com.obrevo.walk.fragment.DestinationMallFragment;
import com.obrevo.walk.fragment.DestinationScenicFragment;
import com.obrevo.walk.fragment.DestinationTourFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.SnapPagerScrollListener;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.MaterialDialogUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.SettingUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MyScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_destination_detail)
public class NewDestinationDetailActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack, MyScrollView.OnScrollListener {

    @ViewInject(R.id.act_destination_detail_my_scroll_view)
    private MyScrollView mScrollView;

    @ViewInject(R.id.act_new_destination_detail_banner)
    private Banner mBanner;

    @ViewInject(R.id.act_new_destination_detail_top_title)
    private RelativeLayout mRLTopTitle;

    @ViewInject(R.id.act_new_destination_detail_tv_hot_hotel)
    private TextView mTVHotHotel;

    @ViewInject(R.id.act_new_destination_detail_tv_beautiful_hotel)
    private TextView mTVBeautifulHotel;

    @ViewInject(R.id.act_new_destination_detail_category)
    private TextView mIVCategory;

    @ViewInject(R.id.act_new_destination_detail_introduction)
    private TextView mIVIntroduce;

    /**
     * Filled from intent extras in initData and possibly null. mCityId goes into every city
     * request and both H5 paths; the two dates are passed only to the room-type request.
     */
    private String mCityId, mStrStartDate, mStrEndDate;

    @ViewInject(R.id.act_new_destination_detail_rv_hotel_list)
    private RecyclerView mRVHotelList;

    @ViewInject(R.id.act_new_destination_detail_rv_hotel_type_list)
    private RecyclerView mRVHotelTypeList;

    @ViewInject(R.id.act_new_destination_detail_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_new_destination_detail_tv_city_name)
    private TextView mTVCityName;

    @ViewInject(R.id.act_new_destination_detail_tv_local_experience_tour)
    private TextView mTVTour;
    @ViewInject(R.id.act_new_destination_detail_tv_local_experience_scenic)
    private TextView mTVScenic;
    @ViewInject(R.id.act_new_destination_detail_tv_local_experience_mall)
    private TextView mTVMall;
    @ViewInject(R.id.act_new_destination_detail_rl_everyone_here)
    private RelativeLayout mRLEveryOne;
    @ViewInject(R.id.act_new_destination_detail_loading_layout)
    private LoadingLayout mLLoadingLayout;
    /**
     * Used for the title, the fragment setters and the H5 paths built in onClick.
     */
    private String mCityName;

    /**
     * Set in initFragment; showFragment relies on it, so initFragment must run before any tab
     * switch.
     */
    public FragmentManager mFragmentManager;

    /**
     * The three fragments are created lazily on first selection and afterwards only hidden or
     * shown, so each keeps its state across tab switches.
     */
    private DestinationTourFragment mFragDestinationTour;

    private DestinationMallFragment mFragDestinationMall;
    private DestinationScenicFragment mFragDestinationScenic;

    /**
     * mStrKeyToSeeUrl is set by parseKeyToSeeInfo and opened by both see-house cards. mStrMapUrl
     * is set by parseMapInfo only for a URL starting with "http"; parseKeyToSeeInfo reads its null
     * value as no map. mStrRsRightsFlag comes from the intent and is forwarded unchanged with each
     * hotel-list request.
     */
    private String mStrKeyToSeeUrl, mStrMapUrl, mStrRsRightsFlag;

    @ViewInject(R.id.act_new_destination_detail_map1)
    private CardView mCardTourSmallMap;

    /**
     * True until the first successful hot-list response is handled. That response is cached but
     * not displayed even when it has hotels. Only a later non-empty response selects and shows the
     * hot tab, such as the one parseBeautifulHotelList requests when the beautiful list is empty.
     */
    private boolean mIsHotFirstRequest = true;

    @ViewInject(R.id.act_new_destination_detail_bottom)
    private LinearLayout mLLBottomFunction;

    @ViewInject(R.id.act_new_destination_detail_top_background)
    private RelativeLayout mRLTopBackground;
    @ViewInject(R.id.act_new_destination_detail_ll_cover)
    private LinearLayout mLLTopBannerCover;
    @ViewInject(R.id.act_new_destination_detail_card_see_house1)
    private CardView mCardSmallSeeHouse;

    @ViewInject(R.id.act_new_destination_detail_card_see_house2)
    private CardView mCardBigSeeHouse;
    @ViewInject(R.id.act_new_destination_detail_map2)
    private CardView mCardTourBigMap;
    /**
     * Hotel on the currently snapped card. parseHotelTypeAndProductList stores the room-type list
     * it receives on this bean, so returning to that card reuses the list instead of requesting it
     * again.
     */
    private NewDestinationHotelListEntity.DataBean mHotelDataBean;
    /**
     * Redirect URL of the snapped hotel card, opened when onClick receives a view with id
     * layout_more.
     */
    private String mHotelUrl;
    /**
     * Inflated once together with the first room-type adapter and re-attached as footer for each
     * later list.
     */
    private View mFootView;
    /**
     * Rights value from the member-discount response, passed to StringUtil.getDiscountAmount for
     * each room-type row. It stays null when the user is not logged in or that response fails.
     */
    private String mDiscount;
    /**
     * Each parseHotelList call rebuilds the hotel-list adapter, while the room-type adapter is
     * created once and afterwards only gets new data.
     */
    NewDestinationHotelListAdapter mNewDestinationHotelListAdapter;

    NewDestinationHotelTypeListAdapter mNewDestinationHotelTypeListAdapter;

    /**
     * Cached successful list responses for the two tabs. A null value means not loaded yet or
     * failed, and selectEveryoneIndex then requests the list again.
     */
    NewDestinationHotelListEntity mNewDestinationBeautifulHotelListEntity;

    NewDestinationHotelListEntity mNewDestinationHotHotelListEntity;


    /**
     * Tab indexes accepted by showFragment; any other value is ignored there.
     */
    public static final int FRAGMENT_TOUR = 0;
    public static final int FRAGMENT_SCENIC = 1;
    public static final int FRAGMENT_MALL = 2;

    /**
     * Starts at -1, matching no tab, so the first showFragment(FRAGMENT_TOUR) from initFragment is
     * not skipped as a repeat.
     */
    private int mIntSelectedIndex = -1;


    /**
     * initData must run before initFragment, because the tour fragment receives mCityId and
     * mCityName when it is created and keeps whatever values they hold at that moment.
     */
    @Override
    protected void doInit() {
        initNotch();
        initData();
        initListener();
        initFragment();
        initLoadingLayout();
        mScrollView.setOnScrollListener(this);
    }

    /**
     * When the user is logged in, only the discount is requested here, and parseMemberAndDiscount
     * then requests both hotel lists. The discount response is therefore handled before any
     * room-type prices are computed. Otherwise the lists are requested at once and mDiscount stays
     * null.
     */
    private void getMemberDiscount() {
        if (SPUtil.isLogin(this)) {
            DataInterface.getMemberAndDiscount(this);
        } else {
            DataInterface.getDestinationBeautifulHotelList(this, mCityId, mStrRsRightsFlag);
            DataInterface.getDestinationHotHotelList(this, mCityId, mStrRsRightsFlag);
        }
    }

    /**
     * The callback moves the title bar below the notch by using the bottom edge of each notch
     * rectangle as its top margin; with several rectangles the last one in the list decides.
     * Without a notch it uses a fixed 28 dp margin, converted to pixels by DensityUtil.
     */
    private void initNotch() {
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLTopTitle.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        mRLTopTitle.setLayoutParams(layoutParams);
                    }
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLTopTitle.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(NewDestinationDetailActivity.this, 28);
                    mRLTopTitle.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * The reload action re-requests only the two hotel lists, not the banner, map or key-to-see
     * entry. The layout starts in status 4, and parseKeyToSeeInfo later sets status 0.
     */
    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                DataInterface.getDestinationBeautifulHotelList(NewDestinationDetailActivity.this, mCityId, mStrRsRightsFlag);
                DataInterface.getDestinationHotHotelList(NewDestinationDetailActivity.this, mCityId, mStrRsRightsFlag);
            }
        });
        mLLoadingLayout.setStatus(4);
    }

    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        showFragment(FRAGMENT_TOUR);
    }

    /**
     * Selecting the tab already shown does nothing. An index other than the three constants
     * returns before the commit and leaves mIntSelectedIndex unchanged. commitAllowingStateLoss
     * lets the switch happen even after the activity state has been saved, at the cost of that
     * change not being restored.
     */
    public void showFragment(int tabIndex) {
        if (mIntSelectedIndex != tabIndex) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            switch (tabIndex) {
                case FRAGMENT_TOUR:
                    mIntSelectedIndex = tabIndex;
                    showFragmentOne(ft);
                    break;

                case FRAGMENT_SCENIC:
                    mIntSelectedIndex = tabIndex;
                    showFragmentTwo(ft);
                    break;

                case FRAGMENT_MALL:
                    mIntSelectedIndex = tabIndex;
                    showFragmentThree(ft);
                    break;
                default:
                    return;
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Each showFragment helper hides the two other fragments if they exist. It then adds its own
     * fragment into the local-experience container the first time and only shows it afterwards.
     * City id and name are handed over only at creation, so later changes to these fields do not
     * reach an existing fragment.
     */
    private void showFragmentOne(FragmentTransaction ft) {
        if (mFragDestinationTour == null) {
            mFragDestinationTour = new DestinationTourFragment();
            mFragDestinationTour.setmCityId(mCityId);
            mFragDestinationTour.setmCityName(mCityName);
        }
        if (mFragDestinationScenic != null) {
            ft.hide(mFragDestinationScenic);
        }
        if (mFragDestinationMall != null) {
            ft.hide(mFragDestinationMall);
        }
        if (!mFragDestinationTour.isAdded()) {
            ft.add(R.id.act_new_destination_detail_rl_local_experience, mFragDestinationTour);
        } else {
            ft.show(mFragDestinationTour);
        }
    }

    /**
     * The scenic fragment receives only the city name, not the id.
     */
    private void showFragmentTwo(FragmentTransaction ft) {
        if (mFragDestinationScenic == null) {
            mFragDestinationScenic = new DestinationScenicFragment();
            mFragDestinationScenic.setmCityName(mCityName);
        }
        if (mFragDestinationTour != null) {
            ft.hide(mFragDestinationTour);
        }
        if (mFragDestinationMall != null) {
            ft.hide(mFragDestinationMall);
        }
        if (!mFragDestinationScenic.isAdded()) {
            ft.add(R.id.act_new_destination_detail_rl_local_experience, mFragDestinationScenic);
        } else {
            ft.show(mFragDestinationScenic);
        }
    }

    /**
     * Same hide-then-add-or-show order as showFragmentOne, for the mall fragment, which gets both
     * city id and name.
     */
    private void showFragmentThree(FragmentTransaction ft) {
        if (mFragDestinationMall == null) {
            mFragDestinationMall = new DestinationMallFragment();
            mFragDestinationMall.setmCityId(mCityId);
            mFragDestinationMall.setmCityName(mCityName);
        }
        if (mFragDestinationTour != null) {
            ft.hide(mFragDestinationTour);
        }
        if (mFragDestinationScenic != null) {
            ft.hide(mFragDestinationScenic);
        }
        if (!mFragDestinationMall.isAdded()) {
            ft.add(R.id.act_new_destination_detail_rl_local_experience, mFragDestinationMall);
        } else {
            ft.show(mFragDestinationMall);
        }
    }

    /**
     * These requests run independently and may complete in any order. The key-to-see request is
     * not sent here but after the map response, success or failure.
     */
    @Override
    protected void doBusiness() {
        DataInterface.getDestinationDetailBanner(this, mCityId);
        getMemberDiscount();
        //请求地图
        DataInterface.getMapUrl(this, mCityId);
    }

    /**
     * All these views are handled in onClick; the two map cards share one case there, and so do
     * the two see-house cards.
     */
    private void initListener() {
        mIVBack.setOnClickListener(this);
        mIVCategory.setOnClickListener(this);
        mIVIntroduce.setOnClickListener(this);
        mTVBeautifulHotel.setOnClickListener(this);
        mTVHotHotel.setOnClickListener(this);

        mTVTour.setOnClickListener(this);
        mTVScenic.setOnClickListener(this);
        mTVMall.setOnClickListener(this);

        mCardTourSmallMap.setOnClickListener(this);
        mCardSmallSeeHouse.setOnClickListener(this);
        mCardBigSeeHouse.setOnClickListener(this);
        mCardTourBigMap.setOnClickListener(this);
    }

    /**
     * Any of these extras may be absent and read as null. Only the title has a fallback, a fixed
     * text shown when no city name was passed.
     */
    private void initData() {
        mCityId = getIntent().getStringExtra("cityId");
        mCityName = getIntent().getStringExtra("cityName");
        mStrStartDate = getIntent().getStringExtra("yyyyMMDDStartDate");
        mStrEndDate = getIntent().getStringExtra("yyyyMMDDEndDate");
        mStrRsRightsFlag = getIntent().getStringExtra("isRsRights");
        mTVCityName.setText(mCityName == null ? "目的地详情" : mCityName);

    }

    /**
     * The category and introduction entries open the same H5 path built from city id and city
     * name, differing only in the fixed segment before the query. Java string concatenation turns
     * a null id or name into the text "null" inside that path.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_new_destination_detail_iv_back:
                finish();
                break;
            case R.id.act_new_destination_detail_tv_beautiful_hotel:
                selectEveryoneIndex(R.id.act_new_destination_detail_tv_beautiful_hotel);
                break;
            case R.id.act_new_destination_detail_tv_hot_hotel:
                selectEveryoneIndex(R.id.act_new_destination_detail_tv_hot_hotel);
                break;
            case R.id.act_new_destination_detail_category:
                WebUtils.jumpUrl(this, "https://app.example/webapp-h5/"+"#/dest/info/"+mCityId+"/"+mCityName+"/GL"+"?comeFrom=app", null);
                break;
            case R.id.act_new_destination_detail_introduction:
                WebUtils.jumpUrl(this, "https://app.example/webapp-h5/"+"#/dest/info/"+mCityId+"/"+mCityName+"/JJ"+"?comeFrom=app", null);
                break;
            case R.id.act_new_destination_detail_tv_local_experience_tour:
                selectLocalExperienceIndex(R.id.act_new_destination_detail_tv_local_experience_tour);
                break;
            case R.id.act_new_destination_detail_tv_local_experience_scenic:
                selectLocalExperienceIndex(R.id.act_new_destination_detail_tv_local_experience_scenic);
                break;
            case R.id.act_new_destination_detail_tv_local_experience_mall:
                selectLocalExperienceIndex(R.id.act_new_destination_detail_tv_local_experience_mall);
                break;
            case R.id.act_new_destination_detail_map1:
            case R.id.act_new_destination_detail_map2:
                goTourMap();
                break;
            case R.id.act_new_destination_detail_card_see_house1:
            case R.id.act_new_destination_detail_card_see_house2:
                WebUtils.jumpUrl(this, mStrKeyToSeeUrl, null);
                break;
            case R.id.layout_more:
                WebUtils.jumpUrl(this, mHotelUrl, null);
                break;

        }
    }

    /**
     * Asks for coarse and fine location with request code 0X05. mStrMapUrl is opened only on
     * grant, with a header map holding hasHeader=1; a denial shows the settings dialog instead.
     */
    private void goTourMap() {
        LCPermissionUtils.requestPermissions(this, 0X05, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new LCPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("hasHeader", "1");
                        WebUtils.jumpUrl(NewDestinationDetailActivity.this, mStrMapUrl, headers);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        showDeniedPermission(NewDestinationDetailActivity.this, "位置", "地图功能");
                    }
                });
    }


    /**
     * 显示拒绝权限
     */
    private void showDeniedPermission(final Context context, String permissionName, String functionName) {
        // Outside touches and the back key are disabled, so the dialog closes only through its
        // buttons. The positive button tries to open the app settings and shows a toast if that
        // throws. Any exception while building or showing the dialog is printed and otherwise
        // ignored.
        try {
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\"" + permissionName + "\"权限，" + functionName + "无法正常使用，请到设置中手动开启所需权限。")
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
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            try {
                                SettingUtil.startAppSettings(NewDestinationDetailActivity.this);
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


    /**
     * Returns both hotel tabs to the unselected look before one is highlighted.
     */
    private void resetEveryoneIndex() {
        mTVBeautifulHotel.setTextColor(Color.parseColor("#5a5a5a"));
        mTVBeautifulHotel.setBackgroundResource(R.drawable.label_frame_unselected);
        mTVHotHotel.setTextColor(Color.parseColor("#5a5a5a"));
        mTVHotHotel.setBackgroundResource(R.drawable.label_frame_unselected);
    }

    /**
     * Highlights the chosen tab, then shows its cached list through parseHotelList or, if nothing
     * is cached, requests it. The response reaches parseBeautifulHotelList or parseHotHotelList,
     * and these decide whether it is displayed.
     */
    private void selectEveryoneIndex(int resId) {
        resetEveryoneIndex();
        switch (resId) {
            case R.id.act_new_destination_detail_tv_beautiful_hotel:
                mTVBeautifulHotel.setTextColor(getResources().getColor(R.color.au));
                mTVBeautifulHotel.setBackgroundResource(R.drawable.au_frame_selected);
                if (mNewDestinationBeautifulHotelListEntity == null) {
                    DataInterface.getDestinationBeautifulHotelList(this, mCityId, mStrRsRightsFlag);
                } else {
                    parseHotelList(mNewDestinationBeautifulHotelListEntity);
                }
                break;
            case R.id.act_new_destination_detail_tv_hot_hotel:
                mTVHotHotel.setTextColor(getResources().getColor(R.color.au));
                mTVHotHotel.setBackgroundResource(R.drawable.au_frame_selected);
                if (mNewDestinationHotHotelListEntity == null) {
                    DataInterface.getDestinationHotHotelList(this, mCityId, mStrRsRightsFlag);
                } else {
                    parseHotelList(mNewDestinationHotHotelListEntity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same reset for the three local-experience labels.
     */
    private void resetLocalExperienceIndex() {
        mTVTour.setTextColor(Color.parseColor("#5a5a5a"));
        mTVTour.setBackgroundResource(R.drawable.label_frame_unselected);
        mTVScenic.setTextColor(Color.parseColor("#5a5a5a"));
        mTVScenic.setBackgroundResource(R.drawable.label_frame_unselected);
        mTVMall.setTextColor(Color.parseColor("#5a5a5a"));
        mTVMall.setBackgroundResource(R.drawable.label_frame_unselected);
    }

    /**
     * Highlights the chosen label and switches the fragment. showFragment ignores a repeat
     * selection, so tapping the current label only re-applies its highlight.
     */
    private void selectLocalExperienceIndex(int resId) {
        resetLocalExperienceIndex();
        switch (resId) {
            case R.id.act_new_destination_detail_tv_local_experience_tour:
                mTVTour.setTextColor(getResources().getColor(R.color.au));
                mTVTour.setBackgroundResource(R.drawable.au_frame_selected);
                showFragment(FRAGMENT_TOUR);
                break;
            case R.id.act_new_destination_detail_tv_local_experience_scenic:
                mTVScenic.setTextColor(getResources().getColor(R.color.au));
                mTVScenic.setBackgroundResource(R.drawable.au_frame_selected);
                showFragment(FRAGMENT_SCENIC);
                break;
            case R.id.act_new_destination_detail_tv_local_experience_mall:
                mTVMall.setTextColor(getResources().getColor(R.color.au));
                mTVMall.setBackgroundResource(R.drawable.au_frame_selected);
                showFragment(FRAGMENT_MALL);
                break;
            default:
                break;
        }
    }

    /**
     * Only a response with errcode 10000 builds the banner; any other code or a parse exception
     * leaves the banner untouched. The banner observes the activity lifecycle, turns pages every
     * 5000 ms and uses a circle indicator.
     */
    private void parseBanner(String json) {
        try {
            DestinationDetailBannerEntity bannerEntity = JsonParserUtil.getSingleBean(json, DestinationDetailBannerEntity.class);
            if (bannerEntity.getErrcode() == 10000) {
                DestinationBannerAdapter adapter = new DestinationBannerAdapter(bannerEntity.getData().getData());
                mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setLoopTime(5000)
                        .setIndicatorGravity(1)
                        .setIndicator(new CircleIndicator(this), true);
                mBanner.setAdapter(adapter);
                // The adapter was built from bannerEntity.getData().getData(), and the click
                // listener indexes that same list by position, so a tapped page maps to its own
                // entry.
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The page opens on every tap. The click event is uploaded only for a
                        // non-empty link and only when BaseActivity.isRequestClickAllowed()
                        // returns true.
                        WebUtils.jumpUrl(NewDestinationDetailActivity.this, bannerEntity.getData().getData().get(position).getLinkedPath(), null);
                        if (bannerEntity.getData().getData().get(position).getLinkedPath() != null
                                && !bannerEntity.getData().getData().get(position).getLinkedPath().equals("")
                                && BaseActivity.isRequestClickAllowed()) {
                            DataInterface.uploadBannerClickEvent(NewDestinationDetailActivity.this, bannerEntity.getData().getData().get(position).getPicId());

                        }
                    }
                });
                mBanner.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each request code maps to one parser; codes not listed are ignored. Nothing here changes the
     * loading layout, which only parseKeyToSeeInfo does.
     */
    @Override
    public void onSuccess(String result, int request_code) {
        switch (request_code) {
            case 83:
                //get banner
                parseBanner(result);
                break;
            case 145:
                //获取酒店列表
                parseBeautifulHotelList(result);
                break;
            case 146:
                //获取酒店列表
                parseHotHotelList(result);
                break;
            case 147:
                //获取酒店产品和房型列表
                parseHotelTypeAndProductList(result);
                break;
            case 154:
                //会员折扣率
                parseMemberAndDiscount(result);
                break;
            case 132:
                //看点入口
                parseKeyToSeeInfo(result);
                break;
            case 203:
                //地图入口
                parseMapInfo(result);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the bottom card layout from two facts: whether a key-to-see URL arrived, and whether
     * parseMapInfo already set mStrMapUrl. URL and map give the small see-house and small map
     * cards. URL without map gives the big see-house card only, and map without URL gives the big
     * map card only. With neither, the banner cover and the bottom function area are hidden.
     */
    private void parseKeyToSeeInfo(String result) {
        try {
            KeyToSeeEntity keyToSeeEntity = JsonParserUtil.getSingleBean(result, KeyToSeeEntity.class);
            if (keyToSeeEntity.getErrcode() == 10000) {
                //判断是否有看点
                if (keyToSeeEntity.getData().getAppRedirectUrl() != null) {
                    mStrKeyToSeeUrl = keyToSeeEntity.getData().getAppRedirectUrl();
                    //如果有地图，显示地图和看点的小图
                    if (mStrMapUrl != null) {
                        mCardBigSeeHouse.setVisibility(View.GONE);
                        mCardSmallSeeHouse.setVisibility(View.VISIBLE);
                        mCardTourSmallMap.setVisibility(View.VISIBLE);
                        mCardTourBigMap.setVisibility(View.GONE);
                    } else {
                        mCardBigSeeHouse.setVisibility(View.VISIBLE);
                        mCardSmallSeeHouse.setVisibility(View.GONE);
                        mCardTourSmallMap.setVisibility(View.GONE);
                        mCardTourBigMap.setVisibility(View.GONE);
                    }
                } else {
                    if (mStrMapUrl == null) {
                        mLLTopBannerCover.setVisibility(View.GONE);
                        mLLBottomFunction.setVisibility(View.GONE);
                    } else {
                        mCardTourSmallMap.setVisibility(View.GONE);
                        mCardTourBigMap.setVisibility(View.VISIBLE);
                        mCardBigSeeHouse.setVisibility(View.GONE);
                        mCardSmallSeeHouse.setVisibility(View.GONE);
                    }
                }
            } else {
                if (mStrMapUrl == null) {
                    mLLTopBannerCover.setVisibility(View.GONE);
                    mLLBottomFunction.setVisibility(View.GONE);
                } else {
                    mCardBigSeeHouse.setVisibility(View.VISIBLE);
                    mCardSmallSeeHouse.setVisibility(View.GONE);
                    mCardTourSmallMap.setVisibility(View.GONE);
                    mCardTourBigMap.setVisibility(View.VISIBLE);
                }
            }
            mLLoadingLayout.setStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Status 0 is set again in finally, so the loading layout leaves its initial state
            // even when parsing throws.
            mLLoadingLayout.setStatus(0);
        }
    }

    /**
     * Only a non-null URL starting with "http" is stored; any other value hides both map cards and
     * the small see-house card. On every other path, including failure codes and parse exceptions,
     * mStrMapUrl keeps its earlier null.
     */
    private void parseMapInfo(String result) {
        try {
            MapInfoEntity mapInfoEntity = JsonParserUtil.getSingleBean(result, MapInfoEntity.class);
            if (mapInfoEntity.getErrcode() == 10000) {
                if (mapInfoEntity.getData().getMapUrl() != null
                        && mapInfoEntity.getData().getMapUrl().startsWith("http")) {
                    mStrMapUrl = mapInfoEntity.getData().getMapUrl();
                    mCardTourSmallMap.setVisibility(View.VISIBLE);
                    mCardBigSeeHouse.setVisibility(View.GONE);
                } else {
                    mCardTourBigMap.setVisibility(View.GONE);
                    mCardTourSmallMap.setVisibility(View.GONE);
                    mCardSmallSeeHouse.setVisibility(View.GONE);
                }
                // The key-to-see request is chained here rather than sent from doBusiness, so
                // mStrMapUrl is already decided when parseKeyToSeeInfo picks its card layout. It is
                // also requested when the map response fails, so loading still ends.
                DataInterface.getKeyToSeeInfo(this, mCityId);
            } else {
                mCardTourBigMap.setVisibility(View.GONE);
                mCardTourSmallMap.setVisibility(View.GONE);
                mCardSmallSeeHouse.setVisibility(View.GONE);
                DataInterface.getKeyToSeeInfo(this, mCityId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DataInterface.getKeyToSeeInfo(this, mCityId);
        }
    }

    /**
     * Both hotel lists are requested right after parsing, before the errcode is checked, so they
     * load whether or not a discount was returned. mDiscount is set only on errcode 10000.
     */
    private void parseMemberAndDiscount(String result) {
        try {
            MemberAndDiscountEntity memberAndDiscountEntity = JsonParserUtil.getSingleBean(result, MemberAndDiscountEntity.class);
            DataInterface.getDestinationBeautifulHotelList(this, mCityId, mStrRsRightsFlag);
            DataInterface.getDestinationHotHotelList(this, mCityId, mStrRsRightsFlag);
            if (memberAndDiscountEntity.getErrcode() == 10000) {
                mDiscount = memberAndDiscountEntity.getData().getRights();
                // The raw response is persisted for other screens. On failure it is cleared
                // so a stale discount is not reused.
                SPUtil.saveMemberAndDiscount(this, result);
            } else {
                SPUtil.clearMemberAndDiscount(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies values from the first product of each room type onto the row the adapter shows. A
     * room type with one product gets that product's name, meals, max persons and booking and is
     * marked one-to-one. A room type with three products keeps its own name and is marked not
     * one-to-one. Every row takes getPrice, getIsRsRights, getIsBack, getDecRsCount, getRsDiscount
     * and getIsMoreDaysReduce from product 0.
     */
    private void parseHotelTypeAndProductList(String result) {
        try {
            NewDestinationHotelTypeListEntity newDestinationHotelTypeListEntity = JsonParserUtil.getSingleBean(result, NewDestinationHotelTypeListEntity.class);
            if (newDestinationHotelTypeListEntity.getErrcode() == 10000) {
                List<NewDestinationHotelTypeListEntity.DataBean.ListBean> list = newDestinationHotelTypeListEntity.getData().getList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getProducts().size() <= 1) {
                            list.get(i).setRoomName(list.get(i).getProducts().get(0).getProductName());
                            list.get(i).setMealsNum(list.get(i).getProducts().get(0).getMealsNum());
                            list.get(i).setMaxPersonNum(list.get(i).getProducts().get(0).getMaxPersonNum());
                            list.get(i).setBooking(list.get(i).getProducts().get(0).getBooking());
                            list.get(i).setIsMoreDaysReduce(list.get(i).getProducts().get(0).getIsMoreDaysReduce());
                            list.get(i).setOneToOne(true);
                        } else {
                            list.get(i).setOneToOne(false);
                        }
                        list.get(i).setPrice(list.get(i).getProducts().get(0).getPrice());
                        list.get(i).setIsRsRights(list.get(i).getProducts().get(0).getIsRsRights());
                        list.get(i).setIsBack(list.get(i).getProducts().get(0).getIsBack());
                        list.get(i).setDecRsCount(list.get(i).getProducts().get(0).getDecRsCount());
                        list.get(i).setRsDiscount(list.get(i).getProducts().get(0).getRsDiscount());
                        list.get(i).setIsMoreDaysReduce(list.get(i).getProducts().get(0).getIsMoreDaysReduce());
                    }
                }
                // The list is stored on the hotel that is snapped when this response arrives, so
                // onPageSelected can reuse it without another request.
                mHotelDataBean.setHotelTypeList(list);
                parseHotelTypeList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row's discount price is computed from its own price and mDiscount. The adapter is built
     * once with the footer. Later lists replace its data, and the footer is removed and re-added
     * so exactly one remains. The item-child listener is set again on every call so it reads the
     * list passed in now, not the one from the first call.
     */
    private void parseHotelTypeList(List<NewDestinationHotelTypeListEntity.DataBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setDiscountPrice(StringUtil.getDiscountAmount(mDiscount, list.get(i).getPrice()));
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mRVHotelTypeList.setLayoutManager(mLayoutManager);
            mRVHotelTypeList.setNestedScrollingEnabled(false);
            if (mNewDestinationHotelTypeListAdapter == null) {
                mNewDestinationHotelTypeListAdapter = new NewDestinationHotelTypeListAdapter(R.layout.item_new_destination_hotel_type, list);
                mFootView = LayoutInflater.from(this).inflate(R.layout.layout_more, null);
                mFootView.setOnClickListener(this);
                mNewDestinationHotelTypeListAdapter.setFooterView(mFootView);
                mRVHotelTypeList.setAdapter(mNewDestinationHotelTypeListAdapter);
            } else {
                mNewDestinationHotelTypeListAdapter.setNewData(list);
                mNewDestinationHotelTypeListAdapter.removeAllFooterView();
                mNewDestinationHotelTypeListAdapter.setFooterView(mFootView);
                mNewDestinationHotelTypeListAdapter.notifyDataSetChanged();
            }
            mNewDestinationHotelTypeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.item_new_destination_hotel_type_iv_more:
                            //跳转酒店
                            WebUtils.jumpUrl(NewDestinationDetailActivity.this, list.get(position).getHotelDetailUrl(), null);
                            break;
                        case R.id.item_new_destination_hotel_type_tv_order:
                            // Ordering always uses product 0's redirect URL and needs a login; a
                            // logged-out user is sent to the login page instead.
                            if (SPUtil.isLogin(NewDestinationDetailActivity.this)) {
                                WebUtils.jumpUrl(NewDestinationDetailActivity.this, list.get(position).getProducts().get(0).getAppRedirectUrl(), null);
                            } else {
                                WebUtils.JumpLogin(NewDestinationDetailActivity.this);
                            }
                            break;
                        case R.id.item_new_destination_hotel_type_rl_title:
                            //产品详情
                            if (list.get(position).isOneToOne()) {
                                // Only one-to-one rows open a product detail page; a tap on a
                                // multi-product row's title does nothing.
                                WebUtils.jumpUrl(NewDestinationDetailActivity.this, list.get(position).getProducts().get(0).getAppHotelProductDetailRedirectUrl(), null);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

        } else {
            //清空列表
            if (mNewDestinationHotelTypeListAdapter != null) {
                // An empty or null list clears the rows and the footer but keeps the adapter for
                // reuse.
                mNewDestinationHotelTypeListAdapter.setNewData(null);
                mNewDestinationHotelTypeListAdapter.removeAllFooterView();
                mNewDestinationHotelTypeListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A non-empty success list shows the beautiful tab and displays its hotels at once. An empty
     * one hides the tab and asks for the hot list again. If the first hot response has already
     * cleared mIsHotFirstRequest, that second hot response is the one displayed. A code other than
     * 10000 drops the cache, so a later tab click requests the list again.
     */
    private void parseBeautifulHotelList(String result) {
        try {
            mNewDestinationBeautifulHotelListEntity = JsonParserUtil.getSingleBean(result, NewDestinationHotelListEntity.class);
            if (mNewDestinationBeautifulHotelListEntity.getErrcode() == 10000) {
                if (mNewDestinationBeautifulHotelListEntity.getData().size() > 0) {
                    mTVBeautifulHotel.setVisibility(View.VISIBLE);
                    parseHotelList(mNewDestinationBeautifulHotelListEntity);
                } else {
                    mTVBeautifulHotel.setVisibility(View.GONE);
                    DataInterface.getDestinationHotHotelList(this, mCityId, mStrRsRightsFlag);
                }
            } else {
                mNewDestinationBeautifulHotelListEntity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first successful hot response only marks the first request as done. If it is empty, the
     * hot tab is hidden, and so is the whole section when the beautiful list is loaded and empty
     * too. Later responses with hotels show and highlight the hot tab, display its list and show
     * the section; later empty responses hide the tab again. Example: an empty beautiful list and
     * a hot list of five hotels lead to two hot responses, and only the second is displayed.
     */
    private void parseHotHotelList(String result) {
        try {
            mNewDestinationHotHotelListEntity = JsonParserUtil.getSingleBean(result, NewDestinationHotelListEntity.class);
            if (mNewDestinationHotHotelListEntity.getErrcode() == 10000) {
                if (mNewDestinationHotHotelListEntity.getData().size() <= 0 || mIsHotFirstRequest) {
                    if (mNewDestinationHotHotelListEntity.getData().size() <= 0) {
                        mTVHotHotel.setVisibility(View.GONE);
                        if (mNewDestinationBeautifulHotelListEntity != null) {
                            if (mNewDestinationBeautifulHotelListEntity.getData().size() <= 0)
                                mRLEveryOne.setVisibility(View.GONE);
                        }
                    }
                    // Cleared on both first-response paths, empty or not, so every later response
                    // is judged only by its size.
                    mIsHotFirstRequest = false;
                } else {
                    mTVHotHotel.setVisibility(View.VISIBLE);
                    mTVHotHotel.setTextColor(getResources().getColor(R.color.au));
                    mTVHotHotel.setBackgroundResource(R.drawable.au_frame_selected);
                    parseHotelList(mNewDestinationHotHotelListEntity);
                    mRLEveryOne.setVisibility(View.VISIBLE);
                }
            } else {
                mNewDestinationHotHotelListEntity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter and a horizontal paging layout on each call; an empty list leaves the
     * current hotel list as it is.
     */
    private void parseHotelList(NewDestinationHotelListEntity newDestinationHotHotelListEntity) {
        if (newDestinationHotHotelListEntity.getData().size() > 0) {
            mNewDestinationHotelListAdapter = new NewDestinationHotelListAdapter(R.layout.item_new_destination_hotel, newDestinationHotHotelListEntity.getData());
            LinearLayoutManager localExperienceLayoutManager = new LinearLayoutManager(this);
            localExperienceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            // PagerSnapHelper.attachToRecyclerView throws if the view already has a fling
            // listener, and the helper from an earlier call set one, so it is cleared first.
            mRVHotelList.setOnFlingListener(null);
            pagerSnapHelper.attachToRecyclerView(mRVHotelList);
            // On each snapped page the hotel URL and bean are updated. The room types then come
            // from the bean's cache, or from a request with the hotel id and the intent dates,
            // answered under request code 147.
            mRVHotelList.setOnScrollListener(new SnapPagerScrollListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    mHotelUrl = newDestinationHotHotelListEntity.getData().get(position).getAppRedirectUrl();
                    mHotelDataBean = newDestinationHotHotelListEntity.getData().get(position);
                    if (mHotelDataBean.getHotelTypeList() != null) {
                        parseHotelTypeList(mHotelDataBean.getHotelTypeList());
                    } else {
                        DataInterface.getDestinationHotelTypeList(NewDestinationDetailActivity.this, newDestinationHotHotelListEntity.getData().get(position).getId(), mStrStartDate, mStrEndDate);
                    }
                }
            });
            mRVHotelList.setLayoutManager(localExperienceLayoutManager);
            mRVHotelList.setAdapter(mNewDestinationHotelListAdapter);
            // The item and child-click listeners read the entity passed to this call, so positions
            // refer to the list now shown. A tap on any child view of a hotel card opens the
            // explanation dialog.
            mNewDestinationHotelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUtils.jumpUrl(NewDestinationDetailActivity.this, newDestinationHotHotelListEntity.getData().get(position).getAppRedirectUrl(), null);
                }
            });
            mNewDestinationHotelListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //打开弹窗
                    MaterialDialogUtil.showExplain(NewDestinationDetailActivity.this);
                }
            });
        }
    }

    @Override
    public void onCancelled(int request_code) {

    }

    /**
     * Only a failed map request (203) continues the chain to key-to-see, so parseKeyToSeeInfo
     * still runs and sets the loading layout. Errors of other requests are dropped without retry.
     */
    @Override
    public void onError(Throwable throwable, int request_code) {
        if (request_code == 203) {
            DataInterface.getKeyToSeeInfo(this, mCityId);
        }
    }

    @Override
    public void onTouch(boolean isFinish) {

    }

    /**
     * Switches the header once the vertical scroll offset passes 100. At y = 101 the bar turns
     * white with a dark back icon and title; at y = 100 or less it is transparent with white ones.
     */
    @Override
    public void scroll(int x, int y, int oldX, int oldY) {
        if (y > 100) {
            mRLTopBackground.setBackgroundResource(R.color.white);
            mIVBack.setColorFilter(Color.parseColor("#2a2a2a"));
            mTVCityName.setTextColor(Color.parseColor("#2a2a2a"));
        } else {
            mRLTopBackground.setBackgroundResource(R.color.transparent);
            mIVBack.setColorFilter(Color.parseColor("#ffffff"));
            mTVCityName.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
