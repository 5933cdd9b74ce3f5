/*
 * Runs the app's main screen: a five-slot bottom bar in which Home, Member and Mine swap fragments
 * in one container, while Mall and Car open web pages. It also runs startup: privacy consent, then
 * either the first-run guide or the splash ad, an app-config request that may start a hotfix
 * download or a proxy block, and a version check. Network replies come back through onSuccess and
 * onError and are routed by request id. EventBus messages drive tab changes, the back-to-top bar
 * and the replay of a tab click after login. doInit's order matters: fragments are found before
 * any are shown, the tab lists exist before updateTab reads them, and initParams sets mPushUrl
 * before initLoad reads it.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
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
import com.obrevo.walk.fragment.LeadFragment;
import com.obrevo.walk.fragment.MemberCenterFragment;
import com.obrevo.walk.fragment.NewHomeCenterFragment;
import com.obrevo.walk.fragment.NewMyCenterFragment;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_main)
public class NewMainActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener, LeadFragment.NotifyActivityListener {


    /**
     * Tab indices line up with the positions in mTextList and mLottieList built by initTabList: 0
     * home, 1 mall, 2 member, 3 car, 4 mine.
     */
    private static final int TAB0 = 0;
    private static final int TAB1 = 1;
    private static final int TAB2 = 2;
    private static final int TAB3 = 3;
    private static final int TAB4 = 4;

    @ViewInject(R.id.act_new_main_bottom_navigation_up_top)
    private LinearLayout mLLTop;
    @ViewInject(R.id.act_new_main_bottom_navigation_ll_home)
    private LinearLayout mLLTabHome;
    @ViewInject(R.id.act_new_main_bottom_navigation_up_arrow)
    private ImageView mTVUPArrow;
    @ViewInject(R.id.act_new_main_bottom_navigation_up_text)
    private TextView mTVUPText;
    @ViewInject(R.id.act_new_main_bottom_nav_home)
    private LottieAnimationView mLottieHome;
    @ViewInject(R.id.act_new_main_bottom_nav_car)
    private LottieAnimationView mLottieCar;
    @ViewInject(R.id.act_new_main_bottom_nav_mine)
    private LottieAnimationView mLottieMine;
    @ViewInject(R.id.act_new_main_bottom_nav_member)
    private LottieAnimationView mLottieMember;
    @ViewInject(R.id.act_new_main_bottom_nav_mall)
    private LottieAnimationView mLottieMall;
    @ViewInject(R.id.act_new_main_bottom_navigation_tv_home)
    private TextView mTVHome;
    @ViewInject(R.id.act_new_main_bottom_navigation_tv_mall)
    private TextView mTVMall;
    @ViewInject(R.id.act_new_main_bottom_navigation_tv_car)
    private TextView mTVCar;
    @ViewInject(R.id.act_new_main_bottom_navigation_tv_mine)
    private TextView mTVMine;
    @ViewInject(R.id.act_new_main_bottom_navigation_tv_member)
    private TextView mTVMember;
    @ViewInject(R.id.act_new_main_bottom_navigation_ll_car)
    private LinearLayout mLLTabCar;
    @ViewInject(R.id.act_new_main_bottom_navigation_ll_mine)
    private LinearLayout mLLTabMine;
    @ViewInject(R.id.act_new_main_bottom_navigation_ll_member)
    private LinearLayout mLLTabMember;
    @ViewInject(R.id.act_main_iv_rscoin_over_date)
    private ImageView mIVRSCoinOverDate;
    @ViewInject(R.id.act_new_main_bottom_navigation_ll_mall)
    private LinearLayout mLLTabMall;
    /**
     * Container into which the three fragment tabs are added with the act_new_main_content id.
     */
    @ViewInject(R.id.act_new_main_content)
    RelativeLayout mRLContent;
    /**
     * Overlay holding the first-run LeadFragment or the SplashFragment; it is made visible when
     * either is added and gone once hideLead finishes.
     */
    @ViewInject(R.id.act_new_main_ll_lead)
    private LinearLayout mLLead;

    /**
     * Index-aligned with the TAB constants, so updateTab can colour text i and animate icon i for
     * the same tab.
     */
    private List<TextView> mTextList;
    private List<LottieAnimationView> mLottieList;


    /**
     * Cleared after the first handled version reply, so the update dialog is offered at most once
     * per activity even though onResume requests a check each time.
     */
    boolean isShowUpdateVersion = true;
    boolean isPersion = false;
    /**
     * Starts true and is set false only in splashDismiss; onSuccess acts on a version reply only
     * once it is false.
     */
    boolean isSplashClosed = true;
    private BaseDialog baseDialog;
    private boolean goToHotelCityPage = false;

    private FragmentManager mFragmentManager;
    private SplashFragment mSplashFragment;
    private ResultEntity mCheckVersionEntity;
    private String mPushUrl;
    private AppJsonEntity mAppJsonEntity;

    /**
     * Tab to reopen after a login started from a locked tab; the login-success message replays it
     * and then resets it to -1. Its initial 0 equals TAB0, which the replay switch ignores.
     */
    private int mLastClickToLogin;

    private MemberCenterFragment mMemberCenterFragment;  //会员页
    private NewHomeCenterFragment mNewHomeCenterFragment;  //首页
    private NewMyCenterFragment mNewMyCenterFragment;   //我的

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms; the long suffix on 24 makes the whole product long.
     */
    private static final long ONE_DAY_MILLS = 1000 * 60 * 60 * 24L;
    /**
     * Time of the last unconsumed back press; 0 makes the first press always count as the first of
     * a pair.
     */
    private long mFirstTime = 0;

    /**
     * Kept as a field so switchTopOtherTab can reverse the home-tab lift and onDestroy can cancel
     * it.
     */
    private ObjectAnimator mSwitchAnimator;
    private boolean mTopShow;
    private int mSelectedTab;
    private boolean mIsReview = false;


    @Override
    protected void doInit() {
        // The load flag is read here and again by initLoad; saveLoadFlag sets it only when the
        // guide closes, so a true value means the guide has not been finished.
        boolean isFirstRun = SPUtil.getLoadFlag(this);

        Log.d("NewMainActivity", "doInit: isFirstRun " + isFirstRun);
        Log.d("NewMainActivity", "doInit: privacyFlag " + MyApp.privacyFlag);

        // Returning users who never stored the privacy flag get it saved and the privacy-gated
        // init run here; on a first run the same two calls wait for the agree button in
        // showUserProtocol.
        if (!isFirstRun && !MyApp.privacyFlag) {
            Log.d("NewMainActivity", "doInit: init4Privacy ");
            SPUtil.savePrivacyFlag(MyApp.getApp().getApplicationContext());
            MyApp.getApp().init4Privacy();
        }


        initClickListener();

        // Must come before showHomeFragment so a home fragment restored by the system is reused
        // instead of a second one being added.
        initFragmentManager();

        // Must precede showHomeFragment, whose updateTab call indexes these lists.
        initTabList();

        showHomeFragment();

        initEventBus();

        initAppInfo();

        // Sets mPushUrl from the launch Uri; initParams below then overwrites it with the "url"
        // extra, so initLoad sees the extra's value (possibly null).
        initSchemeUrl();

        initLoginInfo();

        initParams();

        initListener();

        initLoad();

        clearRSCoinNoMoreAlert();
    }

    private void initTabList() {
        mTextList = new ArrayList<>();
        mTextList.add(mTVHome);
        mTextList.add(mTVMall);
        mTextList.add(mTVMember);
        mTextList.add(mTVCar);
        mTextList.add(mTVMine);

        mLottieList = new ArrayList<LottieAnimationView>();

        mLottieList.add(mLottieHome);
        mLottieList.add(mLottieMall);
        mLottieList.add(mLottieMember);
        mLottieList.add(mLottieCar);
        mLottieList.add(mLottieMine);
    }

    /**
     * After a process restore, the manager already holds the old fragments; binding them to the
     * fields makes the show methods hide and show them instead of adding duplicates.
     */
    private void initFragmentManager() {
        mFragmentManager = getSupportFragmentManager();
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof NewHomeCenterFragment) {
                mNewHomeCenterFragment = (NewHomeCenterFragment) fragment;
            } else if (fragment instanceof MemberCenterFragment) {
                mMemberCenterFragment = (MemberCenterFragment) fragment;
            } else if (fragment instanceof NewMyCenterFragment) {
                mNewMyCenterFragment = (NewMyCenterFragment) fragment;
            } else if (fragment instanceof SplashFragment || fragment instanceof LeadFragment) {
                // initLoad adds a new splash or guide page with its listener; the restored one has
                // none, so nothing would ever take it from over the screen
                mFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
    }

    private void initClickListener() {
        mLottieHome.setOnClickListener(this);
        mLottieMall.setOnClickListener(this);
        mLottieCar.setOnClickListener(this);
        mLottieMine.setOnClickListener(this);
        mLottieMember.setOnClickListener(this);
        mLLTop.setOnClickListener(this);
        mLLTabMall.setOnClickListener(this);
        mLLTabHome.setOnClickListener(this);
        mLLTabCar.setOnClickListener(this);
        mLLTabMine.setOnClickListener(this);
        mLLTabMember.setOnClickListener(this);
        mIVRSCoinOverDate.setOnClickListener(this);
    }

    /**
     * 重置所有Tab的动画，并播放选中Tab的动画
     */
    private void changeSelectedLottie(LottieAnimationView selectedLottie) {
        mLottieHome.cancelAnimation();
        mLottieHome.setProgress(0);

        mLottieMall.cancelAnimation();
        mLottieMall.setProgress(0);

        mLottieMember.cancelAnimation();
        mLottieMember.setProgress(0);

        mLottieCar.cancelAnimation();
        mLottieCar.setProgress(0);

        mLottieMine.cancelAnimation();
        mLottieMine.setProgress(0);
        selectedLottie.setSpeed(2.5f);

        selectedLottie.playAnimation();
    }

    @Override
    public void onClick(View view) {
        // Each tab reacts to both its Lottie icon and its surrounding layout. Home and Car open
        // without login, while Mall, Member and Mine first check SPUtil.isLogin and otherwise
        // remember the tab and start login.
        int i = view.getId();
        if (i == R.id.act_new_main_bottom_nav_home || i == R.id.act_new_main_bottom_navigation_ll_home) {
            showHomeFragment();
        } else if (i == R.id.act_new_main_bottom_nav_mall || i == R.id.act_new_main_bottom_navigation_ll_mall) {
            if (SPUtil.isLogin(this)) {
                showMall();
            } else {
                mLastClickToLogin = TAB1;
                WebUtils.jumpFirstLogin(this);
            }

        } else if (i == R.id.act_new_main_bottom_nav_car || i == R.id.act_new_main_bottom_navigation_ll_car) {
            showCar();
        } else if (i == R.id.act_new_main_bottom_nav_mine || i == R.id.act_new_main_bottom_navigation_ll_mine) {
            if (SPUtil.isLogin(this)) {
                showMyFragment();
            } else {
                mLastClickToLogin = TAB4;
                WebUtils.jumpFirstLogin(this);
            }

        } else if (i == R.id.act_new_main_bottom_navigation_up_top) {
            // The back-to-top bar only posts a message; what scrolls is whichever subscriber
            // handles type 16.
            EventBus.getDefault().post(new MessageNotice(16));
        } else if (i == R.id.act_new_main_bottom_nav_member || i == R.id.act_new_main_bottom_navigation_ll_member) {
            if (SPUtil.isLogin(this)) {
                showMember();
            } else {
                mLastClickToLogin = TAB2;
                WebUtils.jumpFirstLogin(this);
            }
        } else if (view.getId() == R.id.act_main_iv_rscoin_over_date) {
            // Tapping the expiry badge fades it out and hides it.
            startRSCoinOverDateHiddenAnimation();
        }
    }

    /**
     * 切换tab后改变底部菜单状态
     *
     * @param currentTab:需要选中的tab
     */
    private void updateTab(int currentTab) {
        // Any value of 0 or below falls back to mSelectedTab. Example: updateTab(-1) with
        // mSelectedTab 2 colours mTVMember gold and plays mLottieMember. Because TAB0 is 0,
        // updateTab(TAB0) also resolves to mSelectedTab rather than forced home.
        if (currentTab <= 0) {
            currentTab = mSelectedTab;
        }
        // Selected entry gets the gold colour and a 2.5x playback; every other entry goes grey and
        // is rewound to frame 0.
        for (int iTab = 0; iTab < mTextList.size(); iTab++) {
            if (currentTab == iTab) {
                mTextList.get(iTab).setTextColor(Color.parseColor("#ffC79D65"));
                mLottieList.get(iTab).setSpeed(2.5f);

                mLottieList.get(iTab).playAnimation();

            } else {
                mTextList.get(iTab).setTextColor(Color.parseColor("#FFA0A0A0"));
                mLottieList.get(iTab).cancelAnimation();

                mLottieList.get(iTab).setProgress(0);

            }
        }
    }


    /**
     * 切换到车Tab
     */
    private void showCar() {

        // Car does not change mSelectedTab or the fragment container; it only highlights its icon
        // and, once the icon animation ends, opens a web page.
        changeSelectedLottie(mLottieCar);

        updateTab(TAB3);

        // The web jump waits for the icon animation's end callback, and runs only if
        // isClickAllowed returns true at that moment.
        mLottieCar.addAnimatorListener(new OnAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (isClickAllowed()) {
                    WebUtils.jumpUrl(NewMainActivity.this, "https://travel.example/#/easy-travel?comeFrom=app", null);
                }
            }
        });


    }

    /**
     * 切换到首页Tab
     */
    private void showHomeFragment() {

        // mSelectedTab is set before updateTab(-1) so the fallback in updateTab picks up this tab.
        mSelectedTab = TAB0;
        changeSelectedLottie(mLottieHome);

        updateTab(-1);
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mNewHomeCenterFragment == null) {
            mNewHomeCenterFragment = new NewHomeCenterFragment();
        }
        // The other two tab fragments are hidden, not removed, so their state survives switching
        // back.
        if (mMemberCenterFragment != null) {
            transaction.hide(mMemberCenterFragment);
        }
        if (mNewMyCenterFragment != null) {
            transaction.hide(mNewMyCenterFragment);
        }
        // A fragment is added on first use and shown on later switches; adding it twice would
        // place two copies in the container.
        if (mNewHomeCenterFragment.isAdded()) {
            transaction.show(mNewHomeCenterFragment);
        } else {
            transaction.add(R.id.act_new_main_content, mNewHomeCenterFragment);
        }
        // commitAllowingStateLoss lets the switch go through even when called after the state has
        // been saved, for example from onRestoreInstanceState or an EventBus event.
        transaction.commitAllowingStateLoss();

    }

    /**
     * 切换到商城Tab
     */
    private void showMall() {
        // Like Car, Mall leaves mSelectedTab and the fragments untouched and opens a web page when
        // the icon animation ends.
        changeSelectedLottie(mLottieMall);

        updateTab(TAB1);
        mLottieMall.addAnimatorListener(new OnAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (isClickAllowed()) {
                    WebUtils.jumpUrl(NewMainActivity.this, "https://market.example/#/?comeFrom=app", null);
                }
            }
        });

    }

    /**
     * The context parameter is not used; the jump is made from this activity, after which the bar
     * is put back on the current tab.
     */
    public void jumpYouZanUrl(Activity context) {
        WebUtils.jumpYouZanUrl(this, "https://shop.example/v2/showcase/homepage?alias=SHOP_ALIAS");
        back2HomeTab();
    }

    private void back2HomeTab() {
        // After 1000 ms the bar is redrawn for mSelectedTab (TAB0 resolves to it in updateTab),
        // undoing the Mall highlight; postDelayed on the view runs the Runnable on the UI thread.
        mLottieMall.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTab(TAB0);
            }
        }, 1000);
    }

    /**
     * 切换到会员Tab
     */
    private void showMember() {

        // The message is posted only when arriving from another tab, so the check has to run
        // before mSelectedTab is overwritten below.
        if (mSelectedTab != TAB2) {
            EventBus.getDefault().post(new MessageNotice(41));
        }
        mSelectedTab = TAB2;
        changeSelectedLottie(mLottieMember);

        updateTab(-1);
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mMemberCenterFragment == null) {
            mMemberCenterFragment = new MemberCenterFragment();
        }

        if (mNewHomeCenterFragment != null) {
            transaction.hide(mNewHomeCenterFragment);
        }
        if (mNewMyCenterFragment != null) {
            transaction.hide(mNewMyCenterFragment);
        }
        if (mMemberCenterFragment.isAdded()) {
            transaction.show(mMemberCenterFragment);
        } else {
            transaction.add(R.id.act_new_main_content, mMemberCenterFragment);
        }

        transaction.commitAllowingStateLoss();

    }

    /**
     * 切换到我的Tab
     */
    private void showMyFragment() {

        // Only reachable after a login check in onClick or from restore and login replay, both of
        // which also require login.
        mSelectedTab = TAB4;
        changeSelectedLottie(mLottieMine);

        updateTab(-1);
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mNewMyCenterFragment == null) {
            mNewMyCenterFragment = new NewMyCenterFragment();
        }
        if (mNewHomeCenterFragment != null) {
            transaction.hide(mNewHomeCenterFragment);
        }
        if (mMemberCenterFragment != null) {
            transaction.hide(mMemberCenterFragment);
        }
        if (mNewMyCenterFragment.isAdded()) {
            transaction.show(mNewMyCenterFragment);
        } else {
            transaction.add(R.id.act_new_main_content, mNewMyCenterFragment);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * 注册EventBus
     */
    private void initEventBus() {
        // Paired with the unregister in onDestroy; receiveMessageNotice receives events only while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void doBusiness() {
        // Expiry info and push id are only sent for a logged-in user; the expiry reply (id 163)
        // may start the badge animation.
        if (SPUtil.isLogin(this)) {
            DataInterface.getExpireInfo(this);
            DataInterface.updatePushId(this);
        }
    }


    private void initLoginInfo() {
        SPUtil.getLoginInfo(this);
    }

    /**
     * 清除RSCoinNoMoreAlert标志
     */
    private void clearRSCoinNoMoreAlert() {
        SPUtil.saveRSCoinNoMoreAlert(this, false);
    }

    /**
     * 解析并进入跳转页面
     */
    private void initSchemeUrl() {
        try {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String path = uri.getPath();
                if (path != null && path.length() > 1) {
                    mPushUrl = "http://" + path.substring(1, path.length());
                }
            }
            // Only URLs that WebUtils.isAppPage accepts open MainWebActivity here.
            if (mPushUrl != null && WebUtils.isAppPage(mPushUrl)) {
                Intent intent = new Intent(this, MainWebActivity.class);
                intent.putExtra("url", mPushUrl);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initAppInfo() {
        // The reply arrives as request id 105 and goes to parseAppJson.
        DataInterface.getAppJson(this);
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops events reaching a destroyed activity; the stored top-bar animator is
        // cancelled so it no longer drives the tab view.
        EventBus.getDefault().unregister(this);
        if (mSwitchAnimator != null) {
            mSwitchAnimator.cancel();
        }
        super.onDestroy();
    }

    private void initPatch(AppJsonEntity appJsonEntity) {
        // A patch is fetched only when its version code is higher than the installed app's version
        // code.
        if (appJsonEntity.getPatchVersionCode() > VersionInfoUtil.getVersionCode(this)) {
            // From API 23 storage permission is requested at run time with request code 2; the
            // result comes back through onRequestPermissionsResult to LCPermissionUtils. Older
            // versions download directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LCPermissionUtils.requestPermissions(this, 2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new LCPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        downloadPatch(appJsonEntity);

                    }

                    @Override
                    public void onPermissionDenied(@NonNull String[] deniedPermissions,
                                                   boolean alwaysDenied) {

                        LCPermissionUtils.showDeniedPermission(NewMainActivity.this, "存储", "应用数据存储");

                    }
                });

            } else {
                downloadPatch(appJsonEntity);
            }

        }
    }

    private void downloadPatch(AppJsonEntity appJsonEntity) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        try {

            // The patch is written to robust/patch.jar under the app's external files dir; the two
            // booleans go to startDownload unexplained here.
            downloadManager.startDownload(appJsonEntity.getPatchUrl(), appJsonEntity.getPatchLabel(),
                    getExternalFilesDir("") + File.separator + "robust" + File.separator + "patch.jar", true, false,
                    new DefaultDownloadViewHolder(null, new DownloadInfo()) {
                        @Override
                        public void onStarted() {
                            super.onStarted();
                        }

                        @Override
                        public void onSuccess(File result) {
                            super.onSuccess(result);
                            // The patch is applied only from the download's success callback, so
                            // it is never run on a partial file.
                            runRobust();
                        }
                    });
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    private void runRobust() {
        // PatchManipulateImp supplies the patches and RobustCallBackSample receives progress;
        // start() runs the executor.
        PatchExecutor patchExecutor = new PatchExecutor(getApplicationContext(), new PatchManipulateImp(),
                new RobustCallBackSample());
        patchExecutor.start();
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "position" and read back in onRestoreInstanceState.
        outState.putInt("position", mSelectedTab);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to TAB0 when absent; only Member and Mine are restored, and only for a
        // logged-in user, so otherwise the home tab shown in doInit stays.
        int position = savedInstanceState.getInt("position", TAB0);
        if (!SPUtil.isLogin(this)) {
            return;
        }
        if (position == TAB2) {
            showMember();
        } else if (position == TAB4) {
            showMyFragment();
        }
    }


    /**
     * 隐藏回到顶部栏，并将首页Tab复位
     */
    private void switchTopOtherTab() {
        // Runs only while the top bar is up and the lift animation exists; setting duration 0
        // before reverse() snaps the home tab straight back down.
        if (mLLTop.getVisibility() == View.VISIBLE && mSwitchAnimator != null) {
            mLLTop.setVisibility(View.INVISIBLE);
            mSwitchAnimator.setDuration(0);
            mSwitchAnimator.reverse();
        }
    }


    /**
     * 初始化导航页面
     */
    private void initLoad() {
        // First run shows the consent dialog and the guide fragment; its listener is this
        // activity, so onCloseLeadFragment ends the guide.
        if (SPUtil.getLoadFlag(this)) {
            clearFullFlag();
            showUserProtocol();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            LeadFragment leadFragment = new LeadFragment();
            leadFragment.setNotifyActivityListener(this);
            transaction.add(R.id.act_new_main_ll_lead, leadFragment);
            transaction.commitAllowingStateLoss();
            mLLead.setVisibility(View.VISIBLE);
        } else {
            // The ad request is sent before the splash exists; its reply (id 162) or error is
            // handed to mSplashFragment.
            DataInterface.getAdvertisementUrl(this, this);
            // With no push URL the splash ad is shown; with one, the splash is skipped and the
            // version check is sent at once.
            if (mPushUrl == null) {
                clearFullFlag();
                initAdvertisement();
            } else {
                DataInterface.checkVersion(this);
                clearFullFlag();
            }
        }
    }

    /**
     * 未登录时按标志显示礼包弹窗；已登录时每隔24小时检查一次实名认证状态
     */
    private void secondUnLogin() {
        // Not logged in: the gift dialog shows only when getSecondInFlag is true, and the flag is
        // saved first.
        if (!SPUtil.isLogin(this)) {
            if (SPUtil.getSecondInFlag(this)) {
                SPUtil.saveSecondInFlag(this);
                showGiftDialog();
            }
        } else {
            // Logged in: the authentication check is sent at most once per 24 hours. Example: last
            // request 90,000,000 ms ago is at least 86,400,000, so it is sent and the timestamp
            // renewed.
            if (System.currentTimeMillis() - SPUtil.getAuthLastRequestDate(this) >= ONE_DAY_MILLS) {
                DataInterface.checkAuthentication(this, null);
                SPUtil.saveAuthLastRequestDate(this);
            }
        }
    }


    /**
     * 隐藏Splash页面
     */
    private void hideSplash() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The splash is removed, not hidden, so the overlay no longer holds it.
            transaction.remove(mSplashFragment);
            transaction.commitAllowingStateLoss();
            // Asks for the expiry alert only for a logged-in user.
            getRSCoinOverDateAlert();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏广告页面
     */
    private void hideAdvertisement() {
        // Sends the version check; its reply is used only after isSplashClosed is cleared in
        // splashDismiss.
        DataInterface.checkVersion(this);
        clearFullFlag();
    }


    /**
     * 初始化广告页面
     */
    private void initAdvertisement() {
        try {
            mLLead.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mSplashFragment = new SplashFragment();
            transaction.add(R.id.act_new_main_ll_lead, mSplashFragment);
            // The listener is set before the commit so the fragment already has it when it starts.
            mSplashFragment.setSplashListener(new SplashFragment.OnSplashListener() {
                @Override
                public void splashStart() {

                }

                @Override
                public void splashDismiss() {
                    // Order: restore the white window background, remove the splash, send the
                    // version check, handle gift or authentication, then allow version replies by
                    // clearing isSplashClosed. The request is async, so its reply arrives after
                    // the flag is cleared.
                    clearFullFlag();
                    hideSplash();
                    hideAdvertisement();
                    secondUnLogin();

                    isSplashClosed = false;
                }
            });
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCloseLeadFragment() {
        // Saving the load flag marks the guide as done, so later launches take the splash path in
        // initLoad.
        SPUtil.saveLoadFlag(this);
        clearFullFlag();
        hideLead();
        DataInterface.checkVersion(this);
    }

    /**
     * 引导页渐隐放大后移除
     */
    private void hideLead() {
        // Value runs 0 to 0.5 over 700 ms; alpha is 1 - 2*val and scale 1 + val. Example: val 0.25
        // gives alpha 0.5 and scale 1.25; at 0.5 the overlay is invisible at 1.5x.
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(mLLead, "scale", 0.0f, 0.5f).setDuration(700);
        scaleAnim.start();
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                mLLead.setAlpha(1 - 2 * val);
                mLLead.setScaleX(1 + val);
                mLLead.setScaleY(1 + val);
            }
        });
        scaleAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both empty and remove the overlay, so it is removed even if the
                // animation is cut short.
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

    /**
     * 将窗口背景设为白色
     */
    private void clearFullFlag() {
        // Replaces the window background with white once the startup screens give way.
        getWindow().setBackgroundDrawableResource(R.color.color_white);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nextTime = System.currentTimeMillis();

            // A press more than 2000 ms after the last one only shows the toast and starts a new
            // window. A second press within 2000 ms saves the two flags and ends the process.
            if ((nextTime - mFirstTime) > 2 * 1000) {
                mFirstTime = nextTime;
                ToastUtil.showNormal(this, "再点一次退出盛行天下");
                return true;
            }
            SPUtil.saveLoadLoadToAuthorFlag(this, true);
            SPUtil.saveMyHouseJson(this, "");
            System.exit(0);

        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * 解析参数，进行跳转
     */
    private void initParams() {
        try {
            mPushUrl = getIntent().getStringExtra("url");
            LogUtil.e("pushUrl: " + mPushUrl);
            // Opens the pushed URL on start when isAppPage accepts it; this value also tells
            // initLoad whether to show the splash.
            if (mPushUrl != null && WebUtils.isAppPage(mPushUrl)) {
                WebUtils.jumpUrl(this, mPushUrl, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对权限申请结果进行处理
     *
     * @param requestCode  :requestCode
     * @param permissions  ：permissions
     * @param grantResults :grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // LCPermissionUtils gets the result first so it can call the listener passed with that
        // request code (2 for storage, 9 for location).
        LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 对网络请求成功返回的内容进行处理
     *
     * @param response:返回的Json
     * @param requestID：请求Id
     */
    @Override
    public void onSuccess(String response, int requestID) {
        // Replies are routed by request id; unknown ids are dropped. Id 32 is parsed only once,
        // after splashDismiss has cleared isSplashClosed.
        switch (requestID) {
            case 32:
                if (isShowUpdateVersion && !isSplashClosed) {
                    parseCheckVersion(response);
                    isShowUpdateVersion = false;
                }
                break;
            case 163:
                parseExpireInfo(response);
                break;
            case 105:
                parseAppJson(response);
                break;
            case 162:
                parseAdvertisementInfo(response);
                break;
            case 131:
                parseIsAuthentication(response);
                break;
            default:
                break;
        }
    }

    private void parseIsAuthentication(String response) {
        try {
            CheckAuthenticationEntity checkAuthenticationEntity = JsonParserUtil.getSingleBean(response, CheckAuthenticationEntity.class);
            // Only a success code of 10000 is examined; data code 14 and 13 each open an alert
            // with its own text, and other codes do nothing. A non-numeric code throws and is
            // caught below.
            if (checkAuthenticationEntity.getErrcode() == 10000) {
                int code = Integer.parseInt(checkAuthenticationEntity.getData().getCode());
                if (code == 14) {
                    //缺少人脸校验
                    WebUtils.jumpAuthenticationAlert(this, checkAuthenticationEntity, "为了您的账户安全，盛行权、荣豆兑换需实名认证，经检验您的实名缺少人脸校验！请您前往“盛行APP‘我的’，点击头像”补充认证！如未认证将影响您的盛行权、荣豆兑换使用。");
                } else if (code == 13) {
                    //未认证
                    WebUtils.jumpAuthenticationAlert(this, checkAuthenticationEntity, "为了您的账户安全，盛行权、荣豆兑换需实名认证！请您前往“盛行APP‘我的’，点击头像”补充认证！如未认证将影响您的盛行权、荣豆兑换使用。");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析过期信息，有即将过期项时显示提示动画
     *
     * @param response ：response
     */
    private void parseExpireInfo(String response) {
        try {
            ExpireInfoEntity expireInfoEntity = com.obrevo.walk.util.JsonParserUtil.getSingleBean(response, ExpireInfoEntity.class);
            // The three flags are summed, so any flag above zero triggers the badge. Example: 0 +
            // 1 + 0 = 1 starts the animation.
            if (expireInfoEntity.getErrcode() == 10000 && expireInfoEntity.getData().getRsbExpireFlag()
                    + expireInfoEntity.getData().getRdExpireFlag() + expireInfoEntity.getData().getSxqExpireFlag() > 0) {
                startRSCoinOverDateShowAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 解析并进行版本检测弹窗  升级App
     *
     * @param response :response
     */
    private void parseCheckVersion(String response) {
        try {
            mCheckVersionEntity = com.obrevo.walk.util.JsonParserUtil.getSingleBean(response, ResultEntity.class);
            // Parsing and the update dialog run inside the try, so malformed JSON is only logged.
            VersionUpdate versionUpdate = new VersionUpdate(this);
            versionUpdate.update(mCheckVersionEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parseAppJson(String response) {
        try {
            mAppJsonEntity = com.obrevo.walk.util.JsonParserUtil.getSingleBean(response, AppJsonEntity.class);
            // On success the config may start a patch download, is cached through SPUtil, and is
            // checked for proxy use; the field is also read by onResume.
            if (mAppJsonEntity != null && mAppJsonEntity.getErrorCode() == 10000) {
                initPatch(mAppJsonEntity);
                SPUtil.saveAppJson(this, response);
                judgeProxy(mAppJsonEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析广告页信息，并更新图片的显示
     *
     * @param response :response
     */
    private void parseAdvertisementInfo(String response) {
        try {
            AdvertisementEntity advertisementEntity = com.obrevo.walk.util.JsonParserUtil.getSingleBean(response, AdvertisementEntity.class);
            if (advertisementEntity.getErrcode() == 10000) {
                // An image URL must be present and start with "http"; otherwise null is passed so
                // the splash receives no image to show.
                if (advertisementEntity.getData() != null &&
                        advertisementEntity.getData().getImage() != null &&
                        advertisementEntity.getData().getImage().startsWith("http")) {
                    mSplashFragment.updateImageAndJump(advertisementEntity);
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

    /**
     * 在网络请求发生错误之后，根据请求Id进行后续的处理
     *
     * @param ex        :ex
     * @param requestID :requestID
     */
    @Override
    public void onError(Throwable ex, int requestID) {
        // For a failed ad request (id 162) the splash still receives null; any exception from it
        // is caught.
        switch (requestID) {
            case 162:
                try {
                    mSplashFragment.updateImageAndJump(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 取消网络请求之后，根据请求Id进行后续的处理
     *
     * @param requestID :requestID
     */
    @Override
    public void onCancelled(int requestID) {

    }


    /**
     * EventBus 接受并执行对应指令
     *
     * @param messageNotice ：messageNotice
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 0: //登录成功
                // Replays the tab click remembered before login through performClick, which goes
                // back through onClick and its login check.
                switch (mLastClickToLogin) {
                    case TAB1:
                        mLottieMall.performClick();
                        break;
                    case TAB2:
                        mLottieMember.performClick();
                        break;
                    case TAB4:
                        mLottieMine.performClick();
                        break;
                    default:
                        break;
                }
                // Reset to -1 so a later login event does not replay the same tab.
                mLastClickToLogin = -1;
                //当前不在“我的”页面时刷新过期信息
                if (mSelectedTab != TAB4) {
                    DataInterface.getExpireInfo(NewMainActivity.this);
                }
                break;
            case 2:
                // Stores false for the MiFan download flag and then returns to the home tab.
                SPUtil.saveShowDownloadMiFanApp(this, false);
                showHomeFragment();
                break;
            case 6:
                goToHome();
                break;
            case 14:
                startShowTop();
                break;
            case 15:
                startHideTop();
                break;
            case 30: //刷新底栏
                updateTab(-1);
                break;
            case 42:
                // The flag makes the permission callbacks post type 43 once the user has answered.
                goToHotelCityPage = true;
                showNeedPermission(this);
                break;
        }
    }

    /**
     * 回到首页
     */
    private void goToHome() {
        // Switches only when another tab is selected, which avoids rebuilding the home
        // transaction.
        if (mSelectedTab != 0) {
            showHomeFragment();
        }
    }

    /**
     * 显示回到顶部栏，并将首页Tab的Icon往上推
     */
    private void startShowTop() {
        // Runs only on the home tab while the bar is hidden. The home tab item slides up 50 dp as
        // the bar, arrow and text slide in from 50 dp below with staggered delays and durations.
        if (mLLTop.getVisibility() == View.INVISIBLE && mSelectedTab == TAB0) {
            mSwitchAnimator = ObjectAnimator.ofFloat(mLLTabHome, "translationY", 0, -DensityUtil.dip2px(this, 50));
            mSwitchAnimator.setDuration(200);

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLLTop, "translationY", DensityUtil.dip2px(this, 50), 0);
            objectAnimator.setStartDelay(50);
            objectAnimator.setDuration(200);

            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(mTVUPArrow, "translationY", DensityUtil.dip2px(this, 50), 0);
            topAnimator.setDuration(400);

            ObjectAnimator textAnimator = ObjectAnimator.ofFloat(mTVUPText, "translationY", DensityUtil.dip2px(this, 50), 0);
            textAnimator.setStartDelay(100);
            textAnimator.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(mSwitchAnimator, objectAnimator, topAnimator, textAnimator);
            animatorSet.addListener(new OnAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Views become visible at animation start so they are seen while sliding in
                    // rather than popping in at the end.
                    mLLTop.setVisibility(View.VISIBLE);
                    mTVUPArrow.setVisibility(View.VISIBLE);
                    mTVUPText.setVisibility(View.VISIBLE);
                    mTopShow = true;
                }
            });
            animatorSet.start();
        }
    }

    /**
     * 隐藏回到顶部栏，并将首页Tab的Icon往下推
     */
    private void startHideTop() {
        // The home tab item is made visible before the check, even when no animation follows.
        mLLTabHome.setVisibility(View.VISIBLE);
        if (mLLTop.getVisibility() == View.VISIBLE && mSelectedTab == TAB0) {
            // Mirror of startShowTop: the bar drops 50 dp and the home tab item returns from -50
            // dp to 0; the bar becomes invisible only when the animation ends, so startShowTop's
            // INVISIBLE check fails until then.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLLTop, "translationY", 0, DensityUtil.dip2px(this, 50));
            objectAnimator.setDuration(200);

            ObjectAnimator objectAnimatorHome = ObjectAnimator.ofFloat(mLLTabHome, "translationY", -DensityUtil.dip2px(this, 50), 0);
            objectAnimatorHome.setDuration(200);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, objectAnimatorHome);
            animatorSet.addListener(new OnAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLLTop.setVisibility(View.INVISIBLE);
                    mTopShow = false;
                }
            });
            animatorSet.start();
        }
    }


    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false on the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void initPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                // Both location permissions use request code 9. Granted or denied, the choice is
                // saved so showNeedPermission does not ask again, and a pending city-page request
                // is released with message 43.
                LCPermissionUtils.requestPermissions(this, 9, permissions, new LCPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        LCPermissionUtils.savePopRequestPermissions(getApplicationContext(), permissions);
                        if (goToHotelCityPage) {
                            goToHotelCityPage = false;
                            EventBus.getDefault().post(new MessageNotice(43));
                        }
                    }

                    @Override
                    public void onPermissionDenied(@NonNull String[] deniedPermissions,
                                                   boolean alwaysDenied) {
                        LCPermissionUtils.savePopRequestPermissions(getApplicationContext(), permissions);
                        if (goToHotelCityPage) {
                            goToHotelCityPage = false;
                            EventBus.getDefault().post(new MessageNotice(43));
                        }
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUserProtocol() {
        View view = LayoutInflater.from(this).inflate(R.layout.user_private_protocol, null);
        SpannableString userProtocol = new SpannableString("《用户协议》");
        SpannableString privateProtocol = new SpannableString("《隐私协议》");
        ShowClickableSpan userShowClickableSpan = new ShowClickableSpan("《用户协议》", this);
        ShowClickableSpan privateShowClickableSpan = new ShowClickableSpan("《隐私协议》", this);
        // Span 0 to 6 covers each six-character title in full, so the whole title is clickable.
        userProtocol.setSpan(userShowClickableSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privateProtocol.setSpan(privateShowClickableSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = view.findViewById(R.id.user_private_protocol_tv_content);
        textView.setText("为了更好的保障您的个人权益，请您在使用我们的产品前，认真仔细阅读");
        textView.append(userProtocol);
        textView.append("和");
        textView.append(privateProtocol);
        textView.append("中的全部内容，同意并接受全部条款后，开始使用我们的产品和服务。");
        // LinkMovementMethod is what makes the ClickableSpans receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        new MaterialDialog.Builder(this)
                .title("用户协议及隐私协议")
                .titleColor(Color.parseColor("#2a2a2a"))
                .titleGravity(GravityEnum.CENTER)
                .customView(view, true)
                .positiveText("同意")
                .positiveColorRes(R.color.au)
                .backgroundColorRes(R.color.color_white)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .negativeText("不同意，退出")
                .negativeColorRes(R.color.color_dddddd)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            dialog.dismiss();
                            SPUtil.savePrivacyFlag(MyApp.getApp().getApplicationContext());
                            MyApp.getApp().init4Privacy();
                            isPersion = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        System.exit(0);
                    }
                })
                .show();

    }

    private void showNeedPermission(Context context) {
        // Skips the dialog once a choice has been saved by the location-permission callbacks.
        if (LCPermissionUtils.hasPopRequestPermissions(context)) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                // The explanation dialog appears only when at least one of the two location
                // permissions is missing.
                if (!checkPermissionAllGranted(permissions)) {
                    View view = LayoutInflater.from(context).inflate(R.layout.permission_need_layout, null);
                    new MaterialDialog.Builder(context)
                            .title("盛行天下所需权限")
                            .titleColor(Color.parseColor("#2a2a2a"))
                            .titleGravity(GravityEnum.CENTER)
                            .customView(view, true)
                            .positiveText("立即开启")
                            .positiveColorRes(R.color.au)
                            .backgroundColorRes(R.color.color_white)
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .negativeText("暂不开启")
                            .negativeColorRes(R.color.color_dddddd)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    try {
                                        initPermission();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Declining also releases a pending city-page request with
                                    // message 43, so the waiting subscriber is not left without a
                                    // reply.
                                    LCPermissionUtils.showDeniedPermission(NewMainActivity.this);
                                    if (goToHotelCityPage) {
                                        goToHotelCityPage = false;
                                        EventBus.getDefault().post(new MessageNotice(43));
                                    }
                                }
                            })
                            .show();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取RSCoin过期弹窗
     */
    private void getRSCoinOverDateAlert() {
        if (SPUtil.isLogin(this)) {
            DataInterface.getHomeRSCoinOverDateAlert(this);
        }
    }

    /**
     * RSCoin过期提示的显示动画
     */
    private void startRSCoinOverDateShowAnimation() {
        mIVRSCoinOverDate.setVisibility(View.VISIBLE);
        float currentY = mIVRSCoinOverDate.getTranslationY();
        // Bounces the badge between its current offset and -15 px for 500 ms per pass; INFINITE
        // with REVERSE keeps it moving until it is hidden.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIVRSCoinOverDate, "TranslationY", currentY, -15, currentY);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }


    /**
     * RSCoin过期提示的隐藏动画
     */
    private void startRSCoinOverDateHiddenAnimation() {
        // The listener is added after start(), which is fine since it is still set before the 500
        // ms end arrives.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIVRSCoinOverDate, "alpha", 1, 0);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        objectAnimator.addListener(new OnAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Alpha is set back to 1 after GONE so the badge is visible again if it is later
                // shown.
                mIVRSCoinOverDate.setVisibility(View.GONE);
                mIVRSCoinOverDate.setAlpha(1);
                objectAnimator.cancel();
            }
        });
    }

    private void judgeProxy(AppJsonEntity appJsonEntity) {
        try {
            // The dialog is shown only when the config forbids proxies and a proxy is detected;
            // onResume repeats this check.
            if (appJsonEntity.isNotAllowProxy()) {
                if (hasWifiProxy()) {
                    showNotAllowProxyDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotAllowProxyDialog() {
        try {
            new MaterialDialog.Builder(this)
                    .backgroundColorRes(R.color.color_ffffff)
                    .titleColorRes(R.color.color_333333)
                    .contentColorRes(R.color.color_555555)
                    .title("温馨提示")
                    .titleGravity(GravityEnum.CENTER)
                    .content("\"盛行天下\" 禁止通过网络代理访问应用，请取消网络代理再使用！")
                    .positiveText("确定")
                    .negativeColorRes(R.color.color_cccccc)
                    .positiveColorRes(R.color.theme_color)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The only button ends the process, and the dialog cannot be dismissed
                            // otherwise.
                            System.exit(0);
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasWifiProxy() {
        try {
            String proxyHost;
            int proxyPort;
            // A missing port becomes "-1", so a proxy counts only when both host and port are set.
            // A port that is not a number throws, is caught, and gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                proxyHost = System.getProperty("http.proxyHost");
                String port = System.getProperty("http.proxyPort");
                if (port == null) port = "-1";
                proxyPort = Integer.parseInt(port);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Fills MyApp.imei only while it is null, so the lookup runs until one call returns a
        // value.
        if (MyApp.imei == null) {
            MyApp.imei = DeviceUtils.getIMEI(this);
        }
        if (mAppJsonEntity != null && mAppJsonEntity.isNotAllowProxy()) {
            if (hasWifiProxy()) {
                showNotAllowProxyDialog();
            }
        }

        // Sent on every resume; onSuccess ignores the reply once isShowUpdateVersion is false or
        // while isSplashClosed is true.
        DataInterface.checkVersion(this);
    }

    private void showGiftDialog() {
        try {
            // Kept in a field so the login and close listeners below can cancel it.
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.layout_home_gift);
            ImageView ivClose = baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            AnimationTextView tvLogin = baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            tvLogin.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View view) {
                    // Login is opened first and the dialog then cancelled, so the gift layout
                    // closes behind the login screen.
                    WebUtils.JumpLogin(NewMainActivity.this);
                    baseDialog.cancel();
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseDialog.cancel();
                }
            });

            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
    }

}
