/*
 * Shows member benefits as a ViewPager of fragments with a matching CommonTabLayout, and adds a
 * second S-card tab only when the server reply holds S-card data. doInit reads the starting tab
 * and the member id from the intent, builds both fragments and wires the listeners. doBusiness
 * requests the tab data, which arrives in onSuccess with code 230 and is parsed by parseSMember.
 * initTabLayout fills the shared mTitles and mFragments lists before initViewPager hands them to
 * the pager adapter, and tab clicks and page swipes each keep the other in step. The LoadingLayout
 * is given status values from the reply outcome, and its reload listener sends the same request
 * again.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.NewMemberRightPagerAdapter;
import com.obrevo.walk.entity.SMemberCardEntity;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.fragment.CMemberRightFragment;
import com.obrevo.walk.fragment.SMemberRightFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员权益
 */
@ContentView(R.layout.activity_new_member_right)
public class NewMemberRightActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_new_member_right_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_new_member_right_tv_rule)
    private TextView mTVRightRule;
    @ViewInject(R.id.act_new_member_right_view_pager)
    private ViewPager mViewPager;
    @ViewInject(R.id.act_new_member_right_tab_layout)
    private CommonTabLayout mTabLayout;
    @ViewInject(R.id.act_new_member_right_loading_layout)
    private LoadingLayout mLoadingLayout;
    /**
     * 公用会员权益
     */
    private CMemberRightFragment mCMemberRightFragment;
    /**
     * 盛行S卡会员中心
     */
    private SMemberRightFragment mSMemberRightFragment;

    /**
     * 当前tab
     */
    private int mCurrentTab;

    /**
     * The title bar whose top margin initNotch adjusts.
     */
    @ViewInject(R.id.act_member_right_rl_title)
    private RelativeLayout mRLTop;

    /**
     * Stays -1 when the intent has no memberId; it is passed to CMemberRightFragment.
     */
    private int mMemberId = -1;

    private FragmentManager mFragmentManager;

    /**
     * Cleared and refilled by initTabLayout on each reply; it must keep the same order and length
     * as mTitles, because the adapter receives both.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void doInit() {
        // initGet must run before initFragment, because the common fragment is given the mMemberId
        // read from the intent. The pager itself waits for the server reply.
        initNotch();
        initGet();
        initLoadingLayout();
        initFragment();
        initListener();
        initFragmentManager();
        mTabLayout.setSoundEffectsEnabled(true);
    }

    private void initFragment() {
        mCMemberRightFragment = new CMemberRightFragment();
        mCMemberRightFragment.setMemberId(mMemberId);
        mSMemberRightFragment = new SMemberRightFragment();
    }

    /**
     * 初始化会员中心fragment
     */
    private void initViewPager() {
        // A new adapter is built over the current mFragments and mTitles each time this runs.
        NewMemberRightPagerAdapter mAdapter = new NewMemberRightPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        // Page swipes update mCurrentTab and restyle the tabs, so the tab strip follows the pager.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentTab = i;
                updateTabView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens the tab requested by the sMember extra. With only one page, ViewPager clamps an
        // index of 1 down to 0.
        mViewPager.setCurrentItem(mCurrentTab);
    }

    private void initLoadingLayout() {
        mLoadingLayout.setDefineBackgroundRes(R.mipmap.member_right_background);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Status 4 is set, then the same request as doBusiness is sent again; its reply
                // goes through onSuccess or onError as usual.
                mLoadingLayout.setStatus(4);
                DataInterface.getSMemberTab(NewMemberRightActivity.this);
            }
        });
    }

    /**
     * 动态更新textView
     *
     * @param currentTab
     */
    private void updateTabView(int currentTab) {
        // The selected title is set to 16 and all others to 13; for example, currentTab 1 of 2
        // tabs gives sizes 13 then 16.
        int count = mTabLayout.getTabCount();
        mTabLayout.setCurrentTab(currentTab);
        for (int i = 0; i < count; i++) {
            if (i == currentTab) {
                mTabLayout.getTitleView(currentTab).setTextSize(16);
            } else {
                mTabLayout.getTitleView(i).setTextSize(13);
            }

        }
    }

    private void initNotch() {
        // With a notch, the title bar's top margin becomes the bottom edge of each notch rect in
        // turn, so the last rect wins. Without one, the margin is 28dp converted to pixels.
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // 获取刘海信息
                boolean hasNotch = notchScreenInfo.hasNotch;
                List<Rect> rects = notchScreenInfo.notchRects;
                if (hasNotch) {
                    // 处理刘海区域
                    for (Rect r : rects) {
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mRLTop.getLayoutParams();
                        relativeParams.topMargin = r.bottom;
                        mRLTop.setLayoutParams(relativeParams);
                    }
                } else {
                    //无刘海时，此方法回调后执行，并不阻塞正常显示
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mRLTop.getLayoutParams();
                    relativeParams.topMargin = DensityUtil.dp2px(NewMemberRightActivity.this, 28);
                    mRLTop.setLayoutParams(relativeParams);
                }
            }
        });
    }

    private void initFragmentManager() {
        mFragmentManager = getSupportFragmentManager();
    }


    private void initListener() {
        mTVRightRule.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }


    private void initGet() {
        Intent mIntent = getIntent();
        // The sMember extra is the starting tab index and defaults to 0.
        mCurrentTab = mIntent.getIntExtra("sMember", 0);
        mMemberId = mIntent.getIntExtra("memberId", -1);
    }


    @Override
    protected void doBusiness() {
        DataInterface.getSMemberTab(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_new_member_right_iv_back:
                finish();
                break;
            case R.id.act_new_member_right_tv_rule:
                // The rules page opens as a web page through WebUtils.
                WebUtils.jumpUrl(NewMemberRightActivity.this, "https://member.example/newapp/member-ship?comeFrom=app", null);
                break;

        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only replies tagged 230 are handled, as the S-card tab data.
        if (requestCode == 230) {
            parseSMember(result);
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // A failed 230 request sets status 2, the same value parseSMember uses when errcode is not
        // 10000.
        if (requestCode == 230) {
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The common benefits tab and its fragment always come first. The S-card tab is appended only
     * when isSMember is true, so with false there is exactly one page.
     */
    private void initTabLayout(boolean isSMember, int currentTab) {
        ArrayList<CustomTabEntity> mTabList = new ArrayList<>();
        mTitles.clear();
        mFragments.clear();
        mTabList.add(new TabEntity("会员权益", 0, 0));
        mTitles.add("会员权益");
        mFragments.add(mCMemberRightFragment);
        if (isSMember) {
            mTabList.add(new TabEntity("盛行S卡", 0, 0));
            mFragments.add(mSMemberRightFragment);
            mTitles.add("盛行S卡");
        }


        mTabLayout.setTabData(mTabList);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                mViewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        updateTabView(currentTab);
        mTabLayout.setCurrentTab(currentTab);
        initViewPager();
    }

    private void parseSMember(String jsonString) {
        try {
            SMemberCardEntity sMemberCardEntity = JsonParserUtil.getSingleBean(jsonString, SMemberCardEntity.class);
            // With errcode 10000, if both lists are null or both are empty, one tab at index 0 is
            // built. A non-empty userMemberInfo or allSInfo gives two tabs starting at
            // mCurrentTab; for example, a null userMemberInfo with an allSInfo of size 2 gives two
            // tabs.
            if (sMemberCardEntity.getErrcode() == 10000) {
                if (sMemberCardEntity.getData().getAllSInfo() == null && sMemberCardEntity.getData().getUserMemberInfo() == null) {
                    initTabLayout(false, 0);
                    initViewPager();
                } else if (sMemberCardEntity.getData().getUserMemberInfo() != null && sMemberCardEntity.getData().getUserMemberInfo().size() > 0) {
                    initTabLayout(true, mCurrentTab);
                } else if (sMemberCardEntity.getData().getAllSInfo() != null && sMemberCardEntity.getData().getAllSInfo().size() > 0) {
                    initTabLayout(true, mCurrentTab);
                } else {
                    initTabLayout(false, 0);
                    initViewPager();
                }

                // Status 0 is set once the tabs have been built.
                mLoadingLayout.setStatus(0);
            } else {
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            // A parse failure, including a null data block, is printed and still sets status 0
            // rather than the error status 2.
            e.printStackTrace();
            mLoadingLayout.setStatus(0);
        }
    }

}
