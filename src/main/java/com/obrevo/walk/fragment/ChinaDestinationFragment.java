/*
 * Lists destinations in a two-column grid, fetched page by page with 14 items per request through
 * DataInterface, and receives the JSON in the XCallBack methods. doBusiness requests the first
 * page. The adapter's load-more listener asks for the next page, and the reload listener starts
 * again from page 1. parseDestination appends each non-empty page, stores the raw response with
 * SPUtil, and ends load-more on an empty page. On its first type 9 failure, onError falls back to
 * that stored response, then sets the loading layout status from network availability.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

@ContentView(R.layout.fragment_china_destination)
public class ChinaDestinationFragment extends BaseFragment implements HttpCenter.XCallBack {

    @ViewInject(R.id.frag_china_destination_rv_list)
    private MyRecycleView mRVChinaList;
    private DestinationAdapter mDestinationAdapter;
    /**
     * Sent with each request. It starts at 1, load-more increments it before asking, and reload
     * sets it back to 1.
     */
    private int mPageNum = 1;
    /**
     * Handed to the adapter at construction, so reload clears it in place and parseDestination and
     * onError test its emptiness to choose fallback data and status.
     */
    private List<DestinationEntity.DataBean.ListBean> mChinaDestinationList = new ArrayList<>();
    /**
     * Set true after the first type 9 error, so the cached fallback and loadMoreEnd run at most
     * once per fragment instance.
     */
    private boolean mISHadLoad;
    @ViewInject(R.id.frag_china_destination_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;

    @Override
    protected void doInit() {
        initRecyclerView();
        initLoadingLayout();
        OverScrollUtils.supportRebound(mRVChinaList, 0);
    }

    @Override
    protected void doBusiness() {
        // Asks for page 1 with a page size of 14. onSuccess and onError act only on type 9.
        DataInterface.getChinaDestinationList(this, mPageNum, 14);
    }

    private void initRecyclerView() {
        mDestinationAdapter = new DestinationAdapter(R.layout.item_destionation, mChinaDestinationList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRVChinaList.setLayoutManager(gridLayoutManager);
        mDestinationAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        mDestinationAdapter.openLoadAnimation();
        mRVChinaList.setAdapter(mDestinationAdapter);
        mDestinationAdapter.setLoadMoreView(new LoadMoreWhitePaddingView());
        mRVChinaList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // Even positions form the left column and get a 10dp left offset, while odd
                // positions get none. For example, 0, 2 and 4 are shifted, and 1, 3 and 5 are not.
                if (position % 2 == 0) {
                    decoration.left = DensityUtil.dip2px(x.app(), 10);
                } else {
                    decoration.left = 0;
                }
                // This position is one past the last destination, so it gets no offset even when
                // even. With 14 items, position 14 gets 0 instead of 10dp.
                if (position == mChinaDestinationList.size()) {
                    decoration.left = 0;
                }
                decoration.decorationColor = Color.WHITE;
                return decoration;
            }
        });
        mRVChinaList.setOnScrollListener(new MyRecycleView.OnScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {

            }

            @Override
            public void onScrolled(int dx, int dy, int offsetX, int offsetY) {

            }

            @Override
            public void onScrollStateChanged(int newState) {
                // Picasso requests tagged "DestinationAdapter" resume at states 0 and 1 and are
                // paused for every other state value.
                switch (newState) {
                    case 0://滑动停止
                    case 1://非滑动状态下手指放在屏幕上
                        Picasso.get().resumeTag("DestinationAdapter");
                        break;
                    default:
                        Picasso.get().pauseTag("DestinationAdapter");
                        break;
                }
            }
        });
        mDestinationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception while reading the item or starting the detail screen is printed,
                // and the tap is then ignored.
                try {
                    DestinationEntity.DataBean.ListBean destinationEntity = (DestinationEntity.DataBean.ListBean) mDestinationAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), NewDestinationDetailActivity.class);
                    intent.putExtra("cityId", destinationEntity.getId());
                    intent.putExtra("cityName", destinationEntity.getName());
                    intent.putExtra("isRsRights", "1");
                    intent.putExtra("province", destinationEntity.getProvince());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mDestinationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so after page 1 this asks for page 2, then 3,
                // and so on. parseDestination appends each result.
                mPageNum++;
                DataInterface.getChinaDestinationList(ChinaDestinationFragment.this, mPageNum, 14);
            }
        }, mRVChinaList);
    }

    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLLoadingLayout.setStatus(4);
                // Paging and the shared list are reset before the request, so addData starts over
                // instead of appending page 1 after the old pages.
                mPageNum = 1;
                mChinaDestinationList.clear();
                mDestinationAdapter.notifyDataSetChanged();
                DataInterface.getChinaDestinationList(ChinaDestinationFragment.this, mPageNum, 14);
            }
        });
        // Initial status before any reply. parseDestination later sets 0, or 2 when parsing fails
        // with nothing loaded.
        mLLoadingLayout.setStatus(4);
    }

    @Override
    public void onSuccess(String jsonStr, int type) {
        switch (type) {
            case 9:
                parseDestination(jsonStr);
                break;
        }

    }

    private void parseDestination(String response) {
        try {
            DestinationEntity entity = JsonParserUtil.getSingleBean(response, DestinationEntity.class);
            // The list changes only when errcode is 10000, but status 0 is set for any parsed
            // errcode.
            if (entity.getErrcode() == 10000) {
                // A non-empty page is appended and load-more is re-armed, and its raw JSON is
                // saved under "chinaDestination" for onError. An empty page ends load-more.
                if (entity.getData().getList().size() > 0) {
                    mDestinationAdapter.addData(entity.getData().getList());
                    mDestinationAdapter.loadMoreComplete();
                    SPUtil.saveDestinationData(getActivity(), "chinaDestination", response);
                } else {
                    mDestinationAdapter.loadMoreEnd();
                }
            }
            mLLoadingLayout.setStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Status 2 appears only when nothing has been loaded yet. Otherwise the shown items
            // stay with status 0.
            mLLoadingLayout.setStatus(mChinaDestinationList.isEmpty() ? 2 : 0);
        }
    }

    @Override
    public void onCancelled(int type) {

    }

    @Override
    public void onError(Throwable e, int type) {
        switch (type) {
            case 9:
                if (!mISHadLoad) {
                    // Runs only on the first error. It shows the cached page when the list is
                    // empty and then ends load-more, so no further pages are requested.
                    String data = SPUtil.getDestinationData(getActivity(), "chinaDestination");
                    if (mChinaDestinationList.isEmpty()) {
                        parseDestination(data);
                    }
                    mDestinationAdapter.loadMoreEnd();
                    mISHadLoad = true;
                }
                // Status 3 when no network is available, 2 otherwise. This replaces whatever
                // status parsing the cached data had set.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    mLLoadingLayout.setStatus(3);
                } else {
                    mLLoadingLayout.setStatus(2);
                }
                break;
        }
    }
}
