/*
 * Shows the results of a keyword search, plus a second list of recommended activities, both backed
 * by HotActivityAdapter. BaseActivity first calls doInit, which sets up the views, adapters and
 * listeners, and then doBusiness, which requests page 1 of both lists through DataInterface with
 * this activity as the callback. Replies reach onSuccess keyed by request code and are parsed into
 * the matching adapter. The reload flags and page counters set before each request decide how a
 * reply is merged. The parse methods and onError drive the LoadingLayout status.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.HotActivityAdapter;
import com.obrevo.walk.entity.ActivityEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search_result)
public class ActivitySearchResultActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_activity_search_result_rv_list)
    private RecyclerView mRVSearchResultList;//搜索定制列表
    @ViewInject(R.id.act_activity_search_result_rv_recommend_list)
    private RecyclerView mRVRecommendList;//推荐列表
    @ViewInject(R.id.act_activity_search_result_loading_layout)
    private LoadingLayout mLLoadingLayout;//错误层显示
    @ViewInject(R.id.act_activity_search_result_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_activity_search_result_tv_search)
    private TextView mTVSearch;//搜索框

    HotActivityAdapter mHotActivityAdapter;//搜索定制列表
    HotActivityAdapter mRecommendHotActivityAdapter;//推荐列表
    /**
     * Page number sent with the next search request; getMainProductList resets it to 1 on reload,
     * and the load-more listener increments it before each further request.
     */
    private int mPageNum = 1;//获取定制列表时的页数
    /**
     * Page number sent with recommend requests; getTourRecommendProductList resets it to 1 on
     * reload.
     */
    private int mRecommendPageNum = 1;//获取推荐列表时的页数

    private String mKeyWord;//搜索词

    /**
     * Set by getMainProductList and read when the reply arrives, because the callback receives
     * only the result and the request code; parseTourSearchResult clears it after a successful
     * reload so later pages are appended.
     */
    private boolean mIsReloadData;//是否重载主列表数据
    private boolean mIsRecommendReloadData;//是否重载推荐列表数据

    /**
     * Runs after view injection, so mTVSearch is set, and before doBusiness, because mKeyWord is
     * sent with every request.
     */
    private void initGetData() {
        mKeyWord = getIntent().getStringExtra("keyWord");
        mTVSearch.setText(mKeyWord);
    }


    @Override
    protected void doInit() {
        // The error layer and its retry listener are set up before the keyword and adapters, so a
        // failing first request already has a layer to report to.
        initLoadingLayout();
        initGetData();
        initSearchResultAdapter();
        initRecommendResultAdapter();
        initListener();
    }

    private void initListener() {
        mTVSearch.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    /**
     * 设置错误层显示
     */
    private void initLoadingLayout() {
        // Retry from the error layer: it sets status 4 again, requests the tour search conditions
        // and reloads page 1 of the search list.
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                DataInterface.getTourSearchCondition(ActivitySearchResultActivity.this);
                getMainProductList(true);
            }
        });
        // The layer stays at status 4 until a reply or an error sets another status.
        mLLoadingLayout.setStatus(4);
    }

    /**
     * 初始化搜索结果的adapter
     */
    private void initSearchResultAdapter() {
        mHotActivityAdapter = new HotActivityAdapter(R.layout.item_activity_list_layout, new ArrayList<>());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRVSearchResultList.setLayoutManager(mLayoutManager);
        mRVSearchResultList.setAdapter(mHotActivityAdapter);
        mHotActivityAdapter.setLoadMoreView(new LoadMoreView());
        mHotActivityAdapter.setOnItemClickListener(initSearchResultItemClickListener());
        // The counter is incremented before the request, so with page 1 loaded the next call asks
        // for page 2; false makes the reply append to the existing rows.
        mHotActivityAdapter.setOnLoadMoreListener(() -> {
            mPageNum = mPageNum + 1;
            getMainProductList(false);
        }, mRVSearchResultList);
    }

    /**
     * 初始化推荐列表的adapter
     */
    private void initRecommendResultAdapter() {
        mRecommendHotActivityAdapter = new HotActivityAdapter(R.layout.item_activity_list_layout, new ArrayList<>());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRVRecommendList.setLayoutManager(mLayoutManager);
        mRVRecommendList.setAdapter(mRecommendHotActivityAdapter);
        // Nested scrolling is turned off for this list, and no load-more listener is set on its
        // adapter.
        mRVRecommendList.setNestedScrollingEnabled(false);
        mRecommendHotActivityAdapter.setLoadMoreView(new LoadMoreView());
        mRecommendHotActivityAdapter.setOnItemClickListener(initRecommendItemClickListener());
        // Inflated with a null parent and attached as the adapter header rather than added to the
        // layout.
        View recommendHeaderView = LayoutInflater.from(this).inflate(R.layout.tour_recommend_header_layout, null);
        mRecommendHotActivityAdapter.setHeaderView(recommendHeaderView);
    }

    /**
     * 推荐列表的item点击事件监听
     *
     * @return OnItemClickListener
     */
    private BaseQuickAdapter.OnItemClickListener initRecommendItemClickListener() {
        // Opens the H5 detail URL of the row at the clicked position in the recommend adapter's
        // data.
        return (adapter, view, position) ->
                WebUtils.jumpUrl(this, mRecommendHotActivityAdapter.getData().get(position).getH5DetailUrl(), null);
    }

    /**
     * 搜索结果列表的item点击事件监听
     *
     * @return OnItemClickListener
     */
    private BaseQuickAdapter.OnItemClickListener initSearchResultItemClickListener() {
        // Opens the H5 detail URL of the row at the clicked position in the search adapter's data.
        return (adapter, view, position) ->
                WebUtils.jumpUrl(this, mHotActivityAdapter.getData().get(position).getH5DetailUrl(), null);
    }

    @Override
    protected void doBusiness() {
        // Both requests are sent at once and their replies can arrive in either order, which is
        // why parseTourRecommendResult checks both adapters before showing status 1.
        getMainProductList(true);
        getTourRecommendProductList(true);
    }

    /**
     * 获取主数据
     *
     * @param isReloadData 是否重新请求，如果按条件筛选产品或者刷新数据传入true
     */
    private void getMainProductList(boolean isReloadData) {
        mIsReloadData = isReloadData;
        if (isReloadData) {
            mPageNum = 1;
        }
        // The keyword and the current page go with the request; the reply comes back through
        // onSuccess.
        DataInterface.searchActivityInfo(this, mKeyWord, mPageNum);
    }

    /**
     * 获取推荐列表数据
     *
     * @param isRecommendReloadData 是否重新请求，如果按条件筛选产品或者刷新数据传入true
     */
    private void getTourRecommendProductList(boolean isRecommendReloadData) {
        mIsRecommendReloadData = isRecommendReloadData;
        if (isRecommendReloadData) {
            mRecommendPageNum = 1;
        }
        DataInterface.searchRecommendActivityInfo(this, mKeyWord, mRecommendPageNum);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Request code 192 carries search results and 196 carries recommendations; replies with
        // any other code are ignored here.
        switch (requestCode) {
            case 192:
                parseTourSearchResult(result);
                break;
            case 196:
                parseTourRecommendResult(result);
                break;
        }
    }

    /**
     * 解析返回推荐数据
     *
     * @param result 请求得到的JSON数据
     */
    private void parseTourRecommendResult(String result) {
        try {
            // A parse failure, or any exception while the reply is read, is caught below and only
            // logged, leaving the list and the layer status unchanged.
            ActivityEntity activityEntity = JsonParserUtil.getSingleBean(result, ActivityEntity.class);
            int errcode = activityEntity.getErrcode();
            if (errcode == 10000) {
                if (mIsRecommendReloadData) {
                    // On reload a non-empty recommendList is appended to whatever the adapter
                    // already holds.
                    if (activityEntity.getData() != null && activityEntity.getData().getRecommendList().size() > 0) {
                        mRecommendHotActivityAdapter.addData(activityEntity.getData().getRecommendList());
                        mRecommendHotActivityAdapter.loadMoreComplete();
                    }
                    mRecommendHotActivityAdapter.notifyDataSetChanged();
                    mIsRecommendReloadData = false;
                } else {
                    if (activityEntity.getData() != null && activityEntity.getData().getRecommendList().size() > 0) {
                        mRecommendHotActivityAdapter.addData(activityEntity.getData().getRecommendList());
                        mRecommendHotActivityAdapter.loadMoreComplete();
                        mRecommendHotActivityAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page tells the adapter that there is nothing more to
                        // load.
                        mRecommendHotActivityAdapter.loadMoreEnd();
                    }
                }
                // Status 1 is shown only when both lists are empty after this reply.
                if (mRecommendHotActivityAdapter.getData().size() <= 0 && mHotActivityAdapter.getData().size() <= 0) {
                    mLLoadingLayout.setStatus(1);
                }
            } else if (mHotActivityAdapter.getData().size() <= 0) {
                mLLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析返回搜索结果数据
     *
     * @param result 请求得到的JSON数据
     */
    private void parseTourSearchResult(String result) {
        try {
            ActivityEntity activityEntity = JsonParserUtil.getSingleBean(result, ActivityEntity.class);
            int errcode = activityEntity.getErrcode();
            if (errcode == 10000) {
                if (mIsReloadData) {
                    // A reload clears the old rows first, so results for a new filter or a refresh
                    // replace them instead of following them.
                    mHotActivityAdapter.getData().clear();
                    if (activityEntity.getData() != null && activityEntity.getData().getResultList().size() > 0) {
                        mHotActivityAdapter.addData(activityEntity.getData().getResultList());
                        mHotActivityAdapter.loadMoreComplete();
                    }
                    mHotActivityAdapter.notifyDataSetChanged();
                    mIsReloadData = false;
                } else {
                    // A missing data object, a null resultList or an empty page all end loading
                    // through loadMoreEnd.
                    if (activityEntity.getData() != null && activityEntity.getData().getResultList() != null && activityEntity.getData().getResultList().size() > 0) {
                        mHotActivityAdapter.addData(activityEntity.getData().getResultList());
                        mHotActivityAdapter.loadMoreComplete();
                        mHotActivityAdapter.notifyDataSetChanged();
                    } else {
                        mHotActivityAdapter.loadMoreEnd();
                    }
                }
                // An empty search list shows the recommend list, and a non-empty one hides it.
                if (mHotActivityAdapter.getData().size() <= 0) {
                    mLLoadingLayout.setStatus(1);
                    mRVRecommendList.setVisibility(View.VISIBLE);
                } else
                    mRVRecommendList.setVisibility(View.GONE);
                mLLoadingLayout.setStatus(0);
            } else {
                mLLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int errorCode) {
        // Any request error, from either list, sets status 2 regardless of what the lists already
        // hold.
        mLLoadingLayout.setStatus(2);
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_activity_search_result_iv_back:
                finish();
                break;
            case R.id.act_activity_search_result_tv_search:
                jumpSearchResult();
                break;
        }
    }

    /**
     * 跳转搜索页面
     */
    private void jumpSearchResult() {
        // Opens the search screen with no transition animation and closes this one, so going back
        // does not return to the old results.
        Intent searchResultIntent = new Intent(this, ActivitySearchActivity.class);
        startActivity(searchResultIntent);
        overridePendingTransition(0,0);
        finish();
    }


}
