/*
 * Lists recommended holiday products page by page and opens a tapped item through
 * WebUtils.jumpAll. Each request passes "1", "3" and mPageNo to
 * DataInterface.getHolidayRecommendMore. onSuccess appends the returned list or, after a reload
 * from the LoadingLayout, replaces it, then sets the layout status from the errcode. mIsReload is
 * the only link between onReload and onSuccess that tells the next reply to replace instead of
 * append.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.HolidayHomeRecommendMoreAdapter;
import com.obrevo.walk.entity.HolidayHomeRecomendMoreEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_holiday_home_recommend_more)
public class HolidayHomeRecommendMoreActivity extends BaseActivity
        implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_holiday_home_recommend_more_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_holiday_home_recommend_more_loading_layout)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.act_holiday_home_recommend_more_rv_list)
    private RecyclerView mRVList;
    //页码
    private int mPageNo = 1;
    //适配器
    private HolidayHomeRecommendMoreAdapter mHolidayHomeRecommendMoreAdapter;
    //刷新
    private boolean mIsReload;

    @Override
    protected void doInit() {
        initListener();
        initLoadingLayout();
        initAdapter();
    }

    private void initLoadingLayout() {
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload resets to page 1 and sets mIsReload so the reply replaces current data;
                // the layout is then set to status 4.
                mIsReload = true;
                mPageNo = 1;
                DataInterface.getHolidayRecommendMore(HolidayHomeRecommendMoreActivity.this, "1", "3", mPageNo);
                mLoadingLayout.setStatus(4);
            }
        });
    }

    private void initAdapter() {
        // Starts empty; all data arrives through addData or setNewData in onSuccess.
        mHolidayHomeRecommendMoreAdapter = new HolidayHomeRecommendMoreAdapter(R.layout.item_holiday_home_recommend_more_layout, new ArrayList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRVList.setLayoutManager(linearLayoutManager);
        mRVList.setAdapter(mHolidayHomeRecommendMoreAdapter);
        mHolidayHomeRecommendMoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more asks for the next page with no upper bound; paging stops only
                // when a reply's list is empty and onSuccess calls loadMoreEnd.
                ++mPageNo;
                DataInterface.getHolidayRecommendMore(HolidayHomeRecommendMoreActivity.this, "1", "3", mPageNo);
            }
        }, mRVList);
        mHolidayHomeRecommendMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, String> articleMap = new HashMap<>();
                // The item's oneProductType picks the extra parameters: type "9" sends its city
                // id, its city name and isRsRights "1", and every other type sends its disable tip
                // as hasHeader.
                String oneProductType = ((HolidayHomeRecomendMoreEntity.DataBean.ListBean) mHolidayHomeRecommendMoreAdapter.getData().get(position)).getOneProductType();
                switch (oneProductType) {
                    case "9": {
                        articleMap.put("cityId", ((HolidayHomeRecomendMoreEntity.DataBean.ListBean) mHolidayHomeRecommendMoreAdapter.getData().get(position)).getCityId());
                        articleMap.put("cityName", ((HolidayHomeRecomendMoreEntity.DataBean.ListBean) mHolidayHomeRecommendMoreAdapter.getData().get(position)).getCityName());
                        articleMap.put("isRsRights", "1");
                    }
                    break;
                    default:
                        articleMap.put("hasHeader", ((HolidayHomeRecomendMoreEntity.DataBean.ListBean) mHolidayHomeRecommendMoreAdapter.getData().get(position)).getDisableTip());
                        break;
                }
                // Passes the tapped item's mini-program user name and path, its app redirect URL
                // and the parameter map built above.
                WebUtils.jumpAll(HolidayHomeRecommendMoreActivity.this,
                        ((HolidayHomeRecomendMoreEntity.DataBean.ListBean) mHolidayHomeRecommendMoreAdapter.getData().get(position)).getMiniprogramUserName(),
                        ((HolidayHomeRecomendMoreEntity.DataBean.ListBean) mHolidayHomeRecommendMoreAdapter.getData().get(position)).getMiniprogramPath(),
                        ((HolidayHomeRecomendMoreEntity.DataBean.ListBean) mHolidayHomeRecommendMoreAdapter.getData().get(position)).getAppRedirectUrl(), articleMap
                );
            }
        });
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        DataInterface.getHolidayRecommendMore(this, "1", "3", mPageNo);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            HolidayHomeRecomendMoreEntity entity = JsonParserUtil.getSingleBean(result, HolidayHomeRecomendMoreEntity.class);
            if (entity.getErrcode() == 10000) {
                // After a reload the new list replaces adapter data and mIsReload is cleared, so
                // later load-more replies append again.
                if (mIsReload) {
                    mHolidayHomeRecommendMoreAdapter.setNewData(entity.getData().getList());
                    mIsReload = false;
                    mHolidayHomeRecommendMoreAdapter.loadMoreComplete();
                } else {
                    mHolidayHomeRecommendMoreAdapter.addData(entity.getData().getList());
                    mHolidayHomeRecommendMoreAdapter.loadMoreComplete();
                }
                // An empty page ends load-more; a non-empty page leaves loading enabled for the
                // next scroll.
                if (entity.getData().getList().size() <= 0) {
                    mHolidayHomeRecommendMoreAdapter.loadMoreEnd();
                }
                mHolidayHomeRecommendMoreAdapter.notifyDataSetChanged();
                // Status 0 follows an errcode of 10000; any other errcode sets status 2.
                mLoadingLayout.setStatus(0);
            } else {
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Any failure, first page or later, sets status 2, and mPageNo keeps its incremented
        // value.
        mLoadingLayout.setStatus(2);
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_holiday_home_recommend_more_iv_back: {
                finish();
            }
            break;
            default:
                break;
        }
    }
}
