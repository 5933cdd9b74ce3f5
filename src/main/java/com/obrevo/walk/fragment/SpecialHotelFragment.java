/*
 * Shows a paged, vertically scrolling list of hotel products and opens an item's redirect URL when
 * it is tapped. onCreateView builds the list and its adapter, then the loading layout, then asks
 * DataInterface.getRSSpecialProductHotelList for page 1. Results come back through the
 * HttpCenter.XCallBack methods, and only request code 74 is handled there. mPageNum is shared by
 * the first load, the load-more listener and the reload listener: reaching the end of the list
 * fetches the next page, and reload empties the adapter and starts again from page 1.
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
import com.obrevo.walk.adapter.HotelAdapter;
import com.obrevo.walk.entity.ProductHotelEntity;
import com.obrevo.walk.entity.UseRecordEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

/*
 * 初始化   特产区  酒店 的时候使用
 */
public class SpecialHotelFragment extends NewBaseFragment implements HttpCenter.XCallBack{

    private ArrayList<UseRecordEntity> arrayList = null;
    private RecyclerView spHotel_recycleView;
    private HotelAdapter spHotelAdapter;
    /**
     * Holds the most recently parsed response and is overwritten on each successful callback for
     * code 74.
     */
    private ProductHotelEntity productHotelEntity;
    private LoadingLayout mLLoadingLayout;

    /**
     * Page to request next. It starts at 1 and only the load-more listener advances it, so after
     * page 1 the next end-of-list scroll asks for page 2, then 3.
     */
    private int mPageNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_area,null);
        // The list and adapter are built before the request is sent, because the success callback
        // writes rows into spHotelAdapter and sets the status on mLLoadingLayout.
        initRecycleView(view);
        initLoadingLayout(view);
        specialHotelGetData();
        return view;
    }

    private void initLoadingLayout(View view) {
        mLLoadingLayout = (LoadingLayout) view.findViewById(R.id.frag_special_area_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                // Reload restarts paging. The counter returns to 1 and the adapter gets an empty
                // list, so page 1 is not appended below rows already shown. For example, after
                // pages 1 to 3 have loaded, the list is cleared and refilled from page 1.
                mPageNum = 1;
                spHotelAdapter.setNewData(new ArrayList<>());
                DataInterface.getRSSpecialProductHotelList(SpecialHotelFragment.this,mPageNum);
            }
        });
        // Status 4 is set before the first request. The success path later sets 0 and the error
        // path sets 2.
        mLLoadingLayout.setStatus(4);
    }

    private void specialHotelGetData() {
        DataInterface.getRSSpecialProductHotelList(this,mPageNum);
    }

    private void  initRecycleView(View view){
        spHotel_recycleView = (RecyclerView) view.findViewById(R.id.frag_special_area_rv_list);

        //设置越界回弹模式
        spHotel_recycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        spHotel_recycleView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not dispatch its scrolls to a nested-scrolling
        // parent.
        spHotel_recycleView.setNestedScrollingEnabled(false);

        spHotelAdapter = new HotelAdapter(R.layout.item_hotel_list, new ArrayList<>());
        spHotelAdapter.openLoadAnimation();
        //初始化的空状态
        spHotelAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        spHotelAdapter.setLoadMoreView(new LoadMoreView());
        spHotelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is incremented before the request, so each load-more call fetches
                // the page after the last one requested.
                mPageNum++;
                DataInterface.getRSSpecialProductHotelList(SpecialHotelFragment.this,mPageNum);

            }
        },spHotel_recycleView);
        spHotel_recycleView.setAdapter(spHotelAdapter);

        spHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds list entries appended from parsed responses, so the tapped row
                // is cast back to that entry type to read its redirect URL.
                ProductHotelEntity.DataBean.ListBean item = (ProductHotelEntity.DataBean.ListBean) spHotelAdapter.getItem(position);
                String appRedirectUrl = item.getAppRedirectUrl();

                WebUtils.jumpUrl(getActivity(), appRedirectUrl, null);
            }
        });
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    /**
     * Gives the base fragment the same RecyclerView that is set up in initRecycleView.
     */
    @Override
    public View getScrollableView() {
        return spHotel_recycleView;
    }

    public static SpecialHotelFragment newInstance() {
        return new SpecialHotelFragment();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Responses with any request code other than 74 fall through the switch and have no
        // effect.
        switch (requestCode) {
            case 74:
                try {
                    productHotelEntity = JsonParserUtil.getSingleBean(result,ProductHotelEntity.class);
                    // A non-empty page is appended and loadMoreComplete lets the adapter ask for
                    // more. An empty page calls loadMoreEnd, which stops further load-more
                    // requests, so if page 4 comes back empty, page 5 is never requested.
                    if (productHotelEntity.getData().getList().size() > 0){
                        //获得的数据或者转化出来的数据大于0
                        spHotelAdapter.addData(productHotelEntity.getData().getList());
                        spHotelAdapter.loadMoreComplete();
                    } else {
                        spHotelAdapter.loadMoreEnd();
                    }
                    // This line runs only if parsing and the size check succeed. A response with
                    // no data or list object throws, the exception is printed, and the earlier
                    // status stays in place.
                    mLLoadingLayout.setStatus(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        switch (requestCode) {
            case 74:
                // Adapter rows are kept, and mPageNum keeps any value already incremented by the
                // load-more listener.
                mLLoadingLayout.setStatus(2);
            break;
        }

    }

}
