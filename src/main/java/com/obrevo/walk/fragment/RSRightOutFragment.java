/*
 * Shows a paged list of RSRightOutEntity list entries in a RecyclerView, fetched through
 * DataInterface.getRSRightOutList with this fragment as the HttpCenter callback. onCreateView
 * builds the views and adapter, resets paging and requests page 1. Results for callback code 103
 * are parsed and appended by parseRSRightOut. The adapter's load-more listener advances mPageNum
 * and requests the next page, and onError steps the page back after a failed later page. Tapping a
 * row opens SxRightDetailActivity with that row's id and status.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.SxRightDetailActivity;
import com.obrevo.walk.adapter.RSRightOutAdapter;
import com.obrevo.walk.entity.RSRightOutEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

public class RSRightOutFragment extends NewBaseFragment implements HttpCenter.XCallBack {
    private View mView;
    private RecyclerView mRVList;
    private RSRightOutAdapter mRSRightOutAdapter;
    private LoadingLayout mLLadingLayout;
    /**
     * Page to request next. It is incremented before each load-more request and decremented when a
     * page after the first fails.
     */
    private int mPageNum = 1;



    public static RSRightOutFragment newInstance() {
        RSRightOutFragment instance = new RSRightOutFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must find mRVList before initAdapter passes it to the load-more listener, and
        // initRecyclerView attaches the adapter created just before.
        initRootView(inflater);
        initView();
        initAdapter();
        initRecyclerView();
        // Reset because a recreated view gets a new, empty adapter while this field lives on with
        // the fragment instance.
        mPageNum = 1;
        initData();
        return mView;
    }


    private void initData() {
        DataInterface.getRSRightOutList(this, mPageNum);
    }


    private void initRootView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.fragment_rs_right_out, null);
    }

    private void initView() {
        mRVList = mView.findViewById(R.id.frag_rs_right_out_rv_list);
        mLLadingLayout = (LoadingLayout) mView.findViewById(R.id.frag_rs_right_out_ll_loading_layout);
        mLLadingLayout.setStatus(0);
    }

    private void initAdapter() {
        // Starts empty; rows are appended only by parseRSRightOut.
        mRSRightOutAdapter = new RSRightOutAdapter(R.layout.item_rs_right_out_layout, new ArrayList<RSRightOutEntity.DataBean.ListBean>());
        mRSRightOutAdapter.setLoadMoreView(new LoadMoreView());
        mRSRightOutAdapter.openLoadAnimation();
        mRSRightOutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), SxRightDetailActivity.class);
                intent.putExtra("id", mRSRightOutAdapter.getData().get(position).getId());
                // The type extra is each row's own status, so different rows can open the detail
                // screen with different type values.
                intent.putExtra("type", mRSRightOutAdapter.getData().get(position).getStatus());
                startActivity(intent);
            }
        });
        // The page number is bumped before the request, so after page 2 has loaded this asks for
        // page 3.
        mRSRightOutAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                initData();
            }
        }, mRVList);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRVList.setLayoutManager(linearLayoutManager);
        mRVList.setNestedScrollingEnabled(false);
        mRVList.setAdapter(mRSRightOutAdapter);
        // Shown while the adapter holds no rows, for example when the first page comes back empty.
        mRSRightOutAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "亲,您还没有任何的支出记录哦~"));
    }




    @Override
    public View getScrollableView() {
        return mRVList;
    }

    @Override
    public void onSuccess(String result, int method) {
        // Only callback code 103 is handled; other codes are ignored.
        switch (method) {
            case 103:
                parseRSRightOut(result);
                break;
        }
    }


    /**
     * Only errcode 10000 updates the list. A non-empty page is appended and load-more is marked
     * complete, and an empty page ends load-more. Exceptions from parsing or from missing data
     * fields are printed, and the adapter is left unchanged.
     */
    private void parseRSRightOut(String result) {
        try {
            RSRightOutEntity rsRightOutEntity = JsonParserUtil.getSingleBean(result, RSRightOutEntity.class);
            if(rsRightOutEntity.getErrcode() == 10000){
                if(rsRightOutEntity.getData().getList().size() >0){
                    mRSRightOutAdapter.addData(rsRightOutEntity.getData().getList());
                    mRSRightOutAdapter.loadMoreComplete();
                }else{
                    mRSRightOutAdapter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Throwable ex, int method) {
        // Only a failure on a page after the first is rolled back and reported to the adapter. For
        // example, if page 3 fails, mPageNum returns to 2 and the next load-more asks for page 3
        // again.
        if (method == 103 && mPageNum > 1) {
            mPageNum--;
            mRSRightOutAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int method) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

}
