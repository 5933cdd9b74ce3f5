/*
 * Hosts two pages, domestic and overseas destinations, in a ViewPager kept in step with a
 * CommonTabLayout. doInit builds both child fragments and the tabs. setChinaData must be called
 * before that, because the stored string is passed to the domestic child only while initTabLayout
 * runs. Selecting a tab moves the pager, and swiping the pager moves the tab selection, so each
 * control follows the other. The fragment plays a drop-down animation when it enters.
 */
package com.obrevo.walk.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.DestinationPagerAdapter;
import com.obrevo.walk.entity.TabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_tour_list_destination)
public class TourListDestinationFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(R.id.frag_tour_list_destination_root)
    private LinearLayout mFLRoot;

    @ViewInject(R.id.frag_tour_list_destination_ctl_vp_view_pager)
    private ViewPager mViewPager;

    @ViewInject(R.id.frag_tour_list_destination_ctl_tab_layout)
    private CommonTabLayout mCommonTabLayout;
    /**
     * The page titles; their count sets the number of tabs built in initTabLayout, which reads
     * only the first two entries of each icon array.
     */
    private String[] mTitles = {"国内","国外"};
    /**
     * Filled in initTabLayout in the same order as mTitles, so index 0 is the domestic page and
     * index 1 the overseas page.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int[] mIconUnSelectIds = {R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,R.mipmap.ic_abc_right, R.mipmap.ic_abc_right};
    private int[] mIconSelectIds = {R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,R.mipmap.ic_abc_right, R.mipmap.ic_abc_right};
    private String mStrChinaData;
    private String mStrOverseaData;

    public TourListDestinationFragment() {
    }

    public static TourListDestinationFragment newInstance() {
        TourListDestinationFragment fragment = new TourListDestinationFragment();
        return fragment;
    }


    private void initListener(){
        mFLRoot.setOnClickListener(this);
    }


    private void initTabLayout(){
        TourListChinaDestinationFragment chinaDestinationFragment = new TourListChinaDestinationFragment();
        TourListOverseasDestinationFragment overseasDestinationFragment = new TourListOverseasDestinationFragment();
        // Only the domestic child receives preloaded data; the overseas child makes its own
        // request in its doBusiness.
        chinaDestinationFragment.setChinaData(mStrChinaData);
        mFragments.add(chinaDestinationFragment);
        mFragments.add(overseasDestinationFragment);
        //设置适配器
        mViewPager.setAdapter(new DestinationPagerAdapter(getChildFragmentManager(),mFragments,mTitles));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        mCommonTabLayout.setTabData(mTabEntities);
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the domestic page.
        mViewPager.setCurrentItem(0);
    }

    public void setChinaData(String strChinaData){
        mStrChinaData = strChinaData;
    }

    public void setOverseaData(String strOverseaData){
        mStrOverseaData = strOverseaData;
    }
    @Override
    protected void doInit() {
        initTabLayout();
        initListener();
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter){
            // Only entering transitions get the drop-down animation; exit transitions use whatever
            // the superclass returns.
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_drop_down);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.frag_tour_list_destination_root:

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
