/*
 * Shows a paged list of scenic products and opens an item's redirect URL when it is tapped. doInit
 * sets the LoadingLayout to status 4 and requests page 1, and every reply with request code 22
 * goes to parseScenicList. The first non-empty page builds the ScenicAdapter with its click and
 * load-more listeners, and later pages are appended to it. mPageNum is shared by the first
 * request, the reload and the load-more listener, which raises it by one before each request.
 */
package com.obrevo.walk.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.ScenicAdapter;
import com.obrevo.walk.entity.ProductScenicEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_senic_list)
public class ScenicListActivity extends BaseActivity implements HttpCenter.XCallBack{

    @ViewInject(R.id.act_scenic_list_rv_list)
    private RecyclerView mRVScenicList;

    @ViewInject(R.id.act_scenic_list_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;

    /**
     * Page last requested: 1 for the first and reloaded request, one higher after each load-more.
     */
    private int mPageNum;
    private ScenicAdapter mScenicAdapter;

    @Override
    protected void doInit() {
        initLoadingLayout();
        initRecyclerView();
        mPageNum = 1;
        DataInterface.getProductScenicList(this, mPageNum);
    }

    @Override
    protected void doBusiness() {

    }

    public void initRecyclerView() {
        mRVScenicList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRVScenicList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRVScenicList.setLayoutManager(layoutManager);
    }

    private void initLoadingLayout(){
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                mPageNum = 1;
                // A reload restarts at page 1, and its reply goes through the same parse path as
                // any other page.
                DataInterface.getProductScenicList(ScenicListActivity.this, mPageNum);
            }
        });
        mLLoadingLayout.setStatus(4);
    }
    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode){
            case 22:
                parseScenicList(result);
                break;
        }
    }

    private void parseScenicList(String result){
        try {
            ProductScenicEntity productScenicEntity = JsonParserUtil.getSingleBean(result, ProductScenicEntity.class);
            if(productScenicEntity.getErrcode() == 10000){
                if(productScenicEntity.getData().getContent().size() > 0){
                    // The adapter exists only after a non-empty page, so this null check tells the
                    // first page from later ones. An empty first page creates no adapter and ends
                    // with status 0 and no list.
                    if(mScenicAdapter == null){
                        mScenicAdapter = new ScenicAdapter(R.layout.item_scenic_list, productScenicEntity.getData().getContent());
                        mScenicAdapter.openLoadAnimation();
                        // The empty view belongs to the adapter, so it is attached only once the
                        // adapter is built.
                        mScenicAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.exception_no_record, "没有相关内容"));
                        mScenicAdapter.setLoadMoreView(new LoadMoreView());
                        mScenicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                try {
                                    // getItem reads the adapter's current data, so items from
                                    // appended pages are reachable too; any failure here only
                                    // prints the stack trace.
                                    ProductScenicEntity.DataBean.ContentBean contentBean = mScenicAdapter.getItem(position);
                                    WebUtils.jumpUrl(ScenicListActivity.this, contentBean.getAppRedirectUrl(), null);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        mScenicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // The page is raised before the request, so the next reply handled
                                // by parseScenicList belongs to this mPageNum.
                                mPageNum = mPageNum + 1;
                                DataInterface.getProductScenicList(ScenicListActivity.this, mPageNum);

                            }
                        }, mRVScenicList);
                        mRVScenicList.setAdapter(mScenicAdapter);
                    }else{
                        // Later pages are appended, and loadMoreComplete releases the load-more
                        // footer for the next request.
                        mScenicAdapter.addData(productScenicEntity.getData().getContent());
                        mScenicAdapter.loadMoreComplete();
                    }
                }else if (mScenicAdapter != null){
                    // An empty later page marks the end of data, so the adapter stops asking for
                    // more pages.
                    mScenicAdapter.loadMoreEnd();
                }
                mLLoadingLayout.setStatus(0);
            }else if (mScenicAdapter != null){
                mScenicAdapter.loadMoreComplete();
            }
            // Runs after every parsed reply, so a non-10000 code also ends with status 0.
            mLLoadingLayout.setStatus(0);
        }catch (Exception e){
            // the adapter is still null when the first page fails: show the error page and its reload
            if (mScenicAdapter != null) {
                mScenicAdapter.loadMoreComplete();
            } else {
                mLLoadingLayout.setStatus(2);
            }
        }

    }
    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable arg0, int requestCode) {
        // Only failures of the list request are handled. An existing list keeps its data and
        // releases the load-more footer, while a first-page failure shows status 2.
        if (requestCode == 22) {
            if (mScenicAdapter != null) {
                mScenicAdapter.loadMoreComplete();
            } else {
                mLLoadingLayout.setStatus(2);
            }
        }
    }
}
