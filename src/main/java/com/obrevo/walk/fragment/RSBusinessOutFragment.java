/*
 * Shows the paged list of outgoing business records, requested with record type 1, which works
 * like the incoming list. Load-more increments mPageNum and requests again, code 160 results are
 * appended until an empty page ends paging, and failures step the page back. Tapping a row opens
 * RsqBusinessDetailActivity with the row's orderId and a type chosen from its transaction type.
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
import com.obrevo.walk.adapter.RSBusinessOutAdapter;
import com.obrevo.walk.entity.RSBusinessRecordEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

/**
 * @Title: RSBusinessOutFragment
 * @Description: 出账记录
 */
public class RSBusinessOutFragment extends NewBaseFragment implements HttpCenter.XCallBack {

    private View mView;
    private RecyclerView mRVList;
    private LoadingLayout mLLadingLayout;
    /**
     * The adapter whose data list backs both the click handler and paging.
     */
    private RSBusinessOutAdapter mRSRightOutAdapter;
    private int mPageNum = 1;

    public static RSBusinessOutFragment newInstance() {
        return new RSBusinessOutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initRootView(inflater);

        initView();

        initAdapter();

        initRecyclerView();

        // Reset before the first request, since the fragment may rebuild its view while keeping a
        // higher page number.
        mPageNum = 1;
        initData();

        return mView;
    }

    private void initData() {
        // The last argument, 1, selects this record kind; the incoming list passes 2.
        DataInterface.getRSBusinessRecord(this, mPageNum, 1);
    }

    private void initRootView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.fragment_rs_business_out, null);
    }

    private void initView() {
        mRVList = mView.findViewById(R.id.frag_rs_business_out_rv_list);
        mLLadingLayout = mView.findViewById(R.id.frag_rs_business_out_ll_loading_layout);
        mLLadingLayout.setStatus(0);
    }

    private void initAdapter() {
        mRSRightOutAdapter = new RSBusinessOutAdapter(R.layout.item_rs_business_out_layout, new ArrayList<>());
        mRSRightOutAdapter.openLoadAnimation();
        mRSRightOutAdapter.setLoadMoreView(new LoadMoreView());
        mRSRightOutAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), RsqBusinessDetailActivity.class);
            intent.putExtra("id", mRSRightOutAdapter.getData().get(position).getOrderId());
            // The transaction type is compared case-insensitively: "XF" sends type "1" and "FH"
            // sends "3". Any other value starts the activity with no type extra.
            if ("XF".equals(mRSRightOutAdapter.getData().get(position).getTransType().toUpperCase())) {
                intent.putExtra("type", "1");
            }
            else if ("FH".equals(mRSRightOutAdapter.getData().get(position).getTransType().toUpperCase())) {
                intent.putExtra("type", "3");
            }
            startActivity(intent);
        });

        mRSRightOutAdapter.setOnLoadMoreListener(() -> {
            // Increments before requesting, so onError can roll it back.
            mPageNum++;
            initData();
        }, mRVList);
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRVList.setLayoutManager(manager);
        mRVList.setNestedScrollingEnabled(false);
        mRVList.setAdapter(mRSRightOutAdapter);
        // Shown whenever the adapter has no rows.
        mRSRightOutAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "亲，您还没有任何的消费明细哦~"));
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

                // Rows from a non-empty page are added and the footer reset. An empty page tells
                // the adapter there is nothing more to load.
                if (rsBusinessRecordEntity.getData().getRdList().size() > 0) {
                    mRSRightOutAdapter.addData(rsBusinessRecordEntity.getData().getRdList());
                    mRSRightOutAdapter.loadMoreComplete();
                } else {
                    mRSRightOutAdapter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            // Parse failures and any other errcode leave the adapter unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int code) {
        // Unlike the incoming list, every code-160 failure marks the load-more as failed. The page
        // steps back only above 1, so page 1 stays the floor: a failed page 2 retries page 2, and
        // a failed page 1 stays at 1.
        if (code == 160) {
            if (mPageNum > 1) {
                mPageNum--;
            }
            mRSRightOutAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int code) {

    }
}
