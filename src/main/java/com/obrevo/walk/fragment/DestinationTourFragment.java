/*
 * Lists tour products for a city. doInit sets up the RecyclerView and the loading layout and
 * clears the item list, and doBusiness then requests tours for mCityId. Both mCityId and mCityName
 * should therefore be set through their setters before these run. onSuccess sends request code 149
 * to parseProductTourList, which appends the returned items, adds a footer that opens the
 * "tourList" page with the city id and name, and sets loading status 0. An error on code 149 sets
 * status 2, and the reload listener repeats the request.
 */
package com.obrevo.walk.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.DestinationTourAdapter;
import com.obrevo.walk.entity.DestinationTourEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_destination_tour)
public class DestinationTourFragment extends BaseFragment implements HttpCenter.XCallBack {

    /**
     * xUtils fills this from the layout named in ContentView before doInit builds the list on it.
     */
    @ViewInject(R.id.frag_destination_tour_rv_list)
    private RecyclerView mRVTourList;
    private DestinationTourAdapter mTourAdapter;

    @ViewInject(R.id.frag_destination_tour_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;
    /**
     * This is the list passed to the adapter, and doInit empties it.
     */
    private List<DestinationTourEntity.DataBean> mProductsTourList = new ArrayList<>();
    /**
     * The city id is sent with every tour request and is also put into the footer's parameter map;
     * if it was never set, it is null.
     */
    private String mCityId;
    /**
     * The last parsed response is kept here, and only parseProductTourList reads it.
     */
    private DestinationTourEntity productTourEntity;
    /**
     * The city name is used only in the footer's parameter map.
     */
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

    /**
     * This step only prepares the views and data; the network request is sent later, in
     * doBusiness.
     */
    @Override
    protected void doInit() {
        initRecyclerView();
        initLoadingLayout();
        mProductsTourList.clear();
    }

    @Override
    protected void doBusiness() {
        DataInterface.getDestinationTourList(this, mCityId);
    }

    public static TourFragment newInstance() {
        return new TourFragment();
    }

    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                // The reload sends the same request for mCityId, and its result goes through
                // onSuccess.
                DataInterface.getDestinationTourList(DestinationTourFragment.this, mCityId);
            }
        });
        // Status 4 is set before doBusiness sends the first request.
        mLLoadingLayout.setStatus(4);
    }

    public void initRecyclerView() {
        mRVTourList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRVTourList.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRVTourList.setLayoutManager(manager);
        mTourAdapter = new DestinationTourAdapter(R.layout.item_destination_tour_list, mProductsTourList);
        mTourAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        mTourAdapter.openLoadAnimation();
        // Load-more is disabled, so all tours come from one response and no page number is
        // tracked.
        mTourAdapter.setEnableLoadMore(false);
        mTourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A failed cast, a null item or an exception from jumpUrl is caught and printed
                // instead of crashing the tap.
                try {
                    DestinationTourEntity.DataBean tourEntity = (DestinationTourEntity.DataBean) mTourAdapter.getItem(position);
                    WebUtils.jumpUrl(getActivity(), tourEntity.getAppRedirectUrl(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRVTourList.setAdapter(mTourAdapter);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 149 is parsed, and all other codes are ignored.
        switch (requestCode) {
            case 149:
                parseProductTourList(result);
                break;
        }
    }

    private void parseProductTourList(String result) {
        try {
            // Malformed JSON throws into the catch block, which calls loadMoreComplete but leaves
            // the loading status as it was.
            productTourEntity = JsonParserUtil.getSingleBean(result, DestinationTourEntity.class);
            if (productTourEntity.getErrcode() == 10000) {
                // A null data list and an empty one are handled the same way, through loadMoreEnd
                // with no footer.
                if (productTourEntity.getData() != null && productTourEntity.getData().size() > 0) {
                    mTourAdapter.addData(productTourEntity.getData());
                    mTourAdapter.loadMoreComplete();
                    //有数据时展示查看更多
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more, null);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The map is built when the footer is tapped, so the current mCityId
                            // and mCityName are used, including null if they were never set.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("cityId", mCityId);
                            map.put("cityName", mCityName);
                            WebUtils.jumpUrl(getActivity(), "tourList", map);
                        }
                    });
                    mTourAdapter.addFooterView(view);

                } else {
                    mTourAdapter.loadMoreEnd();
                }
            } else {
                mTourAdapter.loadMoreComplete();
            }
            // Status 0 is set whether or not errcode equals 10000.
            mLLoadingLayout.setStatus(0);
        } catch (Exception e) {
            mTourAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        switch (requestCode) {
            // Only errors tagged 149 change the loading layout.
            case 149:
                mLLoadingLayout.setStatus(2);
                break;
        }
    }

    /**
     * Cancellations are ignored, and the loading status stays as it was.
     */
    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
