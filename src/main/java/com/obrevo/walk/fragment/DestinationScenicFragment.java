/*
 * Shows a city's scenic-spot list. doInit builds the RecyclerView and the loading layout, clears
 * the item list and requests the list for mCityName, so setmCityName has to be called before the
 * fragment initialises. Responses come back through the HttpCenter.XCallBack methods. onSuccess
 * sends request code 150 to parseScenicProduct, which appends the returned items, adds a footer
 * that opens a list page for the city, and sets loading-layout status 0. Each row opens its own
 * redirect URL when tapped.
 */
package com.obrevo.walk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.DestinationScenicAdapter;
import com.obrevo.walk.entity.DestinationScenicEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * @describe 描述：景点
 */
@ContentView(R.layout.fragment_destination_scenic)
public class DestinationScenicFragment extends BaseFragment implements HttpCenter.XCallBack {
    /**
     * xUtils fills this from the layout named in ContentView, and initRecyclerView dereferences
     * it, so injection has to happen before doInit runs.
     */
    @ViewInject(R.id.frag_destination_scenic_rv_list)
    private RecyclerView mRVScenicList;
    /**
     * This is created in initRecyclerView, and both the item-click path and the parse path depend
     * on it existing.
     */
    private DestinationScenicAdapter mScenicAdapter;

    @ViewInject(R.id.frag_destination_scenic_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;
    /**
     * This list is handed to the adapter in initRecyclerView and is emptied in doInit before the
     * first request.
     */
    private List<DestinationScenicEntity.DataBean> productsScenicList = new ArrayList<>();
    /**
     * The city name is sent with every list request and also goes into the footer link; if the
     * setter was never called, the request carries null.
     */
    private String mCityName;
    private int mPageNum;

    public String getmCityName() {
        return mCityName;
    }

    public void setmCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    /**
     * The returned fragment has no city yet, so the caller must call setmCityName before doInit
     * runs.
     */
    public static DestinationScenicFragment newInstance() {
        DestinationScenicFragment fragment = new DestinationScenicFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The views and adapter are set up before the request goes out, so a response always finds
     * mScenicAdapter and mLLoadingLayout ready.
     */
    @Override
    protected void doInit() {
        initRecyclerView();
        initLoadingLayout();
        // This clears the same list that initRecyclerView has just passed to the adapter.
        productsScenicList.clear();
        mPageNum = 1;
        DataInterface.getDestinationScenicList(this, mCityName);
    }

    private void initLoadingLayout() {
        // A reload sets status 4 and sends the same request again, and its result goes through
        // onSuccess just like the first one.
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                mPageNum = 1;
                DataInterface.getDestinationScenicList(DestinationScenicFragment.this, mCityName);
            }
        });
        // Status 4 is applied before doInit sends its request.
        mLLoadingLayout.setStatus(4);
    }

    @Override
    protected void doBusiness() {

    }

    public void initRecyclerView() {
        mRVScenicList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRVScenicList.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRVScenicList.setLayoutManager(manager);
        mScenicAdapter = new DestinationScenicAdapter(R.layout.item_destination_scenic_list, productsScenicList);
        mScenicAdapter.openLoadAnimation();
        mScenicAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        // Load-more is switched off, so the adapter never asks for further pages and the whole
        // list comes from a single response.
        mScenicAdapter.setEnableLoadMore(false);
        mScenicAdapter.setLoadMoreView(new LoadMoreView());
        mScenicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception from the cast, a null item or jumpUrl is caught and printed, so a
                // bad row does not crash the tap.
                try {
                    DestinationScenicEntity.DataBean scenicEntity = (DestinationScenicEntity.DataBean) mScenicAdapter.getItem(position);
                    WebUtils.jumpUrl(getActivity(), scenicEntity.getAppRedirectUrl(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRVScenicList.setAdapter(mScenicAdapter);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 150 is parsed, and results carrying any other code are ignored.
        switch (requestCode) {
            case 150:
                parseScenicProduct(result);
                break;
        }
    }

    private void parseScenicProduct(String result) {
        try {
            // A malformed result, or a null data list further down, throws into the catch block,
            // which only calls loadMoreComplete and leaves the loading status unchanged.
            DestinationScenicEntity scenicEntity = JsonParserUtil.getSingleBean(result, DestinationScenicEntity.class);
            if (scenicEntity.getErrcode() == 10000) {
                // When the data is not empty the items are appended after any rows already
                // present; for example, five items add five rows plus one footer.
                if (scenicEntity.getData().size() > 0) {
                    mScenicAdapter.addData(scenicEntity.getData());
                    mScenicAdapter.loadMoreComplete();
                    //有数据时展示查看更多
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more, null);
                    // The click reads mCityName at the moment of the tap, so a later setmCityName
                    // changes the city in the link.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到景点列表
                            WebUtils.jumpUrl(getActivity(),
                                    "https://tickets.example/ticket/#/ticket/list?city=" + mCityName + "&fromNative=yes", null);
                        }
                    });
                    mScenicAdapter.addFooterView(view);
                } else {
                    // An empty list adds no footer, and the adapter's empty view is shown instead.
                    mScenicAdapter.loadMoreEnd();
                }
            } else {
                mScenicAdapter.loadMoreComplete();
            }
            // Status 0 is set for every parsed response, whether or not errcode equals 10000.
            mLLoadingLayout.setStatus(0);
        } catch (Exception e) {
            mScenicAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        switch (requestCode) {
            // Only errors tagged 150 or 22 change the loading layout; other codes leave it as it is.
            case 150:
            case 22:
                mLLoadingLayout.setStatus(2);
                break;
        }
    }

    /**
     * Cancelled requests are ignored, so the loading layout keeps its current status.
     */
    @Override
    public void onCancelled(int requestCode) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
