/*
 * Shows the paged list of incoming business records, requested with record type 2 and starting
 * from page 1. Each load-more increments mPageNum and requests that page again. The response with
 * code 160 appends rows or marks the list finished, and a failed load-more moves the page back so
 * a retry asks for the same page. Tapping a row opens RsqBusinessDetailActivity with the row's
 * isId and type "2".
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
import com.obrevo.walk.activity.RsqBusinessDetailActivity;
import com.obrevo.walk.adapter.RSBusinessInAdapter;
import com.obrevo.walk.entity.RSBusinessRecordEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

/**
 * @Title: RSBusinessInFragment
 * @Description: 入账记录
 */
public class RSBusinessInFragment extends NewBaseFragment implements HttpCenter.XCallBack {

    private View mView;
    private RecyclerView mRVList;
    private LoadingLayout mLLadingLayout;
    private RSBusinessInAdapter mRSBusinessInAdapter;
    /**
     * The page last requested, 1-based. It moves up on load-more and back down on a failed
     * load-more.
     */
    private int mPageNum = 1;

    public static RSBusinessInFragment newInstance() {
        return new RSBusinessInFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initRootView(inflater);

        // Reset because a fragment instance can build its view again while keeping its fields.
        mPageNum = 1;

        initView();

        initAdapter();

        initRecyclerView();

        initData();

        return mView;
    }

    private void initData() {
        // The last argument, 2, selects this record kind; the outgoing list passes 1.
        DataInterface.getRSBusinessRecord(this, mPageNum, 2);
    }

    private void initRootView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.fragment_rs_business_in, null);
    }

    private void initView() {
        mRVList = mView.findViewById(R.id.frag_rs_business_in_rv_list);
        mLLadingLayout = mView.findViewById(R.id.frag_rs_business_in_ll_loading_layout);
        // Status 0 is set once and never changed in this class.
        mLLadingLayout.setStatus(0);
    }

    private void initAdapter() {
        mRSBusinessInAdapter = new RSBusinessInAdapter(R.layout.item_rs_business_in_layout, new ArrayList<>());
        mRSBusinessInAdapter.openLoadAnimation();
        mRSBusinessInAdapter.setLoadMoreView(new LoadMoreView());
        mRSBusinessInAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), RsqBusinessDetailActivity.class);
            intent.putExtra("id", mRSBusinessInAdapter.getData().get(position).getIsId());
            intent.putExtra("type", "2");
            startActivity(intent);
        });
        mRSBusinessInAdapter.setOnLoadMoreListener(() -> {
            // Increments before requesting, so a failure must undo it in onError.
            mPageNum++;
            initData();
        }, mRVList);
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRVList.setLayoutManager(manager);
        mRVList.setNestedScrollingEnabled(false);
        mRVList.setAdapter(mRSBusinessInAdapter);
        // The empty view shows when the adapter holds no rows.
        mRSBusinessInAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "亲，您还没有任何的发放记录哦~"));
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public View getScrollableView() {
        return mRVList;
    }

    @Override
    public void onSuccess(String result, int code) {

        switch (code) {

            case 160:
                parseRSBusinessIn(result);
                break;
            default: break;
        }
    }

    private void parseRSBusinessIn(String result) {
        try {
            RSBusinessRecordEntity rsBusinessRecordEntity = JsonParserUtil.getSingleBean(result, RSBusinessRecordEntity.class);

            if (rsBusinessRecordEntity.getErrcode() == 10000) {

                // A non-empty page is appended and the load-more footer reset. An empty page ends
                // load-more for good.
                if (rsBusinessRecordEntity.getData().getRdList().size() > 0) {
                    mRSBusinessInAdapter.addData(rsBusinessRecordEntity.getData().getRdList());
                    mRSBusinessInAdapter.loadMoreComplete();
                } else {
                    mRSBusinessInAdapter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            // Any other errcode or a parse failure leaves the list and footer unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int code) {
        // Only load-more failures (page above 1) are rolled back. For example, a failed page 3
        // returns mPageNum to 2, so the next load-more asks for page 3 again. A failure on page 1
        // is ignored.
        if (code == 160 && mPageNum > 1) {
            mPageNum--;
            mRSBusinessInAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int code) {

    }
}
