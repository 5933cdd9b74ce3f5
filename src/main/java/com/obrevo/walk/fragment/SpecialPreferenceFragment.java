/*
 * Shows a paged list of selected preference products from
 * DataInterface.getRSSpecialProductPreferenceList and opens an item's redirect URL when it is
 * tapped. The inflated root is stored in the view field first, because initRecycleView finds its
 * RecyclerView through that field. After that the loading layout is set up and page 1 is
 * requested. Responses with request code 76 are parsed in resolutionObtainRecordList, which
 * appends entries only when the response code is 0. pageNum is shared by the first request, the
 * load-more listener and the reload listener, which resets it to 1 and empties the adapter.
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
import com.obrevo.walk.adapter.SpecialPreferenceAdapter;
import com.obrevo.walk.entity.ProductMallEntity;
import com.obrevo.walk.entity.RSUseRecordsEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

/*
* 初始化   精选惠享  的时候使用
* */
public class SpecialPreferenceFragment extends NewBaseFragment implements HttpCenter.XCallBack{

    private ArrayList<RSUseRecordsEntity.DataBean.ListBean> arrayList = new ArrayList<>();
    private RecyclerView pf_recycleview;
    private SpecialPreferenceAdapter spTravelAdapter;
    /**
     * Next page to request. It starts at 1 and load-more increments it before each further
     * request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private LoadingLayout mLLoadingLayout;
    /**
     * Inflated root kept in a field because initRecycleView takes no argument, so it must be
     * assigned before that method runs.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_special_area,null);
        // This order matters: initRecycleView reads the view field set just above, and the request
        // goes out last so the callback finds the adapter and loading layout ready.
        initRecycleView();
        initLoadingLayout(view);
        initObtainRecordList();
        return view;
    }

    private void initLoadingLayout(View view) {
        mLLoadingLayout = (LoadingLayout)view.findViewById(R.id.frag_special_area_ll_loading_layout);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                // Reload starts over from page 1 with an emptied adapter, so earlier rows are not
                // duplicated. After pages 1 and 2 have loaded, for example, the list is rebuilt
                // starting with page 1.
                pageNum = 1 ;
                spTravelAdapter.setNewData(new ArrayList<>());
                DataInterface.getRSSpecialProductPreferenceList(SpecialPreferenceFragment.this,pageNum);
            }
        });
        // Status 4 is set before the first request. A parsed response sets 0 and a failure for
        // code 76 sets 2.
        mLLoadingLayout.setStatus(4);
    }

        private void initObtainRecordList() {
        // On first creation pageNum is still 1, so this fetches the first page.
        DataInterface.getRSSpecialProductPreferenceList(SpecialPreferenceFragment.this,pageNum);
    }

    private void initRecycleView() {
        pf_recycleview = (RecyclerView) view.findViewById(R.id.frag_special_area_rv_list);

        //设置越界回弹模式
        pf_recycleview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pf_recycleview.setLayoutManager(layoutManager);
        // With nested scrolling disabled, this list dispatches no nested scroll events to its
        // parent.
        pf_recycleview.setNestedScrollingEnabled(false);

        spTravelAdapter = new SpecialPreferenceAdapter(R.layout.item_special_preference_list, new ArrayList<>());
        spTravelAdapter.openLoadAnimation();
        //初始化的空状态
        spTravelAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        spTravelAdapter.setLoadMoreView(new LoadMoreView());
        spTravelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is incremented first, so the request is for the following page, for
                // example page 3 after page 2.
                pageNum++;
                DataInterface.getRSSpecialProductPreferenceList(SpecialPreferenceFragment.this,pageNum);
            }
        },pf_recycleview);


        spTravelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are content entries appended from parsed ProductMallEntity responses, so
                // the tapped row is read back as that type to get its redirect URL.
                ProductMallEntity.DataBean.ContentBean item = (ProductMallEntity.DataBean.ContentBean) spTravelAdapter.getItem(position);
                String appRedirectUrl = item.getAppRedirectUrl();

                WebUtils.jumpUrl(getActivity(), appRedirectUrl, null);

            }
        });

        // The adapter is attached only after its empty view, load-more view and listeners are set.
        pf_recycleview.setAdapter(spTravelAdapter);
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public View getScrollableView() {
        return pf_recycleview;
    }

    public static SpecialPreferenceFragment newInstance() {
        return new SpecialPreferenceFragment();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 76 is handled. Other codes fall through the switch.
        switch (requestCode) {
            case 76:
                resolutionObtainRecordList(result);
            break;
        }
    }

    private void resolutionObtainRecordList(String result) {
        try {
            ProductMallEntity singleBean = JsonParserUtil.getSingleBean(result, ProductMallEntity.class);
            // When code is not 0, nothing is appended and load-more is neither completed nor
            // ended. The status is still set to 0 below.
            if (singleBean.getCode() == 0){
                // A null or empty content list is treated as the last page, and loadMoreEnd stops
                // further load-more requests. Otherwise the entries are appended and
                // loadMoreComplete allows the next end-of-list scroll to fetch pageNum + 1.
                if (singleBean.getData().getContent() != null && singleBean.getData().getContent().size() > 0){
                    spTravelAdapter.addData(singleBean.getData().getContent());
                    spTravelAdapter.loadMoreComplete();
                }else {
                    spTravelAdapter.loadMoreEnd();
                }
            }
            // Reached for any response that parses, whatever its code. If parsing or data access
            // throws, the exception is printed and the status is not changed.
            mLLoadingLayout.setStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        switch (requestCode) {
            case 76:
                // A failure for code 76 leaves the adapter rows as they are, and pageNum keeps any
                // increment already made by load-more.
                mLLoadingLayout.setStatus(2);
            break;
        }
    }

}
