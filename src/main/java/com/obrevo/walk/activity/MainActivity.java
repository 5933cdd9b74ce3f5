/*
 * Hosts the bottom-navigation screen: five tabs, four of them fragments swapped with hide/show in
 * one content container and one that opens a web page, plus a lead container that lays a guide
 * page or splash over everything at start. doInit runs the start-up chain, and network results
 * come back through onSuccess/onError keyed by sortCode, which hand them to parse methods that
 * drive the splash, version update, patch download, proxy block and expiry reminder. EventBus
 * notices switch to home and slide the scroll-to-top button in and out, with mSwitchAnimator and
 * mTopShow carrying that state across tab changes. mIntSelectedIndex records the tab currently
 * shown and gates every switch.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valravel.paylibrary.entity.CheckAuthenticationEntity;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.updatelibrary.VersionUpdate;
import com.valravel.updatelibrary.entity.ResultEntity;
import com.valravel.updatelibrary.update.BaseDialog;
import com.valravel.updatelibrary.util.VersionInfoUtil;
import com.meituan.robust.PatchExecutor;
import com.obrevo.walk.R;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.download.DefaultDownloadViewHolder;
import com.obrevo.walk.download.DownloadInfo;
import com.obrevo.walk.download.DownloadManager;
import com.obrevo.walk.entity.AdvertisementEntity;
import com.obrevo.walk.entity.AppJsonEntity;
import com.obrevo.walk.entity.ExpireInfoEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.fragment.DestinationFragment;
import com.obrevo.walk.fragment.HotelMainFragment;
import com.obrevo.walk.fragment.LeadFragment;
import com.obrevo.walk.fragment.NewHomeFragment;
import com.obrevo.walk.fragment.NewMyFragment;
import com.obrevo.walk.fragment.SplashFragment;
import com.obrevo.walk.hotfix.PatchManipulateImp;
import com.obrevo.walk.hotfix.RobustCallBackSample;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.nozzle.OnAnimatorListener;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.DeviceUtils;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AnimationTextView;
import com.obrevo.walk.view.ShowClickableSpan;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @功能: 首页
 */

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements View.OnClickListener, LeadFragment.NotifyActivityListener, HttpCenter.XCallBack {


    /**
     * Tab indices used by showFragment and switchTab; onClick passes the same values as the
     * literals 0 to 4, so renumbering these means changing onClick too.
     */
    public static final int FRAGMENT_ONE = 0;

    public static final int FRAGMENT_TWO = 1;

    public static final int FRAGMENT_THREE = 2;

    public static final int FRAGMENT_FOUR = 3;

    public static final int FRAGMENT_FIVE = 4;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; secondUnLogin uses it to space authentication checks at
     * least a day apart.
     */
    private static final long ONE_DAY_MILLS = 24 * 60 * 60 * 1000;

    /**
     * Set in initFragment; every transaction in this class begins on it, so anything that starts a
     * transaction must run after initFragment.
     */
    public FragmentManager fragmentManager;

    /**
     * Container laid over the screen for the guide page or splash; initLoad and initAdvertisement
     * make it visible and hideLead empties and hides it.
     */
    @ViewInject(R.id.act_main_ll_lead)
    private LinearLayout mLLead;

    @ViewInject(R.id.act_main_bottom_navigation_iv_home)
    private ImageView mIVHome;

    @ViewInject(R.id.act_main_bottom_navigation_tv_home)
    private TextView mTVHome;

    @ViewInject(R.id.act_main_bottom_navigation_iv_hotel)
    private ImageView mIVHotel;

    @ViewInject(R.id.act_main_bottom_navigation_tv_hotel)
    private TextView mTVHotel;

    @ViewInject(R.id.act_main_bottom_navigation_iv_destination)
    private ImageView mIVDestination;

    @ViewInject(R.id.act_main_bottom_navigation_tv_destination)
    private TextView mTVDestination;

    @ViewInject(R.id.act_main_bottom_navigation_iv_mall)
    private ImageView mIVMall;

    @ViewInject(R.id.act_main_bottom_navigation_tv_mall)
    private TextView mTVMall;

    @ViewInject(R.id.act_main_bottom_navigation_iv_my)
    private ImageView mIVMy;

    @ViewInject(R.id.act_main_bottom_navigation_tv_my)
    private TextView mTVMy;

    /**
     * Expiry reminder icon: parseExpireInfo starts its bounce, and a tap or opening the fifth tab
     * fades and hides it.
     */
    @ViewInject(R.id.act_main_iv_rscoin_over_date)
    private ImageView mIVRSCoinOverDate;

    @ViewInject(R.id.act_main_bottom_navigation_ll_home)
    private LinearLayout mLLTabHome;

    /**
     * Scroll-to-top bar that takes the home tab's slot; startShowTop only brings it up while the
     * home tab is selected.
     */
    @ViewInject(R.id.act_main_bottom_navigation_up_top)
    private LinearLayout mLLTop;

    @ViewInject(R.id.act_main_bottom_navigation_up_arrow)
    private ImageView mTVUPArrow;

    @ViewInject(R.id.act_main_bottom_navigation_up_text)
    private TextView mTVUPText;

    @ViewInject(R.id.act_main_bottom_navigation_ll_destination)
    private LinearLayout mLLTabDestination;

    @ViewInject(R.id.act_main_bottom_navigation_ll_my)
    private LinearLayout mLLTabMy;

    @ViewInject(R.id.act_main_bottom_navigation_ll_hotel)
    private LinearLayout mLLHotel;

    @ViewInject(R.id.act_main_bottom_navigation_ll_mall)
    private LinearLayout mLLMall;

    // 各Tab对应的Fragment
    private NewHomeFragment mFragHome;

    /**
     * Like the other tab fragments, either picked up from the FragmentManager in initFragment or
     * created lazily on first show, and reused after that, so each tab keeps its state between
     * switches.
     */
    private HotelMainFragment mFragHotel;

    private DestinationFragment mFragDestination;

    private NewMyFragment mFragMy;

    /**
     * Created only on the splash path of initLoad; on the guide path and the push-url path it
     * stays null.
     */
    private SplashFragment mSplashFragment;

    /**
     * Holds a url from the launch intent: initSchemeUrl builds it from the data uri, then
     * initParams overwrites it with the "url" extra, which may be null; initLoad branches on the
     * final value.
     */
    private String mPushUrl;

    /**
     * Starts at -1 so the showFragment(0) call in initFragment is not skipped by the same-index
     * guard.
     */
    private int mIntSelectedIndex = -1;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 puts the first press
     * outside the 2000 ms window.
     */
    private long mFirstTime = 0;

    /**
     * The home tab's slide-out animator from startShowTop, kept so switchTopOtherTab can reverse
     * it instantly when another tab opens and so onDestroy can cancel it.
     */
    private ObjectAnimator mSwitchAnimator;

    /**
     * True while the top bar is meant to be up; set when the show animation starts, cleared when
     * the hide animation ends, and left untouched by switchTopOtherTab so that returning to home
     * brings the bar back.
     */
    private boolean mTopShow;

    /**
     * Set by parseAppJson; onResume uses it to repeat the proxy check and skips that check while
     * it is still null.
     */
    private AppJsonEntity mAppJsonEntity;

    /**
     * Kept in a field so the gift dialog's anonymous click listeners can cancel it.
     */
    private BaseDialog baseDialog;

    @Override
    protected void doInit() {
        initAppInfo();
        initSchemeUrl();
        initLoginInfo();
        initParams();
        initFragment();
        initListener();
        initLoad();
        initEventBus();
        clearRSCoinNoMoreAlert();
    }

    private void initLoginInfo() {
        SPUtil.getLoginInfo(this);
    }

    /**
     * Resets the stored RSCoin no-more-alert flag to false each time this activity is created.
     */
    private void clearRSCoinNoMoreAlert() {
        SPUtil.saveRSCoinNoMoreAlert(this, false);
    }

    private void initSchemeUrl() {
        try {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                String host = uri.getPath();
                if (host != null && host.length() > 1) {
                    // Only the uri's path is used; its own scheme and host are ignored.
                    mPushUrl = "http://" + host.substring(1, host.length());
                }
            }
            // Runs before initParams, so mPushUrl is still null here unless the line above just
            // set it.
            if (mPushUrl != null) {
                Intent activityIntent = new Intent(this, MainWebActivity.class);
                activityIntent.putExtra("url", mPushUrl);
                startActivity(activityIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAppInfo() {
        DataInterface.getAppJson(this);
    }

    private void initEventBus() {
        // Registered here and unregistered in onDestroy; receiveMessageNotice gets only notices
        // posted after doInit reaches this step.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps notices from reaching a destroyed activity, and cancelling the
        // stored animator stops it from moving the home tab afterwards.
        EventBus.getDefault().unregister(this);
        if (mSwitchAnimator != null) {
            mSwitchAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void doBusiness() {
        if (SPUtil.isLogin(this)) {
            DataInterface.getExpireInfo(this);
            DataInterface.updatePushId(this);
        }
    }

    /**
     * Downloads a patch only when the server's patch version code is above this app's version code
     * and write storage is already granted; this method never asks for the permission itself. For
     * example, patch 12 against installed 11 downloads, 11 against 11 does nothing. A DbException
     * from startDownload is printed and the patch skipped.
     */
    private void initPatch(AppJsonEntity entity) {
        if (entity.getPatchVersionCode() > VersionInfoUtil.getVersionCode(this)) {
            if (checkPermissionAllGranted(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                DownloadManager downloadManager = DownloadManager.getInstance();
                try {
                    downloadManager.startDownload(entity.getPatchUrl(), entity.getPatchLabel(), getExternalFilesDirs("jar") + File.separator + "robust" + File.separator + "patch.jar", true, false, new DefaultDownloadViewHolder(null, new DownloadInfo()) {

                        @Override
                        public void onStarted() {
                            super.onStarted();
                        }

                        @Override
                        public void onSuccess(File file) {
                            super.onSuccess(file);
                            // Once the file has been downloaded, the patch executor is started to
                            // apply it.
                            runRobust();
                        }
                    });
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Starts a PatchExecutor on the application context, with PatchManipulateImp and
     * RobustCallBackSample passed as its manipulate and callback objects.
     */
    private void runRobust() {
        new PatchExecutor(getApplicationContext(), new PatchManipulateImp(), new RobustCallBackSample()).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selected tab under "position" so onRestoreInstanceState can select it again.
        outState.putInt("position", mIntSelectedIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // initFragment has already shown tab 0 by now, so restoring 0 hits the same-index guard
        // and does nothing, while any other saved index switches to it.
        showFragment(savedInstanceState.getInt("position", FRAGMENT_ONE));
    }

    private void initListener() {
        // All seven clickable views share onClick, which dispatches on the view id.
        mLLTabHome.setOnClickListener(this);
        mLLTabDestination.setOnClickListener(this);
        mLLTabMy.setOnClickListener(this);
        mLLHotel.setOnClickListener(this);
        mLLMall.setOnClickListener(this);
        mLLTop.setOnClickListener(this);
        mIVRSCoinOverDate.setOnClickListener(this);
    }

    private void startRSCoinOverDateShowAnimation() {
        // Bounces the reminder from its current translationY to -15 px and back, 500 ms per pass,
        // reversing forever; the animator is not stored in a field.
        mIVRSCoinOverDate.setVisibility(View.VISIBLE);
        float currentY = mIVRSCoinOverDate.getTranslationY();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIVRSCoinOverDate, "TranslationY", currentY, -15, currentY);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    private void startRSCoinOverDateHiddenAnimation() {
        // Fades the reminder from alpha 1 to 0 over 500 ms, then hides it and sets alpha back to 1
        // so the next show starts fully opaque.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIVRSCoinOverDate, "alpha", 1, 0);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        // Added after start but still called, since the 500 ms run ends later on the same thread.
        objectAnimator.addListener(new OnAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIVRSCoinOverDate.setVisibility(View.GONE);
                mIVRSCoinOverDate.setAlpha(1);
                objectAnimator.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tabs map to indices 0 to 4 in bar order; the top bar posts MessageNotice 16 on EventBus
        // for subscribers elsewhere, and the reminder icon fades itself out.
        switch (v.getId()) {
            case R.id.act_main_bottom_navigation_ll_home:
                showFragment(0);
                break;
            case R.id.act_main_bottom_navigation_ll_hotel:
                showFragment(1);
                break;
            case R.id.act_main_bottom_navigation_ll_destination:
                showFragment(2);
                break;
            case R.id.act_main_bottom_navigation_ll_mall:
                showFragment(3);
                break;
            case R.id.act_main_bottom_navigation_ll_my:
                showFragment(4);
                break;
            case R.id.act_main_bottom_navigation_up_top:
                EventBus.getDefault().post(new MessageNotice(16));
                break;
            case R.id.act_main_iv_rscoin_over_date:
                startRSCoinOverDateHiddenAnimation();
                break;
            default:
                break;
        }
    }

    private void initFragment() {
        // After a process restore the FragmentManager already holds the old tab fragments, so they
        // are taken into the fields rather than creating duplicates that would stack in the same
        // container; then tab 0 is shown.
        fragmentManager = getSupportFragmentManager();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof NewHomeFragment) {
                mFragHome = (NewHomeFragment) fragment;
            } else if (fragment instanceof HotelMainFragment) {
                mFragHotel = (HotelMainFragment) fragment;
            } else if (fragment instanceof DestinationFragment) {
                mFragDestination = (DestinationFragment) fragment;
            } else if (fragment instanceof NewMyFragment) {
                mFragMy = (NewMyFragment) fragment;
            } else if (fragment instanceof SplashFragment || fragment instanceof LeadFragment) {
                // initLoad adds a new splash or guide page with its listener; the restored one has
                // none, so nothing would ever take it from over the screen
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
        showFragment(0);
    }

    /**
     * 切换tab
     */
    private void switchTab(int index) {
        // Updates icons and label colours to match the index; unknown indices fall back to the
        // home look, matching showFragment's default branch.
        switch (index) {
            case FRAGMENT_ONE:
                switchToTabOne();
                break;
            case FRAGMENT_TWO:
                switchToTabTwo();
                break;
            case FRAGMENT_THREE:
                switchToTabThree();
                break;
            case FRAGMENT_FOUR:
                switchToTabFour();
                break;
            case FRAGMENT_FIVE:
                switchToTabFive();
                break;
            default:
                switchToTabOne();
                break;
        }

    }

    /**
     * Each of these methods gives one icon its selected image and the theme colour, gives the
     * others their unselected image and #5a5a5a, then plays the pop effect on the chosen icon.
     */
    private void switchToTabOne() {
        mIVHome.setImageResource(R.mipmap.home_selected);
        mIVHotel.setImageResource(R.mipmap.hotel_unselected);
        mIVDestination.setImageResource(R.mipmap.destination_unselected);
        mIVMall.setImageResource(R.mipmap.mall_unselected);
        mIVMy.setImageResource(R.mipmap.my_unselected);


        mTVHome.setTextColor(getResources().getColor(R.color.appTheme));
        mTVHotel.setTextColor(Color.parseColor("#5a5a5a"));
        mTVDestination.setTextColor(Color.parseColor("#5a5a5a"));
        mTVMall.setTextColor(Color.parseColor("#5a5a5a"));
        mTVMy.setTextColor(Color.parseColor("#5a5a5a"));
        setTabClickEffect(mIVHome);
    }

    private void switchToTabTwo() {
        mIVHome.setImageResource(R.mipmap.home_unselected);
        mIVHotel.setImageResource(R.mipmap.hotel_selected);
        mIVDestination.setImageResource(R.mipmap.destination_unselected);
        mIVMall.setImageResource(R.mipmap.mall_unselected);
        mIVMy.setImageResource(R.mipmap.my_unselected);


        mTVHome.setTextColor(Color.parseColor("#5a5a5a"));
        mTVHotel.setTextColor(getResources().getColor(R.color.appTheme));
        mTVDestination.setTextColor(Color.parseColor("#5a5a5a"));
        mTVMall.setTextColor(Color.parseColor("#5a5a5a"));
        mTVMy.setTextColor(Color.parseColor("#5a5a5a"));
        setTabClickEffect(mIVHotel);
    }

    private void switchToTabThree() {
        mIVHome.setImageResource(R.mipmap.home_unselected);
        mIVHotel.setImageResource(R.mipmap.hotel_unselected);
        mIVDestination.setImageResource(R.mipmap.destination_selected);
        mIVMall.setImageResource(R.mipmap.mall_unselected);
        mIVMy.setImageResource(R.mipmap.my_unselected);


        mTVHome.setTextColor(Color.parseColor("#5a5a5a"));
        mTVHotel.setTextColor(Color.parseColor("#5a5a5a"));
        mTVDestination.setTextColor(getResources().getColor(R.color.appTheme));
        mTVMall.setTextColor(Color.parseColor("#5a5a5a"));
        mTVMy.setTextColor(Color.parseColor("#5a5a5a"));
        setTabClickEffect(mIVDestination);
    }

    private void switchToTabFour() {
        // The fourth tab opens a web page, so only the pop effect plays and the highlighted tab
        // stays as it was.
        setTabClickEffect(mIVMall);
    }

    private void switchToTabFive() {
        mIVHome.setImageResource(R.mipmap.home_unselected);
        mIVHotel.setImageResource(R.mipmap.hotel_unselected);
        mIVDestination.setImageResource(R.mipmap.destination_unselected);
        mIVMall.setImageResource(R.mipmap.mall_unselected);
        mIVMy.setImageResource(R.mipmap.my_selected);


        mTVHome.setTextColor(Color.parseColor("#5a5a5a"));
        mTVHotel.setTextColor(Color.parseColor("#5a5a5a"));
        mTVDestination.setTextColor(Color.parseColor("#5a5a5a"));
        mTVMall.setTextColor(Color.parseColor("#5a5a5a"));
        mTVMy.setTextColor(getResources().getColor(R.color.appTheme));
        setTabClickEffect(mIVMy);
    }

    private void setTabClickEffect(ImageView imageView) {
        // Scales the icon 1.0 → 0.8 → 1.1 → 1.0 on both axes over 500 ms with an accelerating
        // interpolator, a squeeze followed by a small overshoot.
        ObjectAnimator animX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.8f, 1.1f, 1.0f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.8f, 1.1f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        set.playTogether(animX, animY);
        set.setDuration(500).start();
    }

    public void showFragment(int index) {
        // Re-selecting the current tab does nothing; otherwise one transaction hides the other tab
        // fragments and adds or shows the target, is committed, and then the bar is updated.
        if (mIntSelectedIndex != index) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            switch (index) {
                case FRAGMENT_ONE:
                    mIntSelectedIndex = index;
                    showFragmentOne(ft);
                    break;
                case FRAGMENT_TWO:
                    mIntSelectedIndex = index;
                    showFragmentTwo(ft);
                    break;
                case FRAGMENT_THREE:
                    mIntSelectedIndex = index;
                    showFragmentThree(ft);
                    break;
                case FRAGMENT_FOUR:
                    // mIntSelectedIndex is not updated here: after tapping tab 3 from tab 0 it
                    // stays 0, so the previous fragment stays on screen and tapping tab 3 again
                    // runs this branch again.
                    showFragmentFour(ft);
                    break;
                case FRAGMENT_FIVE:
                    mIntSelectedIndex = index;
                    showFragmentFive(ft);
                    break;
                default:
                    // Unknown indices show the home fragment without changing mIntSelectedIndex.
                    showFragmentOne(ft);
                    break;
            }

            // commitAllowingStateLoss lets the switch run even after onSaveInstanceState, for
            // example from an EventBus notice, at the price that the change may not be saved.
            ft.commitAllowingStateLoss();
            switchTab(index);
        }
    }

    private void switchTopOtherTab() {
        // Called when leaving home: if the top bar is up it is hidden, the home tab shown, and the
        // stored slide-out animator reversed at zero duration so the home tab snaps back to
        // translationY 0.
        if ((mLLTop.getVisibility() == View.VISIBLE) && mSwitchAnimator != null) {
            mLLTop.setVisibility(View.INVISIBLE);
            mLLTabHome.setVisibility(View.VISIBLE);
            mSwitchAnimator.setDuration(0);
            mSwitchAnimator.reverse();
        }
    }

    private void showFragmentOne(FragmentTransaction ft) {
        // Created on first use and added the first time, shown on later visits; the hidden
        // siblings keep their views and state.
        if (mFragHome == null) {
            mFragHome = new NewHomeFragment();
        }

        if (mFragDestination != null) {
            ft.hide(mFragDestination);
        }

        if (mFragMy != null) {
            ft.hide(mFragMy);
        }

        if (mFragHotel != null) {
            ft.hide(mFragHotel);
        }

        if (!mFragHome.isAdded()) {
            ft.add(R.id.act_main_fl_main_content, mFragHome);
        } else {
            ft.show(mFragHome);
        }

        // Restores the state left by startShowTop/startHideTop: with mTopShow true the top bar
        // takes the home tab's slot again.
        if (mTopShow) {
            mLLTop.setVisibility(View.VISIBLE);
            mLLTabHome.setVisibility(View.INVISIBLE);
        } else {
            mLLTop.setVisibility(View.INVISIBLE);
        }
    }

    private void showFragmentTwo(FragmentTransaction ft) {
        if (mFragHotel == null) {
            mFragHotel = new HotelMainFragment();
        }
        if (mFragHome != null) {
            ft.hide(mFragHome);
        }

        if (mFragMy != null) {
            ft.hide(mFragMy);
        }

        if (mFragDestination != null) {
            ft.hide(mFragDestination);
        }

        if (!mFragHotel.isAdded()) {
            ft.add(R.id.act_main_fl_main_content, mFragHotel);
        } else {
            ft.show(mFragHotel);
        }
        switchTopOtherTab();
    }

    private void showFragmentThree(FragmentTransaction ft) {
        if (mFragDestination == null) {
            mFragDestination = new DestinationFragment();
        }
        if (mFragHome != null) {
            ft.hide(mFragHome);
        }

        if (mFragMy != null) {
            ft.hide(mFragMy);
        }

        if (mFragHotel != null) {
            ft.hide(mFragHotel);
        }

        if (!mFragDestination.isAdded()) {
            ft.add(R.id.act_main_fl_main_content, mFragDestination);
        } else {
            ft.show(mFragDestination);
        }
        switchTopOtherTab();
    }

    private void showFragmentFour(FragmentTransaction ft) {
        // Opens a fixed web page when BaseActivity's isClickAllowed returns true; the transaction
        // passed in is left empty.
        if (isClickAllowed()) {
            WebUtils.jumpUrl(this, "https://shop.example/#/?comeFrom=app", null);
        }
    }

    private void showFragmentFive(FragmentTransaction ft) {
        if (mFragMy == null) {
            mFragMy = new NewMyFragment();
        }

        if (mFragHome != null) {
            ft.hide(mFragHome);
        }

        if (mFragDestination != null) {
            ft.hide(mFragDestination);
        }

        if (mFragHotel != null) {
            ft.hide(mFragHotel);
        }

        if (!mFragMy.isAdded()) {
            ft.add(R.id.act_main_fl_main_content, mFragMy);
        } else {
            ft.show(mFragMy);
        }
        // Posts MessageNotice 3 on EventBus for logged-in users each time this tab is chosen.
        if (SPUtil.isLogin(this)) {
            EventBus.getDefault().post(new MessageNotice(3));
        }

        // Opening this tab dismisses a visible reminder.
        if (mIVRSCoinOverDate.getVisibility() == View.VISIBLE) {
            startRSCoinOverDateHiddenAnimation();
        }

        switchTopOtherTab();
    }


    private void initLoad() {
        // When SPUtil.getLoadFlag is true the protocol dialog and a LeadFragment go up;
        // onCloseLeadFragment later saves the flag. Otherwise the advertisement is requested;
        // without a push url the splash is shown and its dismissal carries on start-up, while with
        // a push url the splash is skipped and the version check and permission prompt run at
        // once.
        if (SPUtil.getLoadFlag(this)) {
            clearFullFlag();
            showUserProtocol();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            LeadFragment fragment = new LeadFragment();
            // The activity listens so onCloseLeadFragment runs when the guide finishes.
            fragment.setNotifyActivityListener(this);
            ft.add(R.id.act_main_ll_lead, fragment);
            ft.commitAllowingStateLoss();
            mLLead.setVisibility(View.VISIBLE);
        } else {
            DataInterface.getAdvertisementUrl(this, this);
            if (mPushUrl == null) {
                clearFullFlag();
                initAdvertisement();
            } else {
                checkVersion();
                showNeedPermission(this);
                clearFullFlag();
            }
        }
    }

    private void secondUnLogin() {
        // Logged out: when SPUtil.getSecondInFlag is true, saves the flag and shows the gift
        // dialog. Logged in: requests the authentication check at most once per ONE_DAY_MILLS;
        // with the last request at T, now = T + 86,399,999 skips and T + 86,400,000 calls it and
        // stores the new date.
        if (!SPUtil.isLogin(this)) {
            if (SPUtil.getSecondInFlag(this)) {
                SPUtil.saveSecondInFlag(this);
                showGiftDialog();
            }
        } else {
            long lastTime = SPUtil.getAuthLastRequestDate(this);
            long date = System.currentTimeMillis();
            if ((date - lastTime) >= ONE_DAY_MILLS) {
                DataInterface.checkAuthentication(this, null);
                SPUtil.saveAuthLastRequestDate(this);
            }
        }
    }

    private void hideSplash() {
        // Removes the splash fragment, then asks for the RSCoin expiry alert; any exception is
        // printed and the alert request skipped.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(mSplashFragment);
            ft.commitAllowingStateLoss();
            getRSCoinOverDateAlert();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideAdvertisement() {
        // Runs once the splash leaves: version check, permission prompt, white window background.
        checkVersion();
        showNeedPermission(this);
        clearFullFlag();
    }

    private void checkVersion() {
        DataInterface.checkVersion(this);
    }

    private void initAdvertisement() {
        // Shows the lead container and adds a new SplashFragment to it; its splashDismiss callback
        // is the one place the splash path continues from.
        try {
            mLLead.setVisibility(View.VISIBLE);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            mSplashFragment = new SplashFragment();
            mSplashFragment.setSplashListener(new SplashFragment.OnSplashListener() {
                @Override
                public void splashStart() {

                }

                @Override
                public void splashDismiss() {
                    // Order: white background, remove the splash and request the expiry alert,
                    // version check with permission prompt, then the gift dialog or authentication
                    // check.
                    clearFullFlag();
                    hideSplash();
                    hideAdvertisement();
                    secondUnLogin();
                }
            });
            ft.add(R.id.act_main_ll_lead, mSplashFragment);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCloseLeadFragment() {
        // Called by LeadFragment when the guide ends; the saved load flag is what initLoad reads
        // on later launches.
        SPUtil.saveLoadFlag(this);
        clearFullFlag();
        showNeedPermission(this);
        hideLead();
        checkVersion();
    }

    private void hideLead() {
        // Animates a value from 0 to 0.5 over 700 ms and applies it by hand in the update
        // listener; end or cancel removes the container's children and hides it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLLead, "scale", 0f, 0.5f).setDuration(700);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // alpha = 1 − 2v and scale = 1 + v: at v = 0.25 the overlay is half transparent at
                // 1.25×, at v = 0.5 it is invisible at 1.5×.
                float value = (float) animation.getAnimatedValue();
                mLLead.setAlpha(1 - 2 * value);
                mLLead.setScaleX(1 + value);
                mLLead.setScaleY(1 + value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLLead.removeAllViews();
                mLLead.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mLLead.removeAllViews();
                mLLead.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    private void clearFullFlag() {
        // Replaces the window background with the white colour resource; called at each point
        // where a start overlay hands over to the main screen.
        getWindow().setBackgroundDrawableResource(R.color.color_white);
    }

    // back键退出程序方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits only on a second press within 2000 ms: a press at t = 0 shows the toast and
        // records 0, a press at 1500 ms exits, and one at 2500 ms shows the toast again and
        // restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - mFirstTime > 2000) {
                mFirstTime = secondTime;
                ToastUtil.showNormal(this, "再点一次退出盛行天下");
                return true;
            } else {
                // Before exiting a flag is saved and the cached house json emptied; System.exit
                // ends the process without finishing activities.
                SPUtil.saveLoadLoadToAuthorFlag(this, true);
                SPUtil.saveMyHouseJson(this, "");
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to LCPermissionUtils before the framework's default handling.
        LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void initParams() {
        try {
            // Overwrites whatever initSchemeUrl stored, including with null when the "url" extra
            // is absent, and opens a non-null url through WebUtils.
            mPushUrl = getIntent().getStringExtra("url");
            LogUtil.e("pushUrl: " + mPushUrl);
            if (mPushUrl != null) {
                WebUtils.jumpUrl(this, mPushUrl, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String result, int sortCode) {
        // Routes each response by sortCode to its parser; codes not listed here are ignored.
        switch (sortCode) {
            //版本更新
            case 32:
                parseCheckVersion(result);
                break;
            case 162:
                parseAdvertisementInfo(result);
                break;
            case 105:
                parseAppJson(result);
                break;
            case 131:
                parseIsAuthentication(result);
                break;
            case 163:
                parseExpireInfo(result);
                break;
        }
    }

    private void parseIsAuthentication(String result) {
        // Only errcode 10000 is acted on: data code 14 and 13 each show an authentication alert
        // with its own text, other codes do nothing. A non-numeric code throws
        // NumberFormatException, caught below.
        try {
            CheckAuthenticationEntity entity = JsonParserUtil.getSingleBean(result, CheckAuthenticationEntity.class);
            if (entity.getErrcode() == 10000) {
                int flag = Integer.parseInt(entity.getData().getCode());
                if (flag == 14) {
                    WebUtils.jumpAuthenticationAlert(this, entity, "为了您的账户安全，盛行权、荣豆兑换需实名认证，经检验您的实名缺少人脸校验！请您前往“盛行APP‘我的’，点击头像”补充认证！如未认证将影响您的盛行权、荣豆兑换使用。");
                } else if (flag == 13) {
                    WebUtils.jumpAuthenticationAlert(this, entity, "为了您的账户安全，盛行权、荣豆兑换需实名认证！请您前往“盛行APP‘我的’，点击头像”补充认证！如未认证将影响您的盛行权、荣豆兑换使用。");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parseExpireInfo(String result) {
        // Starts the reminder bounce when the three expiry flags sum above zero, e.g. Rsb 0, Rd 1,
        // Sxq 0 gives 1; all zero leaves the icon as it is. This uses the app's own
        // JsonParserUtil, not the pay library one used for authentication.
        try {
            ExpireInfoEntity expireInfoEntity = com.obrevo.walk.util.JsonParserUtil.getSingleBean(result, ExpireInfoEntity.class);
            if (expireInfoEntity.getErrcode() == 10000) {
                if ((expireInfoEntity.getData().getRsbExpireFlag() + expireInfoEntity.getData().getRdExpireFlag() + expireInfoEntity.getData().getSxqExpireFlag()) > 0) {
                    startRSCoinOverDateShowAnimation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseCheckVersion(String result) {
        // The parsed result goes straight to VersionUpdate.update with no errcode check here.
        try {
            ResultEntity entity = com.obrevo.walk.util.JsonParserUtil.getSingleBean(result, ResultEntity.class);
            VersionUpdate versionUpdate = new VersionUpdate(this);
            versionUpdate.update(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseAppJson(String result) {
        // The entity is stored in the field before the errorCode check; only on errorCode 10000
        // does it check for a patch, store the raw json through SPUtil and run the proxy check.
        try {
            mAppJsonEntity = com.obrevo.walk.util.JsonParserUtil.getSingleBean(result, AppJsonEntity.class);
            if (mAppJsonEntity != null && mAppJsonEntity.getErrorCode() == 10000) {
                initPatch(mAppJsonEntity);
                SPUtil.saveAppJson(this, result);
                judgeProxy(mAppJsonEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseAdvertisementInfo(String result) {
        // Tells the splash what to show: the entity only when errcode is 10000 and the image
        // starts with "http", otherwise null. An exception, such as when mSplashFragment was never
        // created, is printed.
        try {
            AdvertisementEntity entity = com.obrevo.walk.util.JsonParserUtil.getSingleBean(result, AdvertisementEntity.class);
            if (entity.getErrcode() == 10000) {
                if (entity.getData() != null && entity.getData().getImage() != null && entity.getData().getImage().startsWith("http")) {
                    mSplashFragment.updateImageAndJump(entity);
                } else {
                    mSplashFragment.updateImageAndJump(null);
                }
            } else {
                mSplashFragment.updateImageAndJump(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int sortCode) {
        switch (sortCode) {
            case 162:
                try {
                    mSplashFragment.updateImageAndJump(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCancelled(int sortCode) {

    }

    /**
     * Delivered on the main thread, so it may touch views and fragments directly. Type 6 goes
     * home, 15 and 14 hide and show the top bar, 0 refreshes expiry info unless index 4 is
     * selected; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice notice) {
        switch (notice.getType()) {
            case 6:
                goToHome();
                break;
            case 15:
                startHideTop();
                break;
            case 14:
                startShowTop();
                break;
            case 0:
                if (mIntSelectedIndex != 4) {
                    DataInterface.getExpireInfo(this);
                }
                break;
            default:
                break;
        }
    }

    private void goToHome() {
        if (mIntSelectedIndex != 0) {
            showFragment(0);
        }
    }

    private void startShowTop() {
        // Runs only on the home tab with the bar hidden: the home tab slides up 50 dp out of view
        // while the bar, arrow and text rise from 50 dp below, staggered by start delays of 50 and
        // 100 ms and lengths of 200 and 400 ms. The home tab animator is kept for
        // switchTopOtherTab.
        if (mLLTop.getVisibility() == View.INVISIBLE && mIntSelectedIndex == 0) {
            mSwitchAnimator = ObjectAnimator.ofFloat(mLLTabHome, "translationY", 0, -DensityUtil.dip2px(this, 50));
            mSwitchAnimator.setDuration(200);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLLTop, "translationY", DensityUtil.dip2px(this, 50), 0);
            animator2.setStartDelay(50);
            animator2.setDuration(200);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(mTVUPArrow, "translationY", DensityUtil.dip2px(this, 50), 0);
            animator3.setDuration(400);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(mTVUPText, "translationY", DensityUtil.dip2px(this, 50), 0);
            animator4.setStartDelay(100);
            animator4.setDuration(400);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(mSwitchAnimator, animator2, animator3, animator4);
            set.addListener(new OnAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Visibility and mTopShow change at the start so the views are visible while
                    // they slide in.
                    mLLTop.setVisibility(View.VISIBLE);
                    mTVUPArrow.setVisibility(View.VISIBLE);
                    mTVUPText.setVisibility(View.VISIBLE);
                    mTopShow = true;
                }
            });
            set.start();
        }
    }

    private void startHideTop() {
        // The home tab is made visible first, even when no animation runs, so it shows while
        // sliding back down from -50 dp as the bar drops 50 dp; the bar is hidden and mTopShow
        // cleared only at the end.
        mLLTabHome.setVisibility(View.VISIBLE);
        if (mLLTop.getVisibility() == View.VISIBLE && mIntSelectedIndex == 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mLLTop, "translationY", 0, DensityUtil.dip2px(this, 50));
            animator.setDuration(200);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLLTabHome, "translationY", -DensityUtil.dip2px(this, 50), 0);
            animator2.setDuration(200);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator, animator2);
            set.addListener(new OnAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLLTop.setVisibility(View.INVISIBLE);
                    mTopShow = false;
                }
            });
            set.start();
        }
    }

    private boolean checkPermissionAllGranted(String[] permissions) {
        // Stops at the first ungranted permission; an empty array gives true.
        boolean isAllGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }

    private void initPermission() {
        try {
            // On API 23 and later, requests only those of the five listed permissions not yet
            // granted, with request code 1253, whose result comes back through
            // onRequestPermissionsResult; when all are granted nothing is asked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                ArrayList<String> toApplyList = new ArrayList<>();
                for (String perm : permissions) {
                    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                        toApplyList.add(perm);
                    }
                }
                // Sized to the list so toArray fills this array rather than allocating another.
                String tmpList[] = new String[toApplyList.size()];
                if (!toApplyList.isEmpty()) {
                    ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 1253);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeniedPermission(final Context context) {
        try {
            // Second chance after the first prompt was declined: the positive button requests
            // again, the negative only dismisses.
            new MaterialDialog.Builder(context).title("温馨提示").titleColor(Color.parseColor("#333333")).titleGravity(GravityEnum.CENTER).content("您拒绝了开启盛行天下运行所需的权限，部分功能可能无法正常使用，建议您开启所需权限。").contentColor(Color.parseColor("#333333")).positiveText("现在去开启").positiveColorRes(R.color.appTheme).backgroundColorRes(R.color.color_white).canceledOnTouchOutside(false).negativeText("残忍拒绝").negativeColorRes(R.color.color_dddddd).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    try {
                        initPermission();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUserProtocol() {
        // Builds the text with two clickable spans and shows it in a dialog that can be neither
        // cancelled nor dismissed by touch; agreeing only dismisses, refusing ends the process.
        View view = LayoutInflater.from(this).inflate(R.layout.user_private_protocol, null);
        SpannableString userProtocol = new SpannableString("《用户协议》");
        SpannableString privateProtocol = new SpannableString("《隐私协议》");

        ShowClickableSpan userProtocolSpan = new ShowClickableSpan("《用户协议》",this);
        ShowClickableSpan privateProtocolSpan = new ShowClickableSpan("《隐私协议》", this);


        // Range 0 to 6 covers each bracketed title, six characters long, so the whole title is
        // clickable.
        userProtocol.setSpan(userProtocolSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privateProtocol.setSpan(privateProtocolSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvContent = view.findViewById(R.id.user_private_protocol_tv_content);
        tvContent.setText("为了更好的保障您的个人权益，请您在使用我们的产品前，认真仔细阅读");
        tvContent.append(userProtocol);
        tvContent.append("和");
        tvContent.append(privateProtocol);
        tvContent.append("中的全部内容，同意并接受全部条款后，开始使用我们的产品和服务。");

        // LinkMovementMethod is what lets the spans receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        new MaterialDialog.Builder(this).title("用户协议及隐私协议").titleColor(Color.parseColor("#2a2a2a")).titleGravity(GravityEnum.CENTER).customView(view, true).positiveText("同意").positiveColorRes(R.color.appTheme).backgroundColorRes(R.color.color_white).canceledOnTouchOutside(false).cancelable(false).negativeText("不同意，退出").negativeColorRes(R.color.color_dddddd).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                System.exit(0);
            }
        }).show();
    }

    private void showNeedPermission(final Context context) {
        try {
            // On API 23 and later, if any of four permissions is missing shows an uncancellable
            // explanation; the positive button calls initPermission, which asks for five by adding
            // fine location, and the negative opens showDeniedPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!checkPermissionAllGranted(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION})) {
                    View view = LayoutInflater.from(context).inflate(R.layout.permission_need_layout, null);
                    new MaterialDialog.Builder(context).title("盛行天下所需权限").titleColor(Color.parseColor("#2a2a2a")).titleGravity(GravityEnum.CENTER).customView(view, true).positiveText("立即开启").positiveColorRes(R.color.appTheme).backgroundColorRes(R.color.color_white).canceledOnTouchOutside(false).cancelable(false).negativeText("暂不开启").negativeColorRes(R.color.color_dddddd).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                initPermission();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            showDeniedPermission(MainActivity.this);
                        }
                    }).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRSCoinOverDateAlert() {
        // Requests the expiry alert only for logged-in users.
        if (SPUtil.isLogin(this)) {
            DataInterface.getHomeRSCoinOverDateAlert(this);
        }
    }

    private void judgeProxy(AppJsonEntity entity) {
        try {
            // Shows the blocking dialog only when the entity forbids proxies and a proxy is set.
            if (entity.isNotAllowProxy()) {
                if (hasWifiProxy()) {
                    showNotAllowProxyDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断是不是走的代理
    private boolean hasWifiProxy() {
        String proxyHost;
        int proxyPort;
        try {
            // On API 14 and later reads the http.proxyHost and http.proxyPort system properties,
            // with a missing port counted as -1; older versions ask android.net.Proxy. A proxy
            // counts only with a non-empty host and a port other than -1; a non-numeric port
            // throws, is caught, and gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                proxyHost = System.getProperty("http.proxyHost");
                String portstr = System.getProperty("http.proxyPort");
                proxyPort = Integer.parseInt((portstr != null ? portstr : "-1"));
            } else {
                proxyHost = Proxy.getHost(this);
                proxyPort = Proxy.getPort(this);
            }
            return !TextUtils.isEmpty(proxyHost) && proxyPort != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showNotAllowProxyDialog() {
        try {
            // The only button ends the process and the dialog cannot be cancelled, so the app
            // cannot be used while a proxy is set.
            new MaterialDialog.Builder(this).backgroundColorRes(R.color.color_ffffff).titleColorRes(R.color.color_333333).contentColorRes(R.color.color_555555).title("温馨提示").titleGravity(GravityEnum.CENTER).content("\"盛行天下\" 禁止通过网络代理访问应用，请取消网络代理再使用！").positiveText("确定").negativeColorRes(R.color.color_cccccc).positiveColorRes(R.color.theme_color).canceledOnTouchOutside(false).cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    System.exit(0);
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills MyApp.imei only while it is null.
        if (MyApp.imei == null) {
            MyApp.imei = DeviceUtils.getIMEI(this);
        }
        // Repeats the proxy check on every resume once the app json has been parsed, so a proxy
        // turned on while the app was in the background is caught on return.
        if (mAppJsonEntity != null) {
            if (mAppJsonEntity.isNotAllowProxy()) {
                if (hasWifiProxy()) {
                    showNotAllowProxyDialog();
                }
            }
        }
    }

    private void showGiftDialog() {
        try {
            // Tapping the animated login text goes to login and closes the dialog; the close icon
            // only closes it. Exceptions while building the dialog are printed and no dialog is
            // shown.
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.layout_home_gift);
            ImageView imageView = baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            AnimationTextView textView = baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            textView.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View v) {
                    WebUtils.JumpLogin(MainActivity.this);
                    baseDialog.cancel();
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
