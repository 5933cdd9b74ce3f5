/*
 * Pages through a module's list. The module id comes in through the constructor, and doBusiness
 * requests page mPageNo, starting at 1. The adapter's load-more listener then increments mPageNo
 * and requests the next page as the user scrolls. Every response with request code 212 goes to
 * parseEveryOneWatchingMore, which appends the page, or replaces the data when the reload listener
 * set mIsReload, and stops paging once a page comes back empty. The listeners and the parser share
 * mPageNo and mIsReload, and the reload path resets the page to 1 before it requests.
 */
package com.obrevo.walk.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.EveryOneWatchMoreAdapter;
import com.obrevo.walk.entity.EveryOneWatchingMoreEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_every_one_watching_more_food)
public class EveryOneWatchingMoreFragment extends BaseFragment implements HttpCenter.XCallBack {

    @ViewInject(R.id.frag_every_one_watching_more_loading_layout)
    private LoadingLayout mLoadingLayout;

    @ViewInject(R.id.frag_every_one_watching_more_rv_list)
    private RecyclerView mRVList;

    private EveryOneWatchMoreAdapter mEveryOneWatchMoreAdapter;
    /**
     * This page number is sent with every request. It is incremented on each load-more and reset
     * to 1 on reload; for example, two load-mores request pages 2 and 3.
     */
    private int mPageNo = 1;
    private String mModuleId;
    /**
     * This flag makes the next successful response replace the list instead of appending to it,
     * and the parser clears it afterwards.
     */
    private boolean mIsReload;

    public EveryOneWatchingMoreFragment(String mModuleId){
        this.mModuleId = mModuleId;
    }

    @Override
    protected void doInit() {
        initLoadingLayout();
        initAdapter();
    }

    @Override
    protected void doBusiness() {
        DataInterface.getEveryoneWatchingMore(this,"2",mModuleId,mPageNo);
    }

    private void initLoadingLayout(){
        // Status 4 is set here, before doBusiness sends the first page request.
        mLoadingLayout.setStatus(4);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(4);
                mIsReload = true;
                mPageNo = 1;
                DataInterface.getEveryoneWatchingMore(EveryOneWatchingMoreFragment.this,"2",mModuleId,mPageNo);
            }
        });
    }

    private void initAdapter(){
        // The adapter starts from a new empty list, so every row comes from parsed pages.
        mEveryOneWatchMoreAdapter = new EveryOneWatchMoreAdapter(R.layout.item_every_one_watching_more_layout,new ArrayList<EveryOneWatchingMoreEntity.DataBean.ListBean>());
        mRVList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRVList.setAdapter(mEveryOneWatchMoreAdapter);
        // The listener is bound to mRVList and increments the page before it sends the request, so
        // a list that shows page 1 asks for page 2 next.
        mEveryOneWatchMoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNo ++;
                DataInterface.getEveryoneWatchingMore(EveryOneWatchingMoreFragment.this,"2",mModuleId,mPageNo);
            }
        }, mRVList);
        mEveryOneWatchMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's three values are read from the adapter's data at the tapped position
                // and passed to jumpAll.
                WebUtils.jumpAll(getActivity(),mEveryOneWatchMoreAdapter.getData().get(position).getMiniprogramUserName(),
                        mEveryOneWatchMoreAdapter.getData().get(position).getMiniprogramPath(),
                        mEveryOneWatchMoreAdapter.getData().get(position).getAppRedirectUrl());
            }
        });
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode){
            case 212://精选更多
                parseEveryOneWatchingMore(result);
                break;
        }
    }

    private void parseEveryOneWatchingMore(String result){
        try {
            EveryOneWatchingMoreEntity mEveryOneWatchingInfoEntity = JsonParserUtil.getSingleBean(result,EveryOneWatchingMoreEntity.class);
            if (mEveryOneWatchingInfoEntity.getErrcode() == 10000){
                // A reload replaces the rows with the new page; otherwise the page is appended, so
                // ten rows shown plus ten new rows gives twenty.
                if (mIsReload){
                    mEveryOneWatchMoreAdapter.setNewData(mEveryOneWatchingInfoEntity.getData().getList());
                    mIsReload = false;
                }else {
                    mEveryOneWatchMoreAdapter.addData(mEveryOneWatchingInfoEntity.getData().getList());
                }
                // An empty page calls loadMoreEnd after loadMoreComplete, and this stops further
                // load-more requests.
                mEveryOneWatchMoreAdapter.loadMoreComplete();
                if (mEveryOneWatchingInfoEntity.getData().getList().size() <= 0){
                    mEveryOneWatchMoreAdapter.loadMoreEnd();
                }
                if (mEveryOneWatchMoreAdapter.getData().size() <= 0){
                    mLoadingLayout.setStatus(1);
                }
                mEveryOneWatchMoreAdapter.notifyDataSetChanged();
                // Status 0 is applied on every errcode-10000 response, after the empty check
                // above.
                mLoadingLayout.setStatus(0);
            }else {
                // Any other errcode sets status 2 and leaves mPageNo and mIsReload as they were.
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            // Parse failures are only printed, and neither the loading status nor the load-more
            // state changes.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Only errors with request code 212 set status 2, and errors with other codes change
        // nothing.
        switch (requestCode){
            case 212://精选更多
                mLoadingLayout.setStatus(2);
                break;
        }
    }

    /**
     * Cancellations are ignored, so the loading layout keeps its status and mPageNo is not rolled
     * back.
     */
    @Override
    public void onCancelled(int requestCode) {

    }
}
