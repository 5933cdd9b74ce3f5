/*
 * Shows a paged list of use records in a RecyclerView, fetched through DataInterface with this
 * fragment as the HTTP callback. onCreateView builds the list and adapter, then the loading
 * layout, then sends the first page request. Responses come back through onSuccess or onError,
 * keyed by flag 71. Load-more advances pageNum and asks for the next page, while reload resets
 * pageNum to 1 and clears the adapter's rows before asking again. Parsed pages are appended to the
 * adapter, and an empty page ends load-more.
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
import com.obrevo.walk.adapter.UseRecordsAdapter;
import com.obrevo.walk.entity.RSUseRecordsEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

public class UseRecordsFragment extends NewBaseFragment implements HttpCenter.XCallBack {
    private RecyclerView useRecords_recycleview;
    private LoadingLayout mLLoadingLayout;
    /**
     * Backing list handed to the adapter; the adapter's getData() is what reload clears and
     * addData appends to.
     */
    private ArrayList<RSUseRecordsEntity.DataBean.ListBean> arrayList = new ArrayList<>();
    private UseRecordsAdapter useRecord_adapter;
    /**
     * 1-based page index shared by the initial load, load-more and reload.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_special_area, null);
        // The adapter is built first because the reload listener set up next uses
        // useRecord_adapter.
        initRecycleView(rootView);
        initLoadingLayout(rootView);
        initRSUseRecordsList();
        return rootView;
    }

    //获取消费记录
    private void initRSUseRecordsList() {
        DataInterface.getRSUseRecordsList(this, "1", pageNum, pageSize);
    }

    private void initLoadingLayout(View rootView) {
        mLLoadingLayout = (LoadingLayout) rootView.findViewById(R.id.frag_special_area_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                // Restarting at page 1 and emptying the rows makes the reloaded first page replace
                // the old rows rather than follow them.
                pageNum = 1;
                useRecord_adapter.getData().clear();
                useRecord_adapter.notifyDataSetChanged();
                DataInterface.getRSUseRecordsList(UseRecordsFragment.this, "1", pageNum, pageSize);
            }
        });
        // The layout stays at status 4 until the first response sets it to 0 or 2.
        mLLoadingLayout.setStatus(4);
    }

    private void initRecycleView(View view) {
        useRecords_recycleview = (RecyclerView) view.findViewById(R.id.frag_special_area_rv_list);
        useRecords_recycleview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        useRecords_recycleview.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off; getScrollableView exposes this list to the base fragment.
        useRecords_recycleview.setNestedScrollingEnabled(false);
        useRecord_adapter = new UseRecordsAdapter(R.layout.fragment_details_use_records_item, arrayList, 1);
        useRecord_adapter.openLoadAnimation();
        useRecord_adapter.setLoadMoreView(new LoadMoreView());

        // The adapter shows this view while its data list is empty.
        useRecord_adapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_card_coupon, "亲,您还没有任何的消费记录哦~"));
        useRecord_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so after page 1 the next scroll asks
                // for page 2 with size 10. A failed request is not rolled back, because onError
                // only changes the layout status.
                pageNum++;
                DataInterface.getRSUseRecordsList(UseRecordsFragment.this, "1", pageNum, pageSize);
            }
        }, useRecords_recycleview);
        useRecords_recycleview.setAdapter(useRecord_adapter);
    }

    @Override
    public View getScrollableView() {
        return useRecords_recycleview;
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 71:
                resolutionRSUseRecordList(result);
                break;
        }
    }

    private void resolutionRSUseRecordList(String result) {
        try {
            RSUseRecordsEntity rsUseRecordsEntity = JsonParserUtil.getSingleBean(result,
                    RSUseRecordsEntity.class);
            // Rows are added only when errcode is 10000; any other code leaves the list untouched
            // but still sets the layout status to 0.
            if (rsUseRecordsEntity.getErrcode() == 10000) {
                // A non-empty page is appended and load-more is re-armed; an empty page calls
                // loadMoreEnd, so no further pages are requested.
                if (rsUseRecordsEntity.getData().getList().size() > 0) {
                    useRecord_adapter.addData(rsUseRecordsEntity.getData().getList());
                    useRecord_adapter.notifyDataSetChanged();
                    useRecord_adapter.loadMoreComplete();
                } else {
                    useRecord_adapter.loadMoreEnd();
                }
            }
            mLLoadingLayout.setStatus(0);
        } catch (Exception e) {
            // A parse failure, or a null data or list, lands here, and the layout keeps its
            // previous status.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int flag) {
        switch (flag) {
            case 71:
                // Only a failure for flag 71 changes the layout, setting status 2, from which the
                // reload listener restarts at page 1.
                mLLoadingLayout.setStatus(2);
                break;
        }
    }

    @Override
    public void onCancelled(int flag) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void pullToRefresh() {

    }

    public static UseRecordsFragment newInstance() {
        return new UseRecordsFragment();
    }
}
