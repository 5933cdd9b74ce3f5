/*
 * Builds the home screen: a top banner whose images come from a network call, a tab strip kept in
 * step with a pager of four child fragments, and a title bar that fades in as the app bar
 * collapses. doInit wires the views and caches the icon backgrounds. doBusiness requests banner
 * data, whose reply lands in onSuccess, and onOffsetChanged recolours the title bar from the
 * scroll offset. Banner autoplay follows onStart/onStop, and the offset listener is registered
 * only between onResume and onPause.
 */
package com.obrevo.walk.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.BeautifulSeasonAdapter;
import com.obrevo.walk.adapter.GlideImageLoader;
import com.obrevo.walk.adapter.NewMyPagerAdapter;
import com.obrevo.walk.adapter.ServiceAdapter;
import com.obrevo.walk.entity.BannerEntity;
import com.obrevo.walk.entity.BeautifulSeasonEntity;
import com.obrevo.walk.entity.ServiceEntity;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.ViewFindUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Fields marked ViewInject are filled from the layout given in ContentView. The fragment serves
 * both as the HTTP callback passed to DataInterface and as the app bar offset listener.
 */
@ContentView(R.layout.fragment_android_home)
public class HomeAndroidFragment extends BaseFragment implements HttpCenter.XCallBack, AppBarLayout.OnOffsetChangedListener {

    @ViewInject(R.id.frag_home_banner)
    private Banner mBanner;

    @ViewInject(R.id.frag_home_rv_service)
    private RecyclerView mRVService;

    @ViewInject(R.id.frag_home_rv_beautiful_season)
    private RecyclerView mRVBeautifulSeason;

    private List<ServiceEntity> mServiceEntityList;

    private ServiceAdapter mServiceAdapter;

    private BeautifulSeasonAdapter mBeautifulSeasonAdapter;

    @ViewInject(R.id.id_stickynavlayout_viewpager)
    private androidx.viewpager.widget.ViewPager mViewPager;

    /**
     * Child pages for the pager, added in initTabLayout; their order decides which page each tab
     * index opens.
     */
    private ArrayList<NewBaseFragment> mFragments = new ArrayList<>();
    /**
     * Tab titles; their length drives the tab loop, so both icon arrays need at least this many
     * entries.
     */
    private final String[] mTitles = { "旅游", "景区", "酒店", "商城"};

    @ViewInject(R.id.id_stickynavlayout_indicator)
    private CommonTabLayout mCommonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right};
    private int[] mIconSelectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right};
    private View mDecorView;

    /**
     * Background shapes of the information and swipe icons, cached in doInit so onOffsetChanged
     * can change their fill colour on each scroll.
     */
    private GradientDrawable mInformationBackground;

    private GradientDrawable mSwipeBackground;

    @ViewInject(R.id.frag_home_rl_title)
    private RelativeLayout mRLTopTitle;

    @ViewInject(R.id.frag_home_view_line)
    private View mViewTitleUnderLine;

    @ViewInject(R.id.frag_home_tv_app_name)
    private TextView mTVAppName;

    @ViewInject(R.id.frag_home_iv_information)
    private ImageView mIVInformation;

    @ViewInject(R.id.app_bar_layout)
    private AppBarLayout mAppBarLayout;

    @ViewInject(R.id.frag_home_iv_swipe)
    private ImageView mIVSwipe;

    @Override
    protected void doInit() {
        // Views are set up before the backgrounds are cached below. Those casts throw
        // ClassCastException unless both icons' backgrounds are GradientDrawables.
        initBanner();
        initServiceRecycleView();
        initBeautifulRecycleView();
        initTabLayout();
        // Requests dark status-bar text and icons over the light title bar.
        ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).init();

        mInformationBackground = (GradientDrawable) mIVInformation.getBackground();
        mSwipeBackground = (GradientDrawable) mIVSwipe.getBackground();
    }

    @Override
    protected void doBusiness() {
        // Only the banner is requested; its reply arrives in onSuccess.
        DataInterface.getBanner(this);
    }

    /**
     * Configures the banner without images; images are set and the banner started only once banner
     * data arrives. Pages change every 1500 ms.
     */
    private void initBanner() {
        mBanner.setImageLoader(new GlideImageLoader());

        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播，默认为true
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
    }

    private void initServiceRecycleView() {
        mRVService.setAdapter(mServiceAdapter);
    }

    /**
     * Returns four fixed service entries, each with an image URL and a title, in a new list on
     * every call.
     */
    private List<ServiceEntity> getServiceList() {
        List<ServiceEntity> serviceEntityList = new ArrayList<>();
        ServiceEntity serviceEntity1 = new ServiceEntity();
        serviceEntity1.setImageUrl("http://www.walk-assets.example/sdk/icon_tour.png");
        serviceEntity1.setTitle("旅游");

        ServiceEntity serviceEntity2 = new ServiceEntity();
        serviceEntity2.setImageUrl("http://www.walk-assets.example/sdk/icon_scenic.png");
        serviceEntity2.setTitle("景区");

        ServiceEntity serviceEntity3 = new ServiceEntity();
        serviceEntity3.setImageUrl("http://www.walk-assets.example/sdk/icon_hotel.png");
        serviceEntity3.setTitle("酒店");

        ServiceEntity serviceEntity4 = new ServiceEntity();
        serviceEntity4.setImageUrl("http://www.walk-assets.example/sdk/icon_mall.png");
        serviceEntity4.setTitle("商城");

        serviceEntityList.add(serviceEntity1);
        serviceEntityList.add(serviceEntity2);
        serviceEntityList.add(serviceEntity3);
        serviceEntityList.add(serviceEntity4);

        return serviceEntityList;
    }

    private void initBeautifulRecycleView() {
    }

    /**
     * Returns four fixed season entries, each with an image URL and a title, in a new list on
     * every call.
     */
    private List<BeautifulSeasonEntity> getBeautifulSeasonList() {
        List<BeautifulSeasonEntity> beautifulSeasonEntityList = new ArrayList<>();
        BeautifulSeasonEntity beautifulSeasonEntity1 = new BeautifulSeasonEntity();
        beautifulSeasonEntity1.setImageUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1528099175306&di=131d4a046fb9617bc79cb1635debb8e2&imgtype=0&src=http%3A%2F%2Fimg.lenovomm.com%2Fs3%2Fimg%2Fapp%2Fapp-img-lestore%2F9959-2015-07-14052631-1436822791563.jpg%3FisCompress%3Dtrue%26width%3D320%26height%3D480%26quantity%3D1%26rotate%3Dtrue");
        beautifulSeasonEntity1.setTitle("银装素裹观冬景");

        BeautifulSeasonEntity beautifulSeasonEntity2 = new BeautifulSeasonEntity();
        beautifulSeasonEntity2.setImageUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1528099599886&di=e3f9135d0c5cf6e5fb9d62ef4a978b01&imgtype=0&src=http%3A%2F%2Fimg.lenovomm.com%2Fs3%2Fimg%2Fapp%2Fapp-img-lestore%2F2290-2015-09-18110808-1442617688268.jpg%3FisCompress%3Dtrue%26width%3D320%26height%3D480%26quantity%3D1%26rotate%3Dtrue");
        beautifulSeasonEntity2.setTitle("欣欣向荣的春景");

        BeautifulSeasonEntity beautifulSeasonEntity3 = new BeautifulSeasonEntity();
        beautifulSeasonEntity3.setImageUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1528694103&di=92218a0f228828be78b56434e8064891&imgtype=jpg&er=1&src=http%3A%2F%2Fimg.pconline.com.cn%2Fimages%2Fupload%2Fupc%2Ftx%2Fwallpaper%2F1306%2F18%2Fc2%2F22241517_1371542673479_320x480.png");
        beautifulSeasonEntity3.setTitle("清新脱俗的夏景");

        BeautifulSeasonEntity beautifulSeasonEntity4 = new BeautifulSeasonEntity();
        beautifulSeasonEntity4.setImageUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1528099694853&di=594dff9aa6371543ef75fb5a40986202&imgtype=0&src=http%3A%2F%2Fimg.pconline.com.cn%2Fimages%2Fupload%2Fupc%2Ftx%2Fwallpaper%2F1305%2F29%2Fc2%2F21433837_1369839344142_320x480.jpg");
        beautifulSeasonEntity4.setTitle("金色的秋景");

        beautifulSeasonEntityList.add(beautifulSeasonEntity1);
        beautifulSeasonEntityList.add(beautifulSeasonEntity2);
        beautifulSeasonEntityList.add(beautifulSeasonEntity3);
        beautifulSeasonEntityList.add(beautifulSeasonEntity4);

        return beautifulSeasonEntityList;
    }

    private void initTabLayout() {
        mDecorView = getActivity().getWindow().getDecorView();
        mFragments.add(TourFragment.newInstance());
        mFragments.add(HotelFragment.newInstance());
        mFragments.add(ScenicFragment.newInstance());
        mFragments.add(MallFragment.newInstance());
        // The pager reference is replaced by a lookup of the same id under the activity's decor
        // view, and the adapter is set on that result.
        mViewPager = ViewFindUtils.find(mDecorView, R.id.id_stickynavlayout_viewpager);
        mViewPager.setAdapter(new NewMyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));

        // One tab entry per title, pairing index i with the same index in both icon arrays.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        // Tab taps move the pager, and the page listener below moves the tab back, so swiping and
        // tapping keep both in step.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the first page.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onStart() {
        // Autoplay runs only while the fragment is started; onStop stops it.
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override
    public void onSuccess(String result, int requestId) {
        // Only request id 2 is handled. Its body is parsed as a BannerEntity, and any errcode
        // other than 10000 leaves the banner untouched.
        switch (requestId) {
            case 2:
                try {
                    BannerEntity bannerEntity = JsonParserUtil.getSingleBean(result, BannerEntity.class);
                    if (bannerEntity.getErrcode() != 10000) {
                        return;
                    }

                    List<BannerEntity.DataBean> data = bannerEntity.getData();
                    // Collects each item's img value, in response order, as the banner's image
                    // list. These values reach GlideImageLoader.displayImage, which casts them to
                    // String.
                    List imageList = new ArrayList<>();
                    for (BannerEntity.DataBean b : data) {
                        imageList.add(b.getImg());
                    }

                    mBanner.setImages(imageList);
                    //启动
                    mBanner.start();

                } catch (Exception e) {
                    // Any exception from parsing or from the banner calls is printed and otherwise
                    // ignored, so the banner keeps its earlier state.
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onError(Throwable ex, int requestId) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the title bar reacts to scrolling only while the
        // fragment is resumed.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initCouponLayout() {
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Log.e("HomeAndroidFragment", "verticalOffset: " + verticalOffset);
        // Maps scroll distance to alpha linearly, reaching 255 once the app bar has moved 720 px
        // up. For example, offset -360 gives 360/720*255 = 127.5, truncated to 127.
        int alphaRegular = (int) ((-verticalOffset * 1.0f / 720) * 255);
        // alpha 为 0 时 ： 当前透明, alpha 位 255 时 ： 非透明-完全不透明
        if (alphaRegular >= 255) {
            mTVAppName.setTextColor(Color.argb(255, 51, 51, 51));
            mRLTopTitle.setBackgroundColor(Color.argb(255, 238, 238, 238));
            mSwipeBackground.setColor(Color.argb(0, 51, 51, 51));
            mInformationBackground.setColor(Color.argb(0, 51, 51, 51));

            mIVSwipe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_swipe));
            mIVInformation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_information));

            mViewTitleUnderLine.setBackgroundColor(Color.argb(255, 210, 210, 210));
        } else {
            // Alpha below 55 snaps to 0, so the title stays invisible up to 155 px of scroll. At
            // -155 the raw 54 becomes 0, while at -156 it is 55.
            if (alphaRegular < 55) alphaRegular = 0;
            mTVAppName.setTextColor(Color.argb(alphaRegular, 51, 51, 51));
            mRLTopTitle.setBackgroundColor(Color.argb(alphaRegular, 238, 238, 238));

            // Icon backgrounds fade the other way, from alpha 125 at rest down to 0. At offset
            // -360 this gives 125-127 = -2, clamped to 0.
            int alphaColor = 125 - alphaRegular;
            if (alphaColor < 0) alphaColor = 0;
            mSwipeBackground.setColor(Color.argb(alphaColor, 51, 51, 51));
            if (alphaColor < 0) alphaColor = 0;
            mInformationBackground.setColor(Color.argb(alphaColor, 51, 51, 51));

            mViewTitleUnderLine.setBackgroundColor(Color.argb(alphaRegular, 210, 210, 210));

            // Short of full collapse, the white_line icon variants are shown.
            mIVSwipe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_swipe_white_line));
            mIVInformation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_information_white_line));

        }
    }

}
