/*
 * Shows the user's followed live broadcasts in a two-column staggered grid, falling back to a
 * recommended grid with a header when nothing is followed. doInit wires the views, adapters,
 * scroll listeners and EventBus subscription. doBusiness and EventBus type 21 messages request the
 * list, and onSuccess and onError route request code 182 to parsing or to the error status. Both
 * grids share one scroll-driven fade of the top background and one back-to-top button, each
 * tracked by its own accumulated offset.
 */
package com.obrevo.walk.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.BroadcastFollowAdapter;
import com.obrevo.walk.adapter.BroadcastFollowRecommendAdapter;
import com.obrevo.walk.entity.BroadcastFollowInfoEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.CustomRoundRelativeLayout;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_broadcast_follow)
public class BroadcastFollowFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.frag_broadcast_follow_loading_layout)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.frag_broadcast_follow_rl_top)
    private RelativeLayout mRLTopBackground;
    @ViewInject(R.id.frag_broadcast_follow_rv_list)
    private RecyclerView mRVFollowList;
    @ViewInject(R.id.frag_broadcast_follow_recommend_rv_list)
    private RecyclerView mRVFollowRecommendList;
    @ViewInject(R.id.frag_broadcast_follow_iv_fast_top)
    private ImageView mIVFastTop;

    private BroadcastFollowAdapter mBroadcastFollowAdapter;
    private BroadcastFollowRecommendAdapter mBroadcastFollowRecommendAdapter;

    private int mScreenHeight;
    private LinearLayout mLLTitle;

    /**
     * These are running sums of vertical scroll deltas for each grid since setup, used as the
     * current offset for the fade and for the back-to-top threshold.
     */
    private int mFollowScrollY;
    private int mFollowRecommendScrollY;
    private View mHeaderView;

    @Override
    protected void doInit() {
        // initHeaderView must run before initBroadcastRecommendInfoAdapter, which adds mHeaderView
        // to the recommend adapter; the EventBus registration pairs with the unregister in
        // onDestroy.
        initHeaderView();
        initLoadingLayout();
        initBroadcastFollowInfoAdapter();
        initBroadcastRecommendInfoAdapter();
        initRecyclerViewListener();
        EventBus.getDefault().register(this);
        initScreenInfo();
        initListener();
    }

    private void initListener() {
        mIVFastTop.setOnClickListener(this);
    }

    private void initScreenInfo() {
        // The display height in pixels, which the scroll listeners use to decide when the
        // back-to-top button appears.
        mScreenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    private void initLoadingLayout() {
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Sets status 4 and repeats the same request, whose reply sets the status again in
                // parseBroadcastFollowListInfo or onError.
                mLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
    }

    @Override
    protected void doBusiness() {
        // The reply arrives asynchronously in onSuccess or onError, which only act on request code
        // 182.
        DataInterface.getBroadcastFollowInfoList(this);
    }

    private void initHeaderView() {

        // The header is inflated without a parent and its top area is forced to a white
        // background. mLLTitle is kept so that parsing can hide the title when there are no
        // recommendations.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.follow_recommend_header_layout,null);
        CustomRoundRelativeLayout mRLTopBackground = mHeaderView.findViewById(R.id.follow_recommend_header_layout_rl_top);
        mRLTopBackground.setBackgroundResource(R.color.white);

        mLLTitle = mHeaderView.findViewById(R.id.follow_recommend_header_layout_ll_title);
    }


    private void initRecyclerViewListener() {
        mRVFollowList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mFollowScrollY += dy;
                // The fade fraction is the offset over 100 pixels, capped at 1: at 40 px the top
                // background's alpha becomes 0.6, and at 100 px or more it is fully transparent.
                float available = ((mFollowScrollY * 1.0f) / 100 > 1? 1.0f:(mFollowScrollY * 1.0f /100));
                mRLTopBackground.setAlpha(1.0F - available);
                // The back-to-top button shows once the offset reaches two thirds of the screen
                // height, for example 1280 px on a 1920 px display, and hides again when scrolling
                // back above that point.
                if (mFollowScrollY >= mScreenHeight * 2 /3) {
                    mIVFastTop.setVisibility(View.VISIBLE);
                } else {
                    mIVFastTop.setVisibility(View.GONE);
                }
            }
        });

        // Same calculation for the recommend grid with its own offset. Both listeners drive the
        // same background and button, so the latest scroll of either grid decides their state.
        mRVFollowRecommendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mFollowRecommendScrollY += dy;
                float available = ((mFollowRecommendScrollY * 1.0f) / 100 > 1? 1.0f:(mFollowRecommendScrollY * 1.0f /100));
                mRLTopBackground.setAlpha(1.0F - available);
                if (mFollowRecommendScrollY >= mScreenHeight * 2 /3) {
                    mIVFastTop.setVisibility(View.VISIBLE);
                } else {
                    mIVFastTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initBroadcastFollowInfoAdapter() {
        // Starts with an empty list that setNewData replaces once data arrives; the grid uses two
        // vertical columns whose items may differ in height.
        mBroadcastFollowAdapter =
                new BroadcastFollowAdapter(R.layout.item_broadcast_follow_layout, new ArrayList<>());

        StaggeredGridLayoutManager mStaggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mRVFollowList.setLayoutManager(mStaggeredGridLayoutManager);

        mRVFollowList.setNestedScrollingEnabled(false);

        mRVFollowList.setAdapter(mBroadcastFollowAdapter);

        mBroadcastFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new MessageNotice(23));
                WebUtils.openMiniProgram(getActivity(),mBroadcastFollowAdapter.getData().get(position).getMiniprogramUserName(),
                        mBroadcastFollowAdapter.getData().get(position).getMiniprogramPath());
                DataInterface.reportPV(mBroadcastFollowAdapter.getData().get(position).getId(),1);
            }
        });
    }

    private void initBroadcastRecommendInfoAdapter() {
        mBroadcastFollowRecommendAdapter =
                new BroadcastFollowRecommendAdapter(R.layout.item_broadcast_follow_layout, new ArrayList<>());

        StaggeredGridLayoutManager mStaggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mRVFollowRecommendList.setLayoutManager(mStaggeredGridLayoutManager);

        // The header is attached before setAdapter, so it is the first row whenever the recommend
        // grid is shown, including when its list is empty.
        mBroadcastFollowRecommendAdapter.addHeaderView(mHeaderView);

        mRVFollowRecommendList.setNestedScrollingEnabled(false);

        mRVFollowRecommendList.setAdapter(mBroadcastFollowRecommendAdapter);

        mBroadcastFollowRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new MessageNotice(23));
                WebUtils.openMiniProgram(getActivity(),mBroadcastFollowRecommendAdapter.getData().get(position).getMiniprogramUserName(),
                        mBroadcastFollowRecommendAdapter.getData().get(position).getMiniprogramPath());
                DataInterface.reportPV(mBroadcastFollowRecommendAdapter.getData().get(position).getId(),1);
            }
        });
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Other request codes are ignored, so this fragment reacts only to the follow-list
        // request.
        if (requestCode == 182) {
            parseBroadcastFollowListInfo(result);
        }
    }

    private void parseBroadcastFollowListInfo(String result) {

        try {
            BroadcastFollowInfoEntity mBroadcastFollowInfoEntity = JsonParserUtil.getSingleBean(result,BroadcastFollowInfoEntity.class);

            // Only errcode 10000 counts as a usable reply, and it leads to one of three cases.
            // Followed items fill the follow grid; otherwise recommended items fill the recommend
            // grid. If neither exists, the recommend grid is shown holding only its header, with
            // the title row hidden.
            if (mBroadcastFollowInfoEntity.getErrcode() == 10000) {
                if (mBroadcastFollowInfoEntity.getData().getAttentionLiveList() != null
                        && mBroadcastFollowInfoEntity.getData().getAttentionLiveList().size() > 0) {
                    mBroadcastFollowAdapter.setNewData(mBroadcastFollowInfoEntity.getData().getAttentionLiveList());
                    mBroadcastFollowAdapter.notifyDataSetChanged();
                    mRVFollowList.setVisibility(View.VISIBLE);
                    mRVFollowRecommendList.setVisibility(View.GONE);
                } else {
                   if (mBroadcastFollowInfoEntity.getData().getRecommendLiveList() != null
                           && mBroadcastFollowInfoEntity.getData().getRecommendLiveList().size() > 0) {
                       mBroadcastFollowRecommendAdapter.setNewData(mBroadcastFollowInfoEntity.getData().getRecommendLiveList());
                       mBroadcastFollowRecommendAdapter.notifyDataSetChanged();
                       mRVFollowList.setVisibility(View.GONE);
                       mRVFollowRecommendList.setVisibility(View.VISIBLE);
                   } else {
                       mRVFollowList.setVisibility(View.GONE);
                       mRVFollowRecommendList.setVisibility(View.VISIBLE);
                       mLLTitle.setVisibility(View.GONE);
                   }
                }
                // Status 0 is set after any 10000 reply, whichever grid is shown; any other
                // errcode gives status 2, the same status as a network error.
                mLoadingLayout.setStatus(0);
            } else {
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            mLoadingLayout.setStatus(0);
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice message) {
        // Type 21 refetches the list without changing the loading status; the type 23 messages
        // this fragment posts on taps are ignored here.
        if (message.getType() == 21) {
            DataInterface.getBroadcastFollowInfoList(this);
        }
    }

    @Override
    public void onError(Throwable e, int requestCode) {
        if (requestCode == 182) {
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onDestroy() {
        // Unregistering ends EventBus delivery to onReceiveMessage, matching the register call in
        // doInit.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.frag_broadcast_follow_iv_fast_top:
                // Both grids are scrolled to the top, whichever one is visible. The negative
                // deltas reported to onScrolled bring the offsets back down, which restores the
                // background and hides the button.
                mRVFollowRecommendList.smoothScrollToPosition(0);
                mRVFollowList.smoothScrollToPosition(0);
                break;
        }
    }
}
