/*
 * Shows a tabbed pager of EveryOneWatchingMoreFragment pages whose tabs come from an EventBus
 * message rather than an HTTP reply. doInit attaches the back listener and registers for events.
 * The sticky main-thread subscriber builds fragments, tab entries and the pager adapter, in that
 * order, when a type 32 notice carrying the tab list arrives. Tab selection and page selection
 * each update the other so they stay in step, and onDestroy unregisters from EventBus.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.SojournHomeTabEntity;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.fragment.EveryOneWatchingMoreFragment;
import com.obrevo.walk.http.HttpCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_everyone_watching)
public class EveryoneWatchingMoreActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_everyone_watching_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_everyone_watching_title)
    private TextView mTVTitle;
    @ViewInject(R.id.act_everyone_watching_tab_layout)
    private CommonTabLayout mCommonTableLayout;
    @ViewInject(R.id.act_everyone_watching_view_pager)
    private ViewPager mViewPager;

    private List<SojournHomeTabEntity> mTitles;
    private List<Fragment> mFragments;
    /**
     * Created once with the activity; initTabLayout appends one entry per title.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void doInit() {
        initListener();
        initEventBus();
    }

    @Override
    public void onSuccess(String result, int flag) {

    }

    @Override
    public void onError(Throwable ex, int flag) {

    }

    @Override
    public void onCancelled(int flag) {

    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    private void initEventBus() {
        // Because the subscriber is sticky, registering also delivers a MessageNotice posted
        // before this activity started, so the tabs can be built during doInit.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveMessage(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            // 页签数据
            case 32:
                // The cast assumes type 32 carries the tab list. Fragments must exist before the
                // pager adapter is set, because the adapter reads mFragments and mTitles.
                mTitles = (List<SojournHomeTabEntity>) messageNotice.getData();
                initFragment();
                initTabLayout();
                initViewPager();
                break;
            default:
                break;
        }
    }

    private void initFragment() {
        // Reuses the list by clearing it, so a repeated notice replaces the fragments. Each title
        // gets one fragment, keyed by its module id.
        if (mFragments == null)
            mFragments = new ArrayList<>();
        else
            mFragments.clear();

        for (SojournHomeTabEntity sojournHomeTabEntity : mTitles) {
            mFragments.add(new EveryOneWatchingMoreFragment(sojournHomeTabEntity.getModuleId()));
        }
    }

    private void initTabLayout() {
        for (int i = 0; i < mTitles.size(); i++) {
            // Tabs are built from the same mTitles list as the fragments, so tab i and page i
            // correspond.
            TabEntity tabEntity = new TabEntity(mTitles.get(i).getTitle(), 0, 0);
            mTabEntities.add(tabEntity);
        }
        mCommonTableLayout.setTabData(mTabEntities);
        mCommonTableLayout.setCurrentTab(0);
        mCommonTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab scrolls the pager to that page with animation; onPageSelected
                // below does the reverse.
                mViewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initViewPager() {
        EveryOneWatchingPagerAdapter pagerAdapter = new EveryOneWatchingPagerAdapter(getSupportFragmentManager());
        // Keeps up to two pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their views.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCommonTableLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_everyone_watching_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Serves the prebuilt fragments in mFragments instead of creating new ones in getItem.
     */
    public class EveryOneWatchingPagerAdapter extends FragmentPagerAdapter {

        public EveryOneWatchingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count follows mFragments, which has one entry per title, so getPageTitle's index
            // into mTitles stays in range.
            return mFragments.size();
        }
    }

}
