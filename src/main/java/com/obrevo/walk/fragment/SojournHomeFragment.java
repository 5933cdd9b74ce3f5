/*
 * Builds a scrolling home screen: a top banner fed by one response, then a travel-manager card, a
 * two-column destination grid and a slogan, each inflated and stacked in that order inside one
 * vertical container. doInit wires the views and listeners, doBusiness asks for the banner once,
 * and onResume asks for the order list and the recommendations again on every resume. All three
 * replies come back through onSuccess, where the flag picks the parser that fills or hides a
 * section. Scrolling fades the title background and is passed on to an optional outside listener.
 * EventBus registration in doInit is paired with unregistration in onDestroy.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravel.updatelibrary.update.BaseDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.OneKeyTravelActivity;
import com.obrevo.walk.activity.OneKeyTravelDetailActivity;
import com.obrevo.walk.adapter.DestinationNewAdapter;
import com.obrevo.walk.adapter.HomeBannerAdapter;
import com.obrevo.walk.adapter.TravelManagerBannerAdapter;
import com.obrevo.walk.entity.HomeBannerEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.OneKeyTravelListEntity;
import com.obrevo.walk.entity.SojournHomeTravelRecommendEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.indicator.CircleIndicator;
import com.obrevo.walk.transformer.MyTransformer;
import com.obrevo.walk.util.DeviceUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.MyScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youzan.spiderman.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_sojourn_home)
public class SojournHomeFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener {
    @ViewInject(R.id.frag_sojourn_home_banner_view)
    private View mBannerView;
    @ViewInject(R.id.frag_sojourn_home_title_root)
    private ImageView mTitleTopRoot;
    @ViewInject(R.id.frag_sojourn_home_banner)
    private Banner mBanner;
    @ViewInject(R.id.frag_sojourn_home_banner_indicator)
    private CircleIndicator mCircleIndicator;
    @ViewInject(R.id.frag_sojourn_home_nested_scroll_view)
    private MyScrollView mScrollView;
    @ViewInject(R.id.frag_sojourn_home_ll_root)
    private LinearLayout mLLContentRoot;
    @ViewInject(R.id.frag_sojourn_home_root)
    private FrameLayout mFLRoot;

    /**
     * Kept after parsing so that bannerJump indexes into the same list the banner shows; it is
     * stored even when the errcode check fails, which is why bannerJump checks the errcode again.
     */
    private HomeBannerEntity mHomeBannerEntity;
    /**
     * Read and cleared only in the type 40 branch of onReceiveMessage; while it is false, type 40
     * messages do nothing.
     */
    private boolean mIsLoginOverTime;

    //关于行程管理
    private TextView mTVTravelManageTitle;
    private TextView mTVTravelManagerMore;
    private Banner mRVTravelManagerBanner;
    private LinearLayout mViewTravelManager;//行程管理
    private BaseDialog baseDialog;

    private RelativeLayout mViewDestinationNew;
    private RecyclerView mRVDestinationNewList;
    private String mDestinationMoreUrl;
    private DestinationNewAdapter mDestinationNewAdapter;
    private LinearLayout mViewSlogan;//底部的slogan

    @Override
    protected void doInit() {
        // The order matters: initViewDestination must run before initCommunityActivityAdapter,
        // because the adapter is attached to mRVDestinationNewList, which is only looked up there.
        // The three section inits also decide the vertical order in mLLContentRoot: travel
        // manager, then destinations, then slogan.
        initEventBus();
        initViewTravelManager();
        initViewDestination();
        initViewSlogan();
        initListener();
        initCommunityActivityAdapter();
        initScrollView();
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        mBannerView.setOnClickListener(this);
    }

    private void initViewTravelManager() {
        // Inflated with a null parent so it can be added by hand to mLLContentRoot below; until
        // parseUnderWayOrderInfo runs, the card stays in whatever visibility the layout gives it.
        mViewTravelManager = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sojourn_home_travel_manager, null);
        mTVTravelManageTitle = (TextView) mViewTravelManager.findViewById(R.id.sojourn_home_travel_manager_tv_big_title);
        mTVTravelManagerMore = (TextView) mViewTravelManager.findViewById(R.id.sojourn_home_travel_manager_tv_more);
        mRVTravelManagerBanner = (Banner) mViewTravelManager.findViewById(R.id.sojourn_home_travel_manager_order_banner);

        mLLContentRoot.addView(mViewTravelManager);

        mTVTravelManagerMore.setOnClickListener(this);
    }

    private void initViewDestination() {
        mViewDestinationNew = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sojourn_home_destination_new, null);
        mRVDestinationNewList = (RecyclerView) mViewDestinationNew.findViewById(R.id.sojourn_home_destination_rv_list);
        mLLContentRoot.addView(mViewDestinationNew);

    }

    private void initViewSlogan() {
        mViewSlogan = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.home_bottom_solgan, null);
        mLLContentRoot.addView(mViewSlogan);
    }

    /**
     * Turns the banner reply into HomeBannerEntity and starts the top banner; a null reply or an
     * errcode other than 10000 leaves the banner untouched, and any parse exception is printed and
     * swallowed.
     */
    private void parseBanner(String data) {
        try {
            if (data == null) {
                return;
            }
            mHomeBannerEntity = JsonParserUtil.getSingleBean(data, HomeBannerEntity.class);
            if (mHomeBannerEntity.getErrcode() != 10000) {
                return;
            }
            HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(mHomeBannerEntity.getData().getBannerList());

            // Configures the banner to loop every 4500 ms, drive mCircleIndicator and use
            // MyTransformer; the lifecycle observer ties banner playback to this fragment's
            // lifecycle.
            mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setLoopTime(4500)
                    .setOrientation(1)
                    .setIndicator(mCircleIndicator, false)
                    .setPageTransformer(new MyTransformer());

            mBanner.setAdapter(homeBannerAdapter);
            mBanner.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initScrollView() {
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void scroll(int x, int y, int oldX, int oldY) {
                processScroll(y);
            }

            @Override
            public void onTouch(boolean isTouchEvent) {

            }
        });
    }

    /**
     * Maps scroll distance to title opacity. For example, if dip2px(400) returns 800, then y=100
     * gives 100/800*255 = 31, which is below 55 and snaps to 0 (fully clear); y=400 gives 127;
     * y=800 or more clamps to 255 (opaque white). The dead zone under 55 keeps the bar clear
     * through the first stretch of scrolling.
     */
    private void processScroll(int y) {
        int alpha = (int) (y * 1.0f / DensityUtil.dip2px(400) * 255);
        if (alpha >= 255) {
            alpha = 255;
            mTitleTopRoot.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        } else {
            if (alpha < 55) {
                alpha = 0;
            }
            mTitleTopRoot.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        }

        // Forwarded on every scroll event, whatever the alpha, so a registered host sees the raw
        // y.
        if (mOnSojournHomeScrollListener != null) {
            mOnSojournHomeScrollListener.scroll(y);
        }
    }

    /**
     * Prepares the destination grid once, with an empty list; parseTravelRecommend later replaces
     * its data in place.
     */
    private void initCommunityActivityAdapter() {
        //项目列表
        mDestinationNewAdapter = new DestinationNewAdapter(R.layout.item_sojourn_home_destination_new_item, new ArrayList<>());
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRVDestinationNewList.setLayoutManager(staggeredGridLayoutManager);
        // Nested scrolling is turned off so the grid does not scroll on its own inside
        // MyScrollView, and the outer view scrolls the whole page.
        mRVDestinationNewList.setNestedScrollingEnabled(false);
        mRVDestinationNewList.setAdapter(mDestinationNewAdapter);

        mDestinationNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so a click after a refresh opens the item
                // now shown at that position.
                String hybridUrl = mDestinationNewAdapter.getData().get(position).getAppRedirectUrl();
                WebUtils.jumpUrl(getActivity(), hybridUrl, null);
            }
        });

    }

    private OneKeyTravelListEntity mUnderWayOrderEntity;

    /**
     * Runs on each onResume reply; an errcode other than 10000, a null list or an empty list hides
     * the travel-manager card, and any other list rebuilds the banner adapter and shows the card.
     */
    private void parseUnderWayOrderInfo(String data) {
        try {
            mUnderWayOrderEntity = JsonParserUtil.getSingleBean(data, OneKeyTravelListEntity.class);
            if (mUnderWayOrderEntity.getErrcode() != 10000) {
                mViewTravelManager.setVisibility(View.GONE);
                return;
            }
            if (mUnderWayOrderEntity.getData() == null || mUnderWayOrderEntity.getData().size() <= 0) {
                mViewTravelManager.setVisibility(View.GONE);
            } else {
                mViewTravelManager.setVisibility(View.VISIBLE);
                TravelManagerBannerAdapter travelManagerBannerAdapter = new TravelManagerBannerAdapter(mUnderWayOrderEntity.getData());

                // Loops the order cards every 3000 ms; unlike the top banner, no indicator or
                // transformer is set here.
                mRVTravelManagerBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setLoopTime(3000);

                mRVTravelManagerBanner.setAdapter(travelManagerBannerAdapter);

                // Child views pick the action: the order-in button opens the relet URL, the leave
                // button shows the checkout dialog with that order's phone number, and the bill
                // button opens the invoice URL. Ids not listed are ignored.
                travelManagerBannerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.act_one_key_travel_hotel_tv_order_in:
                                WebUtils.jumpUrl(getActivity(), mUnderWayOrderEntity.getData().get(position).getHotelReletUrl(), null);
                                break;
                            case R.id.act_one_key_travel_hotel_tv_order_leave:
                                showLeaveDialog(mUnderWayOrderEntity.getData().get(position).getTelephone());
                                break;
                            case R.id.act_one_key_travel_hotel_tv_order_bill:
                                WebUtils.jumpUrl(getActivity(), mUnderWayOrderEntity.getData().get(position).getInvoiceUrl(), null);
                                break;
                        }
                    }
                });

                // The click handlers read mUnderWayOrderEntity when the click happens, not when
                // they are set up, so position indexes into the most recently parsed list.
                mRVTravelManagerBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Copies the order's fields one by one into extras under fixed keys;
                        // OneKeyTravelDetailActivity must read these same key strings.
                        Intent intent = new Intent(getActivity(), OneKeyTravelDetailActivity.class);
                        intent.putExtra("hotelId", mUnderWayOrderEntity.getData().get(position).getHotelId());
                        intent.putExtra("hotelName", mUnderWayOrderEntity.getData().get(position).getHotelName());
                        intent.putExtra("productName", mUnderWayOrderEntity.getData().get(position).getProductName());
                        intent.putExtra("journeyStatusStr", mUnderWayOrderEntity.getData().get(position).getJourneyStatusStr());
                        intent.putExtra("startDate", mUnderWayOrderEntity.getData().get(position).getStartDate());
                        intent.putExtra("endDate", mUnderWayOrderEntity.getData().get(position).getEndDate());
                        intent.putExtra("cityName", mUnderWayOrderEntity.getData().get(position).getCityName());
                        intent.putExtra("phone", mUnderWayOrderEntity.getData().get(position).getTelephone());
                        intent.putExtra("hotelReletUrl", mUnderWayOrderEntity.getData().get(position).getHotelReletUrl());
                        startActivity(intent);
                    }
                });

                mRVTravelManagerBanner.start();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void doBusiness() {
        //初始化banner接口
        DataInterface.getSojournHomeBanner(SojournHomeFragment.this, "2");
    }

    private OnSojournHomeScrollListener mOnSojournHomeScrollListener;

    /**
     * Lets a host such as an enclosing activity react to this fragment's scroll offset; only one
     * listener is held, and setting a new one replaces the old one.
     */
    public interface OnSojournHomeScrollListener {
        void scroll(int y);
    }

    public void setOnSojournHomeScrollListener(OnSojournHomeScrollListener listener) {
        mOnSojournHomeScrollListener = listener;
    }

    /**
     * Opens the banner page the user tapped over mBannerView. The current item minus one is used
     * as the index into the banner list, and a non-null mini-program user name takes the
     * mini-program route with src as the path; otherwise src opens as a web page with the item's
     * hasHeader value passed in the map.
     */
    private void bannerJump() {
        if (mHomeBannerEntity != null && mHomeBannerEntity.getErrcode() == 10000) {
            int position = mBanner.getCurrentItem() - 1;
            if (mHomeBannerEntity.getData().getBannerList().get(position).getMiniprogramUserName() != null) {
                //跳转到小程序
                WebUtils.openMiniProgram(getActivity(), mHomeBannerEntity.getData().getBannerList().get(position).getMiniprogramUserName(),
                        mHomeBannerEntity.getData().getBannerList().get(position).getSrc());
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("hasHeader", mHomeBannerEntity.getData().getBannerList().get(position).getHasHeader());
                WebUtils.jumpUrl(getActivity(), mHomeBannerEntity.getData().getBannerList().get(position).getSrc(), map);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only mBannerView and mTVTravelManagerMore get this listener in the code shown; the other
        // cases fire only if those ids are also pointed at this fragment.
        switch (view.getId()) {
            case R.id.frag_sojourn_home_banner_view:
                bannerJump();
                break;
            case R.id.sojourn_home_travel_manager_tv_more:
                startActivity(new Intent(getActivity(), OneKeyTravelActivity.class));
                break;
            case R.id.sojourn_home_destination_tv_more:
                WebUtils.jumpUrl(getActivity(), mDestinationMoreUrl, null);
                break;
            case R.id.sojourn_home_property_crrl_travel:
                WebUtils.jumpUrl(getActivity(), "https://h5.example/sx-template/#/easy-travel?comeFrom=app", null);
                break;
            case R.id.sojourn_home_property_rl_agreement:
                //协议
                WebUtils.jumpUrl(getActivity(), "https://h5.example/sx-template/#/contract-list?comeFrom=app", null);
                break;
            case R.id.sojourn_home_property_rl_deposit:
                //押金
                WebUtils.jumpUrl(getActivity(), "https://h5.example/sx-template/#/my-profit?comeFrom=app", null);
                break;
            case R.id.sojourn_home_property_rl_property:
                //资产
                WebUtils.jumpUrl(getActivity(), DataInterface.PROPERTY_ASSET, null);
                break;

        }
    }

    @Override
    public void onSuccess(String result, int flag) {
        // Routes each reply by its request flag: 171 to the order card, 210 to the top banner, 246
        // to the destination grid. Any other flag is ignored.
        switch (flag) {
            case 171:
                parseUnderWayOrderInfo(result);
                break;
            case 210:
                parseBanner(result);
                break;
            case 246://旅程列表
                parseTravelRecommend(result);
                break;
        }
    }

    /**
     * Fills the destination grid. Unlike the empty-list case, an errcode other than 10000 returns
     * without hiding the section, so the previous content stays on screen.
     */
    private void parseTravelRecommend(String data) {
        try {
            SojournHomeTravelRecommendEntity entity = JsonParserUtil.getSingleBean(data, SojournHomeTravelRecommendEntity.class);
            if (entity.getErrcode() != 10000) {
                return;
            }

            if (entity.getData() == null || entity.getData().size() <= 0) {
                mViewDestinationNew.setVisibility(View.GONE);
            } else {
                int screenWidth = DeviceUtils.getScreenSize(getContext()).x;
                int screenHeight = DeviceUtils.getScreenSize(getContext()).y;


                // Precomputes each tile's height from the width_height pair in the picture URL's
                // size query parameter, so the staggered grid can lay out tiles before the images
                // load. Items with no picture, no size, or a size missing either part keep their
                // default imgHeight.
                for (int i = 0; i < entity.getData().size(); i++) {
                    String pageURL = entity.getData().get(i).getPic1();
                    if (!StringUtils.isEmpty(pageURL)) {
                        Uri uri = Uri.parse(pageURL);
                        String size = uri.getQueryParameter("size");
                        if (!StringUtils.isEmpty(size)) {
                            // size is "width_height"; scale the height to half the screen width minus margins
                            String[] imgHW = size.split("_");
                            if (imgHW != null && imgHW.length >= 2 && !StringUtils.isEmpty(imgHW[0].trim()) && !StringUtils.isEmpty(imgHW[1].trim())) {
                                // Integer math, from left to right: with screenWidth 1080,
                                // dip2px(54)=162 and size "600_400", (1080-162)/2 = 459, then
                                // 459*400 = 183600, then /600 = 306. A non-numeric part or a zero
                                // width throws, and the outer catch then skips the whole update
                                // for this reply.
                                entity.getData().get(i).imgHeight = (screenWidth - DensityUtil.dip2px(54)) / 2 * Integer.valueOf(imgHW[1]) / Integer.valueOf(imgHW[0]);
                            }
                        }
                    }
                }
                // Clears and then adds, so each reply replaces the grid's items instead of adding
                // to them.
                mDestinationNewAdapter.getData().clear();
                mDestinationNewAdapter.addData(entity.getData());
                mViewDestinationNew.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int flag) {
    }

    @Override
    public void onError(Throwable ex, int flag) {
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in doInit; EventBus keeps holding this fragment until
        // unregister is called.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so SPUtil and logout work here with the activity. Message
     * types other than 2 and 40 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 2:
                SPUtil.saveShowDownloadMiFanApp(getActivity(), false);
                break;
            case 40:
                // Logs out only when the flag is set and a user is still logged in; isClickAllowed
                // can block repeated logouts, but the flag is cleared either way, so one timeout
                // is handled once.
                if (mIsLoginOverTime && SPUtil.isLogin(getActivity())) {
                    if (isClickAllowed()) {
                        LogOutUtil.logOut(getActivity());
                    }
                    mIsLoginOverTime = false;
                }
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

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, so the order card and the destination grid refresh after
        // returning from detail or web pages.
        DataInterface.getOneKeyTravelList(SojournHomeFragment.this, 15);

        DataInterface.getTravelRecommendList(this);
    }

    /**
     * The dialog cannot be dismissed by touching outside it, so the user answers with a button:
     * the positive one opens the dialer with the phone number, the negative one just closes the
     * dialog.
     */
    private void showLeaveDialog(final String phone) {
        try {
            new MaterialDialog.Builder(getActivity()).title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .titleGravity(GravityEnum.CENTER)
                    .contentGravity(GravityEnum.CENTER)
                    .contentLineSpacing(1.5f)
                    .content("请拨打服务电话退房即可" + phone)
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("确认退房")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .negativeText("不退了")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            callPhone(phone);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            materialDialog.dismiss();
                        }
                    })
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number already filled in and leaves placing the
        // call to the user, so it needs no call permission.
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }

}
