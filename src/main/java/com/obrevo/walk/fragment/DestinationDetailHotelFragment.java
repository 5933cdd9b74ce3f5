/*
 * Shows a paged list of hotel products for one city, fetched from the server and appended page by
 * page. onCreateView builds the list and its adapter, then the loading layout, then asks
 * DataInterface for page 1 with this fragment as the callback. Matching responses reach
 * parseProductHotelList, which appends rows and sets the adapter's load-more state. The adapter's
 * load-more listener and the loading layout's reload listener drive the same request and share
 * mPageNum and mProductHotelEntityList. setCityId has to be called before the view is created,
 * because the first request reads mCityId at once.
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
import com.obrevo.walk.adapter.DestinationDetailHotelAdapter;
import com.obrevo.walk.entity.DestinationDetailHotelEntity;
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
 * Tab 目的地详情 -- 酒店
 */

public class DestinationDetailHotelFragment extends NewBaseFragment implements HttpCenter.XCallBack  {

    /**
     * Root view inflated in onCreateView, kept so the same view is searched for children and
     * returned.
     */
    private View mView;

    private RecyclerView mRVHotelList;
    private LoadingLayout mLLoadingLayout;

    /**
     * City id sent with every request; it is set only through setCityId, so requests made before
     * that call carry null.
     */
    private String mCityId;

    /**
     * Page of the latest request: reset to 1 for a fresh load and raised by one per load-more,
     * e.g. 1, then 2, then 3.
     */
    private int mPageNum;
    private DestinationDetailHotelAdapter mHotelAdapter;
    /**
     * List the adapter is constructed with; it is cleared before every fresh load so paging
     * restarts from an empty list.
     */
    private List<DestinationDetailHotelEntity.DataBean.ListBean> mProductHotelEntityList = new ArrayList<>();


    public static DestinationDetailHotelFragment newInstance(){
        DestinationDetailHotelFragment fragment = new DestinationDetailHotelFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is returned unattached for the fragment manager to
        // place.
        mView = inflater.inflate(R.layout.fragment_hotel, null);
        // The adapter and loading layout are created before the first request is sent, because the
        // response callbacks use both.
        initRecyclerView(mView);
        initLoadingLayout(mView);
        getDestinationDetail();
        return mView;
    }

    /**
     * Starts a fresh load: empties the list, resets to page 1 and requests that page with this
     * fragment as the callback.
     */
    private void getDestinationDetail() {
        mProductHotelEntityList.clear();
        mPageNum = 1;
        DataInterface.getDestinationDetailHotelProductList(this, mCityId, mPageNum);
    }

    private void initLoadingLayout(final View v) {
        mLLoadingLayout = (LoadingLayout) v.findViewById(R.id.frag_hotel_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(final View v) {
                // Reload restarts from page 1 and notifies the adapter after clearing, so old rows
                // disappear before the new page arrives.
                mLLoadingLayout.setStatus(4);
                mProductHotelEntityList.clear();
                mHotelAdapter.notifyDataSetChanged();
                mPageNum = 1;
                DataInterface.getDestinationDetailHotelProductList(DestinationDetailHotelFragment.this, mCityId, mPageNum);
            }
        });
        // The same status the reload path sets before a request, applied here ahead of the first
        // request.
        mLLoadingLayout.setStatus(4);
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }

    public void initRecyclerView(final View v) {

        mRVHotelList = (RecyclerView) v.findViewById(R.id.frag_hotel_rv_hotel_list);
        //去除边缘阴影
        mRVHotelList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVHotelList.setLayoutManager(layoutManager);
        // Nested scrolling is turned off for this list; getScrollableView exposes the list itself.
        mRVHotelList.setNestedScrollingEnabled(false);

        mHotelAdapter = new DestinationDetailHotelAdapter(R.layout.item_hotel_list, mProductHotelEntityList);
        mHotelAdapter.openLoadAnimation();
        // Shown by the adapter when it holds no rows, e.g. when page 1 comes back empty.
        mHotelAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        mHotelAdapter.setLoadMoreView(new LoadMoreView());
        mHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to the hotel row type; any exception from the cast or the jump
                // is printed and the tap is dropped.
                try {
                    DestinationDetailHotelEntity.DataBean.ListBean listBean = (DestinationDetailHotelEntity.DataBean.ListBean) adapter.getItem(position);
                    WebUtils.jumpUrl(getActivity(), listBean.getAppRedirectUrl(), null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mHotelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so the response is appended below the
                // rows already shown.
                mPageNum++;
                DataInterface.getDestinationDetailHotelProductList(DestinationDetailHotelFragment.this, mCityId, mPageNum);
            }
        }, mRVHotelList);

        mRVHotelList.setAdapter(mHotelAdapter);

    }

    @Override
    public View getScrollableView() {
        return mRVHotelList;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onSuccess(final String result, int i) {
        // Only callbacks tagged 86 are parsed; every other tag is ignored.
        switch (i) {
            //目的地详情 -- 酒店
            case 86:
                parseProductHotelList(result);
                break;
            default:
                break;
        }
    }

    private void parseProductHotelList(final String result) {
        try {
            DestinationDetailHotelEntity hotelEntity = JsonParserUtil.getSingleBean(result, DestinationDetailHotelEntity.class);
            // Only errcode 10000 changes the list. Any other code fails load-more and shows the
            // error status.
            if (hotelEntity.getErrcode() == 10000 ) {
                // A non-empty list is appended and the adapter may ask for the next page; a null
                // or empty list ends load-more, which also covers a first page with no hotels.
                if (hotelEntity.getData().getList() != null && hotelEntity.getData().getList().size() > 0) {
                    mHotelAdapter.addData(hotelEntity.getData().getList());
                    mHotelAdapter.loadMoreComplete();
                } else {
                    mHotelAdapter.loadMoreEnd();
                }
                mLLoadingLayout.setStatus(0);
            } else {
                mHotelAdapter.loadMoreFail();
                mLLoadingLayout.setStatus(2);
            }

        } catch (Exception e) {
            // Unparseable text or a null data object throws inside the try; the trace is printed
            // and neither the list nor the loading status changes.
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int i) {

    }

    @Override
    public void onError(Throwable throwable, int i) {
        // An error on tag 86 only sets the loading layout's status; the adapter's load-more state
        // and mPageNum stay as they were.
        switch (i) {
            //目的地详情 -- 酒店
            case 86:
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
