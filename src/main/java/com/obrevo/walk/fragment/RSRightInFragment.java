/*
 * Shows a paged list of RSRightInEntity list entries in a RecyclerView, fetched through
 * DataInterface with this fragment as the HttpCenter callback. onCreateView builds the views and
 * adapter, then requests page 1. Results for callback code 102 go to parseRightIn, which appends
 * rows and tells the adapter whether more pages may follow. Scrolling to the list end fires the
 * adapter's load-more listener, which advances mPageNum and requests the next page, and onError
 * steps the page back so a retry asks for the same page again. Tapping a row opens
 * SxRightDetailActivity for that row.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.R;
import com.obrevo.walk.activity.SxRightDetailActivity;
import com.obrevo.walk.adapter.RSRightInAdapter;
import com.obrevo.walk.entity.RSRightInEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

public class RSRightInFragment extends NewBaseFragment implements HttpCenter.XCallBack {
    private View mView;
    private RecyclerView mRVList;
    /**
     * Page to request next. It starts at 1, is incremented before each load-more request and
     * decremented when a later page fails.
     */
    private int mPageNum = 1;
    private RSRightInAdapter mRSRightInAdapter;
    private LoadingLayout mLLadingLayout;




    public static RSRightInFragment newInstance() {
        RSRightInFragment instance = new RSRightInFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initAdapter hands mRVList to the load-more listener, so initView must
        // have found the list first, and initRecyclerView attaches the adapter that initAdapter
        // just created.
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

    private void initData(){
        DataInterface.getRSRightInList(this, mPageNum);
    }

    private void initRootView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.fragment_rs_right_in, null);
    }

    private void initView() {
        mRVList = mView.findViewById(R.id.frag_rs_right_in_rv_list);
        mLLadingLayout = (LoadingLayout) mView.findViewById(R.id.frag_rs_right_in_ll_loading_layout);
        mLLadingLayout.setStatus(0);
    }

    private void initAdapter() {
        // Starts empty; rows are only ever appended by parseRightIn.
        mRSRightInAdapter = new RSRightInAdapter(R.layout.item_rs_right_in_layout, new ArrayList<RSRightInEntity.DataBean.ListBean>());
        mRSRightInAdapter.openLoadAnimation();
        mRSRightInAdapter.setLoadMoreView(new LoadMoreView());
        mRSRightInAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), SxRightDetailActivity.class);
            // The id comes from the adapter's current data at the tapped position. The type extra
            // is always "2" for this list.
            intent.putExtra("id", mRSRightInAdapter.getData().get(position).getId());
            intent.putExtra("type", "2");
            startActivity(intent);
        });
        // The page number is bumped before the request, so after page 1 has loaded this asks for
        // page 2.
        mRSRightInAdapter.setOnLoadMoreListener(()-> {
                mPageNum++;
                initData();
        }, mRVList);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRVList.setLayoutManager(linearLayoutManager);
        mRVList.setNestedScrollingEnabled(false);
        mRVList.setAdapter(mRSRightInAdapter);
        // Shown by the adapter while its data is empty, for example when page 1 returns no rows.
        mRSRightInAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(),
                R.mipmap.exception_no_record, "亲,您还没有任何的收入记录哦~"));
    }


    @Override
    public View getScrollableView() {
        return mRVList;
    }

    @Override
    public void onSuccess(String result, int method) {
        // Only callback code 102 is handled; results for any other code are ignored.
        switch (method) {
            case 102:
                parseRightIn(result);
                break;
        }
    }

    /**
     * Only a response with errcode 10000 changes the list. A non-empty page is appended and
     * load-more is marked complete so another page can be requested. An empty page ends load-more.
     * Any exception, including one from a missing data or list field, is printed and the adapter
     * is left as it was.
     */
    private void parseRightIn(String result) {
        try {
            RSRightInEntity rsRightInEntity = JsonParserUtil.getSingleBean(result, RSRightInEntity.class);
            if (rsRightInEntity.getErrcode() == 10000) {
                if (rsRightInEntity.getData().getList().size() > 0) {
                    mRSRightInAdapter.addData(rsRightInEntity.getData().getList());
                    mRSRightInAdapter.loadMoreComplete();
                } else {
                    mRSRightInAdapter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(Throwable ex, int method) {
        // A failed request steps the page back, but never below 1, so the next load-more
        // re-requests the same page. The adapter then shows its load-more failure state.
        if (method == 102) {
            if (mPageNum > 1) {
                mPageNum--;
            }
            mRSRightInAdapter.loadMoreFail();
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
