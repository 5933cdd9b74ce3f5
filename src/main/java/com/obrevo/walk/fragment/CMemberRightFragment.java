/*
 * Fetches member-level data, shows every level as a horizontally paged card carousel and, for the
 * card in view, shows an upgrade price row and a four-column grid of service rights. The network
 * reply comes back through the XCallBack methods and is parsed into the entity. The result then
 * fills the card adapter and the service adapter and sets the loading layout's status. Swiping to
 * another card updates mMemberId and the pay code, then reruns processBuyAndRight against the
 * cached response, so a successful parse must come before any page change. Scroll events shrink
 * off-centre cards vertically.
 */
package com.obrevo.walk.fragment;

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
import com.obrevo.walk.activity.HotelMainActivity;
import com.obrevo.walk.activity.MemberGrowValueActivity;
import com.obrevo.walk.activity.MemberNightValueActivity;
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

@ContentView(R.layout.fragment_cmember_right)
public class CMemberRightFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * Bounds for the vertical scale of carousel cards: a card aligned with the list's start
     * padding keeps full height, and one offset by a full card width or more is drawn at 90
     * percent height.
     */
    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.9f;
    @ViewInject(R.id.act_member_right_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_member_right_tv_upgrade)
    private TextView mTVUpgrade;
    @ViewInject(R.id.act_member_right_tv_rule)
    private TextView mTVMemberRule;
    @ViewInject(R.id.act_member_right_ll_content)
    private LinearLayout mLLContent;
    @ViewInject(R.id.act_member_right_tv_upgrade_title)
    private TextView mTVUpgradeTitle;
    @ViewInject(R.id.act_member_right_tv_upgrade_amount)
    private TextView mTVUpgradeAmount;
    @ViewInject(R.id.act_member_right_rl_upgrade_member)
    private RelativeLayout mRLUpgradeMember;
    @ViewInject(R.id.act_member_right_rv_card_list)
    private RecyclerView mRVMemberCardList;
    @ViewInject(R.id.act_member_right_rv_service_title)
    private TextView mTVRightTitle;
    @ViewInject(R.id.act_member_right_rv_service_list)
    private RecyclerView mRVMemberServiceList;
    @ViewInject(R.id.act_member_right_title)
    private RelativeLayout mRLTop;
    @ViewInject(R.id.act_member_right_scroll_view)
    private ScrollView mScrollView;
    @ViewInject(R.id.act_member_right_loading_layout)
    private LoadingLayout mLoadingLayout;
    /**
     * Both adapters start empty and are filled only after a successful parse, so positions into
     * their data are meaningless before then.
     */
    private MemberRightCardAdapter mMemberRightCardAdapter;
    private MemberRightServiceAdapter mMemberRightServiceAdapter;
    /**
     * Cached response body. The deadline dialogs, the buy URL and processBuyAndRight all read it,
     * so it stays null until the first successful reply.
     */
    private MemberRightDataEntity.DataBean mMemberRightData;
    /**
     * Level code appended to the buy URL. It is set from the swiped card, or from mMemberId after
     * a parse, and stays null when the page opened on the user's own level and no swipe followed.
     */
    private String mLevelCodeForPay;
    /**
     * Level id of the logged-in user as reported by the server. It is compared against the viewed
     * card's id to decide whether an upgrade row is offered.
     */
    private int mCurrentMemberId;
    /*默认打开页面展示用户当前等级*/
    private int mMemberId = -1;

    /**
     * Listeners and both RecyclerViews are wired here with empty data. The actual request is
     * issued separately from doBusiness, onResume or a reload tap.
     */
    @Override
    protected void doInit() {
        initListener();
        initScrollView();
        initMemberCardAdapter();
        initMemberServiceAdapter();
        initLoadingLayout();
    }

    /**
     * 跳转到不同等级的会员权益
     *
     * @param id 等级id
     */
    public void setMemberId(int id) {
        // Set this before data arrives to open on a given level. It is read again on every parse,
        // so it also decides the card shown after each refresh.
        mMemberId = id;
    }

    /**
     * The reload listener puts the layout into status 4 before re-requesting. The outcome is
     * reported back through onSuccess or onError with request code 222.
     */
    private void initLoadingLayout() {
        mLoadingLayout.setDefineBackgroundRes(R.mipmap.member_right_background);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(4);
                DataInterface.getMemberRightData(CMemberRightFragment.this);
            }
        });
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mTVUpgrade.setOnClickListener(this);
        mTVMemberRule.setOnClickListener(this);
    }

    private void initScrollView() {
        // onScrolled fires for every scroll step, including the programmatic scroll after a parse,
        // so card scaling follows the finger continuously.
        mRVMemberCardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scaleItem(recyclerView);
            }
        });
    }

    private void initNotch() {
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        FrameLayout.LayoutParams paramsTop = (FrameLayout.LayoutParams) mRLTop.getLayoutParams();
                        FrameLayout.LayoutParams paramsContent = (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
                        paramsTop.topMargin = rect.bottom;
                        paramsContent.topMargin = rect.bottom;
                        mRLTop.setLayoutParams(paramsTop);
                        mScrollView.setLayoutParams(paramsContent);
                    }
                } else {
                    FrameLayout.LayoutParams paramsTop = (FrameLayout.LayoutParams) mRLTop.getLayoutParams();
                    FrameLayout.LayoutParams paramsContent = (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
                    paramsTop.topMargin = DensityUtil.dp2px(getActivity(), 28.0f);
                    paramsContent.topMargin = paramsTop.topMargin;
                    mRLTop.setLayoutParams(paramsTop);
                    mScrollView.setLayoutParams(paramsContent);
                }
            }
        });
    }

    /**
     * Cards scroll horizontally one per page. PagerSnapHelper settles the list on a single card,
     * and the helper turns settled positions into page-selected callbacks.
     */
    private void initMemberCardAdapter() {
        mMemberRightCardAdapter = new MemberRightCardAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRVMemberCardList);
        mRVMemberCardList.setLayoutManager(linearLayoutManager);
        mRVMemberCardList.setAdapter(mMemberRightCardAdapter);
        // The callback takes a position in the card adapter's data, reads that card's id and code,
        // and refreshes the upgrade row and service grid for it.
        RecyclerViewHelper helper = new RecyclerViewHelper(pagerSnapHelper, new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int currentMemberId = ((MemberRightDataEntity.DataBean.AllMemberInfoBean) mMemberRightCardAdapter.getData().get(position)).getId();
                // Storing the swiped id means a later onResume refresh reopens on this card rather
                // than the user's own level.
                mMemberId = currentMemberId;
                mLevelCodeForPay = ((MemberRightDataEntity.DataBean.AllMemberInfoBean) mMemberRightCardAdapter.getData().get(position)).getCode();
                processBuyAndRight(currentMemberId);
            }
        });
        mRVMemberCardList.addOnScrollListener(helper);
        mMemberRightCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is two-level. The card's level id picks which group of child view ids
                // can appear on that card, and the tapped view id then picks the action. Ids
                // outside 1 to 9 do nothing.
                int id = ((MemberRightDataEntity.DataBean.AllMemberInfoBean) mMemberRightCardAdapter.getData().get(position)).getId();
                switch (id) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        switch (view.getId()) {
                            /*累计升级成长值*/
                            case R.id.frag_member_center_ll_grow_value:
                                startActivity(new Intent(getActivity(), MemberGrowValueActivity.class));
                                break;
                            /*累计升级夜值*/
                            case R.id.frag_member_center_ll_night_value:
                                startActivity(new Intent(getActivity(), MemberNightValueActivity.class));
                                break;
                            /*距离xx会员不足*/
                            case R.id.member_c_layout_below_level_raise:
                                startActivity(new Intent(getActivity(), HotelMainActivity.class));
                                break;
                            /*权益有效期弹框*/
                            case R.id.member_c_layout_tv_deadline:
                                MaterialDialogUtil.showDeadlineDialog(getActivity(), mMemberRightData);
                                break;
                            default:
                                break;
                        }
                        break;
                    // Cards with id 5 offer the deadline dialog and two web pages.
                    case 5:
                        switch (view.getId()) {
                            case R.id.member_change_layout_tv_deadline:
                                MaterialDialogUtil.showDeadlineDialog(getActivity(), mMemberRightData);
                                break;
                            /*推荐好屋*/
                            case R.id.member_change_layout_tv_recommend_house:
                                WebUtils.jumpUrl(getActivity(), "http://wx.portal.example/h5-template/#/area?comeFrom=app", null);
                                break;
                            /*分享权益*/
                            case R.id.member_change_layout_tv_share_right_times:
                                WebUtils.jumpUrl(getActivity(), "https://newapp.portal.example/newapp/vip-share-rights?comeFrom=app", null);
                                break;
                            default:
                                break;
                        }
                        break;
                    // Ids 6 and 9 share the same set of child views and actions.
                    case 6:
                    case 9:
                        switch (view.getId()) {
                            /*物业有效期*/
                            case R.id.member_property_layout_tv_deadline:
                                MaterialDialogUtil.showDeadlineDialog(getActivity(), mMemberRightData);
                                break;
                            case R.id.member_property_layout_tv_join_house:
                                WebUtils.jumpUrl(getActivity(), "https://template.portal.example/h5-template/#/join-team?comeFrom=app", null);
                                break;
                            /*推荐好屋*/
                            case R.id.member_property_layout_tv_recommend_house:
                                WebUtils.jumpUrl(getActivity(), "http://wx.portal.example/h5-template/#/area?comeFrom=app", null);
                                break;
                            /*分享权益*/
                            case R.id.member_property_layout_tv_share_right_times:
                                WebUtils.jumpUrl(getActivity(), "https://newapp.portal.example/newapp/vip-share-rights?comeFrom=app", null);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 7:
                        switch (view.getId()) {
                            /*有效期*/
                            case R.id.member_sub_layout_tv_deadline:
                                MaterialDialogUtil.showDeadlineDialog(getActivity(), mMemberRightData);
                                break;
                            case R.id.member_sub_layout_tv_join_house:
                                WebUtils.jumpUrl(getActivity(), "https://template.portal.example/h5-template/#/join-team?comeFrom=app", null);
                                break;
                            /*推荐好屋*/
                            case R.id.member_sub_layout_tv_recommend_house:
                                WebUtils.jumpUrl(getActivity(), "http://wx.portal.example/h5-template/#/area?comeFrom=app", null);
                                break;
                            default:
                                break;
                        }
                        break;
                    // Id 8 has its own explain dialog in addition to the shared deadline dialog.
                    case 8:
                        switch (view.getId()) {
                            /*有效期*/
                            case R.id.member_black_king_card_layout_tv_deadline:
                                MaterialDialogUtil.showDeadlineDialog(getActivity(), mMemberRightData);
                                break;
                            /*黑金会员卡说明*/
                            case R.id.member_black_king_card_layout_tv_explain:
                                MaterialDialogUtil.showBlackKingExplainDialog(getActivity());
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 根据所选会员等级显示升级入口和服务权益
     *
     * @param id 等级id
     */
    private void processBuyAndRight(int id) {
        // The index comes from the adapter's list but is applied to the response's list. Both hold
        // the same filtered entries in the same order, because parseAllMemberCard filtered that
        // list before handing it to the adapter.
        String upgradePrice = mMemberRightData.getAllMemberInfo().get(getCurrentIdPosition(id)).getPrice();
        // Only ids 2, 3 and 4 can show an upgrade row. The row appears when the user's own id is
        // lower than the viewed id and a price exists. For example, with the user at 2 and card 3
        // in view with a price, the row reads the gold upgrade with the price after removeDot.
        // With the user at 4, that card hides it.
        switch (id) {
            case 2:
                /*普卡会员*/
                if (mCurrentMemberId < 2 && upgradePrice != null) {
                    mRLUpgradeMember.setVisibility(View.VISIBLE);
                    mTVUpgradeTitle.setText("升级银卡会员");
                    mTVUpgradeAmount.setText("¥" + StringUtil.removeDot(upgradePrice));
                } else {
                    /*不需要升级，或不支持升级时，不显示这一项*/
                    mRLUpgradeMember.setVisibility(View.GONE);
                }
                break;
            case 3:
                /*银卡*/
                if (mCurrentMemberId < 3 && upgradePrice != null) {
                    mRLUpgradeMember.setVisibility(View.VISIBLE);
                    mTVUpgradeTitle.setText("升级金卡会员");
                    mTVUpgradeAmount.setText("¥" + StringUtil.removeDot(upgradePrice));
                } else {
                    /*不需要升级，或不支持升级时，不显示这一项*/
                    mRLUpgradeMember.setVisibility(View.GONE);
                }
                break;
            case 4:
                /*金卡*/
                if (mCurrentMemberId < 4 && upgradePrice != null) {
                    mRLUpgradeMember.setVisibility(View.VISIBLE);
                    mTVUpgradeTitle.setText("升级铂金卡会员");
                    mTVUpgradeAmount.setText("¥" + StringUtil.removeDot(upgradePrice));
                } else {
                    /*不需要升级，或不支持升级时，不显示这一项*/
                    mRLUpgradeMember.setVisibility(View.GONE);
                }
                break;
            default:
                mRLUpgradeMember.setVisibility(View.GONE);
                break;
        }
        // The rights list of the viewed card decides whether the grid title is visible.
        int serviceRightsSize = mMemberRightCardAdapter.getData().get(getCurrentIdPosition(id)).getMemberRightsNews().size();
        if (serviceRightsSize > 0) {
            /*有服务权益，显示服务权益的标题，否则不显示*/
            mTVRightTitle.setVisibility(View.VISIBLE);
        } else {
            /*占位操作，解决卡片上下不居中的问题*/
            mTVRightTitle.setVisibility(View.INVISIBLE);
        }
        // The service grid is replaced wholesale with the viewed card's rights on every page
        // change.
        List<MemberRightDataEntity.DataBean.AllMemberInfoBean.MemberRightsNewsBeanX> services = mMemberRightCardAdapter.getData().get(getCurrentIdPosition(id)).getMemberRightsNews();
        mMemberRightServiceAdapter.setNewData(services);
        mMemberRightServiceAdapter.notifyDataSetChanged();
    }

    private void initMemberServiceAdapter() {
        mMemberRightServiceAdapter = new MemberRightServiceAdapter(R.layout.item_member_right_new_service, new ArrayList());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // With nested scrolling off, the grid lays out at full height inside the outer ScrollView
        // and scrolls with the page instead of on its own.
        mRVMemberServiceList.setNestedScrollingEnabled(false);
        mRVMemberServiceList.setHasFixedSize(false);
        mRVMemberServiceList.setLayoutManager(gridLayoutManager);
        mRVMemberServiceList.setAdapter(mMemberRightServiceAdapter);
        mMemberRightServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap passes the tapped right's name, description, notice and URL straight to
                // the gift dialog.
                MaterialDialogUtil.showGiftContentDialog(getActivity(), mMemberRightServiceAdapter.getData().get(position).getName(), mMemberRightServiceAdapter.getData().get(position).getDes(), mMemberRightServiceAdapter.getData().get(position).getNotice(), mMemberRightServiceAdapter.getData().get(position).getUrl());
            }
        });
    }

    @Override
    protected void doBusiness() {
        // Issues the same request as onResume and the reload listener. Each reply is handled by
        // onSuccess under request code 222.
        DataInterface.getMemberRightData(this);
    }

    /**
     * Each visible card is scaled by how far its left edge sits from the start padding. Example: a
     * 300-pixel card whose left edge is 150 pixels from the padding gives a ratio of 0.5 and a
     * scale of 1.0 minus 0.1 times 0.5, which is 0.95. An offset of 300 or more is capped at a
     * ratio of 1 and a scale of 0.9.
     */
    private void scaleItem(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            // Left edge relative to the start padding. Its absolute value treats cards on either
            // side of the snap position alike.
            float left = childAt.getLeft() - recyclerView.getPaddingStart();
            float absLeft = Math.abs(left);
            float scale = Math.min(MAX_SCALE, (absLeft * 1f) / childAt.getWidth());
            float currentScale = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * scale;
            // Only height changes, so cards keep their width and the horizontal paging distance is
            // unaffected.
            childAt.setScaleY(currentScale);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_member_right_iv_back:
                getActivity().finish();
                break;
            case R.id.act_member_right_tv_upgrade:
                // The buy URL from the response gets the selected level code appended. It reads
                // mMemberRightData, so a tap before a successful parse reaches a null reference.
                WebUtils.jumpUrl(getActivity(), mMemberRightData.getBuyMemberUrl() + mLevelCodeForPay, null);
                break;
            case R.id.act_member_right_tv_rule:
                WebUtils.jumpUrl(getActivity(), "https://newapp.portal.example/newapp/member-ship?comeFrom=app", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Replies with other request codes are ignored, so this fragment only reacts to the
        // member-rights request.
        if (requestCode == 222) {
            parseMemberData(result);
        }
    }

    private void parseMemberData(String result) {
        try {
            // mCurrentMemberId is taken from the response before the card list is built, because
            // processBuyAndRight, called during the build, compares against it.
            MemberRightDataEntity memberRightDataEntity = JsonParserUtil.getSingleBean(result, MemberRightDataEntity.class);
            /*请求成功*/
            if (memberRightDataEntity.getErrcode() == 10000) {
                mLoadingLayout.setStatus(0);
                mMemberRightData = memberRightDataEntity.getData();
                mCurrentMemberId = memberRightDataEntity.getData().getMemberInfo().getId();
                parseAllMemberCard(memberRightDataEntity.getData());
            } else {
                // Any other error code leaves the previous cards in place and switches the loading
                // layout to status 2, the same status onError uses.
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            // Parsing or building failures, such as a missing memberInfo, are caught here and only
            // logged.
            mLoadingLayout.setStatus(0);
            e.printStackTrace();
        }
    }

    /**
     * The server list is filtered in place and then handed to the card adapter. Selection falls
     * back to the user's own level when mMemberId is still -1.
     */
    private void parseAllMemberCard(MemberRightDataEntity.DataBean data) {
        List<MemberRightDataEntity.DataBean.AllMemberInfoBean> list = data.getAllMemberInfo();
        if (list != null && list.size() > 0) {
            /*只保留id不大于9的会员卡*/
            for (Iterator<MemberRightDataEntity.DataBean.AllMemberInfoBean> iterator = list.iterator(); iterator.hasNext(); ) {
                MemberRightDataEntity.DataBean.AllMemberInfoBean next = iterator.next();
                // Iterator.remove is used because removing through the list inside a for-each loop
                // would throw ConcurrentModificationException.
                if (next.getId() > 9) {
                    iterator.remove();
                }
            }
            mMemberRightCardAdapter.setMemberInfo(data);
            mMemberRightCardAdapter.setNewData(list);
            mMemberRightCardAdapter.notifyDataSetChanged();
            // Order matters here. The adapter must hold the filtered list before
            // processBuyAndRight and getCurrentIdPosition look up positions in it.
            processBuyAndRight(mMemberId == -1 ? mCurrentMemberId : mMemberId);
            mRVMemberCardList.scrollToPosition(getCurrentIdPosition(mMemberId == -1 ? mCurrentMemberId : mMemberId));
            // A code is stored only when a specific level was requested. When the page opens on
            // the user's own level it stays null until a swipe sets it.
            mLevelCodeForPay = mMemberId == -1 ? null : list.get(getCurrentIdPosition(mMemberId)).getCode();
            // Scaling is applied once here because scrollToPosition alone may not produce the
            // onScrolled call that normally triggers it.
            scaleItem(mRVMemberCardList);
            // Same rights list that processBuyAndRight just set, assigned again for the selected
            // card.
            mMemberRightServiceAdapter.setNewData(mMemberRightCardAdapter.getData().get(getCurrentIdPosition(mMemberId == -1 ? mCurrentMemberId : mMemberId)).getMemberRightsNews());
            mMemberRightServiceAdapter.notifyDataSetChanged();
            mLoadingLayout.setStatus(0);
        } else {
            // An empty or missing level list shows status 1 instead of cards.
            mLoadingLayout.setStatus(1);
        }
    }

    /**
     * Linear search over the adapter's current cards, returning the first index whose id matches
     * or -1 when none does. Example: with cards ids 1,2,3 and id 3, it returns 2.
     */
    private int getCurrentIdPosition(int id) {
        for (int i = 0; i < mMemberRightCardAdapter.getData().size(); i++) {
            if (id == mMemberRightCardAdapter.getData().get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Network failure for this request shows status 2, where the reload listener can retry.
        if (requestCode == 222) {
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, but only when a user is logged in, so returning from the buy
        // page or another screen reloads levels and rights.
        if (SPUtil.isLogin(getActivity())) {
            DataInterface.getMemberRightData(this);
        }
    }
}
