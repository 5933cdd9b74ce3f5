/*
 * Lists the activities the user has joined, one page at a time. doBusiness requests page mPageNum.
 * The adapter's load-more callback increments mPageNum and requests the next page, while the
 * reload listener goes back to page 1 and sets mIsReloadData. Responses tagged 197 reach
 * parseMyActivityInfo, which replaces the list after a reload, otherwise appends the page, and
 * ends load-more when a page is empty. Tapping a row opens MyActivityDetailActivity with that
 * row's order number.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.MyActivityAdapter;
import com.obrevo.walk.entity.MyActivityEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我参与的活动
 */
@ContentView(R.layout.activity_my_activity)
public class MyActivityActivity extends BaseActivity implements HttpCenter.XCallBack,
        View.OnClickListener {

    @ViewInject(R.id.act_my_activity_rv_list)
    private RecyclerView mRVActivityList;

    @ViewInject(R.id.act_my_activity_loading_layout)
    private LoadingLayout mLLoadingLayout;

    @ViewInject(R.id.act_my_activity_iv_back)
    private ImageView mIVBack;

    /** 我参与的活动Adapter */
    private MyActivityAdapter mMyActivityAdapter;

    /**
     * Page to request next, starting at 1. Only the load-more callback increments it and only a
     * reload resets it.
     */
    private int mPageNum = 1;

    /**
     * While true, a successful response replaces the list; after a success it stays false until
     * the next reload, and later responses are appended.
     */
    private boolean mIsReloadData = true;

    @Override
    protected void doInit() {
        initMyActivityAdapter();
        initListener();
        initLoadingLayout();
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        DataInterface.getMyActivityInfo(this, mPageNum);
    }

    private void initMyActivityAdapter() {
        /** 我参与的活动列表 */
        mMyActivityAdapter = new MyActivityAdapter(R.layout.item_my_activity_list, new ArrayList<MyActivityEntity.DataBean>());
        // The adapter shows this view when its list is empty, for example when page 1 returns no
        // items.
        mMyActivityAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.exception_no_record, "没有相关内容"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mRVActivityList.setLayoutManager(layoutManager);
        mRVActivityList.setAdapter(mMyActivityAdapter);

        //设置加载更多布局
        mMyActivityAdapter.setLoadMoreView(new LoadMoreView());
        //设置上拉加载事件
        mMyActivityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                DataInterface.getMyActivityInfo(MyActivityActivity.this,mPageNum);

            }
        }, mRVActivityList);

        //列表点击事件
        mMyActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyActivityActivity.this, MyActivityDetailActivity.class);
                // getItem reads the adapter's current data, which holds all appended pages, so the
                // position matches the row that was tapped.
                intent.putExtra("orderNo", mMyActivityAdapter.getItem(position).getOrderNo());
                startActivity(intent);
            }
        });
    }

    /**
     * 加载页面状态监听
     */
    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Resetting both fields makes the next successful response replace the whole list,
                // starting from page 1.
                mPageNum = 1;
                mIsReloadData = true;
                //加载我参与的活动列表
                doBusiness();
            }
        });
    }

    @Override
    public void onSuccess(String result, int tag) {
        switch (tag) {
            case 197:
                parseMyActivityInfo(result);
                break;
        }
    }

    /**
     * A failed request changes nothing on screen: the loading layout status and load-more state
     * stay as they were.
     */
    @Override
    public void onError(Throwable throwable, int i) {

    }

    @Override
    public void onCancelled(int i) {

    }

    /**
     * 解析加载我参与的活动列表数据
     */
    private void parseMyActivityInfo(String result) {
        try {
            MyActivityEntity activityEntity = JsonParserUtil.getSingleBean(result, MyActivityEntity.class);

            // A non-10000 errcode sets status 2 and leaves the list untouched.
            if (activityEntity.getErrcode() == 10000) {
                // The first successful response after a reload replaces all rows, and clearing the
                // flag makes later pages append.
                if (mIsReloadData) {
                    mMyActivityAdapter.setNewData(activityEntity.getData());
                    mMyActivityAdapter.notifyDataSetChanged();
                    mIsReloadData = false;
                    mMyActivityAdapter.loadMoreComplete();
                } else {
                    // A null or empty later page marks the end of the list in the adapter; nothing
                    // is appended.
                    if (activityEntity.getData() == null || activityEntity.getData().size() == 0) {
                        mMyActivityAdapter.loadMoreEnd();
                    } else {
                        // Appends the page: for example, 10 rows plus 10 from page 2 gives 20.
                        mMyActivityAdapter.addData(activityEntity.getData());
                        mMyActivityAdapter.loadMoreComplete();
                        mMyActivityAdapter.notifyDataSetChanged();
                    }
                }
                mLLoadingLayout.setStatus(0);

            } else {
                mLLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            // A parse exception is only printed; the loading status and load-more state are left
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_my_activity_iv_back:
                finish();
                break;
        }
    }
}
