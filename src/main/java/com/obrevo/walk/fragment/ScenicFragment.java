/*
 * Shows a paged list of scenic products in a RecyclerView, fetching pages through DataInterface
 * with this fragment as the callback. onCreateView builds the list and the loading layout, resets
 * the shared list and page counter, and requests page 1. The adapter's load-more listener raises
 * mPageNum and asks for the next page. Results come back through onSuccess or onError tagged by
 * type, and parsed items are appended to productsScenicList through the adapter.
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
import com.obrevo.walk.adapter.ScenicAdapter;
import com.obrevo.walk.entity.ProductScenicEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class ScenicFragment extends NewBaseFragment implements HttpCenter.XCallBack {

    private View mView;
    private RecyclerView mRVScenicList;

    private LoadingLayout mLLoadingLayout;
    /**
     * Backing list shared by reference with mScenicAdapter, so clearing it here and notifying the
     * adapter is how the displayed list is reset.
     */
    private List<ProductScenicEntity.DataBean.ContentBean> productsScenicList = new ArrayList<>();
    private ScenicAdapter mScenicAdapter;
    /**
     * Page number of the latest request: 1 after creation or reload, then one higher per load-more
     * trigger, e.g. 3 after two load-more requests.
     */
    private int mPageNum;

    public static ScenicFragment newInstance() {
        return new ScenicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_destination_scenic, null);
        // The adapter must exist before the loading layout is set up, because the reload listener
        // calls mScenicAdapter.
        initRecyclerView(mView);

        initLoadingLayout(mView);
        // The fragment instance can outlive its view, so old items are cleared before page 1 is
        // requested again.
        productsScenicList.clear();
        mPageNum = 1;
        DataInterface.getProductScenicList(this, 1);
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initLoadingLayout(View view) {
        mLLoadingLayout = (LoadingLayout) view.findViewById(R.id.frag_scenic_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Sets status 4, then clears the list and notifies the adapter so the empty list
                // shows before page 1 is requested again.
                mLLoadingLayout.setStatus(4);
                //请求数据
                mPageNum = 1;
                productsScenicList.clear();
                mScenicAdapter.notifyDataSetChanged();
                DataInterface.getProductScenicList(ScenicFragment.this, mPageNum);
            }
        });
        mLLoadingLayout.setStatus(4);
    }

    /**
     * Any exception is caught and printed, e.g. when this runs before onCreateView has set
     * mRVScenicList.
     */
    public void setScrollToTop() {
        try {
            mRVScenicList.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initRecyclerView(View view) {
        mRVScenicList = (RecyclerView) view.findViewById(R.id.frag_scenic_rv_list);
        mRVScenicList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRVScenicList.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVScenicList.setLayoutManager(layoutManager);

        mScenicAdapter = new ScenicAdapter(R.layout.item_scenic_list, productsScenicList);
        mScenicAdapter.openLoadAnimation();
        // The adapter shows this view while productsScenicList has no items.
        mScenicAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        mScenicAdapter.setLoadMoreView(new LoadMoreView());
        mScenicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A failed cast, a missing item or a failing redirect is caught and printed
                    // rather than thrown.
                    ProductScenicEntity.DataBean.ContentBean productEntity = (ProductScenicEntity.DataBean.ContentBean) mScenicAdapter.getItem(position);
                    WebUtils.jumpUrl(getActivity(), productEntity.getAppRedirectUrl(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each trigger advances mPageNum before requesting; parseScenicProduct later releases the
        // load-more state through loadMoreComplete or loadMoreEnd.
        mScenicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                DataInterface.getProductScenicList(ScenicFragment.this, mPageNum);
            }
        }, mRVScenicList);

        mRVScenicList.setAdapter(mScenicAdapter);
    }

    @Override
    public View getScrollableView() {
        return mRVScenicList;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onSuccess(String result, int type) {
        // Only responses of type 22 are parsed; all other types are ignored.
        switch (type) {
            case 22:
                parseScenicProduct(result);
                break;
            default:
                break;
        }
    }

    private void parseScenicProduct(String result) {
        try {
            ProductScenicEntity user = JsonParserUtil.getSingleBean(result, ProductScenicEntity.class);
            // With errcode 10000, a non-empty page is appended and load-more released, while an
            // empty page calls loadMoreEnd so no further pages are requested. Any other errcode
            // only releases load-more and leaves the list as it was. In each of these cases the
            // layout is then set to status 0.
            if (user.getErrcode() == 10000) {
                if (user.getData().getContent().size() > 0) {
                    mScenicAdapter.addData(user.getData().getContent());
                    mScenicAdapter.loadMoreComplete();
                } else {
                    mScenicAdapter.loadMoreEnd();
                }
            } else {
                mScenicAdapter.loadMoreComplete();
            }
            mLLoadingLayout.setStatus(0);
        } catch (Exception e) {
            // A parse failure, including a missing data or content field, releases the
            // load-more state and shows the error status.
            mScenicAdapter.loadMoreComplete();
            mLLoadingLayout.setStatus(2);
        }
    }


    @Override
    public void onCancelled(int type) {

    }

    @Override
    public void onError(Throwable ex, int type) {
        switch (type) {
            case 22:
                // For type 22 failures the layout is set to status 2, and its reload listener
                // restarts from page 1.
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
