/*
 * Shows the membership level cards in a horizontally paged list. For the card in view, it also
 * shows a grid of that level's rights and, where it applies, an upgrade bar with a price. The data
 * comes from one request, handled as api id 222. It is made in doBusiness, on each reload, and on
 * each onResume while the user is logged in. onSuccess parses the response, stores the user's own
 * level in mCurrentMemberId, filters the cards and selects either the level passed in the
 * "memberId" extra or the user's own. Swiping or tapping a card then reads the parsed
 * mMemberRightData, so these paths only work once a response has been parsed.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.MemberRightCardAdapter;
import com.obrevo.walk.adapter.MemberRightServiceAdapter;
import com.obrevo.walk.entity.MemberRightDataEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.MaterialDialogUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.StringUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is inflated and the annotated views are bound from the two annotations before doInit
 * runs; the class also serves as the click listener and as the request callback.
 */
@ContentView(R.layout.activity_member_right)
public class MemberRightActivity extends BaseActivity implements View.OnClickListener,
        HttpCenter.XCallBack {

    @ViewInject(R.id.act_member_right_title)
    private RelativeLayout mRLTop;
    @ViewInject(R.id.act_member_right_rv_card_list)
    private RecyclerView mRVMemberCardList;
    /**
     * 权益信息列表
     */
    @ViewInject(R.id.act_member_right_rv_service_list)
    private RecyclerView mRVMemberServiceList;

    /**
     * 开通会员后可获得
     */
    @ViewInject(R.id.act_member_right_rl_upgrade_member)
    private RelativeLayout mRLUpgradeMember;
    @ViewInject(R.id.act_member_right_tv_upgrade_title)
    private TextView mTVUpgradeTitle;
    @ViewInject(R.id.act_member_right_tv_upgrade_amount)
    private TextView mTVUpgradeAmount;

    @ViewInject(R.id.act_member_right_tv_upgrade)
    private TextView mTVUpgrade;
    @ViewInject(R.id.act_member_right_tv_rule)
    private TextView mTVMemberRule;

    @ViewInject(R.id.act_member_right_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_member_right_ll_content)
    private LinearLayout mLLContent;
    @ViewInject(R.id.act_member_right_scroll_view)
    private ScrollView mScrollView;
    @ViewInject(R.id.act_member_right_loading_layout)
    private LoadingLayout mLoadingLayout;
    /**
     * The card adapter's data is the filtered level list; its positions are the ones that
     * getCurrentIdPosition returns.
     */
    private MemberRightCardAdapter mMemberRightCardAdapter;
    private MemberRightServiceAdapter mMemberRightServiceAdapter;
    /**
     * Level code appended to the buy URL when the upgrade button is tapped; it stays null until a
     * card is selected or a level was passed in the intent.
     */
    private String mLevelCodeForPay;
    private static final float MIN_SCALE = 0.9f;
    private static final float MAX_SCALE = 1.0f;
    /**
     * mMemberId is the level of the card in view, -1 when no extra was given; mCurrentMemberId is
     * the user's own level from the last parsed response.
     */
    private int mMemberId, mCurrentMemberId;
    /**
     * Whole parsed payload; the upgrade price, the buy URL and the deadline dialogs all read from
     * it, so it must be set before those paths run.
     */
    private MemberRightDataEntity.DataBean mMemberRightData;

    @Override
    protected void doInit() {
        initNotch();
        // Must run before the data arrives, because parseAllMemberCard uses mMemberId to pick the
        // first card shown.
        initGetData();
        initListener();
        initScrollView();
        initMemberCardAdapter();
        initMemberServiceAdapter();
        initLoadingLayout();
    }

    private void initGetData() {
        mMemberId = getIntent().getIntExtra("memberId", -1);
    }

    private void initLoadingLayout() {
        // Status 4 is set before every request; a parse then sets 0, an error 2 and an empty card
        // list 1.
        mLoadingLayout.setStatus(4);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(4);
                // A reload repeats the request from doBusiness, and its result comes back through
                // onSuccess or onError.
                DataInterface.getMemberRightData(MemberRightActivity.this);
            }
        });
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mTVUpgrade.setOnClickListener(this);
        mTVMemberRule.setOnClickListener(this);
    }

    private void initScrollView() {
        // Scaling runs on every scroll step, so each card's height follows its offset from the
        // list's left edge as it moves.
        mRVMemberCardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scaleItem(recyclerView);
            }
        });

    }

    private void initNotch() {
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    // Each notch rect overwrites the same two margins, so with several rects the
                    // last one decides the top margin of both the title bar and the scroll view.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        FrameLayout.LayoutParams layoutParams =
                                (FrameLayout.LayoutParams) mRLTop.getLayoutParams();
                        FrameLayout.LayoutParams layoutParams1 =
                                (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        layoutParams1.topMargin = rect.bottom;
                        mRLTop.setLayoutParams(layoutParams);
                        mScrollView.setLayoutParams(layoutParams1);
                    }
                } else {
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) mRLTop.getLayoutParams();
                    FrameLayout.LayoutParams layoutParams1 =
                            (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
                    // Without a notch, both views get the same fixed 28dp top margin, converted to
                    // pixels for the screen density.
                    layoutParams1.topMargin = layoutParams.topMargin = DensityUtil.dp2px(MemberRightActivity.this, 28);
                    mRLTop.setLayoutParams(layoutParams);
                    mScrollView.setLayoutParams(layoutParams1);
                }
            }
        });
    }

    private void initMemberCardAdapter() {
        mMemberRightCardAdapter = new MemberRightCardAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The snap helper settles the horizontal list on one card at a time; the same helper is
        // given to RecyclerViewHelper, whose listener receives the selected position.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(mRVMemberCardList);
        mRVMemberCardList.setLayoutManager(linearLayoutManager);
        mRVMemberCardList.setAdapter(mMemberRightCardAdapter);
        RecyclerViewHelper recyclerViewHelper = new RecyclerViewHelper(helper, new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a card updates both the level in view and the pay code, then refreshes
                // the upgrade bar and the rights grid for that level.
                int itemLevel = mMemberRightCardAdapter.getData().get(position).getId();
                mMemberId = itemLevel;
                mLevelCodeForPay = mMemberRightCardAdapter.getData().get(position).getCode();
                processBuyAndRight(itemLevel);
            }
        });
        mRVMemberCardList.addOnScrollListener(recyclerViewHelper);
        mMemberRightCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Dispatch is first by the card's level id, because each group of levels uses its
                // own item layout with different child view ids.
                switch (mMemberRightCardAdapter.getData().get(pos).getId()) {
                    // Levels 1 to 4 share one layout with growth value, night stock, deadline and
                    // raise links.
                    case 1://普通会员
                    case 2://银卡会员
                    case 3://金卡会员
                    case 4://铂金卡会员
                        switch (view.getId()) {
                            case R.id.frag_member_center_ll_grow_value://成长值
                                startActivity(new Intent(MemberRightActivity.this, MemberGrowValueActivity.class));
                                break;
                            case R.id.frag_member_center_ll_night_value://夜库存
                                startActivity(new Intent(MemberRightActivity.this, MemberNightValueActivity.class));
                                break;
                            case R.id.member_c_layout_tv_deadline://剩余天数
                                MaterialDialogUtil.showDeadlineDialog(MemberRightActivity.this, mMemberRightData);
                                break;
                            case R.id.member_c_layout_below_level_raise://提额房券
                                startActivity(new Intent(MemberRightActivity.this, HotelMainActivity.class));
                                break;
                        }
                        break;
                    // Level 5 uses its own layout; its deadline shows the same dialog, and the
                    // other two buttons open web pages.
                    case 5:
                        switch (view.getId()) {
                            case R.id.member_change_layout_tv_deadline://【过期时间】
                                MaterialDialogUtil.showDeadlineDialog(MemberRightActivity.this, mMemberRightData);
                                break;
                            case R.id.member_change_layout_tv_share_right_times://【分成奖励次数】
                                WebUtils.jumpUrl(MemberRightActivity.this, "https://app.portal.example/newapp/vip-share-rights?comeFrom=app", null);                                break;
                            case R.id.member_change_layout_tv_recommend_house://【去推荐】
                                WebUtils.jumpUrl(MemberRightActivity.this, "http://wx.portal.example/template/#/area?comeFrom=app", null);
                        }
                        break;
                    // Levels 6 and 9 share one layout, which adds a link for joining a housing
                    // team.
                    case 6:
                    case 9:
                        switch (view.getId()) {
                            case R.id.member_property_layout_tv_deadline://【过期时间】
                                MaterialDialogUtil.showDeadlineDialog(MemberRightActivity.this, mMemberRightData);
                                break;
                            case R.id.member_property_layout_tv_share_right_times://【分成奖励次数】
                                WebUtils.jumpUrl(MemberRightActivity.this, "https://app.portal.example/newapp/vip-share-rights?comeFrom=app", null);
                                break;
                            case R.id.member_property_layout_tv_recommend_house://【去推荐】
                                WebUtils.jumpUrl(MemberRightActivity.this, "http://wx.portal.example/template/#/area?comeFrom=app", null);
                                break;
                            case R.id.member_property_layout_tv_join_house://【去加入房企】
                                WebUtils.jumpUrl(MemberRightActivity.this, "https://template.portal.example/template/#/join-team?comeFrom=app", null);
                                break;
                                default:break;
                        }
                        break;
                    // Level 7 has no share-reward entry, only deadline, recommend and join.
                    case 7:
                        switch (view.getId()) {
                            case R.id.member_sub_layout_tv_deadline://【过期时间】
                                MaterialDialogUtil.showDeadlineDialog(MemberRightActivity.this, mMemberRightData);
                                break;
                            case R.id.member_sub_layout_tv_recommend_house://【去推荐】
                                WebUtils.jumpUrl(MemberRightActivity.this, "http://wx.portal.example/template/#/area?comeFrom=app", null);
                                break;
                            case R.id.member_sub_layout_tv_join_house://【去加入房企】
                                WebUtils.jumpUrl(MemberRightActivity.this, "https://template.portal.example/template/#/join-team?comeFrom=app", null);
                                break;
                            default:break;
                        }
                        break;
                }
            }
        });
    }

    private void processBuyAndRight(int itemType) {
        // The position comes from the card adapter's data and is used to index getAllMemberInfo(),
        // so both must hold the same filtered order; a level that is not found falls back to the
        // first entry.
        String amount = mMemberRightData.getAllMemberInfo().get(getCurrentIdPosition(itemType)).getPrice();
        // Only levels 2, 3 and 4 can show the upgrade bar. For example, a user at level 2 viewing
        // card 3 with price "199.00" sees the gold title and the removeDot-formatted amount, while
        // viewing card 2 hides the bar because 2 < 2 fails.
        switch (itemType) {
            case 2://银卡
                if (mCurrentMemberId < 2 && amount != null) {
                    mRLUpgradeMember.setVisibility(View.VISIBLE);
                    mTVUpgradeTitle.setText("升级银卡会员");
                    mTVUpgradeAmount.setText("¥" + StringUtil.removeDot(amount));
                } else {
                    mRLUpgradeMember.setVisibility(View.GONE);
                }
                break;
            case 3://金卡
                if (mCurrentMemberId < 3 && amount != null) {
                    mRLUpgradeMember.setVisibility(View.VISIBLE);
                    mTVUpgradeTitle.setText("升级金卡会员");
                    mTVUpgradeAmount.setText("¥" + StringUtil.removeDot(amount));
                } else {
                    mRLUpgradeMember.setVisibility(View.GONE);
                }
                break;
            case 4://铂金卡
                if (mCurrentMemberId < 4 && amount != null) {
                    mRLUpgradeMember.setVisibility(View.VISIBLE);
                    mTVUpgradeTitle.setText("升级铂金卡会员");
                    mTVUpgradeAmount.setText("¥" + StringUtil.removeDot(amount));
                } else {
                    mRLUpgradeMember.setVisibility(View.GONE);
                }
                break;
            default:
                mRLUpgradeMember.setVisibility(View.GONE);
                break;
        }
        // The rights grid always follows the card passed in, whether or not the upgrade bar is
        // shown.
        mMemberRightServiceAdapter.setNewData(mMemberRightCardAdapter.getData().get(getCurrentIdPosition(itemType)).getMemberRightsNews());
        mMemberRightServiceAdapter.notifyDataSetChanged();
    }

    private void initMemberServiceAdapter() {
        mMemberRightServiceAdapter = new MemberRightServiceAdapter(R.layout.item_member_right_new_service, new ArrayList<>());
        // Four rights per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // Nested scrolling is off, so the grid scrolls with the outer ScrollView instead of on its
        // own.
        mRVMemberServiceList.setNestedScrollingEnabled(false);
        mRVMemberServiceList.setHasFixedSize(false);
        mRVMemberServiceList.setLayoutManager(gridLayoutManager);
        mRVMemberServiceList.setAdapter(mMemberRightServiceAdapter);
        mMemberRightServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Tapping a right shows its name, description, notice and link in one dialog, read
                // from the grid's current data at that position.
                MaterialDialogUtil.showGiftContentDialog(MemberRightActivity.this, mMemberRightServiceAdapter.getData().get(i).getName(),
                        mMemberRightServiceAdapter.getData().get(i).getDes(),
                        mMemberRightServiceAdapter.getData().get(i).getNotice(),
                        mMemberRightServiceAdapter.getData().get(i).getUrl());
            }
        });
    }

    @Override
    protected void doBusiness() {
        DataInterface.getMemberRightData(this);
    }

    //处理滑动动画
    private void scaleItem(RecyclerView recyclerView) {
        // Only attached children are scaled; cards that are off screen are scaled when they scroll
        // back in.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            float scaleFactor;
            //以view左边缘与recycler左边距离为natural值
            float natural = Math.abs(itemView.getLeft() - recyclerView.getPaddingStart()) * 1.0f / itemView.getWidth();
            // Scale goes from 1.0 for a card aligned to the padding down to MIN_SCALE at one card
            // width away or more. For example, a 1000 px card shifted 500 px gives natural 0.5 and
            // scale 1 − 0.5 × 0.1 = 0.95. Only Y is scaled.
            scaleFactor = 1 - (Math.min(1.0f, natural) * (1.0f - MIN_SCALE));
            itemView.setScaleY(scaleFactor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_member_right_iv_back:
                finish();
                break;
            case R.id.act_member_right_tv_upgrade://【立即升级】
                // The buy URL from the response plus the selected level's code forms the page that
                // is opened.
                WebUtils.jumpUrl(this, mMemberRightData.getBuyMemberUrl() + mLevelCodeForPay, null);
                break;
            case R.id.act_member_right_tv_rule://【会员规则】
                WebUtils.jumpUrl(this, "https://app.portal.example/newapp/member-ship?comeFrom=app", null);
                break;
        }
    }

    @Override
    public void onSuccess(String result, int api_id) {
        switch (api_id) {
            // Only the member rights request is handled; other api ids are ignored.
            case 222:
                parseMemberData(result);
                break;
        }
    }

    private void parseMemberData(String result) {
        try {
            MemberRightDataEntity entity = JsonParserUtil.getSingleBean(result, MemberRightDataEntity.class);
            // Error code 10000 marks a good response; any other code shows status 2, the same as a
            // network error.
            if (entity.getErrcode() == 10000) {
                mLoadingLayout.setStatus(0);
                mMemberRightData = entity.getData();
                // The user's own level is stored before the cards are built, because
                // parseAllMemberCard falls back to it when no level was passed in.
                mCurrentMemberId = entity.getData().getMemberInfo().getId();
                parseAllMemberCard(entity.getData());
            } else {
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            // A parse failure hides the loading view with status 0 rather than showing an error
            // state.
            mLoadingLayout.setStatus(0);
            e.printStackTrace();
        }
    }

    /**
     * The response list is filtered in place, then passed to the adapter, so later lookups by
     * position see the filtered list.
     */
    private void parseAllMemberCard(MemberRightDataEntity.DataBean data) {
        List<MemberRightDataEntity.DataBean.AllMemberInfoBean> list = data.getAllMemberInfo();
        if (list != null && list.size() > 0) {
            Iterator<MemberRightDataEntity.DataBean.AllMemberInfoBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                MemberRightDataEntity.DataBean.AllMemberInfoBean bean = iterator.next();
                // Only levels up to 7, plus 9, are kept; for example, ids [1, 2, 5, 8, 9, 10]
                // become [1, 2, 5, 9].
                if (bean.getId() > 7 && bean.getId() != 9){
                    iterator.remove();
                }
            }
            mMemberRightCardAdapter.setMemberInfo(data);
            mMemberRightCardAdapter.setNewData(list);
            mMemberRightCardAdapter.notifyDataSetChanged();
            // A level from the intent wins over the user's own level; with no extra, the user's
            // level is shown first.
            int currentId = mMemberId == -1 ? mCurrentMemberId : mMemberId;
            processBuyAndRight(currentId);
            mRVMemberCardList.scrollToPosition(getCurrentIdPosition(currentId == -1 ? mCurrentMemberId : currentId));
            // With no level from the intent, the pay code stays null until the user swipes to a
            // card.
            mLevelCodeForPay = mMemberId == -1 ? null :list.get(getCurrentIdPosition(mMemberId)).getCode();
            // Called directly because scrollToPosition alone may not trigger the scroll listener
            // that applies scaling.
            scaleItem(mRVMemberCardList);
            // This sets the rights list again for the card in view, the same level that
            // processBuyAndRight just used.
            mMemberRightServiceAdapter.setNewData(mMemberRightCardAdapter.getData().get(
                    getCurrentIdPosition(currentId)).getMemberRightsNews());
            mMemberRightServiceAdapter.notifyDataSetChanged();
            mLoadingLayout.setStatus(0);
        } else {
            mLoadingLayout.setStatus(1);
        }
    }

    /**
     * Linear search over the filtered cards; for ids [1, 2, 3, 4, 5, 6, 7, 9], level 9 gives 7.
     */
    private int getCurrentIdPosition(int currentId) {
        for(int i = 0; i < mMemberRightCardAdapter.getData().size(); i++){
            if (currentId == mMemberRightCardAdapter.getData().get(i).getId()){
                return i;
            }
        }
        // An unknown level maps to position 0, so callers silently use the first card instead of
        // failing.
        return 0;
    }

    @Override
    public void onError(Throwable ex, int api_id) {
        switch (api_id) {
            case 222:
                // A failed request shows status 2; the reload listener then retries it.
                mLoadingLayout.setStatus(2);
                break;
        }
    }

    @Override
    public void onCancelled(int api_id) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is fetched again on every resume while logged in, so level and price are
        // refreshed after returning from a purchase page.
        if (SPUtil.isLogin(MemberRightActivity.this)) {
            DataInterface.getMemberRightData(this);
        }
    }
}
