/*
 * Shows the user's rights balance above two paged lists and toggles a detail panel over a dimmed
 * background. doInit builds the pager fragments, the tabs, the adapter and the listeners.
 * doBusiness either requests the balance or, for a logged-out user, jumps to login and closes. The
 * reply comes back as request type 101 and fills the animated amount and the alert marquee. Tabs
 * and pages keep each other in step, and each page change also moves the header's scroll
 * container. The back row closes the screen. The information row, the background and the panel's
 * own close callback all call showHideFragment.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.NewMyPagerAdapter;
import com.obrevo.walk.entity.RSRightInfoEntity;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.fragment.NewBaseFragment;
import com.obrevo.walk.fragment.RSRightInFragment;
import com.obrevo.walk.fragment.RSRightInfoFragment;
import com.obrevo.walk.fragment.RSRightOutFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.HeaderViewPager;
import com.obrevo.walk.view.MarqueeTextView;
import com.obrevo.walk.view.NumberAnimTextView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 盛行权界面类
 */
@ContentView(R.layout.activity_main_rsright)
public class SxRightActivity extends BaseActivity implements View.OnClickListener, RSRightInfoFragment.OnRSRightInfoCloseListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_rs_right_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_main_rsright_hvp_layout)
    private HeaderViewPager mHeaderViewPager;
    @ViewInject(R.id.act_main_rsright_ll_information)
    private LinearLayout mLLInformation;
    @ViewInject(R.id.act_main_rsright_mtv_alert)
    private MarqueeTextView mMarqueeAlert;
    @ViewInject(R.id.act_main_rsright_tv_amount)
    private NumberAnimTextView mTVAmount;
    @ViewInject(R.id.act_main_rsright_ctl_tablayout)
    private CommonTabLayout mCommonTabLayout;
    @ViewInject(R.id.act_main_rsright_vp_viewpager)
    private ViewPager mViewPager;
    @ViewInject(R.id.act_main_rsright_rl_background)
    private RelativeLayout mRLBackground;

    //  盛行权收入Fragment
    private RSRightInFragment mFragmentRsRightIn;

    //  盛行权支出Fragment
    private RSRightOutFragment mFragmentRsRightOut;

    //  盛行权展示详情Fragment
    private RSRightInfoFragment mRSRightInfoFragment;

    //  碎片集合
    private ArrayList<NewBaseFragment> mFragments = new ArrayList<>();

    //    Tablayout的标题
    private String[] mTitles = {"交易明细", "发放记录"};

    //  Tablayout实体集合
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    //  未选中的Tablayout图标
    private int[] mIconUnSelectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right
    };

    //  选中的Tablayout图标
    private int[] mIconSelectIds = {
            R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right, R.mipmap.ic_abc_right
    };

    //    Fragment管理器
    private FragmentManager mFragmentManager = getSupportFragmentManager();
    //    事务
    private FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();


    /**
     * Fragments must exist before initViewPager builds the adapter and before initListener
     * registers on the info fragment.
     */
    @Override
    protected void doInit() {

        initFragment();
        initTabLayout();
        initViewPager();
        initListener();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        mFragmentRsRightIn = RSRightInFragment.newInstance();
        mFragmentRsRightOut = RSRightOutFragment.newInstance();
        mRSRightInfoFragment = RSRightInfoFragment.newInstance();
        // The out fragment is added first, so page 0 (titled "交易明细") is the out list and page 1
        // ("发放记录") the in list. The info fragment is kept out of the pager.
        mFragments.add(mFragmentRsRightOut);
        mFragments.add(mFragmentRsRightIn);
        // This gives the header a scroll container for the first page before any page change
        // fires.
        mHeaderViewPager.setCurrentScrollableContainer(mFragments.get(0));
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        // The loop is bounded by mTitles.length (2), so only the first two entries of each
        // four-entry icon array are used.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        //  设置TabLayout数据集合
        mCommonTabLayout.setTabData(mTabEntities);

        //  设置TabLayout监听事件
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // A tab tap moves the pager, and the pager's onPageSelected sets the tab back. Tapping
            // and swiping therefore end on the same index.
            @Override
            public void onTabSelect(int position) {
                //  切换ViewPager页面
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This points the header at the visible list so header scrolling follows the page
                // the user sees.
                mHeaderViewPager.setCurrentScrollableContainer(mFragments.get(position));
                //  同步tablayout
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * 初始化所有的监听器
     */
    private void initListener() {
        mIVBack.setOnClickListener(this);
        mLLInformation.setOnClickListener(this);
        mRSRightInfoFragment.setOnRSRightInfoCloseListener(this);
        mRLBackground.setOnClickListener(this);
    }

    /**
     * 显示/隐藏盛行权信息碎片
     */
    private void showHideFragment() {
        // A new transaction is started on every call because a committed transaction cannot be
        // committed again.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // The first call adds the panel into the frame layout; later calls only show or hide it.
        if (!mRSRightInfoFragment.isAdded()) {
            mFragmentTransaction.add(R.id.act_main_rsright_fl_layout, mRSRightInfoFragment);
        }
        // A freshly added panel is not yet visible, so the first call shows it with the
        // background. The next call hides both.
        if (mRSRightInfoFragment.isVisible()) {
            mFragmentTransaction.hide(mRSRightInfoFragment);
            mRLBackground.setVisibility(View.GONE);

        } else {
            mFragmentTransaction.show(mRSRightInfoFragment);
            mRLBackground.setVisibility(View.VISIBLE);
        }

        //  允许执行Fragment改变
        mFragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    protected void doBusiness() {
        // Request 101 is only sent for a logged-in user. Otherwise the login screen opens and this
        // one finishes, so no reply is expected.
        if (SPUtil.isLogin(SxRightActivity.this)) {
            //获取盛行权基本信息
            DataInterface.getRSRightInfo(SxRightActivity.this);
        } else {
            WebUtils.JumpLogin(SxRightActivity.this);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_rs_right_iv_back:
                finish();
                break;
            case R.id.act_main_rsright_ll_information:
                showHideFragment();
                break;
            case R.id.act_main_rsright_rl_background:
                showHideFragment();
                break;

        }
    }

    @Override
    public void onRSRightInfoClose() {
        showHideFragment();
    }

    @Override
    public void onSuccess(String result, int requestType) {

        switch (requestType) {
            //  获取盛行权信息
            case 101:
                parseRSRightInfo(result);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCancelled(int requestType) {

    }

    @Override
    public void onError(Throwable throwable, int requestType) {

    }


    /**
     * 解析盛行权信息
     */
    private void parseRSRightInfo(String result) {
        try {
            RSRightInfoEntity tempBean = JsonParserUtil.getSingleBean(result, RSRightInfoEntity.class);
            //  正常解析数据
            if (tempBean.getErrcode() == 10000) {
                // The amount animates from "0" up to rightsAmount.
                mTVAmount.setNumberString("0", tempBean.getData().getRightsAmount());
                // sxqStatus 1 hides the alert marquee; any other value shows it.
                if (tempBean.getData().getSxqStatus() == 1) {
                    mMarqueeAlert.setVisibility(View.GONE);
                } else {
                    mMarqueeAlert.setVisibility(View.VISIBLE);
                }
            } else if(tempBean.getErrcode() == 50001){
                // Logout happens only when isClickAllowed() returns true. Otherwise the 50001
                // response is ignored.
                if(isClickAllowed()){
                    //  用户退出
                    LogOutUtil.logOutAndFinsh(SxRightActivity.this);
                }
            }else{
                // Any other error code shows the server message as a toast and leaves the shown
                // values as they were.
                ToastUtil.showError(SxRightActivity.this,tempBean.getMessage());
            }
        } catch (Exception ex) {
            // Parse failures are only printed; the screen keeps whatever it already displays.
            ex.printStackTrace();
        }

    }

}
