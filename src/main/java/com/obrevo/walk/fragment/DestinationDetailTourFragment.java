/*
 * Shows a paged list of group-tour products for one city. onCreateView builds the list and the
 * loading layout, clears the list, sets page 1 and requests it with this fragment as the callback.
 * Responses tagged 85 go to parseProductTourList, which appends products and sets the load-more
 * state. Reaching the end of the list raises mPageNum and requests the next page, and the loading
 * layout's reload restarts from page 1. setCityId must run before the view is created, since the
 * first request reads mCityId immediately.
 */
package com.obrevo.walk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.DestinationDetailTourAdapter;
import com.obrevo.walk.entity.DestinationDetailTourEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 目的地详情 -- 跟团
 */

public class DestinationDetailTourFragment extends NewBaseFragment implements HttpCenter.XCallBack {

    private View mView;

    private RecyclerView mRVTourList;

    private String mCityId;

    /**
     * Page of the latest request: 1 on a fresh load, then 2, 3 and so on as each load-more raises
     * it.
     */
    private int mPageNum;
    private DestinationDetailTourAdapter mTourAdapter;
    private DestinationDetailTourEntity productTourEntity;
    /**
     * List the adapter is built on; it is cleared before each fresh load so page 1 starts from
     * empty.
     */
    private List<DestinationDetailTourEntity.DataBean.ProductsBean> mProductsTourList = new ArrayList<>();
    private LoadingLayout mLLoadingLayout;


    public static DestinationDetailTourFragment newInstance(){
        DestinationDetailTourFragment fragment = new DestinationDetailTourFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_tour, null);
        // The adapter and loading layout must exist before the request below, since onSuccess and
        // onError use them.
        initRecyclerView(mView);
        initLoadingLayout(mView);

        // A fragment's fields outlive its view, so without this clear a second onCreateView would
        // keep the old rows ahead of the new page 1.
        mProductsTourList.clear();
        mPageNum = 1;

        DataInterface.getDestinationDetailTravelProductList(this, mCityId, mPageNum);
        return mView;
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }

    private void initLoadingLayout(final View v) {
        mLLoadingLayout = (LoadingLayout) v.findViewById(R.id.frag_tour_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(final View v) {
                // Reload clears the rows, notifies the adapter and asks for page 1 again.
                mLLoadingLayout.setStatus(4);
                mProductsTourList.clear();
                mTourAdapter.notifyDataSetChanged();
                mPageNum = 1;
                DataInterface.getDestinationDetailTravelProductList(DestinationDetailTourFragment.this, mCityId, mPageNum);
            }
        });
        mLLoadingLayout.setStatus(4);
    }

    public void initRecyclerView(final View v) {

        mRVTourList = (RecyclerView) v.findViewById(R.id.frag_tour_rv_list);
        //去除边缘阴影
        mRVTourList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Nested scrolling is turned off for this list; getScrollableView exposes the list itself.
        mRVTourList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVTourList.setLayoutManager(layoutManager);

        mTourAdapter = new DestinationDetailTourAdapter(R.layout.item_tour_list, mProductsTourList);
        mTourAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        mTourAdapter.openLoadAnimation();
        mTourAdapter.setLoadMoreView(new LoadMoreView());
        mTourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Reads the row from mTourAdapter, the adapter this listener is set on; any
                    // exception is printed and the tap is dropped.
                    DestinationDetailTourEntity.DataBean.ProductsBean productsBean = (DestinationDetailTourEntity.DataBean.ProductsBean) mTourAdapter.getItem(position);
                    WebUtils.jumpUrl(getActivity(), productsBean.getAppRedirectUrl(), null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mTourAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised first, so the response is appended after the rows already
                // shown.
                mPageNum++;
                DataInterface.getDestinationDetailTravelProductList(DestinationDetailTourFragment.this, mCityId, mPageNum);
            }
        }, mRVTourList);

        mRVTourList.setAdapter(mTourAdapter);

    }

    @Override
    public View getScrollableView() {
        return mRVTourList;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onSuccess(final String result, int i) {
        // Only callbacks tagged 85 are parsed; every other tag is ignored.
        switch (i) {
            //目的地详情 -- 跟团
            case 85:
                parseProductTourList(result);
                break;
            default:
                break;
        }
    }

    private void parseProductTourList(String result) {
        try {
            productTourEntity = JsonParserUtil.getSingleBean(result, DestinationDetailTourEntity.class);
            // Only errcode 10000 changes the list; any other code leaves the rows and the
            // load-more state as they are and still reaches setStatus(0).
            if (productTourEntity.getErrcode() == 10000) {
                // A non-empty product list is appended and paging continues; a null or empty one
                // ends load-more.
                if (productTourEntity.getData().getProducts() != null && productTourEntity.getData().getProducts().size() > 0) {
                    mTourAdapter.addData(productTourEntity.getData().getProducts());
                    mTourAdapter.loadMoreComplete();
                } else {
                    mTourAdapter.loadMoreEnd();
                }
            }
            // Reached for every response that parses, whatever its errcode.
            mLLoadingLayout.setStatus(0);

        } catch (Exception e) {
            // A parse failure or null data object lands here; the trace is printed and the loading
            // status is not changed.
            e.printStackTrace();
        }

    }

    @Override
    public void onCancelled(int i) {

    }

    @Override
    public void onError(Throwable throwable, int i) {
        // An error on tag 85 only sets the loading layout's status; mPageNum and the rows are
        // untouched.
        switch (i) {
            case 85:
                mLLoadingLayout.setStatus(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
