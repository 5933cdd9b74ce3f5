/*
 * Shows a paged list of hotel products in a MyRecycleView. Pages are fetched through
 * DataInterface, and the replies come back through the HttpCenter.XCallBack methods. onCreateView
 * builds the list and the loading layout, then requests page 1; each load-more request from the
 * adapter raises mPageNum and asks for the next page. onSuccess sends request id 6 to
 * parseProductHotelList, which appends items and either completes or ends load-more. The reload
 * listener and the first load both start from an emptied list at page 1. Scroll-state changes
 * pause or resume Picasso requests tagged "HotelAdapter".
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
import com.obrevo.walk.adapter.HotelAdapter;
import com.obrevo.walk.entity.ProductHotelEntity;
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

public class HotelFragment extends NewBaseFragment implements HttpCenter.XCallBack, MyRecycleView.OnScrollListener {
    /*酒店*/
    private MyRecycleView mRVHotelList;
    private HotelAdapter mHotelAdapter;
    /**
     * Page index sent with each request; set to 1 on create and on reload, raised by one per
     * load-more.
     */
    private int mPageNum;
    private LoadingLayout mLLoadingLayout;
    private View mView;

    /**
     * The same list object is handed to HotelAdapter when it is built, and onCreateView and
     * onReload clear it before requesting page 1.
     */
    private List<ProductHotelEntity.DataBean.ListBean> mProductHotelEntityList = new ArrayList<>();

    /*创建实例*/
    public static HotelFragment newInstance() {
        return new HotelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout params are not resolved against a
        // container.
        mView = inflater.inflate(R.layout.fragment_hotel, null);
        initRecyclerView(mView);
        initLoadingLayout(mView);

        // The list is an instance field, so a recreated view would otherwise start with rows left
        // over from an earlier view.
        mProductHotelEntityList.clear();
        mRVHotelList.setOnScrollListener(this);
        mPageNum = 1;
        DataInterface.getProductHotelList(this, mPageNum);

        return mView;
    }

    private void initLoadingLayout(View view) {
        mLLoadingLayout = (LoadingLayout) view.findViewById(R.id.frag_hotel_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Sets the same status 4 used at startup, then empties the list and redraws before
                // requesting page 1 again.
                mLLoadingLayout.setStatus(4);
                mPageNum = 1;
                mProductHotelEntityList.clear();
                mHotelAdapter.notifyDataSetChanged();
                DataInterface.getProductHotelList(HotelFragment.this, mPageNum);
            }
        });
        // Initial status before any reply; a successful parse later sets 0, and a parse failure or
        // request error sets 2.
        mLLoadingLayout.setStatus(4);
    }

    /**
     * Exceptions are printed and swallowed, for example when this is called before onCreateView
     * has assigned mRVHotelList.
     */
    public void setScrollToTop() {
        try {
            mRVHotelList.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initRecyclerView(View view) {
        mRVHotelList = (MyRecycleView) view.findViewById(R.id.frag_hotel_rv_hotel_list);
        mRVHotelList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager hotelManager = new LinearLayoutManager(getActivity());
        mRVHotelList.setLayoutManager(hotelManager);
        mRVHotelList.setNestedScrollingEnabled(false);
        /*初始化适配器*/
        mHotelAdapter = new HotelAdapter(R.layout.item_hotel_list, mProductHotelEntityList);
        // The empty view is shown while the adapter holds no items, and the load-more view is
        // shown at the list's end during paging.
        mHotelAdapter.openLoadAnimation();
        /*列表为空时显示的文案*/
        mHotelAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        mHotelAdapter.setLoadMoreView(new LoadMoreView());
        /*设置子条目的点击事件*/
        mHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A failed cast, a null item or a failure in jumpUrl is caught and printed, so
                    // a bad row does not crash the click.
                    ProductHotelEntity.DataBean.ListBean productHotelEntity = (ProductHotelEntity.DataBean.ListBean) adapter.getItem(position);
                    WebUtils.jumpUrl(getActivity(), productHotelEntity.getAppRedirectUrl(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mHotelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each trigger asks for the following page, e.g. after page 1 the first trigger
                // requests page 2; the page number is raised before any reply arrives.
                mPageNum = mPageNum + 1;
                DataInterface.getProductHotelList(HotelFragment.this, mPageNum);
            }
        }, mRVHotelList);
        mRVHotelList.setAdapter(mHotelAdapter);
    }


    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public View getScrollableView() {
        return mRVHotelList;
    }


    @Override
    public void onSuccess(String result, int requestId) {
        // Only request id 6 is handled; replies with any other id are ignored.
        switch (requestId) {
            case 6:
                parseProductHotelList(result);
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    /*
     * 解析酒店数据
     * */
    private void parseProductHotelList(String result) {
        try {
            ProductHotelEntity productHotelEntity = (ProductHotelEntity) JsonParserUtil.getSingleBean(result, ProductHotelEntity.class);
            // Only errcode 10000 counts as success. A non-empty page is appended and load-more
            // completed so more can be requested; an empty page calls loadMoreEnd, which stops
            // further requests.
            if (productHotelEntity.getErrcode() == 10000) {
                if (productHotelEntity.getData().getList().size() > 0) {
                    mHotelAdapter.addData(productHotelEntity.getData().getList());
                    mHotelAdapter.loadMoreComplete();
                } else {
                    mHotelAdapter.loadMoreEnd();
                }
                mLLoadingLayout.setStatus(0);
            } else {
                // On any other errcode only load-more is completed, so the loading layout keeps
                // its current status, e.g. 4 on the first page.
                mHotelAdapter.loadMoreComplete();
            }
        } catch (Exception e) {
            // Parse failures and missing nested fields (null data or list) end up here. They
            // finish the load-more and set the loading layout to status 2.
            mHotelAdapter.loadMoreComplete();
            mLLoadingLayout.setStatus(2);
        }
    }


    @Override
    public void onError(Throwable ex, int requestId) {
        switch (requestId) {
            case 6:
                // Only request id 6 changes the loading layout, to status 2; the adapter's
                // load-more state is not touched here.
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
        // States 0 and 1 resume the tagged requests; any other state pauses them. Only Picasso
        // requests carrying this exact tag are affected.
        if (scrollState != 0 && scrollState != 1) { // 惯性滑动的时候停止加载图片
            Picasso.get().pauseTag("HotelAdapter");
        } else {// 继续加载
            Picasso.get().resumeTag("HotelAdapter");
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
