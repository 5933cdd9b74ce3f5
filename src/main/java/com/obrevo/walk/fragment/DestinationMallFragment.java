/*
 * Shows one list of special-offer products with no paging. doInit sets up the injected list and
 * loading layout, turns load-more off and sets page 1. doBusiness then requests that page with
 * this fragment as the callback, so it relies on doInit having run first. A successful non-empty
 * response is appended and followed by a footer that opens a fixed shop list page, and tapping a
 * row opens that row's redirect URL. The loading layout's reload repeats the request for page 1.
 */
package com.obrevo.walk.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.DestinationMallAdapter;
import com.obrevo.walk.entity.DestinationMallEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 目的地详情 -- 特价商品
 */

@ContentView(R.layout.fragment_destination_mall)
public class DestinationMallFragment extends BaseFragment implements HttpCenter.XCallBack{

    @ViewInject(R.id.frag_destination_mall_rv_list)
    private RecyclerView mRVMallList;

    @ViewInject(R.id.frag_destination_mall_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;

    /**
     * Stays 1 in this class: doInit and the reload both set it to 1, and with load-more off
     * nothing raises it.
     */
    private int mPageNum;
    private DestinationMallAdapter mMallAdapter;
    private List<DestinationMallEntity.DataBean> mProductMallList = new ArrayList<>();

    private String mCityId;

    private String mCityName;


    public String getmCityId() {
        return mCityId;
    }

    public void setmCityId(String mCityId) {
        this.mCityId = mCityId;
    }

    public String getmCityName() {
        return mCityName;
    }

    public void setmCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    public static DestinationMallFragment newInstance(){
        DestinationMallFragment fragment = new DestinationMallFragment();
        return fragment;
    }

    @Override
    protected void doInit() {

        // The adapter is created here, before doBusiness sends the request, so the response has
        // somewhere to go.
        initRecyclerView();
        initLoadingLayout();

        mProductMallList.clear();
        mPageNum = 1;

    }

    @Override
    protected void doBusiness() {
        // Sends the page set in doInit; the result comes back through onSuccess or onError tagged
        // 148.
        DataInterface.getDestinationMallList(this, mPageNum);

    }

    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(final View v) {
                mLLoadingLayout.setStatus(4);
                // Reload asks for page 1 again with this fragment as the callback.
                mPageNum = 1;
                DataInterface.getDestinationMallList(DestinationMallFragment.this, mPageNum);

            }
        });
        mLLoadingLayout.setStatus(4);

    }

    public void initRecyclerView() {
        mRVMallList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRVMallList.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVMallList.setLayoutManager(layoutManager);

        mMallAdapter = new DestinationMallAdapter(R.layout.item_destination_mall_list, mProductMallList);
        // Load-more is off, so the list shows only what the single request returns.
        mMallAdapter.setEnableLoadMore(false);
        mMallAdapter.openLoadAnimation();
        mMallAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        mMallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The item is cast to the offer row type; any exception from the cast or the
                    // jump is printed and the tap is dropped.
                    DestinationMallEntity.DataBean dataBean = (DestinationMallEntity.DataBean) mMallAdapter.getItem(position);
                    WebUtils.jumpUrl(getActivity(), dataBean.getAppRedirectUrl(), null);

                } catch (final Exception e) {
                    e.printStackTrace();
                }

            }

        });

        mRVMallList.setAdapter(mMallAdapter);
    }

    @Override
    public void onSuccess(final String result, int i) {
        // Only callbacks tagged 148 are handled; every other tag is ignored.
        switch (i) {
            case 148:
                try {
                    DestinationMallEntity destinationEntity = JsonParserUtil.getSingleBean(result, DestinationMallEntity.class);
                    if (destinationEntity.getErrcode() == 10000) {
                        // getData() is the row list itself, not a wrapper around one; a null value
                        // throws and falls through to the catch.
                        if (destinationEntity.getData().size() > 0) {
                            mMallAdapter.addData(destinationEntity.getData());
                            // A new footer is inflated after the rows; tapping it opens a fixed
                            // shop list page.
                            View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more, null);
                            footerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebUtils.jumpUrl(getActivity(), "https://shop.example/#/goodlist/0?comeFrom=app&place=", null);
                                }
                            });
                            mMallAdapter.addFooterView(footerView);
                            mMallAdapter.loadMoreComplete();
                        } else {
                            mMallAdapter.loadMoreEnd();
                        }
                    } else {
                        // A non-10000 errcode adds nothing but still reaches setStatus(0) below.
                        mMallAdapter.loadMoreComplete();
                    }

                    mLLoadingLayout.setStatus(0);
                } catch (Exception e) {
                    // On a parse failure or null data only loadMoreComplete is called; the loading
                    // status is left as it was before the response.
                    mMallAdapter.loadMoreComplete();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCancelled(int i) {

    }

    @Override
    public void onError(Throwable throwable, int i) {
        switch (i) {
            case 148:
                // An error on tag 148 only sets the loading layout's status; the list is left as
                // it is.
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
