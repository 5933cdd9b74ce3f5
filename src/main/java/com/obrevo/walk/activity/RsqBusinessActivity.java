/*
 * Shows a merchant's R-coin balance above two tabbed fragment pages, 交易明细 and 发放记录. doInit builds
 * the fragments, tabs and ViewPager and wires the clicks. doBusiness, when the user is logged in,
 * requests the record whose balance parseRSBusiness puts into the header. Selecting a tab moves
 * the ViewPager, and a page change moves the tab and tells HeaderViewPager which fragment now
 * supplies the scrollable content, so the three stay in step. The header icons open web pages
 * through WebUtils.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.NewMyPagerAdapter;
import com.obrevo.walk.entity.RSBusinessRecordEntity;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.fragment.NewBaseFragment;
import com.obrevo.walk.fragment.RSBusinessInFragment;
import com.obrevo.walk.fragment.RSBusinessOutFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.HeaderViewPager;
import com.obrevo.walk.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * R币商家
 */
@ContentView(R.layout.activity_rsq_business)
public class RsqBusinessActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_rsq_business_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_rsq_business_iv_information)
    private ImageView mIVInformation;
    @ViewInject(R.id.act_rsq_business_hvp_layout)
    private HeaderViewPager mHeaderViewPager;
    @ViewInject(R.id.act_rsq_business_ctl_tablayout)
    private CommonTabLayout mCommonTabLayout;
    @ViewInject(R.id.act_rsq_business_vp_viewpager)
    private ViewPager mViewPager;
    @ViewInject(R.id.act_rsq_business_tv_amount)
    private NumberAnimTextView mTVAmount;
    @ViewInject(R.id.act_rsq_business_header_iv_hotel)
    private ImageView mIVHotel;

    /**
     * List order sets tab and page order: index 0 is the out fragment and index 1 the in fragment,
     * matching mTitles.
     */
    private ArrayList<NewBaseFragment> mFragments = new ArrayList<>();
    private RSBusinessOutFragment mFragmentRSBusinessOut;//交易明细页面Fragment
    private RSBusinessInFragment mFragmentRSBusinessIn;//发放记录页面Fragment

    private String[] mTitles = new String[]{"交易明细", "发放记录"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * initTabLayout reads only the first mTitles.length entries, which is two; every entry holds
     * the same icon, so selected and unselected tabs use the same image.
     */
    private int[] mIconUnSelectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right};
    private int[] mIconSelectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right};

    @Override
    protected void doInit() {
        initFragment();
        initTabLayout();
        initViewPager();
        initListener();
    }

    @Override
    protected void doBusiness() {
        // Without a login the screen opens the login flow and closes instead of requesting.
        if (SPUtil.isLogin(this)) {
            DataInterface.getRSBusinessRecord(this, 1, 2);
        } else {
            WebUtils.JumpLogin(this);
            finish();
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        mFragmentRSBusinessOut = RSBusinessOutFragment.newInstance();
        mFragmentRSBusinessIn = RSBusinessInFragment.newInstance();
        mFragments.add(mFragmentRSBusinessOut);
        mFragments.add(mFragmentRSBusinessIn);
        // Points the header scroller at page 0 before the ViewPager is set up, matching the
        // pager's initial item.
        mHeaderViewPager.setCurrentScrollableContainer(mFragments.get(0));
    }

    /**
     * 设置监听
     */
    private void initListener() {
        mIVInformation.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mIVHotel.setOnClickListener(this);
    }

    /**
     * 初始化tab
     */
    private void initTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            // Builds one tab per title, pairing title i with entry i from both icon arrays.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager, and the pager listener below then updates the scroll
                // container.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        mViewPager.setAdapter(new NewMyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Binds the collapsing header to the visible fragment's scrollable content, then
                // marks the matching tab when the page was changed by swiping.
                mHeaderViewPager.setCurrentScrollableContainer(mFragments.get(i));
                mCommonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // initFragment already pointed the header at page 0, so the initial state does not depend
        // on this call firing onPageSelected.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onSuccess(String result, int reqType) {
        switch (reqType) {
            case 160:
                parseRSBusiness(result);
                break;
        }
    }

    /**
     * 解析商家R币详情
     */
    private void parseRSBusiness(String result) {
        try {
            RSBusinessRecordEntity bean = JsonParserUtil.getSingleBean(result, RSBusinessRecordEntity.class);
            // Only errcode 10000 updates the amount; other codes leave the header unchanged apart
            // from the logout case.
            if (bean.getErrcode() == 10000) {
                mTVAmount.setNumberString("0", bean.getData().getBalance());
            } else {
                // Logout on errcode 50001 happens only when isClickAllowed() returns true.
                if (bean.getErrcode() == 50001 &&
                        isClickAllowed()) {
                    LogOutUtil.logOut(this);
                }
            }
        } catch (Exception e) {
            // Parsing errors, including a missing data object, are printed and leave the amount as
            // laid out.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int reqType) {

    }

    @Override
    public void onCancelled(int reqType) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_rsq_business_header_iv_hotel:
                // Opens the "hotel" target through WebUtils with no extra parameters.
                WebUtils.jumpUrl(this, "hotel", null);
                break;
            case R.id.act_rsq_business_iv_back:
                finish();
                break;
            case R.id.act_rsq_business_iv_information:
                HashMap<String, String> map = new HashMap<>();
                // hasHeader is the only parameter passed with the agreement page.
                map.put("hasHeader", "1");
                WebUtils.jumpUrl(this, "https://agreement-h5.example/rsq_business.html", map);
                break;
        }
    }
}
