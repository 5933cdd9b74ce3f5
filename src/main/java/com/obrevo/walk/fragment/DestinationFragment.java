/*
 * Hosts two destination pages, domestic and overseas, in a ViewPager paired with a tab strip.
 * doInit first moves the tab strip down past any display notch, then builds the pages, the pager
 * adapter and the tabs. The tab listener moves the pager and the pager listener moves the tab, so
 * changing either one keeps the other in step. The annotated view fields are bound by xUtils from
 * the layout named in @ContentView.
 */
package com.obrevo.walk.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.DestinationPagerAdapter;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.ViewFindUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_destination)
public class DestinationFragment extends BaseFragment {

    @ViewInject(R.id.frag_destination_ctl_tab_layout)
    private CommonTabLayout mCommonTabLayout;

    @ViewInject(R.id.frag_destination_ctl_vp_view_pager)
    private ViewPager mViewPager;

    /**
     * The titles set the tab count: both the tab loop and the pager adapter use this array, giving
     * two tabs and two pages.
     */
    private String[] mTitles = {"国内", "国外"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * 标签
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * 标签未选中icon集合
     */
    private int[] mIconUnSelectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,R.mipmap.ic_abc_right, R.mipmap.ic_abc_right};
    /**
     * 标签选中icon集合
     */
    private int[] mIconSelectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,R.mipmap.ic_abc_right, R.mipmap.ic_abc_right};

    /**
     * Root view of the activity's window, used to look the pager up by id.
     */
    private View mDecorView;

    public DestinationFragment() {

    }



    @Override
    protected void doInit() {
        initNotch();
        initTabLayout();

    }

    @Override
    protected void doBusiness() {

    }

    /**
     * 初始化刘海屏
     */
    private void initNotch(){
        // Gives the tab strip a top margin that clears a reported notch, or a fixed 28dp when
        // there is no notch.
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    // Each notch rect overwrites the margin, so the last one wins: rects with
                    // bottoms of 80 and 120 px give a margin of 120 px.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        // The cast requires the tab strip's parent to be a LinearLayout; any other
                        // parent type throws ClassCastException.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCommonTabLayout.getLayoutParams();
                        params.topMargin = rect.bottom;
                        mCommonTabLayout.setLayoutParams(params);
                    }
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCommonTabLayout.getLayoutParams();
                    // Converted through DensityUtil.dp2px because topMargin is measured in pixels.
                    params.topMargin = DensityUtil.dp2px(getContext(),28);
                    mCommonTabLayout.setLayoutParams(params);
                }
            }
        });

    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout(){
        mDecorView = getActivity().getWindow().getDecorView();
        mFragments.add(new ChinaDestinationFragment());
        mFragments.add(new OverseasDestinationFragment());

        // Replaces the injected pager reference with the view found under the same id in the
        // activity's decor view.
        mViewPager = (ViewPager) ViewFindUtils.find(mDecorView, R.id.frag_destination_ctl_vp_view_pager);
        // Uses this fragment's own fragment manager, so the two pages belong to this fragment.
        mViewPager.setAdapter(new DestinationPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        for (int i = 0; i < mTitles.length; i++) {
            // Only the first two entries of each icon array are read, one pair per title.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        mCommonTabLayout.setTabData(mTabEntities);

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Choosing a tab switches the pager to the page at the same index.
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
                // Swiping the pager selects the matching tab, the other half of the two-way sync.
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the first page, the domestic one.
        mViewPager.setCurrentItem(0);

    }

}
