/*
 * Shows a paged list of travel products from DataInterface.getRSspecialProductTravelList and opens
 * a product's redirect URL when it is tapped. onCreateView sets up the RecyclerView and adapter,
 * then the loading layout, then requests page 1 through specialHotelGetData. Responses with
 * request code 75 go to parseTravelProduct, which appends products only when errcode is 10000.
 * mPageNum is the page cursor shared by the first load, load-more and reload; reload puts it back
 * to 1 and clears the adapter before fetching again.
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
import com.obrevo.walk.adapter.SpecialTravelAdapter;
import com.obrevo.walk.entity.ProductTourEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

/*
 * 初始化   特产区  旅行 的时候使用
 */

public class SpecialTravelFragment extends NewBaseFragment implements HttpCenter.XCallBack{

    private RecyclerView spTravel_recycleView;
    private SpecialTravelAdapter spTravelAdapter;

    /**
     * Page to request next. It starts at 1 and load-more increments it, giving 2, 3 and so on for
     * each end-of-list scroll.
     */
    private int mPageNum = 1;
    private LoadingLayout mLLoadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_area,null);
        initRecycleView(view);
        initLoadingLayout(view);
        // The request is sent after the adapter and loading layout exist, because the success and
        // error callbacks use both.
        specialHotelGetData();
        return view;
    }

    private void initLoadingLayout(View view) {
        mLLoadingLayout = (LoadingLayout) view.findViewById(R.id.frag_special_area_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                // Reload resets paging: page 1 is fetched again into an emptied adapter, so rows
                // from pages already shown are dropped rather than repeated.
                mPageNum = 1;
                spTravelAdapter.setNewData(new ArrayList<>());
                DataInterface.getRSspecialProductTravelList(SpecialTravelFragment.this,mPageNum);
            }
        });
        // Status 4 is set before the first request. A parsed response later sets 0 and a failure
        // for code 75 sets 2.
        mLLoadingLayout.setStatus(4);
    }

    private void specialHotelGetData() {
        DataInterface.getRSspecialProductTravelList(this,mPageNum);
    }

    private void  initRecycleView(View view){
        spTravel_recycleView = (RecyclerView) view.findViewById(R.id.frag_special_area_rv_list);
        //设置越界回弹模式
        spTravel_recycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        spTravel_recycleView.setLayoutManager(layoutManager);
        // Turning nested scrolling off stops this list from dispatching nested scroll events to a
        // parent.
        spTravel_recycleView.setNestedScrollingEnabled(false);

        spTravelAdapter = new SpecialTravelAdapter(R.layout.item_special_travel_list, new ArrayList<>());
        spTravelAdapter.openLoadAnimation();
        //初始化的空状态
        spTravelAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        spTravelAdapter.setLoadMoreView(new LoadMoreView());
        spTravelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incrementing before the request means each load-more call asks for the page
                // after the last one requested.
                mPageNum++;
                DataInterface.getRSspecialProductTravelList(SpecialTravelFragment.this,mPageNum);
            }
        },spTravel_recycleView);
        spTravelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are product entries appended from parsed ProductTourEntity responses, so
                // the tapped row is cast back to that type.
                ProductTourEntity.DataBean.ProductsBean item = (ProductTourEntity.DataBean.ProductsBean) spTravelAdapter.getItem(position);
                String appRedirectUrl = item.getAppRedirectUrl();
                // A product without a redirect URL is ignored on tap instead of being passed to
                // WebUtils.jumpUrl.
                if (appRedirectUrl != null){
                    WebUtils.jumpUrl(getActivity(), appRedirectUrl, null);
                }
            }
        });
        // Attached last, once the empty view, load-more view and both listeners are configured.
        spTravel_recycleView.setAdapter(spTravelAdapter);
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    /**
     * Gives the base fragment the RecyclerView that was set up in initRecycleView.
     */
    @Override
    public View getScrollableView() {
        return spTravel_recycleView;
    }

    public static SpecialTravelFragment newInstance() {
        return new SpecialTravelFragment();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 75 is handled. Responses with other codes do nothing.
        switch (requestCode){
            case 75:
                parseTravelProduct(result);
            break;
        }
    }

    private void parseTravelProduct(String result) {
        try {
            ProductTourEntity singleBean = JsonParserUtil.getSingleBean(result, ProductTourEntity.class);
            // When errcode is not 10000, nothing is appended and load-more is neither completed
            // nor ended. The status is still set to 0 below.
            if (singleBean.getErrcode() == 10000){
                // A null or empty product list is treated as the last page, and loadMoreEnd stops
                // further load-more requests. A non-empty list is appended and loadMoreComplete
                // lets the next scroll fetch the following page, for example page 4 after page 3.
                if (singleBean.getData().getProducts() != null && singleBean.getData().getProducts().size() > 0){
                    spTravelAdapter.addData(singleBean.getData().getProducts());
                    spTravelAdapter.loadMoreComplete();
                }else {
                    spTravelAdapter.loadMoreEnd();
                }
            }
            // Runs for any response that parses, whatever its errcode. A parse failure or missing
            // data object throws before this line, the exception is printed, and the status is not
            // changed.
            mLLoadingLayout.setStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        switch (requestCode) {
            case 75:
                // The adapter's rows are kept, and mPageNum stays at any value already incremented
                // by load-more.
                mLLoadingLayout.setStatus(2);
            break;
        }
    }

}
