/*
 * Shows a paged list of tour products and opens each product's redirect URL when it is tapped.
 * onCreateView builds the list and the loading layout, then requests page 1. The adapter's
 * load-more callback requests each later page, and the reload callback clears the list and starts
 * again from page 1. Every reply arrives through the XCallBack methods, where request code 21 is
 * routed to parseProductTourList, which appends items and updates both the adapter's load-more
 * state and the loading layout. mPageNum and mProductsTourList are shared by all these paths, and
 * the adapter holds the same list object, so clearing the list empties the adapter.
 */
package com.obrevo.walk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.TourAdapter;
import com.obrevo.walk.entity.ProductTourEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class TourFragment extends NewBaseFragment implements HttpCenter.XCallBack,MyRecycleView.OnScrollListener {
    private View mView;
    private LoadingLayout mLLoadingLayout;
    private MyRecycleView mRVTourList;
    private TourAdapter mTourAdapter;
    /**
     * Backing list handed to the adapter in initRecyclerView; it is cleared in place and never
     * replaced, so the adapter keeps seeing the same object.
     */
    private List<ProductTourEntity.DataBean.ProductsBean> mProductsTourList = new ArrayList<>();
    /**
     * Page most recently requested; it starts at 1 and rises by one per load-more request, so two
     * load-mores after a fresh start ask for page 3.
     */
    private int mPageNum;
    /**
     * Last parsed reply; each parse overwrites it.
     */
    private ProductTourEntity productTourEntity;
    public static TourFragment newInstance() {
        TourFragment fragment = new TourFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         mView = inflater.inflate(R.layout.fragment_tour, null);
        // initRecyclerView runs first so that mTourAdapter exists before any reply can reach
        // parseProductTourList.
        initRecyclerView(mView);
        initLoadingLayout(mView);
        // Clears items left from an earlier view of this fragment instance, so page 1 is not
        // appended after old entries.
        mProductsTourList.clear();
        mRVTourList.setOnScrollListener(this);
        mPageNum = 1;
        DataInterface.getProductTourList(TourFragment.this,mPageNum);
        return mView;
    }

    private void initLoadingLayout(View view) {
        mLLoadingLayout = view.findViewById(R.id.frag_tour_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Status 4 is set before every request in this fragment; the page counter and list
                // are reset so the page 1 reply fills an empty list.
                mLLoadingLayout.setStatus(4);
                mPageNum = 1;
                mProductsTourList.clear();
                mTourAdapter.notifyDataSetChanged();
                DataInterface.getProductTourList(TourFragment.this,mPageNum);
            }
        });
        mLLoadingLayout.setStatus(4);
    }

    public void initRecyclerView(View view) {

         mRVTourList = (MyRecycleView)view.findViewById(R.id.frag_tour_rv_list);
         mRVTourList.setOverScrollMode(View.OVER_SCROLL_NEVER);                  //关闭滑动到边缘时的越界效果
         mRVTourList.setNestedScrollingEnabled(false);                           //关闭嵌套滑动
         LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
         mRVTourList.setLayoutManager(layoutManager);
         mTourAdapter = new TourAdapter(R.layout.item_tour_list,mProductsTourList);

        // 设置空页面
        mTourAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));

        // 设置初始化动画
        mTourAdapter.openLoadAnimation();

        //设置上拉加载更多用户界面
        mTourAdapter.setLoadMoreView(new LoadMoreView());

        // 设置点击回调
        mTourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // getItem returns the bean at the tapped position; any failure here, such as a
                    // null bean, is printed rather than thrown.
                    ProductTourEntity.DataBean.ProductsBean productsBean = (ProductTourEntity.DataBean.ProductsBean) mTourAdapter.getItem(position);
                    WebUtils.jumpUrl(getActivity(), productsBean.getAppRedirectUrl(), null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // 设置回调接口
        mTourAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the call, so the reply that follows is parsed as
                // the next page and appended.
                mPageNum++;
                DataInterface.getProductTourList(TourFragment.this, mPageNum);
            }
        },mRVTourList);


         mRVTourList.setAdapter(mTourAdapter);

    }

    public void setScrollToTop(){
        try {
            mRVTourList.scrollToPosition(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Parses a page reply. Errcode 10000 with a non-empty product list appends it and ends the
     * load-more spinner; errcode 10000 with null or empty products calls loadMoreEnd so no further
     * pages are requested; any other errcode only ends the spinner. Any exception, including a
     * null data block, finishes load-more and sets status 2 instead of 0.
     */
    private void parseProductTourList(String result){
        try {
            productTourEntity = JsonParserUtil.getSingleBean(result,ProductTourEntity.class);
            if (productTourEntity.getErrcode() == 10000){
                if (productTourEntity.getData().getProducts()!= null && productTourEntity.getData().getProducts().size()>0){
                    mTourAdapter.addData(productTourEntity.getData().getProducts());
                    mTourAdapter.loadMoreComplete();
                }else {
                    mTourAdapter.loadMoreEnd();
                }
            }else {
                mTourAdapter.loadMoreComplete();
            }
            // Reached after every parse that does not throw, whatever the errcode.
            mLLoadingLayout.setStatus(0);

        }catch (Exception e){
            mTourAdapter.loadMoreComplete();
            mLLoadingLayout.setStatus(2);
        }
    }
    @Override
    public View getScrollableView() {
        return mRVTourList;
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 21 is handled; replies with other codes are ignored.
        switch (requestCode) {
            case 21:
                parseProductTourList(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        switch(requestCode){
            case 21:
                // A network failure for the page request shows status 2, the same as a parse
                // failure; the reload listener then restarts from page 1.
                mLLoadingLayout.setStatus(2);
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(int newState) {
        // Picasso requests tagged "TourAdapter" are paused only while the list settles after a
        // fling, and are resumed on drag or idle.
        if(newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
            Picasso.get().resumeTag("TourAdapter");
        } else {
            Picasso.get().pauseTag("TourAdapter");
        }
    }

    @Override
    public void onScrolled(int dx, int dy, int scrollX, int scrollY) {

    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void pullToRefresh() {

    }
}
