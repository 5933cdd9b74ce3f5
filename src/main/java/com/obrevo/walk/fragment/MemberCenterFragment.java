/*
 * Drives the member-center screen. It requests member data and turns the JSON reply into several
 * parts of the page: the tier title, the progress bars, an upgrade or hold tip, the rights grid,
 * the sign-in button, a notice marquee, ad images and an optional card popup. Taps are routed to
 * activities, dialogs or web pages. Network replies arrive through the XCallBack methods and are
 * dispatched by request code, 220 to the member-center parser and 158 to the sign parser. A reload
 * runs on onResume, on loading-layout retry, after a sign-in reply with errcode 10000 and on two
 * EventBus message types, while the flags nNeedRefresh and mRefreshNotice each suppress one later
 * step once and are then reset.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.MemberGrowValueActivity;
import com.obrevo.walk.activity.MemberGrowValueStrategyActivity;
import com.obrevo.walk.activity.MemberNightValueActivity;
import com.obrevo.walk.activity.NewMemberRightActivity;
import com.obrevo.walk.activity.SignActivity;
import com.obrevo.walk.adapter.MemberCenterRightAdapter;
import com.obrevo.walk.entity.MemberCenterEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.SignEntity;
import com.obrevo.walk.factory.MemberNoticeMarqueeFactory;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.MaterialDialogUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.CustomRoundImageView;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MediumBoldTextView;
import com.obrevo.walk.view.MyProgress;
import com.obrevo.walk.view.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_member_center)
public class MemberCenterFragment extends BaseFragment implements View.OnClickListener, MyScrollView.OnScrollListener, HttpCenter.XCallBack {

    /**
     * Gets the same top margin as mRLTop in initNotch, so the title lines up with the top block
     * below the notch or status area.
     */
    @ViewInject(R.id.frag_member_center_tv_title)
    private MediumBoldTextView mTVTitle;

    @ViewInject(R.id.frag_member_center_rv_list)
    private RecyclerView mRVRightList;

    /**
     * Its scroll callbacks reach scroll and processScroll, which turn the vertical offset into the
     * title bar's alpha.
     */
    @ViewInject(R.id.frag_member_center_my_scroll_view)
    private MyScrollView mScrollView;

    /**
     * Title bar whose alpha processScroll sets from the vertical scroll offset.
     */
    @ViewInject(R.id.frag_member_center_rl_title)
    private RelativeLayout mRLTitle;

    /**
     * Container for the three ad images; parseMemberAd hides it when there are no ad entries.
     */
    @ViewInject(R.id.frag_member_center_ll_ad)
    private LinearLayout mLLAd;

    @ViewInject(R.id.frag_member_center_tv_sign_title)
    private TextView mTVSignTitle;

    @ViewInject(R.id.frag_member_center_progress_night_value)
    private MyProgress mNightValueProgress;

    @ViewInject(R.id.frag_member_center_progress_grow_value)
    private MyProgress mGrowValueProgress;

    /**
     * Sign-in button. parseMemberSign sets its text, background and enabled state on each reload,
     * while parseSignInfo swaps only the background right after a sign-in reply.
     */
    @ViewInject(R.id.frag_member_center_tv_sign)
    private TextView mTVSign;

    @ViewInject(R.id.frag_member_center_tv_all_right)
    private TextView mTVAllRight;

    @ViewInject(R.id.frag_member_center_iv_ad1)
    private CustomRoundImageView mIVAd1;

    @ViewInject(R.id.frag_member_center_iv_ad2)
    private CustomRoundImageView mIVAd2;

    @ViewInject(R.id.frag_member_center_iv_ad3)
    private CustomRoundImageView mIVAd3;

    /**
     * Notice ticker; parseMemberNotice rebuilds it, and onStart and onStop start and stop its
     * flipping.
     */
    @ViewInject(R.id.frag_member_center_marquee_view)
    private MarqueeView mMarqueeView;

    @ViewInject(R.id.frag_member_center_tv_strategy_finish)
    private TextView mTVStrategyFinish;

    /**
     * When false, the next onResume skips its reload. onResume sets it back to true, so clearing
     * it, as the notice-list click does, skips exactly one reload.
     */
    private boolean nNeedRefresh = true;

    /**
     * Four-column grid adapter for the member rights list; parseMemberRight replaces its data.
     */
    private MemberCenterRightAdapter mMemberCenterRightAdapter;

    /**
     * Injected from the same view id as mNightValueProgress, so both fields refer to one view;
     * this reference is the one given the click listener.
     */
    @ViewInject(R.id.frag_member_center_progress_night_value)
    private MyProgress mNightProgress;

    @ViewInject(R.id.frag_member_center_ll_night_value)
    private LinearLayout mLLNightValue;

    @ViewInject(R.id.frag_member_center_ll_grow_value)
    private LinearLayout mLLGrowValue;

    @ViewInject(R.id.frag_member_center_tv_current_night_value)
    private TextView mTVCurrentNightValue;

    @ViewInject(R.id.frag_member_center_tv_next_level_night_value)
    private TextView mTVNextLevelNightValue;

    /**
     * Top block whose top margin initNotch sets, either to the notch bottom edge or to 28dp.
     */
    @ViewInject(R.id.frag_member_center_rl_top)
    private RelativeLayout mRLTop;

    @ViewInject(R.id.frag_member_center_tv_sign_day)
    private TextView mTVSignDay;

    @ViewInject(R.id.frag_member_center_ll_progress)
    private LinearLayout mLLProgress;

    @ViewInject(R.id.frag_member_center_ll_right_share)
    private LinearLayout mLLRightShare;

    @ViewInject(R.id.frag_member_center_tv_grow_value)
    private TextView mTVGrowValue;

    /**
     * Shows the membership end date; tapping it opens a dialog built from mMemberCenterEntity.
     */
    @ViewInject(R.id.frag_member_center_tv_deadline_time)
    private TextView mTVDeadlineInfo;

    @ViewInject(R.id.frag_member_center_tv_current_grow_value)
    private TextView mTVCurrentGrowValue;

    @ViewInject(R.id.frag_member_center_tv_next_level_grow_value)
    private TextView mTVNextLevelGrowValue;

    @ViewInject(R.id.frag_member_center_tv_level_title)
    private TextView mTVLevelTitle;

    @ViewInject(R.id.frag_member_center_tv_level_sub)
    private TextView mTVLevelSub;

    @ViewInject(R.id.frag_member_center_tv_right_share_times)
    private TextView mTVRightShareTime;

    /**
     * Notice row that parseMemberNotice shows only when the reply carries at least one notice.
     */
    @ViewInject(R.id.frag_member_center_rl_notice)
    private RelativeLayout mRLNotice;

    @ViewInject(R.id.frag_member_center_tv_task_center)
    private TextView mTVTaskCenter;

    /**
     * Loading overlay. Status 4 is set at init and before a retry, 0 after a member-center reply
     * with errcode 10000, and 2 on a member-center request error or any errcode other than 10000
     * and 50001.
     */
    @ViewInject(R.id.frag_member_center_loading_layout)
    private LoadingLayout mLoadingLayout;

    /**
     * Upgrade or hold tip line. Branches of parseMemberInfo that only call setText leave its
     * visibility as the previous reply left it.
     */
    @ViewInject(R.id.frag_member_center_tv_upgrade_alert_info)
    private TextView mTVUpgradeInfo;

    /**
     * Its label, set per tier in parseMemberInfo, decides in onClick which web page opens.
     */
    @ViewInject(R.id.frag_member_center_tv_recommend)
    private TextView mTVRecommendProcess;

    @ViewInject(R.id.frag_member_center_all_notice)
    private ImageView mIVAllNotice;

    /**
     * The three ad image views in slot order, so slot i here shows entry i of mAdBeanList.
     */
    private List<CustomRoundImageView> mImageViewList;

    /**
     * Ad entries from the latest reply that carried a non-null ad list; the ad clicks in onClick
     * read the src of entries 0 to 2.
     */
    private List<MemberCenterEntity.DataBean.AdBean> mAdBeanList;

    /**
     * Data part of the last member-center reply with errcode 10000. parseMemberInfo reads share
     * counts from it and the deadline dialog receives it; it is null until such a reply arrives.
     */
    private MemberCenterEntity.DataBean mMemberCenterEntity;
    /**
     * Notice list page opened by the all-notice icon; it only changes when a reply carries at
     * least one notice.
     */
    private String mInformationListUrl;

    /**
     * True when the marquee holds a single notice, so onStart leaves it still; false once a reply
     * with more than one notice starts flipping.
     */
    private boolean mNotFling;

    @Override
    protected void doInit() {
        // The notch margins, ad slot list and rights adapter must be in place before the first
        // reply reaches parseMemberAd or parseMemberRight. No data request is made here; onResume,
        // a retry or an event triggers it.
        initNotch();
        initAdInfo();
        initRightAdapter();
        initListener();
        initEventBus();
        initLoadingLayout();
        initMarqueeView();
    }

    private void initMarqueeView() {
        // Each marquee transition takes 1000 ms.
        mMarqueeView.setAnimDuration(1000L);
    }

    private void initLoadingLayout() {
        // Starts in status 4 until the first member-center reply sets 0 or 2.
        mLoadingLayout.setStatus(4);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Resets the overlay before re-requesting; the reply's parser or onError sets the
                // next status.
                mLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
    }

    private void initEventBus() {
        // Paired with the unregister in onDestroy; between them onReceiveMessage gets
        // MessageNotice posts on the main thread.
        EventBus.getDefault().register(this);
    }

    private void initAdInfo() {
        mAdBeanList = new ArrayList<>();
        mImageViewList = new ArrayList<>();
        // Slot order must match the indices used in onClick: mIVAd1 reads entry 0, mIVAd2 entry 1,
        // mIVAd3 entry 2.
        mImageViewList.add(mIVAd1);
        mImageViewList.add(mIVAd2);
        mImageViewList.add(mIVAd3);
    }

    private void initListener() {
        mTVGrowValue.setOnClickListener(this);
        // Registers mNightProgress, which is the same view as mNightValueProgress, so onClick sees
        // the night progress id.
        mNightProgress.setOnClickListener(this);
        mLLNightValue.setOnClickListener(this);
        mLLGrowValue.setOnClickListener(this);
        mTVAllRight.setOnClickListener(this);
        mTVStrategyFinish.setOnClickListener(this);
        mTVDeadlineInfo.setOnClickListener(this);
        mScrollView.setOnScrollListener(this);
        mTVSignTitle.setOnClickListener(this);
        mTVSign.setOnClickListener(this);
        mIVAd1.setOnClickListener(this);
        mIVAd2.setOnClickListener(this);
        mIVAd3.setOnClickListener(this);
        mTVTaskCenter.setOnClickListener(this);
        mLLRightShare.setOnClickListener(this);
        mTVRecommendProcess.setOnClickListener(this);
        mIVAllNotice.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        // Passes this fragment as callback. A reply tagged 220 is parsed by parseMemberCenter, and
        // an error tagged 220 switches the overlay to status 2.
        DataInterface.getMemberCenterData(this);
    }

    private void initNotch() {
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // The callback can report several notch rectangles. Each pass overwrites the same
                // two margins, so the bottom edge of the last rectangle is the one that stays.
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRLTop.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        mRLTop.setLayoutParams(layoutParams);

                        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mTVTitle.getLayoutParams();
                        titleLayoutParams.topMargin = rect.bottom;
                        mTVTitle.setLayoutParams(titleLayoutParams);
                    }
                } else {
                    // Without a notch both views use a fixed 28dp top margin, for example about
                    // 84px at density 3.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRLTop.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(getActivity(), 28.0f);
                    mRLTop.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mTVTitle.getLayoutParams();
                    // Copies the pixel value already converted above instead of converting again,
                    // so both views get the same margin.
                    titleLayoutParams.topMargin = layoutParams.topMargin;
                    mTVTitle.setLayoutParams(titleLayoutParams);
                }
            }
        });
    }

    private void initRightAdapter() {
        // Starts empty; parseMemberRight fills it with the rights of the current tier.
        mMemberCenterRightAdapter = new MemberCenterRightAdapter(R.layout.item_member_center_right_list, new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRVRightList.setLayoutManager(gridLayoutManager);
        mRVRightList.setAdapter(mMemberCenterRightAdapter);
        mMemberCenterRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped item in the adapter's current data, so it matches the list
                // last passed to setNewData. The dialog gets that item's name, description, notice
                // and url.
                MaterialDialogUtil.showGiftContentDialog(getActivity(), mMemberCenterRightAdapter.getData().get(position).getName(), mMemberCenterRightAdapter.getData().get(position).getDes(), mMemberCenterRightAdapter.getData().get(position).getNotice(), mMemberCenterRightAdapter.getData().get(position).getUrl());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts flipping only when parseMemberNotice last found more than one notice.
        if (!mNotFling) {
            mMarqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopped unconditionally; onStart decides whether to restart.
        mMarqueeView.stopFlipping();
    }

    @Override
    public void onClick(View v) {
        // Most branches act only when isRequestClickAllowed() returns true.
        switch (v.getId()) {
            case R.id.frag_member_center_tv_recommend:
                if (isRequestClickAllowed()) {
                    // The label comes from parseMemberInfo: tiers 6, 8 and 9 set this label and
                    // tiers 5 and 7 set the other one, so the member's tier decides which page
                    // opens.
                    if (mTVRecommendProcess.getText().equals("房屋委托")) {
                        WebUtils.jumpUrl(getActivity(), "https://template.example/sx-template/#/join-team?from=singlemessage&comeFrom=app", null);
                    } else {
                        WebUtils.jumpUrl(getActivity(), "http://wx.example/sx-template/#/area?comeFrom=app", null);
                    }
                }
                break;
            case R.id.frag_member_center_all_notice:
                if (isRequestClickAllowed()) {
                    // Returning from the web page would otherwise trigger the onResume reload;
                    // clearing the flag skips that one reload.
                    nNeedRefresh = false;
                    WebUtils.jumpUrl(getActivity(), mInformationListUrl, null);
                }
                break;
            case R.id.frag_member_center_ll_right_share:
                if (isRequestClickAllowed()) {
                    WebUtils.jumpUrl(getActivity(), "https://app.example/newapp/vip-share-rights?comeFrom=app", null);
                }
                break;
            case R.id.frag_member_center_iv_ad1:
                // parseMemberAd makes a slot visible only when an entry exists at that index, so
                // the visibility check guards get(0).
                if (mIVAd1.getVisibility() == View.VISIBLE) {
                    WebUtils.jumpUrl(getActivity(), mAdBeanList.get(0).getSrc(), null);
                }
                break;
            case R.id.frag_member_center_iv_ad2:
                if (isRequestClickAllowed()) {
                    // Same guard as the first slot: the slot is visible only when entry 1 exists.
                    if (mIVAd2.getVisibility() == View.VISIBLE) {
                        WebUtils.jumpUrl(getActivity(), mAdBeanList.get(1).getSrc(), null);
                    }
                }
                break;
            case R.id.frag_member_center_iv_ad3:
                if (isRequestClickAllowed()) {
                    if (mIVAd3.getVisibility() == View.VISIBLE) {
                        WebUtils.jumpUrl(getActivity(), mAdBeanList.get(2).getSrc(), null);
                    }
                }
                break;
            case R.id.frag_member_center_ll_grow_value:
            // The growth-value row and the growth-value text open the same activity.
            case R.id.frag_member_center_tv_grow_value:
                if (isRequestClickAllowed()) {
                    startActivity(new Intent(getActivity(), MemberGrowValueActivity.class));
                }
                break;
            case R.id.frag_member_center_tv_deadline_time:
                if (isRequestClickAllowed()) {
                    // Passes the data from the last member-center reply with errcode 10000, which
                    // is null before any such reply arrives.
                    MaterialDialogUtil.showDeadlineDialog(getActivity(), mMemberCenterEntity);
                }
                break;
            case R.id.frag_member_center_ll_night_value:
            // The night-value row and the night progress bar open the same activity.
            case R.id.frag_member_center_progress_night_value:
                if (isRequestClickAllowed()) {
                    startActivity(new Intent(getActivity(), MemberNightValueActivity.class));
                }
                break;
            case R.id.frag_member_center_tv_all_right:
                if (isRequestClickAllowed()) {
                    startActivity(new Intent(getActivity(), NewMemberRightActivity.class));
                }
                break;
            case R.id.frag_member_center_tv_sign_title:
                if (isRequestClickAllowed()) {
                    startActivity(new Intent(getActivity(), SignActivity.class));
                }
                break;
            case R.id.frag_member_center_tv_sign:
                if (isRequestClickAllowed()) {
                    // The reply returns to onSuccess, where code 158 is routed to parseSignInfo.
                    DataInterface.sign(this);
                }
                break;
            case R.id.frag_member_center_tv_strategy_finish:
            // The strategy text and the task-center text open the same activity.
            case R.id.frag_member_center_tv_task_center:
                if (isRequestClickAllowed()) {
                    startActivity(new Intent(getActivity(), MemberGrowValueStrategyActivity.class));
                }
                break;
        }
    }

    /**
     * Required by MyScrollView.OnScrollListener; touch state is not used here.
     */
    @Override
    public void onTouch(boolean isTouch) {

    }

    @Override
    public void scroll(int l, int t, int oldl, int oldt) {
        // Only the vertical offset t matters for the title fade.
        processScroll(t);
    }

    // Fades the title bar in over the first 50dp of scrolling
    private void processScroll(int t) {
        // At density 3, 50dp is about 150px. An offset of 75 gives alpha 0.5, an offset of 0
        // leaves the title bar fully transparent, and offsets past 50dp give values above 1.
        float alpha = t * 1.0f / org.xutils.common.util.DensityUtil.dip2px(50.0f);
        mRLTitle.setAlpha(alpha);
    }

    @Override
    public void onSuccess(String result, int what) {
        // Replies with any other request code are ignored.
        switch (what) {
            case 220:
                parseMemberCenter(result);
                break;
            case 158:
                parseSignInfo(result);
                break;
        }
    }

    /**
     * When false, the next parseMemberNotice run skips rebuilding the marquee and sets this back
     * to true. It is cleared after a sign-in and on message type 41, so the following reload keeps
     * the running marquee.
     */
    private boolean mRefreshNotice = true;

    private void parseSignInfo(String result) {
        try {
            // A parse failure or a missing data part throws, which the catch below only prints,
            // with no toast.
            SignEntity signEntity = JsonParserUtil.getSingleBean(result, SignEntity.class);
            // On 10000 the button shows the signed background at once and the toast includes the
            // exp value from the reply. The page is then reloaded so parseMemberSign can set the
            // button text, streak and disabled state.
            if (signEntity.getErrcode() == 10000) {
                // Set before the reload so that its reply does not rebuild the notice marquee.
                mRefreshNotice = false;
                mTVSign.setBackgroundResource(R.drawable.button_signed);
                ToastUtil.showInfo(getActivity(), "签到成功\n获得" + signEntity.getData().getExp() + "成长值");
                DataInterface.getMemberCenterData(this);
            } else if (signEntity.getErrcode() == 50001) {
                // Logs out only when isClickAllowed() returns true, the same guard
                // parseMemberCenter uses for 50001.
                if (isClickAllowed()) {
                    LogOutUtil.logOut(getActivity());
                }
            } else {
                // Any errcode other than 10000 or 50001 shows an error toast and leaves the button
                // unchanged.
                ToastUtil.showError(getActivity(), "签到失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the room-night text as current value over target with the unit suffix. It then animates
     * the bar to the percentage StringUtil.getPercentNumber computes from the same two raw values.
     * An exception from either bean is printed and the remaining steps are skipped.
     */
    private void parseMemberNightProgress(MemberCenterEntity.DataBean.MemberExpNewBean memberExpNew, MemberCenterEntity.DataBean.UpgradeNightBean upgradeNight) {
        try {
            mTVCurrentNightValue.setText(StringUtil.removeDot(memberExpNew.getRoomNight()));
            mTVNextLevelNightValue.setText("/" + StringUtil.removeDot(upgradeNight.getActionValue()) + "间夜");
            mNightValueProgress.startAnimation(StringUtil.getPercentNumber(memberExpNew.getRoomNight(), upgradeNight.getActionValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the night progress, using growth value against the upgrade growth target; a
     * failure is printed and leaves the remaining views unchanged.
     */
    private void parseMemberExpProgress(MemberCenterEntity.DataBean.MemberExpNewBean memberExpNew, MemberCenterEntity.DataBean.UpgradeExpBean upgradeExp) {
        try {
            mTVCurrentGrowValue.setText(StringUtil.removeDot(memberExpNew.getGrowValue()));
            mTVNextLevelGrowValue.setText("/" + StringUtil.removeDot(upgradeExp.getActionValue()) + "成长值");
            mGrowValueProgress.startAnimation(StringUtil.getPercentNumber(memberExpNew.getGrowValue(), upgradeExp.getActionValue()));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Shows the total growth value and the raw end date followed by the expiry suffix.
     * parseMemberInfo instead formats the date through StringUtil.getMemberEndDate.
     */
    private void parseMemberTotalExpAndDeadLine(MemberCenterEntity.DataBean.MemberExpNewBean memberExpNew) {
        mTVGrowValue.setText(StringUtil.removeDot(memberExpNew.getGrowValue()));
        mTVDeadlineInfo.setText(memberExpNew.getMemberenddate() + "到期");
    }

    /**
     * Chooses the header by tier id. It sets the title and the visibility of the progress block,
     * share row, recommend button and sub-title, plus the deadline text, both progress bars and
     * the tip line. Ids outside 1 to 9 only update the growth value set above the switch. An
     * exception not caught inside a branch propagates to parseMemberCenter, which then skips its
     * later steps.
     */
    private void parseMemberInfo(MemberCenterEntity memberEntity) {
        mTVGrowValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getGrowValue()));
        switch (memberEntity.getData().getMemberInfo().getId()) {
            case 1:
                mTVLevelTitle.setText("普卡会员");
                mLLProgress.setVisibility(View.VISIBLE);
                mLLRightShare.setVisibility(View.GONE);
                mTVRecommendProcess.setVisibility(View.GONE);
                mTVLevelSub.setVisibility(View.GONE);
                // The end date passes through StringUtil.getMemberEndDate before display.
                mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));

                // The bars here show progress toward the next tier's growth and room-night
                // targets.
                mTVCurrentGrowValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getGrowValue()));
                mTVNextLevelGrowValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getUpgradeExp().getActionValue()) + "成长值");
                mGrowValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getGrowValue(), memberEntity.getData().getUpgradeExp().getActionValue()));

                mTVCurrentNightValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getRoomNight()));
                mTVNextLevelNightValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getUpgradeNight().getActionValue()) + "间夜");
                mNightValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getRoomNight(), memberEntity.getData().getUpgradeNight().getActionValue()));

                try {
                    // The values pass through removeDot before parsing. If any of them is still
                    // not an integer, the NumberFormatException is caught below and the tip is
                    // hidden.
                    int growValue = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getGrowValue()));
                    int roomNight = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getRoomNight()));
                    int upgradeExp = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getUpgradeExp().getActionValue()));
                    int upgradeNight = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getUpgradeNight().getActionValue()));
                    // Remaining amounts are clamped at zero. For example, a target of 1000 with
                    // 650 earned gives 350, while 1200 earned gives -200, which is shown as 0.
                    int growValueSub = upgradeExp - growValue;
                    int roomNightSub = upgradeNight - roomNight;
                    if (growValueSub <= 0) {
                        growValueSub = 0;
                    }
                    if (roomNightSub <= 0) {
                        roomNightSub = 0;
                    }
                    // The tip names both routes, growth value or room nights, and only one of them
                    // needs to be met.
                    String upgradeTip = "还需" + growValueSub + "成长值或入住" + roomNightSub + "间夜升至银卡会员";
                    mTVUpgradeInfo.setText(upgradeTip);
                    mTVUpgradeInfo.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    mTVUpgradeInfo.setVisibility(View.GONE);
                }

                break;
            case 2:

                mTVLevelTitle.setText("银卡会员");
                // holdStatus 3 on this tier hides the progress block and sets a fixed message
                // instead of the next-tier tip.
                if (memberEntity.getData().getMemberExpNew().getHoldStatus() == 3) {
                    mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));
                    mLLProgress.setVisibility(View.GONE);
                    mLLRightShare.setVisibility(View.GONE);
                    mTVRecommendProcess.setVisibility(View.GONE);
                    mTVLevelSub.setVisibility(View.GONE);
                    mTVUpgradeInfo.setText("保级失败，降为银卡会员");
                } else {
                    // Any other holdStatus shows progress and a computed tip toward the next tier,
                    // like tier 1.
                    mLLProgress.setVisibility(View.VISIBLE);
                    mLLRightShare.setVisibility(View.GONE);
                    mTVRecommendProcess.setVisibility(View.GONE);
                    mTVLevelSub.setVisibility(View.GONE);
                    mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));

                    mTVCurrentGrowValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getGrowValue()));
                    mTVNextLevelGrowValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getUpgradeExp().getActionValue()) + "成长值");
                    mGrowValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getGrowValue(), memberEntity.getData().getUpgradeExp().getActionValue()));

                    mTVCurrentNightValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getRoomNight()));
                    mTVNextLevelNightValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getUpgradeNight().getActionValue()) + "间夜");
                    mNightValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getRoomNight(), memberEntity.getData().getUpgradeNight().getActionValue()));

                    try {
                        int growValue = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getGrowValue()));
                        int roomNight = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getRoomNight()));
                        int upgradeExp = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getUpgradeExp().getActionValue()));
                        int upgradeNight = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getUpgradeNight().getActionValue()));
                        int growValueSub = upgradeExp - growValue;
                        int roomNightSub = upgradeNight - roomNight;
                        if (growValueSub <= 0) {
                            growValueSub = 0;
                        }
                        if (roomNightSub <= 0) {
                            roomNightSub = 0;
                        }
                        String upgradeTip = "还需" + growValueSub + "成长值或入住" + roomNightSub + "间夜升至金卡会员";
                        mTVUpgradeInfo.setText(upgradeTip);
                        mTVUpgradeInfo.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mTVUpgradeInfo.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                mTVLevelTitle.setText("金卡会员");
                mLLProgress.setVisibility(View.VISIBLE);
                mLLRightShare.setVisibility(View.GONE);
                mTVRecommendProcess.setVisibility(View.GONE);
                mTVLevelSub.setVisibility(View.GONE);
                mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));
                // hasBuy 0 branches on holdStatus; any other value shows progress and a tip toward
                // the next tier.
                if (memberEntity.getData().getMemberExpNew().getHasBuy() == 0) {
                    switch (memberEntity.getData().getMemberExpNew().getHoldStatus()) {
                        case 1:
                            // The bars show progress toward the upgrade targets, while the tip
                            // below compares the hold values with the current tier's hold targets.
                            mTVCurrentGrowValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getGrowValue()));
                            mTVNextLevelGrowValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getUpgradeExp().getActionValue()) + "成长值");
                            mGrowValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getGrowValue(), memberEntity.getData().getUpgradeExp().getActionValue()));

                            mTVCurrentNightValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getRoomNight()));
                            mTVNextLevelNightValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getUpgradeNight().getActionValue()) + "间夜");
                            mNightValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getRoomNight(), memberEntity.getData().getUpgradeNight().getActionValue()));
                            try {
                                // Hold growth value and hold room nights are compared with the
                                // current tier's hold targets, with the same clamping at zero.
                                int growValue = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getHoldGrowValue()));
                                int roomNight = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getHoldRoomNight()));
                                int upgradeExp = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberInfo().getCurrentHoldExp().getActionValue()));
                                int upgradeNight = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberInfo().getCurrentHoldNight().getActionValue()));
                                int growValueSub = upgradeExp - growValue;
                                int roomNightSub = upgradeNight - roomNight;
                                if (growValueSub <= 0) {
                                    growValueSub = 0;
                                }
                                if (roomNightSub <= 0) {
                                    roomNightSub = 0;
                                }
                                String upgradeTip = "还需" + growValueSub + "成长值或入住" + roomNightSub + "间夜达到保级条件";
                                mTVUpgradeInfo.setText(upgradeTip);
                                mTVUpgradeInfo.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mTVUpgradeInfo.setVisibility(View.GONE);
                            }

                            break;
                        case 2:
                            mTVCurrentGrowValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getGrowValue()));
                            mTVNextLevelGrowValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getUpgradeExp().getActionValue()) + "成长值");
                            mGrowValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getGrowValue(), memberEntity.getData().getUpgradeExp().getActionValue()));

                            mTVCurrentNightValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getRoomNight()));
                            mTVNextLevelNightValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getUpgradeNight().getActionValue()) + "间夜");
                            mNightValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getRoomNight(), memberEntity.getData().getUpgradeNight().getActionValue()));

                            // holdStatus 2 keeps the bars and sets a fixed message instead of a
                            // computed tip.
                            mTVUpgradeInfo.setText("保级成功，到期后延长一年有效期");
                            break;
                        case 3:
                            // holdStatus 3 hides the progress block and sets a fixed message.
                            mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));
                            mLLProgress.setVisibility(View.GONE);
                            mLLRightShare.setVisibility(View.GONE);
                            mTVRecommendProcess.setVisibility(View.GONE);
                            mTVLevelSub.setVisibility(View.GONE);
                            mTVUpgradeInfo.setText("保级失败，降为金卡会员");
                            break;
                    }
                } else {
                    try {
                        mTVCurrentGrowValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getGrowValue()));
                        mTVNextLevelGrowValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getUpgradeExp().getActionValue()) + "成长值");
                        mGrowValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getGrowValue(), memberEntity.getData().getUpgradeExp().getActionValue()));

                        mTVCurrentNightValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getRoomNight()));
                        mTVNextLevelNightValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getUpgradeNight().getActionValue()) + "间夜");
                        mNightValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getRoomNight(), memberEntity.getData().getUpgradeNight().getActionValue()));
                        // The numbers are parsed after the bars are set, so a parse failure still
                        // leaves the bars drawn and only hides the tip.
                        int growValue = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getGrowValue()));
                        int roomNight = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getRoomNight()));
                        int upgradeExp = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getUpgradeExp().getActionValue()));
                        int upgradeNight = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getUpgradeNight().getActionValue()));
                        int growValueSub = upgradeExp - growValue;
                        int roomNightSub = upgradeNight - roomNight;
                        if (growValueSub <= 0) {
                            growValueSub = 0;
                        }
                        if (roomNightSub <= 0) {
                            roomNightSub = 0;
                        }
                        String upgradeTip = "还需" + growValueSub + "成长值或入住" + roomNightSub + "间夜升至铂金卡会员";
                        mTVUpgradeInfo.setText(upgradeTip);
                        mTVUpgradeInfo.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mTVUpgradeInfo.setVisibility(View.GONE);
                    }

                }
                break;
            case 4:
                mTVLevelTitle.setText("铂金卡会员");
                mLLProgress.setVisibility(View.VISIBLE);
                mLLRightShare.setVisibility(View.GONE);
                mTVRecommendProcess.setVisibility(View.GONE);
                mTVLevelSub.setVisibility(View.GONE);
                mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));
                if (memberEntity.getData().getMemberExpNew().getHasBuy() == 0) {
                    // On this tier the bars show hold progress, measuring hold growth value and
                    // hold room nights against the current tier's hold targets.
                    switch (memberEntity.getData().getMemberExpNew().getHoldStatus()) {
                        case 1:
                            mLLProgress.setVisibility(View.VISIBLE);
                            mLLRightShare.setVisibility(View.GONE);
                            mTVCurrentGrowValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getHoldGrowValue()));
                            mTVNextLevelGrowValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getMemberInfo().getCurrentHoldExp().getActionValue()) + "成长值");
                            mGrowValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getHoldGrowValue(), memberEntity.getData().getMemberInfo().getCurrentHoldExp().getActionValue()));

                            mTVCurrentNightValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getHoldRoomNight()));
                            mTVNextLevelNightValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getMemberInfo().getCurrentHoldNight().getActionValue()) + "间夜");
                            mNightValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getHoldRoomNight(), memberEntity.getData().getMemberInfo().getCurrentHoldNight().getActionValue()));

                            try {
                                int growValue = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getHoldGrowValue()));
                                int roomNight = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getHoldRoomNight()));
                                int upgradeExp = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberInfo().getCurrentHoldExp().getActionValue()));
                                int upgradeNight = Integer.parseInt(StringUtil.removeDot(memberEntity.getData().getMemberInfo().getCurrentHoldNight().getActionValue()));
                                int growValueSub = upgradeExp - growValue;
                                int roomNightSub = upgradeNight - roomNight;
                                if (growValueSub <= 0) {
                                    growValueSub = 0;
                                }
                                if (roomNightSub <= 0) {
                                    roomNightSub = 0;
                                }
                                // Same clamping as the other tips: for example, a hold target of
                                // 5000 with 5200 earned gives 0.
                                String upgradeTip = "还需" + growValueSub + "成长值或入住" + roomNightSub + "间夜达到保级条件";
                                mTVUpgradeInfo.setText(upgradeTip);
                                mTVUpgradeInfo.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mTVUpgradeInfo.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            mTVCurrentGrowValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getHoldGrowValue()));
                            mTVNextLevelGrowValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getMemberInfo().getCurrentHoldExp().getActionValue()) + "成长值");
                            mGrowValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getHoldGrowValue(), memberEntity.getData().getMemberInfo().getCurrentHoldExp().getActionValue()));

                            mTVCurrentNightValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getHoldRoomNight()));
                            mTVNextLevelNightValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getMemberInfo().getCurrentHoldNight().getActionValue()) + "间夜");
                            mNightValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getHoldRoomNight(), memberEntity.getData().getMemberInfo().getCurrentHoldNight().getActionValue()));

                            mTVUpgradeInfo.setText("保级成功，到期后延长一年有效期");
                            break;
                    }
                } else {
                    // With hasBuy other than 0 the bars still show hold progress, but the tip line
                    // is hidden.
                    mLLProgress.setVisibility(View.VISIBLE);
                    mLLRightShare.setVisibility(View.GONE);
                    mTVCurrentGrowValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getHoldGrowValue()));
                    mTVNextLevelGrowValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getMemberInfo().getCurrentHoldExp().getActionValue()) + "成长值");
                    mGrowValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getHoldGrowValue(), memberEntity.getData().getMemberInfo().getCurrentHoldExp().getActionValue()));

                    mTVCurrentNightValue.setText(StringUtil.removeDot(memberEntity.getData().getMemberExpNew().getHoldRoomNight()));
                    mTVNextLevelNightValue.setText("/" + StringUtil.removeDot(memberEntity.getData().getMemberInfo().getCurrentHoldNight().getActionValue()) + "间夜");
                    mNightValueProgress.startAnimation(StringUtil.getPercentNumber(memberEntity.getData().getMemberExpNew().getHoldRoomNight(), memberEntity.getData().getMemberInfo().getCurrentHoldNight().getActionValue()));

                    try {
                        mTVUpgradeInfo.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                        mTVUpgradeInfo.setVisibility(View.GONE);
                    }
                }
                break;
            case 5:
                // Tiers 5 to 9 hide or show fixed rows and set fixed tip text; none of them draws
                // the progress bars.
                mTVLevelTitle.setText("康旅换住卡");
                mLLProgress.setVisibility(View.GONE);
                mLLRightShare.setVisibility(View.VISIBLE);
                mTVRecommendProcess.setVisibility(View.VISIBLE);
                mTVLevelSub.setVisibility(View.GONE);
                mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));
                // Shows bound count over maximum, for example 2/5. Both values come from
                // mMemberCenterEntity, which parseMemberCenter assigns before calling this method.
                mTVRightShareTime.setText("权益分享（" + mMemberCenterEntity.getBoundedCount() + "/" + mMemberCenterEntity.getMaxBoundCount() + "）");
                mTVUpgradeInfo.setText("一处置业 四季旅居 盛行天下");
                mTVRecommendProcess.setText("新房优选");
                break;
            case 6:
                mTVLevelTitle.setText("康旅业主卡");
                mLLProgress.setVisibility(View.GONE);
                mLLRightShare.setVisibility(View.VISIBLE);
                mTVRecommendProcess.setVisibility(View.VISIBLE);
                mTVLevelSub.setVisibility(View.GONE);
                mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));
                mTVRightShareTime.setText("权益分享（" + mMemberCenterEntity.getBoundedCount() + "/" + mMemberCenterEntity.getMaxBoundCount() + "）");
                mTVUpgradeInfo.setText("房屋委托，享换住优享服务");
                mTVRecommendProcess.setText("房屋委托");

                break;
            case 7:
                // Tier 7 uses the same title as tier 6 but shows the sub-title and hides the share
                // row.
                mTVLevelTitle.setText("康旅业主卡");
                mLLProgress.setVisibility(View.GONE);
                mLLRightShare.setVisibility(View.GONE);
                mTVRecommendProcess.setVisibility(View.VISIBLE);
                mTVLevelSub.setVisibility(View.VISIBLE);
                mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));
                mTVUpgradeInfo.setText("一处置业 四季旅居 盛行天下");
                mTVRecommendProcess.setText("新房优选");
                break;
            case 8:
                mTVLevelTitle.setText("黑金卡会员");
                // Tier 8 hides the progress block, share row and recommend button; the label set
                // below only matters to onClick.
                mLLProgress.setVisibility(View.GONE);
                mLLRightShare.setVisibility(View.GONE);
                mTVRecommendProcess.setVisibility(View.GONE);
                mTVLevelSub.setVisibility(View.GONE);
                mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));
                mTVUpgradeInfo.setText("盛行天下，特邀共建人");
                mTVRecommendProcess.setText("房屋委托");
                break;
            case 9:
                mTVLevelTitle.setText("康旅业主体验卡");
                mLLProgress.setVisibility(View.GONE);
                mLLRightShare.setVisibility(View.VISIBLE);
                mTVRecommendProcess.setVisibility(View.VISIBLE);
                mTVLevelSub.setVisibility(View.GONE);
                mTVDeadlineInfo.setText(StringUtil.getMemberEndDate(memberEntity.getData().getMemberExpNew().getMemberenddate()));
                // Tier 9 shows the share row with a plain label and no counts.
                mTVRightShareTime.setText("权益分享");
                mTVUpgradeInfo.setText("房屋委托，享换住优享服务");
                mTVRecommendProcess.setText("房屋委托");

                break;
        }
    }

    private void parseMemberRight(List<MemberCenterEntity.DataBean.MemberInfoBean.MemberRightsNewsBean> memberRightsNewsBeans) {
        // An empty list hides the grid; a non-empty one replaces the adapter data and redraws it.
        if (memberRightsNewsBeans.size() > 0) {
            mRVRightList.setVisibility(View.VISIBLE);
            mMemberCenterRightAdapter.setNewData(memberRightsNewsBeans);
            mMemberCenterRightAdapter.notifyDataSetChanged();
        } else {
            mRVRightList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable ex, int what) {
        // Only the member-center request switches the overlay to its error status; errors from
        // other requests, such as sign-in, are ignored.
        if (what == 220) {
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onCancelled(int what) {

    }

    private void parseMemberSign(MemberCenterEntity memberEntity) {
        // signFlag 0 enables the button and shows the not-yet-signed text. Any other value
        // disables it and shows the streak, so a continuous-sign count of 3 puts 3 into the streak
        // text.
        if (memberEntity.getData().getSignFlag() == 0) {
            mTVSign.setText("签到");
            mTVSignDay.setText("您当前还未签到");
            mTVSign.setBackgroundResource(R.drawable.button_background);
            mTVSign.setEnabled(true);
        } else {
            mTVSign.setText("已签到");
            mTVSign.setBackgroundResource(R.drawable.button_signed);
            mTVSignDay.setText("已连续签到" + memberEntity.getData().getContinuousSign() + "天");
            mTVSign.setEnabled(false);
        }
    }

    /**
     * Rebuilds the marquee only when isClickAllowed() returns true and mRefreshNotice is set.
     * When mRefreshNotice is false, this response is skipped and the flag is turned back on, so
     * one clear skips exactly one rebuild.
     */
    private void parseMemberNotice(MemberCenterEntity memberCenterEntity) {
        if (isClickAllowed()) {
            if (mRefreshNotice) {
                // A null or empty notice list hides the notice row, and mInformationListUrl keeps
                // its earlier value.
                if (memberCenterEntity.getData().getInformations() != null && memberCenterEntity.getData().getInformations().size() > 0) {
                    // Stops the old flipping before a new factory replaces the items.
                    mMarqueeView.stopFlipping();
                    MemberNoticeMarqueeFactory memberNoticeMarqueeFactory = new MemberNoticeMarqueeFactory(getContext());
                    memberNoticeMarqueeFactory.setData(memberCenterEntity.getData().getInformations());
                    mMarqueeView.setMarqueeFactory(memberNoticeMarqueeFactory);
                    // With one notice the marquee is left still, and mNotFling tells onStart not
                    // to restart it.
                    if (memberCenterEntity.getData().getInformations().size() > 1) {
                        mMarqueeView.startFlipping();
                        mNotFling = false;
                    } else {
                        mNotFling = true;
                    }
                    mInformationListUrl = memberCenterEntity.getData().getInformationListUrl();
                    mRLNotice.setVisibility(View.VISIBLE);
                } else {
                    mRLNotice.setVisibility(View.GONE);
                }
                // The listener captures this reply's entity, so the tapped position indexes the
                // notices handed to the factory. It is set even when the list is empty and the row
                // is hidden.
                mMarqueeView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View mView, Object mData, int mPosition) {
                        WebUtils.jumpUrl(getActivity(), memberCenterEntity.getData().getInformations().get(mPosition).getUrl(), null);
                    }
                });
            } else {
                mRefreshNotice = true;
            }
        }
    }

    private void parseMemberCenter(String result) {
        try {
            // A parse failure or a missing part throws into the catch below, which only prints and
            // leaves the overlay in its current status.
            MemberCenterEntity memberEntity = JsonParserUtil.getSingleBean(result, MemberCenterEntity.class);
            if (memberEntity.getErrcode() == 10000) {
                // The overlay is cleared before the parts are applied. If a later step throws, the
                // screen shows whatever the earlier steps set.
                mLoadingLayout.setStatus(0);
                // Assigned before parseMemberInfo, which reads share counts from this field for
                // tiers 5 and 6.
                mMemberCenterEntity = memberEntity.getData();
                // The steps run in this order on the same entity, and an exception in one skips
                // all later ones, including the ads and the popup.
                parseMemberInfo(memberEntity);
                parseMemberRight(memberEntity.getData().getMemberInfo().getMemberRightsNews());
                parseMemberSign(memberEntity);
                parseMemberNotice(memberEntity);
                parseMemberAd(memberEntity.getData().getAd());
                parseBlackPop(memberEntity);
            } else if (memberEntity.getErrcode() == 50001) {
                // Logs out on 50001 only when isClickAllowed() returns true; the overlay is left
                // unchanged.
                if (isClickAllowed()) {
                    LogOutUtil.logOut(getActivity());
                }
            } else {
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseBlackPop(MemberCenterEntity memberEntity) {
        // needPopup 0 shows the card dialog and then reports the value 1 through updatePopInfo; a
        // null popup part or any other value shows nothing.
        if (memberEntity.getData().getPopupInfo() != null && memberEntity.getData().getPopupInfo().getNeedPopup() == 0) {
            MaterialDialogUtil.showGetCardDialog(getActivity(), memberEntity.getData().getPopupInfo().getMemberInfoName(), memberEntity.getData().getPopupInfo().getGiveReason());
            DataInterface.updatePopInfo(this, 1);
        }
    }

    private void parseMemberAd(List<MemberCenterEntity.DataBean.AdBean> ad) {
        // A null list keeps the previous entries, so the slots keep showing the last known ads.
        if (ad != null) {
            mAdBeanList.clear();
            mAdBeanList.addAll(ad);
        }
        // All slots are hidden first, so a slot beyond the new entry count does not keep an old
        // image.
        for (int i = 0; i < mImageViewList.size(); i++) {
            mImageViewList.get(i).setVisibility(View.GONE);
        }
        if (mAdBeanList != null && mAdBeanList.size() > 0) {
            for (int i = 0; i < mAdBeanList.size(); i++) {
                // Entry i shows in slot i, with the default banner as both placeholder and error
                // image.
                mImageViewList.get(i).setVisibility(View.VISIBLE);
                ImageUtils.loadImageUrl(mAdBeanList.get(i).getImg(), mImageViewList.get(i), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
            }
            mLLAd.setVisibility(View.VISIBLE);
        } else {
            mLLAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when logged in and the flag was not cleared by the notice-list click; the
        // line below resets the flag either way.
        if (nNeedRefresh && SPUtil.isLogin(getActivity())) {
            doBusiness();
        }
        nNeedRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice message) {
        switch (message.getType()) {
            // Type 41 reloads but keeps the current marquee by clearing mRefreshNotice first.
            case 41:
                mRefreshNotice = false;
                doBusiness();
                break;
            case 0:
                // Type 0 puts the overlay on its status-4 page, lets the next reply rebuild the
                // marquee, and reloads.
                mLoadingLayout.setLoadingPage(4);
                mRefreshNotice = true;
                doBusiness();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration from initEventBus, so no MessageNotice reaches this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
