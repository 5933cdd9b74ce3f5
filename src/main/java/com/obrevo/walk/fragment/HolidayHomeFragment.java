/*
 * Builds a two-page vertical-style home screen: a ViewPager2 holds a top and a bottom child
 * fragment, while a banner and a title bar sit over them. Page changes and scroll states are
 * turned into EventBus notices, which this fragment also subscribes to, so title colour and banner
 * play follow the page shown. The banner list is fetched in doBusiness, parsed in onSuccess, and
 * reused by bannerJump when a notice of type 34 arrives. doInit registers with EventBus and
 * onDestroy unregisters, so the subscriber lives for the fragment's whole life.
 */
package com.obrevo.walk.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevo.walk.R;
import com.obrevo.walk.adapter.HomeBannerAdapter;
import com.obrevo.walk.entity.HomeBannerEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.indicator.CircleIndicator;
import com.obrevo.walk.transformer.MyTransformer;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.MyBanner;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_holiday_home)
public class HolidayHomeFragment extends BaseFragment implements HttpCenter.XCallBack {
    @ViewInject(R.id.frag_holiday_home_top_banner)
    private MyBanner mBanner;
    @ViewInject(R.id.frag_holiday_home_top_num_indicator)
    private CircleIndicator mCircleIndicator;
    @ViewInject(R.id.frag_holiday_home_top_title_background)
    private RelativeLayout mRLTopTitle;
    @ViewInject(R.id.frag_holiday_home_view_pager)
    private ViewPager2 mViewPager;
    /**
     * Page index compared with the scrolled position; only drags that start from this first page
     * affect the title.
     */
    private static final int TOP = 0;
    /**
     * Last values from onPageScrolled; of the three, only mPosition is read in this class.
     */
    int mPosition;
    float mPositionOffset;
    int mPositionOffsetPixels;
    /**
     * Stays null until parseBanner succeeds, and bannerJump checks it before use.
     */
    private HomeBannerEntity mHomeBannerEntity;
    /**
     * Set from onPageSelected and sent as data with notices 35 and 36. It also decides whether the
     * title gets its tint back when scrolling stops.
     */
    private boolean isBottomShowing;
    /**
     * Defaults to 0, so setTopTitleHeight must run before doInit, or the title bar is laid out
     * with zero height.
     */
    private int mTopTitleHeight;

    @Override
    protected void doInit() {
        initFragment();
        initEventBus();
        //初始化标题
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRLTopTitle.getLayoutParams();
        // The cast above needs the title's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        layoutParams.height = mTopTitleHeight;
        mRLTopTitle.setLayoutParams(layoutParams);
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Filled once in initFragment; the adapter hands out these same instances rather than building
     * new ones.
     */
    Fragment[] fragments;

    private void initFragment() {
        fragments = new Fragment[]{
                new HolidayHomeTopFragment(),
                new HolidayHomeBottomFragment()
        };

        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge glow at both ends.
        View view = mViewPager.getChildAt(0);
        if (view != null && view instanceof RecyclerView) {
            ((RecyclerView) view).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
        MyFragmentStateAdapter adapter = new MyFragmentStateAdapter(this);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages created, so switching pages does not rebuild either
        // fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 posts 26 and any other page posts 27. onReceiveMessage in this same class
                // gets them and sets the title background and starts or stops the banner.
                if (position == 0) {
                    EventBus.getDefault().post(new MessageNotice(26));
                    isBottomShowing = false;
                } else {
                    EventBus.getDefault().post(new MessageNotice(27));
                    isBottomShowing = true;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                mPositionOffset = positionOffset;
                mPositionOffsetPixels = positionOffsetPixels;
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Runs only while the user's finger is dragging, not during fling or settle.
                if (mViewPager.getScrollState() == ViewPager2.SCROLL_STATE_DRAGGING) {
                    //只有在TOP页上监听事件
                    if (mPosition == TOP && mRLTopTitle.getBackground().getAlpha() != 0) {  //上滑时，如果标题的透明度不为零，就变为零
                        // Clearing the background right after posting makes the alpha check fail
                        // on later frames, so notice 35 goes out once per drag until the
                        // background is set again.
                        MessageNotice notice = new MessageNotice(35);
                        notice.setData(isBottomShowing);
                        EventBus.getDefault().post(notice);
                        mRLTopTitle.setBackgroundResource(R.color.transparent);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // On reaching idle, notice 36 is posted. The tinted title returns only when the
                // bottom page ended up shown.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    MessageNotice notice = new MessageNotice(36);
                    notice.setData(isBottomShowing);
                    EventBus.getDefault().post(notice);
                    if (isBottomShowing) {
                        mRLTopTitle.setBackgroundResource(R.color.alpha_background_color);
                    }
                }
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void doBusiness() {
        // The reply comes back through the XCallBack methods below, and onSuccess handles only
        // issue 206.
        DataInterface.getHomeBanner(this, "1");
    }

    @Override
    public void onSuccess(String result, int issue) {
        if (issue == 206) {
            parseBanner(result);
        }
    }

    /**
     * Errors and cancellations are ignored, so the banner stays empty and bannerJump does nothing.
     */
    @Override
    public void onError(Throwable ex, int issue) {

    }

    @Override
    public void onCancelled(int issue) {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void parseBanner(String result) {
        try {
            // Only errcode 10000 fills the banner. Any exception from parsing or missing data is
            // caught and printed, leaving the banner unstarted.
            if (result != null) {
                mHomeBannerEntity = JsonParserUtil.getSingleBean(result, HomeBannerEntity.class);
                if (mHomeBannerEntity.getErrcode() == 10000) {
                    HomeBannerAdapter adapter = new HomeBannerAdapter(mHomeBannerEntity.getData().getBannerList());
                    // Auto-scroll waits 4500 ms per slide, with orientation 1 and the circle
                    // indicator attached.
                    mBanner.addBannerLifecycleObserver(this).setDelayTime(4500).setOrientation(1).setIndicator(mCircleIndicator, false)
                            .setPageTransformer(new MyTransformer());
                    mBanner.setAdapter(adapter);
                    mBanner.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MAIN mode delivers notices on the UI thread, so the handlers can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice notice) {
        switch (notice.getType()) {
            case 26:
                mRLTopTitle.setBackgroundResource(R.color.transparent);
                if (mBanner != null) {
                    mBanner.start();
                }
                break;
            case 27:
                mRLTopTitle.setBackgroundResource(R.color.alpha_background_color);
                if (mBanner != null) {
                    mBanner.stop();
                }
                break;
            case 34:
                bannerJump();
                break;
            case 29:
                // Type 29 scrolls to the bottom page with animation, which then triggers
                // onPageSelected and notice 27.
                mViewPager.setCurrentItem(1, true);
                break;
            default:
                break;
        }
    }

    private void bannerJump() {
        // Null until the banner response is parsed, so a banner tap before that, or after an
        // error answer, does nothing.
        if (mHomeBannerEntity != null && mHomeBannerEntity.getErrcode() == 10000) {
            // The entry read is the one at one less than the banner's current item. If it has a
            // mini program name, that program is opened with its src. Otherwise src is opened as a
            // web URL with its hasHeader value as a parameter.
            int currentItem = mBanner.getCurrentItem();
            if (mHomeBannerEntity.getData().getBannerList().get(currentItem - 1).getMiniprogramUserName() != null) {
                WebUtils.openMiniProgram(getActivity(), mHomeBannerEntity.getData().getBannerList().get(currentItem - 1).getMiniprogramUserName(), mHomeBannerEntity.getData().getBannerList().get(currentItem - 1).getSrc());
            } else {
                HashMap<String, String> param = new HashMap<>();
                param.put("hasHeader", mHomeBannerEntity.getData().getBannerList().get(currentItem - 1).getHasHeader());
                WebUtils.jumpUrl(getActivity(), mHomeBannerEntity.getData().getBannerList().get(currentItem - 1).getSrc(), param);
            }
        }
    }

    /**
     * Exposes exactly two pages, matching the size of the fragments array.
     */
    public class MyFragmentStateAdapter extends FragmentStateAdapter {

        public MyFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public MyFragmentStateAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments[position];
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    /**
     * Only stored here; doInit applies it to the title bar's layout height.
     */
    public void setTopTitleHeight(int mTopTitleHeight) {
        this.mTopTitleHeight = mTopTitleHeight;
    }
}
