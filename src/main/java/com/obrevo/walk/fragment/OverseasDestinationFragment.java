/*
 * Shows overseas destinations as a paged two-column grid and opens a detail screen when an item is
 * tapped. doBusiness asks for page 1. The adapter's load-more callback advances mPageNum and asks
 * for the next page. Both requests report back through onSuccess or onError under requestCode 204.
 * parseOverseasDestination is the only place that appends rows to the list or ends or fails
 * paging, and onError reuses it to replay the cached string. mPageNum and mDestinationList are
 * shared by every callback, and failLoadMore steps the page back so that a retry asks for the same
 * page again.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravel.paylibrary.util.LogUtil;
import com.squareup.picasso.Picasso;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.NewDestinationDetailActivity;
import com.obrevo.walk.adapter.DestinationAdapter;
import com.obrevo.walk.entity.DestinationEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.NetworkUtils;
import com.obrevo.walk.util.OverScrollUtils;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreWhitePaddingView;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MyRecycleView;
import com.obrevo.walk.view.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Two-column grid of overseas destinations, loaded 14 per page. The most recent non-empty response
 * is cached in SPUtil under "overseasDestination" and replayed when the first-page request for
 * requestCode 204 fails.
 */
@ContentView(R.layout.fragment_overseas_destination)
public class OverseasDestinationFragment extends BaseFragment implements HttpCenter.XCallBack {
    @ViewInject(R.id.frag_overseas_destination_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;
    @ViewInject(R.id.frag_overseas_destination_rv_list)
    private MyRecycleView mRVOverseaList;
    /**
     * Page index of the latest request. It starts at 1, the load-more listener pre-increments it,
     * and failLoadMore decrements it only while it is above 1, so it never drops below 1.
     */
    private int mPageNum = 1;
    /**
     * Backing list owned by the adapter, which appends to it through addData; isEmpty here tells
     * whether any destination is on screen yet.
     */
    private List<DestinationEntity.DataBean.ListBean> mDestinationList = new ArrayList<>();
    private DestinationAdapter mDestinationAdapter;

    @Override
    protected void doInit() {
        // The adapter has to exist before initLoadingLayout runs, because the reload listener
        // clears this list and notifies the adapter.
        initRecycleView();
        initLoadingLayout();
        OverScrollUtils.supportRebound(mRVOverseaList, 0);
    }

    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts at page 1 with an empty list, so the new first page, or the
                // cached fallback in onError, is not appended after stale rows.
                mLLoadingLayout.setStatus(4);
                mPageNum = 1;
                mDestinationList.clear();
                mDestinationAdapter.notifyDataSetChanged();
                DataInterface.getOverseaDestinationList(OverseasDestinationFragment.this, mPageNum, 14);
            }
        } );
        mLLoadingLayout.setStatus(4);
    }

    private void initRecycleView() {
        mDestinationAdapter = new DestinationAdapter(R.layout.item_destionation, mDestinationList);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRVOverseaList.setLayoutManager(layoutManager);
        mDestinationAdapter.setLoadMoreView(new LoadMoreWhitePaddingView());
        mDestinationAdapter.openLoadAnimation();
        mDestinationAdapter.setEmptyView( ExceptionView.getExceptionView(getActivity(),R.mipmap.exception_no_record, "没有相关内容"));

        mRVOverseaList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // With two columns, even positions are the left column and get a 10dp left offset;
                // for example, position 4 is on the left and position 5 on the right.
                if (position % 2 == 0) {
                    decoration.left = DensityUtil.dip2px(x.app(), 10);
                } else {
                    decoration.left = 0;
                }

                // A position equal to the list size is the adapter's extra row after the data,
                // such as the load-more view, and it gets no left offset.
                if (position == mDestinationList.size()) {
                    decoration.left = 0;
                }
                decoration.decorationColor = 0xffffffff;
                return decoration;
            }
        });
        mRVOverseaList.setOnScrollListener(new MyRecycleView.OnScrollListener() {
            @Override
            public void onScrolled(int dx, int dy, int newX, int newY) {
            }

            @Override
            public void onScrollStateChanged(int state) {
                // Pause image loading while the list is flinging
                if (state != 0 && state != 1) {
                    Picasso.get().pauseTag("DestinationAdapter");
                } else {
                    Picasso.get().resumeTag("DestinationAdapter");
                }
            }

            @Override
            public void onScrollChanged(int dx, int dy, int newX, int newY) {
            }
        });
        mRVOverseaList.setAdapter(mDestinationAdapter);
        mDestinationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The item is looked up by the clicked position; any exception, such as a null
                    // item, is caught and printed, so the tap simply does nothing.
                    DestinationEntity.DataBean.ListBean listBean = (DestinationEntity.DataBean.ListBean) mDestinationAdapter.getItem(position);
                    LogUtil.e("国外 点击了界面跳转-----" + listBean.getName());
                    Intent intent = new Intent(getActivity(), NewDestinationDetailActivity.class);
                    intent.putExtra("cityId", listBean.getId());
                    intent.putExtra("cityName", listBean.getName());
                    intent.putExtra("isRsRights", "1");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mDestinationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increment so this request fetches the next page. If it fails, failLoadMore
                // undoes the step: page 2 failing sets mPageNum back to 1, and the next load-more
                // asks for page 2 again.
                DataInterface.getOverseaDestinationList(OverseasDestinationFragment.this, ++mPageNum, 14);
            }
        }, mRVOverseaList);
    }

    @Override
    protected void doBusiness() {
        DataInterface.getOverseaDestinationList(this, mPageNum, 14);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only requestCode 204 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 204:
                parseOverseasDestination(result);
                break;
        }
    }

    private void parseOverseasDestination(String result) {
        try {
            DestinationEntity destinationEntity = JsonParserUtil.getSingleBean(result, DestinationEntity.class);
            // Only errcode 10000 with a non-empty list appends rows, completes load-more and
            // overwrites the cache. An empty list ends paging, and any other errcode goes through
            // failLoadMore.
            if (destinationEntity.getErrcode() == 10000) {
                if (destinationEntity.getData().getList().size() > 0) {
                    mDestinationAdapter.addData(destinationEntity.getData().getList());
                    mDestinationAdapter.loadMoreComplete();
                    SPUtil.saveDestinationData(getActivity(), "overseasDestination", result);
                } else {
                    mDestinationAdapter.loadMoreEnd();
                }
            } else {
                failLoadMore();
            }
            // This line is skipped when parsing throws, for example on a null cached string, and
            // the catch below then sets the status.
            mLLoadingLayout.setStatus(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            failLoadMore();
            // Status 2 is set only when nothing is on screen; if earlier pages are already shown,
            // they stay visible with status 0.
            mLLoadingLayout.setStatus(mDestinationList.isEmpty() ? 2 : 0);
        }
    }

    private void failLoadMore() {
        // The guard keeps the index at 1 or higher, so a failed first page leaves mPageNum at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        mDestinationAdapter.loadMoreFail();
    }


    @Override
    public void onError(Throwable ex, int requestCode) {
        switch (requestCode) {
            case 204:
                // For a later page, only the load-more row is marked failed; the rows already
                // shown and the layout status stay as they are.
                if (mPageNum > 1) {
                    failLoadMore();
                    break;
                }
                // Fall back to the cached list
                parseOverseasDestination(SPUtil.getDestinationData(getActivity(), "overseasDestination"));
                // The error status is shown only when the cached parse above left the list empty:
                // 3 without a network, 2 otherwise.
                if (!mDestinationList.isEmpty()) {
                    break;
                }
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    mLLoadingLayout.setStatus(3);
                } else {
                    mLLoadingLayout.setStatus(2);
                }
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {
    }
}
