/*
 * Shows a paged list of records, requested with the argument "2" in pages of 10, inside a loading
 * layout and a RecyclerView whose adapter asks for the next page when scrolled to its end. Every
 * request answers through onSuccess or onError under request code 71. A non-empty successful page
 * is appended, an empty one ends paging, and an error sets the layout's status to 2. Reload starts
 * again from page 1, and pageNum and arrayList are the state shared by first load, load-more and
 * reload.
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

public class ObtainRecordFragment extends NewBaseFragment implements HttpCenter.XCallBack {
    private View view;

    private RecyclerView obtainrecord_recycleview;

    private UseRecordsAdapter obtainrecord_adapter;

    private LoadingLayout mLLoadingLayout;

    /**
     * Backing list handed to the adapter; reload clears it and passes it back through setNewData.
     */
    private ArrayList<RSUseRecordsEntity.DataBean.ListBean> arrayList = new ArrayList<>();

    /**
     * Page to request next: starts at 1, is raised by load-more and is reset by reload.
     */
    private int pageNum = 1;
    private int pageSize = 10;


    public static ObtainRecordFragment newInstance() {
        return new ObtainRecordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_special_area, null);

        // Runs before the first request so the adapter exists when that request's answer reaches
        // resolutionObtainRecordList.
        initRecycleView();
        initLoadingLayout(view);
        initObtainRecordList();

        return view;
    }
    //用于加载数据---
    private void initObtainRecordList() {
        DataInterface.getRSUseRecordsList(this,"2",pageNum,pageSize);
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }
    //初始化记录列表
    private void initRecycleView() {
        obtainrecord_recycleview = view.findViewById(R.id.frag_special_area_rv_list);
        obtainrecord_recycleview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        obtainrecord_recycleview.setLayoutManager(manager);
        obtainrecord_recycleview.setNestedScrollingEnabled(false);
        obtainrecord_adapter = new UseRecordsAdapter(R.layout.fragment_details_obtain_records_item, arrayList, 2);
        obtainrecord_adapter.openLoadAnimation();
        obtainrecord_adapter.setLoadMoreView(new LoadMoreView());
        // Shown by the adapter whenever its list is empty.
        obtainrecord_adapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_card_coupon, "亲,您还没有任何的获取记录哦~"));
        obtainrecord_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; e.g. after the first page, reaching the end of the
                // list asks for page 2.
                pageNum += 1;
                DataInterface.getRSUseRecordsList(ObtainRecordFragment.this,"2",pageNum,pageSize);
            }
        }, obtainrecord_recycleview);
        obtainrecord_recycleview.setAdapter(obtainrecord_adapter);
    }

    private void initLoadingLayout(View view) {
        mLLoadingLayout = (LoadingLayout) view.findViewById(R.id.frag_special_area_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                // Reload starts again from page 1 with an empty list.
                pageNum = 1;
                arrayList.clear();
                obtainrecord_adapter.setNewData(arrayList);
                DataInterface.getRSUseRecordsList(ObtainRecordFragment.this,"2",pageNum,pageSize);
            }
        });
        // Status 4 is set before the first request is sent from onCreateView, the same value
        // reload sets.
        mLLoadingLayout.setStatus(4);
    }

    @Override
    public View getScrollableView() {
        return obtainrecord_recycleview;
    }

    @Override
    public void onSuccess(String response, int type) {
       switch (type){
           case 71:
           resolutionObtainRecordList(response);
           break;
       }
    }

    @Override
    public void onError(Throwable e, int type) {
        switch (type){
            case 71:
                // Only failures of request code 71 change the layout, and paging state is left
                // alone, so pageNum keeps any increment made by load-more.
                mLLoadingLayout.setStatus(2);
                break;
        }
    }

    @Override
    public void onCancelled(int method) {

    }

    /**
     * 解析获取记录数据
     */
    private void resolutionObtainRecordList(String response) {
        //解析server返回得值;
        try {
            RSUseRecordsEntity singleBean = JsonParserUtil.getSingleBean(response, RSUseRecordsEntity.class);
            if (singleBean.getErrcode() == 10000) {
                // An empty page tells the adapter there is nothing more to load; a non-empty one
                // is appended and load-more is re-armed.
                if (singleBean.getData().getList().size() > 0) {
                    obtainrecord_adapter.addData(singleBean.getData().getList());
                    obtainrecord_adapter.notifyDataSetChanged();
                    obtainrecord_adapter.loadMoreComplete();
                } else {
                    obtainrecord_adapter.loadMoreEnd();
                }
            }
            // Set after any parsed response, including a non-10000 code that adds nothing; an
            // exception skips this line and leaves the layout in its previous status.
            mLLoadingLayout.setStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
