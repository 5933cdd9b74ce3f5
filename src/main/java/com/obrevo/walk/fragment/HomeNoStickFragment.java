/*
 * Builds a home screen fragment with an auto-playing image banner, two tab strips over a four-page
 * ViewPager of nested fragments, and a scroll listener that fades in the title bar and shows a
 * second title block once the tab strip nears the top. doInit sets up each piece, and each step
 * reads views that xUtils injects from the layout. The two strips and the pager share one
 * selection: tapping either strip moves the pager, and any page change sets both strips, so all
 * three stay on the same index. Banner auto play follows the fragment's onStart and onStop.
 */
package com.obrevo.walk.fragment;

import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.BeautifulSeasonAdapter;
import com.obrevo.walk.adapter.GlideImageLoader;
import com.obrevo.walk.adapter.MyPagerAdapter;
import com.obrevo.walk.adapter.ServiceAdapter;
import com.obrevo.walk.entity.BeautifulSeasonEntity;
import com.obrevo.walk.entity.ServiceEntity;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.util.ViewFindUtils;
import com.obrevo.walk.view.MyScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home_no_stick)
public class HomeNoStickFragment extends BaseFragment {

    /**
     * 锁定的组件条目
     */
    public static final int TAB_TOUR = 0;
    /**
     * These indices match the order in which initTabLayout adds the pages and the order of
     * mTitles, so TAB_HOTEL (2) is the third page, "酒店".
     */
    public static final int TAB_SCENIC = 1;
    public static final int TAB_HOTEL = 2;
    public static final int TAB_MALL = 3;
    private ArrayList<Fragment> mFragments = new ArrayList<>();// viewpager嵌套的fragment
    private String[] mTitles = {"旅游", "景区", "酒店", "商城"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Indexed in parallel with mTitles; each icon array needs at least as many entries as there
     * are titles, or the loop in initTabLayout throws.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right};
    private int[] mIconSelectIds = {
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right};

    /**
     * Set in initTabLayout and used only to look up the pager in the activity's window.
     */
    private View mDecorView;

    @ViewInject(R.id.id_stickynavlayout_viewpager)
    private ViewPager mViewPager;
    @ViewInject(R.id.frag_home_ll_title)
    private LinearLayout mLlitle;


    @ViewInject(R.id.frag_home_no_stick_ll_out)
    private LinearLayout mLLTitleOut;

    @ViewInject(R.id.id_stickynavlayout_indicator)
    private CommonTabLayout mCommonTabLayout;
    @ViewInject(R.id.id_stickynavlayout_indicator1)
    private CommonTabLayout mCommonTabLayout1;

    @ViewInject(R.id.frag_home_banner)
    private Banner mBanner;

    @ViewInject(R.id.frag_home_rv_service)
    private RecyclerView mRVService;//服务自适应布局
    private ServiceAdapter mServiceAdapter; //服务 Adapter
    @ViewInject(R.id.frag_home_rv_beautiful_season)
    private RecyclerView mRVBeautifulSeason; //美好时节
    private BeautifulSeasonAdapter mBeautifulSeasonAdapter; //美好时节 Adapter
    @ViewInject(R.id.frag_home_sv_scroll_view)
    private MyScrollView mScrollView;


    @Override
    protected void doInit() {
        initBanner();
        initServiceRecycleView();
        initBeautifulRecycleView();
        initTabLayout();
        initHomeTitle();

    }

    private void initBanner() {
      //设置banner样式  指示器。相当于小圆点表示当前图片的位置
        mBanner.setBannerStyle(4);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(getImageList());
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置标题集合（当banner样式有显示title时）
        mBanner.setBannerTitles(getTitleList());
        //设置banner自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    private void initServiceRecycleView() {
    }

    private void initBeautifulRecycleView() {
    }


    /**
     * Paired by index with getTitleList, so the two lists must keep the same length for every
     * banner image to get its title.
     */
    private  List<String> getImageList(){
        List<String> mImages = new ArrayList<>();
        mImages.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2625068960,3362247134&fm" +
                "=27&gp=0.jpg");
        mImages.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=15275077" +
                "42579&di=551003b963000309157af29f2c451bfe&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2" +
                "Fcommunity%2F01d56b5542d8bc0000019ae98da289.jpg");
        return mImages;
    }
    private List<String> getTitleList(){
        List<String> mList = new ArrayList<String>();
        mList.add("banner测试1");
        mList.add("banner测试2");
        return mList;
    }

    /**
     * Returns four default-constructed entries.
     */
    private List<ServiceEntity> getServiceList(){
        List<ServiceEntity> mList = new ArrayList<>();
        mList.add(new ServiceEntity());
        mList.add(new ServiceEntity());
        mList.add(new ServiceEntity());
        mList.add(new ServiceEntity());

        return mList;
    }

    private List<BeautifulSeasonEntity> getBeautifulSeasonList(){
        List<BeautifulSeasonEntity> mList = new ArrayList<>();
        mList.add(new BeautifulSeasonEntity());
        mList.add(new BeautifulSeasonEntity());
        mList.add(new BeautifulSeasonEntity());
        mList.add(new BeautifulSeasonEntity());

        return mList;
    }

    /**
     * Must run after the views are injected, because it dereferences both tab layouts and reads
     * the activity's window, which requires the fragment to be attached.
     */
    private void initTabLayout() {
        mDecorView = getActivity().getWindow().getDecorView();
        TourFragment mTourFragment = new TourFragment();
        mFragments.add(mTourFragment);
        ScenicFragment mScenicFragment = new ScenicFragment();
        mFragments.add(mScenicFragment);
        HotelFragment mHotelFragment = new HotelFragment();
        mFragments.add(mHotelFragment);
        MallFragment mMallFragment = new MallFragment();
        mFragments.add(mMallFragment);

        // Replaces the injected pager reference with a lookup through the whole window's view
        // tree.
        mViewPager = (ViewPager) ViewFindUtils.find(mDecorView, R.id.id_stickynavlayout_viewpager);
        // The child fragment manager is used because these pages are nested inside this fragment.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Both strips get the same entity list, so their tabs are identical and an index means the
        // same page in either one.
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout1.setTabData(mTabEntities);
        //选中
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing the page also fires onPageSelected below, which sets both strips to
                // match.
                mViewPager.setCurrentItem(position);
                Log.e("HomeNoStick", "------position" + position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mCommonTabLayout1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                Log.e("HomeNoStick", "------position" + position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Both strips are updated so the strip that was not tapped, or either one after a
                // swipe, shows the same tab.
                mCommonTabLayout.setCurrentTab(position);
                mCommonTabLayout1.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });

        // Starts on the first page, TAB_TOUR.
        mViewPager.setCurrentItem(0);


    }

    private void initHomeTitle() {


        // Posting defers the read until after layout, when the title's height and Y are measured
        // rather than zero.
        mLlitle.post(new Runnable() {
            @Override
            public void run() {
                Log.e("HomeNoStickFragment", "titleHight: " + mLlitle.getHeight()+"  titleY:"+ mLlitle.getY());
            }
        });
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void scroll(int l, int t, int oldl, int oldt) {
                int[] location = new int[2];
                // Only the screen position read next feeds the decision below; this window
                // position is logged only.
                mCommonTabLayout.getLocationInWindow(location);
                Log.e("HomeNoStickFragment", "windowX: " + location[0] + " windowY:" +location[1]);
                int[] location1 = new int[2];
                mCommonTabLayout.getLocationOnScreen(location1);
                Log.e("HomeNoStickFragment", "screenX: " + location1[0] + " screenY:" +location1[1]);
                Log.e("Test", "l:" + l + "   t:" + t + "   oldl:" + oldl + "   oldt:" + oldt);
                // 150 is a screen Y in pixels: once the tab strip's top reaches it, the outer
                // title block is shown and pinned at that Y.
                int atb_height = 150;
                // Checked on every scroll, so the block hides again as soon as the strip moves
                // back below 150.
                if (location1[1] <= atb_height) {
                    mLLTitleOut.setVisibility(View.VISIBLE);
                    mLLTitleOut.setY(atb_height);
                } else {
                    mLLTitleOut.setVisibility(View.GONE);
                }
                int y = t;
                // 标题栏背景透明度随滚动距离渐变，700 像素时完全不透明
                int alpha = (int) (y * 1.0f / 700 * 255);
                Log.e("Test", "alpha:" + alpha);
                // Caps the alpha so scrolling past 700 pixels keeps the bar fully opaque instead
                // of passing an out-of-range value.
                if (alpha >= 255) {
                    mLlitle.setBackgroundColor(Color.argb(255, 255, 176, 62));
                } else {
                    // Values under 55 are cut to zero, so the bar stays fully clear until about t
                    // = 151 (151 * 255 / 700 ≈ 55) and then jumps to alpha 55.
                    if (alpha < 55) {
                        alpha = 0;
                    }
                    mLlitle.setBackgroundColor(Color.argb(alpha, 255, 176, 62));
                }

            }
        });
    }


    @Override
    protected void doBusiness() {

    }


    // 开始轮播
    @Override
    public void onStart() {
        super.onStart();
        // Auto play runs only while the fragment is started, and onStop stops it again.
        mBanner.startAutoPlay();
    }

    // 暂停轮播
    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

}
