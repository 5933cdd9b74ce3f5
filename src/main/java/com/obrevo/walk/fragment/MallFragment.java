/*
 * Shows a paged list of mall products in a MyRecycleView, following the same pattern as the hotel
 * list: onCreateView builds the list and the loading layout and requests page 1, and load-more
 * requests the next page. onSuccess parses replies with request id 20, appends content and
 * completes or ends load-more. Reload clears the list and starts over from page 1. Success here
 * means code 0, and the loading layout is set to status 0 after any reply that parses, whatever
 * its code. Scroll-state changes pause or resume Picasso requests tagged "MallAdapter".
 */
package com.obrevo.walk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.MallAdapter;
import com.obrevo.walk.entity.ProductMallEntity;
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

public class MallFragment extends NewBaseFragment implements HttpCenter.XCallBack, MyRecycleView.OnScrollListener {
    /*商城*/
    private MyRecycleView mRVMallList;
    private MallAdapter mMallAdapter;
    /**
     * Page index sent with each mall request; set to 1 on create and on reload, raised by one per
     * load-more.
     */
    private int mPageNum;
    private LoadingLayout mLLoadingLayout;
    private View mView;

    /**
     * Handed to MallAdapter when it is built, and cleared before each request for page 1.
     */
    private List<ProductMallEntity.DataBean.ContentBean> mProductMallList = new ArrayList<>();

    /*创建实例*/
    public static MallFragment newInstance() {
        return new MallFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mall, null);
        initRecyclerView(mView);
        initLoadingLayout(mView);

        // The list outlives the view as an instance field, so it is emptied before the first
        // request of a new view.
        mProductMallList.clear();
        mRVMallList.setOnScrollListener(this);
        mPageNum = 1;
        DataInterface.getProductMallList(this, mPageNum);

        return mView;
    }

    private void initLoadingLayout(View view) {
        mLLoadingLayout = (LoadingLayout) view.findViewById(R.id.frag_mall_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // The list is cleared and redrawn before the page is reset and requested, so no
                // old rows remain while page 1 loads.
                mLLoadingLayout.setStatus(4);
                mProductMallList.clear();
                mMallAdapter.notifyDataSetChanged();
                mPageNum = 1;
                DataInterface.getProductMallList(MallFragment.this, mPageNum);
            }
        });
        // Status before any reply arrives; a parsed reply sets 0, and a parse failure or request
        // error sets 2.
        mLLoadingLayout.setStatus(4);
    }

    public void initRecyclerView(View view) {
        mRVMallList = (MyRecycleView) view.findViewById(R.id.frag_mall_rv_list);
        mRVMallList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRVMallList.setNestedScrollingEnabled(false);
        LinearLayoutManager mallManager = new LinearLayoutManager(getActivity());
        mRVMallList.setLayoutManager(mallManager);
        /*初始化适配器*/
        mMallAdapter = new MallAdapter(R.layout.item_mall_list, mProductMallList);
        mMallAdapter.openLoadAnimation();
        /*列表为空时显示的文案*/
        mMallAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        mMallAdapter.setLoadMoreView(new LoadMoreView());
        /*设置子条目的点击事件*/
        mMallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The item is read from mMallAdapter, not from the callback's adapter
                    // argument; any cast, null or jump failure is printed rather than thrown.
                    ProductMallEntity.DataBean.ContentBean productMallEntity = (ProductMallEntity.DataBean.ContentBean) mMallAdapter.getItem(position);
                    WebUtils.jumpUrl(getActivity(), productMallEntity.getAppRedirectUrl(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mMallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the reply arrives, e.g. the first trigger after page 1 asks for
                // page 2.
                mPageNum = mPageNum + 1;
                DataInterface.getProductMallList(MallFragment.this, mPageNum);
            }
        }, mRVMallList);
        mRVMallList.setAdapter(mMallAdapter);
    }


    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public View getScrollableView() {
        return mRVMallList;
    }


    /**
     * Exceptions are swallowed, such as when the list has not been created yet.
     */
    public void setScrollToTop() {
        try {
            mRVMallList.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int requestId) {
        switch (requestId) {
            // Only request id 20 is parsed; replies with any other id are ignored.
            case 20:
                try {
                    ProductMallEntity productMallEntity = (ProductMallEntity) JsonParserUtil.getSingleBean(result, ProductMallEntity.class);
                    // Code 0 counts as success. Non-empty content is appended with load-more
                    // completed, while empty content calls loadMoreEnd so paging stops.
                    if (productMallEntity.getCode() == 0) {
                        if (productMallEntity.getData().getContent().size() > 0) {
                            mMallAdapter.addData(productMallEntity.getData().getContent());
                            mMallAdapter.loadMoreComplete();
                        } else {
                            mMallAdapter.loadMoreEnd();
                        }
                    } else {
                        // On a non-zero code, load-more is completed but no rows are added.
                        mMallAdapter.loadMoreComplete();
                    }
                    // Reached for any reply that parses, including a non-zero code, so the layout
                    // leaves its status-4 state.
                    mLLoadingLayout.setStatus(0);
                } catch (Exception e) {
                    // A parse failure or a null data or content object lands here; load-more is
                    // completed and the layout is set to status 2.
                    mMallAdapter.loadMoreComplete();
                    mLLoadingLayout.setStatus(2);
                }
                break;
        }

    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onError(Throwable ex, int requestId) {
        switch (requestId) {
            case 20:
                // Only request id 20 updates the layout, to status 2; load-more is left as it is.
                mLLoadingLayout.setStatus(2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onScrolled(int dx, int dy, int scrollX, int scrollY) {

    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        // States 0 and 1 resume requests tagged "MallAdapter", and every other state pauses them.
        if (scrollState != 0 && scrollState != 1) { // 惯性滑动的时候停止加载图片
            Picasso.get().pauseTag("MallAdapter");
        } else {// 继续加载
            Picasso.get().resumeTag("MallAdapter");
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }
}
